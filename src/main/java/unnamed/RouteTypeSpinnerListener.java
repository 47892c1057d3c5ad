/*
 * Reacts to a choice in a route-type spinner. The profile at the chosen position goes to the route
 * editing screen, the route is recalculated, and the preference key at the same position is saved
 * as the last used route type. routeTypes and prefKeys are indexed in parallel by spinner
 * position, so both must have the same length and order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class RouteTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RouteEditActionModeCallback screen;
    public final ArrayList<RoutingProfile> routeTypes;
    public final SharedPreferences prefs;
    public final ArrayList<String> prefKeys;

    public RouteTypeSpinnerListener(RouteEditActionModeCallback screen, ArrayList<RoutingProfile> routeTypes, SharedPreferences prefs, ArrayList<String> prefKeys) {
        this.screen = screen;
        this.routeTypes = routeTypes;
        this.prefs = prefs;
        this.prefKeys = prefKeys;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RoutingProfile ordinal = this.routeTypes.get(position);
        this.screen.trackHolder = ordinal;
        this.screen.recalculateRoute();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("lastUSedRouteType", this.prefKeys.get(position));
        // apply saves in the background, so the selection handler does not wait on storage.
        edit.apply();
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
