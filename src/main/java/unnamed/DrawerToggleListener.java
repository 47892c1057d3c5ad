package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer listener of the map screen: the toolbar's drawer toggle follows the drawer, and the
 * options menu is rebuilt whenever a drawer opens or closes; a drawer's close runs the action its
 * entry left in the map screen's pendingAction.
 */
public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public final ActionBarDrawerToggle toggle;
    public final Activity activity;

    public DrawerToggleListener(ActionBarDrawerToggle toggle, Activity activity) {
        this.toggle = toggle;
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        toggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        toggle.onDrawerOpened(drawerView);
        // The legend drawer shows the map's layers and items of the moment it opens.
        com.miberen.mapapp.MapLegendFragment legend = ((BaseMapActivity) activity).mapLegend;
        if (legend != null && drawerView == legend.getView()) {
            legend.loadLegend();
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        toggle.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
        // what a drawer entry left for the drawer's close runs now
        if (activity instanceof BaseMapActivity) {
            Runnable action = ((BaseMapActivity) activity).pendingAction;
            ((BaseMapActivity) activity).pendingAction = null;
            if (action != null) {
                action.run();
            }
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        toggle.onDrawerStateChanged(newState);
    }
}
