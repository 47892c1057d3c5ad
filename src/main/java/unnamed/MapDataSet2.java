/*
 * Value type for a map view's position and contents. Its only behaviour is describe, which turns
 * the non-empty id lists into one localized summary string. The constructor keeps every argument
 * by reference, so lists the caller later mutates change both the fields and any later describe
 * output.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Partial copy (the whole file waits in src/pending: its equals/hashCode/toString need missing helpers).
 * Value holding a map view's bounds, zoom, scale and base map, plus id lists for overlays,
 * waypoints, tracks, routes and shapes.
 */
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
     * No argument is checked or copied. Any of the id lists may be null, which describe treats the
     * same as empty.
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
     * Builds the summary in a fixed order: overlays, waypoints, tracks, routes, shapes. Only the
     * overlay text is appended directly; each later count goes through
     * LazyFactory2.appendSeparated with ", " as the separator. If every list is null or empty the
     * result is an empty string.
     */
    public final String describe(Context ctx) {
        Resources res = ctx.getResources();
        StringBuilder builder = new StringBuilder();

        List it = overlayIds;
        if (it != null && !it.isEmpty()) {
            // The list size is both the quantity that picks the plural form and the format
            // argument, so three overlays select the form for 3 and insert 3 into it.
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
}
