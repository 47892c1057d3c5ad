/*
 * Forwards start and stop events to a target that can be swapped, doing nothing while the target
 * is null. Both methods are synchronized on this listener, so a start and a stop never run at the
 * same time.
 */
package unnamed;

public final class DelegatingListener extends ListenerBase implements StartStopListener {
    
    public StartStopTarget target;

    @Override
    public final synchronized void onStart() {
        // The field is read once, so the null check and the call see the same target.
        StartStopTarget startStopListener = this.target;
        if( startStopListener != null ) {
            startStopListener.onStart();
        }
    }

    @Override
    public final synchronized void onStop() {
        StartStopTarget startStopListener = target;
        if( startStopListener != null ) {
            startStopListener.onStop();
        }
    }
}
