/*
 * One function class serves many unrelated one-argument callbacks. The constructor stores a
 * receiver and a byte id, and invoke casts the receiver and the argument to the types that id
 * expects, then runs the matching body. The bodies cover drawing, text input sessions, list and
 * pager scrolling, semantics, view-model updates from activities, and the shutdown of a
 * composition runner. Most cases return UnitValue.INSTANCE; others return a traversal action, a
 * draw result, a handle, a float, a boolean or a string. A mismatched id and receiver fails with
 * ClassCastException at the cast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.miberen.mapapp.NavigationDrawerFragment;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import java.util.concurrent.CancellationException;

public final class SwitchLambda implements ComposeLambda0 {
    public final byte id;

    public final Object receiver;

    public SwitchLambda(Object receiver, byte id) {
        this.id = id;

        this.receiver = receiver;
    }

    public SwitchLambda(Object receiver, Object extra, byte id) {
        this.id = id;

        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1) {
        // Ids 0 to 28 have their own case; any other id falls to the default, which shuts down a
        // CompositionRunner.
        switch (this.id) {
            case 0: {
                DrawCallbackNode node = (DrawCallbackNode) this.receiver;
                DrawScopeView scope = (DrawScopeView) p1;
                DrawCanvas canvas = scope.getDrawContext().getCanvas();
                BiCallback onDraw = node.onDraw;
                // With no draw callback set nothing is drawn, but Unit is still returned.
                if (onDraw != null) {
                    onDraw.invoke(canvas, (DrawLayer) scope.getDrawContext().layer);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ValueChangeHandler handler = (ValueChangeHandler) this.receiver;
                FieldValue value = (FieldValue) p1;
                // The handler's own state is updated before its optional listener sees the same
                // value.
                handler.update(value);
                ComposeLambda0 onValueChange = handler.onValueChange;
                if (onValueChange != null) {
                    onValueChange.invoke(value);
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                FlagHolder holder = (FlagHolder) this.receiver;
                TraversalAction action;
                // A blocking node clears the holder's flag and stops the traversal; any other node
                // lets the traversal continue and leaves the flag untouched.
                if (((TraversedNode) p1).blocking) {
                    holder.value = false;
                    action = TraversalAction.CancelTraversal;
                } else {
                    action = TraversalAction.ContinueTraversal;
                }
                return action;
            }
            case 3: {
                ShapeBorderNode node = (ShapeBorderNode) this.receiver;
                DrawCacheScope scope = (DrawCacheScope) p1;
                float width = ((DpValue) node.widthAnimation.internalState.valueState.getValue()).value;
                float widthPx = scope.getDensity() * width;
                PlatformPath outlinePath = PathFactory.newPath();
                OutlineShape shape = node.shape;
                // Without an explicit shape the node falls back to the default shape from the
                // shapes local; the outline is then built for the current size and layout
                // direction.
                ShapeOutline outline = (shape == null
                        ? ShapeDefaults.resolve((ShapeSet) NodeLocals.currentValueOf(node, ShapeDefaults.LOCAL_SHAPES), ShapeKey.DEFAULT_SHAPE)
                        : shape)
                        .createOutline(scope.drawParams.getSize(), scope.drawParams.getLayoutDirection(), scope);
                if (outline instanceof RectangleOutline) {
                    PlatformPath.addRectTo(outlinePath, ((RectangleOutline) outline).rect);
                } else if (outline instanceof RoundedOutline) {
                    PlatformPath.addRoundRectTo(outlinePath, ((RoundedOutline) outline).roundRect);
                } else {
                    // Only the rectangle, rounded and generic outline kinds are handled; anything
                    // else reports that no branch matched.
                    if (!(outline instanceof GenericOutline)) {
                        WhenErrors.noBranchMatched();
                        return null;
                    }
                    PlatformPath.addPathTo(outlinePath, ((GenericOutline) outline).path);
                }
                // strip of the border width along the bottom edge, combined with the outline below
                PlatformPath stripPath = PathFactory.newPath();
                // The packed size holds the width in the high 32 bits and the height in the low 32
                // bits, both as float bits; for a 100 by 40 size and a 2px border, the strip spans
                // y 38 to 40 and x 0 to 100.
                float top = Float.intBitsToFloat((int) (scope.drawParams.getSize() & 0xffffffffL)) - widthPx;
                float right = Float.intBitsToFloat((int) (scope.drawParams.getSize() >> 32));
                float bottom = Float.intBitsToFloat((int) (scope.drawParams.getSize() & 0xffffffffL));
                if (Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                    PathFactory.fail("Invalid rectangle, make sure no value is NaN");
                }
                RectF rect = stripPath.rect;
                // The RectF is created lazily, once per path, and then reused.
                if (rect == null) {
                    rect = new RectF();
                    stripPath.rect = rect;
                }
                rect.set(0.0F, top, right, bottom);
                stripPath.path.addRect(stripPath.rect, Path.Direction.CCW);
                PlatformPath borderPath = PathFactory.newPath();
                // Combines the strip with the outline using operation 1 into borderPath, which
                // PairLambda kind 25 uses when drawing over the content.
                borderPath.op(stripPath, outlinePath, 1);
                return scope.drawWithContent(new PairLambda(borderPath, node, (byte) 25));
            }
            case 4: {
                InputSessionManager manager = (InputSessionManager) this.receiver;
                InputSession session = (InputSession) p1;
                InputConnection connection = session.connection;
                // Closing the connection and then nulling it keeps a later close from reaching the
                // same connection again.
                if (connection != null) {
                    connection.closeConnection();
                    session.connection = null;
                }
                ObjectVector sessions = manager.sessions;
                Object[] content = sessions.content;
                int size = sessions.size;
                int index = 0;
                // Linear search by equality for the session; index -1 means it was not in the
                // vector, so nothing is removed.
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    }
                    if (Checks.areEqual(content[index], session)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    sessions.removeAt(index);
                }
                // Text input stops only once the last session is gone.
                if (sessions.size == 0) {
                    manager.textInput.stopInput();
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                JPCAddCustomMapAsMBTilesActivity activity = (JPCAddCustomMapAsMBTilesActivity) this.receiver;
                Uri uri = (Uri) p1;
                // A null uri leaves the current import job untouched.
                if (uri != null) {
                    AddCustomMapViewModel viewModel = activity.getViewModel();
                    ContentResolver contentResolver = viewModel.app.getApplicationContext().getContentResolver();
                    TaskJob job = viewModel.importJob;
                    // An earlier import job is cancelled first, so a new pick replaces it; the new
                    // job runs SuspendBlock kind 15 in the view model's scope with the resolver
                    // and uri.
                    if (job != null) {
                        job.cancel(null);
                    }
                    viewModel.importJob = Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                            new SuspendBlock(viewModel, contentResolver, uri, null, (byte) 15), 3);
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) this.receiver;
                Boolean checked = (Boolean) p1;
                activity.getViewModel().checkedState.setValue(checked);
                return UnitValue.INSTANCE;
            }
            case 7: {
                AlphaNode node = (AlphaNode) this.receiver;
                LayerScope scope = (LayerScope) p1;
                scope.setAlpha(((Number) node.alphaState.getValue()).floatValue());
                return UnitValue.INSTANCE;
            }
            case 8: {
                JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) this.receiver;
                LongRunningTask task = (LongRunningTask) p1;
                // The task list is reloaded before the task is cancelled.
                activity.updateTaskList();
                task.cancel();
                return UnitValue.INSTANCE;
            }
            case 9: {
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) this.receiver;
                String text = (String) p1;
                activity.getViewModel().message.setValue(text);
                return UnitValue.INSTANCE;
            }
            case 10: {
                JPCMoveDBItemActivity activity = (JPCMoveDBItemActivity) this.receiver;
                String name = (String) p1;
                MoveItemViewModel viewModel = activity.getViewModel();
                GroupStore store = viewModel.groupStore;
                // A missing store is treated like a failed create (-1), so groups reload only
                // after a real new group id; the dialog closes either way.
                if ((store != null ? store.createGroup(activity, name) : -1L) != -1L) {
                    viewModel.reloadGroups();
                }
                viewModel.dialogVisible.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            }
            case 11:
                // Ids 11 and 12 wrap the receiver in a DisposeHandle of kind 7 and kind 9
                // respectively.
                return new DisposeHandle((DisposableTarget) this.receiver, (byte) 7);
            case 12:
                return new DisposeHandle((DisposableOwner) this.receiver, (byte) 9);
            case 13: {
                // consumes the scroll delta and returns the consumed amount
                ScrollableListState state = (ScrollableListState) this.receiver;
                // The incoming delta is negated here and the result negated back on return, so the
                // caller and the state use opposite sign conventions.
                float delta = -(Float) p1;
                float consumed = 0.0F;
                // A scroll toward an end that cannot move further consumes nothing, and -0.0 is
                // returned.
                if ((!(delta < 0.0F) || state.canScrollForward()) && (!(delta > 0.0F) || state.canScrollBackward())) {
                    // On entry the pending scroll must be at most 0.5 in size; a larger leftover
                    // from an earlier call is an illegal state.
                    if (!(Math.abs(state.pendingScroll) <= 0.5F)) {
                        StateErrors.throwIllegalState("entered drag with non-zero pending scroll");
                    }
                    state.scrolling = true;
                    // Movement of half a pixel or less only accumulates; beyond that it is
                    // rounded, e.g. 2.7 becomes 3, and applied as an integer shift.
                    if (Math.abs(state.pendingScroll += delta) > 0.5F) {
                        float pending = state.pendingScroll;
                        int rounded = Math.round(pending);
                        ListMeasureResult applied = null;
                        ListMeasureResult scrolled = ((ListMeasureResult) state.layoutInfoState.getValue())
                                .copyWithScrollDelta(rounded, !state.hasLookahead);
                        if (scrolled != null) {
                            ListMeasureResult lookahead = state.lookaheadResult;
                            // When a lookahead result exists, both the main copy and the lookahead
                            // copy must accept the shift; otherwise nothing is applied and a full
                            // remeasure is forced.
                            if (lookahead != null) {
                                ListMeasureResult lookaheadScrolled = lookahead.copyWithScrollDelta(rounded, true);
                                if (lookaheadScrolled != null) {
                                    state.lookaheadResult = lookaheadScrolled;
                                    applied = scrolled;
                                }
                            } else {
                                applied = scrolled;
                            }
                        }
                        if (applied != null) {
                            state.applyResult(applied, state.hasLookahead, true);
                            state.placementTrigger.setValue(UnitValue.INSTANCE);
                            // Prefetch receives the difference between the pending amount before
                            // applying and the amount still pending afterwards.
                            state.notifyPrefetch(pending - state.pendingScroll, applied);
                        } else {
                            RemeasureHandle remeasurement = state.remeasurement;
                            if (remeasurement != null) {
                                remeasurement.forceRemeasure();
                            }
                            state.notifyPrefetch(pending - state.pendingScroll, state.currentResult());
                        }
                    }
                    // Whatever could not be applied is taken off the consumed amount and the
                    // pending scroll is reset; e.g. delta 10 with 2 still pending consumes 8.
                    if (!(Math.abs(state.pendingScroll) <= 0.5F)) {
                        delta -= state.pendingScroll;
                        state.pendingScroll = 0.0F;
                    }
                    consumed = delta;
                }
                return -consumed;
            }
            case 14: {
                ItemFilter filter = (ItemFilter) this.receiver;
                // With no filter, every item is accepted.
                return filter != null ? filter.accept(p1) : true;
            }
            case 15:
                // The argument must be a non-null Integer page index, or unboxing throws.
                return ((PageProvider) this.receiver).getItem((Integer) p1);
            case 16: {
                Context context = (MessageListActivity) this.receiver;
                Integer count = (Integer) p1;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = count;
                // The plural form is chosen by count and the count also fills the format
                // placeholder; the toast uses Toast.LENGTH_SHORT (0).
                String quantityString = context.getResources()
                        .getQuantityString(R.plurals.new_messages, count, formatArgs);
                Toast.makeText(context, quantityString, 0).show();
                return UnitValue.INSTANCE;
            }
            case 17:
                ((TaskOwner) this.receiver).setRunningJob(null);
                return UnitValue.INSTANCE;
            case 18:
                ((RouteNavOverlay) this.receiver).actionEnabled = (Boolean) p1;
                return UnitValue.INSTANCE;
            case 19: {
                NavigationDrawerFragment fragment = (NavigationDrawerFragment) this.receiver;
                BaseAdapter adapter = fragment.adapter;
                // Refreshes the drawer's list views from the adapter's current data.
                adapter.notifyDataSetChanged();
                return UnitValue.INSTANCE;
            }
            case 20:
                ((EventCollector) this.receiver).add((TrackedEvent) p1);
                return Boolean.TRUE;
            case 21: {
                PagerScrollNode node = (PagerScrollNode) this.receiver;
                float offset = (Float) p1;
                PagingState state = node.pagerState;
                // The offset is turned into whole pages and clamped to the valid range; e.g. an
                // offset of 260 with 100 per page gives 2.6, so 3 pages, while a zero page size
                // moves none.
                int pageDelta = Rounding.roundToInt(state.pageSizeWithSpacing() != 0 ? offset / state.pageSizeWithSpacing() : 0.0F);
                int target = state.coerceInPageRange(state.currentPage() + pageDelta);
                state.targetPageState.setIntValue(target);
                return UnitValue.INSTANCE;
            }
            case 22: {
                LambdaHolder holder = (LambdaHolder) this.receiver;
                Float value = (Float) p1;
                // Delegates to the held function and unboxes its result to a float.
                return ((Number) ((ComposeLambda0) holder.function).invoke(value)).floatValue();
            }
            case 23: {
                PaneRole role = (PaneRole) this.receiver;
                SemanticsReceiver semantics = (SemanticsReceiver) p1;
                SemanticsProps.applyDefaults(semantics);
                StringResource title = null;
                // Roles mapped to 1, 2 and 3 get the primary, secondary and tertiary default pane
                // titles; any other role gets no title.
                switch (PaneRoleSwitchMap.$SwitchMap$unnamed$PaneRole[role.ordinal()]) {
                    case 1:
                        title = new StringResource(R.string.m3_adaptive_default_pane_title_primary);
                        break;
                    case 2:
                        title = new StringResource(R.string.m3_adaptive_default_pane_title_secondary);
                        break;
                    case 3:
                        title = new StringResource(R.string.m3_adaptive_default_pane_title_tertiary);
                        break;
                    default:
                        break;
                }
                if (title != null) {
                    int resId = title.resId;
                    NodeLocals.currentValueOf(semantics, AndroidLocals.LOCAL_CONFIGURATION);
                    // The title string is resolved through the Context read from the node's
                    // locals.
                    String string = ((Context) NodeLocals.currentValueOf(semantics, AndroidLocals.LOCAL_CONTEXT))
                            .getResources().getString(resId);
                    semantics.set(SemanticsKeys.PANE_TITLE, string);
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                IndexedEntries entries = (IndexedEntries) this.receiver;
                int index = (Integer) p1;
                // Builds a label of the form name, colon, entry label for the given index.
                return entries.nameAt(index) + ": " + entries.entryAt(index).getLabel();
            }
            case 25: {
                LazyRef ref = (LazyRef) this.receiver;
                MotionEvent event = (MotionEvent) p1;
                ((TouchHandler) ref.get()).onTouchEvent(event);
                return UnitValue.INSTANCE;
            }
            case 26: {
                ScaleNode node = (ScaleNode) this.receiver;
                LayerScope scope = (LayerScope) p1;
                // The same animated scale applies to both axes around the node's origin.
                float scale = ((Number) ((AnimationHandle) node.animatable).internalState.valueState.getValue()).floatValue();
                scope.setScaleX(scale);
                scope.setScaleY(scale);
                scope.setOrigin(node.origin);
                return UnitValue.INSTANCE;
            }
            case 27: {
                ProgressSource source = (ProgressSource) this.receiver;
                SemanticsConfig config = (SemanticsConfig) p1;
                // A progress range is set only when progress is above zero, with an upper bound of
                // 1.
                if (source.getProgress() > 0.0F) {
                    RangeInfo rangeInfo = new RangeInfo(source.getProgress(), new FloatBound(1.0F));
                    config.set(SemanticsKeys.PROGRESS_RANGE, rangeInfo);
                }
                return UnitValue.INSTANCE;
            }
            case 28:
                ((ResultConsumer) this.receiver).consume(p1);
                return UnitValue.INSTANCE;
            default: {
                // The Throwable that ended the effect job becomes the cause of a new cancellation.
                CompositionRunner runner = (CompositionRunner) this.receiver;
                Throwable cause = (Throwable) p1;
                CancellationException cancellation = new CancellationException("Recomposer effect job completed");
                cancellation.initCause(cause);
                // Under the state lock, a running job moves the state to ShuttingDown, is
                // cancelled and gets a completion callback (CauseLambda kind 23); with no job the
                // runner keeps the cancellation as its close cause and is marked ShutDown at once.
                synchronized (runner.stateLock) {
                    ChildJob job = runner.runnerJob;
                    if (job != null) {
                        runner.stateFlow.updateState(null, RunnerState.ShuttingDown);
                        job.cancel(cancellation);
                        runner.workContinuation = null;
                        job.invokeOnCompletion(new CauseLambda(runner, cause, (byte) 23));
                    } else {
                        runner.closeCause = cancellation;
                        runner.stateFlow.updateState(null, RunnerState.ShutDown);
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
