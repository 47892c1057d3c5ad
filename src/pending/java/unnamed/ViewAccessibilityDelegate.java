/*
 * Adapts accessibility behaviour for one of four targets by branching on kind in each override. A
 * dismissable view gets a dismiss action; a checkable button reports its state; a drawer reports
 * its class and drops focus; a pager reports scrollability and page indices and turns scroll
 * actions into page changes. Cases not handled specially defer to the base delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.CheckableImageButton;

import java.util.WeakHashMap;

// kind selects the delegated view: 0 dismissable view, 1 checkable button, 2 drawer layout, 3 view pager.
public final class ViewAccessibilityDelegate extends AccessibilityDelegateBase {

  public final byte kind;
  public final Object target;

  public ViewAccessibilityDelegate(Object obj, byte b) {
    super();
    this.kind = b;
    this.target = obj;
  }

  /**
   * Fixes kind to 2, so the target is always a DrawerLayout.
   */
  public ViewAccessibilityDelegate(DrawerLayout drawerLayout) {
    super();
    this.kind = 2;
    this.target = drawerLayout;
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    switch (this.kind) {
      case 2: {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Event type 32 is TYPE_WINDOW_STATE_CHANGED. For it, the method returns true without
        // calling the base delegate; other event types go to the base.
        if (accessibilityEvent.getEventType() == 32) {
          accessibilityEvent.getText();
          View drawerView = drawerLayout.f();
          if (drawerView != null) {
            int i = drawerLayout.i(drawerView);
            WeakHashMap weakHashMap = ViewCompatHelper.weakViewMap;
            Gravity.getAbsoluteGravity(i, drawerLayout.getLayoutDirection());
          }
          return true;
        }
        return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
      }
      default:
        return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }
  }

  @Override
  public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    byte b = this.kind;
    Object obj = this.target;
    switch (b) {
      case 1:
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Passes the button's d value as the event's checked state.
        accessibilityEvent.setChecked(((CheckableImageButton) obj).d);
        return;
      case 2:
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        return;
      case 3:
        ViewPager viewPager = (ViewPager) obj;
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName(ViewPager.class.getName());
        PagerAdapterBase pagerAdapter = viewPager.e;
        // Scrollable only with an adapter holding more than one page; one page or no adapter gives
        // false.
        accessibilityEvent.setScrollable(pagerAdapter != null && pagerAdapter.getCount() > 1);
        // 4096 is TYPE_VIEW_SCROLLED. Only then does the event get the page count, with f used as
        // both from and to index. Without an adapter, these stay unset.
        if (accessibilityEvent.getEventType() == 4096) {
          PagerAdapterBase pagerAdapter2 = viewPager.e;
          if (pagerAdapter2 != null) {
            accessibilityEvent.setItemCount(pagerAdapter2.getCount());
            accessibilityEvent.setFromIndex(viewPager.f);
            accessibilityEvent.setToIndex(viewPager.f);
            return;
          }
          return;
        }
        return;
      default:
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        return;
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper accessibilityNodeInfoCompat) {
    byte b = this.kind;
    Object obj = this.target;
    switch (b) {
      case 0:
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // 1048576 is ACTION_DISMISS, which performAccessibilityAction handles for this same kind.
        accessibilityNodeInfoCompat.addAction(1048576);
        accessibilityNodeInfoCompat.info.setDismissable(true);
        return;
      case 1:
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
        boolean e = checkableImageButton.e;
        AccessibilityNodeInfo rawInstance = accessibilityNodeInfoCompat.info;
        rawInstance.setCheckable(e);
        rawInstance.setChecked(checkableImageButton.d);
        return;
      case 2:
        int[] iArr = DrawerLayout.g0;
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        // The drawer container is reported as neither focusable nor focused, and its focus and
        // clear-focus actions are removed.
        accessibilityNodeInfoCompat.info.setFocusable(false);
        accessibilityNodeInfoCompat.info.setFocused(false);
        accessibilityNodeInfoCompat.info.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionWrapper.ACTION_FOCUS.action);
        accessibilityNodeInfoCompat.info.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionWrapper.ACTION_CLEAR_FOCUS.action);
        return;
      default:
        // Any kind other than 0 to 2, including 3, is treated as a ViewPager here.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.setClassName(ViewPager.class.getName());
        ViewPager viewPager = (ViewPager) obj;
        PagerAdapterBase pagerAdapter = viewPager.e;
        accessibilityNodeInfoCompat.setScrollable(pagerAdapter != null && pagerAdapter.getCount() > 1);
        // Forward scroll (4096) is offered only when the pager can move right, and backward (8192)
        // only when it can move left. performAccessibilityAction repeats these checks before
        // moving.
        if (viewPager.canScrollHorizontally(1)) {
          accessibilityNodeInfoCompat.addAction(4096);
        }
        if (viewPager.canScrollHorizontally(-1)) {
          accessibilityNodeInfoCompat.addAction(8192);
          return;
        }
        return;
    }
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
    switch (this.kind) {
      case 2:
        int[] iArr = DrawerLayout.g0;
        break;
    }
    // Every kind ends with the base delegate's decision.
    return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
  }

  @Override
  public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
    byte b = this.kind;
    Object obj = this.target;
    boolean z = true;
    switch (b) {
      case 0:
        if (i != 1048576) {
          return super.performAccessibilityAction(view, i, bundle);
        }
        ((ViewClickHolder) ((ClickHandler2) obj)).dismiss(3);
        break;
      case 3:
        ViewPager viewPager = (ViewPager) obj;
        // The base delegate gets the first chance. Only unhandled actions become page moves; for
        // example, 4096 on page 2 with room to scroll sets page 3.
        if (super.performAccessibilityAction(view, i, bundle)) {
          return true;
        } else if (i != 4096) {
          if (i != 8192 || !viewPager.canScrollHorizontally(-1)) {
            return false;
          }
          viewPager.setCurrentItem(viewPager.f - 1);
        } else if (!viewPager.canScrollHorizontally(1)) {
          // At the last page, the forward action is refused with false.
          return false;
        } else {
          viewPager.setCurrentItem(viewPager.f + 1);
        }
        break;
      // Kinds 1 and 2 add no actions of their own.
      default:
        return super.performAccessibilityAction(view, i, bundle);
    }
    return z;
  }
}
