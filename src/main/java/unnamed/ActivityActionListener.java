/*
 * Click listener for a button in the legend's route panel. For kind 6 it builds a navigation
 * request for the panel's route, starts navigation through the activity's navigation binder and
 * closes the drawers; any other kind does nothing.
 */
package unnamed;

import android.view.View;

import com.miberen.mapapp.MapLegendFragment;

/** A button of the legend's route panel that acts on the map's screen; kind 6: navigate along the route. */
public final class ActivityActionListener implements View.OnClickListener {
    public final BaseMapActivity activity;
    public final RouteLegendItem panel;
    public final MapLegendFragment fragment;
    public final byte kind;

    public ActivityActionListener(BaseMapActivity activity, RouteLegendItem panel, MapLegendFragment fragment, byte kind) {
        this.activity = activity;
        this.panel = panel;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            NavigationRequest request = NavigationRequestFactory.create(activity, panel.route, false);
            NavigationBinder binder = activity.navigationBinder;
            // If either the request or the binder is missing, nothing starts and the drawer stays
            // open.
            if (request != null && binder != null) {
                NavigationBinder.startNavigation(binder, request);
                activity.getDrawerLayout().closeDrawers();
            }
        }
    }
}
