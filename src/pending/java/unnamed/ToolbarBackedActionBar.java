/*
 * Provides action-bar behavior on top of a Toolbar through a ToolbarWrapper, which holds the
 * title, icons, custom view and a bit mask of display options. Title and navigation-icon changes
 * are stored on the wrapper and shown only while the matching mask bit is set. Menu callbacks are
 * attached lazily on the first getMenu call, which onKeyShortcut depends on. Showing the overflow
 * menu posts one shared runnable on the toolbar, and cancelMenuUpdate removes that runnable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarBackedActionBar extends ActionBarBase {
    public final WindowCallback callback;
    public final InputContentWrapper menuCallback;
    /**
     * Becomes true once getMenu has attached the menu callbacks, so they are attached only once.
     */
    public boolean menuCreated;
    public final ArrayList menuItems = new ArrayList();
    /**
     * One shared instance, so that removeCallbacks can find and drop a pending post of it by
     * identity.
     */
    public final MenuRunnable menuRunnable = new MenuRunnable(this, (byte) 21);
    public boolean menuPrepared;
    public final ToolbarWrapper toolbarWrapper;
    /**
     * Last focus state seen; setWindowFocusChanged acts only when the state changes.
     */
    public boolean windowFocused;

    /**
     * The window callback must be non-null; it is kept here and on the wrapper, and toolbar item
     * clicks go to a new handler bound to this bar.
     */
    public ToolbarBackedActionBar(Toolbar toolbar, CharSequence charSequence, WindowCallback windowCallback) {
        MenuItemClickHandler menuItemClickListener = new MenuItemClickHandler(this, (byte) 21);
        ToolbarWrapper toolbarWrapper = new ToolbarWrapper(toolbar, false);
        this.toolbarWrapper = toolbarWrapper;
        windowCallback.getClass();
        this.callback = windowCallback;
        toolbarWrapper.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        // The initial title applies only while no explicit title has been set, and it is displayed
        // only while bit 8 of the display options is set.
        if (!toolbarWrapper.titleSet) {
            toolbarWrapper.title = charSequence;
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (toolbarWrapper.titleSet) {
                    ViewSupport.applyTitle(toolbar.getRootView(), charSequence);
                }
            }
        }
        this.menuCallback = new InputContentWrapper(this, (byte) 25);
    }

    /**
     * Returns the toolbar's menu; on the first call it first attaches the menu and presenter
     * callbacks to the toolbar and, if the toolbar already has one, to its ActionMenuView.
     */
    public final Menu getMenu() {
        boolean z = this.menuCreated;
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        if (!z) {
            ToolbarMenuCallback toolbarMenuCallback = new ToolbarMenuCallback(this, (byte) 8);
            ImeSessionHolder presenterCallback = new ImeSessionHolder(this, (byte) 22);
            Toolbar toolbar = toolbarWrapper.toolbar;
            toolbar.r0 = toolbarMenuCallback;
            toolbar.s0 = presenterCallback;
            ActionMenuView actionMenuView = toolbar.a;
            if (actionMenuView != null) {
                actionMenuView.C = toolbarMenuCallback;
                actionMenuView.D = presenterCallback;
            }
            this.menuCreated = true;
        }
        return toolbarWrapper.toolbar.getMenu();
    }

    @Override
    public final void setWindowFocusChanged(boolean z) {
        // Repeated calls with the same value do nothing; when there are pending menu items, the
        // first must be non-null and the call then only logs through Diagnostics.
        if (z != this.windowFocused) {
            this.windowFocused = z;
            ArrayList arrayList = this.menuItems;
            if (arrayList.size() > 0) {
                arrayList.get(0).getClass();
                Diagnostics.logUnsupported();
            }
        }
    }

    @Override
    public final boolean showOverflowMenu() {
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        View view = toolbarWrapper.toolbar;
        MenuRunnable menuRunnable = this.menuRunnable;
        // Removing before posting keeps at most one run pending, so several calls before the next
        // frame cause a single run; true is returned without waiting for that run.
        view.removeCallbacks(menuRunnable);
        View view2 = toolbarWrapper.toolbar;
        WeakHashMap viewMap = ViewSupport.viewMap;
        view2.postOnAnimation(menuRunnable);
        return true;
    }

    @Override
    public final View getCustomView() {
        return this.toolbarWrapper.customView;
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        // False when the toolbar has no ActionMenuView or that view has no overflow presenter;
        // true only when the presenter reports its overflow as showing.
        ActionMenuView actionMenuView = this.toolbarWrapper.toolbar.a;
        if (actionMenuView != null) {
            OverflowPresenter overflowPresenter = actionMenuView.B;
            if (overflowPresenter != null && overflowPresenter.isOverflowShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces only the bits in mask i2 with the bits of i: (i2 & i) | (old & ~i2). Example: with
     * old 10, setDisplayHomeAsUpEnabled(true) passes (4, 4), giving 4 | 10 = 14; passing false
     * from 14 gives 0 | (14 & ~4) = 10.
     */
    public final void updateDisplayOptions(int i, int i2) {
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        toolbarWrapper.setDisplayOptions((i2 & i) | (toolbarWrapper.displayOptions & (~i2)));
    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean z) {
        updateDisplayOptions(z ? 4 : 0, 4);
    }

    @Override
    public final void setDisplayShowCustomEnabled() {
        updateDisplayOptions(16, 16);
    }

    @Override
    public final void setDisplayShowHomeEnabled() {
        updateDisplayOptions(2, 2);
    }

    @Override
    public final void setDisplayShowTitleEnabled(boolean z) {
        updateDisplayOptions(z ? 8 : 0, 8);
    }

    @Override
    public final void setDisplayUseLogoEnabled() {
        // Passes value 0 with mask 1, so this call clears bit 1.
        updateDisplayOptions(0, 1);
    }

    @Override
    public final void setIcon(int i) {
        this.toolbarWrapper.setIcon(i);
    }

    @Override
    public final void setNavigationIcon(IconDrawable iconDrawable) {
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        toolbarWrapper.navIcon = iconDrawable;
        // Bit 4 is the bit that setDisplayHomeAsUpEnabled toggles. While it is set, a null icon
        // falls back to the wrapper's default navigation icon; while it is clear, the toolbar
        // shows no navigation icon.
        if ((toolbarWrapper.displayOptions & 4) != 0) {
            toolbarWrapper.toolbar.setNavigationIcon(iconDrawable == null ? toolbarWrapper.defaultNavIcon : iconDrawable);
        } else {
            toolbarWrapper.toolbar.setNavigationIcon((Drawable) null);
        }
    }

    @Override
    public final void setSubtitle(String str) {
        this.toolbarWrapper.setSubtitle(str);
    }

    @Override
    public final void setTitle(String str) {
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        // Marking the title as explicitly set makes any later setWindowTitle call leave the title
        // alone.
        toolbarWrapper.titleSet = true;
        Toolbar toolbar = toolbarWrapper.toolbar;
        toolbarWrapper.title = str;
        if ((toolbarWrapper.displayOptions & 8) != 0) {
            toolbar.setTitle(str);
            if (toolbarWrapper.titleSet) {
                ViewSupport.applyTitle(toolbar.getRootView(), str);
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        // Window titles apply only until setTitle has run once.
        if (!toolbarWrapper.titleSet) {
            Toolbar toolbar = toolbarWrapper.toolbar;
            toolbarWrapper.title = charSequence;
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (toolbarWrapper.titleSet) {
                    ViewSupport.applyTitle(toolbar.getRootView(), charSequence);
                }
            }
        }
    }

    /**
     * Returns true when the toolbar's menu presenter holds an item, after asking that item to
     * collapse; returns false when there is no presenter or no item.
     */
    @Override
    public final boolean collapseActionView() {
        ToolbarMenuPresenter toolbarMenuPresenter = this.toolbarWrapper.toolbar.q0;
        if (toolbarMenuPresenter != null) {
            ToolbarMenuItem menuItem = toolbarMenuPresenter.menuItem;
            if (menuItem != null) {
                if (toolbarMenuPresenter == null) {
                    menuItem = null;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void inflateCustomView() {
        ToolbarWrapper toolbarWrapper = this.toolbarWrapper;
        Toolbar toolbar = toolbarWrapper.toolbar;
        // Inflating with the toolbar as parent but attachToRoot false builds the view's layout
        // parameters from the toolbar without adding the view; those parameters are then replaced
        // by new GravityLayoutParams before the wrapper takes the view.
        View inflate = LayoutInflater.from(toolbar.getContext()).inflate(R.layout.tripmaster_status, toolbarWrapper.toolbar, false);
        GravityLayoutParams gravityLayoutParams = new GravityLayoutParams();
        if (inflate != null) {
            inflate.setLayoutParams(gravityLayoutParams);
        }
        toolbarWrapper.setCustomView(inflate);
    }

    @Override
    public final void cancelMenuUpdate() {
        // Drops a run posted by showOverflowMenu that has not started yet.
        this.toolbarWrapper.toolbar.removeCallbacks(this.menuRunnable);
    }

    @Override
    public final boolean onKeyShortcut(int i, KeyEvent event) {
        // Calling getMenu here attaches the callbacks if nothing has attached them yet.
        Menu menu = getMenu();
        if (menu != null) {
            // Keyboard type 1 is KeyCharacterMap.NUMERIC; any other keyboard type puts the menu in
            // qwerty mode for shortcut matching.
            menu.setQwertyMode(KeyCharacterMap.load(event.getDeviceId()).getKeyboardType() != 1);
            return menu.performShortcut(i, event, 0);
        }
        return false;
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent event) {
        // the menu opens when the key is released
        if (event.getAction() == 1) {
            openMenu();
        }
        // Returns true for every action, so the key-down event is consumed as well as the release.
        return true;
    }

    @Override
    public final boolean openMenu() {
        return this.toolbarWrapper.toolbar.u();
    }
}
