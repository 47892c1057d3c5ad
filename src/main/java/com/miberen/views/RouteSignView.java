/*
 * Draws a navigation sign for one turn instruction, either as a drawable icon or through a
 * SignPainter whose geometry is derived from the view size. The constructor sets up the stroke
 * paint and an optional tint from the layout attributes. onSizeChanged has to run before drawing,
 * because it fills in iconBounds, the centre and the painter's coordinates. setTurnInstruction
 * stores the point and invalidates; onDraw then picks an icon or falls back to the painter. The
 * saved instance state carries the instruction across recreation.
 */
package com.miberen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.miberen.northamerica.free.R;

import java.util.List;

import unnamed.ElevatedPoint;
import unnamed.PaintFactory;
import unnamed.ParcelableMeasure;
import unnamed.RouteSignViewState;
import unnamed.SignPainter;
import unnamed.TurnType;
import unnamed.ViewStyleables;

public final class RouteSignView extends View {

    /**
     * Holds the paints, arrow path and coordinates used whenever no drawable ends up drawn, and in
     * the layout editor. Its layout fields are only written in onSizeChanged.
     */
    public final SignPainter signPainter;
    /**
     * A square centred on the origin rather than on the view; onDraw translates the canvas to the
     * centre before drawing a drawable into it.
     */
    public final Rect iconBounds;

    public float centerX;
    public float centerY;

    public final Paint strokePaint;

    /**
     * Null means no tint: drawables keep their own colours and the painter keeps its defaultColor.
     */
    public Integer iconTintColor;

    public ElevatedPoint turnInstruction;

    public RouteSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        signPainter = new SignPainter(context);
        iconBounds = new Rect();

        strokePaint = PaintFactory.createPaint(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(context.getColor(R.color.navigation_instruction_bg_daynight));
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        final float defaultStrokeWidth = getResources().getDimension(R.dimen.dp3);

        strokePaint.setStrokeWidth(defaultStrokeWidth);

        // Index 0 of the styleable is read as the tint colour. Without that attribute no tint is
        // set and iconTintColor stays null.
        final TypedArray ta = context.obtainStyledAttributes(attrs, ViewStyleables.RouteSignView, 0, 0);
        if(ta.hasValue(0)) {
            setIconTintColor(ta.getColor(0, Color.WHITE));
        }
        ta.recycle();
    }

    /**
     * One colour goes to the stroke paint and to all three painter paints. For null, the stroke
     * paint falls back to white while the painter paints fall back to the painter's defaultColor.
     */
    private void setIconTintColor(@ColorInt Integer iconTintColor) {
        strokePaint.setColor(iconTintColor != null ? iconTintColor : Color.WHITE);

        int c = ((iconTintColor != null) ? iconTintColor : signPainter.defaultColor);
        signPainter.thickPaint.setColor(c);
        signPainter.thinPaint.setColor(c);
        signPainter.fillPaint.setColor(c);

        this.iconTintColor = iconTintColor;
    }

    public final ElevatedPoint getTurnInstruction() {
        return turnInstruction;
    }

    public final void setTurnInstruction(ElevatedPoint turnInstruction) {
        this.turnInstruction = turnInstruction;
        // invalidate schedules onDraw so the new instruction appears.
        invalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        boolean handled = false;
        super.onDraw(canvas);
        // In the layout editor no instruction exists, so a fixed roundabout measure is painted
        // over the background colour instead.
        if (isInEditMode()) {
            canvas.drawColor(getContext().getColor(R.color.navigation_instruction_bg_daynight));
            final ParcelableMeasure oi = new ParcelableMeasure();
            oi.unit = TurnType.UseRoundabout;
            signPainter.draw(canvas, oi);
            return;
        }

        ElevatedPoint pt = this.turnInstruction;
        // Without an instruction nothing is drawn beyond what View.onDraw draws.
        if (pt == null) return;

        int iconResId;
        // icons are chosen by the ordinal of the turn type
        switch (pt.getSegment().ordinal()) {
            case 10:
                iconResId = R.drawable.nav_via_reached;
                break;
            case 15:
                iconResId = R.drawable.nav_finish;
                break;
            default:
                // Other types get the question-mark icon only when they are listed in
                // directionTypes. The rest get -1 and are drawn by the painter.
                iconResId = directionTypes.contains(pt.getSegment()) ? R.drawable.question_mark_72 : -1;
                break;
        }

        // dr stays null for -1, or when the resource yields no drawable, and in both cases the
        // painter draws instead.
        Drawable dr = null;
        if (iconResId != -1) {
            dr = getContext().getDrawable(iconResId);
            if (dr != null) {
                dr.setBounds(iconBounds);
            }
            if (iconTintColor != null) {
                if (dr != null) {
                    dr.setTint(iconTintColor);
                }
            }
        }

        if (dr != null) {
            // Restoring to the saved count removes the translation from later drawing even if draw
            // throws.
            final int saveCount = canvas.save();
            try {
                canvas.translate(centerX, centerY);
                dr.draw(canvas);
                handled = true;
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }

        if (!handled) {
            signPainter.draw(canvas, pt);
        }

    }

    /**
     * Turn types drawn with the question-mark icon rather than by the painter, unless their
     * ordinal is matched first in the switch in onDraw.
     */
    public static final List<TurnType> directionTypes = java.util.Arrays.asList(
            TurnType.Undefined, TurnType.Depart,
            TurnType.HeadNorth, TurnType.HeadEast, TurnType.HeadSouth, TurnType.HeadWest,
            TurnType.OffRoute
    );

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 200 by 100 view the centre is (100, 50), the radius is 50, and iconBounds becomes
        // (-50, -50, 50, 50), the largest square that fits.
        centerX = w / 2f;
        centerY = h / 2f;

        final int rad = (int) Math.min(centerX, centerY);
        iconBounds.set(-rad, -rad, rad, rad);

        signPainter.centerX = centerX;
        signPainter.centerY = centerY;
        // With dia 100 and centre (100, 50): baseY = 50 + 50 - 12.5 = 87.5, unit s = 3.125, rightX
        // 125, leftX 75, upperY 31.25, topY 12.5, bottomY 87.5. The thick stroke is about 16.7 and
        // the thin stroke 10.
        float dia = Integer.min(w, h);
        float rad1 = dia / 2;
        float cx = signPainter.centerX;
        float cy = signPainter.centerY;
        signPainter.baseY = cy + rad1 - (dia / 8);
        float s = dia / 32;
        signPainter.unit = s;
        float quarter = dia / 4;
        signPainter.rightX = cx + quarter;
        signPainter.leftX = cx - quarter;
        signPainter.upperY = cy - 6 * s;
        signPainter.topY = cy - 12 * s;
        signPainter.bottomY = cy + 12 * s;
        signPainter.thickPaint.setStrokeWidth(dia / 6f);
        signPainter.thinPaint.setStrokeWidth(dia / 10f);

        // The arrow head path is reset first, so each size change leaves only one triangle in the
        // path.
        signPainter.arrowHeadPath.reset();
        signPainter.arrowHeadPath.moveTo(6 * s, 0f);
        signPainter.arrowHeadPath.lineTo(0f, -10 * s);
        signPainter.arrowHeadPath.lineTo(-6 * s, 0f);
        signPainter.arrowHeadPath.close();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ElevatedPoint turnInstruction = this.turnInstruction;
        if (superState != null && turnInstruction != null) {
            return new RouteSignViewState(superState, turnInstruction);
        }
        return superState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Any other state type goes straight to the parent class.
        if (!(state instanceof RouteSignViewState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        RouteSignViewState stew = (RouteSignViewState) state;
        // The parent state is unwrapped first, and then the instruction is set again, which also
        // invalidates the view.
        super.onRestoreInstanceState(stew.getSuperState());
        ElevatedPoint wikiLocationJSONObject = stew.turnInstruction;
        if (wikiLocationJSONObject != null) {
            setTurnInstruction(wikiLocationJSONObject);
        }
    }
}
