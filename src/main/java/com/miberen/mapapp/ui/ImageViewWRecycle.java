package com.miberen.mapapp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.OnAttachedToWindowListener;

public final class ImageViewWRecycle extends AppCompatImageView {
    public WeakReference bitmapRef;

    public ImageViewWRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Once detached, the last bitmap given to setImageBitmap is recycled if it is still reachable
     * and the view lets go of it, so a reattached view shows nothing until a new bitmap is set; it
     * must not be shown anywhere else afterwards.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Reference ref = this.bitmapRef;
        if (ref != null) {
            Bitmap bitmap = (Bitmap) ref.get();
            if (bitmap != null) {
                bitmap.recycle();
                setImageDrawable(null);
            }
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled before the new one is set, so callers must pass a fresh
        // bitmap each time and never reuse one already passed in.
        Reference r = this.bitmapRef;
        if (r != null && r != null) {
            Bitmap obsoleteBitmap = (Bitmap) r.get();
            if (obsoleteBitmap != null) {
                obsoleteBitmap.recycle();
            }
        }

        super.setImageBitmap(bitmap);
        this.bitmapRef = new WeakReference(bitmap);
    }

    public final void setOnAttachedToWindowListener(OnAttachedToWindowListener l) {
    }
}
