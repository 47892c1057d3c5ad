/*
 * Draws an hourly forecast chart with one slot of itemWidth per hour. Each slot holds a rain bar,
 * a time label, and either a weather icon or a wind arrow, and a line with a shaded area traces
 * either temperature or wind speed. setHourlyData stores the hours, computes the min and max of
 * temperature and wind speed used for vertical scaling, and requests layout because the measured
 * width grows with the hour count. onDraw rebuilds both paths on every call and draws the area,
 * then bars with labels and icons, then the line, then the value labels. setShowWind switches icon
 * mode and line mode together.
 */
package com.miberen.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import kotlin.collections.ArraysKt;

import unnamed.ChartType;
import unnamed.CompassAngleState;
import unnamed.CompassFormat;
import unnamed.IconType;
import unnamed.PaintFactory;
import unnamed.Unreachable;
import unnamed.WeatherIcons;

public final class WeatherDataChartView extends View {
    /**
     * Width of one hourly slot. The view is this many pixels times the hour count wide, and slot i
     * is centred at xForIndex(i).
     */
    public final float itemWidth;
    public Hourly[] hourlyData;
    /**
     * The four ranges are set by setHourlyData; yForTemp and yForWind scale values between each
     * min and max.
     */
    public double minTemp;
    public double maxTemp;
    public double minWind;
    public double maxWind;

    public boolean showWind;
    @NonNull
    public IconType iconType = IconType.Weather;

    @NonNull
    public ChartType lineChartType = ChartType.Temperature;

    public final float chartHeight;
    public final float iconSize;
    public final int iconHalfWidth;
    public final float halfItemWidth;
    public final float bottomOffset;
    public final float labelOffset;
    public final float labelGap;
    public final float plotHeight;

    public final Paint linePaint;
    public final Paint areaPaint;
    public final Paint tempLabelPaint;
    public final Paint rainPaint;
    public final Paint timeLabelPaint;

    public final Path linePath;
    public final Path areaPath;
    public final SimpleDateFormat timeFormat;
    public final Rect iconRect;

    public final DecimalFormat tempFormat;

    public final CompassAngleState windUnits;

    public final Path windArrowPath;
    public final Path windArrowPathAlt;
    public final Paint windPaint;

    /**
     * Two pairs of arrow colours: the darker pair fills the two halves of the arrow head and the
     * pale pair the two halves of its tail.
     */
    public final int windColor1 = 0xFFCC3333;
    public final int windColor2 = 0xFF990000;
    public final int windColor3 = 0xFFCCCCCC;
    public final int windColor4 = 0xFFF0F0F0;

    public WeatherDataChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        itemWidth = getResources().getDimension(R.dimen.wdcv_item_width);
        halfItemWidth = itemWidth / 2f;
        chartHeight = getResources().getDimension(R.dimen.wdcv_height);
        iconSize = getResources().getDimension(R.dimen.wdcv_chart_icon_size);
        // Truncated to int because it is used in the integer icon rectangle offsets.
        iconHalfWidth = (int) (iconSize / 2f);

        final float tempLabelHeight = getResources().getDimension(R.dimen.dp16);

        bottomOffset = getResources().getDimension(R.dimen.wdcv_chart_bottom_offset);
        labelOffset = getResources().getDimension(R.dimen.dp6);
        labelGap = getResources().getDimension(R.dimen.dp2);
        // The vertical band used for scaling: the chart height minus a dp16 label band and the
        // bottom offset. For example, a height of 200 with 16 and 20 taken off gives 164.
        plotHeight = chartHeight - tempLabelHeight - bottomOffset;

        linePaint = PaintFactory.createPaint(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        linePaint.setColor(Color.RED);
        linePaint.setStrokeJoin(Paint.Join.BEVEL);

        areaPaint = PaintFactory.createPaint(true);
        areaPaint.setStyle(Paint.Style.FILL);
        // An alpha of 0x11 keeps the area fill faint beneath the line.
        areaPaint.setColor(0x11CC3333);

        tempLabelPaint = PaintFactory.createPaint(true);
        tempLabelPaint.setColor(context.getColor(R.color.textColorPrimary_daynight));
        tempLabelPaint.setTextSize(getResources().getDimension(R.dimen.wdcv_label_temp_size));
        tempLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        tempLabelPaint.setTextAlign(Paint.Align.CENTER);

        rainPaint = new Paint();
        rainPaint.setAntiAlias(true);
        rainPaint.setStyle(Paint.Style.FILL);
        rainPaint.setColor(context.getColor(R.color.rain));

        timeLabelPaint = PaintFactory.createPaint(true);
        timeLabelPaint.setColor(context.getColor(R.color.textColorPrimary_daynight));
        timeLabelPaint.setTextSize(getResources().getDimension(R.dimen.wdcv_label_time_size));
        timeLabelPaint.setTypeface(Typeface.SANS_SERIF);
        timeLabelPaint.setTextAlign(Paint.Align.CENTER);

        windPaint = PaintFactory.createPaint(true);

        linePath = new Path();
        areaPath = new Path();

        // HH:mm gives 24-hour times; both formats take the default locale's symbols.
        timeFormat = new SimpleDateFormat("HH:mm");
        tempFormat = new DecimalFormat("##.#°");
        iconRect = new Rect();

        windUnits = new CompassAngleState(null, null);

        windArrowPath = new Path();
        windArrowPathAlt = new Path();

        // Each arrow path is one half of the arrow: a right triangle with its right angle at the
        // origin, a base of iconSize/8 to one side and its tip iconSize/2 straight up. The two
        // mirrored halves are filled in different colours. For iconSize 48 the base is 6 and the
        // tip sits at y -24.
        final float arrowBaseWidth = iconSize / 8f;
        windArrowPath.reset();
        windArrowPath.moveTo(0f, 0f);
        windArrowPath.lineTo(-arrowBaseWidth, 0f);
        windArrowPath.lineTo(0f, -iconSize / 2f);
        windArrowPath.lineTo(0f, 0f);
        windArrowPath.close();

        windArrowPathAlt.reset();
        windArrowPathAlt.moveTo(0f, 0f);
        windArrowPathAlt.lineTo(arrowBaseWidth, 0f);
        windArrowPathAlt.lineTo(0f, -iconSize / 2f);
        windArrowPathAlt.lineTo(0f, 0f);
        windArrowPathAlt.close();


    }

    public final boolean getShowWind() {
        return this.showWind;
    }

    /**
     * Icon type and line chart type are switched as a pair. The fields are only set here; the view
     * is not invalidated.
     */
    public final void setShowWind(boolean showWind) {
        this.showWind = showWind;
        if (showWind) {
            iconType = IconType.WindDeg;
            lineChartType = ChartType.WindSpeed;
        } else {
            this.iconType = IconType.Weather;
            lineChartType = ChartType.Temperature;
        }
    }

    public final float xForIndex(int i) {
        // With itemWidth 60, slots 0, 1 and 2 are centred at 30, 90 and 150.
        return halfItemWidth + (itemWidth * i);
    }

    /**
     * The temperature is scaled linearly between minTemp and maxTemp over plotHeight, measured up
     * from the bottom offset. If every value is equal (or there is a single hour), they are placed
     * at half the plot height.
     */
    public final float yForTemp(double temp) {
        // For height 200, bottomOffset 20, plotHeight 164 and a range of 10 to 20, a value of 15
        // maps to 200 - 20 - 82 = 98, 10 maps to the baseline 180, and 20 maps to 16.
        return getHeight() - bottomOffset - (plotHeight * (maxTemp == minTemp ? 0.5f : (float) (temp - minTemp) / (float) (maxTemp - minTemp)));
    }

    /**
     * This works like yForTemp for wind speeds, with equal speeds at half the plot height too.
     */
    public final float yForWind(double windSpeed) {
        return getHeight() - bottomOffset - (plotHeight * (maxWind == minWind ? 0.5f : (float) (windSpeed - minWind) / (float) (maxWind - minWind)));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Context ctx = getContext();
        if (ctx == null) return;

        Hourly[] data = hourlyData;
        if (data == null) return;

        float bottom = getHeight();

        // bw is half a slot, so each rain bar fills its whole slot width.
        final float bw = itemWidth / 2f;
        // The paths are fields reused across frames, so they are reset before being rebuilt.
        linePath.reset();
        areaPath.reset();

        float x, y;

        if (lineChartType == ChartType.Temperature) {
            // startY is the baseline for the minimum temperature, which is the bottom of the plot
            // band. When every temperature is equal it is half height, the same as every point, so
            // the area has no height.
            float startY = yForTemp(minTemp);
            for (int i = 0, cnt = data.length; i < cnt; i++) {
                Hourly h = data[i];
                x = xForIndex(i);
                y = yForTemp(h.getTemp());
                // The line starts at the left edge of the first slot and runs level to its centre.
                // Each later hour adds a segment from where the line ended to its own centre, then
                // a level run to its right edge.
                if (i == 0) {
                    linePath.moveTo(x - halfItemWidth, y);
                    linePath.lineTo(x, y);
                    // The area outline starts on the baseline at the left edge, rises to the first
                    // value and follows the slot centres. At the last hour it goes to the right
                    // edge, drops to the baseline, returns to the first slot centre and closes
                    // back to the start. With a single hour only this branch runs, so the outline
                    // is just this left edge.
                    areaPath.moveTo(x - halfItemWidth, startY);
                    areaPath.lineTo(x - halfItemWidth, y);
                } else {
                    linePath.lineTo(x, y);
                    linePath.lineTo(x + halfItemWidth, y);

                    if (i < data.length - 1) {
                        areaPath.lineTo(x, y);
                    } else {
                        areaPath.lineTo(x + halfItemWidth, y);
                        areaPath.lineTo(x + halfItemWidth, startY);
                        areaPath.lineTo(xForIndex(0), startY);
                        areaPath.close();
                    }
                }
            }

        } else if (lineChartType == ChartType.WindSpeed) {
            // Same construction as the temperature branch, scaled by yForWind between minWind and
            // maxWind.
            float startY = yForWind(minWind);

            for (int i = 0, cnt = data.length; i < cnt; i++) {
                Hourly h = data[i];
                x = xForIndex(i);
                y = yForWind(h.getWind_speed());
                if (i == 0) {
                    linePath.moveTo(x - halfItemWidth, y);
                    linePath.lineTo(x, y);
                    areaPath.moveTo(x - halfItemWidth, startY);
                    areaPath.lineTo(x - halfItemWidth, y);
                } else {
                    linePath.lineTo(x, y);
                    linePath.lineTo(x + halfItemWidth, y);

                    if (i < data.length - 1) {
                        areaPath.lineTo(x, y);
                    } else {
                        areaPath.lineTo(x + halfItemWidth, y);
                        areaPath.lineTo(x + halfItemWidth, startY);
                        areaPath.lineTo(xForIndex(0), startY);
                        areaPath.close();
                    }
                }
            }
        }

        // The area is drawn first so that bars, icons and the line lie over it.
        canvas.drawPath(areaPath, areaPaint);

        for (int i = 0, cnt = data.length; i < cnt; i++) {
            Hourly h = data[i];
            x = xForIndex(i);
            double pop = h.getPop();

            // The pop value is scaled by the plot band: pop 0.4 with plotHeight 164 gives a bar
            // 65.6 tall, rising from getHeight() - bottomOffset.
            final float popLevel = (float) pop * plotHeight;

            canvas.drawRect(x - bw, getHeight() - (popLevel + bottomOffset), x + bw, bottom - bottomOffset, rainPaint);

            Long l = h.getDt();
            // dt is treated as seconds and multiplied into milliseconds for the date format.
            l *= 1000;

            String s = timeFormat.format(l);
            // The time label baseline sits the temperature label's text size above the bottom,
            // lowered by labelGap.
            canvas.drawText(s, x, getHeight() - tempLabelPaint.getTextSize() + labelGap, timeLabelPaint);

            if (iconType == IconType.Weather) {

                // The icon's top edge goes 1.5 icon sizes above the label band, so the icon ends
                // half an icon size above it.
                y = getHeight() - tempLabelPaint.getTextSize() - labelGap - (iconSize * 1.5f);

                // Only the first weather entry of the hour picks the icon; a null drawable leaves
                // the slot without one.
                Drawable dr = WeatherIcons.getDrawable(ctx, ArraysKt.first(h.getWeather()).getIcon());
                if (dr != null) {
                    float iw = dr.getIntrinsicWidth();
                    float ih = dr.getIntrinsicHeight();

                    // A wide icon is scaled to iconSize and centred vertically, a tall one is scaled
                    // to iconSize and centred horizontally.
                    if (iw > ih) {
                        // With iconSize 48, a 96 by 48 icon gives scale 0.5 and a 48 by 24 box,
                        // moved down by 12 to centre it in the icon square.
                        final float scale = iconSize / iw;

                        iconRect.set(0, 0, (int) (iw * scale), (int) (scale * ih));
                        iconRect.offset((int) x - iconHalfWidth, (int) (y + (iconSize - iconRect.height()) / 2f));
                    } else if (!(iw < ih)) {
                        iconRect.set(0, 0, (int) iconSize, (int) iconSize);
                        iconRect.offset((int) x - iconHalfWidth, (int) y);
                    } else {
                        final float scale = iconSize / ih;

                        iconRect.set(0, 0, (int) (iw * scale), (int) (scale * ih));
                        // With iconSize 48, a 48 by 96 icon becomes 24 by 48, centred on the
                        // slot's x.
                        iconRect.offset((int) (x - iconRect.width() / 2f), (int) y);
                    }
                    dr.setBounds(iconRect.left, iconRect.top, iconRect.right, iconRect.bottom);
                    dr.draw(canvas);
                }
            } else if (iconType == IconType.WindDeg) {
                // The arrow centre sits one icon size above the label band, the same height as the
                // weather icon's midpoint.
                y = getHeight() - tempLabelPaint.getTextSize() - labelGap - iconSize;

                final double deg = h.getWind_deg();
                int saveCnt = canvas.save();
                canvas.translate(x, y);
                // Canvas rotation is clockwise in degrees, so at 0 the dark head points up and at
                // 90 it points right. The later 180 turn draws the pale halves as the opposite
                // tail.
                canvas.rotate((float) deg);

                windPaint.setColor(windColor1);
                canvas.drawPath(windArrowPath, windPaint);

                windPaint.setColor(windColor2);
                canvas.drawPath(windArrowPathAlt, windPaint);

                canvas.rotate(180f);

                windPaint.setColor(windColor3);
                canvas.drawPath(windArrowPath, windPaint);

                windPaint.setColor(windColor4);
                canvas.drawPath(windArrowPathAlt, windPaint);

                // Restoring undoes the translation and both rotations before the next hour.
                canvas.restoreToCount(saveCnt);
            }
        }

        // The line goes over the bars and icons, and the value labels are drawn last so they sit
        // on top.
        canvas.drawPath(linePath, linePaint);

        switch (lineChartType) {
            case Temperature:
                for (int i = 0, cnt = data.length; i < cnt; i++) {
                    Hourly h = data[i];
                    x = xForIndex(i);
                    // Each label sits labelOffset above its point and is centred on the slot by
                    // the paint's centre alignment.
                    y = yForTemp(h.getTemp()) - labelOffset;

                    String s = tempFormat.format(h.getTemp());
                    canvas.drawText(s, x, y, tempLabelPaint);
                }
                break;
            case WindSpeed:
                for (int i = 0, cnt = data.length; i < cnt; i++) {
                    Hourly h = data[i];
                    x = xForIndex(i);
                    y = yForWind(h.getWind_speed()) - labelOffset;
                    // Wind labels are formatted by CompassFormat with windUnits but drawn with the
                    // temperature label paint.
                    String s = String.valueOf(CompassFormat.formatSpeed(h.getWind_speed(), false, false, windUnits).value);
                    canvas.drawText(s, x, y, tempLabelPaint);
                }
                break;
            default:
                // The two cases above are the only chart types the paths are built for.
                Unreachable.fail();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is itemWidth truncated to int times the hour count: one slot with no data, and
        // zero for an empty array. The height is chartHeight whatever the measure specs say. For
        // itemWidth 60.5 and 24 hours the width is 1440.
        int mw = (int) itemWidth * (hourlyData != null ? hourlyData.length : 1);
        setMeasuredDimension(mw, (int) chartHeight);
    }

    public final Hourly[] getHourlyData() {
        return hourlyData;
    }

    public final void setHourlyData(Hourly[] hourlyData) {
        this.hourlyData = hourlyData;
        // A null array keeps the old ranges and requests no layout, but the view still redraws.
        if (hourlyData != null) {
            // first entry with the lowest temperature
            Hourly minF = null;
            if (hourlyData.length != 0) {
                minF = hourlyData[0];
                double minValue = minF.getTemp();
                for (int i = 1; i < hourlyData.length; i++) {
                    double value = hourlyData[i].getTemp();
                    // Double.compare orders NaN above every number, so NaN is never kept as a
                    // minimum but can become a maximum.
                    if (Double.compare(minValue, value) > 0) {
                        minF = hourlyData[i];
                        minValue = value;
                    }
                }
            }
            // An empty array leaves every range at 0 to 0, which the y mappings treat as equal
            // values at half height.
            minTemp = minF != null ? minF.getTemp() : 0;

            // first entry with the highest temperature
            Hourly maxF = null;
            if (hourlyData.length != 0) {
                maxF = hourlyData[0];
                double maxValue = maxF.getTemp();
                for (int i = 1; i < hourlyData.length; i++) {
                    double value = hourlyData[i].getTemp();
                    if (Double.compare(maxValue, value) < 0) {
                        maxF = hourlyData[i];
                        maxValue = value;
                    }
                }
            }
            maxTemp = maxF != null ? maxF.getTemp() : 0;

            // first entry with the lowest wind speed
            Hourly minwindF = null;
            if (hourlyData.length != 0) {
                minwindF = hourlyData[0];
                double minValue = minwindF.getWind_speed();
                for (int i = 1; i < hourlyData.length; i++) {
                    double value = hourlyData[i].getWind_speed();
                    if (Double.compare(minValue, value) > 0) {
                        minwindF = hourlyData[i];
                        minValue = value;
                    }
                }
            }
            minWind = minwindF != null ? minwindF.getWind_speed() : 0;

            // first entry with the highest wind speed
            Hourly maxwindF = null;
            if (hourlyData.length != 0) {
                maxwindF = hourlyData[0];
                double maxValue = maxwindF.getWind_speed();
                for (int i = 1; i < hourlyData.length; i++) {
                    double value = hourlyData[i].getWind_speed();
                    if (Double.compare(maxValue, value) < 0) {
                        maxwindF = hourlyData[i];
                        maxValue = value;
                    }
                }
            }
            maxWind = maxwindF != null ? maxwindF.getWind_speed() : 0;

            // Layout is requested because onMeasure derives the width from the number of hours.
            requestLayout();
        }
        invalidate();
    }

    @NonNull
    public final IconType getIconType() {
        return iconType;
    }

    public final void setIconType(@NonNull IconType iconType) {
        // Only the field is set, with no redraw, and a later setShowWind call overwrites it.
        this.iconType = iconType;
    }

    @NonNull
    public final ChartType getLineChartType() {
        return lineChartType;
    }

    public final void setLineChartType(@NonNull ChartType lineChartType) {
        this.lineChartType = lineChartType;
    }

}
