/*
 * Image view that draws its drawable through its own matrix. The drawable is fitted and centred
 * when the view size or the image changes, then panned by one-finger drags that keep it covering
 * the view; pinch and other gestures go to detector listeners. onSizeChanged records the view
 * geometry, updateImageMatrix builds the fit transform from that geometry and the drawable size,
 * onTouchEvent adjusts the matrix, and onDraw applies it. Pan and recenter updates hold the matrix
 * lock, and a weakly held bitmap is recycled when the view is detached.
 */
package com.miberen.mapapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import unnamed.AdapterHolder;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.MapGestureListener;
import unnamed.PinchScaleListener;
import unnamed.RouteCoroutine;
import unnamed.ScaleChangeListener;

/**
 * Image view that can be scaled/pinched and drag/dropped.
 */
public final class ScalableImageView extends AppCompatImageView {

    public static final int DEFAULT_STYLE = 0;

    public final AdapterHolder touchHelper = new AdapterHolder((byte) 19);

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public float viewCenterX;
    public float viewCenterY;
    /**
     * Current zoom factor; updateImageMatrix sets it to the fit scale and recenterImage reuses it.
     */
    public float scale;

    public final RectF viewRect;
    public final RectF drawableRect;

    public float viewWidth;
    public float viewHeight;
    public int drawableWidth;
    public int drawableHeight;
    /**
     * Scratch rect and tempMatrix hold the trial pan result in onTouchEvent, so moves allocate
     * nothing.
     */
    public final RectF transformedRect;

    public final Matrix imageMatrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();

    public float lastTouchX;
    public float lastTouchY;

    @Nullable
    public WeakReference<Bitmap> bitmapRef;

    @Nullable
    public ScaleChangeListener scaleListener;

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener(this));
        gestureDetector = new GestureDetector(getContext(), new MapGestureListener(this, (byte) 1));
        gestureDetector.setIsLongpressEnabled(false);
        this.scale = 1f;

        viewRect = new RectF();
        drawableRect = new RectF();
        transformedRect = new RectF();
    }

    public final void updateImageMatrix() {
        final Drawable drawable = getDrawable();
        // Before the first layout the view size is zero, so the fit waits until onSizeChanged
        // calls this again.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        final Matrix im = imageMatrix;
        im.reset();
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();

        // Translating first centres the unscaled drawable; scaling about the view centre then
        // grows or shrinks it in place. Example: a 500 by 200 drawable in a 1000 by 500 view gives
        // translate (250, 150) and scale min(2.5, 2) = 2, so it covers x 0..1000 and y 50..450.
        final float topLeftX = viewWidth / 2f - drawableWidth / 2f;
        final float topLeftY = viewHeight / 2f - drawableHeight / 2f;
        im.setTranslate(topLeftX, topLeftY);

        final float scaleWidth = viewWidth / drawableWidth;
        final float scaleHeight = viewHeight / drawableHeight;
        final float scale = Math.min(scaleHeight, scaleWidth);
        this.scale = scale;
        im.postScale(scale, scale, this.viewCenterX, this.viewCenterY);

        // The drawable's bounds in its own coordinates; onTouchEvent maps them through a trial
        // matrix to test pan limits.
        drawableRect.set(
                0,
                0,
                drawableWidth,
                drawableHeight);

        invalidate();
    }

    public final void recenterImage() {
        final float translateX = viewWidth / 2f - drawableWidth / 2f;
        final float translateY = viewHeight / 2f - drawableHeight / 2f;

        // Clears any pan but keeps the current scale, holding the same lock as the pan step in
        // onTouchEvent.
        synchronized (imageMatrix) {
            imageMatrix.reset();
            imageMatrix.setTranslate(translateX, translateY);
            imageMatrix.postScale(scale, scale, viewCenterX, viewCenterY);
        }
        invalidate();
    }

    public final ScaleChangeListener getScaleListener$mapapp() {
        return scaleListener;
    }

    // ------------------------------------
    // Lifecycle
    // ------------------------------------

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only a bitmap still reachable through the weak reference is recycled; if none was set or
        // it was collected, nothing happens.
        final WeakReference<Bitmap> bmpRef = this.bitmapRef;
        if (bmpRef != null) {
            final Bitmap bmp = bmpRef.get();
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // super.onDraw is not called; the drawable is painted through imageMatrix instead, and the
        // restore in finally drops the transform even if drawing throws.
        final int saveCount = canvas.save();
        canvas.concat(imageMatrix);

        try {
            drawable.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;
        this.viewCenterX = w / 2f;
        this.viewCenterY = h / 2f;
        this.viewRect.set(0f, 0f, w, h);

        // With a drawable set, a resize refits the image and discards any pan.
        updateImageMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // The gesture detector, with long press off, gets the first look. The scale detector
        // consumes events only while a pinch is in progress, and everything else falls through to
        // one-finger panning.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        if (scaleDetector.onTouchEvent(event)) {
            final boolean scaleInProgress = scaleDetector.isInProgress();
            if (scaleInProgress) {
                return true;
            }
        }

        if (event.getPointerCount() == 1) {
            final float x = event.getX();
            final float y = event.getY();

            // With a single pointer, getAction carries no pointer index bits, so it compares
            // directly with the action constants.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    final float dx = x - lastTouchX;
                    final float dy = y - lastTouchY;

                    tempMatrix.set(imageMatrix);
                    tempMatrix.postTranslate(dx, dy);
                    // The move is tried on a copy: the drawable rect is mapped through the shifted
                    // matrix, and the move is dropped if an edge would open a gap. With the fitted
                    // example above (y 50..450 in a view 500 tall), every drag is refused until
                    // the image is zoomed to cover the view.
                    tempMatrix.mapRect(transformedRect, drawableRect);

                    final RectF tr = transformedRect;
                    if (tr.left > 0 || tr.top > 0) {
                        // A refused move leaves lastTouchX and lastTouchY unchanged, so the next
                        // delta is measured from the last accepted point.
                        return true;
                    }

                    if (tr.right < viewRect.right || tr.bottom < viewRect.bottom) {
                        return true;
                    }

                    synchronized (imageMatrix) {
                        imageMatrix.postTranslate(dx, dy);
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                    return true;
                case MotionEvent.ACTION_DOWN:
                    // Records the start point so that the first MOVE measures its delta from the
                    // touch-down.
                    lastTouchX = x;
                    lastTouchY = y;
                    return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Refits after the image changes so that the new intrinsic size is used.
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }

    // ------------------------------------
    // API
    // ------------------------------------

    public final void setImageURL(String url) {
        // Loading runs in a coroutine on the IO dispatcher, given this view and the URL; this
        // method returns at once.
        CoroutineLauncher.launch(
                CoroutineScopes.scopeOf(kotlinx.coroutines.Dispatchers.getIO()),
                null,
                null,
                new RouteCoroutine(this, url, null, (byte) 24),
                3
        );
    }

    public final void setScaleListener$mapapp(@Nullable ScaleChangeListener scaleListener) {
        this.scaleListener = scaleListener;
    }

}
