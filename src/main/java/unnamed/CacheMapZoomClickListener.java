/*
 * Click handler whose behaviour is fixed by the mode byte it is built with. Mode 0 closes the
 * zoom-selection activity. Any other mode asks that activity to start a download, but only when a
 * layer is selected and the BackoffHeuristic check passes.
 */
package unnamed;

import android.view.View;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;

public final class CacheMapZoomClickListener implements View.OnClickListener {

    public final CacheMapSpecifyZoomActivity activity;
    public final byte mode;

    public CacheMapZoomClickListener(CacheMapSpecifyZoomActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte mode = this.mode;
        CacheMapSpecifyZoomActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // A download starts only when all three conditions hold: the selected layer is
                // non-null, it is not a TileLayer2, and BackoffHeuristic.isAllowed returns true.
                // If any of them fails, the click does nothing.
                TiledMapLayer layer = activity.selectedLayer;
                if (layer != null) {
                    if (!(layer instanceof TileLayer2)) {
                        if (BackoffHeuristic.isAllowed(activity, -1L, 54546)) {
                            activity.startDownload();
                        }
                    }
                }
                break;
        }
    }
}
