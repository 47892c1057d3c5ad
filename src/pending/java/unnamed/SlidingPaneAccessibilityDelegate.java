/*
 * Accessibility delegate that presents the r16 layout under the SlidingPaneLayout class name. It
 * builds node info by letting the superclass fill a copy of the node and copying chosen properties
 * back. It then sets the source and parent and adds as children only the visible child views for
 * which b returns false. Children for which b returns true are neither added as children nor
 * allowed to send events.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class SlidingPaneAccessibilityDelegate extends s5 {
	public final r16 slidingPaneLayout;
	/**
	 * Scratch rectangle reused on each call to carry the screen bounds from the copy to the real
	 * node.
	 */
	public final Rect tmpRect = new Rect();

	public SlidingPaneAccessibilityDelegate(r16 slidingPaneLayout) {
		this.slidingPaneLayout = slidingPaneLayout;
	}

	@Override
	public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
		super.onInitializeAccessibilityEvent(view, accessibilityEvent);
		// Set after the superclass call so that this class name is the one reported.
		accessibilityEvent.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view, i6 accessibilityNodeInfoCompat) {
		AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
		// The superclass writes into a fresh copy made by obtain, not into the real node; only the
		// properties copied below reach the real node.
		AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
		super.onInitializeAccessibilityNodeInfo(view, new i6(obtain));
		Rect rect = this.tmpRect;
		obtain.getBoundsInScreen(rect);
		accessibilityNodeInfo.setBoundsInScreen(rect);
		accessibilityNodeInfo.setVisibleToUser(obtain.isVisibleToUser());
		accessibilityNodeInfo.setPackageName(obtain.getPackageName());
		accessibilityNodeInfoCompat.h(obtain.getClassName());
		accessibilityNodeInfo.setContentDescription(obtain.getContentDescription());
		accessibilityNodeInfo.setEnabled(obtain.isEnabled());
		accessibilityNodeInfo.setClickable(obtain.isClickable());
		accessibilityNodeInfo.setFocusable(obtain.isFocusable());
		accessibilityNodeInfo.setFocused(obtain.isFocused());
		accessibilityNodeInfo.setAccessibilityFocused(obtain.isAccessibilityFocused());
		accessibilityNodeInfo.setSelected(obtain.isSelected());
		accessibilityNodeInfo.setLongClickable(obtain.isLongClickable());
		accessibilityNodeInfoCompat.a(obtain.getActions());
		accessibilityNodeInfo.setMovementGranularities(obtain.getMovementGranularities());
		// Replaces the class name copied above, so the node reports the SlidingPaneLayout class.
		accessibilityNodeInfoCompat.h("androidx.slidingpanelayout.widget.SlidingPaneLayout");
		accessibilityNodeInfoCompat.c = -1;
		accessibilityNodeInfo.setSource(view);
		WeakHashMap weakHashMap = nb7.a;
		ViewParent parentForAccessibility = view.getParentForAccessibility();
		if (parentForAccessibility instanceof View) {
			View view2 = (View) parentForAccessibility;
			accessibilityNodeInfoCompat.b = -1;
			accessibilityNodeInfo.setParent(view2);
		}
		r16 slidingPaneLayout = this.slidingPaneLayout;
		int childCount = slidingPaneLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = slidingPaneLayout.getChildAt(i);
			// Visibility 0 is View.VISIBLE; each child that passes is marked important for
			// accessibility (1 means yes) before it is added.
			if (!slidingPaneLayout.b(childAt) && childAt.getVisibility() == 0) {
				childAt.setImportantForAccessibility(1);
				accessibilityNodeInfo.addChild(childAt);
			}
		}
	}

	@Override
	public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
		// Returning false stops the event from going up the hierarchy for children where b is
		// true.
		if (this.slidingPaneLayout.b(view)) {
			return false;
		}
		return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
	}
}
