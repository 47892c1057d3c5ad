/*
 * Keeps a list of measurement points and draws them on the map as a path or filled area, with
 * segment labels and markers. It also computes length and area totals and applies edits through
 * the undoRedo executor. While a point is dragged, selectedIndex names it and dragDx/dragDy shift
 * its screen position; draw converts that shifted position back into draggedPoint, and pointAt
 * returns draggedPoint for that index, so labels measure to where the point is being dragged.
 * findPointAt picks the point under a touch, selectPoint changes the selection, and
 * moveSelectedPoint moves it; the last two go through undoRedo.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MeasureOverlay extends BitmapOverlay {
    /**
     * Set by findPointAt, together with touchX, to the screen position of the last touch that hit
     * a point.
     */
    public int touchY;
    /**
     * Screen offset in pixels added to the selected point's projection while it is dragged.
     */
    public int dragDx;
    public int dragDy;
    /**
     * The point the user picked. draw finds its index in points to mark it, so it shows as
     * selected only while it is an element of that list.
     */
    public GeoPoint4 selectedPoint;
    public MeasureListener listener;
    public int touchX;
    public final ArrayList points = new ArrayList<>();
    public final Paint linePaint;
    public final Paint outlinePaint;
    public final Paint fillPaint;
    public final MarkerPaints pointMarker;
    public final ScreenPoint tempPoint;
    // Touch tolerance around a point, in pixels
    public final int labelPadding;
    public MeasureMode mode;
    public final TileProviderConfigure undoRedo;
    public final Path path;
    public final GeoBounds visibleRegion;
    public final GeoPoint4 tempPointF;
    public final DistanceComparator distanceComparator;
    // Index of the point being dragged, -1 if none
    public int selectedIndex;
    /**
     * Map position of the dragged point. It is rewritten on each draw from the shifted screen
     * position, and pointAt returns it in place of the stored point.
     */
    public final GeoPoint4 draggedPoint;
    public final ValueHolder stats;
    public final GeoDistance geodesic;
    public final CrossMarker screenMath;
    public final ScreenPoint labelPoint;
    public final int labelBackground;
    public final int textColor;
    public final float minSegmentPx;
    public final Icon2 totalLabel;
    public final float labelY;
    public final float labelRightMargin;
    public final LocationFix formatter;
    public final CompassAngleState distanceFormat;
    public final ArrayList labels;

    public MeasureOverlay(Context ctx) {
        super(ctx);
        this.linePaint = Bits.createLinePaint(ctx);
        this.outlinePaint = Bits.createOutlinePaint(ctx);
        Paint paint = PaintFactory.newPaint(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(862349004);
        this.fillPaint = paint;
        this.pointMarker = new MarkerPaints(ctx, (byte) 1);
        this.tempPoint = new ScreenPoint();
        this.labelPadding = ctx.getResources().getDimensionPixelSize(R.dimen.dip16);
        this.mode = MeasureMode.PATH;
        String undo = ctx.getString(R.string.undo);
        String redo = ctx.getString(R.string.redo);
        this.undoRedo = new TileProviderConfigure(undo, redo);
        this.path = new Path();
        this.visibleRegion = new GeoBounds();
        this.tempPointF = new GeoPoint4();
        this.distanceComparator = new DistanceComparator();
        this.selectedIndex = -1;
        this.draggedPoint = new GeoPoint4();
        this.stats = new ValueHolder((byte) 11);
        this.geodesic = new GeoDistance();
        this.screenMath = new CrossMarker();
        this.labelPoint = new ScreenPoint();
        this.labelBackground = ctx.getColor(R.color.blue_miberen);
        this.textColor = -1;
        this.minSegmentPx = ctx.getResources().getDimension(R.dimen.dip64);
        float textSize = ctx.getResources().getDimension(R.dimen.sp12);
        int textColor = ctx.getColor(R.color.textColorPrimary_daynight);
        int bgColor = ctx.getColor(R.color.card_bgcolor_daynight);
        HorizontalAlignment alignment = HorizontalAlignment.CENTER;
        HorizontalAlign align = HorizontalAlign.LEFT;
        // Coordinate label shown while a point other than the first is dragged; each draw replaces
        // its text.
        this.totalLabel = new Icon2(ctx, "", textSize, textColor, bgColor, align, alignment, 128);
        this.labelY = ctx.getResources().getDimension(R.dimen.dip72);
        this.labelRightMargin = ctx.getResources().getDimension(R.dimen.dip16);
        this.formatter = ClassIdMapper.locationFormat(ctx);
        this.distanceFormat = new CompassAngleState(null, null);
        this.labels = new ArrayList<>();
    }

    @Override
    public final String getName(Context ctx) {
        return ctx.getString(R.string.measure);
    }

    @Override
    public final void draw(Canvas c, MapView3 mapView, DrawContext drawCtx, Matrix matrix) {
        ArrayList points = this.points;
        if (!points.isEmpty()) {
            int size = points.size();
            GeoPoint4 firstPoint = (GeoPoint4) points.get(0);
            ScreenPoint point = this.tempPoint;
            this.toScreen(mapView, firstPoint, matrix, point);
            GeoPoint4 draggedPoint = this.draggedPoint;
            // The first point is handled here because the loop below starts at index 1. If the
            // first point is being dragged, its shifted screen position is converted back into
            // draggedPoint.
            if (this.selectedIndex == 0) {
                mapView.screenToLatLon(point.x += (float) this.dragDx, point.y += (float) this.dragDy, draggedPoint);
            }

            MeasureMode areaMode = MeasureMode.AREA;
            // A single point draws no path, only its marker further down.
            if (size > 1) {
                Path path = this.path;
                path.reset();
                path.moveTo(point.x, point.y);
                for (int i = 1; i < size; i++) {
                    this.toScreen(mapView, (GeoPoint4) points.get(i), matrix, point);
                    if (this.selectedIndex == i) {
                        mapView.screenToLatLon(point.x += (float) this.dragDx, point.y += (float) this.dragDy, draggedPoint);
                        // While an inner or last point is dragged, its live coordinates are shown
                        // in totalLabel, placed labelRightMargin in from the view's right edge at
                        // height labelY.
                        String text = LocationFix.format(this.formatter, draggedPoint);
                        Icon2 label = this.totalLabel;
                        label.setText(text);
                        LabelDrawer.draw(label, c, ((View) mapView).getWidth() - this.labelRightMargin, this.labelY, 8);
                    }
                    path.lineTo(point.x, point.y);
                }

                // In area mode the path is closed back to the first point and filled before
                // stroking, so the strokes sit on top of the fill.
                if (this.mode == areaMode) {
                    path.close();
                    c.drawPath(path, this.fillPaint);
                }

                // The outline paint is drawn first and the line paint over it.
                c.drawPath(path, this.outlinePaint);
                c.drawPath(path, this.linePaint);
            }

            if (drawCtx == DrawContext.MapView && points.size() >= 2) {
                ScreenPoint lastScreen = new ScreenPoint();
                ArrayList labels = this.labels;
                labels.clear();
                ScreenPoint labelPoint = this.labelPoint;
                float minSegmentPx = this.minSegmentPx;
                GeoDistance geodesic = this.geodesic;
                Iterator iterator = points.iterator();
                GeoPoint4 prevGp = null;
                int pointIdx = 0;
                while (iterator.hasNext()) {
                    GeoPoint4 gp = (GeoPoint4) iterator.next();
                    // Distances use pointAt, so a dragged point counts at its dragged position,
                    // while gp, the stored point, is the one projected for the label's screen
                    // spacing.
                    GeoPoint4 current = this.pointAt(pointIdx);
                    pointIdx++;
                    this.toScreen(mapView, gp, matrix, point);
                    // Only label segments long enough on screen
                    if (prevGp != null && CrossMarker.distance(lastScreen, point) > minSegmentPx) {
                        double meters = geodesic.distance(prevGp, current);
                        double bearing = GeoDistance.bearing(prevGp, current);
                        CrossMarker.midpoint(lastScreen, point, labelPoint);
                        labels.add(this.buildLabel(meters, bearing, labelPoint));
                    }
                    lastScreen.set(point);
                    prevGp = current;
                }

                // Closing segment of an area, from the last point back to the first
                if (this.mode == areaMode && points.size() > 2) {
                    GeoPoint4 startLatLon = this.pointAt(0);
                    GeoPoint4 endLatLon = this.pointAt(points.size() - 1);
                    this.toScreen(mapView, (GeoPoint4) CollectionUtils.first(points), matrix, point);
                    double distance = CrossMarker.distance(lastScreen, point);
                    double bearing = GeoDistance.bearing(endLatLon, startLatLon);
                    if (distance > minSegmentPx) {
                        double meters = geodesic.distance(endLatLon, startLatLon);
                        CrossMarker.midpoint(lastScreen, point, labelPoint);
                        labels.add(this.buildLabel(meters, bearing, labelPoint));
                    }
                }

                // Labels are drawn in reverse order, so the first segment's label is painted last
                // and lies on top where labels overlap; one label or none needs no reversing.
                List sorted;
                if (labels.size() <= 1) {
                    sorted = CollectionUtils.toList(labels);
                } else {
                    sorted = CollectionUtils.toMutableList(labels);
                    Collections.reverse(sorted);
                }

                for (SegmentLabel lbl : (List<SegmentLabel>) sorted) {
                    LabelDrawer.draw(lbl.label, c, lbl.x, lbl.y, 8);
                }
            }

            GeoPoint4 selected = this.selectedPoint;
            // The marker flagged as selected is the one equal to selectedPoint, while the drag
            // offset below follows selectedIndex.
            int selPos = selected == null ? -1 : points.indexOf(selected);
            Iterator iterator = points.iterator();
            int pIdx = 0;
            while (iterator.hasNext()) {
                int next = pIdx + 1;
                this.toScreen(mapView, (GeoPoint4) iterator.next(), matrix, point);
                if (this.selectedIndex == pIdx) {
                    point.x += (float) this.dragDx;
                    point.y += (float) this.dragDy;
                }
                float x = point.x;
                float y = point.y;
                boolean isSelected = selPos == pIdx;
                this.pointMarker.draw(c, x, y, isSelected);
                pIdx = next;
            }
        }
    }

    public final SegmentLabel buildLabel(double meters, double bearing, ScreenPoint point) {
        DecimalFormat decimalFormat = CompassFormat.DECIMAL;
        CompassAngleState format = this.distanceFormat;
        CompassAngleState distanceText = CompassFormat.formatDistance(meters, null, format);
        Context context = this.context;
        TextSize textSize = TextSize.NORMAL;
        String text = Strings.concat(distanceText.toText(context, textSize), " | ",
                CompassFormat.formatBearing((float) bearing, format).toText(this.context, textSize));
        Icon2 label = new Icon2(this.context, text, this.context.getResources().getDimension(R.dimen.dp12), this.textColor,
                this.labelBackground, (HorizontalAlign) null, (HorizontalAlignment) null, 224);
        label.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        return new SegmentLabel(point, label);
    }

    /**
     * Writes distance and area into res according to the mode's ordinal. Ordinal 0 gives the
     * length along the points (0 with fewer than two) and area 0. Ordinal 1 needs at least three
     * points, otherwise both values are 0. It sets the polygon area and the perimeter, which is
     * the sum of consecutive distances plus the closing one: for a square with sides of 100 under
     * the metric, the three path segments give 300 and the closing side makes 400. Any other
     * ordinal goes to Unreachable.fail().
     */
    public final void computeTotals(MeasureResult res) {
        ArrayList points = this.points;
        int size = points.size();
        int ordinal = this.mode.ordinal();
        double sum = 0.0;
        if (ordinal != 0) {
            int i = 1;
            if (ordinal == 1) {
                if (size < 3) {
                    res.area = 0.0;
                    res.distance = 0.0;
                    return;
                }
                ValueHolder calc = this.stats;
                res.area = ValueHolder.polygonArea(points);
                DistanceMetric metric = (GeodesicMetric) calc.value;
                int count = points.size();
                GeoPoint2 previous = (GeoPoint2) CollectionUtils.first(points);
                while (i < count) {
                    GeoPoint2 gp = (GeoPoint2) points.get(i);
                    sum += metric.distance(previous, gp);
                    i++;
                    previous = gp;
                }
                // Perimeter including the closing segment
                res.distance = metric.distance((GeoPoint2) CollectionUtils.last(points), (GeoPoint2) CollectionUtils.first(points)) + sum;
                return;
            }
            Unreachable.fail();
            return;
        }
        double length;
        if (size >= 2) {
            GeoDistance defaults = GeodesyDefaults.geoDistance;
            length = GeoUtils.pathLength(points);
        } else {
            length = 0.0;
        }
        res.distance = length;
        res.area = 0.0;
    }

    /**
     * Tries only points inside the visible bounds, nearest to the touched map position first. A
     * point is accepted when the touch lies within labelPadding pixels of its screen position on
     * each axis; with labelPadding 48 that is a 96 px square. The first accepted point is returned
     * with its index in points, or null if there are no points or no hit.
     */
    public final ResponseSink findPointAt(float x, float y, MapView3 mapView) {
        ArrayList points = this.points;
        if (!points.isEmpty()) {
            GeoBounds bounds = this.visibleRegion;
            mapView.getVisibleBounds(bounds);
            ArrayList visible = new ArrayList<>();
            Iterator iterator = points.iterator();
            while (iterator.hasNext()) {
                GeoPoint4 point = (GeoPoint4) iterator.next();
                if (bounds.containsPoint(point)) {
                    visible.add(point);
                }
            }

            GeoPoint4 touched = this.tempPointF;
            mapView.screenToLatLon(x, y, touched);
            DistanceComparator comparator = this.distanceComparator;
            comparator.refLat = touched.lat;
            comparator.refLon = touched.lon;
            // Nearest points first
            Collections.sort(visible, comparator);
            int count = visible.size();
            for (int i = 0; i < count; i++) {
                GeoPoint4 candidate = (GeoPoint4) visible.get(i);
                ScreenPoint point = this.tempPoint;
                mapView.pointToScreen(candidate, point);
                // A zero-size rectangle at the point, inset by a negative amount, grows by
                // labelPadding on each side.
                RectF inset = new RectF(point.x, point.y, point.x, point.y);
                float tolerance = -this.labelPadding;
                inset.inset(tolerance, tolerance);
                if (inset.contains(x, y)) {
                    this.touchX = (int) x;
                    this.touchY = (int) y;
                    ResponseSink hit = new ResponseSink(candidate);
                    hit.index = points.indexOf(candidate);
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Returns draggedPoint instead of the stored point for the index being dragged, so callers see
     * the live position.
     */
    public final GeoPoint4 pointAt(int index) {
        if (this.selectedIndex == index) {
            return this.draggedPoint;
        }
        return (GeoPoint4) this.points.get(index);
    }

    public final void selectPoint(ScreenTileMapView2 mapView, GeoPoint4 point) {
        // The action receives the previous selection, so it must be built before selectedPoint is
        // overwritten.
        TileProviderUpdater action = new TileProviderUpdater(this, mapView, point, this.selectedPoint);
        this.undoRedo.execute(action);
        this.selectedPoint = point;
    }

    /**
     * Moves the selected point by dx, dy screen pixels. It projects the stored point, shifts it,
     * converts it back, copies the stored point's attributes onto the new position, and runs the
     * change as a MeasureDragAction through undoRedo. Nothing happens when no point is selected,
     * when the selection is no longer in points, or when the shifted position has no map position.
     */
    public final void moveSelectedPoint(ScreenTileMapView2 mapView, float dx, float dy) {
        GeoPoint4 selected = this.selectedPoint;
        ArrayList points = this.points;
        int pointIndex;
        if (selected == null) {
            pointIndex = -1;
        } else {
            pointIndex = points.indexOf(selected);
        }

        if (pointIndex != -1 && pointIndex <= points.size() - 1) {
            GeoPoint4 currPos = (GeoPoint4) points.get(pointIndex);
            ScreenPoint pointXY = new ScreenPoint();
            mapView.pointToScreen(currPos, pointXY);
            GeoPoint4 newPos = mapView.screenToLatLon(pointXY.x + dx, pointXY.y + dy, null);
            if (newPos != null) {
                newPos.copyAttributes(currPos);
                MeasureDragAction action = new MeasureDragAction(this, mapView, pointIndex, newPos);
                this.undoRedo.execute(action);
            }
        }
    }
}
