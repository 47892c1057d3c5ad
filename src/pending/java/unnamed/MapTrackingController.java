/*
 * Compose node that draws through a delegated DrawModifierNode and holds two RangeController
 * values: a zoom level in stateFlow and a colour in cachedData. The constructor builds the zoom
 * controller and the draw node. onAttach launches one coroutine and creates the colour controller
 * once, and launchAnimations launches two more. collectInteractions gathers the source flow's
 * events into a new list.
 */
package unnamed;

import java.util.ArrayList;

public final class MapTrackingController extends DelegatingNode implements InteractionNode {
    public boolean isLoading;
    public BackgroundJob job;
    public RangeController cachedData;
    public boolean enabled;
    public FlowEmitter source;
    public float maxZoom;
    public float minZoom;
    public Mode2 store;
    public Shape callback;
    public final RangeController stateFlow;
    public final DrawModifierNode actionBus;

    public MapTrackingController(boolean z, FlowEmitter source, Mode2 store2, Shape shape) {
        this.enabled = z;
        this.source = source;
        this.maxZoom = 2.0f;
        this.minZoom = 1.0f;
        this.store = store2;
        this.callback = shape;
        // isLoading is still false at this point, so the initial zoom level is always 1.0f,
        // whatever z is.
        float f = !this.isLoading || !z ? 1.0f : 2.0f;
        ZoomLevel zoomLevel = new ZoomLevel(f);
        TypeConverter dpConverter = VectorConverters.DP;
        this.stateFlow = new RangeController(zoomLevel, dpConverter, null, 12);
        SwitchLambda switchLambda = new SwitchLambda(this, (byte) 3);
        DrawCacheScope drawCacheScope = new DrawCacheScope();
        DrawModifierNode drawNode = new DrawModifierNode(drawCacheScope, switchLambda);
        // The draw node becomes a delegate of this node and is also kept in actionBus.
        delegate(drawNode);
        this.actionBus = drawNode;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        // Only this launch keeps its job; the two launches in launchAnimations do not.
        this.job = CoroutineLauncher.launch(getCoroutineScope(), null, null, new AnimateSuspendLambda(this, null, (byte) 2), 3);
        // cachedData is built on the first attach only, and later attaches reuse it.
        if (this.cachedData == null) {
            Mode2 mode2 = this.store;
            // Without a store, colours come from IndicationDefaults built from the current
            // ColorScheme and SelectionColors values. The colour resolves from enabled and
            // isLoading, with the middle argument fixed at false.
            long color = (mode2 == null ? IndicationDefaults.create((ColorScheme) CoroutineScopes.currentValueOf(this, ColorSchemeKey.LOCAL), (SelectionColors) CoroutineScopes.currentValueOf(this, SelectionColorsKey.LOCAL)) : mode2).resolveColor(this.enabled, false, this.isLoading);
            LongWrapper longWrapper = new LongWrapper(color);
            ColorSpaceRef colorSpace = LongWrapper.getColorSpace(color);
            ColorToVector toVector = ColorToVector.INSTANCE;
            // The converter maps the colour to a vector with ColorToVector and back in the
            // colour's own colour space.
            MultiActionFunction fromVector = new MultiActionFunction(colorSpace, (byte) 2);
            TypeConverter converter = new TypeConverter(toVector, fromVector);
            this.cachedData = new RangeController(longWrapper, converter, null, 12);
        }
    }

    public final void launchAnimations() {
        CoroutineLauncher.launch(getCoroutineScope(), null, null, new AnimateSuspendLambda(this, null, (byte) 0), 3);
        CoroutineLauncher.launch(getCoroutineScope(), null, null, new AnimateSuspendLambda(this, null, (byte) 1), 3);
    }

    public final void collectInteractions(SuspendLambda continuation) {
        // isLoading is cleared before collecting starts. Each event goes to a SuspendStep, and
        // these steps share one fresh list.
        this.isLoading = false;
        ArrayList arrayList = new ArrayList();
        FlowCollectors.collect(this.source.flow, new SuspendStep(arrayList, this, (byte) 5), continuation);
    }
}
