/*
 * Plots PointF data as a line chart with axes, tick labels, extra grid labels, a centred title and
 * marker labels, and moves the track walk to wherever the chart is pressed. setData records the
 * points and series, finds their bounds and calls recalcScale, which turns those bounds and the
 * view size into pixels per unit. toScreenX and toScreenY map values to pixels from those scales
 * and the renderer's offsets and margins, and every drawing method reads the same state.
 * onTouchEvent inverts the same mapping to find the pressed value, so bounds and a non-zero size
 * must exist before drawing or touches mean anything.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;

import java.util.ArrayList;

import unnamed.AggregateMode;
import unnamed.AxisRenderer;
import unnamed.AxisTouchListener;
import unnamed.BaseChartView;
import unnamed.DateTimeLabelFormatter;
import unnamed.DateUtils;
import unnamed.HorizontalAlign;
import unnamed.Icon2;
import unnamed.HorizontalAlignment;
import unnamed.LabelFormatter;
import unnamed.LabelRenderer;
import unnamed.MarkerLabel;
import unnamed.MathUtils;
import unnamed.PaintPair;
import unnamed.PositionOverlay;
import unnamed.TextSize;
import unnamed.TrackInterpolator;
import unnamed.TrackWalkChartListener;
import unnamed.TrackWalkFragment;
import unnamed.UnitFormats;
import unnamed.WalkPosition;
import unnamed.WalkTrack;

public final class AxisView extends BaseChartView {
    /**
     * Final and true, so the right border is always drawn, and the top border too when maxY is
     * positive and y-labels are on.
     */
    public final boolean drawRightAxis;
    /**
     * Final and true, making drawChart's step 1 so every point is visited.
     */
    public final boolean stepEnabled;

    /**
     * Bounds filled by setData. A minX or minY of exactly 0 switches the mapping, scaling and
     * touch code to their origin-based branch. The maxima default to 1 so the first scale has a
     * non-zero range.
     */
    public float minX;
    public float maxX = 1f;
    public float minY;
    public float maxY = 1f;

    /**
     * Untyped list whose items are cast to PointF on every read. aggregateY's first-index search
     * gives proper windows only when the points ascend in x.
     */
    public ArrayList points = new ArrayList<>();

    /**
     * Values to label with grid lines. The getters hand out these lists for callers to fill, and
     * crowded entries are skipped when drawn.
     */
    public final ArrayList<Float> xAxisExtraLabels;
    public final ArrayList<Float> yAxisExtraLabels;

    /**
     * Pixels per chart unit, written only by recalcScale.
     */
    public float scaleX;
    public float scaleY;

    public final boolean drawXLabels;
    public final boolean drawYLabels;

    public LabelFormatter xLabelProvider;
    public LabelFormatter yLabelProvider;

    /**
     * Plot width in pixels and full view height, both cached by recalcScale.
     */
    public int pWidth;
    public float height;
    public final AxisRenderer avRes;

    /**
     * One entry per drawn line, giving its paint and its aggregation style. setData never leaves
     * this null.
     */
    public java.util.List<PaintPair> series;
    public String viewLabel;
    public AxisTouchListener touchListener;

    /**
     * Drawn by onDraw at their chart positions; entries that are not visible are skipped.
     */
    public final ArrayList<MarkerLabel> markers = new ArrayList<>();

    public AxisView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);

        avRes = new AxisRenderer(ctx, attrs);

        drawRightAxis = true;
        stepEnabled = true;

        // Both axes start with the same formatter. Replacing one does not mark the view changed,
        // so the change appears on the next redraw.
        xLabelProvider = new DateTimeLabelFormatter((byte) 16, false);
        yLabelProvider = new DateTimeLabelFormatter((byte) 16, false);

        xAxisExtraLabels = new ArrayList<>();
        yAxisExtraLabels = new ArrayList<>();
        drawXLabels = true;
        drawYLabels = true;
    }

    public final AxisRenderer getAvRes() {
        return avRes;
    }

    public final void setYLabelProvider(final LabelFormatter p) {
        yLabelProvider = p;
    }

    public final LabelFormatter getXLabelProvider() {
        return xLabelProvider;
    }

    public final void setXLabelProvider(final LabelFormatter p) {
        xLabelProvider = p;
    }

    public final LabelFormatter getYLabelProvider() {
        return yLabelProvider;
    }

    public final ArrayList<Float> getXAxisExtraLabels() {
        return xAxisExtraLabels;
    }

    public final ArrayList<Float> getYAxisExtraLabels() {
        return yAxisExtraLabels;
    }

    public final void setAxisViewTouchListener(final AxisTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public final AxisTouchListener getAxisViewTouchListener() {
        return touchListener;
    }

    public final void setViewLabel(final String viewLabel) {
        this.viewLabel = viewLabel;
        // Marks the view changed; the label-provider setters do not.
        setSthChanged(true);
    }

    public final void setViewLabelTextSize(final float size) {
        avRes.textPaint.setTextSize(size);
        setSthChanged(true);
    }

    public final float toScreenX(final float x) {
        // When minX is 0, or x lies more than 1E-5 below it, the value maps from the origin: with
        // scaleX 2 and offsetDay 40, x 0 lands at pixel 40.
        if (this.minX == 0f || x < minX && Math.abs(x - minX) > 1E-5) {
            return x * scaleX + avRes.offsetDay;
        }

        // Other values are shifted by marginStart: minX 10, scaleX 2, offsetDay 40 and marginStart
        // 8 put x 15 at 10 + 40 + 8 = 58.
        return (x - this.minX) * scaleX + avRes.offsetDay + avRes.marginStart;
    }

    public final float toScreenY(final float y) {
        // Screen y grows downward, so values are subtracted from height. In the origin branch,
        // height 300, totalHeight 30 and scaleY 4 put y 0 at 270.
        if (this.minY == 0f || y < minY && Math.abs(y - minY) > 1E-5) {
            return height - y * scaleY - avRes.totalHeight;
        }

        // With minY 5 and marginEnd 10, y 20 gives 300 - 60 - 30 - 10 = 200.
        return height - (y - this.minY) * scaleY - avRes.totalHeight - avRes.marginEnd;
    }

    public final void setData(final ArrayList<PointF> points, final PaintPair... data) {
        this.points = points;

        // The varargs array is wrapped, so calling without any PaintPair yields an empty list, not
        // null, and no data line is drawn.
        this.series = java.util.Arrays.asList(data);

        float minX = Float.MAX_VALUE;
        // The maxima start at the most negative float, so an all-negative range finds its real
        // maximum.
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        // An empty list leaves the bounds at the float extremes. drawChart draws nothing for an
        // empty list.
        for (PointF p : points) {
            minX = Math.min(p.x, minX);
            maxX = Math.max(p.x, maxX);

            minY = Math.min(p.y, minY);
            maxY = Math.max(p.y, maxY);
        }

        this.minX = minX;
        // A maximum of exactly 0 becomes 1, keeping the origin-based pWidth / maxX from dividing
        // by zero.
        this.maxX = maxX != 0f ? maxX : 1f;
        this.minY = minY;
        this.maxY = maxY != 0f ? maxY : 1f;

        // The scales must track the new bounds. While the view has no size, recalcScale returns
        // early and onSizeChanged repeats the call later.
        recalcScale(this);
        setSthChanged(true);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != 0 && h != 0) {
            recalcScale(this);
        }
    }

    /**
     * Average of the y-values of the points in the given index range.
     *
     * @param x1 First point index (inclusive).
     * @param x2 Last point index (exclusive).
     * @return The average y-value.
     */
    public final float averageY(final int x1, final int x2) {
        // Requires x2 greater than x1, which aggregateY ensures by returning early on equal
        // indices. For y values 4, 5 and 9, the result is 18 / 3 = 6.
        float result = 0;
        for (int x = x1; x < x2; x++) {
            PointF pi = (PointF) points.get(x);
            result += pi.y;
        }

        return result / (x2 - x1);
    }

    public final float aggregateY(final float x1, final float x2,
                                  final AggregateMode aggregateType) {
        // Find index of first point inside given range.
        // This is possibly an expensive method so we loop only once and get both
        // indices at the same time.
        final int size = points.size();
        int xInd0 = -1;
        int xInd1 = -1;
        // Since x1 is not above x2, the first point at or past x2 is also at or past x1. The loop
        // stops with xInd1 on that point and xInd0 at or before it.
        for (int x = 0; x < size; x++) {
            PointF pi = (PointF) points.get(x);
            if (xInd0 == -1 && pi.x >= x1) {
                xInd0 = x;
            }
            if (pi.x >= x2) {
                xInd1 = x;
            }
            if (xInd0 != -1 && xInd1 != -1) {
                break;
            }
        }
        // A window beyond the last point falls back to the whole list minus its last point: for
        // points at x 0 to 9, the window 12 to 16 scans indices 0 to 8.
        if (xInd0 == -1) {
            xInd0 = 0;
        }
        if (xInd1 == -1) {
            xInd1 = size - 1;
        }
        // Matching indices mean no point lies in the window, so the single point's y is returned.
        if (xInd0 == xInd1) {
            return ((PointF) points.get(xInd0)).y;
        }

        float result;
        // ordinal 2 takes the minimum, 3 and 4 the maximum, all others the average
        switch (aggregateType.ordinal()) {
            default:
                result = averageY(xInd0, xInd1);
                break;

            case 3:
            case 4:
                // Starting from the most negative float lets an all-negative range return its
                // real maximum.
                result = -Float.MAX_VALUE;
                // The scan runs up to, but not including, xInd1.
                for (int x = xInd0; x < xInd1; x++) {
                    float yi = ((PointF) points.get(x)).y;
                    if (yi > result) {
                        result = yi;
                    }
                }
                break;

            case 2:
                // The largest float is always replaced by the first y.
                result = Float.MAX_VALUE;
                for (int x = xInd0; x < xInd1; x++) {
                    float yi = ((PointF) points.get(x)).y;
                    if (yi < result) {
                        result = yi;
                    }
                }
                break;
        }

        return result;
    }

    /**
     * Recalculate the scale values using all four edges.
     */
    public static void recalcScale(final AxisView view) {
        final int width = view.getWidth();
        final int height = view.getHeight();

        if (width == 0 || height == 0) return;

        view.height = height;
        // Both side offsets are removed: width 400, offsetDay 40 and offsetNight 20 leave pWidth
        // 340.
        view.pWidth = (int) (view.getWidth() - (view.avRes.offsetDay + view.avRes.offsetNight));
        // labelBaseline and totalHeight are removed, the same space toScreenY keeps below the
        // axis.
        final int pHeight = (int) (view.getHeight() - (view.avRes.labelBaseline + view.avRes.totalHeight));

        // With minX 0 the full pWidth spans 0 to maxX. Otherwise marginStart comes off first: minX
        // 10, maxX 110 and marginStart 8 give 332 / 100 = 3.32.
        view.scaleX = view.minX == 0f ? view.pWidth / view.maxX : (view.pWidth - view.avRes.marginStart) / (view.maxX - view.minX);
        // an empty x-range gives an infinite scale
        if (Float.isInfinite(view.scaleX)) {
            view.scaleX = 1f;
        }
        // Same rule for y, with marginEnd in place of marginStart.
        view.scaleY = view.minY == 0f ? pHeight / view.maxY : (pHeight - view.avRes.marginEnd) / (view.maxY - view.minY);
        // an empty y-range gives an infinite scale
        if (Float.isInfinite(view.scaleY)) {
            view.scaleY = 1f;
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after super.onDraw, so markers appear above anything the base class painted.
        for (final MarkerLabel tp : markers) {
            if (tp.visible) {
                float xPos = toScreenX(tp.offsetX);
                float yPos = toScreenY(tp.offsetY);

                final float labelHeight = tp.height;
                // A marker within one label height of the top takes BOTTOM; any other marker takes
                // TOP.
                final HorizontalAlignment vAlign = yPos <= labelHeight ?
                        HorizontalAlignment.BOTTOM : HorizontalAlignment.TOP;

                final Paint dp = avRes.axisPaint;

                // With offsetDay 40, labelHeight 20 and pWidth 340, xPos up to 60 aligns RIGHT,
                // xPos from 360 aligns LEFT, and anything between aligns CENTER.
                HorizontalAlign hAlign = xPos <= avRes.offsetDay + labelHeight ?
                        HorizontalAlign.RIGHT : xPos >= avRes.offsetDay + pWidth - labelHeight ?
                        HorizontalAlign.LEFT : HorizontalAlign.CENTER;

                final Icon2 labelRenderer = tp.label;
                // The marker's label object is updated in place before each draw to match the
                // current position.
                labelRenderer.horizontalAlign = hAlign;
                labelRenderer.verticalAlign = vAlign;

                LabelRenderer.draw(labelRenderer, canvas, xPos, yPos, 0);

                // A circle of radius smallOffset and a point mark the exact value.
                canvas.drawCircle(xPos, yPos, avRes.smallOffset, dp);
                canvas.drawPoint(xPos, yPos, dp);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        final AxisTouchListener listener = touchListener;
        // Only presses are handled. Whenever a listener is set, each ACTION_DOWN returns true even
        // if the walk stays put; every other event goes to the base class.
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            final float x = event.getX();
            final float y = event.getY();

            // convert the touched screen position into chart values
            final float valueX = minX == 0f ? (x - avRes.offsetDay) / scaleX
                    : minX + (x - avRes.offsetDay - avRes.marginStart) / scaleX;
            // Measures the touch from the bottom edge, undoing toScreenY's subtraction from
            // height.
            final float dy = height - y;
            final float valueY = minY == 0f ? (dy - avRes.totalHeight) / scaleY
                    : (dy - avRes.totalHeight - avRes.marginEnd) / scaleY + minY;
            final PointF valuePoint = new PointF(valueX, valueY);

            // The listener must be a TrackWalkChartListener whose fragment is a TrackWalkFragment.
            final TrackWalkChartListener walkListener = (TrackWalkChartListener) listener;
            final TrackWalkFragment fragment = (TrackWalkFragment) walkListener.fragment;
            // With chart touch disabled, no context or no trackInterpolator, the press is consumed
            // and nothing moves.
            if (fragment.chartTouchEnabled) {
                final float touchedX = valuePoint.x;
                final WalkPosition walkPosition = fragment.walkPosition;
                final Context context = fragment.getContext();
                if (context != null) {
                    final TrackInterpolator interpolator = fragment.trackInterpolator;
                    if (interpolator != null) {
                        // The position is flagged as set by the user, and the automatic walk is
                        // stopped before the position changes.
                        fragment.userPositioned = true;
                        fragment.stopAutoWalk();
                        // The touched x-value is the distance along the track, used both for
                        // interpolation and for the shown distance text.
                        final double distance = touchedX;
                        // interpolate fills walkPosition, whose time and point are read by every
                        // step below.
                        interpolator.interpolate(distance, walkPosition);
                        final long time = walkPosition.time;
                        final TextView tvWalkTime = fragment.tvWalkTime;
                        final DateUtils dateUtils = fragment.dateUtils;
                        tvWalkTime.setText(dateUtils.formatTime(time));
                        final PositionOverlay overlay = fragment.positionOverlay;
                        if (overlay != null) {
                            // The overlay copies the new point, which the centring step below
                            // reads back.
                            overlay.position.set(walkPosition.point);
                        }
                        fragment.showPositionInfo(walkPosition,
                                UnitFormats.formatDistance(distance, false, fragment.unitSystem).format(context, TextSize.NORMAL));
                        final TileMapPreviewFragment mapFrag = fragment.mapFrag;
                        final ScreenTileMapView2 mapView = mapFrag.getMapView();
                        final PositionOverlay centerOverlay = fragment.positionOverlay;
                        // The map recentres only if the overlay exists and either follows the
                        // position or has not been moved. The map is redrawn either way.
                        if (centerOverlay != null && (centerOverlay.followPosition || !centerOverlay.mapMoved)) {
                            mapView.setMapCenter(centerOverlay.position);
                        }
                        mapView.postInvalidate();
                        fragment.updateChartMarker(touchedX, walkPosition);
                        final WalkTrack track = fragment.track;
                        // Without a track the seekbar keeps its value, and the press is still
                        // consumed by the return below.
                        if (track != null) {
                            // Progress is in seconds since the track started: a time 90000 ms
                            // after startTime gives 90.
                            final int progress = MathUtils.roundToInt((time - track.startTime) / 1000.0);
                            final ProgressBar seekbarWalk = fragment.seekbarWalk;
                            seekbarWalk.setProgress(progress, true);
                            return true;
                        }
                    }
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Places a dashSize tick below the axis at value 0 and centres the formatted value beneath it,
     * one text size plus the tick and dashSpacing down.
     */
    public final void drawXLabel(final Canvas canvas, final float x) {
        final String sX = xLabelProvider.format(x);

        final float cy = toScreenY(0f);
        float cx = toScreenX(x);
        canvas.drawLine(
                cx, cy,
                cx, cy + avRes.dashSize,
                avRes.axisPaint
        );

        final float textY = cy + avRes.labelPaint.getTextSize() + avRes.dashSize + avRes.dashSpacing;
        // drawYLabel shares labelPaint, so each method sets its alignment right before drawing
        // text.
        avRes.labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(sX, cx, textY, avRes.labelPaint);
    }

    /**
     * Places a dashSize tick left of the axis at x 0 and right-aligns the value dashGap further
     * left.
     */
    public final void drawYLabel(final Canvas canvas, final float y) {
        final String sY = yLabelProvider.format(y);

        final float cy = toScreenY(y);
        final float cx = toScreenX(0f);
        canvas.drawLine(cx - avRes.dashSize, cy, cx, cy, avRes.axisPaint);
        // A third of the text size lowers the baseline so the text sits roughly centred on the
        // tick.
        final float textY = cy + avRes.labelPaint.getTextSize() / 3f;

        avRes.labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(sY, cx - avRes.dashSize - avRes.dashGap, textY, avRes.labelPaint);
    }

    @Override
    public final void drawChart(final Canvas canvas) {
        // Nothing is drawn, not even the axes, until there is at least one point.
        if (!points.isEmpty()) {
            final int size = points.size();
            final int step = stepEnabled ? 1 : 0;

            // Series lines use their own paints. Without a series list, a single line uses
            // strokePaint.
            if (series != null) {
                // Fewer than two points draw no line, though the axes below still appear.
                if (size >= 2) {
                    // With fewer points than plot pixels, each point joins the next directly, once
                    // per series.
                    if (size < pWidth) {
                        int steps = series.size();
                        if (steps > 0) {
                            for (int i = 0; i < steps; i++) {
                                PaintPair pp = series.get(i);

                                PointF pi = (PointF) points.get(0);
                                float x0 = toScreenX(pi.x);
                                float y0 = toScreenY(pi.y);

                                for (int x = step; x < size; x += step) {
                                    // An IndexOutOfBoundsException ends the line at the last point
                                    // reached rather than aborting the draw.
                                    try {
                                        pi = (PointF) points.get(x);
                                        float x1 = toScreenX(pi.x);
                                        float y1 = toScreenY(pi.y);
                                        canvas.drawLine(x0, y0, x1, y1, pp.getPaint());
                                        x0 = x1;
                                        y0 = y1;
                                    } catch (IndexOutOfBoundsException ignore) {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // There are several x-values per pixel. Calculate the lines differently to avoid
                        // drawing too many elements or the need for re-scaling things.
                        int steps = series.size();
                        if (steps > 0) {
                            // step2 is one pixel's width in chart units. Example: an x range of
                            // 1000 over pWidth 250 gives 4 units per column.
                            final float step2 = (maxX - minX) / pWidth;
                            for (int i = 0; i < steps; i++) {
                                PaintPair pp = series.get(i);
                                // The style picks minimum, maximum or average for each pixel
                                // column.
                                AggregateMode aggregateType = pp.getStyle();

                                // The first sample spans half a column around minX. Each later one
                                // spans from half a column before x to one column after: with
                                // step2 4, x 104 covers 102 to 108.
                                final float dist2 = step2 * 0.5f;
                                float x0 = toScreenX(minX);
                                float y0 = toScreenY(aggregateY(minX - dist2, minX + dist2, aggregateType));
                                // One segment per column, stopping before maxX. Each aggregateY
                                // call walks the point list from the start.
                                for (float x = minX + step2; x < maxX; x += step2) {
                                    float x1 = toScreenX(x);
                                    float y1 = toScreenY(aggregateY(x - dist2, x + step2, aggregateType));
                                    canvas.drawLine(x0, y0, x1, y1, pp.getPaint());
                                    x0 = x1;
                                    y0 = y1;
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached only while series is null, which setData never leaves it.
                if (size >= 2) {
                    PointF pi = (PointF) points.get(0);
                    float x0 = toScreenX(pi.x);
                    float y0 = toScreenY(pi.y);
                    for (int x = step; x < size; x += step) {
                        try {
                            pi = (PointF) points.get(x);
                            float x1 = toScreenX(pi.x);
                            float y1 = toScreenY(pi.y);
                            canvas.drawLine(x0, y0, x1, y1, avRes.strokePaint);
                            x0 = x1;
                            y0 = y1;
                        } catch (IndexOutOfBoundsException ignore) {
                            break;
                        }
                    }
                }
            }

            // Screen positions of the origin and both bounds, reused by the axes, borders and grid
            // below.
            final float cX = toScreenX(0);
            final float x0 = toScreenX(this.minX);
            final float xMax = toScreenX(maxX);
            final float cY = toScreenY(0);
            final float y0 = toScreenY(this.minY);
            final float yMax = toScreenY(maxY);

            // At minY 0 the y axis starts at the origin. Otherwise the part below minY and a line
            // across at minY are drawn through avRes.drawLine, while the value range uses
            // axisPaint.
            if (this.minY == 0) {
                // draw the normal Y-axis
                canvas.drawLine(
                        cX, cY,
                        cX, yMax,
                        avRes.axisPaint
                );
            } else {
                // segment from the origin up to minY
                avRes.drawLine(canvas, cX, cY, cX, y0);

                // axis line over the value range
                canvas.drawLine(cX, y0, cX, yMax, avRes.axisPaint);

                // horizontal line at minY
                avRes.drawLine(canvas, cX, y0, xMax, y0);
            }

            if (drawYLabels) {
                // Only the bounds get y labels here; other values come from yAxisExtraLabels.
                drawYLabel(canvas, this.minY);
                drawYLabel(canvas, this.maxY);
            }

            // Mirrors the y axis: the part before minX and a vertical line at minX are drawn
            // through avRes.drawLine.
            if (this.minX == 0) {
                // draw the X-axis (along Y=0)
                canvas.drawLine(
                        toScreenX(0),
                        cY,
                        xMax,
                        cY,
                        avRes.axisPaint
                );
            } else {
                // segment from the origin to minX
                avRes.drawLine(canvas, cX, cY, x0, cY);

                // axis line over the value range
                canvas.drawLine(x0, cY, xMax, cY, avRes.axisPaint);

                // vertical line at minX
                avRes.drawLine(canvas, x0, cY, x0, yMax);
            }

            if (drawXLabels) {
                // The minX label is left out whenever minY is negative.
                if (this.minY >= 0) {
                    drawXLabel(canvas, this.minX);
                }
                drawXLabel(canvas, this.maxX);
            }

            /* draw the top and right border */
            if (drawRightAxis) {
                if (this.maxY > 0 && drawYLabels) {
                    avRes.drawLine(canvas, cX, yMax, xMax, yMax);
                }
                avRes.drawLine(canvas, xMax, cY, xMax, yMax);
            }

            final int xel_size = xAxisExtraLabels.size();
            // The first extra label is always drawn, so this start value never decides anything.
            float lastTsX = 0f;
            for (int i = 0; i < xel_size; i++) {
                float xi = xAxisExtraLabels.get(i);
                float tsX = toScreenX(xi);
                // Every extra label after the first is drawn only if its screen position is more
                // than one text height from the last drawn extra label.
                if (i == 0 || Math.abs(lastTsX - tsX) > avRes.labelPaint.getTextSize()) {
                    drawXLabel(canvas, xi);
                    avRes.drawLine(canvas, tsX, cY, tsX, yMax);
                    lastTsX = tsX;
                }
            }

            final int yel_size = yAxisExtraLabels.size();
            float lastTsY = 0f;
            for (int i = 0; i < yel_size; i++) {
                float yi = yAxisExtraLabels.get(i);
                float tsY = toScreenY(yi);
                // As for x, a y extra label within one text size of the last drawn one is skipped.
                if (i == 0 || Math.abs(lastTsY - tsY) > avRes.labelPaint.getTextSize()) {
                    drawYLabel(canvas, yi);
                    avRes.drawLine(canvas, cX, tsY, xMax, tsY);
                    lastTsY = tsY;
                }
            }

            if (viewLabel != null) {
                // The title is placed at the view's horizontal middle, with its baseline two
                // labelBaselines plus one text size below the top.
                final float cx = getWidth() / 2f;
                final float cy = avRes.labelBaseline * 2f + avRes.textPaint.getTextSize();
                canvas.drawText(viewLabel, cx, cy, avRes.textPaint);
            }
        }
    }

    /**
     * Get the background color.
     *
     * @return The background color.
     */
    @Override
    public int getBgColor() {
        return avRes.overrideColor;
    }
}
