/*
 * An AppCompatImageView subclass with no behaviour of its own beyond its two constructors.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The full-size image view of the photo viewer. */
public class PinchZoomImageView extends AppCompatImageView {

    public PinchZoomImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument form.
     */
    public PinchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
