/*
 * Draws a waypoint on a map as a filled dot over a larger outline disc, plus a text bubble whose
 * alignment switches to BOTTOM when the point lies in the top quarter of the view. updateText
 * rebuilds the bubble text from the waypoint's name, description, altitude and extras. The
 * waypoint round-trips through a Bundle: saveState stores it as a Parcelable, and restoreState
 * reads it back and refreshes the text. Nothing is drawn until a waypoint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.HashMap;

public final class ShapeMarkerOverlay extends Overlay {
    public final TextShadow bubble;
    /**
     * The caption written before the altitude line, followed by a colon and a space; null omits
     * the prefix.
     */
    public final String color;
    public final DistanceValue formatter;
    public final Paint fp;
    public final float mx;
    public final float radius;
    public final PointF2 screenPoint;
    public final Paint sp;
    /**
     * The caption before the first extras line; null omits it.
     */
    public final String unitSelection;
    /**
     * The caption before the speed line; null omits it.
     */
    public final String speedLabel;
    /**
     * draw only positions the bubble and never rebuilds its text, so code that assigns this field
     * directly must also call updateText.
     */
    public Waypoint waypoint;
    public final Context context;

    public ShapeMarkerOverlay(Context context, int color, float f, float f2, String str, String str2, String str3) {
        context.getClass();
        this.context = context;
        this.radius = f;
        this.color = str;
        this.unitSelection = str2;
        this.speedLabel = str3;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.fp = paint;
        Paint paint2 = new Paint(this.fp);
        paint2.setColor(context.getColor(R.color.gp_circle_outline));
        this.sp = paint2;
        // The outline disc's radius is twice the fill radius. A radius of 6 gives an outline disc
        // of 12, drawn underneath the fill.
        this.mx = f * 2;
        Paint createPaint = BundleUtils.createPaint(true);
        Paint.Style style = Paint.Style.STROKE;
        createPaint.setStyle(style);
        createPaint.setColor(context.getColor(R.color.marker_overlay_outline));
        createPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1));
        new GeoDistance();
        int textColor = context.getColor(R.color.marker_overlay_text);
        int bgColor = context.getColor(R.color.marker_overlay_bg);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        TextShadow textShadow = new TextShadow(context, f2, textColor, bgColor, HorizontalAlignment.TOP, 0.0f, 768);
        textShadow.setShape(ShapeType.RectWithArrow);
        createPaint.setStyle(style);
        // The bubble background is a stroke-only outline paint, one dp1 dimension wide.
        textShadow.backgroundPaint = createPaint;
        float dimension = context.getResources().getDimension(R.dimen.dp12);
        textShadow.cornerRadius = dimension;
        textShadow.bubblePaddingX = dimension;
        // The corner radius and the horizontal padding share one dimension, and arrowThirdHeight
        // is half of it; a 24 px dimension gives 12.
        textShadow.arrowThirdHeight = dimension / 2;
        String text = textShadow.getText();
        if (text != null) {
            textShadow.setText(text);
        }
        textShadow.bounds = new RectF();
        textShadow.withBubble = true;
        this.bubble = textShadow;
        this.screenPoint = new PointF2();
        this.formatter = new DistanceValue(null, null);
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.dp320);
        resources.getDimensionPixelSize(R.dimen.dp3);
        this.zoomMin = 500;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, DrawContext drawContext, Matrix m) {
        mapView.getClass();
        // With no waypoint, nothing is drawn.
        Waypoint waypoint = this.waypoint;
        if (waypoint != null) {
            Location location = waypoint.location;
            // screenPoint is reused on every draw and receives the projected pixel position.
            mapView.project(location, this.screenPoint);
            double threshold = ((View) mapView).getHeight() * 0.25;
            // For an 800 px tall view the threshold is 200, so y = 150 selects BOTTOM and y = 300
            // selects TOP.
            HorizontalAlignment horizontalAlignment = this.screenPoint.y < threshold ? HorizontalAlignment.BOTTOM : HorizontalAlignment.TOP;
            TextShadow textShadow = this.bubble;
            textShadow.getClass();
            textShadow.alignment = horizontalAlignment;
            // Translating to the point lets both circles be drawn at the origin, outline first so
            // the fill sits on top. restore runs before the bubble is drawn, so the label uses
            // untranslated coordinates.
            canvas.save();
            canvas.translate(this.screenPoint.x, this.screenPoint.y);
            canvas.drawCircle(0.0f, 0.0f, this.mx, this.sp);
            canvas.drawCircle(0.0f, 0.0f, this.radius, this.fp);
            canvas.restore();
            LabelRenderer.render(textShadow, canvas, this.screenPoint.x, this.screenPoint.y, 8);
        }
    }

    @Override
    public void restoreState(MapHost mapHost, Bundle savedInstanceState, String key) {
        // A missing key or a null parcelable leaves the current waypoint and text unchanged. A
        // restored waypoint immediately rebuilds the bubble text.
        if (savedInstanceState.containsKey(key)) {
            Waypoint waypoint = (Waypoint) savedInstanceState.getParcelable(key);
            if (waypoint != null) {
                this.waypoint = waypoint;
                updateText(waypoint);
            }
        }
    }

    @Override
    public synchronized void saveState(Bundle outState, String prefix) {
        Waypoint waypoint = this.waypoint;
        if (waypoint != null) {
            outState.putParcelable(prefix, waypoint);
        }
    }

    /**
     * Joins lines with newlines: the name first, then the description, the altitude and up to
     * three extras lines, each only when present. A name A and description B with nothing else
     * give A, a newline, then B.
     */
    public final void updateText(Waypoint wp) {
        StringBuilder sb = new StringBuilder();
        sb.append(wp.name);
        String description = wp.description;
        if (description != null && !d96.I0(description)) {
            sb.append("\n");
            sb.append(wp.description);
        }
        // Altitude is formatted with the shared formatter in NORMAL units, after the optional
        // caption.
        if (wp.location.hasAltitude()) {
            sb.append("\n");
            String str = this.color;
            if (str != null) {
                sb.append(str + ": ");
            }
            DecimalFormat decimalFormat = DistanceFormatter.DEFAULT_FORMAT;
            sb.append(DistanceFormatter.formatDistance(wp.getAltitude(), this.formatter).format(this.context, DistanceUnit.NORMAL));
        }
        Object value = null;
        if (wp.hasExtra("")) {
            sb.append("\n");
            String str2 = this.unitSelection;
            if (str2 != null) {
                sb.append(str2 + ": ");
            }
            HashMap extras = wp.extras;
            Object extra;
            if (extras == null) {
                extra = null;
            } else {
                extra = extras.get("");
            }
            // The stored extra must be a Double. A missing value fails at getClass with
            // NullPointerException, and any other type fails the cast.
            extra.getClass();
            double doubleValue = (Double) extra;
            DecimalFormat decimalFormat = DistanceFormatter.DEFAULT_FORMAT;
            sb.append(DistanceFormatter.formatValue(doubleValue, false, this.formatter).format(this.context, DistanceUnit.NORMAL));
        }
        if (wp.hasExtra("")) {
            sb.append("\n");
            String str3 = this.speedLabel;
            if (str3 != null) {
                sb.append(str3 + ": ");
            }
            HashMap extras = wp.extras;
            Object extra;
            if (extras == null) {
                extra = null;
            } else {
                extra = extras.get("");
            }
            extra.getClass();
            double doubleValue = (Double) extra;
            DecimalFormat decimalFormat = DistanceFormatter.DEFAULT_FORMAT;
            // The speed line narrows the double to float and uses SHORT units.
            sb.append(DistanceFormatter.formatSpeed((float) doubleValue, this.formatter).format(this.context, DistanceUnit.SHORT));
        }
        if (wp.hasExtra("")) {
            sb.append("\n");
            HashMap extras = wp.extras;
            if (extras != null) {
                value = extras.get("");
            }
            value.getClass();
            // The last extras line appends the stored value as text, so that value must be a
            // String.
            sb.append((String) value);
        }
        String sb2 = sb.toString();
        TextShadow textShadow = this.bubble;
        // setText and rawText both receive the same string, which keeps them in step.
        textShadow.setText(sb2);
        textShadow.rawText = sb2;
    }
}
