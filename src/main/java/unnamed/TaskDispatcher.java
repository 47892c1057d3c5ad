package unnamed;

import android.os.Handler;

// TEMPORARY partial copy of src/pending/java/unnamed/TaskDispatcher.java: only kind 14 as the
// track animation controller creates it (the step handler of its animation), until the whole
// file comes in; the pending file's case 14 (SourceAdapter) is another lambda under that number.

/**
 * Lazy value initializer that builds the value kind stands for, for the target.
 */
public final class TaskDispatcher implements Callback {
    public final Object target;
    public final byte kind;

    public TaskDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 14: {
                Handler handler = new DispatchHandler2((TrackAnimationController) this.target);
                return handler;
            }
            default:
                return null;
        }
    }
}
