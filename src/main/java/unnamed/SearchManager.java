/*
 * Runs a keyword search over its providers in parallel, groups the hits by category, sorts and
 * labels them, and keeps a history of searched terms in SQLite. instance(Context) hands out one
 * shared manager, whose constructor fixes the provider list and the pool size. A search call
 * queues one LocationTask per usable provider and waits for them. It then snapshots the shared
 * result list, saves the term if anything was found, builds the labelled groups and stores them in
 * lastResults.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/SearchManager.java: the search history, the
// search over the providers that are in the build (the online OSM POI search) and the shared
// instance, until the whole file and its providers come in and replace it. Names mended to the
// classes in the build: the provider type is PoiProvider (SearchSource; isAvailable is isOffline),
// the hit is SearchItem (SearchResultItem), a provider's task is LocationTask (ProviderTask).
// Left out with the providers that are not in: the extension providers (none are ever added) and
// the style defaults the map reads.

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class SearchManager {
    /**
     * Set by the first instance(Context) call; later calls return it, and the Context they pass is
     * not used.
     */
    static SearchManager instance;

    public final ArrayList<PoiProvider> providers = new ArrayList<>();
    /**
     * Queried only when search gets a non-null location; the constructor leaves it empty.
     */
    public final ArrayList<PoiProvider> locationProviders;
    public final Pattern termPattern = Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~-]");
    /**
     * Letter suffixes for labels when there are several groups; the item index wraps modulo 26, so
     * a group's 27th hit is labelled with a again.
     */
    public final Character[] keyChars = new Character[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    public final Context appContext;
    /**
     * Both counts equal the provider list size at construction and serve as the pool's core and
     * maximum thread counts.
     */
    public final int threadCount;
    public final int providerCount;
    public final SQLiteDatabase searchDatabase;
    /**
     * Term and groups from the latest search call, replaced even when that search found nothing.
     */
    public TermResults lastResults;
    public TermResults pendingResults;

    public SearchManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.appContext = appContext;
        // The writable handle is opened once and kept for saveSearchTerm, which works on its
        // searches table.
        SQLiteDatabase database = (new DatabaseHelper(this.appContext, "search.db", null, 1, (byte) 1)).getWritableDatabase();
        this.searchDatabase = database;

        // OsmPoiProvider is registered only when the overpass_keyword_search boolean resource is
        // true; otherwise the list stays empty.
        if (this.appContext.getResources().getBoolean(R.bool.overpass_keyword_search)) {
            this.providers.add(new OsmPoiProvider());
        }

        this.locationProviders = new ArrayList<>();
        this.providerCount = this.providers.size();
        this.threadCount = this.providerCount;
        this.appContext.getSystemService("connectivity");
    }

    /** The one manager of the app, made on first use. */
    public static synchronized SearchManager instance(Context context) {
        // The method is synchronized on the class, so concurrent first calls still build a single
        // manager.
        if (instance == null) {
            instance = new SearchManager(context);
        }
        return instance;
    }

    /**
     * Records term in the searches history with the current time. A row that matches
     * case-insensitively only gets its time updated; otherwise a new row with term and time is
     * inserted. Example: with Cafe stored, saving cafe refreshes Cafe's time and adds no row.
     */
    public final void saveSearchTerm(String term) throws IOException {
        boolean found = false;
        ContentValues cv = new ContentValues();
        String[] selectionArgs = new String[]{term};
        SQLiteDatabase db = this.searchDatabase;
        String query = "SELECT _id , " + "term" + " FROM " + "searches" + " WHERE " + "term" + " =? COLLATE NOCASE;";
        Cursor cursor = db.rawQuery(query, selectionArgs);

        try {
            if (cursor.moveToFirst()) {
                found = true;
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                cv.put("time", System.currentTimeMillis());
                String[] idArgs = new String[]{String.valueOf(id)};
                db.update("searches", cv, "_id=?", idArgs);
            }
        } catch (Throwable e) {
            // On a failure the cursor is closed through closeFinally before the throwable
            // propagates; on success it is closed just below.
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }

        cursor.close();
        if (!found) {
            cv.put("time", System.currentTimeMillis());
            cv.put("term", term);
            db.insert("searches", "term", cv);
        }

    }

    /**
     * Returns one ResultGroup per category and also stores the list in lastResults. The list is
     * empty when no provider is usable, no hit arrives in time, or the wait is interrupted. The
     * method needs at least one registered provider, because providerCount is the pool's maximum
     * size and ThreadPoolExecutor rejects a maximum below one.
     */
    public final ArrayList search(Context ctx, String searchTerm, GeoBounds bounds, Location location) throws IOException {
        boolean hasAtLeastOneProvider = false;
        ArrayList collatedResult = new ArrayList();
        Object service = ctx.getSystemService("connectivity");
        ConnectivityManager cm = (ConnectivityManager) service;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Online means the active network reports a Wi-Fi, cellular, Ethernet, VPN or LoWPAN
        // transport; null capabilities count as offline.
        boolean online = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || caps.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN));
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(this.threadCount, this.providerCount, 5000L, TimeUnit.SECONDS, workQueue);
        threadPool.setThreadFactory(new AdWorkerThreadFactory());
        ArrayList callableResults = new ArrayList();
        Iterator<PoiProvider> providerIterator = this.providers.iterator();
        PoiProvider searchProvider;
        while (providerIterator.hasNext()) {
            searchProvider = providerIterator.next();
            // Offline, only providers whose isOffline() is true are queued; online, every provider
            // is queued.
            if (!online && !searchProvider.isOffline()) {
                continue;
            }

            // Every task is handed the same callableResults list, and main providers get a null
            // location.
            threadPool.submit(new LocationTask(searchProvider, ctx, searchTerm, bounds, null, callableResults));
            hasAtLeastOneProvider = true;
        }

        if (location != null) {
            providerIterator = this.locationProviders.iterator();

            while (providerIterator.hasNext()) {
                searchProvider = providerIterator.next();
                if (!online && !searchProvider.isOffline()) {
                    continue;
                }

                threadPool.submit(new LocationTask(searchProvider, ctx, searchTerm, bounds, location, callableResults));
                hasAtLeastOneProvider = true;
            }
        }

        ArrayList searchResults = null;
        if (hasAtLeastOneProvider) {
            try {
                // shutdown stops new submissions but lets queued tasks run. awaitTermination then
                // blocks until all tasks end or 5000 ms pass, so hits added after that are not in
                // the snapshot.
                threadPool.shutdown();
                threadPool.awaitTermination(5000L, TimeUnit.MILLISECONDS);
                ArrayList fastResults = new ArrayList();
                // Copying under the list's monitor gives a fixed snapshot to work on while tasks
                // may still be running.
                synchronized (callableResults) {
                    fastResults.addAll(callableResults);
                }
                // The distances set here are the ones each group's distance is taken from during
                // grouping below.
                if (location != null) {
                    Iterator resultIterator = fastResults.iterator();

                    while (resultIterator.hasNext()) {
                        SearchItem infoObj = (SearchItem) resultIterator.next();
                        infoObj.distance = infoObj.position().distanceTo(location);
                        infoObj.hasDistance = true;
                    }
                }

                // Only terms that produced at least one hit are saved, and they are saved trimmed.
                if (!fastResults.isEmpty()) {
                    String trimmedTerm = StringUtils.trim(searchTerm).toString();
                    this.saveSearchTerm(trimmedTerm);
                }

                searchResults = fastResults;
            } catch (InterruptedException e) {
            }
        }

        if (searchResults != null && !searchResults.isEmpty()) {
            HashMap<String, ResultGroup> searchCollection = new HashMap<>();
            // index numbers the hits 1, 2, 3 and so on in snapshot order, before any sorting.
            int resultIdx = 1;
            Iterator resultIterator = searchResults.iterator();

            while (resultIterator.hasNext()) {
                SearchItem sir = (SearchItem) resultIterator.next();
                sir.index = resultIdx++;
                String group = sir.category;
                if (searchCollection.containsKey(group)) {
                    ResultGroup category = searchCollection.get(group);
                    category.items.add(sir);
                    // A group's distance ends as that of its last-added hit.
                    category.distance = sir.distance;
                } else {
                    ResultGroup category = new ResultGroup(group);
                    category.items.add(sir);
                    category.distance = sir.distance;
                    searchCollection.put(group, category);
                }
            }

            // HashMap key order is unspecified, so without a location the groups keep that order.
            for (String key : searchCollection.keySet()) {
                ResultGroup category = searchCollection.get(key);
                if (category != null) {
                    ArrayList items = category.items;
                    // With a location, distances are recomputed and items are ordered by
                    // OrderComparator; without one, TermComparator ranks them against the raw
                    // search term.
                    if (location != null) {
                        Iterator itemIterator = items.iterator();

                        while (itemIterator.hasNext()) {
                            SearchItem sir = (SearchItem) itemIterator.next();
                            sir.distance = sir.position().distanceTo(location);
                            sir.hasDistance = true;
                        }

                        Collections.sort(items, new OrderComparator((byte) 11));
                    } else {
                        Collections.sort(items, new TermComparator(searchTerm, (byte) 0));
                    }

                    collatedResult.add(category);
                }
            }

            if (!collatedResult.isEmpty() && location != null) {
                Collections.sort(collatedResult, new OrderComparator((byte) 10));
            }

            // With several groups a label is the group's 1-based number plus a letter, so the
            // third hit of the second group is 2c. With a single group the hits are labelled 1, 2,
            // 3.
            int groupCount = collatedResult.size();
            int catIdx = 0;
            Iterator groupIterator = collatedResult.iterator();

            while (groupIterator.hasNext()) {
                ++catIdx;
                Iterator itemIterator = ((ResultGroup) groupIterator.next()).items.iterator();
                int itemIdx = 0;

                while (itemIterator.hasNext()) {
                    int nextIdx = itemIdx + 1;
                    SearchItem sir = (SearchItem) itemIterator.next();
                    String label;
                    if (groupCount > 1) {
                        label = catIdx + String.valueOf(this.keyChars[itemIdx % this.keyChars.length]);
                    } else {
                        label = String.valueOf(nextIdx);
                    }

                    sir.label = label;
                    itemIdx = nextIdx;
                }
            }
        }

        this.lastResults = new TermResults(searchTerm, collatedResult);
        return collatedResult;
    }
}
