/*
 * Lets a Toolbar show one menu item's action view in expanded form. expandItemActionView puts that
 * view into the toolbar and moves other children into toolbar.i0, keeping only toolbar.a and views
 * marked viewType 2. collapseItemActionView removes the view and puts those children back.
 * menuItem remembers the expanded item so that updateMenuView and initForMenu can collapse it when
 * the item leaves the menu or the menu is replaced.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter {
    public final Toolbar toolbar;
    public AnchorInfo menu;
    public MenuItemRef menuItem;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onSubMenuSelected(MenuItemWrap subMenu) {
        return false;
    }

    @Override
    public final void onCloseMenu(AnchorInfo menu, boolean allMenusAreClosing) {
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemRef menuItem) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.m;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.m);
        toolbar.removeView(toolbar.h);
        toolbar.m = null;
        // Re-adds stashed children starting from the end of the list. Expand stored them from the
        // last child down, so children A, B, C are stashed as C, B, A and come back as A, B, C.
        int size = toolbar.i0.size();
        while (true) {
            size--;
            if (size < 0) {
                break;
            }
            toolbar.addView((View) toolbar.i0.get(size));
        }
        toolbar.i0.clear();
        // Clears the field; the lines below use the parameter menuItem, which shadows it.
        this.menuItem = null;
        toolbar.requestLayout();
        menuItem.actionViewExpanded = false;
        menuItem.menu.onItemsChanged(false);
        toolbar.v();
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuItemRef menuItem) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.h.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.h);
            }
            toolbar.addView(toolbar.h);
        }
        toolbar.m = menuItem.getActionView();
        this.menuItem = menuItem;
        // A view already in the toolbar keeps its layout params. Otherwise it is detached from its
        // old parent and given new params marked viewType 2, so the loop below keeps it.
        ViewParent parent2 = toolbar.m.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.m);
            }
            ToolbarLayoutParams layoutParams = Toolbar.h();
            layoutParams.gravity = toolbar.t & 112 | 0x800003;
            layoutParams.viewType = 2;
            toolbar.m.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.m);
        }
        // Runs from the last index down so removeViewAt does not shift children not yet visited.
        for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = toolbar.getChildAt(childCount);
            if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2 && childAt != toolbar.a) {
                toolbar.removeViewAt(childCount);
                toolbar.i0.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItem.actionViewExpanded = true;
        menuItem.menu.onItemsChanged(false);
        View view = toolbar.m;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewExpanded();
        }
        toolbar.v();
        return true;
    }

    @Override
    public final void updateMenuView() {
        if (this.menuItem != null) {
            AnchorInfo anchorInfo = this.menu;
            boolean found = false;
            if (anchorInfo != null) {
                // Searches the current menu for the expanded item by identity. If the item is
                // missing, or there is no menu, the item is collapsed.
                int size = anchorInfo.items.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    } else if (this.menu.getItem(i) == this.menuItem) {
                        found = true;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (!found) {
                collapseItemActionView(this.menuItem);
            }
        }
    }

    @Override
    public final void initForMenu(Context context, AnchorInfo anchorInfo) {
        AnchorInfo previousMenu = this.menu;
        MenuItemRef currentItem;
        // Asks the old menu to collapse the expanded item before the new menu replaces it; nothing
        // is asked when either the old menu or the item is null.
        if (!(previousMenu == null || (currentItem = this.menuItem) == null)) {
            previousMenu.collapseItemActionView(currentItem);
        }
        this.menu = anchorInfo;
    }
}
