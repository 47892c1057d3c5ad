/*
 * A single-method callback whose behaviour is fixed by a kind byte, with four untyped fields that
 * invoke casts according to that kind. Kind 0 clamps a session value into a range controller's
 * bounds, kind 1 starts a navigation session handle once an item is ready, kind 2 advances a set
 * of animations on a frame tick, kinds 3 and 5 add lazy-list rows, kind 4 installs prefetch
 * options on a cached item, kind 6 feeds a fling delta to a scroll handler, and any other kind
 * runs a close callback and removes a channel entry. Kind 1 returns an EffectResult and kind 4 a
 * DetailDisposer; every other branch returns UnitValue.
 */
package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.util.List;

public final class DispatchTask3 implements ComposeLambda0 {

    /**
     * Set once by the constructor; a mismatch between kind and field types shows up as a
     * ClassCastException inside invoke.
     */
    public final byte kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public DispatchTask3(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SessionState2 sessionState = (SessionState2) obj;
                RangeController rangeController = (RangeController) this.first;
                RangeBinding binding = (RangeBinding) this.second;
                ComposeLambda0 composeLambda0 = (ComposeLambda0) this.third;
                FlagRef changed = (FlagRef) this.fourth;
                // The config is applied first so that clampToBounds checks the session value
                // against the current bounds.
                ComposeNode.applyConfig(sessionState, rangeController.config);
                Object clamped = rangeController.clampToBounds(sessionState.value.getValue());
                // When clamping moved the value, the clamped value is written to both the config
                // and the binding, the callback runs, the session is deactivated and the changed
                // flag is raised; otherwise only the callback runs, so it fires exactly once per
                // call whenever it is set.
                if (!Util.areEqual(clamped, sessionState.value.getValue())) {
                    rangeController.config.current.setValue(clamped);
                    binding.state.setValue(clamped);
                    if (composeLambda0 != null) {
                        composeLambda0.invoke(rangeController);
                    }
                    sessionState.deactivate();
                    changed.value = true;
                } else if (composeLambda0 != null) {
                    composeLambda0.invoke(rangeController);
                }
                return UnitValue.INSTANCE;
            case 1:
                Message2 onInstruction = (Message2) obj;
                ItemState item = (ItemState) this.first;
                NavigationSession session = (NavigationSession) this.second;
                InstructionRecorder recorder = (InstructionRecorder) this.third;
                NavigationService navigationService = (NavigationService) this.fourth;
                // If the item isn't ready, nothing starts, but an EffectResult is still returned.
                if (item.isReady()) {
                    // The reference starts empty and is filled once the handle exists, so the
                    // callback handed to the controller can reach the handle later even though it
                    // is built before the handle.
                    ValueRef handleRef = new ValueRef();
                    BoundCallback callback = new BoundCallback(item.route, item.startHandler, handleRef, (byte) 28);
                    SessionController controller = session.controller;
                    controller.onInstruction(recorder, navigationService, callback, item.endHandler);
                    SessionHandle handle = new SessionHandle(session, controller);
                    // The new handle is recorded both as the session's current handle and on the
                    // item.
                    session.current.set(handle);
                    handleRef.value = handle;
                    item.handle = handle;
                }
                return new EffectResult((byte) 1);
            case 2:
                long frameTime = ((Long) obj).longValue();
                ValueProvider provider = (MutableCell) this.first;
                TransitionClock clock = (TransitionClock) this.second;
                FloatHolder scale = (FloatHolder) this.third;
                TaskScope scope = (TaskScope) this.fourth;
                ValueProvider override = (ValueProvider) provider.getValue();
                // An override provider, when set, supplies the play time in place of the frame
                // time.
                long playTime = override != null ? ((Number) override.getValue()).longValue() : frameTime;
                long startTime = clock.startTime;
                EventQueue animations = clock.animations;
                // Long.MIN_VALUE marks an unstarted clock. A first tick or a change in duration
                // scale restarts the clock at this frame and flags every entry so that it re-bases
                // its start offset.
                if (startTime == Long.MIN_VALUE || scale.value != ComposeNode.scaleOf(scope.context())) {
                    clock.startTime = frameTime;
                    Object[] entries = animations.items;
                    int count = animations.size;
                    for (int j = 0; j < count; j++) {
                        ((AnimationEntry) entries[j]).needsReset = true;
                    }
                    scale.value = ComposeNode.scaleOf(scope.context());
                }
                // With scale 0.5, play time 1500 and clock start 1000, elapsed below is (1500 -
                // 1000) / 0.5 = 1000; a scale of 0 skips timing altogether.
                float currentScale = scale.value;
                // A zero scale snaps every entry to its target and flags it for reset, and the
                // running flag is not touched.
                if (currentScale == 0.0f) {
                    Object[] entries = animations.items;
                    int count = animations.size;
                    for (int j = 0; j < count; j++) {
                        AnimationEntry entry = (AnimationEntry) entries[j];
                        entry.state.setValue(entry.animation.target);
                        entry.needsReset = true;
                    }
                } else {
                    // elapsed time scaled by the duration scale
                    long elapsed = (long) ((playTime - clock.startTime) / currentScale);
                    Object[] entries = animations.items;
                    int count = animations.size;
                    boolean allFinished = true;
                    for (int j = 0; j < count; j++) {
                        AnimationEntry entry = (AnimationEntry) entries[j];
                        boolean finished = entry.finished;
                        if (!finished) {
                            // Each unfinished entry has its transition marked inactive on every
                            // tick.
                            entry.transition.active.setValue(Boolean.FALSE);
                            // A flagged entry takes the current elapsed time as its start, so its
                            // own offset begins at 0.
                            if (entry.needsReset) {
                                entry.needsReset = false;
                                entry.startOffset = elapsed;
                            }
                            long offset = elapsed - entry.startOffset;
                            Object value = entry.animation.valueAt(offset);
                            entry.state.setValue(value);
                            // A finished entry is skipped on later ticks and keeps its last value
                            // until a reset clears the flag.
                            finished = entry.animation.isFinishedAt(offset);
                            entry.finished = finished;
                        }
                        if (!finished) {
                            allFinished = false;
                        }
                    }
                    // Running becomes false only when every entry has finished; with no entries,
                    // allFinished stays true.
                    clock.running.setValue(!allFinished);
                }
                return UnitValue.INSTANCE;
            case 3:
                ShapeList shapes = (ShapeList) this.first;
                JPCShapeListActivity shapeActivity = (JPCShapeListActivity) this.second;
                ComposeLambda0 firstAction = (ComposeLambda0) this.third;
                ComposeLambda0 secondAction = (ComposeLambda0) this.fourth;
                ListScope lazyRow = (ListScope) obj;
                int defaultZero = JPCShapeListActivity.DEFAULT_ZERO;
                lazyRow.getClass();
                // The row count is fixed at the list size at this call, and the list is shared by
                // the per-index function and the row content.
                int size = shapes.size();
                ListKeyFunction shapeKeys = new ListKeyFunction(shapes, (byte) 5);
                ShapeRowContent shapeContent = new ShapeRowContent(shapes, shapeActivity, firstAction, secondAction, shapes, (byte) 0);
                // Called with a null second argument and the ListKeyFunction third, the same
                // argument order as kind 5.
                lazyRow.items(size, null, shapeKeys, new ComposableBlock(2039820996, true, shapeContent));
                return UnitValue.INSTANCE;
            case 4:
                Message2 defineParametersNow = (Message2) obj;
                CachedDetailItem cachedDetailItem = (CachedDetailItem) this.first;
                DetailPrefetcher detailPrefetcher = (DetailPrefetcher) this.second;
                StateHolder sectionRepository = (StateHolder) this.third;
                PrefetchScheduler prefetchScheduler = (PrefetchScheduler) this.fourth;
                // Each call builds fresh, enabled options and replaces any earlier options on the
                // item; the returned disposer is tied to that item.
                PickOptions cachedDetailStateHolder = new PickOptions();
                cachedDetailStateHolder.prefetcher = detailPrefetcher;
                cachedDetailStateHolder.stateHolder = sectionRepository;
                cachedDetailStateHolder.scheduler = prefetchScheduler;
                cachedDetailStateHolder.enabled = true;
                cachedDetailItem.options = cachedDetailStateHolder;
                return new DetailDisposer(cachedDetailItem, (byte) 8);
            case 5:
                List dataSets = (List) this.first;
                MapDataSetsListActivity dataSetsActivity = (MapDataSetsListActivity) this.second;
                ComposeLambda0 onSelect = (ComposeLambda0) this.third;
                ComposeLambda0 onAction = (ComposeLambda0) this.fourth;
                ListScope listScope = (ListScope) obj;
                int zeroValue = MapDataSetsListActivity.ZERO_VALUE;
                listScope.getClass();
                int size2 = dataSets.size();
                ListKeyFunction dataSetKeys = new ListKeyFunction(dataSets, (byte) 7);
                DataSetRowContent dataSetContent = new DataSetRowContent(dataSets, dataSetsActivity, onSelect, onAction);
                listScope.items(size2, null, dataSetKeys, new ComposableBlock(802480018, true, dataSetContent));
                return UnitValue.INSTANCE;
            case 6:
                FloatHolder consumed = (FloatHolder) this.first;
                ScrollHandler animationSpec = (ScrollHandler) this.second;
                ScrollSource initialVelocity = (ScrollSource) this.third;
                ScopeLambda consumeVelocity = (ScopeLambda) this.fourth;
                SessionState2 flingState = (SessionState2) obj;
                // The delta is the fling value not yet consumed; for example, a value of 30 with
                // 10 consumed gives a delta of 20.
                float delta = ((Number) flingState.value.getValue()).floatValue() - consumed.value;
                if (!Indexer.isNearZero(delta)) {
                    float used = animationSpec.consume(initialVelocity, delta);
                    // If the handler used noticeably less than the delta, the fling is stopped and
                    // consumeVelocity is never called.
                    if (!Indexer.isNearZero(delta - used)) {
                        flingState.deactivate();
                        return UnitValue.INSTANCE;
                    }
                    // The whole delta is added here, since used matched it within the near-zero
                    // tolerance; in the example above consumed becomes 30.
                    consumed.value = delta + consumed.value;
                }
                // The callback receives the running total, and a true result stops the fling.
                if (((Boolean) consumeVelocity.invoke(consumed.value)).booleanValue()) {
                    flingState.deactivate();
                }
                return UnitValue.INSTANCE;
            default:
                ComposeLambda1 onClose = (ComposeLambda1) this.first;
                ConditionLambda shouldClose = (ConditionLambda) this.second;
                EventChannel channel = (EventChannel) this.third;
                ChannelEntry channelEntry = (ChannelEntry) this.fourth;
                StreamHandle stream = (StreamHandle) obj;
                // The close callback always runs first; a null condition counts as true, so the
                // stream is closed.
                onClose.invoke();
                if (shouldClose != null ? ((Boolean) shouldClose.invoke()).booleanValue() : true) {
                    stream.close();
                }
                // The channel entry is removed whether or not the stream was closed.
                channel.remove(channelEntry);
                return UnitValue.INSTANCE;
        }
    }
}
