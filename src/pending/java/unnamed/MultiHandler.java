/*
 * Acts as many small adapters in one class: the byte type picks the behaviour, and the target
 * field holds the object each callback works on, cast to the class that callback expects. The
 * one-argument constructor builds the target itself: an int[2] for type 16, a HashMap for type 20,
 * and AudioAttributes for any other type. Other constructors take target from the caller, store an
 * IOException under type 22, or leave it null. Each callback must be invoked only on an instance
 * whose target has the matching class, or its cast throws ClassCastException. initClient and
 * getClient guard target with the instance monitor.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.lists.WaypointListActivity;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class MultiHandler implements ConnectionListener, ListenerCallbacks, ItemActionListener, ResultCallback4, ValueConsumer, ProtoWriter, RequestHandler, ResultHandler, ClientProvider, SplitStrategy, CipherFactory, UpdateSender, Callback4, Converter {
    public final byte type;
    public Object target;

    public MultiHandler(byte type) {
        this.type = type;
        switch (type) {
            default:
                AudioAttributes.Builder builder = new AudioAttributes.Builder()
                        .setContentType(0)
                        .setFlags(0)
                        .setUsage(1);
                // Applies extra builder configuration on API 29 and later and again on 32 and
                // later, so both helpers run on 32+.
                int sdkInt = BuildInfo.sdkInt;
                if (sdkInt >= 29) {
                    InsetsBuilderHelper.configure(builder);
                }
                if (sdkInt >= 32) {
                    AudioApi32Helper.configure(builder);
                }
                target = builder.build();
                break;
            case 16:
                // Two-slot buffer reused by getViewBounds for the on-screen x and y.
                target = new int[2];
                break;
            case 20:
                target = new HashMap<>();
                break;
        }
    }

    public MultiHandler(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Keeps only the exception; the call, request, response and flag are dropped, and type 22
     * routes accept to its failure branch.
     */
    public MultiHandler(CallContext call, RequestInfo request, ResponseInfo response, IOException error, boolean flag) {
        this.type = 22;
        this.target = error;
    }

    private void logError(Throwable th) {
    }

    public MultiHandler(byte b, boolean bl) {
        this.type = b;
    }

    @Override
    public void accept(Object object) {
        // Type 7 hands the target component to a listener, type 15 unpacks a stored event record,
        // and every other type, including 22, reports the stored IOException to a failure
        // listener.
        switch (this.type) {
            case 7: {
                ((ComponentListener) object).onComponentReady((AbstractComponentHolder) this.target);
                return;
            }
            case 15: {
                EventRecord record = (EventRecord) this.target;
                EventListener listener = (EventListener) object;
                EventPayload payload = (EventPayload) record.payload;
                listener.onEvent(record.name, payload);
                return;
            }
            default: {
                ((FailureListener) object).onFailure((IOException) this.target);
                return;
            }
        }
    }

    @Override
    public void onBound(DisplayItem item) {

    }

    @Override
    public void openWaypoint(long waypointId) {
        WaypointListActivity activity = (WaypointListActivity) this.target;
        int sortOrder = WaypointListActivity.defaultSortOrder;
        // A folder entry opens in the list instead of being opened in the details screen.
        FolderItem wp = (Waypoint) activity.getViewModel4().findItem(waypointId);
        // Unknown ids are ignored; a non-folder item opens the details screen, which receives the
        // item id under the wp.id extra.
        if (wp != null) {
            if (wp.folder) {
                activity.getViewModel4().openFolder(wp);
                return;
            }
            Intent startIntent = new Intent(activity, WaypointDetailsActivity.class);
            startIntent.putExtra("wp.id", wp.id);
            activity.startActivity(startIntent);
        }
    }

    @Override
    public void onDeleteSelected(HashSet set, Object obj) {
        Waypoint wp = (Waypoint) obj;
        // Rejects a null set with a NullPointerException before any deletion.
        set.getClass();
        WaypointListActivity activity = (WaypointListActivity) this.target;
        int sortOrder = WaypointListActivity.defaultSortOrder;
        activity.getViewModel4().deleteItems(set, wp);
        // Deletion comes first; then an active action mode, if any, is closed.
        ActionMode2 am = activity.actionMode;
        if (am != null) {
            am.finish();
        }
    }

    @Override
    public void onPositionChanged(int n) {
        PageRepository wm = (PageRepository) this.target;
        // Clearing service and calling notifyAll under the same lock lets threads waiting on that
        // lock see the disconnected state.
        synchronized (wm.lock) {
            ((PageRepository) this.target).service = null;
            PageRepository wm2 = (PageRepository) this.target;
            wm2.lock.notifyAll();
        }
    }

    @Override
    public void onReset() {
        PageRepository wm = (PageRepository) this.target;
        synchronized (wm.lock) {
            // Fetches the service from the stored reference when one exists; a dead remote process
            // resets the repository instead.
            try {
                PageRepository repository = (PageRepository) this.target;
                RemoteClient client = (CacheClient) repository.serviceRef;
                if (client != null) {
                    repository.service = (CacheService) client.getService();
                }
            }
            catch (DeadObjectException deadObjectException) {
                CoordsPrefs.logWarning("Unable to obtain a cache service instance.", deadObjectException);
                PageRepository.reset((PageRepository) this.target);
            }
            // Waiters are woken after success, after a missing reference, and after a
            // DeadObjectException alike.
            PageRepository wm5 = (PageRepository) this.target;
            wm5.lock.notifyAll();
        }
    }

    @Override
    public Object getConfig() {
        return ((ConfigHolder) this.target).config;
    }

    @Override
    public void bindPayload(ItemAdder itemAdder) {
        // Takes builders of the current interstitial and of its session stats, sets the target's
        // image URL on the stats, then writes back inside out: stats into the interstitial, then
        // the interstitial into the item. copyOnWrite is called on each builder right before its
        // instance is changed.
        MessageBuilder builder = (InterstitialBuilder) ((ProtoConfigMessage) itemAdder.instance).getInterstitial().toBuilder();
        MessageBuilder builder2 = (StatsBuilder) ((ProtoConfigMessage) itemAdder.instance).getInterstitial().getSessionStats().toBuilder();
        String string = ((Descriptor) ((SessionEnvelope) this.target).payload.descriptor).imageUrl;
        builder2.copyOnWrite();
        ((StatsMessage) builder2.instance).setImageUrl(string);
        builder.copyOnWrite();
        ((InterstitialMessage) builder.instance).setSessionStats((StatsMessage) builder2.build());
        itemAdder.copyOnWrite();
        ((ProtoConfigMessage) itemAdder.instance).setInterstitial((InterstitialMessage) builder.build());
    }

    @Override
    public Object convert(Task2 task2) {
        // Retries, rewrites or passes through a failed app set ID task according to its status
        // code; successful or canceled tasks pass through untouched.
        JsBridgeDispatcher dispatcher = (JsBridgeDispatcher) this.target;
        if (!task2.isSuccessful() && !task2.canceled) {
            Exception error = task2.getException();
            if (error instanceof ApiError) {
                int statusCode = ((ApiError) error).status.code;
                // These codes trigger a fresh request through the client held in the dispatcher,
                // so a task failing with 43002 is replaced by a new getAppSetIdInfo task.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return ((AppSetIdClient) dispatcher.second).getAppSetIdInfo();
                }
                // 43000 and 15 become already-failed tasks carrying a readable message; any other
                // code returns the original task.
                if (statusCode == 43000) {
                    Exception exception = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    Task2 task22 = new Task2();
                    task22.setException(exception);
                    return task22;
                }
                if (statusCode == 15) {
                    Exception exception = new Exception("The operation to get app set ID timed out. Please try again later.");
                    Task2 task23 = new Task2();
                    task23.setException(exception);
                    return task23;
                }
            }
        }
        return task2;
    }

    @Override
    public Iterator matchAll(SessionRelay treeBuilder, CharSequence charSequence) {
        Pattern pattern = ((RegexSplitter) this.target).pattern;
        // Matches the target's pattern against the input and hands the matcher, wrapped in a
        // cursor, to a split iterator over the same input.
        MatchCursor cursor = new MatchCursor(pattern.matcher(charSequence));
        return new SplitIterator(charSequence, cursor, (byte) (1));
    }

    public final JSONObject getViewBounds(View view) {
        int[] array = (int[]) this.target;
        // A null view yields all-zero bounds.
        if (view == null) {
            return BoundsJson.create(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // Overwrites the shared two-slot array with the screen x and y, so a view at x 10, y 20
        // sized 100 by 50 gives bounds 10, 20, 100, 50.
        view.getLocationOnScreen(array);
        return BoundsJson.create(array[0], array[1], width, height);
    }

    public final boolean isLoggable() {
        MeasurementService service = (MeasurementService) this.target;
        // Reports true only when no custom tag is set and the logger's tag is loggable at level 3,
        // Log.DEBUG; a custom tag always gives false.
        if (TextUtils.isEmpty(service.customTag)) {
            LogComponent logger = service.logger;
            MeasurementService.checkInitialized(logger);
            if (Log.isLoggable(logger.getLogTag(), 3)) return true;
        }

        return false;
    }

    /**
     * Uses the given component when present, otherwise creates one from the store entry keyed by
     * the task's key; either way it becomes target before the client is built with the factory's
     * default config.
     */
    public final synchronized ExecutableFuture initClient(DiscardTask task, ComponentStore dataStore, AppComponent mAppComponent) {
        if (mAppComponent != null) {
            this.target = mAppComponent;
        } else {
            mAppComponent = (AppComponent) dataStore.lookup((ComponentKey) task.key).create();
            this.target = mAppComponent;
        }
        ClientFactory factory = mAppComponent.getClientFactory();
        return factory.create(factory.getDefaultConfig());
    }

    @Override
    public Object getClient() {
        AppComponent component;
        // Reads target under the monitor that initClient holds while storing it, so a caller sees
        // either the old target or the newly stored component.
        synchronized (this) {
            component = (AppComponent) this.target;
        }
        return component;
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.type) {
            // Type 6 ignores the Boolean and refreshes the owner of the target key.
            case 6: {
                Boolean bl = (Boolean) object;
                ((Key2) this.target).owner.refresh();
                return;
            }
            default: {
                List list = (List) object;
                try {
                    // Only the first list element is used, and a null first element schedules
                    // nothing.
                    Handle handle = (Handle) list.get(0);
                    if (handle != null) {
                        BackgroundWorker worker = (BackgroundWorker) this.target;
                        HandleTask handleTask = new HandleTask(handle, (byte) (3));
                        worker.executor.execute(handleTask);
                    }
                }
                catch (IndexOutOfBoundsException | ClassCastException throwable) {
                    ExperimentFlag experimentFlag = AdFlags.omidNativeDisplay;
                    if ((Boolean) ConfigStore.instance.flags.get(experimentFlag)) {
                        AdsRuntime.instance.errorReporter.report("omid native display exp", throwable);
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object getCipher(String string) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherProvider provider = (CipherProvider) this.target;
        // Asks the target provider for a cipher by the given name, passing null as the second
        // argument.
        return provider.getInstance(string, null);
    }

    @Override
    public void onBillingResult(Object object) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ResultData result = (ResultData) object;
        Intent intent = result.data;
        // Extracts the billing response code from the result intent; the receiver read from the
        // activity, when present, gets that code and the intent's extras, or null extras for a
        // null intent.
        int responseCode = Log2.getBillingResult(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.g;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.resultCode;
        // Warns unless the activity result is -1, Activity.RESULT_OK, and the response code is 0;
        // the activity finishes in every case.
        if (resultCode != -1 || responseCode != 0) {
            Log2.logWarn("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public ExecutableFuture resolve(DiscardTask task, ComponentStore dataStore) {
        // Always takes the store lookup path, because no component is supplied.
        return initClient(task, dataStore, null);
    }

    @Override
    public void onError(Throwable throwable) {
        switch (this.type) {
            // Type 6 ignores errors; other types report them only while the experiment flag is on.
            case 6: {
                break;
            }
            default: {
                ExperimentFlag experimentFlag = AdFlags.omidNativeDisplay;
                if (!((Boolean) ConfigStore.instance.flags.get(experimentFlag))) break;
                AdsRuntime.instance.errorReporter.report("omid native display exp", throwable);
            }
        }
    }

    @Override
    public void sendUpdate(StatusUpdate update) {
        try {
            RemoteListener listener = (RemoteListener) this.target;
            listener.onUpdate(update.serialize());
        }
        catch (RemoteException remoteException) {
            CoordsPrefs.logWarning("", remoteException);
        }
    }

    @Override
    public ExecutableFuture handleRequest(RequestParcel request) {
        ServiceProvider provider = (ServiceProvider) ((CompletionTask) this.target).provider;
        RequestService service = (RequestService) provider.get();
        // Binder.getCallingUid identifies the IPC caller only on the binder thread handling that
        // transaction, so this lookup must run on that thread.
        int n = Binder.getCallingUid();
        return service.handle(request, n);
    }
}
