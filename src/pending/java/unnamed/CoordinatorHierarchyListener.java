/*
 * Hierarchy listener that forwards child add and remove events to the listener held in the
 * layout's x field, if one is set; a removal first calls p(2) on the layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // The field is read on every event, so a listener set on the layout later still receives
        // events.
        ViewGroup.OnHierarchyChangeListener otherListener = layout.x;
        if (otherListener != null) {
            otherListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout l = layout;
        // let the layout update its children for the removed view
        l.p(2);
        // Read after p(2), so a listener change made during that call is already seen.
        ViewGroup.OnHierarchyChangeListener otherListener = l.x;
        if (otherListener != null) {
            otherListener.onChildViewRemoved(parent, child);
        }
    }
}
