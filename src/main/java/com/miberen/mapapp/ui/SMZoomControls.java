/*
 * Vertical container holding zoom-in and zoom-out buttons and a zoom-level label, inflated from
 * one of two layouts chosen by ButtonSize. inflateLayout wires click and long-click listeners,
 * each built from this container and a byte tag, and stores the three views in fields that the
 * setters read. setSize swaps layouts by clearing the children and inflating again. The zoom
 * listener is only stored here and exposed through getOnZoomClickListener.
 */
package com.miberen.mapapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miberen.northamerica.free.R;

import unnamed.ButtonSize;
import unnamed.Objects2;
import unnamed.OnZoomClickListener;
import unnamed.SMZoomClickListener;
import unnamed.SMZoomLongClickListener;
import unnamed.Styleables;

/**
 * Self-managed zoom controls.
 * Use listener to get notified when zoom in or out button are clicked.
 */
public final class SMZoomControls extends LinearLayout {

    @Nullable
    public OnZoomClickListener onZoomClickListener;

    @Nullable
    public ImageButton zoomInButton;
    @Nullable
    public ImageButton zoomOutButton;
    @Nullable
    public TextView zoomLevelView;

    public ButtonSize size = ButtonSize.Normal;

    @SuppressLint("ClickableViewAccessibility")
    public SMZoomControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.SM_ZOOM_CONTROLS, 0, 0);
            // Only a string attribute equal to "large" selects the large layout; a missing or
            // different value keeps Normal.
            if (ta.hasValue(0)
                    && Objects2.equal(ta.getString(0), "large")) {
                // Only the size is chosen here; inflateLayout(size) below inflates the views once.
                size = ButtonSize.Large;
            }
            ta.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        setFocusable(false);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        final Resources res = getResources();
        final int xPadding = 0;
        final int yPadding = 0;
        // Only the right padding is non-zero.
        final int rightPadding = res.getDimensionPixelSize(R.dimen.dp9);
        final int bottomPadding = 0;
        setPadding(xPadding, yPadding, rightPadding, bottomPadding);
        setLayoutParams(layoutParams);

        inflateLayout(size);
    }

    public final void inflateLayout(ButtonSize s) {
        final int layout = s == ButtonSize.Large ? R.layout.zoomcontrols_large : R.layout.zoomcontrols;
        // inflate attaches the layout's children to this container, so calling it again without
        // removeAllViews would add a second set of controls.
        inflate(getContext(), layout, this);

        final TextView tv = findViewById(R.id.zoomLevel);
        // Click tags 0, 1 and 2 tell the label, zoom in and zoom out apart within the shared
        // listener class; long-click tags 0 and 1 tell in and out apart.
        tv.setOnClickListener(new SMZoomClickListener(this, (byte) 0));
        zoomLevelView = tv;

        final ImageButton bi = findViewById(R.id.zoomIn);
        bi.setOnClickListener(new SMZoomClickListener(this, (byte) 1));
        bi.setOnLongClickListener(new SMZoomLongClickListener(this, (byte) 0));
        zoomInButton = bi;

        final ImageButton bo = findViewById(R.id.zoomOut);
        bo.setOnClickListener(new SMZoomClickListener(this, (byte) 2));
        bo.setOnLongClickListener(new SMZoomLongClickListener(this, (byte) 1));
        zoomOutButton = bo;
    }

    @Nullable
    public final OnZoomClickListener getOnZoomClickListener() {
        return this.onZoomClickListener;
    }

    public final ButtonSize getSize() {
        return size;
    }

    @Override
    public final boolean hasFocus() {
        // Focus counts only through the two buttons; the level label never makes the container
        // report focus.
        final ImageButton zi = zoomInButton;
        if (zi != null && zi.hasFocus()) {
            return true;
        } else {
            final ImageButton zo = zoomOutButton;
            return zo != null && zo.hasFocus();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the container itself, such as taps on
        // its padding, so those touches do not pass to views beneath it.
        return true;
    }

    public final void setIsZoomInEnabled(boolean b) {
        final ImageButton zi = zoomInButton;
        if (zi != null) {
            zi.setEnabled(b);
        }
    }

    public final void setIsZoomOutEnabled(boolean b) {
        final ImageButton zo = zoomOutButton;
        if (zo != null) {
            zo.setEnabled(b);
        }
    }

    public final void setOnZoomClickListener(@Nullable OnZoomClickListener onZoomClickListener) {
        this.onZoomClickListener = onZoomClickListener;
    }

    public final void setSize(ButtonSize newSize) {
        if (newSize != size) {
            // The old views are removed before the new layout is inflated, and size is updated
            // only after the new fields are in place.
            removeAllViews();
            inflateLayout(newSize);
            size = newSize;
        }
    }

    public final void setZoomLevel(int level) {
        final TextView zl = zoomLevelView;
        if (zl != null) {
            zl.setText(String.valueOf(level));
        }
    }
}
