/*
 * Writes the name and desc columns for one route id through the view model's database. It then
 * refreshes the view model's items.
 */
package unnamed;

import android.content.ContentValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores the name and description entered for a route and reloads the list.
 */
public final class RouteTextUpdateLambda implements Function2 {
    public final RoutesViewModel viewModel;
    public final long routeId;
    public final String name;
    public final String desc;

    public RouteTextUpdateLambda(RoutesViewModel viewModel, long routeId, String name, String desc, Object continuation) {
        this.viewModel = viewModel;
        this.routeId = routeId;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("desc", desc);
        // The update runs before refreshItems, so the refreshed list reads the new values.
        viewModel.db.updateRouteValues(routeId, values);
        viewModel.refreshItems();
        return Unit.INSTANCE;
    }
}
