/*
 * Receives broadcasts for several owners and runs one handler, chosen by the kind byte fixed at
 * construction, after casting the stored target to that handler's type. Kinds 4, 5 and 7 turn the
 * broadcast into calls on the target: they reattach queued layers once connectivity is reported,
 * cancel a task by id, or drive tracking through the service's binder. Kind 6 resolves a finished
 * mapsforge download's URI to a file path by document, content or file rules, and opens the
 * add-map screen when that file exists. Any other kind ignores every broadcast.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DispatchingReceiver.java (kind 4 for LayerDao,
// kind 5 for LongRunningTaskService, kind 6 for the application: a downloaded mapsforge map opens the
// add-map screen, kind 7 for TrackingService's notification actions). The whole file's other kinds
// need library internals (Picasso's dispatcher, ExoPlayer's network and audio monitors, Play Core's
// split install listener) that exist nowhere here.

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.SplitCompatMapApplication;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;

public final class DispatchingReceiver extends BroadcastReceiver {
    /**
     * Fixed per instance. Only 4, 5, 6 and 7 have handlers, so any other value makes onReceive do
     * nothing.
     */
    public final byte kind;
    /**
     * Each case casts this without a check, so its runtime type must match the kind or onReceive
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        byte kind = this.kind;

        switch (kind) {
            case 4: {
                LayerDao dao = (LayerDao) this.target;
                Collection<TiledMapLayer> clsList = dao.networkRetryLayers;
                // A null intent skips the retry, as does a noConnectivity extra of true. A missing
                // extra reads as false and counts as connected.
                if (intent != null && !intent.getBooleanExtra("noConnectivity", false)) {
                    if (!clsList.isEmpty()) {
                        Iterator<TiledMapLayer> layers = clsList.iterator();

                        while (layers.hasNext()) {
                            TiledMapLayer next = layers.next();
                            // Each queued layer gets onLayerAttached with the DAO's application
                            // context and the DAO itself. Nothing is removed from the collection
                            // here.
                            next.onLayerAttached(dao.appContext, dao);
                        }
                    }
                }
                break;
            }
            case 5: {
                ILongRunningTaskService binder = ((LongRunningTaskService) this.target).binder;
                // A null binder or a null intent drops the broadcast.
                if (binder != null && intent != null) {
                    try {
                        String action = intent.getAction();
                        // The precomputed hash is compared first and equals confirms it, so only
                        // the exact action stop_Task reaches cancelTask.
                        if (action != null && action.hashCode() == 1629162434 && action.equals("stop_Task")) {
                            String taskId = intent.getStringExtra("task_id");
                            // A broadcast without a task_id extra cancels nothing.
                            if (taskId != null) {
                                binder.cancelTask(taskId);
                            }
                        }
                    } catch (RemoteException e) {
                        // ignored
                    }
                }
                break;
            }
            case 6: {
                // Unlike the other cases, this one calls getAction on the intent directly, so it
                // needs a non-null intent. A failed download ends the case at once.
                if ("ADOWNLOAD_FAILED".equals(intent.getAction())) {
                    break;
                }

                if ("ADOWNLOAD_COMPLETE".equals(intent.getAction())) {
                    Context app = (SplitCompatMapApplication) this.target;
                    Bundle extras = intent.getExtras();
                    // Only bundles whose contentTypeId is mapsforge continue. Missing extras or
                    // any other type do nothing.
                    if (extras != null && Objects2.areEqual(extras.getString("contentTypeId"), "mapsforge")) {
                        Uri uri = Uri.parse(extras.getString("uriString"));
                        String path = null;
                        // Document URIs are resolved by their provider authority and other URIs by
                        // their scheme. path stays null when no rule matches, and then nothing
                        // opens.
                        if (DocumentsContract.isDocumentUri(app, uri)) {
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                // Splits the id at every colon and keeps the empty pieces between
                                // colons. An id with no colon becomes a one-element list; for
                                // example, primary:maps/a.map gives the pieces primary and
                                // maps/a.map.
                                Pattern pattern = Pattern.compile(":");
                                Matcher matcher = pattern.matcher(documentId);
                                List pieces;
                                if (!matcher.find()) {
                                    pieces = CollectionsKt.listOf(documentId);
                                } else {
                                    ArrayList<String> found = new ArrayList<>(10);
                                    int start = 0;
                                    do {
                                        found.add(documentId.substring(start, matcher.start()));
                                        start = matcher.end();
                                    } while (matcher.find());
                                    found.add(documentId.substring(start));
                                    pieces = found;
                                }

                                // drop trailing empty parts
                                Collection trimmed = CollectionsKt.emptyList();
                                if (!pieces.isEmpty()) {
                                    // Starts past the last element and walks back to the last
                                    // non-empty piece. For example, the pieces a, b, empty, empty
                                    // keep only a and b, and a list of only empty pieces leaves
                                    // trimmed empty.
                                    ListIterator iterator = pieces.listIterator(pieces.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            // After previous() returns the element at index i,
                                            // nextIndex() is i, so i + 1 keeps that piece and
                                            // everything before it.
                                            trimmed = CollectionsKt.take(pieces, iterator.nextIndex() + 1);
                                            break;
                                        }
                                    }
                                }

                                String[] names = (String[]) trimmed.toArray(new String[0]);
                                // Only the primary volume resolves, to the external storage root
                                // joined to the second piece by a slash. For example,
                                // primary:maps/a.map gives the root followed by /maps/a.map, while
                                // any other volume leaves path null.
                                if ("primary".equalsIgnoreCase(names[0])) {
                                    path = ConcatHelpers.concat3(Environment.getExternalStorageDirectory().toString(), "/", names[1]);
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                                // A "raw:" id carries the file path itself; other ids are looked
                                // up by number, and a non-numeric id resolves no path.
                                if (documentId.startsWith("raw:")) {
                                    // Four is the length of raw:, so the rest of the id is taken
                                    // as the path.
                                    path = documentId.substring(4);
                                } else {
                                    try {
                                        // The numeric id is appended as the URI's last segment, so
                                        // id 42 gives the public downloads URI ending in /42.
                                        Uri contentUri = ContentUris.withAppendedId(downloadsUri, Long.valueOf(documentId).longValue());
                                        path = TypeSystemContextImpl.getDataColumn(app, contentUri, (String) null, (String[]) null);
                                    } catch (NumberFormatException e) {
                                        path = null;
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                // Uses the same colon split and trailing-empty trim as the
                                // external-storage branch, here giving a media kind and a row id.
                                Pattern pattern = Pattern.compile(":");
                                Matcher matcher = pattern.matcher(documentId);
                                List pieces;
                                if (!matcher.find()) {
                                    pieces = CollectionsKt.listOf(documentId);
                                } else {
                                    ArrayList<String> found = new ArrayList<>(10);
                                    int start = 0;
                                    do {
                                        found.add(documentId.substring(start, matcher.start()));
                                        start = matcher.end();
                                    } while (matcher.find());
                                    found.add(documentId.substring(start));
                                    pieces = found;
                                }

                                // drop trailing empty parts
                                Collection trimmed = CollectionsKt.emptyList();
                                if (!pieces.isEmpty()) {
                                    ListIterator iterator = pieces.listIterator(pieces.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            trimmed = CollectionsKt.take(pieces, iterator.nextIndex() + 1);
                                            break;
                                        }
                                    }
                                }

                                String[] names = (String[]) trimmed.toArray(new String[0]);
                                // Only audio, image and video, compared case-sensitively, map to a
                                // MediaStore external table. Any other kind leaves path null.
                                String mediaType = names[0];
                                Uri contentUri;
                                if (mediaType.equals("audio")) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                } else if (mediaType.equals("image")) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if (mediaType.equals("video")) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else {
                                    contentUri = null;
                                }

                                if (contentUri != null) {
                                    // The second piece is bound to the _id placeholder, so
                                    // image:17 looks up row 17 of the images table.
                                    path = TypeSystemContextImpl.getDataColumn(app, contentUri, "_id=?", new String[]{names[1]});
                                }
                            }
                        } else {
                            String scheme = uri.getScheme();
                            // Content URIs use the same lookup with no selection and file URIs
                            // give their path as is. Any other scheme, or none, leaves path null.
                            if ("content".equalsIgnoreCase(scheme)) {
                                path = TypeSystemContextImpl.getDataColumn(app, uri, (String) null, (String[]) null);
                            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                                path = uri.getPath();
                            }
                        }

                        if (path != null) {
                            File mapFile = new File(path);
                            // A path that does not name an existing file opens nothing.
                            if (mapFile.exists()) {
                                // The screen gets the mapsforge tile cache class name and the
                                // absolute path as extras. FLAG_ACTIVITY_NEW_TASK is required
                                // because the start comes from the application context, not from
                                // an activity.
                                Intent mapIntent = (new Intent(app, AddLocalRenderedMapActivity.class)).putExtra("tc_classname", "com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo").putExtra("fpath", mapFile.getAbsolutePath()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                app.startActivity(mapIntent);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                TrackingService trackingService = (TrackingService) this.target;
                NavigationBinder binder = trackingService.binder;
                // A null intent or a null action does nothing. Each known action maps to one
                // binder call, and unknown actions fall through to default.
                if (intent != null) {
                    try {
                        String action = intent.getAction();
                        if (action != null) {
                            switch (action) {
                                case "com.miberen.mapapp.ts_pause_trackrecord":
                                    binder.pause();
                                    break;
                                case "com.miberen.mapapp.ts_stop_locate_me":
                                    binder.stopTracking();
                                    break;
                                case "com.miberen.mapapp.ts_continue_trackrecord":
                                    binder.resume();
                                    break;
                                case "com.miberen.mapapp.ts_stop_trackrecord": {
                                    binder.finishTracking();
                                    // After finishing the record, launches a coroutine in a scope
                                    // built from the shared dispatcher and passes the binder's
                                    // service into AsyncTaskCoroutine.
                                    CoroutineScope scope = CoroutineScopes.scopeOf(DispatcherHolder.dispatcher);
                                    TrackingService service = binder.service;
                                    CoroutineLauncher.launch(scope, null, null, new AsyncTaskCoroutine(null, null, service, null, (byte) 29), 3);
                                    break;
                                }
                                case "com.miberen.mapapp.ts_stop_routing":
                                    binder.stopNavigationService();
                                    break;
                                case "com.miberen.mapapp.ts_start_trackrecord":
                                    binder.restartTracking();
                                    break;
                                case "com.miberen.mapapp.ts_stop_goto":
                                    binder.finishRouting();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (RemoteException e) {
                        // ignored
                    }
                }
                break;
            }
        }
    }

    /**
     * Both fields are final, so one receiver keeps the same handler and target for its whole
     * lifetime.
     */
    public DispatchingReceiver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
