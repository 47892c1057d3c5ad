/*
 * Map polyline that collects points, draws them and answers touch hit tests. addPoint stores
 * copies of the points and widens the bounding box. draw skips the shape when that box misses the
 * visible region; otherwise it draws the outline first and the line on top, and it remembers the
 * map view and the region. isHit needs that remembered state, so it returns false until the shape
 * has been drawn once. Colour, alpha and width go to paintStyle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polyline shape.
 */
public final class PolylineShape extends GeoFeature implements Stylable {

    public final ArrayList<GeoPoint2> points;
    public final GeoBounds bounds;
    /**
     * Reused by getBounds on every call, so a returned value is overwritten by the next call.
     */
    public final GeoPoint4 tempBounds;
    public final CrossMarker drawer;
    public final LinePaints paintStyle;

    public MapView3 mapView;
    /**
     * Hit tolerance in pixels, read from the dp24 dimension so it scales with screen density.
     */
    public final float touchRadius;
    public GeoBounds projection;

    /**
     * Constructor.
     *
     * @param ctx the [Context].
     */
    public PolylineShape(Context ctx, long id, LinePaints paintStyle) {
        ctx.getClass();
        super(id);
        this.points = new ArrayList<>();
        this.paintStyle = paintStyle;
        this.bounds = new GeoBounds();
        this.tempBounds = new GeoPoint4();
        this.drawer = new CrossMarker();
        this.touchRadius = ctx.getResources().getDimension(R.dimen.dp24);

        Paint tp = new Paint();
        tp.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dp3));
        tp.setColor(Color.RED);
        tp.setAntiAlias(true);


    }

    @Override
    public void setColor(int color) {
        paintStyle.paint.setColor(color);
    }

    @Override
    public void setAlpha(float alpha) {
        // Maps 0..1 to 0..255 with truncation: 0.5 gives 127, and getAlpha then returns about
        // 0.498.
        paintStyle.paint.setAlpha((int) (alpha * 255f));
    }

    @Override
    public float getAlpha() {
        return ((float) paintStyle.paint.getAlpha()) / 255f;
    }

    @Override
    public void setStrokeWidth(float width) {
        ShapePaints tps = paintStyle;
        // The width is scaled before use: width 4 with strokeScale 1.5 sets 6.
        tps.paint.setStrokeWidth(width * tps.strokeScale);
    }

    @Override
    public boolean isHit(float touchX, float touchY) {
        MapView3 mv = mapView;
        if (mv == null) return false;
        GeoBounds pj = projection;
        if (pj == null) return false;

        GeoPoint2 lastGp, gp;
        CursorPoint from = drawer.from;
        CursorPoint to = drawer.to;

        ArrayList<GeoPoint2> ll = points;
        if (ll == null) return false;
        int size = ll.size();
        // A single point has no segment to touch.
        if (size < 2) return false;

        lastGp = points.get(0);
        mv.project(lastGp, from);
        // once a segment was skipped, the start point has to be projected again
        boolean connected = true;
        for (int idx = 1; idx < size; idx++) {
            gp = points.get(idx);

            if (GeodesyDefaults.isSegmentVisible(lastGp, gp, pj)) {
                if (!connected) {
                    mv.project(lastGp, from);
                }
                mv.project(gp, to);

                float fx = from.x;
                float fy = from.y;
                float tx = to.x;
                float ty = to.y;
                float xDiff = tx - fx;
                float yDiff = ty - fy;
                // u is where the touch projects along the segment, as a dot product over the
                // squared length: from (0,0), to (10,0) and touch (5,3) give 50/100 = 0.5.
                float u = (touchX - fx) * xDiff + (touchY - fy) * yDiff;
                u /= xDiff * xDiff + yDiff * yDiff;

                // Clamping to 0..1 measures to the nearer end when the projection falls outside:
                // touch (15,2) gives u 1.5, clamped to 1, so the point is (10,0) at a distance of
                // about 5.39.
                if (u > 1f) {
                    u = 1f;
                } else if (u < 0f) {
                    u = 0f;
                }

                // Nearest point on the segment; in the first example it is (5,0), 3 pixels from
                // the touch.
                float xn = fx + u * xDiff;
                float yn = fy + u * yDiff;

                float xd = xn - touchX;
                float yd = yn - touchY;
                double dist = Math.sqrt(xd*xd + yd*yd);
                if (dist <= touchRadius) {
                    return true;
                }
                from.set(drawer.basePoint);
            } else {
                connected = false;
            }

            lastGp = gp;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, GeoBounds vrp, Object pathObj, boolean drawOutline) {
        Path path = (Path) pathObj;
        mapView.getClass();
        vrp.getClass();
        path.getClass();

        // Outside the visible region nothing is drawn and visible is cleared.
        if (bounds.intersects(vrp)) {
            ShapePaints drawData = paintStyle;
            if (drawOutline) {
                drawer.drawLine(canvas, mapView, vrp, points, drawData.outlinePaint, null);
            }
            drawer.drawLine(canvas, mapView, vrp, points, drawData.paint, null);

            if (this.mapView == null) {
                // Only the first map view is kept, while projection is replaced on every visible
                // draw.
                this.mapView = mapView;
            }
            projection = vrp;
            visible = true;
        } else {
            visible = false;
        }
    }

    @Override
    public GeoPoint4 getBounds() {
        GeoBounds bounds = this.bounds;
        GeoPoint4 helper = this.tempBounds;
        bounds.writeCenter(helper);
        return helper;
    }

    @Override
    public JSONObject toGeoJson() throws JSONException {
        JSONObject resultGeom = new JSONObject();
        resultGeom.put("type", "LineString");
        JSONArray coordinatesGeoJSON = new JSONArray();
        for (GeoPoint2 p : points) {
            JSONArray coordinatesGeoJSONPoint = new JSONArray();
            // GeoJSON orders each position as longitude, then latitude.
            coordinatesGeoJSONPoint.put(p.getLongitude());
            coordinatesGeoJSONPoint.put(p.getLatitude());
            coordinatesGeoJSON.put(coordinatesGeoJSONPoint);

        }
        resultGeom.put("coordinates", coordinatesGeoJSON);
        return resultGeom;
    }

    public final void addPoint(GeoPoint2 tp) {
        tp.getClass();

        double lat = tp.getLatitude();
        double lon = tp.getLongitude();
        // A new point is stored, so later changes to tp do not move the line.
        GeoPoint4 gp = new GeoPoint4(lat, lon);

        points.add(gp);
        int size = points.size();

        if (size == 1) {
            // The first point makes a zero-size box and later points only widen it: (10,20) then
            // (12,18) give north 12, east 20, south 10, west 18.
            bounds.set(lat, lon, lat, lon);
        } else {
            double newNorth = Math.max(bounds.north, lat);
            double newEast = Math.max(bounds.east, lon);
            double newSouth = Math.min(bounds.south, lat);
            double newWest = Math.min(bounds.west, lon);
            bounds.set(newNorth, newEast, newSouth, newWest);
        }
    }

}
