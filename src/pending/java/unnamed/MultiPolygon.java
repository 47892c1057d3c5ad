/*
 * Draws and hit-tests a shape made of several PolygonOverlay parts. draw casts its state argument
 * to a Path and passes it to drawPolygons. drawPolygons skips all drawing when hitTester does not
 * intersect the given bounds, and it records the outcome in the inherited visible flag. hitTest
 * asks each part in turn, and toGeoJson writes only the type.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiPolygon extends GeoFeature {

    public final ArrayList polygons;
    public final GeoBounds hitTester;
    public final GeoPoint4 bounds;

    public final void drawPolygons(Canvas canvas, MapView3 mapView, GeoBounds bounds, Path src, boolean usePixelCompensation) {
        // Calling getClass() on each argument throws NullPointerException at once if any of them
        // is null.
        mapView.getClass();
        bounds.getClass();
        src.getClass();
        if (!this.hitTester.intersects(bounds)) {
            this.visible = false;
            return;
        }
        Iterator iterator = this.polygons.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            next.getClass();
            PolygonOverlay polygonOverlay = (PolygonOverlay) next;
            // Every part gets the same bounds and Path, and visible is set to true only after all
            // of them have drawn.
            polygonOverlay.drawPolygon(canvas, mapView, bounds, src, usePixelCompensation);
        }
        this.visible = true;
    }

    public MultiPolygon(long id) {
        super(id);
        this.polygons = new ArrayList();
        this.hitTester = new GeoBounds();
        this.bounds = new GeoPoint4();
    }

    @Override
    public boolean hitTest(float f, float f2) {
        Iterator it = this.polygons.iterator();
        it.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            next.getClass();
            PolygonOverlay polygonOverlay = (PolygonOverlay) next;
            if (polygonOverlay.containsPoint(f, f2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, GeoBounds geoBounds, Object state, boolean usePixelCompensation) {
        Path path = (Path) state;
        drawPolygons(canvas, mapView, geoBounds, path, usePixelCompensation);
    }

    @Override
    public GeoPoint4 getCenter() {
        // Returns the bounds field, a GeoPoint4 created in the constructor that no method here
        // modifies.
        return this.bounds;
    }

    @Override
    public JSONObject toGeoJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "MultiPolygon");
        return json;
    }
}
