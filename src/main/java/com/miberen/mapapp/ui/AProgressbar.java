/*
 * Draws a horizontal progress bar in one of two modes. In determinate mode, onDraw fills the
 * background and then a rectangle whose width is progress/max of the view. In indeterminate mode,
 * it tiles a stripe path across the view and shifts the tiles by stripePeriod times offset. A
 * lazily created ValueAnimator from 0 to animationRange accompanies that mode and is started or
 * cancelled by setIndeterminate, setVisibility and window attach and detach. Colors, limits, mode,
 * slant and stripe sizes come from XML attributes in the constructor, and onSizeChanged adds the
 * stripe shape to path.
 */
package com.miberen.mapapp.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.miberen.northamerica.free.R;

import unnamed.AnimatorUpdateAdapter;
import unnamed.ViewStyleables;

public final class AProgressbar extends View {
    public static final int DEFAULT_INDEX = 0;
    public final Paint paint = new Paint();
    public boolean indeterminate;
    public boolean slanted;
    public long progress;
    public int progressColor = -13461527;
    public int backgroundColor = -1;
    public long max;
    public float stripeWidth;
    public float stripeSpacing;
    public ValueAnimator animator;
    public float width;
    public float height;
    /**
     * Animator values run from 0 to this value; stripePeriod divides one stripe step by it.
     */
    public final float animationRange = 12.0f;
    /**
     * Multiplied by stripePeriod in onDraw to get the horizontal shift of the stripes.
     */
    public float offset;
    public final float stripePeriod;
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public AProgressbar(Context context, AttributeSet attr, int defaultsMask) {
        // bit 2 of the mask marks an omitted attribute set
        super(context, (defaultsMask & 2) != 0 ? null : attr, 0);
        if ((defaultsMask & 2) != 0) {
            attr = null;
        }

        // Both stripe sizes start at the dp16 dimension in pixels and are replaced only when the
        // matching attribute is present.
        float stripe = getResources().getDimension(R.dimen.dp16);
        stripeWidth = stripe;
        float spacing = getResources().getDimension(R.dimen.dp16);
        stripeSpacing = spacing;

        if (attr != null) {
            TypedArray a = getContext()
                .obtainStyledAttributes(attr, ViewStyleables.AProgressbar, 0, 0);

            if (a.hasValue(R.styleable.AProgressbar_apbBackgroundColor)) {
                backgroundColor = a.getColor(R.styleable.AProgressbar_apbBackgroundColor, backgroundColor);
            }
            if (a.hasValue(R.styleable.AProgressbar_apbProgressColor)) {
                progressColor = a.getColor(R.styleable.AProgressbar_apbProgressColor, progressColor);
            }
            if (a.hasValue(R.styleable.AProgressbar_apbMax)) {
                // max stays 0 unless apbMax is present in the XML.
                max = a.getInt(R.styleable.AProgressbar_apbMax, 100);
            }
            if (a.hasValue(R.styleable.AProgressbar_apbProgress)) {
                progress = (long) a.getInteger(R.styleable.AProgressbar_apbProgress, DEFAULT_INDEX);
            }
            if (a.hasValue(R.styleable.AProgressbar_apbIndeterminate)) {
                // The field is set here, and setIndeterminate also creates the animator and starts
                // it if the view is visible.
                boolean b = a.getBoolean(R.styleable.AProgressbar_apbIndeterminate, false);
                indeterminate = b;
                if (b) {
                    setIndeterminate(true);
                }
            }
            if (a.hasValue(R.styleable.AProgressbar_apbSlanted)) {
                slanted = a.getBoolean(R.styleable.AProgressbar_apbSlanted, true);
            }
            if (a.hasValue(R.styleable.AProgressbar_apbStripeWidth)) {
                stripe = a.getDimension(R.styleable.AProgressbar_apbStripeWidth, stripe);
                stripeWidth = stripe;
            }
            if (a.hasValue(R.styleable.AProgressbar_apbStripeSpacing)) {
                spacing = a.getDimension(R.styleable.AProgressbar_apbStripeSpacing, spacing);
                stripeSpacing = spacing;
            }
            a.recycle();
        }

        // With both sizes at 16 px, the step is 32 px and stripePeriod is 32 / 12 ≈ 2.67 px, so an
        // offset of 12 shifts the stripes by exactly one step and the tiling looks continuous.
        stripePeriod = (stripeWidth + spacing) / animationRange;

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the animator only once; it repeats forever, runs linearly, lasts 300 ms per cycle,
     * and its update listener receives this view.
     */
    public final void createAnimator() {
        if (animator == null) {
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, animationRange);
            valueAnimatorOfFloat.setRepeatCount(-1);
            valueAnimatorOfFloat.setInterpolator(new LinearInterpolator());
            valueAnimatorOfFloat.setDuration(300L);
            valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdateAdapter(this, (byte) 0));
            animator = valueAnimatorOfFloat;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the animator again that a detach cancelled.
        if (indeterminate) {
            setIndeterminate(true);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels without clearing the indeterminate flag, so onAttachedToWindow can start the
        // animator again.
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The slanted stripe is a parallelogram whose top edge spans stripeWidth to 2·stripeWidth
        // and whose bottom edge spans 0 to stripeWidth, so it leans right; otherwise it is a
        // stripeWidth-wide rectangle as tall as the view.
        Path p = path;
        if (slanted) {
            p.moveTo(stripeWidth, 0.0f);
            p.lineTo(stripeWidth * 2.0f, 0.0f);
            p.lineTo(stripeWidth, height);
            p.lineTo(0.0f, height);
        } else {
            p.moveTo(0.0f, 0.0f);
            p.lineTo(stripeWidth, 0.0f);
            p.lineTo(stripeWidth, height);
            p.lineTo(0.0f, height);
        }
        p.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        Paint p = paint;
        if (indeterminate) {
            float spacing = stripeSpacing;
            float stripe = stripeWidth;
            canvas.drawColor(backgroundColor);
            // restoreToCount in the finally block undoes the translations below, so later drawing
            // on this canvas is not shifted.
            int saveCount = canvas.save();
            float step = stripe + spacing;
            try {
                // Starting one step to the left and drawing iCeil + 1 stripes keeps the left edge
                // covered as the pattern shifts; a 100 px bar with a 32 px step gives iCeil 4, so
                // five stripes are drawn from x = -32 plus the shift.
                int iCeil = (int) Math.ceil((double) (width / step));
                canvas.translate(stripePeriod * offset, 0.0f);
                canvas.translate(-step, 0.0f);
                for (int i = -1; i < iCeil; i++) {
                    canvas.drawPath(path, p);
                    canvas.translate(step, 0.0f);
                }
            } finally {
                canvas.restoreToCount(saveCount);
            }
        } else {
            canvas.drawColor(backgroundColor);
            // For progress 25, max 100 and a 400 px view, the filled rectangle is 100 px wide,
            // drawn from the left edge over the full height.
            float width = ((float) progress / max) * this.width;
            RectF rect = this.rect;
            rect.set(0.0f, 0.0f, width, this.height);
            canvas.drawRect(rect, p);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public AProgressbar(Context context, AttributeSet attr) {
        this(context, attr, 4);
    }

    public AProgressbar(Context context) {
        this(context, null, 6);
    }

    public final long getMax() {
        return max;
    }

    public final void setMax(long max) {
        this.max = max;
    }

    public final long getProgress() {
        return progress;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setIndeterminate(boolean indeterminate) {
        if (indeterminate) {
            // Only a VISIBLE view starts the animator here; a hidden one starts later through
            // setVisibility.
            createAnimator();
            if (getVisibility() == View.VISIBLE) {
                ValueAnimator valueAnimator = animator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                }
            }
        } else {
            ValueAnimator valueAnimator2 = animator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }
        }
        // The flag is set after the animator work, and onDraw chooses its mode from it.
        this.indeterminate = indeterminate;
    }

    public final void setProgressbarColor(int color) {
        progressColor = color;
        paint.setColor(color);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The animator stops while the bar cannot be seen.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            ValueAnimator valueAnimator = animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
                return;
            }
            return;
        }
        // Restarts only an animator that already exists; setVisibility never creates one.
        if (visibility == View.VISIBLE && indeterminate) {
            ValueAnimator valueAnimator2 = animator;
            if (valueAnimator2 == null || valueAnimator2 == null) {
                return;
            }
            valueAnimator2.start();
        }
    }
}
