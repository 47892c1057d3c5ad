/*
 * Runs one of eleven short database, file or network tasks as a coroutine body, chosen by the byte
 * type fixed at construction. invoke casts its two arguments and calls b, which builds a fresh
 * instance with the same type, references and trackId bound to the given completion; invoke then
 * runs invokeSuspend on that copy. invokeSuspend switches on type and casts firstRef and secondRef
 * to the types that case expects, so each constructor call must put its arguments in the matching
 * fields. No case keeps state between calls: each works only from the two references and trackId.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One class runs eleven coroutine bodies, chosen by type. What firstRef and secondRef hold depends
 * on type, so each case must cast them the same way as its constructor call.
 */
public final class RouteTaskContinuation extends SuspendLambda implements Function2 {
    /**
     * Selects the case in b, invoke and invokeSuspend. Values 0 to 9 have their own cases, and any
     * other value runs the default case, which b rebuilds as 10.
     */
    public final byte type;
    public final Object firstRef;
    public final Object secondRef;
    /**
     * Passed as the row id or lookup key to each case's store calls. In case 2 it is written as
     * the new parentId, and in case 3 it goes to LayerCacheWalker.
     */
    public final long trackId;

    /**
     * Only this constructor builds type 9. It stores context in firstRef and format in secondRef,
     * which is the reverse of the generic constructors, where the first argument goes to
     * secondRef.
     */
    public RouteTaskContinuation(Context context, ExportFormat format, long trackId, Continuation continuation) {
        super(2, continuation);
        this.type = 9;
        this.firstRef = context;
        this.secondRef = format;
        this.trackId = trackId;
    }

    /**
     * Ignores value and returns a copy bound to the new continuation. Each case passes secondRef
     * before firstRef, which undoes the generic constructors' mapping, so the copy has the same
     * field layout as this instance.
     */
    @Override
    public final Continuation b(Continuation continuation, Object value) {
        Object firstRef = this.firstRef;
        Object secondRef = this.secondRef;
        switch (this.type) {
            case 0:
                return new RouteTaskContinuation((LayerHolder) secondRef, (Context) firstRef, this.trackId, continuation, (byte) 0);
            case 1:
                return new RouteTaskContinuation((RouteDatabase) secondRef, this.trackId, (DbHelper) firstRef, continuation, (byte) 1);
            case 2:
                return new RouteTaskContinuation((CollectionState) secondRef, (long[]) firstRef, this.trackId, continuation, (byte) 2);
            case 3:
                return new RouteTaskContinuation((CacheViewModel) secondRef, (LayerInfoCacheSize) firstRef, this.trackId, continuation, (byte) 3);
            case 4:
                return new RouteTaskContinuation((RouteListFragment) secondRef, this.trackId, (String[]) firstRef, continuation, (byte) 4);
            case 5:
                return new RouteTaskContinuation((RoutesViewModel) secondRef, this.trackId, (String) firstRef, continuation, (byte) 5);
            case 6:
                return new RouteTaskContinuation((TrackDatabase) secondRef, this.trackId, (TrackDetailsFragment) firstRef, continuation, (byte) 6);
            case 7:
                return new RouteTaskContinuation((TracksViewModel) secondRef, this.trackId, (String) firstRef, continuation, (byte) 7);
            case 8:
                return new RouteTaskContinuation((TrackDatabase) secondRef, (androidx.fragment.app.v) firstRef, this.trackId, continuation, (byte) 8);
            case 9:
                return new RouteTaskContinuation((Context) firstRef, (ExportFormat) secondRef, this.trackId, continuation);
            default:
                // Builds type 10, so an instance with any type outside 0 to 9 also copies to type
                // 10.
                return new RouteTaskContinuation((ActivityDataCleaner) secondRef, this.trackId, (String) firstRef, continuation, (byte) 10);
        }
    }

    /**
     * The scope is cast to ContentSource and used only as b's ignored value. Cases 2 and 3 drop
     * invokeSuspend's result and return Unit, which is what their invokeSuspend cases return
     * anyway.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object unit = Unit.INSTANCE;
        ContentSource source = (ContentSource) scope;
        Continuation completion = (Continuation) continuation;
        switch (this.type) {
            case 0:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 1:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 2:
                ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
                return unit;
            case 3:
                ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 5:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 6:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 7:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 8:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            case 9:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
            default:
                return ((RouteTaskContinuation) b(completion, source)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object firstRef = this.firstRef;
        Object secondRef = this.secondRef;
        long trackId2 = this.trackId;
        switch (this.type) {
            case 0: {
                // Every case first passes the resumed value to ResultUtil.throwOnFailure before
                // doing any work.
                ResultUtil.throwOnFailure(obj);
                LayerHolder holder = (LayerHolder) secondRef;
                Context context = (Context) firstRef;
                CacheKey1 instanceKey = BulkDownloadStore.instance;
                // getClass() here only forces a NullPointerException on a null context.
                context.getClass();
                // Returns null when no download has this id; the holder's layer is set only when
                // one is found.
                PageState item = ((BulkDownloadStore) instanceKey.get(context)).getDownload(trackId2);
                if (item != null) {
                    holder.layer = BulkDownloadStore.resolveLayer(context, item);
                }
                // The result is the found download or null, and setting holder.layer is a side
                // effect on a holder the caller also holds.
                return item;
            }
            case 1: {
                DbHelper helper = (DbHelper) firstRef;
                ResultUtil.throwOnFailure(obj);
                RouteDatabase db = (RouteDatabase) secondRef;
                // Both lists are loaded even when the contour is present and the route points end
                // up unused.
                ArrayList contour = db.getRouteContour(trackId2);
                ArrayList routePoints = db.getRoutePoints(trackId2);
                boolean fromRoutePoints = false;
                // Without a contour, the route points are used instead. If both are null,
                // isEmpty() throws.
                if (contour == null) {
                    contour = routePoints;
                    fromRoutePoints = true;
                }
                // With no points, an error result is returned before any network call.
                if (contour.isEmpty()) {
                    return new ElevationResult("no route points !");
                }

                RouteService2 service = RouteService2.instance;
                Context context = helper.context;
                String response = null;
                try {
                    // buildCoordsJson gets 90.0 as its second argument when route points stand in
                    // for the contour, and 0.0 otherwise.
                    response = RouteService2.postText(context, service.getServer(context).withTimeout(12), RouteService2.buildCoordsJson(contour, fromRoutePoints ? 90.0d : 0.0d, 4), "application/json");
                } catch (Exception e) {
                    response = null;
                }
                if (response != null) {
                    // The raw JSON response is handed on with 2, -1 and the id, and
                    // saveProfileFromJson's return becomes the task result.
                    return helper.saveProfileFromJson(2, -1, trackId2, response);
                }
                return new ElevationResult("No elevation result");
            }
            case 2:
                // When target is null nothing is written and Unit is still returned. A null ids
                // array throws only when a database is present.
                ResultUtil.throwOnFailure(obj);
                ShapeDatabase db2 = ((CollectionState) secondRef).target;
                if (db2 != null) {
                    long[] ids = (long[]) firstRef;
                    if (ids == null) throw new NullPointerException();
                    SQLiteDatabase sql = db2.database;
                    // All reparenting updates are committed together. If one throws,
                    // endTransaction runs without success and none are kept.
                    sql.beginTransaction();
                    try {
                        int length = ids.length;
                        // For example, ids {5, 7} and trackId 3 give two updates that set parentId
                        // 3 on shape rows 5 and 7. An empty array commits an empty transaction.
                        for (int i = 0; i < length; i++) {
                            long id = ids[i];
                            ContentValues values = new ContentValues();
                            values.put("parentId", Long.valueOf(trackId2));
                            sql.update("shapes", values, "_id=?", new String[]{String.valueOf(id)});
                        }
                        sql.setTransactionSuccessful();
                    } finally {
                        sql.endTransaction();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                ResultUtil.throwOnFailure(obj);
                CacheViewModel viewModel = (CacheViewModel) secondRef;
                LayerInfoCacheSize size = (LayerInfoCacheSize) firstRef;
                // cacheFileFor may return null, which the check below treats the same as a missing
                // directory.
                File layerDir = viewModel.cacheFileFor(size.layerInfo);
                // The cache is walked only if its directory exists, but visible is set false in
                // every case.
                if (layerDir != null && layerDir.exists()) {
                    // trackId is handed to the walker together with the size object that also owns
                    // the visible flag.
                    TypeSystemContextImpl.walkFiles(layerDir, new LayerCacheWalker(size, trackId2));
                }
                StateEventHub state = size.visible;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Returns whatever updateRouteValues returns, with the name and desc columns taken
                // from the array.
                ResultUtil.throwOnFailure(obj);
                ContentValues values2 = new ContentValues();
                // The array must hold at least two elements: name, then description.
                String[] pair = (String[]) firstRef;
                values2.put("name", pair[0]);
                values2.put("desc", pair[1]);
                RouteDatabase routeMan = ((RouteListFragment) secondRef).routeMan;
                if (routeMan != null) {
                    return routeMan.updateRouteValues(trackId2, values2);
                }
                // Fails when routeMan is unset. If that call returned, throw null would still
                // throw a NullPointerException.
                Objects2.throwUninitialized("routeMan");
                throw null;
            case 5:
                // Unlike case 4, db is not checked for null, so a missing db surfaces as a
                // NullPointerException.
                ResultUtil.throwOnFailure(obj);
                ContentValues values3 = new ContentValues();
                values3.put("name", (String) firstRef);
                // Only the name column is written. The other route columns are left as they are.
                return ((RoutesViewModel) secondRef).db.updateRouteValues(trackId2, values3);
            case 6:
                // Returns the track and its tile source paired in a NamedValue. The tile source
                // lookup also uses the fragment's trackRef.
                ResultUtil.throwOnFailure(obj);
                TrackDatabase db3 = (TrackDatabase) secondRef;
                Track track = db3.getTrack(trackId2);
                return new NamedValue(track, db3.getTileSource(trackId2, ((TrackDetailsFragment) firstRef).trackRef));
            case 7:
                ResultUtil.throwOnFailure(obj);
                // Writes the tracks table directly through the repository's database instead of
                // through a repository update method.
                ContentValues values4 = new ContentValues();
                values4.put("name", (String) firstRef);
                TrackDatabase repo = ((TracksViewModel) secondRef).repository;
                // Forces a NullPointerException when the view model has no repository.
                repo.getClass();
                // TRUE only when at least one row matched the id.
                boolean updated = repo.database.update("tracks", values4, "_id=?", new String[]{String.valueOf(trackId2)}) > 0;
                return updated ? Boolean.TRUE : Boolean.FALSE;
            case 8:
                // An IOException from loadTrackFor yields a null result, while other exceptions
                // propagate to the caller.
                ResultUtil.throwOnFailure(obj);
                try {
                    // keeps the IOException handler legal in Java
                    if (false) {
                        throw (IOException) null;
                    }
                    return ((TrackDatabase) secondRef).loadTrackFor((androidx.fragment.app.v) firstRef, trackId2);
                } catch (IOException e2) {
                    return null;
                }
            case 9:
                ResultUtil.throwOnFailure(obj);
                CacheKey5 instanceKey2 = TrackDatabase.instanceKey;
                Context context2 = (Context) firstRef;
                // Fails fast on a null context before the database is looked up.
                context2.getClass();
                TrackDatabase db4 = (TrackDatabase) instanceKey2.get(context2);
                ExportFormat format = (ExportFormat) secondRef;
                // The export is written to the cache dir, then saved to downloads under "<app
                // name>/<tracks>".
                File tmpDir = context2.getCacheDir();
                tmpDir.getClass();
                // The export covers only this one id, is passed a null fourth argument, and the
                // task returns whatever saveToDownloads returns.
                return TypeSystemContextImpl.saveToDownloads(context2, db4.exportToFile(context2, format, tmpDir, null, new long[]{trackId2}), context2.getString(R.string.app_name) + "/" + context2.getString(R.string.tracks));
            default:
                // Sets only the route's name through the cleaner's repository and returns the
                // update result.
                ResultUtil.throwOnFailure(obj);
                ContentValues values5 = new ContentValues();
                values5.put("name", (String) firstRef);
                return ((ActivityDataCleaner) secondRef).repository.updateRouteValues(trackId2, values5);
        }
    }

    /**
     * The first argument goes to secondRef and the one after the long to firstRef; the case casts
     * in b rely on this.
     */
    public RouteTaskContinuation(Object obj, long j, Object obj2, Continuation continuation, byte typeByte) {
        super(2, continuation);
        // typeByte is stored without a range check. b uses this constructor for types 1, 4, 5, 6,
        // 7 and 10.
        this.type = typeByte;
        this.secondRef = obj;
        this.trackId = j;
        this.firstRef = obj2;
    }

    /**
     * Same field mapping as above, with the long last.
     */
    public RouteTaskContinuation(Object obj, Object obj2, long j, Continuation continuation, byte typeByte) {
        super(2, continuation);
        // b uses this constructor for types 0, 2, 3 and 8, where the long comes after both
        // references.
        this.type = typeByte;
        this.secondRef = obj;
        this.firstRef = obj2;
        this.trackId = j;
    }
}
