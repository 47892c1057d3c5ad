package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shapes on the map: points as dots, paths as lines and polygons as filled outlines, from the
 * features handed to {@link #addFeature}. {@link #shapes} lists the entries of the shapes store
 * that are shown (by their shape ids).
 */
public class ShapeOverlay extends MapOverlay2 {
    /** A shape's geometry and the data a tap on it reports. */
    public static final class Feature {
        public final long id;
        public final GeometryType type;
        public final List<GeoPoint4> points;
        public final String name;
        public final String label;
        public final HashMap tags;
        /** The document the shape was read from (its stored entry, if any), or null. */
        public FeatureStore featureStore;
        /** The screen points of the last draw (x, y pairs); empty until drawn. */
        public float[] screen = new float[0];

        public Feature(long id, GeometryType type, List<GeoPoint4> points, String name, String label, HashMap tags) {
            this.id = id;
            this.type = type;
            this.points = points;
            this.name = name;
            this.label = label;
            this.tags = tags;
        }
    }

    /** The shown entries of the shapes store (ShapeItem). */
    public final ArrayList shapes = new ArrayList();
    public final ArrayList<Feature> features = new ArrayList<>();
    public final float pointRadius;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint screen = new CursorPoint();
    private final Path path = new Path();

    public ShapeOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        pointRadius = 5.0F * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0F * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setColor(Color.rgb(120, 40, 160));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(70, 120, 40, 160));
    }

    /** Shows the shape and lists it (by its id) among the shown entries. */
    public void addFeature(Feature feature) {
        synchronized (features) {
            features.add(feature);
            shapes.add(new ShapeItem(new Shape(feature.id)));
        }
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        synchronized (features) {
            for (Feature f : features) {
                int n = f.points.size();
                if (f.screen.length != 2 * n) {
                    f.screen = new float[2 * n];
                }
                path.reset();
                for (int i = 0; i < n; i++) {
                    GeoPoint4 p = f.points.get(i);
                    MapOverlay2.project(mapView, p.latitude, p.longitude, worldFullTransform, screen);
                    f.screen[2 * i] = screen.x;
                    f.screen[2 * i + 1] = screen.y;
                    if (i == 0) {
                        path.moveTo(screen.x, screen.y);
                    } else {
                        path.lineTo(screen.x, screen.y);
                    }
                }
                if (f.type == GeometryType.Point) {
                    for (int i = 0; i < n; i++) {
                        canvas.drawCircle(f.screen[2 * i], f.screen[2 * i + 1], pointRadius, linePaint);
                    }
                } else if (f.type == GeometryType.Path) {
                    canvas.drawPath(path, linePaint);
                } else {
                    path.close();
                    canvas.drawPath(path, fillPaint);
                    canvas.drawPath(path, linePaint);
                }
            }
        }
    }
}
