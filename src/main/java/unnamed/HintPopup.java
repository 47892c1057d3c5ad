package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * A short hint shown in a popup window over a screen.
 */
public final class HintPopup {
    public PopupWindow popup;

    /**
     * Closes the popup if it is still showing and its screen is alive; afterwards the hint is gone.
     */
    public final void dismiss(Activity activity) {
        PopupWindow window = popup;
        popup = null;
        if (window != null && window.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            window.dismiss();
        }
    }
}
