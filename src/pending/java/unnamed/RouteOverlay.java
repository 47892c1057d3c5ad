/*
 * Draws a route on the map for editing: numbered point labels set away from neighbouring points,
 * the point at selectedIndex at its drag offset, straight segments while needsRelayout is set, and
 * a tiered track once routeData is done. A hit test picks, among the visible points, the one
 * closest by distance to the tap's map position whose hitRadius square on screen contains the tap.
 * setItems hands track data to routeData with this overlay as listener, and onRouteChanged then
 * stops the straight segments and refreshes the map. Scratch points such as tempPoint, nextPt and
 * anchorPoint are overwritten on each use.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RouteOverlay extends BitmapOverlay implements RouteChangeListener {
    public final boolean enabled;
    public final Paint linePaint;
    public final Paint outlinePaint;
    public final MarkerPaints markerDrawer;
    public final Paint borderPaint;
    public final Paint selectedBorderPaint;
    public final TextPaint labelPaint;
    public final int labelColor;
    public final ArrayList items;
    public MapView3 currentMap;
    public final CursorPoint tempPoint;
    public final GeoPoint4 tempItem;
    /**
     * Index of the point drawn at offsetX/offsetY with the selected marker and no label, or -1 for
     * none.
     */
    public int selectedIndex;
    /**
     * Point whose label is drawn bold with selectedBorderPaint, matched by equals.
     */
    public GeoPoint4 selectedItem;
    public final int hitRadius;
    /**
     * Set once setItems receives track data. Together with routeData.done, it lets the tiered
     * track be drawn.
     */
    public boolean hasItems;
    public final float maxLabelWidth;
    public final GeoDistance geoDistance;
    public int touchX;
    public int touchY;
    /**
     * Drag offset in pixels, added to the screen position of the point at selectedIndex for both
     * its segments and its marker.
     */
    public int offsetX;
    public int offsetY;
    public final CursorPoint nextPt;
    public final CursorPoint anchorPoint;
    public final FloatPoint startOffset;
    public final FloatPoint endOffset;
    public final DistanceComparator distanceComparator;
    public final CrossMarker trackRenderer;
    public final TierBucket routeData;
    public final CursorPoint labelOffset;
    public final float labelPadding;
    public RouteEditActionModeCallback editCallback;
    /**
     * Label icons by point index, created on first draw and then reused; only their text, shape,
     * typeface and border are set each frame.
     */
    public final HashMap labelCache;
    public final EdgeFlags labelPlacer;
    /**
     * True while straight segments are drawn. The constructor and setItems(null) set it, and
     * onRouteChanged clears it.
     */
    public boolean needsRelayout;
    public double bearing;
    public final GeoBounds viewport;
    public final GeodesyDefaults lineIntersector;
    public final TileProviderConfig undoRedoLabels;
    public final CursorPoint workPoint;

    @Override
    public final void drawRoute(Canvas canvas, MapView3 mapView, DrawContext drawCtx, Matrix matrix) {
        // currentMap is kept so that onRouteChanged can refresh this map later.
        this.currentMap = mapView;
        if (!items.isEmpty()) {
            GeoBounds bounds = viewport;
            mapView.getViewBounds(bounds);
            // prevPt and the iterator both start at item 0, so i2 is always curPt's index and the
            // first pair is item 0 with itself.
            if (needsRelayout && items.size() >= 2) {
                GeoPoint4 prevPt = (GeoPoint4) items.get(0);
                CursorPoint anchorPtA = anchorPoint;
                projectPoint(mapView, prevPt, matrix, anchorPtA);
                if (selectedIndex == 0) {
                    anchorPtA.x += (float) offsetX;
                    anchorPtA.y += (float) offsetY;
                }
                Iterator iterator = items.iterator();
                int i2 = 0;
                boolean z2 = true;
                while (iterator.hasNext()) {
                    int i3 = i2 + 1;
                    GeoPoint4 curPt = (GeoPoint4) iterator.next();

                    // A segment outside the view bounds is skipped and z2 goes false. From then on
                    // the start is projected again from prevPt, because anchorPtA no longer holds
                    // the previous end.
                    if (GeodesyDefaults.intersects(prevPt, curPt, bounds)) {
                        if (!z2) {
                            projectPoint(mapView, prevPt, matrix, anchorPtA);
                            // i2 - 1 is prevPt's index, so the drag offset follows the selected
                            // point at either end of a segment.
                            if (i2 - 1 == selectedIndex) {
                                anchorPtA.x += (float) offsetX;
                                anchorPtA.y += (float) offsetY;
                            }
                        }
                        CursorPoint ptB = nextPt;
                        projectPoint(mapView, curPt, matrix, ptB);
                        if (i2 == selectedIndex) {
                            ptB.x += (float) offsetX;
                            ptB.y += (float) offsetY;
                        }
                        canvas.drawLine(anchorPtA.x, anchorPtA.y, ptB.x, ptB.y, outlinePaint);
                        canvas.drawLine(anchorPtA.x, anchorPtA.y, ptB.x, ptB.y, linePaint);
                        // The end, already projected and offset, becomes the next segment's start.
                        anchorPtA.x = ptB.x;
                        anchorPtA.y = ptB.y;
                    } else {
                        z2 = false;
                    }
                    i2 = i3;
                    prevPt = curPt;
                }
            }
            if (hasItems && routeData.done) {
                // The track bucket is chosen by getZoomLevelAdjustedToESPGS3857 and getBaseScale.
                ArrayList bucket = routeData.bucketFor(mapView.getZoomLevelAdjustedToESPGS3857(), mapView.getBaseScale());
                this.trackRenderer.drawTrack(canvas, mapView, viewport, bucket, linePaint, outlinePaint);
            }

            int size = items.size();
            if (size >= 1) {
                // ptC holds the previous point's screen position for label placement, and it is
                // null only while the first point is handled.
                CursorPoint ptC = null;
                int index;
                for (int labelIndexCounter = 0; labelIndexCounter < size; labelIndexCounter = index) {
                    GeoPoint4 geoPoint = (GeoPoint4) items.get(labelIndexCounter);
                    CursorPoint ptD = this.tempPoint;
                    projectPoint(mapView, geoPoint, matrix, ptD);

                    Icon2 icon = (Icon2) this.labelCache.get(Integer.valueOf(labelIndexCounter));

                    // A missing icon is created with the label text size, white text on labelColor
                    // and a circle shape, then cached under its index.
                    if (icon == null) {
                        icon = new Icon2(this.appContext, null, this.labelPaint.getTextSize(), this.appContext.getColor(android.R.color.white), this.labelColor, null, null, 224);
                        icon.setShape(ShapeType.Circle);
                        icon.padding = this.appContext.getResources().getDimension(R.dimen.dp5);

                        String currentText = icon.getText();
                        if (currentText != null) {
                            icon.updateText(currentText);
                        }

                        this.labelCache.put(Integer.valueOf(labelIndexCounter), icon);
                    }

                    RectF bounds2 = icon.bounds;

                    // Labels count from 1. Item 0 reads "1", and a point with a label attribute
                    // reads "1: name", cut with an ellipsis at maxLabelWidth.
                    index = labelIndexCounter + 1;
                    StringBuilder label = new StringBuilder(String.valueOf(index));

                    String name = geoPoint.getAttribute("label");
                    String finalText;
                    if (name != null) {
                        String joined = label.append(": ".concat(name)).toString();
                        CharSequence ellipsized = TextUtils.ellipsize(joined, this.labelPaint, maxLabelWidth, TextUtils.TruncateAt.END);
                        finalText = ellipsized.toString();
                    } else {
                        finalText = label.toString();
                    }

                    // Text of three or more characters gets a rounded rectangle and shorter text a
                    // circle: "12" stays a circle, while "100" or "3: a" does not.
                    if (finalText.length() >= 3) {
                        icon.setShape(ShapeType.RoundedRect);
                    } else {
                        icon.setShape(ShapeType.Circle);
                    }
                    icon.setText(finalText);

                    boolean isSelected = labelIndexCounter == selectedIndex;
                    MarkerPaints markerDrawer = this.markerDrawer;
                    // The selected point is drawn only as a marker at its drag offset, and its
                    // label is left out.
                    if (isSelected) {
                        markerDrawer.drawMarker(canvas, ptD.x + ((float) offsetX), ptD.y + ((float) offsetY), true);
                    } else {
                        GeoPoint4 geoPoint2 = selectedItem;
                        // A null selectedItem counts as not selected.
                        boolean z3 = geoPoint2 != null && geoPoint2.equals(geoPoint);
                        Paint paint = icon.textPaint;
                        if (z3) {
                            paint.setTypeface(Typeface.DEFAULT_BOLD);
                            Paint paintForStroke = this.selectedBorderPaint;
                            Paint.Style style = Paint.Style.STROKE;

                            if (paintForStroke != null) {
                                paintForStroke.setStyle(style);
                            }
                            icon.borderPaint = paintForStroke;
                        } else {
                            paint.setTypeface(Typeface.DEFAULT);
                            Paint paintForStroke2 = this.borderPaint;
                            Paint.Style style2 = Paint.Style.STROKE;

                            if (paintForStroke2 != null) {
                                paintForStroke2.setStyle(style2);
                            }
                            icon.borderPaint = paintForStroke2;
                        }
                        markerDrawer.drawMarker(canvas, ptD.x, ptD.y, z3);

                        boolean hasNext = false;
                        // Only a point that has a following point gets an end direction, so the
                        // last point does not.
                        if (size > 1 && labelIndexCounter < size - 1) {
                            GeoPoint4 geoPoint3 = (GeoPoint4) items.get(index);
                            CursorPoint ptE = this.workPoint;
                            mapView.toScreenPoint(geoPoint3, ptE);
                            endOffset.x = ptE.x;
                            endOffset.y = ptE.y;
                            hasNext = true;
                        }

                        FloatPoint startPosition = null;
                        if (ptC != null) {
                            startPosition = startOffset;
                            startPosition.x = ptC.x;
                            startPosition.y = ptC.y;
                        }
                        FloatPoint endPosition = hasNext ? endOffset : null;

                        int labelAnchor;
                        FloatPoint curPos = this.labelPlacer.center;

                        // Each neighbour is turned into a vector from this point by subtract, and
                        // then into a direction flag by EdgeFlags.directionOf.
                        if (startPosition != null || endPosition != null) {
                            curPos.x = ptD.x;
                            curPos.y = ptD.y;
                            ArrayList edgeList = new ArrayList();
                            if (startPosition != null) {
                                startPosition.subtract(curPos);
                                edgeList.add(Integer.valueOf(EdgeFlags.directionOf(startPosition)));
                            }
                            if (endPosition != null) {
                                endPosition.subtract(curPos);
                                edgeList.add(Integer.valueOf(EdgeFlags.directionOf(endPosition)));
                            }

                            int edgeCount = edgeList.size();
                            // With one neighbour: direction 2 gives 8, 4 gives 16, 16 gives 4, and
                            // any other value gives 2.
                            if (edgeCount == 1) {
                                int firstEdge = ((Number) edgeList.get(0)).intValue();
                                // place the label on the side opposite to the only neighbour
                                labelAnchor = firstEdge != 2 ? (firstEdge != 4 ? (firstEdge == 16 ? 4 : 2) : 16) : 8;
                            } else if (edgeCount > 1) {
                                // With two neighbours, the label takes the first entry of
                                // EdgeFlags.directions used by neither, or 8 when all are used.
                                Iterator edgeIterator = EdgeFlags.directions.iterator();
                                while (true) {
                                    if (!edgeIterator.hasNext()) {
                                        labelAnchor = 8;
                                        break;
                                    }
                                    int candidateEdge = ((Number) edgeIterator.next()).intValue();
                                    if (!edgeList.contains(candidateEdge)) {
                                        labelAnchor = candidateEdge;
                                        break;
                                    }
                                }
                            } else {
                                labelAnchor = 8;
                            }
                        } else {
                            // Only a route of a single point has no neighbour here, so its label
                            // gets anchor 8.
                            labelAnchor = 8;
                        }
                        float w = bounds2.width();
                        float h = bounds2.height();
                        float halfW = w / 2.0f;
                        float halfH = h / 2.0f;
                        CursorPoint labelOffsetPt = this.labelOffset;
                        float padding = this.labelPadding;

                        // Anchor 2 centres the label above the point, 4 to the right, 16 to the
                        // left, and 8 or any other value below, each padding plus half the label's
                        // size away. For example, a 40 by 20 label with padding 16 and anchor 4 is
                        // centred 36 px to the right.
                        if (labelAnchor == 2) {
                            labelOffsetPt.x = 0.0f;
                            labelOffsetPt.y = -(padding + halfH);
                        } else if (labelAnchor == 4) {
                            labelOffsetPt.x = padding + halfW;
                            labelOffsetPt.y = 0.0f;
                        } else if (labelAnchor != 8) {
                            if (labelAnchor == 16) {
                                labelOffsetPt.x = -(padding + halfW);
                                labelOffsetPt.y = 0.0f;
                            } else {
                                labelOffsetPt.x = 0.0f;
                                labelOffsetPt.y = padding + halfH;
                            }
                        } else {
                            labelOffsetPt.x = 0.0f;
                            labelOffsetPt.y = padding + halfH;
                        }

                        float drawX = ptD.x + labelOffsetPt.x;
                        float drawY = ptD.y + labelOffsetPt.y;
                        LabelRenderer.drawAt(icon, canvas, drawX, drawY, 8);
                    }
                    // ptD is the shared tempPoint and is overwritten on the next pass, so its
                    // coordinates are copied into ptC rather than kept by reference.
                    if (ptC == null) {
                        ptC = new CursorPoint();
                    }
                    ptC.set(ptD);
                }
            }
        }
    }

    @Override
    public final void drawScaleBar(Canvas canvas) {

        // Draws a diagonal line in route style from lower left to upper right, inset from each
        // edge by an eighth of half the smaller side plus labelPadding. On an 800 by 400 canvas
        // that is 25 plus labelPadding.
        int cw = canvas.getWidth();
        int ch = canvas.getHeight();

        float cw2 = (float) cw;
        float ch2 = (float) ch;

        float sw = cw2 / 2f;
        float sh = ch2 / 2f;
        float base = Math.min(sw, sh);

        float offset = base / 8.0f;

        float padding = labelPadding;
        float offset2 = offset + padding;

        float startX = offset2;
        float startY = ch2 - offset2;

        float endX = cw2 - offset2;
        float endY = offset2;

        canvas.drawLine(startX, startY, endX, endY, outlinePaint);
        canvas.drawLine(startX, startY, endX, endY, linePaint);

        // End markers are drawn only when four paddings are smaller than the smaller side.
        if (padding * 4 < Math.min(cw, ch)) {
            MarkerPaints markerDrawer = this.markerDrawer;

            markerDrawer.drawMarker(canvas, startX, startY, false);
            markerDrawer.drawMarker(canvas, endX, endY, false);
        }
    }

    /**
     * Returns the hit point with its index in items, or null. Only points inside the current view
     * bounds are candidates. They are sorted by DistanceComparator from the tap's map position,
     * and the first whose square of hitRadius px each way around its screen position contains the
     * tap wins.
     */
    public final ResponseSink findItemAt(float pixelX, float pixelY, MapView3 mapView) {

        GeoBounds viewport = this.viewport;
        mapView.getViewBounds(viewport);

        ArrayList visibleItems = new ArrayList();

        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            GeoPoint4 geoPoint = (GeoPoint4) iterator.next();

            if (viewport.contains(geoPoint)) {
                visibleItems.add(geoPoint);
            }
        }

        GeoPoint4 temp = this.tempItem;
        mapView.toGeoPoint(pixelX, pixelY, temp);

        DistanceComparator comparator = this.distanceComparator;
        // The comparator measures from the tap, so its origin must be set before sorting.
        comparator.originLatitude = temp.latitude;
        comparator.originLongitude = temp.longitude;

        Collections.sort(visibleItems, comparator);

        Iterator candidateIterator = visibleItems.iterator();

        while (candidateIterator.hasNext()) {
            GeoPoint4 candidate = (GeoPoint4) candidateIterator.next();

            CursorPoint screenPoint = this.tempPoint;
            mapView.toScreenPoint(candidate, screenPoint);

            RectF hitRect = new RectF(screenPoint.x, screenPoint.y, screenPoint.x, screenPoint.y);
            float inset = -hitRadius;
            hitRect.inset(inset, inset);

            if (hitRect.contains(pixelX, pixelY)) {
                // indexOf returns the first equal item, so with duplicate points the first one's
                // index is given.
                int index = items.indexOf(candidate);
                // The tap is kept in touchX/touchY and the map is redrawn.
                touchX = (int) pixelX;
                touchY = (int) pixelY;
                mapView.invalidate();

                ResponseSink result = new ResponseSink(candidate);
                result.index = index;
                return result;
            }
        }
        return null;
    }

    public final void setItems(List newItems) {

        // null drops the calculated track and turns the straight segments back on. A list goes to
        // routeData.update with this overlay as RouteChangeListener and marks that track data
        // exists.
        if (newItems == null) {
            hasItems = false;
            needsRelayout = true;
        } else {
            routeData.update(newItems, this);
            hasItems = true;
        }
    }

    @Override
    public final void onRouteChanged(TierBucket changed) {
        // After a calculated route change the straight segments stop, and the last map drawn on,
        // if any, refreshes.
        this.needsRelayout = false;

        MapView3 mapView3 = this.currentMap;
        if (mapView3 != null) {
            mapView3.refresh();
        }
    }

    public RouteOverlay(Context ctx, int initialColor, float routeWidth) {
        super(ctx);
        this.enabled = true;

        Paint paint = new Paint();
        paint.setColor(initialColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(routeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint = paint;

        // The outline copies the line's style and round cap but is 2 px wider. It is drawn first,
        // so it shows as an edge around the line.
        Paint outline = new Paint(paint);
        outline.setColor(-2013265920);
        outline.setStrokeWidth(routeWidth + 2.0f);
        this.outlinePaint = outline;

        this.markerDrawer = new MarkerPaints(ctx, (byte) 1);

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dp1));
        borderPaint.setColor(ctx.getColor(R.color.white_transparent));
        this.borderPaint = borderPaint;

        // Copying borderPaint keeps anti-aliasing and the stroke style; only the width and colour
        // change.
        Paint selectedBorderPaint = new Paint(borderPaint);
        selectedBorderPaint.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dp2));
        selectedBorderPaint.setColor(-1);
        this.selectedBorderPaint = selectedBorderPaint;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ctx.getResources().getDimension(R.dimen.dp16));
        textPaint.setAntiAlias(true);
        this.labelPaint = textPaint;

        this.trackRenderer = new CrossMarker();
        // Background colour of the label icons.
        this.labelColor = -2007999526;

        this.items = new ArrayList();
        this.tempPoint = new CursorPoint();
        this.tempItem = new GeoPoint4();
        this.selectedIndex = -1;
        this.labelPlacer = new EdgeFlags();
        this.nextPt = new CursorPoint();
        this.viewport = new GeoBounds();
        this.needsRelayout = true;
        this.lineIntersector = new GeodesyDefaults();
        this.routeData = new TierBucket();
        this.geoDistance = new GeoDistance();
        this.anchorPoint = new CursorPoint();
        this.startOffset = new FloatPoint();
        this.endOffset = new FloatPoint();
        this.workPoint = new CursorPoint();
        this.labelOffset = new CursorPoint();
        this.distanceComparator = new DistanceComparator();

        // Label icons built during drawing get this application context rather than ctx.
        this.appContext = ctx.getApplicationContext();

        Resources resources = ctx.getResources();
        ctx.getColor(R.color.mc_red0);
        ctx.getColor(R.color.mc_red2);
        this.maxLabelWidth = resources.getDimension(R.dimen.overlay_route_max_textwidth);
        resources.getDimension(R.dimen.dp2);
        this.labelPadding = resources.getDimension(R.dimen.dp16);
        // hitRadius is a pixel size, used by findItemAt as the half-side of the hit square.
        this.hitRadius = resources.getDimensionPixelSize(R.dimen.dip24);

        this.undoRedoLabels = new TileProviderConfig(ctx.getString(R.string.undo), ctx.getString(R.string.redo));

        this.overlayId = 901;
        this.labelCache = new HashMap();
    }
}
