/*
 * Holds a start id and a constraints tracker, which is created from the dispatcher's task executor
 * with a null third argument. TAG is the prefixed log tag.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
    public static final String TAG = WorkLogger.tagWithPrefix("ConstraintsCmdHandler");
    public final int startId;
    public final ConstraintsTracker constraintsTracker;

    public ConstraintsCommandHandler(Context context, int startId, CommandDispatcher dispatcher) {
        this.startId = startId;
        this.constraintsTracker = new ConstraintsTracker(context, dispatcher.taskExecutor, null);
    }
}
