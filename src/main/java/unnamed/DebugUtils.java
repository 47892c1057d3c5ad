package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Debug switches (in debug mode screens pass their content view to {@link #adjustContentView}),
 * and edge-to-edge layout support: from API 35 the app draws behind the system bars, and the
 * screens pad their content root by the bar insets ({@link #enabled}, {@link #applyTo}).
 */
public final class DebugUtils {
    public static boolean DEBUG_MODE = false;

    /** True where the system lays windows out edge to edge (API 35 and later). */
    public static final boolean enabled = Build.VERSION.SDK_INT >= 35;

    private DebugUtils() {
    }

    public static void adjustContentView(View content) {
        DebugViewLogger.logAllChildren(content);
    }

    /** Pads root by the system bar and cutout insets so no content sits under the bars. */
    public static void applyTo(ViewGroup root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }
}
