package unnamed;

// PARTIAL copy of src/pending/java/unnamed/PendingActionTask.java: the navigation drawer's
// constructor (code 2, which run leaves as a no-op); codes 0 and 1 (a refresh of the active
// Compose host views' layout bounds) wait with the whole file for the classes it needs.

import com.miberen.mapapp.NavigationDrawerFragment;

public final class PendingActionTask implements Runnable {

    public final byte opCode;

    @Override
    public final void run() {
        // Code 0 only reads a static field, code 1 refreshes the active host views, and any other
        // code does nothing.
        switch (opCode) {
            default:
        }
    }

    public PendingActionTask(
            NavigationDrawerFragment fragment,
            BaseMapActivity activity) {
        super();
        // This constructor ignores its arguments and always builds the task with code 2, which run
        // treats as a no-op.
        opCode = (byte) 2;
    }
}
