/*
 * Logs a view and every view below it to the debug log, depth first, one line each with class name
 * and id; logAllChildren logs whether or not enabled is set.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Debug aid: logs the view tree of an inflated layout when enabled.
 */
public final class DebugViewLogger {
    public static boolean enabled = false;

    private DebugViewLogger() {
    }

    public static void logAllChildren(View view) {
        Log.d("DebugViewLogger", view.getClass().getSimpleName() + " id=" + view.getId());
        // A parent is logged before its children, in child index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                logAllChildren(group.getChildAt(i));
            }
        }
    }
}
