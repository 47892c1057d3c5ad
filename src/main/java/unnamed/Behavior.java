/*
 * Base class whose hooks all do nothing for a view placed in a CoordinatorLayout. Every boolean
 * hook returns false, meaning "not handled". Subclasses override only what they need. The one
 * default with an effect is onNestedScroll, which marks all leftover scroll distance as consumed.
 * saveViewState returns the empty saved state, so nothing is restored unless a subclass overrides
 * both state methods.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class Behavior {

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
    }

    public boolean blocksInteractionBelow(View child) {
        return false;
    }

    public boolean isDependentView(View child, View dependency) {
        return false;
    }


    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onChildRemoved(CoordinatorLayout parent, View child) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View target, int axes, int type) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    /**
     * Adds the unconsumed distance to the running totals in consumed, which index 0 for x and 1
     * for y. For example, consumed {0, 5} with dyUnconsumed 7 becomes {0, 12}. The caller
     * therefore sees no scroll left over. consumed must have at least two entries.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, int type, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public boolean onRectRequested(Rect r, View child) {
        return false;
    }

    public void restoreViewState(View child, Parcelable state) {
    }

    /**
     * Pair this with restoreViewState; that method ignores whatever this returns unless both are
     * overridden.
     */
    public Parcelable saveViewState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }
}
