/*
 * Item decoration that draws vertical and horizontal scrollbar tracks and thumbs over a
 * RecyclerView. It keeps a hidden, visible or dragging state that drives a show animation and
 * delayed hide callbacks. The constructor sizes the drawables, wires the animator listeners and
 * registers itself with the given view through h, the x list and i with a scroll listener.
 * onDrawOver paints only while animationState is nonzero and falls back to hidden whenever the
 * view's size changes. The thumb position fields read by drawing, hit tests and interpolate are
 * written elsewhere.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FastScroller extends ItemDecorationBase {
    private static final int ANIMATION_STATE_IN = 1;
    private static final int ANIMATION_DURATION_SHOW_MS = 500;
    private static final int HIDE_DELAY_AFTER_DRAGGING_MS = 1200;
    private static final int HIDE_DELAY_AFTER_VISIBLE_MS = 1500;
    /**
     * State codes kept in state and passed to setState; setState compares the new code against the
     * old one before storing it.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_DRAGGING = 2;

    /**
     * The pressed set is applied to the vertical thumb on entering drag; the empty set restores
     * its normal look on leaving drag.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = {};

    public byte state = STATE_HIDDEN;
    /**
     * 0 means nothing is drawn in onDrawOver. show only starts the animator from 0 or 3.
     */
    public byte animationState = 0;
    public byte pendingState = STATE_HIDDEN;
    /**
     * Animates from 0 to 1; show restarts it from its current value toward 1.
     */
    public final ValueAnimator showHideAnimator = 
            ValueAnimator.ofFloat(0F, 1F);
    /**
     * Hide callback that setState posts with a delay and removes on state changes and when
     * detaching from a view.
     */
    public final HideRunnable hideRunnable = new HideRunnable(this, (byte) 9);
    public RecyclerView recyclerView;
    // Final values for the vertical scroll bar
    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    /**
     * Each size here is at least the constructor's defaultWidth.
     */
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public int verticalThumbHeight;
    /**
     * Center of the vertical thumb along y; drawing and hit tests extend half of
     * verticalThumbHeight above and below it.
     */
    public int verticalThumbY;
    public float verticalDragY;

    //Final values for the horizontal scroll bar
    public final StateListDrawable horizontalThumb;
    public final Drawable horizontalTrack;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public int horizontalThumbWidth;
    /**
     * Center of the horizontal thumb along x, used the same way with horizontalThumbWidth.
     */
    public int horizontalThumbX;
    public float horizontalDragX;

    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];

    /**
     * Last known view size. It starts at 0, so the first onDrawOver on a laid-out view only
     * records the size and hides.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Takes the scrollbarMinimumRange constructor argument, while horizontalMargin takes margin.
     */
    public final int verticalMargin;
    public boolean verticalVisible = false;

    public final int horizontalMargin;
    public boolean horizontalVisible = false;

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable,
                        Drawable verticalTrackDrawable,
                        StateListDrawable horizontalThumbDrawable,
                        Drawable horizontalTrackDrawable, int defaultWidth,
                        int scrollbarMinimumRange, int margin) {
        FastScrollerScrollListener scrollListener = new FastScrollerScrollListener(this);
        verticalThumb = verticalThumbDrawable;
        verticalTrack = verticalTrackDrawable;
        horizontalThumb = horizontalThumbDrawable;
        horizontalTrack = horizontalTrackDrawable;
        // Each size is the larger of defaultWidth and the drawable's intrinsic width, so
        // defaultWidth 8 with an intrinsic width of 12 gives 12. The horizontal heights are also
        // taken from intrinsic widths.
        verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        verticalMargin = scrollbarMinimumRange;
        horizontalMargin = margin;
        
        // Only the vertical drawables are set fully opaque here.
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        showHideAnimator.addListener(new FastScrollerAnimatorListener(this));
        showHideAnimator.addUpdateListener(
                new AnimatorUpdateDispatcher(this, (byte) 2)
        );

        RecyclerView previousView = this.recyclerView;
        if (previousView == recyclerView) {
            return;
        }
        // Detach from the previously attached view before attaching to the new one
        if (previousView != null) {
            ArrayList decorations = previousView.w;
            RecyclerView.LayoutManager layoutManager = previousView.t;
            if (layoutManager != null) {
                layoutManager.c("Cannot remove item decoration during a scroll  or layout");
            }
            decorations.remove(this);
            if (decorations.isEmpty()) {
                // With no decorations left the view skips drawing only when its over-scroll mode
                // is OVER_SCROLL_NEVER.
                previousView.setWillNotDraw(previousView.getOverScrollMode() == 2);
            }
            previousView.S();
            previousView.requestLayout();
            RecyclerView attachedView = this.recyclerView;
            attachedView.x.remove(this);
            if (attachedView.y == this) {
                attachedView.y = null;
            }
            ArrayList scrollListeners = this.recyclerView.K0;
            if (scrollListeners != null) {
                scrollListeners.remove(scrollListener);
            }
            // Drops any pending hide so it cannot run against the view being left.
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        this.recyclerView = recyclerView;
        // The same scrollListener instance created above is the one the detach branch removes, so
        // it must stay a single object per scroller.
        recyclerView.h(this);
        this.recyclerView.x.add(this);
        this.recyclerView.i(scrollListener);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView drawingView, RecyclerViewState state) {
        // A size change only records the new size and hides, skipping this frame's drawing.
        if (viewWidth != recyclerView.getWidth() || viewHeight != recyclerView.getHeight()) {
            viewWidth = recyclerView.getWidth();
            viewHeight = recyclerView.getHeight();
      
            setState(STATE_HIDDEN);
            return;
        }

        if (animationState != 0) {
            if (verticalVisible) {
                int viewportWidth = viewWidth;
                int width = verticalThumbWidth;
                int left = viewportWidth - width;
                // Top of the thumb from its center, for example thumbY 300 and height 100 give top
                // 250.
                int top = verticalThumbY - verticalThumbHeight / 2;
                verticalThumb.setBounds(0, 0, width, verticalThumbHeight);
                verticalTrack.setBounds(0, 0, verticalTrackWidth, viewHeight);
                // In RTL the track is drawn at x 0. The thumb is shifted right by its width and
                // mirrored with scale(-1, 1) so it lands on 0..width, then both transforms are
                // undone in reverse order.
                if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    verticalTrack.draw(c);
                    c.translate(width, top);
                    c.scale(-1, 1);
                    verticalThumb.draw(c);
                    c.scale(-1, 1);
                    c.translate(-width, -top);
                } else {
                    // In LTR the canvas moves to the right edge minus the thumb width, draws the
                    // track, drops by top for the thumb, then translates back by the same amounts.
                    c.translate(left, 0);
                    verticalTrack.draw(c);
                    c.translate(0, top);
                    verticalThumb.draw(c);
                    c.translate(-left, -top);
                }
            }

            if (horizontalVisible) {
                int viewPortHeight = viewHeight;
                // The horizontal bar sits at the bottom edge: top is viewHeight minus the thumb
                // height, and left is the thumb center minus half its width.
                int top = viewPortHeight - horizontalThumbHeight;
                int left = horizontalThumbX - horizontalThumbWidth / 2;
                horizontalThumb.setBounds(0, 0, horizontalThumbWidth, horizontalThumbHeight);
                horizontalTrack.setBounds(0, 0, viewWidth, horizontalTrackHeight);
                c.translate(0, top);
                horizontalTrack.draw(c);
                c.translate(left, 0);
                horizontalThumb.draw(c);
                c.translate(-left, -top);
            }
        }
    }

    public final boolean isPointOnVerticalThumb(float x, float y) {
        // Layout direction 1 is RTL, where the thumb column is x <= verticalThumbWidth; otherwise
        // it is the rightmost verticalThumbWidth pixels. Half the height uses integer division, so
        // a height of 101 checks 50 on each side.
        boolean insideHorizontally = recyclerView.getLayoutDirection() == 1 ? x <= verticalThumbWidth
                : x >= viewWidth - verticalThumbWidth;
        return insideHorizontally && y >= verticalThumbY - verticalThumbHeight / 2 && y <= verticalThumbY + verticalThumbHeight / 2;
    }

    public final boolean isPointOnHorizontalThumb(float x, float y) {
        return y >= viewHeight - horizontalThumbHeight
                && x >= horizontalThumbX - horizontalThumbWidth / 2
                && x <= horizontalThumbX + horizontalThumbWidth / 2;
    }

    
    public final void setState(int inState) {
        View listener = recyclerView;
        HideRunnable curHideRunnable = hideRunnable;
        StateListDrawable vertThumb = verticalThumb;
        // Entering drag presses the thumb and cancels any pending hide.
        if (inState == STATE_DRAGGING && state != STATE_DRAGGING) {
            vertThumb.setState(PRESSED_STATE_SET);
            listener.removeCallbacks(curHideRunnable);
        }

        // Hidden only requests a redraw; every other state starts or keeps the show animation.
        if (inState == STATE_HIDDEN) {
            listener.invalidate();
        } else {
            show();
        }

        // Leaving drag restores the thumb and schedules a hide after 1200 ms, while entering
        // visible reschedules it after 1500 ms. Moving to hidden from a non-drag state schedules
        // nothing.
        if (state == STATE_DRAGGING && inState != STATE_DRAGGING) {
            vertThumb.setState(EMPTY_STATE_SET);
            listener.removeCallbacks(curHideRunnable);
            listener.postDelayed(curHideRunnable, HIDE_DELAY_AFTER_DRAGGING_MS);
        } else if (inState == STATE_VISIBLE) {
            listener.removeCallbacks(curHideRunnable);
            listener.postDelayed(curHideRunnable, HIDE_DELAY_AFTER_VISIBLE_MS);
        }
        state = (byte) inState;
    }

    public final void show() {
        // From state 3 the running animation is cancelled, then it restarts as from 0. States 1
        // and 2 leave the animator alone.
        switch (animationState) {
            case 3:
                showHideAnimator.cancel();
                // fall through
            case 0:
                animationState = ANIMATION_STATE_IN;
                // Starts from the current animated value, so an interrupted animation resumes from
                // where it stopped instead of jumping to 0.
                showHideAnimator.setFloatValues((float) showHideAnimator.getAnimatedValue(), 1F);
                showHideAnimator.setDuration(ANIMATION_DURATION_SHOW_MS);
                showHideAnimator.setStartDelay(0);
                showHideAnimator.start();
                break;
        }
    }

    // Maps a drag distance on the scrollbar to a scroll distance, or 0 if the result would leave the scroll range
    public static int interpolate(float range1Min, float range1Max, int[] range2, int margin, int range2Min, int range2Max) {
        // A zero-width range returns 0 instead of dividing by zero. Example: range1 100..150,
        // range2 {0, 500}, margin 2000 and range2Max 1000 give a scrollable length of 1000 and
        // computed 100. With range2Min 200 the new position is 300, which lies in 0..999, so 100
        // is returned.
        int range2Diff = range2[1] - range2[0];
        if (range2Diff != 0) {
            int scrollableLength = margin - range2Max;
            int computed = (int) ((range1Max - range1Min) / range2Diff * scrollableLength);
            int newPos = range2Min + computed;
            if (newPos < scrollableLength && newPos >= 0) {
                return computed;
            }
        }
        return 0;
    }
}
