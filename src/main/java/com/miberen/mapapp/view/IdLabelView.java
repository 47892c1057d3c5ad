/*
 * Draws a short text inside a circular label centred in the view. The constructor sets default
 * colours, text size and padding, lets XML attributes override them, and builds an Icon2 label
 * from the text; setText rebuilds the label later. onSizeChanged stores the view centre that
 * onDraw passes to LabelRenderer, so the label stays centred after a resize.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.HorizontalAlignment;
import unnamed.ViewStyleables;
import unnamed.HorizontalAlign;
import unnamed.ShapeType;
import unnamed.Icon2;
import unnamed.LabelRenderer;

/**
 * Custom view to display a number or a short text.
 *
 */
public final class IdLabelView extends View {

    public String text;
    /**
     * Built by createLabel from the current text, colours, size and padding; changes to those
     * fields take effect only when the label is rebuilt.
     */
    public Icon2 label;
    public float centerX;
    public float centerY;

    public int fillColor;
    public final int strokeColor;
    public float textSize;

    public float padding;

    /**
     * Each call replaces the previous label with a new circle-shaped Icon2.
     */
    public final void createLabel(String text) {
        label = new Icon2(getContext(), text, textSize, strokeColor, fillColor, HorizontalAlign.CENTER, HorizontalAlignment.CENTER, padding);
        label.setShape(ShapeType.Circle);
    }

    public IdLabelView(Context context) {
        this(context, null);
    }

    public IdLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillColor = context.getColor(R.color.blue_main);
        strokeColor = Color.WHITE;
        textSize = getResources().getDimension(R.dimen.dp14);
        padding = getResources().getDimension(R.dimen.dp6);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.ID_LABEL_VIEW, 0, 0);

            if (a.hasValue(0)) {
                fillColor = a.getColor(0, fillColor);
            }

            if (a.hasValue(1)) {
                fillColor = a.getColor(1, Color.WHITE);
            }

            // Padding and text size are read before the text, so the label that setText builds
            // uses the XML values rather than the defaults.
            if (a.hasValue(3)) {
                padding = a.getDimension(3, padding);
            }

            if (a.hasValue(4)) {
                textSize = a.getDimension(4, textSize);
            }

            if (a.hasValue(2)) {
                String petText = a.getString(2);
                setText(petText);
            }

            a.recycle();
        }

        // A null text leaves label null, and onDraw then draws nothing.
        if (text != null) {
            createLabel(text);
        }
    }

    public final String getText() {
        return text;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (label != null) {
            LabelRenderer.draw(label, canvas, centerX, centerY, 8);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int contentWidth = w;
        final int contentHeight = h;

        // Centre of the full view bounds; padding is not subtracted.
        centerX = contentWidth / 2f;
        centerY = contentHeight / 2f;
    }

    /**
     * Set the text.
     *
     * @param text The text to show.
     */
    public final void setText(String text) {
        this.text = text;
        // A non-null text rebuilds the label and schedules a redraw; postInvalidate may be called
        // from a non-UI thread.
        if (text != null) {
            createLabel(text);
            postInvalidate();
        }
    }
}
