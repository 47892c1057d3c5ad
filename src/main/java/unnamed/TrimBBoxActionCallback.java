package unnamed;

// The map screen's trim box mode (choosing the area of a bulk download): the crop-mode role of
// src/pending/java/unnamed/ActivityTaskHelper.java (constructor with the map activity and a saved
// crop rectangle), written as the library's ActionMode.Callback. The crop overlay (OverlayManager
// overlay 15 in the whole file) is kept here and added to the map view for the mode; it gets the
// map view's touches while the mode runs, and a touch it does not claim goes on to the map.
// "Next" hands the area to the zoom selection step CacheMapSpecifyZoomActivity (named by class
// name: it waits in src/pending).

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

public final class TrimBBoxActionCallback implements ActionMode.Callback {
    public final BaseMapActivity activity;
    public final RectF trimRectState;
    public CropOverlay cropOverlay;
    /** The map was rotated when the mode started; north-up is restored when it ends. */
    public boolean rotated;

    public TrimBBoxActionCallback(BaseMapActivity activity, RectF trimRectState) {
        this.activity = activity;
        this.trimRectState = trimRectState;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ScreenTileMapView2 mapView = activity.getMapView();
        Resources res = activity.getResources();
        CropOverlay overlay = new CropOverlay(res.getDimensionPixelSize(R.dimen.dip24), res.getDimension(R.dimen.dip2));
        // A saved rectangle, if any, becomes the overlay's starting crop.
        overlay.initialRect = trimRectState;
        mapView.addMapOverlay(overlay);
        mapView.setOnTouchListener((v, event) -> overlay.handleTouchEvent(event, mapView));
        this.cropOverlay = overlay;

        menu.add(0, 102, 0, R.string.next).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 103, 0, R.string.maximize).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // While the map is rotated, the north-up button is hidden for the action mode and restored
        // afterwards.
        rotated = mapView.isGestureEnabled() && mapView.getHeading() != 0.0F;
        if (rotated) {
            mapView.setFlag(8, false);
            activity.fadeOutNorthUp();
        }
        activity.fadeOutToolbar();
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /** Handled ids are 102 and 103; any other id returns false. */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ScreenTileMapView2 mapView = activity.getMapView();
        CropOverlay overlay = this.cropOverlay;
        switch (item.getItemId()) {
            case 102: {
                GeoBounds cropRect = overlay.getCropRect();
                TiledMapLayer tiledMapLayer = mapView.getTiledMapLayer();
                // With no crop rectangle or no base layer nothing is launched, but the click is
                // still consumed.
                if (cropRect != null && tiledMapLayer != null) {
                    Intent intent = new Intent().setClassName(activity, "com.miberen.mapapp.CacheMapSpecifyZoomActivity");
                    TiledMapLayer tiledOverlay = mapView.getTiledOverlay();
                    intent.putExtra("tcId", tiledMapLayer.id);
                    String baseLayerUuid = tiledMapLayer.getUrl();
                    if (baseLayerUuid != null) {
                        intent.putExtra("baseLayerUUID", baseLayerUuid);
                    }
                    if (tiledOverlay != null) {
                        intent.putExtra("overlayId", tiledOverlay.id);
                        String overlayUuid = tiledOverlay.getUrl();
                        if (overlayUuid != null) {
                            intent.putExtra("overlayUUID", overlayUuid);
                        }
                    }
                    // The start zoom comes from the overlay's tile height when an overlay exists,
                    // otherwise from the map's zoom level.
                    intent.putExtra("zoomStart", tiledOverlay != null ? tiledOverlay.getTileHeight() : mapView.getZoomLevel());
                    intent.putExtra("bboxString", cropRect.toDelimitedString());
                    intent.putExtra("baseScale", mapView.getBaseScale());
                    // The crop edges travel as a RectF, which the constructor taking a RectF
                    // accepts back as initial crop state.
                    intent.putExtra("trimBBoxState", new RectF(overlay.cropLeft, overlay.cropTop, overlay.cropRight, overlay.cropBottom));
                    mode.finish();
                    activity.startActivity(intent);
                }
                return true;
            }
            case 103: {
                Resources resources = activity.getResources();
                float margin = resources.getDimension(R.dimen.dip16);
                // Stretch the crop rectangle over the whole view, leaving room for the toolbar at
                // the top.
                overlay.cropTop = resources.getDimension(R.dimen.dip64) + margin;
                overlay.cropBottom = overlay.viewHeight - margin;
                overlay.cropLeft = margin;
                overlay.cropRight = overlay.viewWidth - margin;
                mapView.postInvalidate();
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Undoes onCreateActionMode: removes the crop overlay and rebuilds the options menu. The
     * north-up state is restored only if the map was rotated.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ScreenTileMapView2 mapView = activity.getMapView();
        mapView.setOnTouchListener(null);
        if (cropOverlay != null) {
            mapView.removeOverlay(cropOverlay);
        }
        activity.invalidateOptionsMenu();
        mapView.postInvalidate();
        ActionModeHelper controller = activity.actionModeController;
        if (controller != null) {
            // The map screen keeps this mode as trimBBoxActionMode or, when started from its
            // menu, as actionMode.
            if (controller.trimBBoxActionMode == mode) {
                controller.trimBBoxActionMode = null;
            }
            if (controller.actionMode == mode) {
                controller.actionMode = null;
            }
        }
        if (rotated) {
            mapView.setFlag(8, true);
            View northUpButton = activity.northUpButton;
            if (northUpButton.getVisibility() != View.VISIBLE) {
                northUpButton.setVisibility(View.VISIBLE);
            }
        }
        activity.showToolbar();
    }
}
