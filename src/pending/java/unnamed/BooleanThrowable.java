/*
 * Pairs a success flag with an optional RuntimeException. The two shared instances, both without
 * an exception, are built when the class loads unless Flags.skipDefaults is set, in which case
 * FAILURE and SUCCESS stay null.
 */
package unnamed;

public final class BooleanThrowable {

    public static BooleanThrowable FAILURE;

    public static BooleanThrowable SUCCESS;

    public final boolean success;

    public final RuntimeException exception;

    static {
        if (Flags.skipDefaults) {
            FAILURE = null;
            SUCCESS = null;
        } else {
            FAILURE = new BooleanThrowable(false, null);
            SUCCESS = new BooleanThrowable(true, null);
        }
    }

    public BooleanThrowable(boolean success, RuntimeException exception) {
        this.success = success;
        this.exception = exception;
    }
}
