/*
 * Draws an arrow that points along the course to a destination, corrected by the device heading.
 * Below it, it draws a distance label, or a "?" when no target is active. onSizeChanged builds the
 * arrow path and text size from the view size, setOrientation and setCourseToDestination supply
 * the two angles, and onDraw rotates the canvas by their sum. onViewClick copies heading, course,
 * target flag and sensor registration from another instance. onDraw throws while the path is null,
 * so a size change must happen before the first draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import java.util.Objects;

public final class BearingArrowView extends AbstractCompassView implements ViewClickListener {
    /**
     * Arrow outline centred on the origin, rebuilt on every size change; null until onSizeChanged
     * has run once.
     */
    public Path cArrowPath;
    public int height;
    public int width;
    public final LabelStyle labelStyle;
    public float arrowSize;
    /**
     * Stays null until setDistanceLabel is called, and while it is null no distance text is drawn.
     */
    public CompassAngleState distanceLabel;
    public final Paint strokePaint;
    public final Paint textPaint3;
    public final Paint fillPaint;
    public final boolean showLabel;
    /**
     * Negated azimuth from setOrientation; added to courseToDestination to give the canvas
     * rotation in degrees.
     */
    public float heading;
    /**
     * Compared in setOrientation so the indicator drawable is replaced only when the source
     * actually changes.
     */
    public OrientationSource sourceMode;
    public float centerX;
    public float centerY;
    public float courseToDestination;

    public BearingArrowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, false);
        int color = context.getColor(R.color.mc_blue2);

        Paint fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1));
        this.fillPaint = fillPaint;

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(context.getColor(R.color.outline_on_map));
        strokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp2));
        this.strokePaint = strokePaint;

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(-855638017);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint3 = textPaint;

        this.showLabel = true;
        this.labelStyle = new LabelStyle(Objects.requireNonNull(getContext()));
        this.sourceMode = OrientationSource.MAG_SENSOR;

        // A null attribute set means the view was built in code, so the LabelStyle defaults are
        // kept.
        if (attributeSet != null) { // from layout
            Context myContext = getContext();
            // Index 0 gives the label text colour and index 2 the value colour; recycle releases
            // each TypedArray before the next one is obtained.
            TypedArray myArr = myContext.obtainStyledAttributes(attributeSet, Styleables.LABEL);
            this.labelStyle.textColor = myArr.getColor(0, labelStyle.textColor);
            this.labelStyle.valueColor = myArr.getColor(2, labelStyle.valueColor);
            myArr.recycle();

            TypedArray tArr = myContext.obtainStyledAttributes(attributeSet, Styleables.TEXT, 0, 0);
            this.labelStyle.textSize = tArr.getFloat(1, labelStyle.textSize);
            // The value colour is read from the text attributes in tArr.
            this.labelStyle.valueColor = tArr.getColor(0, labelStyle.valueColor);
            tArr.recycle();

            // The paints are updated only after both arrays are read, so they carry the final
            // values.
            this.labelStyle.valuePaint.setColor(this.labelStyle.valueColor);
            this.labelStyle.textPaint.setColor(this.labelStyle.textColor);
            this.labelStyle.textPaint.setTextSize(this.labelStyle.textSize);
        }
    }

    @Override
    public final void onViewClick(View view) {

        // Only another BearingArrowView is copied from; its distance label and source mode are not
        // taken over.
        if (view instanceof BearingArrowView) {
            BearingArrowView v = (BearingArrowView) view;
            this.setRegisterSensorListener(v.getRegisterSensorListener());

            boolean hasActiveTarget = v.getHasActiveTarget();
            if (this.hasActiveTarget != hasActiveTarget) {
                this.hasActiveTarget = hasActiveTarget;
            }
            // The course is copied only while the source has a target, so an inactive source
            // leaves this view's old course in place.
            if (v.getHasActiveTarget()) this.setCourseToDestination(v.courseToDestination);

            this.heading = v.heading;
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // moves to the center and rotates according to the bearing, then draws the arrow
        canvas.translate(this.centerX, this.centerY);
        // Rotation is course minus azimuth: with azimuth 30 and course 90 the arrow turns 60
        // degrees clockwise from straight up.
        canvas.rotate(heading + courseToDestination, 0, 0);

        // The arrow is filled only with an active target; otherwise only its outline is stroked
        // below.
        if (getHasActiveTarget()) {
            if (this.cArrowPath == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cArrowPath");
                throw null;
            }
            canvas.drawPath(this.cArrowPath, this.fillPaint);
        }
        Path cArrowPath = this.cArrowPath;
        if (cArrowPath != null) {
            canvas.drawPath(cArrowPath, this.strokePaint);
            // restores the previous canvas (without rotate and translate)
            canvas.restore();

            if (!getHasActiveTarget()) {
                // With no target, a question mark is drawn at the horizontal centre with its
                // baseline at 60% of the height, sized to half of arrowSize.
                canvas.drawText("?", this.centerX, this.height * .6f, this.textPaint3);
            } else if (this.showLabel && this.distanceLabel != null) {
                int width = this.width;
                int height = this.height;
                this.labelStyle.textPaint.getClass();
                String measure = this.distanceLabel.format(this.labelStyle.context, TextSize.NORMAL);
                // The formatted distance is anchored one margin in from the bottom-right corner;
                // the sub-label uses the same baseline at the horizontal centre.
                canvas.drawText(measure, width - this.labelStyle.margin, height - this.labelStyle.margin, this.labelStyle.valuePaint);
                String subMeasure = this.distanceLabel.subLabel;
                if (subMeasure != null) {
                    canvas.drawText(subMeasure, this.width / 2f, this.height - this.labelStyle.margin, this.labelStyle.textPaint);
                }
            }
            return;
        }
        // Reached only when the path is still null, which is before the first onSizeChanged.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cArrowPath");
        throw null;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        centerX = w / 2f;
        centerY = h / 2f;
        // Fitting to the shorter side keeps the arrow inside views that are not square.
        arrowSize = (float) Math.min(w, h);

        this.textPaint3.setTextSize(this.arrowSize * .5f);

        float size = 0.8f * this.arrowSize;

        Path p = new Path();

        // Unscaled arrow: tip at (0,-12), barbs at (±6,-2) because -d/3 is integer division, and a
        // 4-wide shaft down to y=10, so its bounds are 12 by 22.
        int d = 6;
        p.moveTo(-d, -d / 3);
        p.lineTo(0, -2 * d);
        p.lineTo(d, -d / 3);
        p.lineTo(2, -d / 3);
        p.lineTo(2, 10);
        p.lineTo(-2, 10);
        p.lineTo(-2, -d / 3);
        p.close();

        // The longer bound side is scaled to size: a 200x100 view gives size 80 and s = 80/22,
        // about 3.64. Scaling is about the origin, which onDraw moves to the view centre.
        if (size != 1) {
            RectF bounds = new RectF();
            p.computeBounds(bounds, true);
            float s = size / Math.max(bounds.width(), bounds.height());
            Matrix matrix = new Matrix();
            matrix.postScale(s, s);
            p.transform(matrix);
        }

        cArrowPath = p;
    }

    @Override
    public void setCourseToDestination(float course) {
        this.courseToDestination = course;
    }

    @Override
    public void setDistanceLabel(CompassAngleState label) {
        this.distanceLabel = label;
    }

    @Override
    public void setOrientation(OrientationData orientation) {
        // Negated so that rotating by heading plus course turns the arrow against the device
        // rotation.
        this.heading = -orientation.azimuth;
        if (this.sourceMode != orientation.source) {
            int ordinal = orientation.source.ordinal();
            // Ordinal 0 shows the magnet icon and 1 the GPS icon; any other ordinal fails and
            // returns before sourceMode is updated.
            if (ordinal == 0) {
                ImageView indicator = getSourceIndicatorView();
                if (indicator != null) {
                    indicator.setImageDrawable(this.getContext().getDrawable(R.drawable.ic_magnet_gray_24dp));
                }
            } else if (ordinal == 1) {
                ImageView indicator = getSourceIndicatorView();
                if (indicator != null) {
                    indicator.setImageDrawable(this.getContext().getDrawable(R.drawable.ic_gps_fixed_gray_24dp));
                }
            } else {
                Unreachable.fail();
                return;
            }
            sourceMode = orientation.source;
        }
    }
}
