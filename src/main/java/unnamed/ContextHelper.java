package unnamed;

import android.content.Context;

/**
 * Keeps the application context from the moment the application attaches its base context.
 */
public final class ContextHelper {
    public static Context appContext;

    private ContextHelper() {
    }

    public static void attach(Context context, boolean verbose) {
        appContext = context;
    }
}
