/*
 * Forwards a click on a zoom control to the listener the controls hold at click time, so a
 * listener set or replaced later is still used.
 */
package unnamed;

import android.view.View;

import com.miberen.mapapp.ui.SMZoomControls;

/**
 * Click listener of the zoom controls; kind 0 is the zoom level label, 1 zoom in, 2 zoom out.
 */
public final class SMZoomClickListener implements View.OnClickListener {
    public final SMZoomControls controls;
    public final byte kind;

    public SMZoomClickListener(SMZoomControls controls, byte kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        OnZoomClickListener listener = controls.getOnZoomClickListener();
        // With no listener set, the click is ignored.
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 0:
                listener.onZoomLevelClick();
                break;
            case 1:
                listener.onZoomIn();
                break;
            // Any kind other than 0 or 1 falls through to zoom out.
            default:
                listener.onZoomOut();
                break;
        }
    }
}
