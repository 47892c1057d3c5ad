/*
 * Value type for a map view: bounds, zoom, scale, base map id and the id lists of the items shown.
 * It builds a localized count summary, compares field by field, hashes to match, and prints every
 * field for debugging. Fields hold the constructor arguments by reference, so equality and hash
 * follow later changes to the lists.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MapDataSet2 {
    public final ArrayList overlayIds;
    public final float scale;
    public final int zoom;
    public final UUID baseMapId;
    public final List shapeIds;
    public final List routeIds;
    public final List trackIds;
    public final List waypointIds;
    public final GeoBounds bbox;
    /**
     * Nothing is checked or copied, but equals and hashCode dereference bbox and baseMapId, so
     * those two must not be null. The id lists may be null.
     */
    public MapDataSet2(GeoBounds bbox, int zoom, float scale, UUID baseMapID, ArrayList overlayIDs, List waypointIDs, List trackIDs, List routeIDs, List shapeIDs) {
        this.bbox = bbox;
        this.zoom = zoom;
        this.scale = scale;
        this.baseMapId = baseMapID;
        this.overlayIds = overlayIDs;
        this.waypointIds = waypointIDs;
        this.trackIds = trackIDs;
        this.routeIds = routeIDs;
        this.shapeIds = shapeIDs;
    }

    /**
     * Appends the overlay count first and joins each later non-empty category with ", " through
     * LazyFactory2.appendSeparated. Null and empty lists are skipped alike, so a set with no items
     * yields an empty string.
     */
    public final String describe(Context ctx) {
        Resources res = ctx.getResources();
        StringBuilder builder = new StringBuilder();

        List it = overlayIds;
        if (it != null && !it.isEmpty()) {
            // The size serves as both the plural selector and the format argument of the quantity
            // string.
            builder.append(res.getQuantityString(R.plurals.overlays, it.size(), it.size()));
        }

        it = waypointIds;
        if (it != null && !it.isEmpty()) {
            LazyFactory2.appendSeparated(builder, res.getQuantityString(R.plurals.waypoints, it.size(), it.size()), ", ");
        }

        it = trackIds;
        if (it != null && !it.isEmpty()) {
            LazyFactory2.appendSeparated(builder, res.getQuantityString(R.plurals.tracks, it.size(), it.size()), ", ");
        }

        it = routeIds;
        if (it != null && !it.isEmpty()) {
            LazyFactory2.appendSeparated(builder, res.getQuantityString(R.plurals.routes, it.size(), it.size()), ", ");
        }

        it = shapeIds;
        if (it != null && !it.isEmpty()) {
            LazyFactory2.appendSeparated(builder, res.getQuantityString(R.plurals.shapes, it.size(), it.size()), ", ");
        }

        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (other instanceof MapDataSet2) {
            // Float.compare makes a NaN scale equal to another NaN and tells 0.0 from -0.0, unlike
            // ==. The id lists go through Objects2.areEqual, and equals compares them element by
            // element in order.
            if (bbox.equals(((MapDataSet2) other).bbox) && zoom == ((MapDataSet2) other).zoom && Float.compare(scale, ((MapDataSet2) other).scale) == 0 && baseMapId.equals(((MapDataSet2) other).baseMapId) && Objects2.areEqual(overlayIds, ((MapDataSet2) other).overlayIds)
                    && Objects2.areEqual(waypointIds, ((MapDataSet2) other).waypointIds) && Objects2.areEqual(trackIds, ((MapDataSet2) other).trackIds) && Objects2.areEqual(routeIds, ((MapDataSet2) other).routeIds)) {
                result = Objects2.areEqual(shapeIds, ((MapDataSet2) other).shapeIds);
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Folds fields with factor 31 in the same order equals checks them: bbox, zoom, scale,
        // baseMapId, then the five lists, each null list counting as 0. Equal objects therefore
        // get equal hashes.
        int bboxHash = bbox.hashCode() * 31;
        int withScale = HashMix.mixFloat(HashUtil.mixInt(zoom, bboxHash, 31), scale, 31);
        int hash = (baseMapId.hashCode() + withScale) * 31;
        hash = (hash + (overlayIds == null ? 0 : overlayIds.hashCode())) * 31;
        hash = (hash + (waypointIds == null ? 0 : waypointIds.hashCode())) * 31;
        hash = (hash + (trackIds == null ? 0 : trackIds.hashCode())) * 31;
        hash = (hash + (routeIds == null ? 0 : routeIds.hashCode())) * 31;
        return hash + (shapeIds != null ? shapeIds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Some labels differ from field names: baseMapId prints as baseMapID, overlayIds as
        // overlayIDs and waypointIds as wpIDs.
        return "MapDataSet(bbox=" + bbox + ", zoom=" + zoom + ", scale=" + scale + ", baseMapID=" + baseMapId + ", overlayIDs=" + overlayIds + ", wpIDs=" + waypointIds + ", trackIDs=" + trackIds + ", routeIDs=" + routeIds + ", shapeIDs=" + shapeIds + ')';
    }
}
