package unnamed;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

/**
 * A map action on a value that came with an intent, run once the map is ready; the kind picks it
 * and says which of first and second is the map activity: 17 fits the map to a "bbox" (first the
 * extras, second the activity), 18 marks and centres a start location, 20 reopens the bulk
 * download area selection with its saved trim box (first the activity, second the value).
 * The three bodies are SwitchRunnable's kinds 17, 18 and 20 (src/pending), with the built map
 * view's setZoomLevel/setCenter and GeoPoint4's latitude/longitude; kind 20 starts the trim box
 * mode the way the map screen restores it (TrimBBoxActionCallback), without the whole file's
 * "TODO" toast.
 */
public final class MapArgAction implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public MapArgAction(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17: {
                Bundle opts = (Bundle) this.first;
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.second;
                GeoBounds bbox = (GeoBounds) opts.getParcelable("bbox");
                if (bbox != null) {
                    // With an explicit zoom the map is centred on the box; without one it is
                    // fitted to the box.
                    if (opts.containsKey("zoom")) {
                        ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                        mapView.setMapCenter(GeoBounds.computeCenter(bbox));
                        mapView.setZoomLevel(opts.getInt("zoom"));
                        mapView.postInvalidate();
                    } else {
                        baseMapActivity.moveMapTo(bbox, 0);
                    }
                }
                return;
            }
            case 18: {
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                GeoPoint4 pt = (GeoPoint4) this.second;
                // The marker is a copy, so later changes to pt do not move it.
                GeoPoint4 marker = new GeoPoint4(pt.latitude, pt.longitude);

                OverlayManager overlayManager = baseMapActivity.overlayManager;
                // Overlay id 25 is the marked-location overlay; if there is no manager or no
                // overlay, that step is skipped.
                MarkedLocationOverlay overlay = (MarkedLocationOverlay) (overlayManager != null ? overlayManager.getOverlay(25) : null);
                if (overlay != null) {
                    overlay.markedLocation = marker;
                }

                ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                mapView.setCenter(pt.latitude, pt.longitude);
                // The map always recenters at zoom 12, whatever zoom it had before.
                mapView.setZoomLevel(12);
                mapView.invalidate();

                ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                if (actionModeHelper != null) {
                    actionModeHelper.pendingSelection = marker;
                }
                return;
            }
            default: {
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                Intent data = (Intent) this.second;
                // The action mode is restarted with the saved trim box, which may be null if the
                // intent lacks it.
                RectF bBoxToTrim = data.getParcelableExtra("trimBBoxState");
                ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                if (actionModeHelper != null) {
                    actionModeHelper.finishActionModes();
                    BaseMapActivity activity = actionModeHelper.activity;
                    actionModeHelper.trimBBoxActionMode = activity.startSupportActionMode(new TrimBBoxActionCallback(activity, bBoxToTrim));
                    actionModeHelper.mapView.postInvalidate();
                }
                return;
            }
        }
    }
}
