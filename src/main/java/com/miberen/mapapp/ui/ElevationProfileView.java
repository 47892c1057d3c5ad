/*
 * Draws an elevation profile chart from a list of CoordinatePair points, treating coordinateY as
 * distance along the track and coordinateX as elevation, and maps them to pixels through xToScreen
 * and yToScreen using the viewport's scale factors and chartStyle's margins. setDataSet, or
 * loadData for the built-in sample list, installs the data and passes the distance and elevation
 * range to the viewport; onSizeChanged gives the viewport the plotting area. onDraw shows a "[no
 * data]" text until a profile with elevation data is present, then draws segment borders, markers
 * and distance labels. drawChart draws the profile and axes, rebuilding its cached paths only
 * while viewport.needsRedraw is set. The label methods share lastLabelY, lastLabelBounds and
 * textLabelDrawn to skip overlapping labels, so these fields are reset at the start of each pass.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CoroutineLauncher;
import unnamed.CoordinatePair;
import unnamed.BaseChartView;
import unnamed.ElevationListener;
import unnamed.ElevationProfile;
import unnamed.CoroutineScopes;
import unnamed.PhotoLinker;
import unnamed.HorizontalAlignment;
import unnamed.HorizontalAlign;
import unnamed.MarkerLabel;
import unnamed.AxisRenderer;
import unnamed.PaintFactory;
import unnamed.DispatcherHolder;
import unnamed.ElevationScaler;
import unnamed.ConcatHelpers;
import unnamed.CoroutineTask;
import unnamed.ViewClickListener;
import unnamed.LabelRenderer;
import unnamed.Lists3;
import unnamed.CompassAngleState;
import unnamed.CompassFormat;
import unnamed.Icon2;
import unnamed.TextSize;
import unnamed.GeoPoint4;

/**
 * View for elevation profiles.
 */
public final class ElevationProfileView extends BaseChartView implements ViewClickListener {
    /**
     * Values for drawMethod: METHOD_PATH draws a filled area with an outline, and METHOD_POINTS
     * draws one circle per point.
     */
    private static final int METHOD_PATH = 0;
    private static final int METHOD_POINTS = 1;

    /**
     * Starts at 0, which is METHOD_PATH.
     */
    public int drawMethod;
    /**
     * The full view height, set only by onSizeChanged for a non-zero size. yToScreen measures
     * upward from it, so it is 0 before the first layout.
     */
    public float viewHeight;
    public double lastValue;

    /**
     * Besides the profile fill, this paint is used for the circles in points mode and for the
     * edit-mode diagonal.
     */
    public final Paint fillPaint;
    public final Paint strokePaint;

    /**
     * Both paths are cached between frames and rebuilt in drawChart only while
     * viewport.needsRedraw is set.
     */
    public final Path fillPath;
    public final Path strokePath;

    /**
     * Supplies the offsets and margins used for screen mapping, as well as the axis, label and
     * text paints.
     */
    public final AxisRenderer chartStyle;

    /**
     * The list that loadData reads. It is set here only in edit mode, and while it is non-null
     * every non-zero resize loads it again.
     */
    public List sampleData;

    /**
     * onDraw draws the chart only when this is non-null and its hasElevationData is set.
     */
    public ElevationProfile elevationDataSet;
    /**
     * Taken from dataSet.points in setDataSet. Its elements are cast to CoordinatePair.
     */
    public ArrayList points;

    /**
     * Set by setDataSet and never cleared here; onDraw returns before drawing the chart until it
     * is true.
     */
    public boolean dataReady;
    public boolean dataSetReady;
    public ElevationListener dataSetListener;

    /**
     * Stored and exposed through accessors only; the defaults are true and 100.
     */
    public boolean autoAdjustXYScale;
    public double xyScaleMax;
    /**
     * Holds the x and y scale factors, the distance and elevation ranges, the plot size, and the
     * needsRedraw flag that controls when paths are rebuilt.
     */
    public final ElevationScaler viewport;
    public final float pointRadius;

    public final ArrayList markers;
    /**
     * lastLabelY is the screen y of the last left-side label drawn; drawYLabel skips any label
     * within one text height of it.
     */
    public MarkerLabel lastMarker;
    public float lastLabelY;
    /**
     * labelBounds is scratch space for measuring a bottom label. lastLabelBounds keeps the last
     * drawn one, and it is valid only while textLabelDrawn is set in the current pass.
     */
    public final Rect labelBounds;
    public final Rect lastLabelBounds;
    public boolean textLabelDrawn;

    /**
     * The "###.##" pattern keeps at most two decimals, and the separator is dropped for whole
     * numbers, so 2.5 gives "2.5" and 3.0 gives "3".
     */
    public final DecimalFormat xyScaleFormat;
    /**
     * Reused by every CompassFormat.formatDistance call instead of creating a new one per label.
     */
    public final CompassAngleState unitFormatter;

    /**
     * Added only to the numbers the bottom labels show, never to positions, so the plot still
     * starts at distance 0 while its labels can read from an earlier starting distance.
     */
    public float xStartOffset;

    public ElevationProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint p;

        p = new Paint();
        p.setAntiAlias(true);
        p.setColor(-865704244);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint = p;

        p = new Paint();
        p.setAntiAlias(true);
        p.setColor(-13421620);
        p.setStyle(Paint.Style.STROKE);
        Resources res = getResources();
        p.setStrokeWidth(res.getDimension(R.dimen.dp2));
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap .ROUND);
        strokePaint = p;

        p = PaintFactory.createPaint(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(-2008791894);

        fillPath = new Path();
        strokePath = new Path();

        chartStyle = new AxisRenderer(context, attrs);

        // The scaler receives this view itself.
        viewport = new ElevationScaler(this);

        markers = new ArrayList();

        lastLabelBounds = new Rect();
        // Replaced by negative infinity at the start of each drawChart pass, so the first left
        // label of a frame is always drawn.
        lastLabelY = Float.MIN_VALUE;
        lastValue = Double.MIN_VALUE;

        xyScaleMax = 100;
        autoAdjustXYScale = true;

        xyScaleFormat = new DecimalFormat("###.##");

        unitFormatter = new CompassAngleState(null, null);

        labelBounds = new Rect();

        setBackgroundColor(Color.TRANSPARENT);

        pointRadius = res.getDimension(R.dimen.dip1);

        xyScaleFormat.setDecimalSeparatorAlwaysShown(false);

        // In layout previews, six sample points are loaded so a chart appears without real data.
        if (isInEditMode()) {
            sampleData = Lists3.listOf(new GeoPoint4[]{
                    new GeoPoint4(50.0, 7.0, 80),
                    new GeoPoint4(50.1, 7.1, 91),
                    new GeoPoint4(50.2, 7.1, 123),
                    new GeoPoint4(50.2, 7.2, 111),
                    new GeoPoint4(50.25, 7.25, 98),
                    new GeoPoint4(50.3, 7.28, 132),});
            loadData(null);
        }
    }

    /**
     * Sets how the profile is drawn (filled path or single points).
     *
     * @param method the draw method.
     */
    private void setDrawMethod(int method) {
        // Setting needsRedraw makes the next drawChart rebuild the cached paths in the new style.
        this.drawMethod = method;
        viewport.needsRedraw = true;
        setSthChanged(true);
    }

    /**
     * Draws the profile in the selected style, then both vertical axes, the top and bottom lines,
     * and the maximum and minimum elevation labels.
     */
    @Override
    public final void drawChart(Canvas canvas) {
        float maxX = xToScreen(viewport.totalDistance);

        switch (drawMethod) {
            case METHOD_PATH:
                if (viewport.needsRedraw) {
                    fillPath.reset();
                    strokePath.reset();

                    // With fewer than two points, both paths stay empty after the reset.
                    int size = points != null ? points.size() : 0;
                    if (size > 1) {
                        // startIdx is one before the first point past distance 0, so the line
                        // begins at or left of the axis and is clipped there. For distances -5,
                        // -1, 3, 8, the first positive one is index 2, so startIdx is 1. If none
                        // is positive, it stays 0.
                        int startIdx = 0;
                        for (int i = 1; i < size; i++) {
                            CoordinatePair pts = (CoordinatePair) points.get(i);
                            if (pts.coordinateY > 0.0) {
                                startIdx = i - 1;
                                break;
                            }
                        }
                        // endIdx is the first point beyond totalDistance, so the line reaches past
                        // the right edge before clipping; otherwise it is the last point. With
                        // totalDistance 6 in the example above, endIdx is 3.
                        int endIdx = size - 1;
                        for (int i = startIdx; i < size; i++) {
                            CoordinatePair pts = (CoordinatePair) points.get(i);
                            if (pts.coordinateY > viewport.totalDistance) {
                                endIdx = i;
                                break;
                            }
                        }
                        // The fill starts at the left axis on the baseline of baseElevation.
                        float bottom = yToScreen(viewport.baseElevation);
                        float privateLeft = chartStyle.offsetDay;
                        fillPath.moveTo(privateLeft, bottom);

                        // After the loop, x holds the last point's screen x, so the fill drops
                        // back to the baseline there before closing.
                        float x = 0f;
                        if (startIdx <= endIdx) {
                            // The range is inclusive of endIdx. The stroke moves to the first
                            // point so that no line is drawn from the origin.
                            for (int i = startIdx; true; i++) {
                                CoordinatePair pts = (CoordinatePair) points.get(i);
                                x = xToScreen((float) pts.coordinateY);
                                float y = yToScreen((float) pts.coordinateX);

                                fillPath.lineTo(x, y);

                                if (i == startIdx) {
                                    strokePath.moveTo(x, y);
                                } else {
                                    strokePath.lineTo(x, y);
                                }
                                if (i == endIdx) {
                                    break;
                                }
                            }
                        }
                        fillPath.lineTo(x, bottom);
                        fillPath.close();
                    }

                    // Clearing the flag lets later frames reuse the paths until something sets it
                    // again.
                    viewport.needsRedraw = false;
                }

                // Clips to the plot area, from offsetDay to maxX and from marginStart down to the
                // height minus totalHeight. The restore in finally keeps the clip from affecting
                // the axes drawn afterwards.
                int count = canvas.save();
                try {
                    canvas.clipRect(chartStyle.offsetDay, chartStyle.marginStart, maxX, canvas.getHeight() - chartStyle.totalHeight);
                    if (chartStyle.drawFill) canvas.drawPath(fillPath, fillPaint);
                    canvas.drawPath(strokePath, strokePaint);
                } finally {
                    canvas.restoreToCount(count);
                }
                break;
            // Points mode draws one circle of pointRadius per point on every frame, without
            // caching or clipping.
            case METHOD_POINTS:
                ArrayList points = this.points;
                points.getClass();
                Iterator it = points.iterator();
                it.getClass();
                while (it.hasNext()) {
                    Object item = it.next();
                    item.getClass();
                    CoordinatePair o = (CoordinatePair) item;
                    canvas.drawCircle(xToScreen(o.coordinateY), yToScreen(o.coordinateX), pointRadius, fillPaint);
                }
                break;
        }

        // draw axes
        float yStart = chartStyle.offsetDay;
        Paint axisPaint = chartStyle.axisPaint;

        maxX = xToScreen(viewport.totalDistance);
        yToScreen(0.0);
        float maxY = yToScreen(viewport.baseElevation);
        float maxValueY = yToScreen(viewport.maxElevation);
        // Both vertical axes run from the baseElevation baseline up to maxElevation.
        canvas.drawLine(yStart, maxY, yStart, maxValueY, axisPaint);
        canvas.drawLine(maxX, maxY, maxX, maxValueY, axisPaint);

        lastLabelY = Float.NEGATIVE_INFINITY;
        // The maximum label is drawn first, so the minimum label is skipped when it falls within
        // one text height of it.
        drawYLabel(canvas, viewport.maxElevation);
        drawYLabel(canvas, viewport.minElevation);

        chartStyle.drawLine(canvas, yStart, maxValueY, maxX, maxValueY);

        // The top line uses chartStyle's own line drawing, while the bottom baseline uses
        // axisPaint.
        canvas.drawLine(yStart, maxY, maxX, maxY, axisPaint);
    }

    /**
     * Copies the profile of the clicked view, which is cast to ElevationProfileView, into this
     * chart without a listener.
     */
    @Override
    public final void onViewClick(View v) {
        ElevationProfile elevationProfile = ((ElevationProfileView)v).elevationDataSet;
        elevationProfile.getClass();
        setDataSet(elevationProfile, null);
    }

    /**
     * Draw bottom labels.
     *
     * @param canvas canvas.
     * @param value  marker value.
     */
    public final void drawXLabel(Canvas canvas, double value) {
        // The label shows value plus xStartOffset formatted as a distance, while its position uses
        // value alone.
        CompassAngleState distValue = CompassFormat.formatDistance(value + xStartOffset, true, unitFormatter);
        Context ctx = getContext();
        ctx.getClass();
        String text = distValue.format(ctx, TextSize.NORMAL);
        // Despite its name, y holds the label's horizontal screen position, and xStart below is
        // the baseline's vertical position.
        float y = xToScreen(value);

        float xStart = yToScreen(viewport.baseElevation);

        Paint labelPaint = chartStyle.labelPaint;
        float dashSize = chartStyle.dashSize;

        // Draws a tick of dashSize pointing down from the baseline.
        canvas.drawLine(y, xStart, y, xStart + dashSize, chartStyle.axisPaint);

        // The text baseline sits below the tick by dashSpacing plus one text size.
        float yValue = xStart + labelPaint.getTextSize() + dashSize + chartStyle.dashSpacing;

        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The measured text is moved to be centered on the label position, so it can be kept
        // inside the view and checked against the previous label.
        Rect bounds = labelBounds;
        labelPaint.getTextBounds(text, 0, text.length(), bounds);
        bounds.offsetTo((int) y - bounds.centerX(), (int) ((xStart - bounds.exactCenterY()) + dashSize + chartStyle.dashSpacing));

        // Labels that would leave the view are moved in; for example, a left edge at -12 moves the
        // text 12 px to the right.
        if (bounds.left < 0) {
            int adjustLeft = -bounds.left;

            y += adjustLeft;
            bounds.offset(adjustLeft, 0);
        } else if (bounds.right > getWidth()) {
            int adjustRight = bounds.right - getWidth();

            y -= adjustRight;
            bounds.offset(-adjustRight, 0);
        }

        Rect lastBounds = lastLabelBounds;
        // A label that overlaps the last drawn one is dropped. onDraw draws the distance 0 label
        // first, so that label takes priority.
        if (textLabelDrawn && Rect.intersects(lastBounds, bounds)) {
            return;
        }

        canvas.drawText(text, y, yValue, labelPaint);
        lastBounds.set(bounds);
        textLabelDrawn = true;
    }

    /**
     * Draw vertical (left side) labels.
     *
     * @param canvas canvas.
     */
    public final void drawYLabel(Canvas canvas, double maxElevation) {
        // Left-side labels are drawn only when chartStyle.isDayNight is set.
        if (!chartStyle.isDayNight) return;

        float y = yToScreen(maxElevation);
        // For example, with a text size of 30 and a previous label at 100, a label at 120 is
        // skipped.
        if (Math.abs(y - lastLabelY) < chartStyle.labelPaint.getTextSize()) return;

        CompassAngleState distValue = CompassFormat.formatDistance(maxElevation, false, unitFormatter);
        Context ctx = getContext();
        ctx.getClass();
        String text = distValue.format(ctx, TextSize.NORMAL);

        float xStop = chartStyle.offsetDay;

        Paint axisPaint = chartStyle.axisPaint;
        float dashSize = chartStyle.dashSize;
        Paint labelPaint = chartStyle.labelPaint;

        // The tick points left from the axis at offsetDay.
        canvas.drawLine(xStop - dashSize, y, xStop, y, axisPaint);

        // Moving the baseline down a third of the text size places the text roughly level with the
        // tick.
        float yValue = y + labelPaint.getTextSize() / 3;

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        // The text is right-aligned so that it ends dashGap to the left of the tick.
        canvas.drawText(text, (xStop - dashSize) - chartStyle.dashGap, yValue, labelPaint);
        lastLabelY = y;
    }

    /**
     * sampleData must be non-null, or getClass throws. The task runs in a scope on the main
     * dispatcher and fills a new profile, and elevationDataSet points at that profile at once, so
     * until it reports elevation data onDraw shows the no-data text.
     */
    public final void loadData(ElevationListener l) {
        ElevationProfile dataSet = new ElevationProfile();
        List list = sampleData;
        list.getClass();
        PhotoLinker callback = new PhotoLinker(this, l, (byte) 9);

        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new CoroutineTask(dataSet, callback, list, null, (byte) 15), 3);

        elevationDataSet = dataSet;
    }

    public final void setDataSet(ElevationProfile dataSet, ElevationListener listener) {
        // dataSetReady is cleared, and dataReady is set only after the viewport has received the
        // distance and elevation range.
        this.elevationDataSet = dataSet;
        this.points = dataSet.points;
        dataSetListener = listener;
        this.dataSetReady = false;
        double minElevation = dataSet.minElevation;
        double maxElevation = dataSet.maxElevation;
        double totalDistance = dataSet.totalDistance;
        viewport.setData(totalDistance, minElevation, maxElevation);

        dataReady = true;
    }

    /**
     * For example, with xScale 0.05, offsetDay 40 and a value of 1000, the result is 90.
     */
    public final float xToScreen(double value) {
        return (float) (((value - 0.0) * viewport.xScale) + chartStyle.offsetDay);
    }

    public final boolean getAutoAdjustXYScale() {
        return autoAdjustXYScale;
    }

    public final AxisRenderer getAvRes$mapapp() {
        return this.chartStyle;
    }

    @Override
    public int getBgColor() {
        return chartStyle.overrideColor;
    }

    public final ElevationProfile getElevationDataSet() {
        return elevationDataSet;
    }

    public final ElevationScaler getVc() {
        return viewport;
    }

    public final float getXStartOffset() {
        return xStartOffset;
    }

    public final double getXyScale() {
        return viewport.xyScale;
    }

    public final double getXyScaleMax() {
        return xyScaleMax;
    }

    public final String getXyScaleString() {
        // For example, an xyScale of 12.5 gives "x:y = 1:12.5".
        return ConcatHelpers.concatStrings("x:y = 1:", xyScaleFormat.format(getXyScale()));
    }

    public final float yToScreen(double value) {
        double ret;

        // When minElevation is non-zero and value is not more than 1e-5 below it, elevation is
        // measured from minElevation and marginEnd is also subtracted; otherwise it is measured
        // from zero. With viewHeight 400, yScale 2, min 100, totalHeight 50 and marginEnd 10, a
        // value of 150 gives 240, and a value of 50 gives 250.
        if (viewport.minElevation != 0.0 && (!(value < viewport.minElevation) || !(Math.abs(value - viewport.minElevation) > 1.0E-5))) {
            ret = this.viewHeight - viewport.yScale * (value - viewport.minElevation) - chartStyle.totalHeight - chartStyle.marginEnd;
        } else {
            ret = this.viewHeight - viewport.yScale * value - chartStyle.totalHeight;
        }

        return (float) ret;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            canvas.drawLine(0, getHeight(), getWidth(), 0, fillPaint);
        }

        ElevationProfile ds = elevationDataSet;
        // The no-data text is drawn at the view center with chartStyle.textPaint, and drawing
        // stops there.
        if (ds == null || !ds.hasElevationData) {
            String noData = getContext().getString(R.string.no_data);
            String noDataText = ConcatHelpers.concat3("[", noData, "]");
            canvas.drawText(noDataText, ((float) getWidth() / 2), ((float) getHeight() / 2), chartStyle.textPaint);
            return;
        }

        if (!dataReady) {
            return;
        }

        super.onDraw(canvas);

        // draw segment borders
        ElevationProfile dataSet = elevationDataSet;
        // Each segment value is used as a distance. Its border runs from elevation 0 up to the
        // value viewport.xStep, both mapped through yToScreen.
        if (dataSet != null && !dataSet.segments.isEmpty()) {
            float yStart = yToScreen(0.0);
            float yEnd = yToScreen(viewport.xStep);

            dataSet = elevationDataSet;
            dataSet.getClass();

            Iterator it = dataSet.segments.iterator();
            it.getClass();

            while (it.hasNext()) {
                Object item = it.next();
                item.getClass();
                double value = ((Number) item).doubleValue();
                final float x = xToScreen(value);
                chartStyle.drawLine(canvas, x, yStart, x, yEnd);
            }
        }

        // Draw marker labels
        float xValue;

        // Clearing the flag makes the first bottom label of this pass always draw.
        textLabelDrawn = false;
        drawXLabel(canvas, 0.0);

        if (!markers.isEmpty()) {
            ArrayList markers = this.markers;
            float privateRight = xToScreen(viewport.totalDistance);
            xValue = chartStyle.offsetDay;
            Paint strokePaint = chartStyle.axisPaint;
            markers.getClass();

            Iterator it = markers.iterator();
            it.getClass();

            while (it.hasNext()) {
                Object item = it.next();
                item.getClass();
                MarkerLabel marker = (MarkerLabel) item;
                if (marker.visible) {
                    float x = xToScreen(marker.offsetX);
                    float y = yToScreen(marker.offsetY);
                    float markerYValue = marker.height;

                    HorizontalAlignment markerAlignY;
                    // BOTTOM is chosen when the marker's screen y is no more than marker.height
                    // from the top of the view, and TOP otherwise.
                    if (y <= markerYValue) {
                        markerAlignY = HorizontalAlignment.BOTTOM;
                    } else {
                        markerAlignY = HorizontalAlignment.TOP;
                    }

                    HorizontalAlign markerAlignX;
                    // RIGHT is chosen within marker.height of the left axis, LEFT within
                    // marker.height of the plot's right edge, and CENTER elsewhere.
                    if (x <= chartStyle.offsetDay + marker.height) {
                        markerAlignX = HorizontalAlign.RIGHT;
                    } else if (x >= chartStyle.offsetDay + viewport.width - marker.height) {
                        markerAlignX = HorizontalAlign.LEFT;
                    } else {
                        markerAlignX = HorizontalAlign.CENTER;
                    }

                    Icon2 labelRenderer = marker.label;
                    labelRenderer.horizontalAlign = markerAlignX;
                    labelRenderer.verticalAlign = markerAlignY;
                    LabelRenderer.draw(labelRenderer, canvas, x, y, 8);

                    // A ring of smallOffset radius is drawn with a dot at its center.
                    canvas.drawCircle(x, y, chartStyle.smallOffset, strokePaint);
                    canvas.drawPoint(x, y, strokePaint);

                    // Guide lines go down to the baseline and across to both axes, leaving a gap
                    // of smallOffset around the ring.
                    float yValue = yToScreen(viewport.baseElevation);
                    chartStyle.drawLine(canvas, x, y - chartStyle.smallOffset, x, yValue);

                    chartStyle.drawLine(canvas, xValue, y, x - chartStyle.smallOffset, y);
                    chartStyle.drawLine(canvas, x + chartStyle.smallOffset, y, privateRight, y);

                    drawXLabel(canvas, marker.offsetX);
                }
            }
        }

        // The total-distance label is drawn last, so it is dropped if it overlaps an earlier
        // label.
        drawXLabel(canvas, viewport.totalDistance);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are ignored, which keeps the last valid plot size.
        if (w != 0 && h != 0) {
            viewHeight = h;

            // For example, a width of 1080 with offsets of 120 and 40 gives a plot width of 920.
            int privateWidth = (int) ((float) w - chartStyle.offsetDay - chartStyle.offsetNight);
            int privateHeight = (int) (viewHeight - chartStyle.totalHeight - chartStyle.marginStart);

            viewport.width = privateWidth;
            viewport.height = privateHeight;
            // The viewport recomputes its scales from the new plot size before any sample data is
            // loaded again.
            viewport.hasDistance = true;
            viewport.recalculate();

            if (this.sampleData != null) {
                this.loadData(this.dataSetListener);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getActionMasked();
        return super.onTouchEvent(event);
    }

    public final void setAutoAdjustXYScale(boolean autoAdjust) {
        autoAdjustXYScale = autoAdjust;
    }

    public final void setXStartOffset(float offset) {
        xStartOffset = offset;
    }

    public final void setXyScaleMax(double value) {
        xyScaleMax = value;
    }
}
