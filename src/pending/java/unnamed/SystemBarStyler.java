/*
 * Colors the status and navigation bars and sets their icon appearance to match. Each dark-style
 * flag picks field b over field a of its gd6. The inverted flags go to K and J on a controller
 * chosen by SDK level: ok7 from 35, nk7 from 30, and mk7 below that.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarStyler {
    public void applyBarColors(final gd6 statusBarColors, final gd6 navigationBarColors, final Window window, final View view, final boolean isStatusBarDarkStyle, final boolean isNavBarDarkStyle) {
        d73.A(window, false);

        window.setStatusBarColor(isStatusBarDarkStyle ? statusBarColors.b : statusBarColors.a);
        window.setNavigationBarColor(isNavBarDarkStyle ? navigationBarColors.b : navigationBarColors.a);

        final p7 viewController = new p7(view);
        GlobalState globalState;
                if (Build.VERSION.SDK_INT >= 35) {
                    globalState = new ok7(window, viewController);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    globalState = new nk7(window, viewController);
                } else {
                    globalState = new mk7(window, viewController);
                }

        globalState.K(!isStatusBarDarkStyle);
        globalState.J(!isNavBarDarkStyle);
    }

    public void onWindowAttached(final Window window) {
    }
}
