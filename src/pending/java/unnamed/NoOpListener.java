/*
 * Listener whose callbacks for state changes, start, stop, pause, error, completion and progress
 * all have empty bodies, so every event passed to it is ignored.
 */
package unnamed;

public final class NoOpListener extends ListenerBase {
    @Override
    public final void onStateChanged(StateInfo list) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onError(ErrorInfo error) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onProgress(int progress) {
    }
}
