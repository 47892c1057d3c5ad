/*
 * Converts between direction codes 1–6 and Android View focus constants, and moves focus into a
 * view in a given direction. getRelativeRect measures a view's focused area in the coordinates of
 * an ancestor. requestFocusFrom picks a focus strategy based on whether the target is a ViewGroup,
 * already focused, focusable itself, a FocusableView, or given a starting rect. The two static
 * buffers are scratch space shared by every call to getRelativeRect, and each call overwrites
 * them.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

public abstract class FocusUtils {

    /**
     * Reused for both getLocationInWindow calls in getRelativeRect, so the view's coordinates are
     * copied out before the ancestor's overwrite them.
     */
    public static final int[] location = new int[2];
    public static final Rect focusedRect = new Rect();

    /**
     * Subtracts the ancestor's window position from the view's, then adds the focused rect.
     * Example: view at (100,200), ancestor at (40,50), focused rect (0,0,30,10) gives left 60, top
     * 150, right 90, bottom 160.
     */
    public static final BoundsRect getRelativeRect(View view, View ancestor) {
        int[] iArr = location;
        view.getLocationInWindow(iArr);
        int view2 = iArr[0];
        int view1 = iArr[1];
        ancestor.getLocationInWindow(iArr);
        int localX = view2 - iArr[0];
        int localY = view1 - iArr[1];
        Rect rect = focusedRect;
        view.getFocusedRect(rect);
        float left = ((float) localX) + rect.left;
        float top = rect.top + ((float) localY);
        return new BoundsRect(left, top, rect.width() + left, ((float) localY) + rect.top + rect.height());
    }

    /**
     * A null direction means a plain focus request; otherwise the direction is a View FOCUS_*
     * constant.
     */
    public static final boolean requestFocusFrom(View view, Integer view2, Rect rect) {
        if (view2 == null) {
            return view.requestFocus();
        }
        if (!(view instanceof ViewGroup)) {
            return view.requestFocus(view2.intValue(), rect);
        }
        ViewGroup group = (ViewGroup) view;
        // A group that already holds focus itself counts as success without searching its
        // children.
        if (group.isFocused()) {
            return true;
        }
        // A focusable group that contains no focused descendant takes focus itself before any
        // child is tried.
        if (group.isFocusable() && !group.hasFocus()) {
            return group.requestFocus(view2.intValue(), rect);
        }
        if (view instanceof FocusableView) {
            return ((FocusableView) view).requestFocus(view2.intValue(), rect);
        }
        // With a rect, the search starts from that area; if no child is found, the group itself is
        // asked.
        if (rect != null) {
            FocusFinder instance = FocusFinder.getInstance();
            View view22 = instance.findNextFocusFromRect(group, rect, view2);
            if (view22 != null) {
                return view22.requestFocus(view2.intValue(), rect);
            }
            return group.requestFocus(view2.intValue(), rect);
        }
        View view3 = null;
        // Without a rect, the search starts from the currently focused descendant, or from the
        // group's edge when nothing inside has focus (null).
        boolean hasFocus = group.hasFocus();
        if (hasFocus) {
            view3 = group.findFocus();
        }
        FocusFinder instance = FocusFinder.getInstance();
        View focused = instance.findNextFocus(group, view3, view2);
        if (focused != null) {
            return focused.requestFocus(view2.intValue());
        }
        return view.requestFocus(view2.intValue());
    }

    /**
     * Maps codes 5, 6, 3, 4, 1, 2 to View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT,
     * FOCUS_FORWARD and FOCUS_BACKWARD; any other code gives null.
     */
    public static final Integer toKeyDirection(int keyCode) {
        if (keyCode == 5) {
            return 33;
        }
        if (keyCode == 6) {
            return 130;
        }
        if (keyCode == 3) {
            return 17;
        }
        if (keyCode == 4) {
            return 66;
        }
        if (keyCode == 1) {
            return 2;
        }
        if (keyCode == 2) {
            return 1;
        }
        return null;
    }

    /**
     * The inverse of toKeyDirection: each View FOCUS_* constant maps back to its code 1–6, and any
     * other value gives null.
     */
    public static final FocusDirectionCode toFocusDirection(int i) {
        if (i == 1) {
            return new FocusDirectionCode(2);
        }
        if (i == 2) {
            return new FocusDirectionCode(1);
        }
        if (i == 17) {
            return new FocusDirectionCode(3);
        }
        if (i == 33) {
            return new FocusDirectionCode(5);
        }
        if (i == 66) {
            return new FocusDirectionCode(4);
        }
        if (i != 130) {
            return null;
        }
        return new FocusDirectionCode(6);
    }
}
