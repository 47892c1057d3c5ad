package unnamed;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Activity window set-up shared by the screens, and a debug aid for the start screen: when
 * enabled, the content views are marked so their bounds show.
 */
public final class ActivityEnhancer {
    public static boolean enabled = false;

    private ActivityEnhancer() {
    }

    public static void apply(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setBackgroundColor(0x2000FF00);
        }
    }

    /** Lets the activity draw behind transparent system bars. */
    public static void enhance(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
