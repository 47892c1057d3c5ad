/*
 * Builds a composable node whose measure policy is a CursorMeasurePolicy made from the captured
 * item state, builder, owner, scope, density, handler and index. It then draws the selection
 * handles and, in cursor mode, the cursor handle. The node is opened, created or reused, and given
 * its policy, locals, key hash and modifier, and only after that are the handles drawn. The
 * handles are gated on the item's current handle mode, the attachment of its coordinates and
 * cursorEnabled, all read at each recomposition.
 */
package unnamed;

public final class CursorModeContent implements Function2 {
    public final boolean cursorEnabled;
    public final ExpandableOwner owner;
    public final int index;
    public final h92 content;
    public final im6 state;
    public final ItemState itemState;
    public final HandlerDispatcher handler;
    public final DensityFactor densityFactor;
    public final TileLayerBuilder builder;
    public final nm4 offsetMapping;
    public final ContentSource scope;

    public CursorModeContent(TileLayerBuilder tileLayerBuilder, ItemState itemState, boolean z, ExpandableOwner expandableOwner, ContentSource contentSource, h92 function, im6 stateValue, nm4 offsetMapping, DensityFactor densityFactor, HandlerDispatcher handlerDispatcher, int i) {
        this.builder = tileLayerBuilder;
        this.itemState = itemState;
        this.cursorEnabled = z;
        this.owner = expandableOwner;
        this.scope = contentSource;
        this.content = function;
        this.state = stateValue;
        this.offsetMapping = offsetMapping;
        this.densityFactor = densityFactor;
        this.handler = handlerDispatcher;
        this.index = i;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            // A new measure policy instance is built on every run of the body from the current
            // captured values.
            CursorMeasurePolicy inner = new CursorMeasurePolicy(this.itemState, this.builder, this.owner, this.scope, this.content, this.state, this.offsetMapping, this.densityFactor, this.handler, this.index);
            int keyHash = Long.hashCode(composer.T);
            LocalsMap locals = composer.l();
            Modifier3 modifierCompose = Objects2.materialize(composer, NoopModifier.INSTANCE);
            ComposeNode.Companion.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(yi3.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, inner);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, locals);
            ComposeNodeHelper.set(ViewAnimations.KeyHash, composer, Integer.valueOf(keyHash));
            ComposeNodeHelper.applyPending(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, modifierCompose);
            composer.p(true);
            HandleMode noneMode = HandleMode.None;
            // True only when the handle mode is not None, coordinates exist and are attached, and
            // the cursor is enabled; the null test runs first, so null coordinates give false
            // without calling isAttached.
            boolean shown = this.itemState.getHandleState() == noneMode || this.itemState.getCoordinates() == null || !this.itemState.getCoordinates().isAttached() || !this.cursorEnabled ? false : true;
            ActivityEnhancer.drawHandles(this.builder, shown, composer, 0);
            // The cursor handle needs both HandleMode.Cursor and cursorEnabled; the two branches
            // differ only in whether drawCursorHandle runs.
            if (this.itemState.getHandleState() != HandleMode.Cursor || !this.cursorEnabled) {
                composer.W(-713433638);
                composer.p(false);
            } else {
                composer.W(-713510518);
                ActivityEnhancer.drawCursorHandle(this.builder, composer, 0);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
