/*
 * Serves as one holder for many unrelated callbacks: the two untyped slots primary and secondary
 * and the boolean flag take a different meaning for each constructor, and the type byte records
 * which one built the object. Method groups cover selection-handle comparison, highlight lookup on
 * a route, ad-load recording, text drag selection over a TileLayerBuilder, binder client release,
 * activity lifecycle tracking, queued listener dispatch, one-shot error reporting and import
 * result handling. Each group casts the slots without checks, so it works only on an instance
 * built by its matching constructor. Several groups lock on primary, which must then be non-null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.widget.Toast;

import com.miberen.mapapp.wizard.ImportSwitchActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class TaskResult implements TextDragObserver, ResultCallback, ErrorCallback, ResultCallback4 {
    public Object primary;
    public Object secondary;
    public boolean flag;
    /**
     * Shared instance with flag set, both slots null and type 0; ofMessage and ofException build
     * the same type with flag cleared.
     */
    public static final TaskResult EMPTY = new TaskResult(true, null, null, (byte) 0);
    public final byte type;

    /**
     * Type 10 keeps the background executor in secondary; type 13 starts with an empty list and
     * InitialState.VALUE; type 14 and every other value get a fresh Object in primary for the
     * synchronized methods to lock on.
     */
    public TaskResult(byte type) {
        this.type = type;
        switch (type) {
            case 10:
                this.secondary = AdExecutors.BACKGROUND;
                return;
            case 13:
                this.primary = new ArrayList<>();
                this.secondary = InitialState.VALUE;
                this.flag = false;
                return;
            case 14:
                this.primary = new Object();
                return;
            default:
                this.primary = new Object();
                this.secondary = null;
                this.flag = false;
                return;
        }
    }

    /**
     * Returns false only when primary is set, other exists, the flags match and both HandleInfo
     * values share start and end; a null other or a different flag counts as changed.
     */
    public final boolean hasChanged(TaskResult other) {
        if ((SelectionLayer) this.primary != null && other != null && this.flag == other.flag) {
            HandleInfo info = (HandleInfo) this.secondary;
            HandleInfo otherInfo = (HandleInfo) other.secondary;
            if (info.start == otherInfo.start && info.end == otherInfo.end) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans the entries in order and uses the first one whose id matches offset; with no match, or
     * an empty list, the answer is false.
     */
    public final boolean isHighlighted(long offset) {
        ArrayList entries = (ArrayList) ((RouteGeoHelper) this.secondary).items;
        int size = entries.size();
        int index = 0;
        Object obj;
        while (true) {
            if (index >= size) {
                obj = null;
                break;
            }
            obj = entries.get(index);
            if (ComposeStates.matches(((HighlightEntry) obj).id, offset)) {
                break;
            }
            index++;
        }
        HighlightEntry match = (HighlightEntry) obj;
        if (match != null) {
            return match.highlighted;
        }
        return false;
    }

    /**
     * Compares the handle positions: start 2, end 5 is NOT_CROSSED; start 5, end 2 is CROSSED;
     * equal values are COLLAPSED.
     */
    public final HandleCrossing getCrossedState() {
        int start = ((HandleInfo) this.secondary).start;
        int end = ((HandleInfo) this.secondary).end;
        if (start < end) {
            return HandleCrossing.NOT_CROSSED;
        }
        return start > end ? HandleCrossing.CROSSED : HandleCrossing.COLLAPSED;
    }

    /**
     * Marks the record loaded before adding it to the profile; flag decides whether the profile is
     * flushed at once.
     */
    @Override
    public final void onSuccess(Object result) {
        AdLoadRecord record = (AdLoadRecord) this.secondary;
        record.setLoaded(true);
        AdProfileWrapper profile = (AdProfileWrapper) this.primary;
        profile.add(record);
        if (this.flag) {
            profile.flush();
        }
    }

    /**
     * Records a failure only while the record is still open, so an error that arrives after it
     * closed is dropped.
     */
    @Override
    public final void onError(Throwable throwable) {
        AdProfileWrapper profile = (AdProfileWrapper) this.primary;
        AdLoadRecord record = (AdLoadRecord) this.secondary;
        if (record.isOpen()) {
            record.setFailure(throwable);
            record.setLoaded(false);
            profile.add(record);
            if (this.flag) {
                profile.flush();
            }
        }
    }

    /**
     * Equal states match directly; otherwise only two ListContent values are compared, by the
     * shared matcher with flag and the two comparers, and any other pairing counts as different.
     */
    @Override
    public final boolean isSameContent(StateEntry state, StateEntry previousState) {
        boolean z = this.flag;
        Comparer first = (Comparer) this.primary;
        Comparer second = (Comparer) this.secondary;
        if (state.equals(previousState)) {
            return true;
        }
        StateContent content = state.content();
        StateContent previousContent = previousState.content();
        if (content instanceof ListContent && previousContent instanceof ListContent) {
            return ViewAnimations.matcher.matches((ListContent) content, (ListContent) previousContent, z, new PairCallback(first, second, (byte) 1));
        }
        return false;
    }

    /**
     * Needs editable, non-empty text and an available layout result; on success it hides the
     * floating toolbar, anchors the drag at offset, clears dragIndex and shows the handles.
     */
    @Override
    public final boolean startDragging(long offset, AdjustMode dragUnit, int clicks) {
        TileLayerBuilder builder = (TileLayerBuilder) this.secondary;
        if (!builder.isEditable() || builder.getValue().annotated.text.length() == 0) {
            return false;
        }
        if ((builder.layoutHolder != null ? builder.layoutHolder.getLayoutResult() : null) == null) {
            return false;
        }
        FloatingToolbar toolbar = builder.toolbar;
        if (toolbar != null) {
            FloatingToolbar.hide(toolbar);
        }
        builder.dragStartOffset = offset;
        builder.dragIndex = -1;
        builder.setHandlesVisible(true);
        long selected = updateSelection(builder.getValue(), builder.dragStartOffset, true, dragUnit);
        // With two or more clicks, the computed selection is kept in primary and flag is set, so
        // cancelPending can finish with that selection unless a later updateSelection moves it.
        if (clicks >= 2) {
            this.flag = true;
            this.primary = new SelectionUtils(selected);
        }
        return true;
    }

    /**
     * Unlike the start methods, this one accepts empty text and checks only layout and
     * editability, always with ViewAnimations.Ease as the unit.
     */
    @Override
    public final boolean seekTo(long offset) {
        TileLayerBuilder builder = (TileLayerBuilder) this.secondary;
        if ((builder.layoutHolder != null ? builder.layoutHolder.getLayoutResult() : null) != null && builder.isEditable()) {
            builder.dragIndex = -1;
            FloatingToolbar toolbar = builder.toolbar;
            if (toolbar != null) {
                FloatingToolbar.hide(toolbar);
            }
            updateSelection(builder.getValue(), offset, false, ViewAnimations.Ease);
            return true;
        }
        return false;
    }

    /**
     * Same checks as startDragging, but it leaves the toolbar and drag anchor alone and uses
     * ViewAnimations.Ease.
     */
    @Override
    public final boolean startNow(long offset) {
        TileLayerBuilder builder = (TileLayerBuilder) this.secondary;
        if (!builder.isEditable() || builder.getValue().annotated.text.length() == 0) {
            return false;
        }
        if ((builder.layoutHolder != null ? builder.layoutHolder.getLayoutResult() : null) == null) {
            return false;
        }
        updateSelection(builder.getValue(), offset, false, ViewAnimations.Ease);
        return true;
    }

    /**
     * Same as startNow except that the caller picks the adjust unit.
     */
    @Override
    public final boolean startIfReady(long offset, AdjustMode dragUnit) {
        TileLayerBuilder builder = (TileLayerBuilder) this.secondary;
        if (!builder.isEditable() || builder.getValue().annotated.text.length() == 0) {
            return false;
        }
        if ((builder.layoutHolder != null ? builder.layoutHolder.getLayoutResult() : null) == null) {
            return false;
        }
        updateSelection(builder.getValue(), offset, false, dragUnit);
        return true;
    }

    /**
     * Asks the builder for the new selection and clears flag when it differs from the range stored
     * in primary. It switches the handles to Cursor for a collapsed range and to Selection
     * otherwise, then returns the range.
     */
    public final long updateSelection(FieldValue input, long rawOffset, boolean isStart, AdjustMode dragUnit) {
        TileLayerBuilder builder = (TileLayerBuilder) this.secondary;
        long selected = builder.computeSelection(input, rawOffset, isStart, false, dragUnit, false, null);
        if (!SelectionUtils.sameRange(selected, (SelectionUtils) this.primary)) {
            this.flag = false;
        }
        SelectionMode state = SelectionUtils.isCollapsed(selected) ? SelectionMode.Cursor : SelectionMode.Selection;
        builder.setHandleMode(state);
        return selected;
    }

    /**
     * Finishes the stored selection only while flag still holds, meaning no later update has moved
     * it.
     */
    @Override
    public final void cancelPending() {
        if (this.flag) {
            ((TileLayerBuilder) this.secondary).finishSelection((SelectionUtils) this.primary);
        }
    }

    public TaskResult(Object primary, Object secondary, boolean z, byte type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = z;
    }

    public static void release(TaskResult taskResult) {
        synchronized (taskResult.secondary) {
            // Locking on secondary, this disconnects the client in primary and clears primary, so
            // a second call finds null and does nothing; Binder.flushPendingCommands then pushes
            // any binder commands queued on this thread.
            ClientConnection connection = (ServiceClient) taskResult.primary;
            if (connection != null) {
                connection.disconnect();
                taskResult.primary = null;
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * The message goes to primary, where getMessage reads it back; flag stays false.
     */
    public static TaskResult ofMessage(String message) {
        return new TaskResult(false, message, null, (byte) 0);
    }

    /**
     * Same as ofMessage, with the exception kept in secondary.
     */
    public static TaskResult ofException(String message, Exception exception) {
        return new TaskResult(false, message, exception, (byte) 0);
    }

    /**
     * Type 7, with the message in primary and a fresh payload from PayloadFactory in secondary.
     */
    public TaskResult(String message) {
        this.type = (byte) 7;
        this.secondary = PayloadFactory.create();
        this.flag = false;
        this.primary = message;
        int sdkCode = SdkVersion.CODE;
    }

    public String getMessage() {
        return (String) this.primary;
    }

    /**
     * Also type 7: copies key, enabled state and payload from info, then calls validate once the
     * fields are set.
     */
    public TaskResult(AdRequestInfo info) {
        this.type = (byte) 7;
        this.primary = info.getKey();
        this.flag = info.isEnabled();
        this.secondary = info.getPayload();
        info.validate();
    }

    /**
     * One-shot under the object lock: the first call sets flag and submits an AdError whose
     * message for code 3 reads "Error from: " plus the adapter name plus ", code: 3"; later calls
     * return at once.
     */
    public final synchronized void reportError(int code) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        String message = "Error from: " + ((AdapterWrapper) this.primary).name + ", code: " + code;
        submit(new AdError(code, message, "undefined", null, null));
    }

    /**
     * The REPORT_LEVEL flag picks level 3 when true and 1 otherwise before the event goes to the
     * EventSink in secondary.
     */
    public final synchronized void submit(AdError error) {
        int level;
        ExperimentFlag experimentFlag = Flags2.REPORT_LEVEL;
        if (!((Boolean) ConfigStore.shared.flags.get(experimentFlag)).booleanValue()) {
            level = 1;
        } else {
            level = 3;
        }
        ErrorEvent event = new ErrorEvent(level, error);
        EventSink sink = (EventSink) this.secondary;
        sink.dispatch(event);
    }

    /**
     * Runs at most once per instance. flag is set only after a full pass, so a context that does
     * not resolve to an Application logs a warning and leaves a later call free to try again.
     */
    public final void register(Context context) {
        synchronized (this.primary) {
            if (!this.flag) {
                // Falls back to the given context when getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application = null;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                }
                if (application == null) {
                    ClassIdMapper.warn("Can not cast Context to Application");
                    return;
                }
                // The tracker is created lazily and shared with addCallback and getActivity; its
                // own registered flag keeps the lifecycle callbacks from being registered twice.
                ActivityTracker tracker = (ActivityTracker) this.secondary;
                if (tracker == null) {
                    tracker = new ActivityTracker();
                    this.secondary = tracker;
                }
                if (!tracker.registered) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    // An Activity passed in becomes the tracker's current activity right away,
                    // before any lifecycle callback arrives.
                    if (context instanceof Activity) {
                        tracker.setActivity((Activity) context);
                    }
                    tracker.application = application;
                    tracker.timeoutMs = (Long) ConfigStore.shared.flags.get(Flags2.ACTIVITY_TIMEOUT);
                    tracker.registered = true;
                }
                this.flag = true;
            }
        }
    }

    /**
     * Creates the tracker if register has not done so yet, so listeners added early stay with it;
     * it takes the primary lock first, then tracker.lock.
     */
    public final void addCallback(EnabledListener enabledListener) {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker == null) {
                tracker = new ActivityTracker();
                this.secondary = tracker;
            }
            synchronized (tracker.lock) {
                tracker.listeners.add(enabledListener);
            }
        }
    }

    public TaskResult(boolean z, Object primary, Object secondary, byte type) {
        this.type = type;
        this.flag = z;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Type 4: flag is true when the jsr305 settings are disabled or the default annotation maps to
     * ViolationPolicy.IGNORE.
     */
    public TaskResult(Jsr305Settings settings, LevelLookup lookup) {
        this.type = (byte) 4;
        this.primary = settings;
        this.secondary = lookup;
        this.flag = settings.disabled || lookup.lookup(AnnotationNames.DEFAULT) == ViolationPolicy.IGNORE;
    }

    /**
     * Type 10 stores the background executor and immediately queues a DispatchRunnable carrying
     * this object and context; every other type just gets a lock object in secondary.
     */
    public TaskResult(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 10:
                Executor executor = AdExecutors.BACKGROUND;
                this.secondary = executor;
                executor.execute(new DispatchRunnable(this, context, (byte) 17));
                return;
            default:
                this.secondary = new Object();
                return;
        }
    }

    /**
     * Type 6 holds the builder that the drag and selection methods read from secondary.
     */
    public TaskResult(TileLayerBuilder tileLayerBuilder) {
        this.type = (byte) 6;
        this.secondary = tileLayerBuilder;
        this.flag = true;
    }

    /**
     * flag marks an active drain. A call that finds flag set, or finds no queue, returns at once
     * without delivering its event. The running drain keeps polling until the queue is empty and
     * then clears flag.
     */
    public final void dispatchEvent(Task2 event) {
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary) == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        while (true) {
            TaskHolder listener;
            synchronized (this.primary) {
                listener = (TaskHolder) ((ArrayDeque) this.secondary).poll();
                if (listener == null) {
                    this.flag = false;
                    return;
                }
            }
            // Called outside the lock, so a listener may call addListener, and the new entry is
            // picked up by the same drain.
            listener.onComplete(event);
        }
    }

    /**
     * Creates the queue on first use; each listener waits there until a dispatchEvent removes it
     * and hands it one event.
     */
    public final void addListener(TaskHolder taskHolder) {
        synchronized (this.primary) {
            ArrayDeque arrayDeque = (ArrayDeque) this.secondary;
            if (arrayDeque == null) {
                arrayDeque = new ArrayDeque();
                this.secondary = arrayDeque;
            }
            arrayDeque.add(taskHolder);
        }
    }

    /**
     * Type 3; isHighlighted reads the helper's items from secondary.
     */
    public TaskResult(RouteLayer layer, RouteGeoHelper routeGeoHelper) {
        this.type = (byte) 3;
        this.primary = layer;
        this.secondary = routeGeoHelper;
    }

    /**
     * Type 11 pairs the adapter, whose name reportError uses, with the sink that submit dispatches
     * to.
     */
    public TaskResult(AdapterWrapper adapterWrapper, EventSink sink) {
        this.type = (byte) 11;
        this.primary = adapterWrapper;
        this.secondary = sink;
        this.flag = false;
    }

    /**
     * On any status except ERROR, with the activity still alive, starts an ImportJob in the view
     * model's scope with the Uri in secondary, flag and the feature check result; otherwise it
     * shows a long error toast if the activity can still display it.
     */
    @Override
    public final void onImportResult(ImportResult result) {
        ImportSwitchActivity importSwitchActivity = (ImportSwitchActivity) this.primary;
        if ((LoadStatus) result.status != LoadStatus.ERROR && !importSwitchActivity.isFinishing() && !importSwitchActivity.isDestroyed()) {
            PickerViewModel viewModel = importSwitchActivity.getViewModel();
            Uri value = (Uri) this.secondary;
            boolean z2 = this.flag;
            Context applicationContext = importSwitchActivity.getApplicationContext();
            Application application = importSwitchActivity.getApplication();
            Context appContext = application.getApplicationContext();
            FeatureCheck check = CoroutineScopes.from(appContext).forApplication(application);
            boolean enabled = check.isEnabled(appContext, 65536);
            CoroutineLauncher.launch(StreamUtils.scopeOf(viewModel), null, null, new ImportJob(applicationContext, value, enabled, viewModel, z2, importSwitchActivity, null), 3);
            return;
        }
        importSwitchActivity.getString(R.string.error_occurred);
        if (!importSwitchActivity.isFinishing() && !importSwitchActivity.isDestroyed()) {
            Toast.makeText(importSwitchActivity, R.string.error_occurred, 1).show();
        }
    }

    public final Activity getActivity() {
        // Returns null until a tracker exists, that is, before register or addCallback has run.
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker != null) {
                return tracker.currentActivity;
            }
            return null;
        }
    }

    /**
     * Only types 4 and 5 have their own text; type 5 calls getCrossedState, so secondary must hold
     * a HandleInfo.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 4:
                return "JavaTypeEnhancementState(jsr305=" + (Jsr305Settings) this.primary + ", getReportLevelForAnnotation=" + (LevelLookup) this.secondary
                        + ")";
            case 5: {
                boolean isStart = this.flag;
                HandleCrossing crossing = getCrossedState();
                HandleInfo info = (HandleInfo) this.secondary;
                return "SingleSelectionLayout(isStartHandle=" + isStart + ", crossed=" + crossing + ", info=\n\t" + info + ")";
            }
            default:
                return super.toString();
        }
    }
}
