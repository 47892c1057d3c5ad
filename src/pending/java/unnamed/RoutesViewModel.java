package unnamed;

import android.app.Application;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * View model for the route list: routes come from the route database, labels come from the app's
 * routes string and plural resources.
 */
public final class RoutesViewModel extends LocationListViewModel {

    public final RouteDatabase db;
    public final String routesLabel;
    public final RouteList routeList;

    public RoutesViewModel(Application app) {
        super(app);
        Context applicationContext = app.getApplicationContext();
        this.db = (RouteDatabase) RouteDatabase.Companion.get(applicationContext);
        String string = app.getString(R.string.routes);
        // getClass() is a null check here: a null string fails with a NullPointerException before
        // it is stored.
        string.getClass();
        this.routesLabel = string;
        this.routeList = new RouteList();
    }

    @Override
    public void deleteRoute(String str) {
        str.getClass();
        this.db.createFolder(app.getApplicationContext(), str, null, -1L);
        refresh();
    }

    @Override
    public void loadAll() {
        BuildersKt.launch(viewModelScope, null, null, new SuspendTask(this, null, (byte) 26), 3);
    }

    @Override
    public GeoPosition getLocation(Feature feature) {
        RouteItem routeItem = (RouteItem) feature;
        LatLon firstRoutePoint = this.db.getFirstRoutePoint(routeItem.routeId);
        // A route with no stored first point maps to 0,0, so callers never get null.
        return firstRoutePoint != null ? firstRoutePoint : new LatLon(0.0d, 0.0d);
    }

    @Override
    public RouteList getRouteList() {
        return this.routeList;
    }

    @Override
    public String getRoutesLabel() {
        return routesLabel;
    }

    @Override
    public String getRouteCountLabel(int i) {
        String quantityString = this.resources.getQuantityString(R.plurals.routes, i, new Object[]{Integer.valueOf(i)});
        quantityString.getClass();
        return quantityString;
    }

    @Override
    public void sortRoutes(ArrayList arrayList, SortOrder fragmentOrderAndUnits) {
        arrayList.getClass();
        fragmentOrderAndUnits.getClass();
        // Only the order mapped to 1 in the switch map gets the two-comparator chain. Every other
        // order falls through to the base class sort.
        if (SwitchMaps.$SwitchMap$unnamed$wr3[fragmentOrderAndUnits.ordinal()] == 1) {
            ComparatorChain comparatorChain = new ComparatorChain('\0');
            // The comparators are added in a fixed order, and the chain goes to
            // CollectionsUtil.sort as one comparator.
            comparatorChain.add(new OverlayZOrderComparator((byte) 5));
            comparatorChain.add(new OverlayZOrderComparator((byte) 4));
            CollectionsUtil.sort(arrayList, comparatorChain);
            return;
        }
        super.sortRoutes(arrayList, fragmentOrderAndUnits);
    }

    @Override
    public void refresh() {
        BuildersKt.launch(viewModelScope, null, null, new RouteCoroutine(this, null, (byte) 22), 3);
    }

    @Override
    public void loadChildRoutes(String str, long j) {
        str.getClass();
        BuildersKt.launch(viewModelScope, null, null, new FetchElevationCoroutine(this, j, str, null, (byte) 9), 3);
    }

    @Override
    public ArrayList getChildRoutes(String str, long j) {
        // Selects routes whose parentId equals j. The id is passed as a bound argument string, not
        // spliced into the clause.
        return this.db.queryRoutes("parentId =?", str, null, new String[]{String.valueOf(j)});
    }
}
