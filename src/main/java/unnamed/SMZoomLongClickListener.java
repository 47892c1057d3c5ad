package unnamed;

import android.view.View;

import com.miberen.mapapp.ui.SMZoomControls;

/**
 * Long click listener of the zoom controls; kind 0 is zoom in, 1 zoom out.
 */
public final class SMZoomLongClickListener implements View.OnLongClickListener {
    public final SMZoomControls controls;
    public final byte kind;

    public SMZoomLongClickListener(SMZoomControls controls, byte kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        OnZoomClickListener listener = controls.getOnZoomClickListener();
        return listener != null && listener.onZoomLongClick(kind == 0);
    }
}
