package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Activity window set-up shared by the screens.
 */
public final class ActivityEnhancer {
    /** Read by the start screen: true where windows are laid out edge to edge. */
    public static final boolean enabled = DebugUtils.enabled;

    private ActivityEnhancer() {
    }

    /** Lets the activity draw behind transparent system bars. */
    public static void enhance(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    /** Pads the start screen's content root by the system bar insets. */
    public static void apply(android.view.ViewGroup root) {
        DebugUtils.applyTo(root);
    }
}
