/*
 * Runnable that forwards its stored x and y to the logger of its owner. The owner is cast to
 * PrimaryEventSource when action is 0 and to SecondaryEventSource otherwise. Nothing happens when
 * that logger is null.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final byte action;
    public final int x;
    public final int y;
    public final EventSource owner;

    public DispatchRunnable2(EventSource eventSource, int x, int y, byte action) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.owner = eventSource;
    }

    @Override
    public final void run() {
        byte action = this.action;
        int y = this.y;
        int x = this.x;
        EventSource owner = this.owner;
        switch (action) {
            case 0: {
                // The cast throws ClassCastException if an action-0 task was built with an owner
                // that is not a PrimaryEventSource.
                EventLogger eventLogger = ((PrimaryEventSource) owner).logger;
                if (eventLogger != null) {
                    eventLogger.onEvent(x, y);
                }
                return;
            }
            default: {
                EventLogger eventLogger2 = ((SecondaryEventSource) owner).logger;
                if (eventLogger2 != null) {
                    eventLogger2.onEvent(x, y);
                }
                return;
            }
        }
    }
}
