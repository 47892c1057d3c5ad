/*
 * View model for the routes list. It reads and writes routes through the RouteDatabase instance
 * returned for the application context and publishes item lists through a MutableLiveData.
 * Creating a folder, loading and updating an item all end in refreshItems, which launches a
 * coroutine on scope instead of changing the list in place. Sorting by route length is handled
 * here, and every other order goes to the superclass.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class RoutesViewModel extends RouteViewModel {

    public final RouteDatabase db;
    public final String routesLabel;
    public final MutableLiveData<ArrayList<FolderItem>> routeList;

    public RoutesViewModel(Application app) {
        super(app);
        Context applicationContext = app.getApplicationContext();
        this.db = (RouteDatabase) RouteDatabase.holder.getInstance(applicationContext);
        String string = app.getString(R.string.routes);
        // getClass() serves as a null check here and throws NullPointerException if the resource
        // string is null.
        string.getClass();
        this.routesLabel = string;
        this.routeList = new MutableLiveData<>();
    }

    /** The name entered for a new folder: the folder is stored and the list reloaded. */
    @Override
    public void onQueryChanged(String str) {
        str.getClass();
        this.db.createFolder(getApplication().getApplicationContext(), str, null, -1L);
        refreshItems();
    }

    @Override
    public void loadItems() {
        refreshItems();
    }

    @Override
    public GeoPoint2 getPoint(FolderItem feature) {
        GeoPoint4 firstRoutePoint = this.db.getFirstRoutePoint(feature.id);
        // A route with no first point still yields a waypoint, placed at latitude 0 and longitude
        // 0 with the item's name.
        return firstRoutePoint != null ? new Waypoint(firstRoutePoint.latitude, firstRoutePoint.longitude, 0L, feature.name) : new Waypoint(0.0d, 0.0d, 0L, feature.name);
    }

    @Override
    public MutableLiveData<ArrayList<FolderItem>> getItemsHolder() {
        return this.routeList;
    }

    @Override
    public String getTitle() {
        return routesLabel;
    }

    @Override
    public String buildLabel(int i) {
        // i both selects the plural form and fills the format argument, so a count of 1 and a
        // count of 3 can read differently.
        String quantityString = this.resources.getQuantityString(R.plurals.routes, i, new Object[]{Integer.valueOf(i)});
        quantityString.getClass();
        return quantityString;
    }

    @Override
    public void sortList(ArrayList<FolderItem> arrayList, SortOrder fragmentOrderAndUnits) {
        arrayList.getClass();
        fragmentOrderAndUnits.getClass();
        // The route list's own order: the longest routes first, folders kept before routes.
        if (fragmentOrderAndUnits == SortOrder.RouteLength) {
            // Items of the same kind compare b before a, so distances 2.5 and 7.0 sort as 7.0 then
            // 2.5; an item that is not a RouteItem counts as distance 0.
            kotlin.collections.CollectionsKt.sortWith(arrayList, (a, b) -> a.isFolder != b.isFolder ? (a.isFolder ? -1 : 1)
                    : Double.compare(b instanceof RouteItem ? ((RouteItem) b).distance : 0, a instanceof RouteItem ? ((RouteItem) a).distance : 0));
            return;
        }
        super.sortList(arrayList, fragmentOrderAndUnits);
    }

    @Override
    public void refreshItems() {
        // loadItems and updateItem both come here, so every reload goes through this one coroutine
        // launch.
        CoroutineLauncher.launch(scope, null, null, new RouteCoroutine(this, null, null, (byte) 22), 3);
    }

    @Override
    public void updateItem(String str, long j) {
        // The whole list is reloaded rather than just the named item.
        str.getClass();
        refreshItems();
    }

    @Override
    public ArrayList<FolderItem> getChildren(String str, long j) {
        // Selects routes whose parentId equals j; the id is bound to the ? placeholder as a string
        // rather than joined into the SQL text.
        return this.db.queryRoutes("parentId =?", str, null, new String[]{String.valueOf(j)});
    }
}
