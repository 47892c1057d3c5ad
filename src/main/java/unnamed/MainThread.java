/*
 * Captures the Android main looper's thread id once at class load, or -1 if that lookup throws.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThread {
    public static final long MAIN_THREAD_ID;

    static {
        long id = -1L;
        try {
            id = Looper.getMainLooper().getThread().getId();
        }
        catch (Exception ignored) {
        }
        MAIN_THREAD_ID = id;
    }
}
