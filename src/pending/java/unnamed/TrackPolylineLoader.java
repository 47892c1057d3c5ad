/*
 * Map action that frames a saved track and draws it. apply zooms to one level below the fit for
 * the stored bounds and centres on them. It reads the track colour and line width from preferences
 * and copies the points into one segment of a new route source. It then adds that source to a
 * selection overlay with start and end icons and redraws the map.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackPolylineLoader implements MapAction {
    public final ArrayList points;
    public final FragmentActivity activity;
    public final GeoBounds center;

    public TrackPolylineLoader(FragmentActivity activity2, GeoBounds geoBounds, ArrayList arrayList) {
        activity = activity2;
        center = geoBounds;
        points = arrayList;
    }
    @Override
    public final void apply(MapView3 mapView3) {
        mapView3.getClass();
        GeoBounds bounds = center;
        mapView3.setZoom(mapView3.zoomForBounds(bounds) - 1);
        mapView3.setMapCenter(GeoBounds.computeCenter(bounds));
        Context context = activity;
        Context app = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        int defaultColor = app.getColor(R.color.track_blue);
        // The colour resource is only the fallback, used when the pref_track_style_color
        // preference is unset.
        int color = prefs.getInt("pref_track_style_color", defaultColor);

        float width = StylePrefs.getLineWidth(app, prefs);

        SelectionOverlay selection = new SelectionOverlay(context, MapIconEntry.TrackStart, MapIconEntry.TrackEnd, color, width);

        TileSource2 routeSource = new TileSource2();
        TrackSegment segment = new TrackSegment();

        Iterator iterator = points.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            GeoPoint4 point = (GeoPoint4) next;

            TrackPoint trackPoint = new TrackPoint(point.lat, point.lon);
            ArrayList segmentPoints = segment.items;
            // Points are only added when the segment's list exists; the segment is flagged dirty
            // either way.
            if (segmentPoints != null) {
                segmentPoints.add(trackPoint);
            }

            segment.dirty = true;
        }

        // The single segment is added after the loop, so an empty point list still yields one
        // empty segment.
        routeSource.segments.add(segment);
        routeSource.dirty = true;

        selection.addRoute(routeSource, color, null);
        mapView3.addOverlay(selection);
        mapView3.invalidate();
    }
}
