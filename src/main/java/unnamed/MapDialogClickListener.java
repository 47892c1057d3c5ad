/*
 * Handles a button press in the out-of-bounds dialog in one of two ways chosen by mode. Mode 0
 * moves the map back, either to the owner's initial location at a zoom held inside the tiled
 * layer's range or, when no location is set, to the owner's bounding box with its zoom limits. Any
 * other mode reloads the layer whose id the owner kept and switches the map to it. Every path does
 * nothing when the map activity is null.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class MapDialogClickListener implements DialogInterface.OnClickListener {
   /**
    * 0 selects recentering, and any other value selects restoring the previous layer.
    */
   public final byte mode;
   public final OutOfBoundsDialogFragment owner;
   public final BaseMapActivity mapFragment;

   public MapDialogClickListener(OutOfBoundsDialogFragment owner, BaseMapActivity mapFragment, byte mode) {
      this.mode = mode;
      this.owner = owner;
      this.mapFragment = mapFragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      byte mode = this.mode;
      BaseMapActivity mapFragment = this.mapFragment;
      OutOfBoundsDialogFragment owner = this.owner;

      switch (mode) {
         case 0:
            GeoPoint3 initialLocation = owner.initialLocation;
            if (initialLocation != null) {
               if (mapFragment != null) {
                  mapFragment.getMapView().setCenter(initialLocation.latitude, initialLocation.longitude);
                  TiledMapLayer tiledMapLayer = mapFragment.getMapView().getTiledMapLayer();
                  // Starts at zoom 8, taken from the layer's min zoom when that exceeds 8, or
                  // from its max zoom when that is below 8.
                  int zoom = 8;
                  if (tiledMapLayer != null) {
                     if (tiledMapLayer.getMinZoom() > 8) {
                        zoom = tiledMapLayer.getMinZoom();
                     } else if (tiledMapLayer.getMaxZoom() < 8) {
                        zoom = tiledMapLayer.getMaxZoom();
                     }
                  }

                  // Example: a layer with min zoom 10 gives 10, one with max zoom 5 gives 5, and a
                  // null layer keeps 8.
                  mapFragment.setZoomLevel(zoom);
                  // postInvalidate requests a redraw and may be called off the UI thread.
                  mapFragment.getMapView().postInvalidate();
               }
            } else {
               GeoBounds boundingBox = owner.boundingBox;
               if (boundingBox != null && mapFragment != null) {
                  // Fallback when no initial location exists: the stored bounding box is fitted,
                  // with the owner's zoom limits passed through unchanged.
                  mapFragment.centerOnPoint(boundingBox, owner.minZoom, owner.maxZoom);
                  return;
               }
            }
            break;
         default:
            // A prevLayerId of -1 skips the restore entirely.
            if (owner.prevLayerId != -1L) {
               Context context = owner.requireContext();
               CoroutineScopes.getFeatures(context);
               LayerManager layerManager = LayerDatabaseHelper.getDatabaseHelper(context);
               // The lookup uses only the numeric id, with a null uuid.
               LayerId ids = new LayerId(owner.prevLayerId, null);
               // If the layer is not found or the activity is gone, the click has no effect.
               TiledMapLayer layer = ((LayerDao)layerManager).getLayer(context, ids, null);
               if (layer != null && mapFragment != null) {
                  mapFragment.switchMapLayer(layer, false);
                  return;
               }
            }
      }
   }
}
