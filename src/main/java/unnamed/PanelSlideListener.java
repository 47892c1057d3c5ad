/*
 * Callbacks for a sliding panel: opened, closed, and each change in slide offset.
 */
package unnamed;

import android.view.View;

public interface PanelSlideListener {
    void onPanelClosed(View view);

    void onPanelOpened(View view);

    void onPanelSlide(View view, float slideOffset);
}
