/*
 * Six abstract methods: a parent link, a state, a completion flag, cancel, and separate result and
 * error values.
 */
package unnamed;

public interface Navigable {
    public abstract Navigable getParent();

    public abstract NavigationState getState();

    public abstract boolean isDone();

    public abstract void cancel();

    public abstract NavigationResult getResult();

    public abstract NavigationResult getError();
}
