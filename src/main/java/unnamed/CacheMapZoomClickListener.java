package unnamed;

import android.view.View;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;

/**
 * Mode 0 closes the activity; any other mode starts the download for the selected layer.
 */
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
                int i = CacheMapSpecifyZoomActivity.DEFAULT_MODE;
                activity.finish();
                break;
            default:
                int i2 = CacheMapSpecifyZoomActivity.DEFAULT_MODE;
                TiledMapLayer lyr4 = activity.selectedLayer;
                if (lyr4 != null) {
                    // The download starts only when a layer is selected, it is not a TileLayer2,
                    // and BackoffHeuristic allows it.
                    if (!(lyr4 instanceof TileLayer2)) {
                        if (BackoffHeuristic.isAllowed(activity, -1L, 54546)) {
                            activity.startDownload();
                        }
                    }
                }
                break;
        }
    }
}
