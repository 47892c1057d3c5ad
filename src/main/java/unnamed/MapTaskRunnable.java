/*
 * Deferred map task in which the action byte routes to one of four jobs on target, using id as the
 * record to act on. 0 shows a stored shape on the map, 1 shows a bulk download's area and layer, 2
 * starts or reloads a measurement, and any other value reloads a layer list fragment. target must
 * have the type the action expects, or the cast fails with ClassCastException. Cases 0 and 1 catch
 * every Exception and show its text as a long toast instead of letting it leave run.
 */
package unnamed;

import android.widget.Toast;

import com.miberen.mapapp.ManageLayersListFragment;
import com.miberen.northamerica.free.R;

import kotlin.jvm.internal.Intrinsics;

public final class MapTaskRunnable implements Runnable {

    /**
     * Its meaning depends on action: a shape id, a download id, a measurement id or a layer id.
     */
    public final long id;
    public final byte action;
    public final Object target;

    public MapTaskRunnable(Object target, long id, byte action) {
        this.action = action;
        this.target = target;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                BaseMapActivity activity = (BaseMapActivity) this.target;
                long shapeId = this.id;
                try {
                    // A missing shape does nothing. Any failure is shown as a long toast.
                    FeatureStore geoJson = ((ShapeDatabase) ShapeDatabase.instance.get(activity)).loadGeoJson(activity, shapeId);
                    if (geoJson != null) {
                        OverlayManager overlayManager = activity.overlayManager;
                        ReferenceOverlay referenceOverlay = (ReferenceOverlay) (overlayManager != null ? overlayManager.getOverlay(27) : null);
                        if (referenceOverlay != null) {
                            referenceOverlay.setGeoJson(geoJson);
                        }
                        // The map is moved to the shape's bounds even when the reference overlay
                        // is absent.
                        activity.moveMapTo(geoJson.computeBounds(), 0);
                        activity.getMapView().postInvalidate();
                    }
                } catch (Exception e) {
                    // Concatenating with an empty string gives the exception's toString, which is
                    // its class name followed by its message if it has one.
                    Toast.makeText(activity, "" + e, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                BaseMapActivity activity = (BaseMapActivity) this.target;
                long downloadId = this.id;
                try {
                    PageState download = ((BulkDownloadStore) BulkDownloadStore.instance.get(activity)).getDownload(downloadId);
                    if (download != null) {
                        // tcId is the layer id the download record points to; it is compared with
                        // the id of the layer currently shown.
                        long layerId = download.tcId;
                        TiledMapLayer tiledMapLayer = activity.getMapView().getTiledMapLayer();
                        // switch to the download's layer unless it is already shown
                        if (tiledMapLayer == null || layerId != tiledMapLayer.id) {
                            LayerManager layerManager = activity.layerManager;
                            if (layerManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layerManager");
                                throw null;
                            }
                            // The layer is looked up by id, with null as the second LayerId part;
                            // if no layer is found, the current layer stays.
                            TiledMapLayer layer = ((LayerDao) layerManager).getLayer(activity, new LayerId(layerId, null), null);
                            if (layer != null) {
                                activity.switchMapLayer(layer, true);
                            }
                        }
                        GeoBounds geoBounds = download.bbox;
                        if (geoBounds != null) {
                            OverlayManager overlayManager = activity.overlayManager;
                            BoundsOverlay boundsOverlay = (BoundsOverlay) (overlayManager != null ? overlayManager.getOverlay(14) : null);
                            if (boundsOverlay != null) {
                                // The overlay gets the zoom range, the bounds and a label; a
                                // download without a bbox skips this and the recentering below.
                                boundsOverlay.zoomRange = new IntPair(download.fromZoom, download.toZoom);
                                synchronized (geoBounds) {
                                    boundsOverlay.bounds = geoBounds;
                                }
                                // For the name Park and zooms 10 to 15, the label is Park, a
                                // newline, the zoomlevel string, then ": 10  - 15".
                                String str = download.name + "\n" + activity.getString(R.string.zoomlevel) + ": " + download.fromZoom + "  - " + download.toZoom;
                                boundsOverlay.label = str;
                            }
                            activity.getMapView().setMapCenter(GeoBounds.computeCenter(geoBounds));
                            // Center and zoom are both set from the same bounds, so the whole area
                            // fits the view.
                            activity.getMapView().setZoomLevel(activity.getMapView().getZoomLevelToFit(geoBounds));
                            activity.getMapView().postInvalidate();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "" + e, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2: {
                BaseMapActivity activity = (BaseMapActivity) this.target;
                long measurementId = this.id;
                // With no measure controller running, other action modes are ended and a new
                // controller for the id is started as a support action mode. With a controller
                // already running, it just loads the id. If the helper is null, nothing happens.
                ActionModeHelper actionModeHelper = activity.actionModeController;
                MeasureController measureController = actionModeHelper != null ? actionModeHelper.measureController : null;
                if (measureController == null) {
                    if (actionModeHelper != null) {
                        actionModeHelper.finishActionModes();
                        BaseMapActivity helperActivity = actionModeHelper.activity;
                        helperActivity.notifyOverlayChanged();
                        MeasureController newController = new MeasureController(helperActivity, measurementId, null);
                        newController.actionMode = helperActivity.startSupportActionMode(newController);
                        actionModeHelper.measureController = newController;
                    }
                } else {
                    measureController.load(measurementId);
                }
                return;
            }
            default: {
                ManageLayersListFragment fragment = (ManageLayersListFragment) this.target;
                long layerId = this.id;
                // pendingPosition is reset to -1 before the layers are reloaded for the given id.
                fragment.pendingPosition = -1L;
                fragment.loadLayers(layerId);
                return;
            }
        }
    }
}
