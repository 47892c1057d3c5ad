/*
 * Gives empty bodies to these five TransitionListener callbacks, so a subclass overrides only
 * those it needs.
 */
package unnamed;

public abstract class EmptyCallbacks implements TransitionListener {
    @Override
    public void addListener(Transition transition) {
    }

    @Override
    public void setListener(Transition transition) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void removeListener(Transition transition) {
    }
}
