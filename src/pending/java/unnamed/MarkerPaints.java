/*
 * Holds untyped fields whose role depends on how the instance is built. Variant 1 fills four
 * stroke Paints and a pixel radius, which drawMarker layers into a ringed marker. Other variants
 * store a RenderThemeSource, which getThemeName shortens to a name. updateVelocity reads
 * primaryPaint as a VelocityCurve and caches its output in highlightPaint. Each method casts the
 * fields it reads, so calling one on an instance set up for another role throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.miberen.northamerica.free.R;

public final class MarkerPaints {
    public Object primaryPaint;
    public float radius;
    public Object highlightPaint;
    public Object shadowPaint;
    public Object highlightShadowPaint;

    public final void drawMarker(Canvas canvas, float x, float y, boolean highlighted) {
        Paint paint = (Paint) this.shadowPaint;
        float size = this.radius;
        // Shadow first, colour on top: each variant-1 shadow stroke is dp1 wider than its coloured
        // stroke, so a thin shadow edge shows on both sides of the ring.
        canvas.drawCircle(x, y, size, highlighted ? (Paint) this.highlightShadowPaint : paint);
        canvas.drawCircle(x, y, size, highlighted ? (Paint) this.highlightPaint : (Paint) this.primaryPaint);
        canvas.drawPoint(x, y, paint);
    }

    public final String getThemeName() {
        String str = ((RenderThemeSource) this.primaryPaint).path;
        // Keeps the text after the slash (from index 0 if there is none) up to the dot (or the
        // end). With the default path, if findChar reports the first match's index, this yields
        // osmarender.
        int start = StringSearch.findChar(str, '/', 0, 6);
        if (start == -1) {
            start = 0;
        } else {
            start++;
        }
        int end = StringSearch.findChar(str, '.', 0, 6);
        if (end == -1) {
            end = str.length();
        }
        StringBuilder sb = new StringBuilder(str.substring(start, end));
        // A radius other than 1 is appended after a fixed separator, so the default constructor's
        // 1.0 gives the bare name.
        if (this.radius != 1.0f) {
            sb.append("");
            sb.append(this.radius);
        }
        return sb.toString();
    }

    public final FloatVector updateVelocity(long playTimeNanos, FloatVector initialVector, FloatVector vector) {
        // The output vector is built once from initialVector, and its size sets how many
        // components are computed. Later calls overwrite and return that same object.
        if (((FloatVector) this.highlightPaint) == null) {
            this.highlightPaint = initialVector.newVector();
        }
        int size = ((FloatVector) this.highlightPaint).size();
        for (int i2 = 0; i2 < size; i2++) {
            FloatVector velocity = (FloatVector) this.highlightPaint;
            if (velocity == null) {
                NullChecks.throwUninitialized("velocityVector");
                throw null;
            }
            velocity.set(i2, ((VelocityCurve) this.primaryPaint).velocity(vector.get(i2), playTimeNanos));
        }
        FloatVector result = (FloatVector) this.highlightPaint;
        if (result != null) {
            return result;
        }
        NullChecks.throwUninitialized("velocityVector");
        throw null;
    }

    public MarkerPaints(Context context, byte variant) {
        switch (variant) {
            // Each shadow copies its paint, takes a fixed colour and widens by dp1; for example,
            // the dp2 base gives a shadow of dp1+dp2.
            case 1:
                int color = context.getColor(R.color.mc_red1);
                int highlightColor = context.getColor(R.color.mc_red2);
                Paint basePaint = PaintFactory.newPaint(true);
                basePaint.setStyle(Paint.Style.STROKE);
                basePaint.setColor(color);
                basePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp2));
                this.primaryPaint = basePaint;
                Paint paint = new Paint(basePaint);
                paint.setColor(-16777216);
                paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1) + paint.getStrokeWidth());
                this.shadowPaint = paint;
                Paint paint2 = new Paint(basePaint);
                paint2.setColor(highlightColor);
                paint2.setStrokeWidth(context.getResources().getDimension(R.dimen.dp3));
                this.highlightPaint = paint2;
                Paint paint3 = new Paint(paint2);
                paint3.setColor(-16777216);
                paint3.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1) + paint3.getStrokeWidth());
                this.highlightShadowPaint = paint3;
                this.radius = context.getResources().getDimension(R.dimen.dp9);
                return;
            default:
                this.primaryPaint = new RenderThemeSource("renderthemes/osmarender.xml", true, false, null);
                this.radius = 1.0f;
                Context applicationContext = context.getApplicationContext();
                this.highlightPaint = applicationContext;
                return;
        }
    }

    public MarkerPaints() {
    }
}
