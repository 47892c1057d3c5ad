/*
 * Draws a tutorial overlay one step at a time. Each step darkens the screen around a highlighted
 * rectangle, or fills it with the backdrop colour when the step has no rectangle. It then draws
 * the step's text in a rounded box, optionally with a triangular arrow pointing at the rectangle.
 * The owning TutorialFragment supplies the steps, the backdrop and the enabled flag through the
 * public fields. onSizeChanged must run before drawing so that size, centre and on-screen position
 * are set. Each tap advances a step, and a tap after the last step removes the host fragment.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.RegionState;
import unnamed.TutorialBackdrop;
import unnamed.TutorialFragment;

public final class TutorialView extends View {
    /**
     * Fragment that is removed from its parent fragment manager when the user taps past the last
     * step.
     */
    public TutorialFragment host;
    /**
     * When false, touches go to the normal View handling and steps do not advance.
     */
    public boolean enabled;
    public TutorialBackdrop backdrop;
    /**
     * RegionState entries, one per step; while null, onDraw draws nothing. stepIndex must stay a
     * valid index into this list.
     */
    public ArrayList steps;
    public int stepIndex;
    public float viewWidth;
    public float viewHeight;
    public float centerX;
    public final TextPaint textPaint;
    public final Paint boxPaint;
    public final Paint maskPaint;
    /**
     * The view's position on screen, filled in onSizeChanged. It is subtracted from step bounds,
     * which are treated as screen coordinates, to get coordinates inside this view.
     */
    public final int[] windowLocation;
    public final int maskMargin;
    public final float rectMargin;
    public final float arrowItemDist;
    public final int maxTextWidth;
    public final float cornerRadius;
    /**
     * Reused for every arrow and reset before each use, so an earlier triangle is never drawn
     * again.
     */
    public final Path arrowPath;

    public TutorialView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.windowLocation = new int[2];
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        this.textPaint = textPaint;
        Paint paint = new Paint();
        paint.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dp2));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.boxPaint = paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        this.maskPaint = paint;
        this.arrowPath = new Path();
        Resources res = ctx.getResources();
        this.maskMargin = res.getDimensionPixelSize(R.dimen.tutorial_mask_margin);
        this.rectMargin = res.getDimension(R.dimen.tutorial_rect_margin);
        this.arrowItemDist = res.getDimension(R.dimen.tutorial_arrow_item_dist);
        this.maxTextWidth = res.getDimensionPixelSize(R.dimen.tutorial_max_text_width);
        this.cornerRadius = res.getDimension(R.dimen.tutorial_rect_corner_radius);
    }

    /**
     * Text wraps at 66% of the view width, capped at maxTextWidth. For example, a 1080 px wide
     * view gives 712 px (712.8 truncated), or the cap if that is smaller.
     */
    private final int getTextWidth() {
        int width = (int) (this.viewWidth * 0.66F);
        int result = width;
        if (width > this.maxTextWidth) {
            result = this.maxTextWidth;
        }

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The current step, or null when no step list has been set; a null state leaves the canvas
        // untouched.
        RegionState state = null;
        ArrayList steps = this.steps;
        if (steps != null) {
            state = (RegionState) steps.get(this.stepIndex);
        }

        if (state != null) {
            RectF bounds = state.bounds;
            int[] location = this.windowLocation;
            if (bounds != null) {
                // darken everything around the highlighted bounds
                float margin = (float) this.maskMargin;
                // The cut-out is the bounds grown by maskMargin on every side. For example, bounds
                // at left 100, top 200, sized 50×40, with margin 8 and the view at the screen
                // origin, give left 92, top 192, right 142 and bottom 248. The right strip starts
                // at 142+16 = 158, so the four strips leave 92..158 × 192..248 clear.
                float left = bounds.left - margin - (float) location[0];
                float top = bounds.top - margin - (float) location[1];
                float right = bounds.width() + left;
                float doubleMargin = (float) (this.maskMargin << 1);
                float bottom = bounds.height() + top + doubleMargin;
                canvas.drawRect(0.0F, 0.0F, this.viewWidth, top, this.maskPaint);
                canvas.drawRect(0.0F, bottom, this.viewWidth, this.viewHeight, this.maskPaint);
                canvas.drawRect(0.0F, top, left, bottom, this.maskPaint);
                canvas.drawRect(right + doubleMargin, top, this.viewWidth, bottom, this.maskPaint);
            } else {
                // Without bounds there is nothing to highlight, so the whole view takes the
                // backdrop colour if one is set.
                TutorialBackdrop backdrop = this.backdrop;
                if (backdrop != null) {
                    canvas.drawColor(backdrop.color);
                }
            }

            // hasBounds only decides whether an arrow is drawn; which layout branch runs depends
            // on bounds being null.
            boolean showArrow = state.hasBounds;
            int level = state.level;
            if (bounds == null) {
                // no bounds: centered text box in the upper third
                int textWidth = this.getTextWidth();
                float textLeft = this.centerX - (float) (textWidth >> 1);
                float textTop = this.viewHeight * 0.33F;
                // Using save and restoreToCount in a finally block keeps the translation from
                // leaking into later drawing even if building the layout throws.
                int save = canvas.save();
                try {
                    Layout layout = new StaticLayout(state.text, this.textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 1.0F, false);
                    RectF box = new RectF(textLeft, textTop, (float) layout.getWidth() + textLeft, (float) layout.getHeight() + textTop);
                    // The negative inset grows the box by rectMargin on each side, giving the text
                    // padding inside the rounded rectangle.
                    box.inset(-this.rectMargin, -this.rectMargin);
                    canvas.drawRoundRect(box, this.cornerRadius, this.cornerRadius, this.boxPaint);
                    canvas.translate(textLeft, textTop);
                    layout.draw(canvas);
                } finally {
                    canvas.restoreToCount(save);
                }
                return;
            }

            // Levels 2 and 3 place the box above or below the bounds, and level 1 places it to
            // their left; any other level leaves it at the view's top-left corner.
            if (level != 3 && level != 2) {
                int textWidth = this.getTextWidth();
                canvas.save();
                float dy = 0.0F;
                // The box is built at the origin and then moved with translate, so its coordinates
                // stay relative to the text layout.
                Layout layout = new StaticLayout(state.text, this.textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 1.0F, false);
                RectF box = new RectF(0.0F, 0.0F, (float) layout.getWidth(), (float) layout.getHeight());
                box.inset(-this.rectMargin, -this.rectMargin);
                float dx;
                if (level == 1) {
                    // text box left of the bounds
                    dx = bounds.left - box.width() - (float) location[0] - this.arrowItemDist;
                    // Centres the box vertically on the bounds. Adding rectMargin compensates for
                    // the inset box's top, which sits rectMargin above the layout origin.
                    dy = bounds.centerY() - box.height() / 2.0F - (float) location[1] + this.rectMargin;
                } else {
                    dx = 0.0F;
                }

                canvas.translate(dx, dy);
                canvas.drawRoundRect(box, this.cornerRadius, this.cornerRadius, this.boxPaint);
                layout.draw(canvas);
                canvas.restore();
                if (showArrow) {
                    this.arrowPath.reset();
                    if (level == 1) {
                        // Right-pointing triangle: its base sits on the box's right edge and its
                        // tip lies rectMargin further right, level with the centre of the bounds.
                        float arrowX = box.width() + dx - this.rectMargin;
                        float arrowY = bounds.centerY() - (float) location[1];
                        this.arrowPath.moveTo(arrowX + this.rectMargin, arrowY);
                        this.arrowPath.lineTo(arrowX, arrowY - this.rectMargin);
                        this.arrowPath.lineTo(arrowX, arrowY + this.rectMargin);
                    }

                    this.arrowPath.close();
                    canvas.drawPath(this.arrowPath, this.boxPaint);
                }
            } else {
                int textWidth = this.getTextWidth();
                canvas.save();
                Layout layout = new StaticLayout(state.text, this.textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 1.0F, false);
                RectF box = new RectF(0.0F, 0.0F, (float) layout.getWidth(), (float) layout.getHeight());
                box.inset(-this.rectMargin, -this.rectMargin);
                float layoutWidth = (float) layout.getWidth();
                // keep the text box horizontally inside the view
                float dx = bounds.centerX() - layoutWidth / 2.0F;
                if (dx - this.rectMargin <= 0.0F) {
                    dx = this.arrowItemDist + this.rectMargin;
                } else if (2.0F * this.rectMargin + (dx + layoutWidth) >= this.viewWidth - this.rectMargin) {
                    dx = this.viewWidth - this.arrowItemDist - this.rectMargin - layoutWidth;
                }

                // below the bounds (80) if it fits, else above them (48)
                float layoutHeight = (float) layout.getHeight();
                float dy = bounds.bottom + this.arrowItemDist;
                int gravity;
                boolean noArrow;
                // If the padded box would reach the bottom, the box is tried above the bounds. If
                // it does not fit there either, it is pinned near the top and no arrow is drawn.
                if (2.0F * this.rectMargin + (dy + layoutHeight) >= this.viewHeight - this.rectMargin) {
                    dy = bounds.top - layoutHeight - this.rectMargin - this.arrowItemDist;
                    if (dy <= this.rectMargin) {
                        gravity = 48;
                        noArrow = true;
                        dy = this.arrowItemDist;
                    } else {
                        gravity = 48;
                        noArrow = false;
                    }
                } else {
                    gravity = 80;
                    noArrow = false;
                }

                if (gravity == 80) {
                    // Below the bounds the gap becomes twice arrowItemDist, which leaves room for
                    // the arrow between the bounds and the box.
                    dy += this.arrowItemDist;
                }

                canvas.translate(dx - (float) location[0], dy - (float) location[1]);
                canvas.drawRoundRect(box, this.cornerRadius, this.cornerRadius, this.boxPaint);
                layout.draw(canvas);
                canvas.restore();
                if (showArrow && !noArrow) {
                    this.arrowPath.reset();
                    if (gravity != 48) {
                        if (gravity == 80) {
                            // Upward triangle: its base lies on the box's top edge (rectMargin
                            // above the text) and its tip another rectMargin higher.
                            float arrowX = bounds.centerX() - (float) location[0];
                            float arrowY = dy - (float) location[1] - this.rectMargin;
                            this.arrowPath.moveTo(arrowX, arrowY - this.rectMargin);
                            this.arrowPath.lineTo(arrowX - this.rectMargin, arrowY);
                            this.arrowPath.lineTo(arrowX + this.rectMargin, arrowY);
                        }
                    } else {
                        // The tip is at the top of the bounds and the base on the box's bottom
                        // edge, so this triangle spans the whole gap.
                        float arrowX = bounds.centerX() - (float) location[0];
                        this.arrowPath.moveTo(arrowX, bounds.top - (float) location[1]);
                        float arrowY = dy - (float) location[1] + layoutHeight + this.rectMargin;
                        this.arrowPath.lineTo(arrowX - this.rectMargin, arrowY);
                        this.arrowPath.lineTo(arrowX + this.rectMargin, arrowY);
                    }

                    this.arrowPath.close();
                    canvas.drawPath(this.arrowPath, this.boxPaint);
                }
            }
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Only refreshed when the size changes, so drawing uses the on-screen position the view
        // had at its last resize.
        this.getLocationOnScreen(this.windowLocation);
        this.viewWidth = (float) width;
        this.viewHeight = (float) height;
        this.centerX = this.viewWidth / 2.0F;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When enabled, every event is consumed so views below the overlay never receive it; steps
        // advance only on ACTION_UP.
        if (!this.enabled) {
            return super.onTouchEvent(event);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ArrayList steps = this.steps;
                int size = steps.size();
                // While steps remain, the index advances and postInvalidate makes onDraw show the
                // new step.
                if (this.stepIndex < size - 1) {
                    ++this.stepIndex;
                    if (this.stepIndex < size) {
                        ArrayList currentSteps = this.steps;
                        RegionState current = (RegionState) currentSteps.get(this.stepIndex);
                    }

                    this.postInvalidate();
                    return true;
                }

                // last step done: remove the tutorial fragment
                Fragment fragment = this.host;
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // After the last step the host fragment is removed with fade animations.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
                        .remove(fragment).commit();
            }

            return true;
        }
    }
}
