package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Activity window set-up shared by the screens.
 */
public final class ActivityEnhancer {
    private ActivityEnhancer() {
    }

    /** Lets the activity draw behind transparent system bars. */
    public static void enhance(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
