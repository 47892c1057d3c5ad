/*
 * Static helpers that write a message to the Android log under the tag "MapApp" at error, info or
 * warning level. Two of them throw the message as an exception instead.
 */
package unnamed;

import android.util.Log;

/** Logs errors the app reports instead of throwing. */
public final class ErrorReporter {

    /**
     * There are no instances; every member is static.
     */
    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e("MapApp", message);
    }

    public static void log(String message) {
        Log.i("MapApp", message);
    }

    public static void warn(String message) {
        Log.w("MapApp", message);
    }

    public static void reportError(String message) {
        Log.e("MapApp", message);
    }

    public static void fail(String message) {
        Log.e("MapApp", message);
    }

    public static void error(String message) {
        Log.e("MapApp", message);
    }

    /**
     * This throws instead of logging, so nothing after the call runs.
     */
    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }
}
