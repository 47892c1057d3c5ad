package unnamed;

import android.content.Context;

/**
 * Error texts for the user.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * The message, then on a new line the root cause of the error: its kind and its own message
     * (e.g. why a native library could not be loaded).
     */
    public static String errorMessage(String message, Throwable error) {
        Throwable root = error;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String detail = root.getLocalizedMessage();
        return message + "\n" + root.getClass().getSimpleName() + (detail != null ? ": " + detail : "");
    }

    /** The error's own message for the user, or its kind when it has none. */
    public static String toMessage(Throwable error, Context context) {
        String message = error.getLocalizedMessage();
        return message != null ? message : error.getClass().getSimpleName();
    }
}
