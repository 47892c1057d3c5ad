package unnamed;

import android.view.View;

/**
 * Shows and hides a panel of the map screen.
 */
public final class PanelController {
    public View panel;

    /**
     * Hides the panel; animated fades it out, otherwise it is gone at once.
     */
    public final void hide(boolean animated) {
        View view = panel;
        if (view == null) {
            return;
        }
        if (animated) {
            ViewAnimations.fadeOut(view.getContext(), view);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
