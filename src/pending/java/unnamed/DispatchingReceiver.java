/*
 * Routes each broadcast to one of many handlers chosen by the kind byte fixed at construction,
 * casting target to the type that branch expects. The branches cover several jobs: finishing or
 * advancing a download dialog; importing a downloaded map file; forwarding airplane and
 * connectivity changes as handler messages; re-attaching layers when the network returns; stopping
 * long-running tasks; tracking commands; fan-out to weakly held receivers; network-type
 * classification; output capability changes; user presence; and split-install session updates.
 * kind and target are final, so one instance always takes the same branch. Targets must have their
 * handler, binder or view fields set before a matching broadcast arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.SplitCompatMapApplication;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One receiver class for many targets; kind selects which branch runs and what type target is cast
 * to, so the two must match.
 */
public final class DispatchingReceiver extends BroadcastReceiver {
    /**
     * Values 0 to 13 pick a named branch; any other byte, negative ones included, falls to the
     * default split-install session branch.
     */
    public final byte kind;
    /**
     * The object the chosen branch casts and calls. A type that does not match kind fails with
     * ClassCastException only when a broadcast arrives, not at construction.
     */
    public final Object target;

    /**
     * This constructor always uses kind 3, the airplane and connectivity branch.
     */
    public DispatchingReceiver(ImageDispatcher dispatcher) {
        super();
        this.kind = 3;
        // The dispatcher's handler receives messages 9 and 10 from this kind.
        this.target = dispatcher;
    }

    /**
     * Reads kind once and runs exactly one branch, because every case ends in break. Exceptions
     * other than the RemoteException and SecurityException caught inside branches reach the
     * caller.
     */
    @Override
    public void onReceive(Context ctx, Intent intent) {
        byte kind = this.kind;

        switch (kind) {
            // The target is a download dialog fragment; its finishActivityOnFinish flag chooses
            // between closing the host screen and posting a follow-up step.
            case 0: {
                // A failed download is ignored; only a completed one finishes the activity or
                // schedules a delayed step.
                if ("ADOWNLOAD_FAILED".equals(intent.getAction())) {
                    break;
                }

                if ("ADOWNLOAD_COMPLETE".equals(intent.getAction())) {
                    DownloadDialogFragment fragment = (DownloadDialogFragment) this.target;
                    // getActivity is null once the fragment is detached, and then nothing is
                    // finished.
                    if (fragment.finishActivityOnFinish) {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        View progressView = fragment.tvPgr0;
                        if (progressView == null) {
                            // The progress view must be set before a completion broadcast, or this
                            // throws.
                            Objects2.throwUninitializedProperty("tvPgr0");
                            throw null;
                        }

                        // Runs the follow-up one second later on the progress view's thread.
                        progressView.postDelayed(new DispatchingRunnable(fragment, (byte) 0), 1000L);
                    }
                }
                break;
            }
            // Forwards every broadcast registered for this receiver without looking at the intent.
            case 1:
                ((BroadcastCallback) this.target).onBroadcast();
                break;
            // A null intent is dropped; otherwise it is passed on unchanged.
            case 2:
                if (intent != null) {
                    ((IntentHandler) this.target).handleIntent(intent);
                }
                break;
            case 3: {
                ImageDispatcher dispatcher = (ImageDispatcher) this.target;
                if (intent != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        // An airplane broadcast without the "state" extra sends no message, so the
                        // dispatcher keeps its last state.
                        if (intent.hasExtra("state")) {
                            int airplaneOn;
                            // Airplane state becomes 1 or 0 in arg1 of message 10 for the
                            // dispatcher's handler.
                            if (intent.getBooleanExtra("state", false)) {
                                airplaneOn = 1;
                            } else {
                                airplaneOn = 0;
                            }

                            // The handler is read from the dispatcher on each broadcast, so
                            // messages go to whichever handler it holds at that moment.
                            Handler handler = dispatcher.handler;
                            handler.sendMessage(handler.obtainMessage(10, airplaneOn, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {

                        StringBuilder keyBuilder = CacheKeys.sharedBuilder;
                        // Looks up the connectivity service by its string name and uses it without
                        // a null check, then reads the active network at the time of the
                        // broadcast.
                        NetworkInfo networkInfo = ((ConnectivityManager) ctx.getSystemService("connectivity")).getActiveNetworkInfo();
                        Handler handler = dispatcher.handler;
                        // Message 9 carries the active network info, which may be null when no
                        // network is active.
                        handler.sendMessage(handler.obtainMessage(9, networkInfo));
                    }
                }
                break;
            }
            case 4: {
                LayerDao dao = (LayerDao) this.target;
                // Layers waiting for the network are read from the DAO on each broadcast.
                Collection<TiledMapLayer> clsList = dao.networkRetryLayers;
                // Re-attaches waiting layers only when the broadcast does not report lost
                // connectivity; a missing extra counts as connected.
                if (intent != null && !intent.getBooleanExtra("noConnectivity", false)) {
                    if (!clsList.isEmpty()) {
                        Iterator<TiledMapLayer> layers = clsList.iterator();

                        while (layers.hasNext()) {
                            TiledMapLayer next = layers.next();
                            // Each layer is re-attached with the application context and the same
                            // DAO, so it keeps its owner.
                            next.onLayerAttached(dao.appContext, dao);
                        }
                    }
                }
                break;
            }
            case 5: {
                // The binder is null until the service has one, and then stop requests are
                // dropped.
                ILongRunningTaskService binder = ((LongRunningTaskService) this.target).binder;
                if (binder != null && intent != null) {
                    try {
                        String action = intent.getAction();
                        // The hash check is a fast prefilter; equals decides the match.
                        if (action != null && action.hashCode() == 1629162434 && action.equals("stop_Task")) {
                            String taskId = intent.getStringExtra("task_id");
                            if (taskId != null) {
                                // A stop request without a task id is ignored.
                                binder.cancelTask(taskId);
                            }
                        }
                    } catch (RemoteException e) {
                        // ignored
                    }
                }
                // A RemoteException from cancelTask is swallowed, so a failed cancel is not
                // reported.
                break;
            }
            case 6: {
                // As in kind 0, only a completed download is handled, here only for content type
                // mapsforge.
                if ("ADOWNLOAD_FAILED".equals(intent.getAction())) {
                    break;
                }

                if ("ADOWNLOAD_COMPLETE".equals(intent.getAction())) {
                    // The application serves as the context for both the provider queries and the
                    // activity start.
                    Context app = (SplitCompatMapApplication) this.target;
                    Bundle extras = intent.getExtras();
                    // Missing extras and every other content type end the branch without work.
                    if (extras != null && Objects2.areEqual(extras.getString("contentTypeId"), "mapsforge")) {
                        Uri uri = Uri.parse(extras.getString("uriString"));
                        String path = null;
                        // Document URIs are resolved by authority; three authorities are handled,
                        // and any other leaves path null so nothing opens.
                        if (DocumentsContract.isDocumentUri(app, uri)) {
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                // Splits the document id on colons, like a "primary:dir/file.map"
                                // id giving "primary" and "dir/file.map".
                                Pattern pattern = Pattern.compile(":");
                                Matcher matcher = pattern.matcher(documentId);
                                List pieces;
                                // An id with no colon becomes a one-element list holding the whole
                                // id.
                                if (!matcher.find()) {
                                    pieces = ListFactory.listOf(documentId);
                                } else {
                                    ArrayList<String> found = new ArrayList<>(10);
                                    int start = 0;
                                    // Each match adds the text before the colon, and the remainder
                                    // is added after the loop; "a::b" gives [a, "", b], with empty
                                    // middle pieces kept.
                                    do {
                                        found.add(documentId.substring(start, matcher.start()));
                                        start = matcher.end();
                                    } while (matcher.find());
                                    found.add(documentId.substring(start));
                                    pieces = found;
                                }

                                // drop trailing empty parts
                                Collection trimmed = EmptyCollections.EMPTY_LIST;
                                // Trailing empty pieces are dropped, so "a:b:" becomes [a, b];
                                // all-empty input leaves an empty list.
                                if (!pieces.isEmpty()) {
                                    // Walks back from the end; at the first non-empty piece
                                    // nextIndex is that piece's index. For [a, b, ""] the empty
                                    // piece is skipped, b sits at index 1, and take(pieces, 2)
                                    // gives [a, b].
                                    ListIterator iterator = pieces.listIterator(pieces.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            trimmed = ListOps.take(pieces, iterator.nextIndex() + 1);
                                            break;
                                        }
                                    }
                                }

                                // The array form allows names[0] and names[1] to be read by index.
                                String[] names = (String[]) trimmed.toArray(new String[0]);
                                // Only the primary volume is resolved; its path becomes the
                                // external storage root, a slash, then the second piece.
                                if ("primary".equalsIgnoreCase(names[0])) {
                                    // Only the second piece is used, so "primary:a:b" yields the
                                    // storage root plus "/a" and drops "b".
                                    path = ConcatHelpers.concat3(Environment.getExternalStorageDirectory().toString(), "/", names[1]);
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                // Numeric download ids are appended to this public downloads URI.
                                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                                // A "raw:" id carries the file path itself; other ids are looked
                                // up by number, and a non-numeric id resolves no path.
                                if (documentId.startsWith("raw:")) {
                                    // Drops the four-character "raw:" prefix, so "raw:/x/y.map"
                                    // becomes "/x/y.map".
                                    path = documentId.substring(4);
                                } else {
                                    try {
                                        // For id "42" the URI becomes the public downloads URI
                                        // with "/42" appended, and its data column gives the path.
                                        Uri contentUri = ContentUris.withAppendedId(downloadsUri, Long.valueOf(documentId).longValue());
                                        path = TypeSystemContextImpl.getDataColumn(app, contentUri, (String) null, (String[]) null);
                                    } catch (NumberFormatException e) {
                                        path = null;
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                // Splits and trims the media document id by the same steps as the
                                // external storage branch above.
                                Pattern pattern = Pattern.compile(":");
                                Matcher matcher = pattern.matcher(documentId);
                                List pieces;
                                if (!matcher.find()) {
                                    pieces = ListFactory.listOf(documentId);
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
                                Collection trimmed = EmptyCollections.EMPTY_LIST;
                                if (!pieces.isEmpty()) {
                                    ListIterator iterator = pieces.listIterator(pieces.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            trimmed = ListOps.take(pieces, iterator.nextIndex() + 1);
                                            break;
                                        }
                                    }
                                }

                                String[] names = (String[]) trimmed.toArray(new String[0]);
                                // The first piece names the media kind, the second its row id in
                                // that MediaStore table.
                                String mediaType = names[0];
                                Uri contentUri;
                                if (mediaType.equals("audio")) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                } else if (mediaType.equals("image")) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if (mediaType.equals("video")) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else {
                                    // Unknown media kinds resolve no path, so nothing is opened.
                                    contentUri = null;
                                }

                                if (contentUri != null) {
                                    // Binds the second piece to the "_id=?" selection, so
                                    // "image:17" queries the images table for row 17.
                                    path = TypeSystemContextImpl.getDataColumn(app, contentUri, "_id=?", new String[]{names[1]});
                                }
                            }
                        } else {
                            // Reached for URIs that are not document URIs. Schemes other than
                            // content and file leave path null.
                            String scheme = uri.getScheme();
                            // Non-document URIs are resolved by scheme: content through the data
                            // column, file directly from its path.
                            if ("content".equalsIgnoreCase(scheme)) {
                                path = TypeSystemContextImpl.getDataColumn(app, uri, (String) null, (String[]) null);
                            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                                path = uri.getPath();
                            }
                        }

                        // A null path from any of the resolution steps ends the branch here.
                        if (path != null) {
                            File mapFile = new File(path);
                            // The add-map screen is started only for a file that exists.
                            if (mapFile.exists()) {
                                // The flag value is FLAG_ACTIVITY_NEW_TASK, needed to start an
                                // activity from a non-activity context.
                                Intent mapIntent = (new Intent(app, AddLocalRenderedMapActivity.class)).putExtra("tc_classname", "com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo").putExtra("fpath", mapFile.getAbsolutePath()).setFlags(268435456);
                                app.startActivity(mapIntent);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                TrackingService trackingService = (TrackingService) this.target;
                // The binder is read from the service before the intent is checked and is used
                // without a null check.
                NavigationBinder binder = trackingService.binder;
                if (intent != null) {
                    try {
                        String action = intent.getAction();
                        if (action != null) {
                            // Each tracking action string maps to one binder call; unknown actions
                            // do nothing.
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
                                    int trackingMode = NavigationBinder.NONE;
                                    // After finishing the track, a coroutine is launched with the
                                    // service.
                                    binder.finishTracking();
                                    TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                                    ContextCoroutineScope scope = CoroutineScopes.scopeOf(DispatcherHolder.dispatcher);
                                    TrackingService service = binder.service;
                                    // The coroutine gets the service taken from the binder and
                                    // runs in a scope built from the shared dispatcher holder.
                                    CoroutineLauncher.launch(scope, null, null, new AsyncTaskCoroutine(service, null, null, (byte) 29), 3);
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
            // Refreshes without reading the intent, so any registered action triggers it.
            case 8:
                ((ConnectivityRefresher) this.target).refresh();
                break;
            // Reports the fixed status 3 whatever the intent carries.
            case 9:
                ((StatusNotifier) this.target).notifyStatus(3);
                break;
            case 10: {
                ScreenStateMonitor monitor = (ScreenStateMonitor) this.target;
                // Holds the monitor lock while collecting and calling matching receivers.
                synchronized (monitor) {
                    // Matches are copied first so the weak map is not iterated while receivers
                    // run.
                    ArrayList<BroadcastReceiver> matching = new ArrayList<>();
                    // Keys of a WeakHashMap are unique and cleared once collected, so each live
                    // receiver is seen at most once per broadcast.
                    Set entries = ((WeakHashMap) monitor.receivers).entrySet();

                    Iterator iterator = entries.iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        IntentFilter filter = (IntentFilter) entry.getValue();
                        // Receivers are chosen by their registered filter containing this intent's
                        // action.
                        if (filter.hasAction(intent.getAction())) {
                            matching.add((BroadcastReceiver) entry.getKey());
                        }
                    }

                    int i = 0;

                    for (int len = matching.size(); i < len; ++i) {
                        BroadcastReceiver receiver = matching.get(i);
                        // Receivers run on this thread in the order the map iteration produced and
                        // get the same context and intent.
                        receiver.onReceive(ctx, intent);
                    }
                }
                break;
            }
            case 11: {
                // Results are reported as codes: 0 when state cannot be read, 1 when not
                // connected, and higher codes by type and subtype.
                NetworkTypeTracker tracker = (NetworkTypeTracker) this.target;
                int networkType;
                ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService("connectivity");
                NetworkInfo activeInfo = null;
                boolean infoAvailable = false;
                // A null connectivity manager leaves infoAvailable false, which also gives code 0.
                if (connectivityManager != null) {
                    // Reading network state may throw SecurityException without permission; the
                    // type then becomes 0.
                    try {
                        activeInfo = connectivityManager.getActiveNetworkInfo();
                        infoAvailable = true;
                    } catch (SecurityException e) {
                        // network state not readable, type stays unknown
                    }
                }

                if (!infoAvailable) {
                    networkType = 0;
                } else if (activeInfo == null || !activeInfo.isConnected()) {
                    networkType = 1;
                } else {
                    int type = activeInfo.getType();
                    // Mobile family types are classified by subtype into generation codes.
                    if (type == 0 || type == 4 || type == 5) {
                        switch (activeInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkType = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 4;
                                break;
                            case 13:
                                networkType = 5;
                                break;
                            case 18:
                                networkType = 2;
                                break;
                            case 20:
                                // Subtype 20 maps to 9 only on SDK 29 and up, else to 0.
                                if (PlatformInfo.sdkInt >= 29) {
                                    networkType = 9;
                                } else {
                                    networkType = 0;
                                }
                                break;
                            default:
                                // Subtypes not listed, such as 0, 16 or 19, give 6.
                                networkType = 6;
                                break;
                        }
                    } else if (type == 1) {
                        // Wi-Fi is 2, type 6 is 5, ethernet 7, anything else 8.
                        networkType = 2;
                    } else if (type == 6) {
                        networkType = 5;
                    } else if (type == 9) {
                        networkType = 7;
                    } else {
                        networkType = 8;
                    }
                }

                // On SDK 31 and up, type 5 is refined through a display info callback; any failure
                // falls back to plain 5.
                if (PlatformInfo.sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager;
                        // A null telephony manager is turned into an exception so the catch below
                        // reports plain 5.
                        if ((telephonyManager = (TelephonyManager) ctx.getSystemService("phone")) == null) {
                            throw new NullPointerException();
                        } else {
                            // The callback holds the tracker, so any refined type is delivered
                            // through it; when registration succeeds, this branch makes no update
                            // call itself.
                            DisplayInfoCallback callback = new DisplayInfoCallback(tracker);
                            telephonyManager.registerTelephonyCallback(ctx.getMainExecutor(), callback);
                            // The callback is unregistered right after registration.
                            telephonyManager.unregisterTelephonyCallback(callback);
                        }
                    } catch (RuntimeException e) {
                        NetworkTypeTracker.updateNetworkType(tracker, 5);
                    }
                } else {
                    // Every code other than 5, and code 5 below SDK 31, is reported straight away.
                    NetworkTypeTracker.updateNetworkType(tracker, networkType);
                }
                break;
            }
            case 12:
                // Skips the sticky value replayed at registration so only real changes are
                // reported.
                if (!this.isInitialStickyBroadcast()) {
                    AttributionReporter reporter = (AttributionReporter) this.target;

                    // Attributes and routed device are read from the reporter on each broadcast,
                    // so the latest values shape the result.
                    PlaybackAttributes attributes = (PlaybackAttributes) reporter.attributes;
                    RoutedDeviceInfo routedDevice = (RoutedDeviceInfo) reporter.routedDevice;
                    // The capabilities are built from the context, the intent and both values,
                    // then handed back to the same reporter.
                    reporter.onCapabilitiesChanged(OutputCapabilities.fromIntent(ctx, intent, attributes, routedDevice));
                }
                break;
            case 13: {
                UserPresenceState presence = (UserPresenceState) this.target;
                // User present sets the flag; screen off clears it; other actions change nothing.
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    presence.userPresent = true;
                    // Breaks at once, so the screen-off check is not also evaluated.
                    break;
                }

                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    presence.userPresent = false;
                }
                break;
            }
            default: {
                // Every kind not matched above ends up here, so the target must be a split
                // listener registry.
                SplitListenerRegistry registry = (SplitListenerRegistry) this.target;
                // Broadcasts without a session bundle are ignored.
                Bundle sessionBundle = intent.getBundleExtra("session_state");
                if (sessionBundle != null) {
                    // Bundle getters return 0 for missing int and long keys, so a partial bundle
                    // still yields a state with zeroed fields.
                    int sessionId = sessionBundle.getInt("session_id");
                    int status = sessionBundle.getInt("status");
                    int errorCode = sessionBundle.getInt("error_code");
                    long bytesDownloaded = sessionBundle.getLong("bytes_downloaded");
                    long totalBytes = sessionBundle.getLong("total_bytes_to_download");
                    ArrayList<String> moduleNames = sessionBundle.getStringArrayList("module_names");
                    ArrayList<String> languages = sessionBundle.getStringArrayList("languages");
                    // Missing parcelables and lists come back null and are carried into the state
                    // as null.
                    PendingIntent confirmationIntent = (PendingIntent) sessionBundle.getParcelable("user_confirmation_intent");
                    ArrayList splitFileIntents = sessionBundle.getParcelableArrayList("split_file_intents");
                    Object[] logArgs = new Object[1];
                    // The one state object serves both the debug log line and the update task
                    // below.
                    InstallSessionState state = new InstallSessionState(sessionId, status, errorCode, bytesDownloaded, totalBytes, moduleNames, languages, confirmationIntent, splitFileIntents);
                    logArgs[0] = state;
                    PlayLogger logger = registry.logger;

                    // Debug logging only when the PlayCore tag allows debug level.
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", PlayLogger.format(logger.tag, "ListenerRegistryBroadcastReceiver.onReceive: %s", logArgs));
                    }

                    // The current ingestion is read from a shared AtomicReference on each
                    // broadcast; null means none is installed, and the registry is then notified
                    // directly.
                    AtomicReference ingestionRef = IngestionRegistry.current;
                    SplitIngestion ingestion = (SplitIngestion) ingestionRef.get();

                    // Status 3 with an ingestion present triggers split file ingestion; every
                    // other status goes straight to the registry.
                    if (status == 3 && ingestion != null) {
                        // The update task bundles the registry, state, intent and context for use
                        // after ingestion.
                        SessionUpdateTask updateTask = new SessionUpdateTask(registry, state, intent, ctx, (byte) 15);

                        // Ingestion runs only in SplitCompat mode; otherwise it is logged as an
                        // error and skipped.
                        if (SplitCompatState.instance.get() != null) {
                            // Ingestion runs on its own executor, off the receiver thread, with
                            // the split file intents from the bundle.
                            ingestion.executor.execute(new IngestionRunnable((byte) 10, ingestion, splitFileIntents, updateTask, false));
                        } else {
                            ErrorReporter.logError("Ingestion should only be called in SplitCompat mode.");
                        }
                    } else {
                        // The registry is notified without the state object built above.
                        registry.onStateReceived();
                    }
                }
                break;
            }
        }
    }

    /**
     * kind must match the type of target, since onReceive casts it by kind.
     */
    public DispatchingReceiver(Object target, byte kind) {
        super();
        // Any byte is accepted without checking it against target's type.
        this.kind = kind;
        this.target = target;
    }
}
