package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge layout support: from API 35 the app draws behind the system bars, and the screens
 * pad their content root by the bar insets.
 */
public final class DebugUtils {
    /** True where the system lays windows out edge to edge (API 35 and later). */
    public static final boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    /** The same switch under the name the cache root screen reads. */
    public static final boolean DEBUG_MODE = enabled;

    private DebugUtils() {
    }

    /** Pads root by the system bar and cutout insets so no content sits under the bars. */
    public static void applyTo(ViewGroup root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /** The same padding, under the name the cache root screen calls. */
    public static void adjustContentView(android.view.View content) {
        applyTo((ViewGroup) content);
    }
}
