/*
 * Runs thirty unrelated background tasks of the map app from one two-argument suspend lambda,
 * picking the task by the byte stateIndex fixed at construction. create copies the captured values
 * into a fresh instance with the same index, and invoke builds that instance and runs
 * invokeSuspend once with the unit value. invokeSuspend runs the chosen case straight through,
 * with no suspension point of its own. The tasks include database deletes and inserts, cache size
 * and tile-cache walks, zip extraction, a JSON message download, address formatting from map tags,
 * per-key totals for chart data and a bitmap snapshot of the map view. Of the state this class
 * touches directly, the static fields of MapSessionState are written by cases 16 and 28.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.StatFs;
import android.view.View;

import com.miberen.mapapp.CM;
import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class stands in for many lambdas: stateIndex picks the behaviour, and firstArg and secondArg
 * hold the values each case captured, cast back to their real types inside each case.
 */
public final class DispatchSuspendLambda extends CoroutineLambda implements TwoArgFunction {
    /**
     * Chooses the branch in create, invoke and invokeSuspend. Values 0 to 28 have their own case,
     * and any other value runs the bitmap snapshot of the default branch, which create rebuilds
     * with index 29.
     */
    public final byte stateIndex;
    /**
     * Second captured value, cast per case. For cases 1 and 23 it is the only value supplied at
     * construction.
     */
    public final Object secondArg;
    /**
     * First captured value. It is not final because cases 1 and 23 fill it after construction with
     * the receiver handed to create, which invokeSuspend later reads as a ContentSource.
     */
    public Object firstArg;

    /**
     * Builds a fresh instance for one run, with the same stateIndex and the same captured values
     * recast to their case types, bound to the given continuation. Only cases 1 and 23 use obj,
     * storing it as firstArg; every other case ignores it. A captured value of the wrong type
     * fails here with a ClassCastException, before any work starts.
     */
    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        byte b = this.stateIndex;
        Object obj2 = this.secondArg;
        switch (b) {
            case 0:
                return new DispatchSuspendLambda((ShapeListViewModel) this.firstArg, (MapLayer) obj2, continuation, (byte) 0);
            case 1:
                // The receiver scope is stored after construction because this constructor takes
                // only the observer entry.
                DispatchSuspendLambda dispatchSuspendLambda = new DispatchSuspendLambda((ObserverEntry) obj2, continuation, (byte) 1);
                dispatchSuspendLambda.firstArg = obj;
                return dispatchSuspendLambda;
            case 2:
                return new DispatchSuspendLambda((CacheViewModel) this.firstArg, (LayerInfoCacheSize) obj2, continuation, (byte) 2);
            case 3:
                return new DispatchSuspendLambda((LayerDetailFragment) this.firstArg, (File) obj2, continuation, (byte) 3);
            case 4:
                return new DispatchSuspendLambda((LayerStore) this.firstArg, (File) obj2, continuation, (byte) 4);
            case 5:
                return new DispatchSuspendLambda((ManageLayersListFragmentActivity) this.firstArg, (ComputeState) obj2, continuation, (byte) 5);
            case 6:
                return new DispatchSuspendLambda((MapDatasetsViewModel) this.firstArg, (Context) obj2, continuation, (byte) 6);
            case 7:
                return new DispatchSuspendLambda((File) this.firstArg, (File) obj2, continuation, (byte) 7);
            case 8:
                return new DispatchSuspendLambda((WaypointStore) this.firstArg, (long[]) obj2, continuation, (byte) 8);
            case 9:
                return new DispatchSuspendLambda((String) this.firstArg, (MessageRepository) obj2, continuation, (byte) 9);
            case 10:
                return new DispatchSuspendLambda((ArrayList) this.firstArg, (ComposeViewModel) obj2, continuation, (byte) 10);
            case 11:
                return new DispatchSuspendLambda((Map) this.firstArg, (OsmTagsFragment) obj2, continuation, (byte) 11);
            case 12:
                return new DispatchSuspendLambda((DbHelper) this.firstArg, (KotlinCallback) obj2, continuation, (byte) 12);
            case 13:
                return new DispatchSuspendLambda((RouteDetailsFragment) this.firstArg, (String[]) obj2, continuation, (byte) 13);
            case 14:
                return new DispatchSuspendLambda((ArrayList) this.firstArg, (Route2) obj2, continuation, (byte) 14);
            case 15:
                return new DispatchSuspendLambda((RouteDatabase) this.firstArg, (P2PRouteDetailsFragmentActivity) obj2, continuation, (byte) 15);
            case 16:
                return new DispatchSuspendLambda((RouteListFragment) this.firstArg, (long[]) obj2, continuation, (byte) 16);
            case 17:
                return new DispatchSuspendLambda((ArrayList) this.firstArg, (HighwayColorSource) obj2, continuation, (byte) 17);
            case 18:
                return new DispatchSuspendLambda((GotoDialogFragment) this.firstArg, (RouteDatabase) obj2, continuation, (byte) 18);
            case 19:
                return new DispatchSuspendLambda((MutableHolder) this.firstArg, (Brush2) obj2, continuation, (byte) 19);
            case 20:
                return new DispatchSuspendLambda((MapCompareViewModel) this.firstArg, (ArrayList) obj2, continuation, (byte) 20);
            case 21:
                return new DispatchSuspendLambda((ArrayList) this.firstArg, (SurfaceColorProvider) obj2, continuation, (byte) 21);
            case 22:
                return new DispatchSuspendLambda((SheetHolder) this.firstArg, (SwipeCallback) obj2, continuation, (byte) 22);
            case 23:
                DispatchSuspendLambda dispatchSuspendLambda2 = new DispatchSuspendLambda((Body) obj2, continuation, (byte) 23);
                dispatchSuspendLambda2.firstArg = obj;
                return dispatchSuspendLambda2;
            case 24:
                return new DispatchSuspendLambda((DelegatingRenderer) this.firstArg, (PaneEntry) obj2, continuation, (byte) 24);
            case 25:
                return new DispatchSuspendLambda((BaseMapActivity) this.firstArg, (long[]) obj2, continuation, (byte) 25);
            case 26:
                return new DispatchSuspendLambda((BaseMapActivity) this.firstArg, (List) obj2, continuation, (byte) 26);
            case 27:
                return new DispatchSuspendLambda((BaseMapActivity) this.firstArg, (Long) obj2, continuation, (byte) 27);
            case 28:
                return new DispatchSuspendLambda((Route2) this.firstArg, (BaseMapActivity) obj2, continuation, (byte) 28);
            // Any index above 28 lands here and is normalised to 29, so the rebuilt instance keeps
            // taking the default branch of invokeSuspend.
            default:
                return new DispatchSuspendLambda((BaseMapActivity) this.firstArg, (ComputeState) obj2, continuation, (byte) 29);
        }
    }

    /**
     * Called with a scope and a continuation, it always runs the work on a fresh instance from
     * create, never on this one, so the captured values here stay unchanged between calls. Cases
     * 0, 1, 2, 10, 15, 16, 19, 20, 22, 24 and 27 drop whatever invokeSuspend returns and hand back
     * the unit value; the others pass the result through.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.stateIndex;
        UnitResult unit = UnitResult.INSTANCE;
        // The scope is passed to create as its receiver, and only cases 1 and 23 keep it.
        ContentSource coroutineContext = (ContentSource) obj;
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        switch (b) {
            case 0:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 1:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 2:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 4:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 5:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 6:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 7:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 8:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 9:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 10:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 11:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 12:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 13:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 14:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 15:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 16:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 17:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 18:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 19:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 20:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 21:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 22:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 23:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 24:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 25:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 26:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            case 27:
                ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
                return unit;
            case 28:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
            default:
                return ((DispatchSuspendLambda) create(continuation, coroutineContext)).invokeSuspend(unit);
        }
    }

    /**
     * Runs the work for stateIndex in one pass and returns its result. obj is the result of the
     * previous step, and ResultUtil.throwOnFailure rethrows it if it holds a failure, so every
     * case checks it before doing any work. Any throwable, checked or not, leaves through
     * sneakyThrow unchanged, which lets the file, zip and network cases throw IOException without
     * declaring it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            byte b = this.stateIndex;
            UnitResult unit = UnitResult.INSTANCE;
            // Shared loop counter, used by cases 9 and 16.
            int i = 0;
            // Null result that cases 8, 26 and the default branch return when they have nothing to
            // produce.
            Object obj2 = null;
            Object obj3 = this.secondArg;
            switch (b) {
                case 0:
                    // Removes the captured MapLayer from the shape list view model's database.
                    ResultUtil.throwOnFailure(obj);
                    ((ShapeListViewModel) this.firstArg).database.removeShape((MapLayer) obj3);
                    return unit;
                case 1:
                    ResultUtil.throwOnFailure(obj);
                    ContentSource contentSource = (ContentSource) this.firstArg;
                    ObserverEntry observerEntry = (ObserverEntry) obj3;
                    ObservedLifecycle lifecycle = observerEntry.owner;
                    // Adds the observer only when the lifecycle state compares at or above
                    // INITIALIZED. Any state ordered before it cancels the job of the receiver
                    // scope instead, with no cause given.
                    if (((TrackedLifecycle) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(observerEntry);
                    } else {
                        Checks.cancelJob(contentSource.getContent(), null);
                    }
                    return unit;
                case 2:
                    ResultUtil.throwOnFailure(obj);
                    // Resolves the layer's cache location. A null result or a path that does not
                    // exist is skipped, so clearing a layer with no cache does nothing and still
                    // returns unit.
                    File cacheFileFor = ((CacheViewModel) this.firstArg).cacheFileFor(((LayerInfoCacheSize) obj3).layerInfo);
                    if (cacheFileFor != null && cacheFileFor.exists()) {
                        FileTrees.deleteMatching(cacheFileFor, new DeleteAllFilter());
                    }
                    return unit;
                case 3:
                    ResultUtil.throwOnFailure(obj);
                    LayerDetailFragment layerDetailFragment = (LayerDetailFragment) this.firstArg;
                    // The block size of the volume holding the captured file is handed to the
                    // sizer. The sizer then walks the fragment's cacheDir, and its result, cast to
                    // CacheStats, is what the task returns.
                    long blockSize = FileTrees.getBlockSize((File) obj3);
                    DirectorySizer directorySizer = new DirectorySizer(blockSize);
                    FileTrees.walkFiles(layerDetailFragment.cacheDir, directorySizer);
                    return (CacheStats) directorySizer.result;
                case 4:
                    ResultUtil.throwOnFailure(obj);
                    // requireNonNull turns a missing layer record into a NullPointerException
                    // before any statistics are built.
                    LayerRecord n = ((LayerStore) this.firstArg).getLayerRecord();
                    CacheStatsBuilder cacheStatsBuilder = new CacheStatsBuilder(Objects.requireNonNull(n));
                    File file = (File) obj3;
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // The cast to long comes before the multiplication so the product cannot
                    // overflow int. For example, 4096 * 1,000,000 = 4,096,000,000, which is above
                    // Integer.MAX_VALUE. The value is the total size of the volume, not its free space.
                    cacheStatsBuilder.totalBytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
                    // Returns the builder itself, holding the volume total and the directory, not
                    // a built object.
                    cacheStatsBuilder.directory = file;
                    return cacheStatsBuilder;
                case 5:
                    ResultUtil.throwOnFailure(obj);
                    // Summarises the tilecache subfolder of the cache root.
                    File cacheRoot = ModifierUtils.getCacheRoot((ManageLayersListFragmentActivity) this.firstArg);
                    File file2 = new File(cacheRoot, "tilecache/");
                    TileCacheSummary tileCacheSummary = new TileCacheSummary(file2);
                    try {
                        // A failure during the walk is stored in the captured ComputeState, and
                        // the partly filled summary is still returned, so a caller must check
                        // error to know whether the counts are complete.
                        FileTrees.walkFiles(file2, new AdapterHolder(tileCacheSummary, (byte) 18));
                    } catch (Exception e) {
                        ((ComputeState) obj3).error = e;
                    }
                    return tileCacheSummary;
                case 6:
                    ResultUtil.throwOnFailure(obj);
                    MapDatasetsViewModel mapDatasetsViewModel = (MapDatasetsViewModel) this.firstArg;
                    MapDataSetStore mapDataSetStore = mapDatasetsViewModel.repository;
                    Context context = (Context) obj3;
                    // The export is written to the app's cache directory.
                    File cacheDir = context.getCacheDir();
                    StateList stateList = mapDatasetsViewModel.datasetItems;
                    int capacity = ListUtils.sizeOrDefault(stateList, 10);
                    ArrayList arrayList = new ArrayList(capacity);
                    ListIterator listIterator = stateList.listIterator();
                    // Collects the longId of every dataset in the view model's list, in list
                    // order, then exports them all in the MIBEREN_WAYPOINT format. For datasets
                    // with ids 4 and 9 the export receives the array {4, 9}. An empty list still
                    // calls export, with an empty array.
                    while (true) {
                        ListCursor listCursor = (ListCursor) listIterator;
                        if (listCursor.hasNext()) {
                            long j = ((MapDataSet) listCursor.next()).longId;
                            arrayList.add(new Long(j));
                        } else {
                            return mapDataSetStore.export(context, ExportFormat.MIBEREN_WAYPOINT, cacheDir, null, CollectionUtils.toLongArray(arrayList));
                        }
                    }
                case 7:
                    ResultUtil.throwOnFailure(obj);
                    // Extracts every entry of the zip in firstArg into the directory in secondArg,
                    // then returns the regular files directly inside that directory whose names
                    // end in .xml. Files already there before extraction are returned as well.
                    ArrayList arrayList2 = new ArrayList();
                    File file3 = (File) this.firstArg;
                    File file4 = (File) obj3;
                    ZipFile zipFile = new ZipFile(file3);
                    try {
                        Enumeration<? extends ZipEntry> entries = zipFile.entries();
                        Iterator it = ((OnceSequence) Sequences.asSequence(new CombinedIterator(entries))).iterator();
                        while (it.hasNext()) {
                            ZipEntry zipEntry = (ZipEntry) it.next();
                            InputStream inputStream = zipFile.getInputStream(zipEntry);
                            try {
                                // Directory entries are made with mkdir, which creates only the
                                // last level, and only when the resolved path stays inside the
                                // target. An entry that points outside is ignored without any
                                // error.
                                if (zipEntry.isDirectory()) {
                                    String name = zipEntry.getName();
                                    File dir = new File(file4, name);
                                    if (isWithin(file4, dir)) {
                                        dir.mkdir();
                                    }
                                } else {
                                    String name2 = zipEntry.getName();
                                    File file5 = new File(file4, name2);
                                    try {
                                        // The IOException thrown here is caught by the handler
                                        // below, so an entry that escapes the target ends up
                                        // skipped like any other entry that cannot be written, and
                                        // extraction goes on.
                                        if (!isWithin(file4, file5)) {
                                            throw new IOException("Entry outside target directory: " + name2);
                                        }
                                        FileOutputStream fileOutputStream = new FileOutputStream(file5);
                                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                        try {
                                            // On a copy failure the buffered stream is closed with
                                            // the original throwable kept as the primary one and
                                            // then rethrown to the per-entry handler. On success,
                                            // close flushes the buffer to the file.
                                            StreamUtils.copy(inputStream, bufferedOutputStream);
                                        } catch (Throwable th) {
                                            MapUiUtils.closeFinally(bufferedOutputStream, th);
                                            throw th;
                                        }
                                        bufferedOutputStream.close();
                                    } catch (Exception e) {
                                        // an entry that cannot be written is skipped
                                    }
                                }
                            } catch (Throwable th2) {
                                // Each entry's input stream is closed after use, whether or not
                                // handling the entry threw.
                                MapUiUtils.closeFinally(inputStream, th2);
                                throw th2;
                            }
                            MapUiUtils.closeFinally(inputStream, null);
                        }
                    } catch (Throwable th3) {
                        // A throwable that escapes the per-entry handler, such as a failure
                        // opening an entry stream, closes the zip and ends extraction.
                        MapUiUtils.closeFinally(zipFile, th3);
                        throw th3;
                    }
                    zipFile.close();
                    // listFiles returns null when the target is not a readable directory, and that
                    // case yields an empty list.
                    File[] listFiles = file4.listFiles();
                    if (listFiles != null) {
                        for (File file6 : listFiles) {
                            if (file6.isFile()) {
                                String name3 = file6.getName();
                                if (StringTransforms.endsWith(name3, ".xml", true)) {
                                    arrayList2.add(file6);
                                }
                            }
                        }
                    }
                    return arrayList2;
                case 8:
                    ResultUtil.throwOnFailure(obj);
                    // Loads the waypoints for the given ids. A null list yields null; otherwise
                    // the result is a NamedValue pairing the list with the bounds computed over
                    // it.
                    ArrayList waypoints = ((WaypointStore) this.firstArg).loadWaypoints((long[]) obj3);
                    if (waypoints != null) {
                        GeoBounds geoBounds = GeoBounds.WORLD;
                        obj2 = new NamedValue(waypoints, Lists.boundsOf(waypoints));
                    }
                    return obj2;
                case 9:
                    ResultUtil.throwOnFailure(obj);
                    ArrayList arrayList3 = new ArrayList();
                    // Downloads the document at the URL in firstArg. The response must be a JSON
                    // object whose messages array holds one object per message, and the objects
                    // are parsed in array order.
                    InputStream inputStream2 = new URL((String) this.firstArg).openConnection().getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream2);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    try {
                        JSONArray jSONArray = new JSONObject(ResourceUtils.readText(bufferedReader)).getJSONArray("messages");
                        int length = jSONArray.length();
                        while (i < length) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            arrayList3.add(DatabaseUtils.parseMessage(jSONObject));
                            i++;
                        }
                    } catch (Throwable th) {
                        // If reading or parsing fails, the reader is closed and the error
                        // propagates, so nothing is written to the database.
                        MapUiUtils.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    bufferedReader.close();
                    MessageRepository messageRepository = (MessageRepository) obj3;
                    MessageRepositoryCompanion companion = MessageRepository.companion;
                    SQLiteDatabase db = messageRepository.db;
                    // All parsed messages are inserted in one transaction. endTransaction in
                    // finally commits only when setTransactionSuccessful was reached, so anything
                    // thrown inside the loop rolls back every row of this download. An empty
                    // download skips the database entirely.
                    if (!arrayList3.isEmpty()) {
                        db.beginTransaction();
                        try {
                            for (Message message : (ArrayList<Message>) arrayList3) {
                                ContentValues values = new ContentValues();
                                values.put("_id", Long.valueOf(message.id));
                                values.put("state", Integer.valueOf(message.state.code));
                                values.put("time", Long.valueOf(message.time));
                                values.put("content", message.content);
                                values.put("lang", message.lang);
                                values.put("tier", message.tier);
                                values.put("ttl", Integer.valueOf(message.ttl));
                                // SQLiteDatabase.insert reports a row it could not insert, such as
                                // one whose _id is already present, by returning -1 instead of
                                // throwing. Such a row is skipped while the rest still commit.
                                db.insert("messages", "_id", values);
                            }
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                    // Returns every parsed message, whether or not its insert succeeded.
                    return arrayList3;
                case 10:
                    // The items list is fetched before throwOnFailure, but nothing is changed
                    // until after that check.
                    StateList stateList2 = ((ComposeViewModel) obj3).items;
                    ResultUtil.throwOnFailure(obj);
                    ArrayList arrayList4 = (ArrayList) this.firstArg;
                    // An empty captured list leaves the current items as they are instead of
                    // clearing them; a non-empty one replaces them wholesale.
                    if (!arrayList4.isEmpty()) {
                        stateList2.clear();
                        stateList2.addAll(arrayList4);
                    }
                    return unit;
                case 11:
                    ResultUtil.throwOnFailure(obj);
                    // Builds a display map from raw tags. Each key is looked up through
                    // CM.INSTANCE.getString, and so is each value that does not start with addr
                    // and is shorter than 20 characters. Other values are kept as they are. If two
                    // keys map to the same string, the later one in key-set order wins.
                    HashMap hashMap = new HashMap();
                    Map map = (Map) this.firstArg;
                    for (String str : (Set<String>) map.keySet()) {
                        CM stringResources = CM.INSTANCE;
                        String string = stringResources.getString(str);
                        String str2 = (String) MapUtils.getValue(str, map);
                        if (!StringTransforms.startsWith(str2, "addr", false) && str2.length() < 20) {
                            str2 = stringResources.getString(str2);
                        }
                        hashMap.put(string, str2);
                    }
                    // Starts the address line with the street. The house number is tried, with a
                    // space, only when appendTag for the street returns true.
                    StringBuilder sb = new StringBuilder();
                    if (ComposeStates.appendTag(sb, hashMap, "addr:street", null)) {
                        ComposeStates.appendTag(sb, hashMap, "addr:housenumber", " ");
                    }
                    // Once the line is not blank, finding any one of postcode, city or state adds
                    // a single comma and then tries all three in that order. The loop breaks after
                    // the first match, so the comma is never added twice.
                    if (!StringUtils.isBlank(sb)) {
                        String[] strArr = {"addr:postcode", "addr:city", "addr:state"};
                        for (int i2 = 0; i2 < 3; i2++) {
                            String str3 = strArr[i2];
                            if (hashMap.containsKey(str3)) {
                                sb.append(", ");
                                ComposeStates.appendTag(sb, hashMap, "addr:postcode", null);
                                ComposeStates.appendTag(sb, hashMap, "addr:city", " ");
                                ComposeStates.appendTag(sb, hashMap, "addr:state", " ");
                                break;
                            }
                        }
                    }
                    // The country follows the same pattern, with a single key.
                    if (!StringUtils.isBlank(sb)) {
                        String[] strArr2 = {"addr:country"};
                        for (int i3 = 0; i3 < 1; i3++) {
                            String str4 = strArr2[i3];
                            if (hashMap.containsKey(str4)) {
                                sb.append(", ");
                                ComposeStates.appendTag(sb, hashMap, "addr:country", null);
                                break;
                            }
                        }
                    }
                    String sb2 = sb.toString();
                    // A non-blank line is stored under the looked-up address key. Returning a
                    // TreeMap sorts the entries by their String keys in natural order.
                    if (!StringUtils.isBlank(sb2)) {
                        hashMap.put(CM.INSTANCE.getString("address"), sb2);
                    }
                    return new TreeMap(hashMap);
                case 12:
                    ResultUtil.throwOnFailure(obj);
                    // Runs the request held by the callback through the helper and returns the
                    // query result.
                    return ((DbHelper) this.firstArg).query(((KotlinCallback) obj3).request);
                case 13:
                    ResultUtil.throwOnFailure(obj);
                    ContentValues contentValues = new ContentValues();
                    String[] strArr3 = (String[]) obj3;
                    // Expects the name at index 0 and the description at index 1 of the captured
                    // array.
                    contentValues.put("name", strArr3[0]);
                    contentValues.put("desc", strArr3[1]);
                    RouteDetailsFragment routeDetailsFragment = (RouteDetailsFragment) this.firstArg;
                    // Writes the new values for the fragment's routeId and returns the route read
                    // back from the database, so the caller gets the stored state. An unset
                    // routeManager ends in throwUninitializedPropertyAccessException with the name
                    // routeMan.
                    RouteDatabase routeDatabase = routeDetailsFragment.routeManager;
                    if (routeDatabase != null) {
                        routeDatabase.updateRouteValues(routeDetailsFragment.routeId, contentValues);
                        RouteDatabase routeDatabase2 = routeDetailsFragment.routeManager;
                        if (routeDatabase2 != null) {
                            return routeDatabase2.getRouteById(routeDetailsFragment.routeId);
                        }
                        LateinitErrors.throwUninitializedPropertyAccessException("routeMan");
                        throw null;
                    }
                    LateinitErrors.throwUninitializedPropertyAccessException("routeMan");
                    throw null;
                case 14:
                    ResultUtil.throwOnFailure(obj);
                    ElevationProfile elevationProfile = new ElevationProfile();
                    ArrayList arrayList5 = (ArrayList) this.firstArg;
                    // Builds the profile points from the captured list and copies the route's
                    // flags into providerType.
                    elevationProfile.points = elevationProfile.buildProfile(arrayList5, null);
                    elevationProfile.providerType = ((Route2) obj3).flags;
                    return elevationProfile;
                case 15:
                    // Deletes the one route whose id the activity holds.
                    ResultUtil.throwOnFailure(obj);
                    ((RouteDatabase) this.firstArg).deleteRoutes(new long[]{((P2PRouteDetailsFragmentActivity) obj3).routeId});
                    return unit;
                case 16:
                    long[] jArr = (long[]) obj3;
                    ResultUtil.throwOnFailure(obj);
                    // Deletes all the given routes, then appends each id to the static
                    // MapSessionState.selectedIds, creating that list on first use. Ids pile up
                    // across calls and duplicates are kept: with ids {3, 7} and an existing list
                    // [3], the list becomes [3, 3, 7]. An unset routeMan throws before anything is
                    // deleted.
                    RouteDatabase routeDatabase3 = ((RouteListFragment) this.firstArg).routeMan;
                    if (routeDatabase3 != null) {
                        routeDatabase3.deleteRoutes(jArr);
                        if (MapSessionState.selectedIds == null) {
                            MapSessionState.selectedIds = new ArrayList();
                        }
                        int length2 = jArr.length;
                        while (i < length2) {
                            long j2 = jArr[i];
                            ArrayList arrayList6 = MapSessionState.selectedIds;
                            arrayList6.add(new Long(j2));
                            i++;
                        }
                        return unit;
                    }
                    LateinitErrors.throwUninitializedPropertyAccessException("routeMan");
                    throw null;
                case 17:
                    ResultUtil.throwOnFailure(obj);
                    // Turns raw key and value pairs into two lists. The first holds one
                    // LabeledValue per input, with the value narrowed to float. The second holds
                    // one DistanceTotal per distinct key, summing that key's values as doubles:
                    // inputs (a, 1.5), (b, 2), (a, 3) give totals a = 4.5 and b = 2. Each input
                    // scans the totals list in a linear search.
                    ArrayList arrayList7 = new ArrayList();
                    ArrayList arrayList8 = new ArrayList();
                    nextValue:
                    for (RawValue rawValue : (ArrayList<RawValue>) this.firstArg) {
                        String str5 = rawValue.key;
                        double d = rawValue.value;
                        arrayList7.add(new LabeledValue(str5, (float) d));
                        String key = rawValue.key;
                        Iterator it3 = arrayList8.iterator();
                        while (it3.hasNext()) {
                            DistanceTotal distanceTotal = (DistanceTotal) it3.next();
                            if (distanceTotal.key.equals(key)) {
                                distanceTotal.total += d;
                                // Jumping to the next input skips the append below once the key's
                                // total has been updated.
                                continue nextValue;
                            }
                        }
                        arrayList8.add(new DistanceTotal(key, d));
                    }
                    // Only the totals are sorted; the labelled values stay in input order.
                    CollectionsUtil.sort(arrayList8, new OverlayZOrderComparator((byte) 8));
                    return new NamedValue(arrayList7, arrayList8);
                case 18:
                    RouteDatabase routeDatabase4 = (RouteDatabase) obj3;
                    ResultUtil.throwOnFailure(obj);
                    GotoDialogFragment gotoDialogFragment = (GotoDialogFragment) this.firstArg;
                    // maxResults caps how many routes are returned, and it also serves as the SQL
                    // limit when no location is known.
                    byte maxResults = gotoDialogFragment.maxResults;
                    Location location = gotoDialogFragment.location;
                    // With no location, the routes of itemType 0 come straight from the query,
                    // ordered by _id descending.
                    if (location == null) {
                        return routeDatabase4.queryRoutes("itemType=?", "_id DESC", String.valueOf((int) maxResults), new String[]{"0"});
                    }
                    ArrayList arrayList10 = new ArrayList();
                    // With a location, every matching route is loaded and routes with no first
                    // point are dropped. Each remaining route gets a dist extra holding the
                    // distance from its first point to the location, and the list is sorted with a
                    // comparator on that extra.
                    Iterator it7 = routeDatabase4.queryRoutes("itemType=?", "_id DESC", null, new String[]{"0"}).iterator();
                    while (it7.hasNext()) {
                        Route2 route2 = (Route2) it7.next();
                        GeoPoint4 firstRoutePoint = routeDatabase4.getFirstRoutePoint(route2.id);
                        if (firstRoutePoint != null) {
                            route2.putExtra("dist", new Double(((GeoDistance) gotoDialogFragment.distanceCalculator.getValue()).distance(firstRoutePoint, location)));
                            arrayList10.add(route2);
                        }
                        CollectionsUtil.sort(arrayList10, new MatchComparator("dist", (byte) 1));
                    }
                    // subList returns a view of the sorted list, and taking the minimum means
                    // fewer routes than maxResults are simply all returned.
                    return arrayList10.subList(0, Math.min(arrayList10.size(), maxResults));
                case 19:
                    ResultUtil.throwOnFailure(obj);
                    // Releases the holder before the text field value is replaced.
                    MutableHolder.release((MutableHolder) this.firstArg);
                    Brush2 brush2 = (Brush2) obj3;
                    // selects the whole text
                    brush2.setValue(TextInputValue.copy((TextInputValue) brush2.getValue(), null, TextRanges.rangeOf(0, ((TextInputValue) brush2.getValue()).annotated.text.length()), 5));
                    return unit;
                case 20:
                    // Publishes the captured list as the compare view model's selection.
                    ResultUtil.throwOnFailure(obj);
                    ((MapCompareViewModel) this.firstArg).selectionState.setValue((ArrayList) obj3);
                    return unit;
                case 21:
                    ResultUtil.throwOnFailure(obj);
                    // Same grouping as case 17, but the per-key totals are ElevationTotal objects.
                    ArrayList arrayList11 = new ArrayList();
                    ArrayList arrayList12 = new ArrayList();
                    nextRawValue:
                    for (RawValue rawValue2 : (ArrayList<RawValue>) this.firstArg) {
                        String str6 = rawValue2.key;
                        double d2 = rawValue2.value;
                        arrayList11.add(new LabeledValue(str6, (float) d2));
                        String key2 = rawValue2.key;
                        Iterator it6 = arrayList12.iterator();
                        while (it6.hasNext()) {
                            ElevationTotal elevationTotal = (ElevationTotal) it6.next();
                            if (elevationTotal.key.equals(key2)) {
                                elevationTotal.total += d2;
                                continue nextRawValue;
                            }
                        }
                        arrayList12.add(new ElevationTotal(key2, d2));
                    }
                    CollectionsUtil.sort(arrayList12, new OverlayZOrderComparator((byte) 8));
                    return new NamedValue(arrayList11, arrayList12);
                case 22:
                    ResultUtil.throwOnFailure(obj);
                    SheetHolder sheetHolder = (SheetHolder) this.firstArg;
                    // Runs only when the sheet is not Settled. The callback then gets a direction
                    // from the drag offset: positive gives StartToEnd, negative gives EndToStart,
                    // and zero or NaN falls back to Settled. An offset of -12.5 sends EndToStart.
                    SplitState splitState = sheetHolder.state;
                    SwipeValue sheetValue = (SwipeValue) ((MutableLiveValue) splitState.currentValue).getValue();
                    SwipeValue sheetValue2 = SwipeValue.Settled;
                    if (sheetValue != sheetValue2) {
                        SwipeCallback function = (SwipeCallback) obj3;
                        if (((DragState) splitState.offset).getOffset() != 0.0f && !Float.isNaN(((DragState) splitState.offset).getOffset())) {
                            sheetValue2 = ((DragState) splitState.offset).getOffset() > 0.0f ? SwipeValue.StartToEnd : SwipeValue.EndToStart;
                        }
                        function.invoke(sheetValue2);
                    }
                    return unit;
                case 23:
                    ResultUtil.throwOnFailure(obj);
                    ContentSource contentSource2 = (ContentSource) this.firstArg;
                    Body body = (Body) obj3;
                    // Starts two coroutines in the receiver scope over the same body, one built
                    // with byte 1 and one with byte 2. The first launch result is discarded, and
                    // only the second is returned.
                    CoroutineLauncher.launch(contentSource2, null, null, new ResumableCoroutine(body, null, (byte) 1), 3);
                    return CoroutineLauncher.launch(contentSource2, null, null, new ResumableCoroutine(body, null, (byte) 2), 3);
                case 24:
                    ResultUtil.throwOnFailure(obj);
                    // Looks up the holder registered under the pane's key and releases it. A key
                    // with no holder does nothing.
                    MutableHolder mutableHolder = (MutableHolder) ((DelegatingRenderer) this.firstArg).properties.get(((PaneEntry) obj3).key);
                    if (mutableHolder != null) {
                        MutableHolder.release(mutableHolder);
                    }
                    return unit;
                case 25:
                    ResultUtil.throwOnFailure(obj);
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.firstArg;
                    LayerInfo layerInfo = BaseMapActivity.appConfig;
                    // Loads the waypoints for the given ids through the activity's waypoint
                    // manager.
                    return baseMapActivity.getWaypointManager().loadWaypoints((long[]) obj3);
                case 26:
                    List list = (List) obj3;
                    ResultUtil.throwOnFailure(obj);
                    BaseMapActivity baseMapActivity2 = (BaseMapActivity) this.firstArg;
                    LayerInfo layerInfo2 = BaseMapActivity.appConfig;
                    // Fetches the pinned waypoints, those whose isPinned equals 1.
                    ArrayList findWaypoints = WaypointStore.findWaypoints(baseMapActivity2.getWaypointManager(), "isPinned ==?", new String[]{"1"}, null, 12);
                    OverlayManager overlayManager = baseMapActivity2.overlayManager;
                    // Shows the given waypoints on the point overlay and then adds the pinned
                    // ones. If the overlay manager or that overlay is missing, the overlay is left
                    // alone and only the return value is worked out.
                    PointOverlay pointOverlay = (PointOverlay) (overlayManager != null ? overlayManager.getOverlay(2) : null);
                    if (pointOverlay != null) {
                        pointOverlay.setWaypoints(list);
                        if (!findWaypoints.isEmpty()) {
                            pointOverlay.addWaypoints(findWaypoints);
                        }
                    }
                    // One waypoint gives a HighlightTarget at its map point, and two or more give
                    // the activity's request built from their combined bounds. An empty list
                    // returns null.
                    if (list.size() == 1) {
                        Waypoint waypoint = (Waypoint) list.get(0);
                        obj2 = new HighlightTarget(waypoint.toMapPoint(), waypoint.sourceType);
                    } else if (list.size() > 1) {
                        GeoBounds geoBounds2 = GeoBounds.WORLD;
                        return baseMapActivity2.buildTileRequest(Lists.boundsOf(list), -1);
                    }
                    return obj2;
                case 27:
                    ResultUtil.throwOnFailure(obj);
                    BaseMapActivity baseMapActivity3 = (BaseMapActivity) this.firstArg;
                    LayerInfo layerInfo3 = BaseMapActivity.appConfig;
                    // Deletes the single waypoint with the captured id.
                    baseMapActivity3.getWaypointManager().deleteWaypoints(new long[]{((Long) obj3).longValue()});
                    return unit;
                case 28:
                    BaseMapActivity baseMapActivity4 = (BaseMapActivity) obj3;
                    Route2 route22 = (Route2) this.firstArg;
                    ResultUtil.throwOnFailure(obj);
                    // When a route is pending, an id of -1 marks a new route: it takes the pending
                    // flags and is passed to insertRoute. Any other id is passed to updateRoute
                    // with the pending changes. With nothing pending, j3 stays -1.
                    PendingRoute pendingRoute = MapSessionState.pendingRoute;
                    long j3 = -1;
                    if (pendingRoute != null) {
                        long j4 = route22.id;
                        if (j4 == -1) {
                            route22.flags = MapSessionState.pendingFlags;
                            pendingRoute.route = route22;
                            LayerInfo layerInfo4 = BaseMapActivity.appConfig;
                            j3 = baseMapActivity4.getMapSettings().insertRoute(pendingRoute);
                        } else {
                            LayerInfo layerInfo5 = BaseMapActivity.appConfig;
                            j3 = baseMapActivity4.getMapSettings().updateRoute(route22, pendingRoute.changes);
                        }
                    }
                    // The pending state is cleared whenever the save finishes without throwing, so
                    // a later call cannot save the same pending route again.
                    MapSessionState.pendingRoute = null;
                    MapSessionState.pendingFlags = 0;
                    // Pairs the value from insertRoute or updateRoute, or -1, with the route's
                    // referenceId: an insert returning 42 for referenceId 7 gives (42, 7).
                    return new NamedValue(new Long(j3), new Long(route22.referenceId));
                default:
                    BaseMapActivity baseMapActivity5 = (BaseMapActivity) this.firstArg;
                    ResultUtil.throwOnFailure(obj);
                    try {
                        View mapView = baseMapActivity5.getMapView();
                        // Draws the map view into a new ARGB_8888 bitmap of its current size, at
                        // four bytes per pixel, so a 1080 by 1920 view takes 8,294,400 bytes. A
                        // zero width or height makes createBitmap throw. That exception, or any
                        // other here, is stored in the ComputeState and null is returned.
                        Bitmap createBitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
                        baseMapActivity5.getMapView().drawOnto(createBitmap);
                        obj2 = createBitmap;
                    } catch (Exception e2) {
                        ((ComputeState) obj3).error = e2;
                    }
                    return obj2;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged. The throw keyword only satisfies the
            // return type, since sneakyThrow itself always throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by cases 1 and 23, which capture one value up front and get firstArg later from create.
     */
    public DispatchSuspendLambda(Object obj, CoroutineContinuation continuation, byte b) {
        this.stateIndex = b;
        this.secondArg = obj;
        super(2, continuation);
    }

    /**
     * Used by every case other than 1 and 23, capturing both values at once.
     */
    public DispatchSuspendLambda(Object obj, Object obj2, CoroutineContinuation continuation, byte b) {
        this.stateIndex = b;
        this.firstArg = obj;
        this.secondArg = obj2;
        super(2, continuation);
    }

    /**
     * True when file resolves to base itself or to a path under it. Canonical paths remove . and
     * .. segments and follow symbolic links, so a name such as ../x is caught. The separator added
     * to the prefix stops a sibling such as /tmp/out2 from passing as inside /tmp/out.
     * getCanonicalPath can throw IOException, which reaches the caller.
     */
    private static boolean isWithin(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed there.
        // Because of erasure the cast does nothing at run time, and the original throwable keeps
        // its class and stack trace.
        throw (T) thrown;
    }
}
