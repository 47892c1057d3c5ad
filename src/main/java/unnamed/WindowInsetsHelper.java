/*
 * Computes a window's usable height and sets which inset sides and types its layout params fit,
 * all through the single shared INSTANCE.
 */
package unnamed;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowInsetsHelper {

    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    public final int getVisibleHeight(Window window) {
        WindowMetrics metrics = window.getWindowManager().getCurrentWindowMetrics();
        Insets insets = metrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
        // Only the top and bottom system-bar insets are subtracted, so bounds 2400 pixels tall
        // with insets of 100 on top and 150 at the bottom give 2150.
        int barH = insets.top + insets.bottom;

        return metrics.getBounds().height() - barH;
    }

    public final void applyFitInsetsSides(WindowManager.LayoutParams lp, int sides) {
        lp.setFitInsetsSides(sides);
    }

    public final void applyFitInsetsTypes(WindowManager.LayoutParams lp, int types) {
        lp.setFitInsetsTypes(types);
    }
}
