/*
 * Runnable that asks a PoiProvider to search for a query within given bounds near a location, and
 * merges the hits into a result list supplied by the caller. Because the list comes from outside,
 * several tasks can fill the same list; each add is done under a lock on that list and skips items
 * it already contains.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class LocationTask implements Runnable {
    public final PoiProvider source;
    public final Context ctx;
    public final String query;
    public final GeoBounds searchBounds;
    public final Location location;
    public final ArrayList<SearchItem> results;

    public LocationTask(PoiProvider source, Context ctx, String query, GeoBounds searchBounds, Location location, ArrayList<SearchItem> results) {
        this.source = source;
        this.ctx = ctx;
        this.query = query;
        this.searchBounds = searchBounds;
        this.location = location;
        this.results = results;
    }

    @Override
    public final void run() {
        PoiProvider source = this.source;
        Context context = this.ctx;
        String str = this.query;
        GeoBounds geoBounds = this.searchBounds;
        Location location = this.location;
        ArrayList<SearchItem> arrayList = this.results;
        // The search itself runs outside any lock; only the merge below is synchronized.
        List<SearchItem> search = source.search(context, str, geoBounds, location);
        // A null or empty result leaves the shared list untouched.
        if (search == null || search.size() <= 0) {
            return;
        }
        for (SearchItem searchItem : search) {
            // Locking per item keeps the contains check and the add together, so two tasks adding
            // equal items leave one copy, with equality decided by SearchItem.equals.
            synchronized (arrayList) {
                if (!arrayList.contains(searchItem)) {
                    arrayList.add(searchItem);
                }
            }
        }
    }
}
