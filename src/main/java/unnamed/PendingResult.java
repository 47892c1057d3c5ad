package unnamed;

/** A task result kept while the task fragment has no activity: the import type and the result. */
public final class PendingResult {
    public final int type;
    public final Object result;

    public PendingResult(int type, Object result) {
        this.type = type;
        this.result = result;
    }
}
