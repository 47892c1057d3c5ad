package unnamed;

import android.view.View;

/**
 * Debug switches. In debug mode screens pass their content view to {@link #adjustContentView}.
 */
public final class DebugUtils {
    public static boolean DEBUG_MODE = false;

    private DebugUtils() {
    }

    public static void adjustContentView(View content) {
        DebugViewLogger.logAllChildren(content);
    }
}
