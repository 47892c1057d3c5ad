/*
 * Runs, as a Kotlin suspend lambda, the export of one saved track. invokeSuspend opens the track
 * database for the stored context and exports the single track id in the stored format, using the
 * cache directory for temporary files. It then hands that export to
 * TypeSystemContextImpl.exportToDownloads, under a folder path built from the app-name and tracks
 * string resources. The coroutine machinery calls invoke, which builds a fresh instance through
 * create and runs it with Unit.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteTaskContinuation.java: kind 9 only, the
// export of one saved track into Downloads (TrackSaveCoroutine.saveTrack, ExportCoroutine.run in the
// whole file); the other kinds need LayerHolder, DbHelper, CollectionState, RouteListFragment ...,
// which are not in the build. The whole file replaces this one.

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RouteTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Always 9 for instances built by the shown constructor.
     */
    public final byte type;
    public final Object firstRef;
    public final Object secondRef;
    public final long trackId;

    public RouteTaskContinuation(Context context, ExportFormat format, long trackId, Continuation continuation) {
        // Arity 2 matches the two-argument invoke from Function2.
        super(2, continuation);
        this.type = 9;
        this.firstRef = context;
        this.secondRef = format;
        this.trackId = trackId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RouteTaskContinuation((Context) firstRef, (ExportFormat) secondRef, this.trackId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RouteTaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object firstRef = this.firstRef;
        Object secondRef = this.secondRef;
        long trackId = this.trackId;
        // Rethrows the failure if the coroutine was resumed with one, before any export work
        // starts.
        ResultKt.throwOnFailure(obj);
        Context context = (Context) firstRef;
        // Calling getClass on a null context throws NullPointerException here rather than deeper
        // inside the export.
        context.getClass();
        TrackDatabase trackDatabase = (TrackDatabase) TrackDatabase.holder.getInstance(context);
        ExportFormat format = (ExportFormat) secondRef;
        // The cache directory holds the intermediate export file, and getClass on the next line
        // fails early if it is null.
        File tmpDir = context.getCacheDir();
        tmpDir.getClass();
        // The destination is "<app name>/<tracks>", for example the app-name string, a slash, then
        // the tracks string.
        return TypeSystemContextImpl.exportToDownloads(context, trackDatabase.exportTracks(context, format, tmpDir, null, new long[]{trackId}), context.getString(R.string.app_name) + "/" + context.getString(R.string.tracks));
    }
}
