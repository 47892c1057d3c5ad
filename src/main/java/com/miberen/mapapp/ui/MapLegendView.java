/*
 * Shows a legend entry either as a horizontal line across the full width at half height, drawn
 * with linePaint, or as an icon drawable looked up from a map icon id. onSizeChanged sets the
 * line's geometry, onDraw picks the branch from type, and setting type to LINE clears any icon.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miberen.northamerica.free.R;

import unnamed.Unreachable;
import unnamed.MapIconEntry;
import unnamed.MapIconProvider;
import unnamed.LegendLineType;

/**
 * View to show a map legend: either a line with adjustable line color and width, or a map icon.
 */
public final class MapLegendView extends AppCompatImageView {
    public final MapIconProvider iconMapper;

    public LegendLineType type;

    /**
     * Both are set only in onSizeChanged, so they are 0 before layout.
     */
    public float lineEndX;
    public float lineY;

    public final Paint linePaint;

    public MapLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        type = LegendLineType.LINE;

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        Resources res = context.getResources();
        paint.setStrokeWidth(res.getDimension(R.dimen.dip3));
        linePaint = paint;

        iconMapper = new MapIconProvider(context);
    }

    public final int getLineColor() {
        return linePaint.getColor();
    }

    public final float getLineWidth() {
        return linePaint.getStrokeWidth();
    }

    public final LegendLineType getType$mapapp() {
        return type;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The branch is chosen by ordinal position, so reordering the LegendLineType constants
        // changes which branch each type takes. Any ordinal other than 0 or 1 goes to
        // Unreachable.fail.
        switch (type.ordinal()) {
            case 0:
                // line
                canvas.drawLine(0f, lineY, lineEndX, lineY, linePaint);
                break;
            case 1:
                // icon
                super.onDraw(canvas);
                break;
            default:
                Unreachable.fail();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lineEndX = w;
        lineY = h / 2f;
    }

    public final void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public final void setLineWidth(float width) {
        linePaint.setStrokeWidth(width);
    }

    /** The line's colour, opacity (0 to 255), width and kind at once. */
    public final void setLineParams(int color, int alpha, float strokeWidth, LegendLineType type) {
        // The type is set first, so LINE clears the icon. Alpha is applied after setColor because
        // setColor replaces the alpha, so a color with alpha 128 ends up half transparent. Unlike
        // the single setters, this method calls invalidate.
        setType$mapapp(type);
        linePaint.setColor(color);
        linePaint.setAlpha(alpha);
        linePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Set icon (mapping an internal id to the drawable id).
     *
     * @param iconId icon id.
     */
    public final void setMapIconType(int iconId) {
        // The internal id is mapped to a drawable resource through iconMapper, and getClass throws
        // if no entry is returned.
        MapIconEntry wrappedDrawableId = iconMapper.getIcon(iconId);
        Context ctx = getContext();
        wrappedDrawableId.getClass();
        Drawable drawable = ctx.getDrawable(wrappedDrawableId.iconRes);
        setImageDrawable(drawable);
    }

    public final void setType$mapapp(LegendLineType type) {
        this.type = type;

        if (type == LegendLineType.LINE) {
            setImageDrawable(null);
        }
    }
}
