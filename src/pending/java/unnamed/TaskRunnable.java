/*
 * Runs one of many deferred jobs, chosen by the kind byte given at construction, and casts the
 * stored target to the type that kind expects; a target of another type fails with
 * ClassCastException when run. Jobs include redrawing views, adjusting bottom sheets, and
 * recreating an activity with a reflective path on older platform levels. Another advances spring
 * animations and schedules a next frame callback while any remain. Kinds beyond 28 go to a list
 * dispatcher.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.northamerica.free.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {

    /**
     * Values 0 through 28 each have a case in run; any other value takes the default list
     * dispatch.
     */
    public final byte kind;
    public final Object target;

    public TaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Some cases return and others break, but nothing follows the switch, so both exits behave
        // the same.
        switch (kind) {
            case 0: {
                DownloadDialogFragment dialog = (DownloadDialogFragment) target;
                dialog.dismiss();
                return;
            }

            case 1: {
                ((DeferredAction) target).perform();
                return;
            }

            // Recreates the activity unless it is already finishing. From platform level 28 it
            // just calls recreate; below that it tries a reflective relaunch and falls back to
            // recreate whenever that path is unavailable or throws.
            case 2: {
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    return;
                }

                Handler handler = RecreateHelper.mainHandler;
                Method method = RecreateHelper.relaunchMethod;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // On levels 26 and 27 the reflective path needs the relaunch method, and on every
                // level at least one stop method; otherwise it goes straight to the plain
                // recreate. Example: level 27 with a null relaunchMethod recreates directly.
                if ((sdk != 26 && sdk != 27 || method != null)
                        && (RecreateHelper.stopMethod3 != null || RecreateHelper.stopMethod2 != null)) {
                    try {
                        // Token and thread object come from cached fields; a null for either also
                        // ends in the plain recreate below.
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = RecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are registered first, then a PairRunnable of kind
                                // 1 holding them and the token is queued on the main handler
                                // rather than run now.
                                RelaunchCallbacks callbacks = new RelaunchCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new PairRunnable(callbacks, token, (byte) 1));

                                // Levels 26 and 27 invoke the relaunch method with nine positional
                                // arguments, token first; other levels below 28 call recreate
                                // instead.
                                boolean needsRelaunch = sdk == 26 || sdk == 27;
                                try {
                                    if (needsRelaunch) {
                                        Object[] methodParams = new Object[]{
                                                token,
                                                null,
                                                null,
                                                0,
                                                Boolean.FALSE,
                                                null,
                                                null,
                                                Boolean.FALSE,
                                                Boolean.FALSE,
                                        };
                                        method.invoke(activityThread, methodParams);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Being in finally, the DispatchRunnable of kind 2 is queued
                                    // even when invoke or recreate throws; the throw then reaches
                                    // the catch and a plain recreate follows.
                                    handler.post(new DispatchRunnable(application, callbacks, (byte) 2));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            }

            // Recomputes the map view, then invalidates it to request a redraw.
            case 3: {
                MapView mapView = (MapView) target;
                mapView.recalculate();
                mapView.invalidate();
                return;
            }

            // Redraws the preview fragment's map; an unassigned fragment is reported through
            // throwUninitialized, and the return after it runs only if that call does not throw.
            case 4: {
                TileMapPreviewFragment previewFragment = ((AddLocalRenderedMapActivity) target).mapPreviewFragment;
                if (previewFragment == null) {
                    KotlinChecks.throwUninitialized("mapPreviewFragment");
                    return;
                }
                previewFragment.getMapView().invalidate();
                return;
            }

            case 5: {
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                dispatcher.execute();
                return;
            }

            // Runs a measure-and-layout pass, then the semantics change check, each in its own
            // trace section closed in finally so a throw never leaves a section open. The checking
            // flag is cleared only when both complete.
            case 6: {
                SemanticsAccessibilityDelegate delegate = (SemanticsAccessibilityDelegate) target;
                Trace.beginSection("Compose:semantics:measureAndLayout");

                try {
                    delegate.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");

                try {
                    delegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }

                delegate.checkingForSemanticsChanges = false;
                break;
            }

            // Compares previously captured node ids with the current ones and queues a disappear
            // event for each id that is gone. It then sends appear events, stores the new snapshot
            // and flushes. With capture disabled it returns before opening any trace section.
            case 7: {
                ContentCaptureTracker tracker = (ContentCaptureTracker) target;
                boolean enabled = tracker.isCaptureEnabled();
                ComposeHostView view = tracker.view;
                if (!enabled) {
                    return;
                }

                Trace.beginSection("ContentCapture:changeChecker");

                try {
                    view.measureAndLayout(true);
                    // Walks the previous ids' table group by group. Each metadata long holds eight
                    // one-byte entries, and the matching ids sit at keys[group * 8 + slot].
                    // lastGroup is the metadata length minus 2, so a single-entry metadata array
                    // is not scanned.
                    IntKeyTable previousNodes = tracker.previousNodes;
                    int[] keys = previousNodes.keys;
                    long[] metadata = previousNodes.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;

                        while (true) {
                            long slots = metadata[group];
                            // skip groups whose slots are all empty or deleted
                            if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                                // Groups before the last scan eight slots. For the last, group -
                                // lastGroup is 0, its complement -1, and -1 >>> 31 is 1, giving
                                // seven. Example: with lastGroup 3, groups 0 to 2 give 8 and group
                                // 3 gives 7.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);

                                for (int slot = 0; slot < slotCount; slots >>= 8) {
                                    // Only entries whose byte is below 128 are read as ids; after
                                    // each slot the word shifts right by 8 to bring the next byte
                                    // down.
                                    if ((slots & 255L) < 128L) {
                                        int id = keys[(group << 3) + slot];
                                        // Each id missing from the current nodes gets a disappear
                                        // event stamped with the snapshot time, and the update
                                        // channel is signalled once per such event.
                                        if (!tracker.currentNodes().contains(id)) {
                                            ArrayList events = tracker.bufferedEvents;
                                            CaptureEvent event = new CaptureEvent(id, tracker.snapshotTime, ViewVisibilityEvent.VIEW_DISAPPEAR, null);
                                            events.add(event);
                                            tracker.updateSignal.send(Unit.INSTANCE);
                                        }
                                    }

                                    ++slot;
                                }

                                // A scanned group with fewer than eight slots, which can only be
                                // the last, ends the walk here.
                                if (slotCount != 8) {
                                    break;
                                }
                            }

                            if (group == lastGroup) {
                                break;
                            }

                            ++group;
                        }
                    }

                    // Order matters: disappear events first, then appear events against the
                    // previous root, then the snapshot is replaced and events are flushed. The
                    // flag is cleared last and stays set if any step throws.
                    Trace.beginSection("ContentCapture:sendAppearEvents");

                    try {
                        tracker.sendAppearEvents(view.getSemanticsOwner().getRootNode(), tracker.previousRoot);
                    } finally {
                        Trace.endSection();
                    }

                    tracker.updateSnapshot(tracker.currentNodes());
                    tracker.flushEvents();
                    tracker.checkingForChanges = false;
                } finally {
                    Trace.endSection();
                }
                return;
            }

            // Ends the host's action mode only when one is active.
            case 8: {
                ActionModeHost host = (ActionModeHost) target;
                ActionMode actionMode = host.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            }

            // Kinds 9 and 10 do the same thing: run the updater's update.
            case 9: {
                PendingUpdater updater = (PendingUpdater) target;
                updater.update();
                return;
            }

            case 10: {
                PendingUpdater updater = (PendingUpdater) target;
                updater.update();
                return;
            }

            // Frame step for spring animations. Each registered animation advances value and
            // velocity by the time since its previous frame, applies the clamped value, and ends
            // once settled. The list is then compacted, and another frame callback is posted while
            // any animation remains.
            case 11: {
                FrameAnimationHandler handler = (FrameAnimationHandler) ((FrameAnimationHandler) target).frameSource.owner;
                // frameTime stamps the animations and currentTime gates delayed starts; both come
                // from the same uptime clock, read back to back.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = handler.callbacks;
                long currentTime = SystemClock.uptimeMillis();

                // The size is reread every pass. Finished animations are set to null rather than
                // removed, so indices stay valid during iteration and null entries are skipped.
                for (int index = 0; index < callbacks.size(); ++index) {
                    SpringAnimator animation = (SpringAnimator) callbacks.get(index);
                    if (animation != null) {
                        // An animation with a recorded delayed start is skipped until that time is
                        // earlier than now; its entry is then dropped and it animates from this
                        // frame on.
                        MapAccess startTimes = handler.delayedStartTimes;
                        Long startTime = (Long) startTimes.get(animation);
                        if (startTime != null) {
                            if (startTime < currentTime) {
                                startTimes.remove(animation);
                            } else {
                                continue;
                            }
                        }

                        long lastFrameTime = animation.lastFrameTime;
                        // A zero lastFrameTime marks the first frame: only the timestamp is
                        // recorded and the current value applied, with no time step.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = frameTime;
                            animation.setPropertyValue(animation.value);
                        } else {
                            animation.lastFrameTime = frameTime;
                            float durationScale = FrameAnimationHandler.getInstance().durationScale;
                            // Elapsed milliseconds are divided by the duration scale. Example: 16
                            // ms at scale 0.5 gives 32 ms of spring time. A scale of 0 uses
                            // Integer.MAX_VALUE milliseconds, so one step covers a very long time.
                            long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean finished = false;
                            // Float.MAX_VALUE in pendingPosition means no pending target; it is
                            // reset to that value whenever a target is consumed.
                            float pendingPosition = animation.pendingPosition;
                            // A requested end skips the physics: any pending target becomes the
                            // final position, and the value snaps there with zero velocity.
                            if (animation.endRequested) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    SpringParams spring = animation.spring;
                                    spring.finalPosition = pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                }

                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0F;
                                animation.endRequested = false;
                                finished = true;
                            } else {
                                SpringParams spring;
                                float newValue;
                                // With a pending target the step is split in two. Half the time
                                // runs toward the old final position; then the new final position
                                // is set and the other half runs from that midway state. Example:
                                // deltaTime 17 gives two 8 ms steps, as integer division drops the
                                // odd millisecond.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    spring = animation.spring;
                                    MotionState halfState = spring.updateValues(animation.value, animation.velocity, deltaTime / 2L);
                                    SpringParams pendingSpring = animation.spring;
                                    pendingSpring.finalPosition = animation.pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                    MotionState state = pendingSpring.updateValues(halfState.value, halfState.velocity, deltaTime / 2L);
                                    newValue = state.value;
                                    animation.value = newValue;
                                    animation.velocity = state.velocity;
                                } else {
                                    MotionState state = animation.spring.updateValues(animation.value, animation.velocity, deltaTime);
                                    newValue = state.value;
                                    animation.value = newValue;
                                    animation.velocity = state.velocity;
                                }

                                // The value is clamped to the min and max, and the animation
                                // finishes once both speed and distance to the final position are
                                // under the spring's thresholds, snapping exactly onto it.
                                animation.value = Math.max(newValue, animation.minValue);
                                animation.value = Math.min(animation.value, animation.maxValue);
                                float velocity = animation.velocity;
                                spring = animation.spring;
                                if (Math.abs(velocity) < spring.velocityThreshold && Math.abs(animation.value - (float) spring.finalPosition) < spring.valueThreshold) {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0F;
                                    finished = true;
                                }
                            }

                            // Clamped again to cover the end-request branch, which set the value
                            // without clamping.
                            animation.value = Math.min(animation.value, animation.maxValue);
                            float clampedValue = Math.max(animation.value, animation.minValue);
                            animation.value = clampedValue;
                            animation.setPropertyValue(clampedValue);
                            // On finish the animation stops running and leaves the delayed-start
                            // map. Its callback slot is nulled and listDirty set, so compaction
                            // waits until after the loop. lastFrameTime goes back to 0, so a
                            // restart begins with a first-frame step.
                            if (finished) {
                                ArrayList endListeners = animation.endListeners;
                                animation.running = false;

                                FrameAnimationHandler instance = FrameAnimationHandler.getInstance();
                                instance.delayedStartTimes.remove(animation);
                                ArrayList instanceCallbacks = instance.callbacks;
                                int position = instanceCallbacks.indexOf(animation);
                                if (position >= 0) {
                                    instanceCallbacks.set(position, null);
                                    instance.listDirty = true;
                                }

                                animation.lastFrameTime = 0L;
                                animation.startValueIsSet = false;

                                // Each non-null end listener leads to a transition seeker. If the
                                // end value is below 1, the first child is detached from its
                                // parent and the transition's play times are set. The seeker's
                                // play time becomes the total duration, any reset action runs,
                                // active animators are cleared, and the former parent is notified.
                                // Otherwise the transition itself is notified; both use ON_END.
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); ++listenerIndex) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        DelegateHolder2 listener = (DelegateHolder2) endListeners.get(listenerIndex);
                                        float endValue = animation.value;
                                        TransitionSeeker seeker = listener.seeker;
                                        TransitionGroup transition = seeker.transition;
                                        Theme theme = Theme.ON_END;
                                        if (endValue < 1.0F) {
                                            long totalDuration = transition.totalDuration;
                                            TransitionNode child = transition.childAt(0);
                                            TransitionNode parent = child.parent;
                                            child.parent = null;
                                            transition.setPlayTime(-1L, seeker.playTime);
                                            transition.setPlayTime(totalDuration, -1L);
                                            seeker.playTime = totalDuration;
                                            ResetAction resetAction = seeker.onReset;
                                            if (resetAction != null) {
                                                resetAction.run();
                                            }

                                            transition.activeAnimators.clear();
                                            if (parent != null) {
                                                parent.notifyListeners(parent, theme, true);
                                            }
                                        } else {
                                            transition.notifyListeners(transition, theme, false);
                                        }
                                    }
                                }

                                // Null listeners are removed from the back so removals don't shift
                                // indices still to be visited.
                                for (int listenerIndex = endListeners.size() - 1; -1 < listenerIndex; --listenerIndex) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }

                // Compaction runs only when some slot was nulled, walking backwards for the same
                // index reason.
                if (handler.listDirty) {
                    int size = callbacks.size() - 1;
                    if (size >= 0) {
                        while (true) {
                            if (callbacks.get(size) == null) {
                                callbacks.remove(size);
                            }

                            if (size == 0) {
                                break;
                            }

                            --size;
                        }
                    }

                    // On platform level 33 and up, an emptied list also unregisters the
                    // duration-scale listener and forgets it.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        PhotoLinker listenerHolder = handler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) listenerHolder.listener);
                        listenerHolder.listener = null;
                    }

                    handler.listDirty = false;
                }

                // The next frame callback is posted only while animations remain, so the chain
                // stops once all have finished.
                if (callbacks.size() > 0) {
                    ((Choreographer) handler.frameProvider.choreographer).postFrameCallback(new FrameCallbackTask(handler.frameTask));
                }
                break;
            }

            case 12: {
                DelayedRefresher refresher = (DelayedRefresher) target;
                refresher.refresh();
                return;
            }

            // Asks the parent fragment to remove its layer toggle, only when that parent is a
            // LayerToggleTabsFragment.
            case 13: {
                Fragment parentFragment = ((MapLayerListBase) target).getParentFragment();
                if (parentFragment != null) {
                    if (parentFragment instanceof LayerToggleTabsFragment) {
                        ((LayerToggleTabsFragment) parentFragment).removeLayerToggle();
                    }
                }
                break;
            }

            case 14: {
                BottomSheetBehavior behavior = ((BottomSheetBaseFragment) target).bottomSheetBehavior;
                if (behavior != null) {
                    behavior.J(3);
                }
                break;
            }

            // Kinds 15, 16, 17, 20 and 21 follow one pattern on different sheet types. Each
            // computes the sheet's peek height from its context and passes it to the behavior. A
            // sheet without a context, as when its fragment is not attached, or without a behavior
            // is left alone.
            case 15: {
                LocationMarkerSheet sheet = (LocationMarkerSheet) target;
                Context context = sheet.getContext();
                if (context != null) {
                    BottomSheetBehavior behavior = sheet.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.I(sheet.getPeekHeight(context));
                    }
                }
                break;
            }

            case 16: {
                RouteBottomSheetFragment sheet = (RouteBottomSheetFragment) target;
                Context context = sheet.getContext();
                if (context != null) {
                    BottomSheetBehavior behavior = sheet.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.I(sheet.getPeekHeight(context));
                    }
                }
                break;
            }

            case 17: {
                RouteBottomSheet sheet = (RouteBottomSheet) target;
                Context context = sheet.getContext();
                if (context != null) {
                    BottomSheetBehavior behavior = sheet.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.I(sheet.getPeekHeight(context));
                    }
                }
                break;
            }

            // Kinds 18 and 19 make the same three behavior calls. Kind 18 reads the behavior from
            // a waypoint detail fragment and skips when it is null; kind 19 takes the behavior
            // itself as target.
            case 18: {
                BottomSheetBehavior behavior = ((WaypointDetailFragment) target).bottomSheetBehavior;
                if (behavior != null) {
                    behavior.F(false);
                    behavior.G(0.5F);
                    behavior.J(6);
                }
                break;
            }

            case 19: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                behavior.F(false);
                behavior.G(0.5F);
                behavior.J(6);
                break;
            }

            case 20: {
                TrackBottomSheetFragment sheet = (TrackBottomSheetFragment) target;
                Context context = sheet.getContext();
                if (context != null) {
                    BottomSheetBehavior behavior = sheet.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.I(sheet.getPeekHeight(context));
                    }
                }
                break;
            }

            case 21: {
                WaypointSheetFragment sheet = (WaypointSheetFragment) target;
                Context context = sheet.getContext();
                if (context != null) {
                    BottomSheetBehavior behavior = sheet.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.I(sheet.getPeekHeight(context));
                    }
                }
                break;
            }

            // Shows the in-progress state only on an activity that is neither finishing nor
            // destroyed. It sets the details text, a title from the active task or null without
            // one, and the STOP menu state. It then calls invalidateOptionsMenu so the menu is
            // rebuilt for that state.
            case 22: {
                BulkDownloadProgressActivity activity = (BulkDownloadProgressActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    TextView detailsView = activity.tvDetails;
                    if (detailsView != null) {
                        detailsView.setText(R.string.op_in_progress);
                        LongRunningTask task = activity.activeTask;
                        String title;
                        if (task != null) {
                            title = task.getDisplayTitle(activity);
                        } else {
                            title = null;
                        }

                        activity.setTitle(title);
                        activity.state = OptionsMenuMode.STOP;
                        activity.invalidateOptionsMenu();
                    } else {
                        // A missing details view is reported instead of updating anything.
                        KotlinChecks.throwUninitialized("tvDetails");
                    }
                }
                break;
            }

            case 23:
                ((CarouselLayoutManager) target).p0();
                break;
            case 24:
                ((ToggleController) target).setActive(true);
                break;
            // Runs the pending runnable at most once per assignment, clearing it afterwards so a
            // second run does nothing; if run throws, the field keeps it.
            case 25: {
                OneShotRunner runner = (OneShotRunner) target;
                Runnable pending = runner.pending;
                if (pending != null) {
                    pending.run();
                }

                runner.pending = null;
                break;
            }

            case 26: {
                ScheduledUpdater updater = (ScheduledUpdater) target;
                ScheduledUpdater.runPending(updater);
                break;
            }

            // Invokes the state's callback only if one is set.
            case 27: {
                Callback callback = (Callback) ((ComputeState) target).callback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            // Logs at verbose level when fragment logging allows it, then completes the effect on
            // each operation the effect holds.
            case 28: {
                androidx.fragment.app.g effect = (androidx.fragment.app.g) target;
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }

                for (OperationInfo info : (ArrayList<OperationInfo>) effect.c) {
                    info.operation.completeEffect(effect);
                }
                break;
            }

            // Any kind without its own case passes the target list to the dispatcher with the
            // fixed argument 4.
            default:
                ListDispatcher.dispatch(4, (ArrayList) target);
                return;
        }

    }
}
