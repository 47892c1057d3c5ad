/*
 * Skippable composable body that builds a modifier chain from its captured parameters and renders
 * a CursorModeContent lambda inside it. The height range follows the zoom level state, and an
 * alignment element is added when clipping is on and the line limits are not the default pair. A
 * vertical or horizontal scroll modifier is chosen by the scroller's orientation state. The
 * scroller's previousSelection is shared between passes: each run reads it to pick the cursor
 * offset and then overwrites it with the current selection.
 */
package unnamed;

public final class TileGridContent implements v92 {
    public final Settings2 scope;
    public final ItemState stateHolder;
    public final boolean bounded;
    public final int limit;
    public final boolean clipEnabled;
    public final ScrollerPosition scrollState;
    public final im6 selection;
    public final Theme textStyle;
    public final Modifier3 prefixModifier;
    public final Modifier3 suffixModifier;
    public final Modifier3 spacerModifier;
    public final Modifier3 trailingModifier;
    public final HandlerDispatcher dispatcher;
    public final TileLayerBuilder alignment;
    public final boolean softWrap;
    public final ExpandableOwner overflow;
    public final ContentSource callback;
    public final h92 onPress;
    public final nm4 bindings;
    public final DensityFactor viewModel;

    public TileGridContent(
        Settings2 scope, 
        ItemState stateHolder, 
        int bounded, 
        int limit, 
        boolean clipEnabled, 
        ScrollerPosition scrollState, 
        im6 selection, 
        Theme textStyle, 
        Modifier3 prefixModifier, 
        Modifier3 suffixModifier, 
        Modifier3 spacerModifier, 
        Modifier3 trailingModifier, 
        HandlerDispatcher dispatcher, 
        TileLayerBuilder alignment, 
        boolean softWrap, 
        ExpandableOwner overflow, 
        ContentSource callback, 
        h92 onPress, 
        nm4 bindings, 
        DensityFactor viewModel
    ) {
        this.scope = scope;
        this.stateHolder = stateHolder;
        // The int flag becomes a boolean here, with nonzero meaning true, and is turned back into
        // 1 or 0 in o.
        this.bounded = bounded != 0;
        this.limit = limit;
        this.clipEnabled = clipEnabled;
        this.scrollState = scrollState;
        this.selection = selection;
        this.textStyle = textStyle;
        this.prefixModifier = prefixModifier;
        this.suffixModifier = suffixModifier;
        this.spacerModifier = spacerModifier;
        this.trailingModifier = trailingModifier;
        this.dispatcher = dispatcher;
        this.alignment = alignment;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.callback = callback;
        this.onPress = onPress;
        this.bindings = bindings;
        this.viewModel = viewModel;
    }

    @Override
    public final Object o(Object composerArg, Object changedArg) {
        ec2 composer = (ec2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            ItemState stateHolder = this.stateHolder;
            float level = ((ZoomLevel) stateHolder.levelState.getValue()).value;
            // A level equal to 0 passes NaN as the second bound instead of 0; for example, level
            // 24 passes 24 and 24, while level 0 passes 0 and NaN.
            float maxLevel = ZoomLevel.isEqual(level, 0.0F) ? Float.NaN : level;
            Modifier3 modifier = ModifierFactory.heightRange(NoopModifier.INSTANCE, level, maxLevel);
            int bounded = this.bounded ? 1 : 0;
            int maxLines = this.limit;
            LineLimits.validate(bounded, maxLines);
            Settings2 scope = this.scope;
            // The alignment element is added only when clipEnabled is set and the pair differs
            // from (1, Integer.MAX_VALUE); for example, (1, 3) or (0, anything) add it, while (1,
            // MAX_VALUE) does not.
            if ((bounded != 1 || maxLines != Integer.MAX_VALUE) && this.clipEnabled) {
                modifier = modifier.then(new AlignmentModifierElement(scope, bounded, maxLines));
            }

            boolean stateChanged = composer.h(stateHolder);
            Object cached = composer.K();
            if (stateChanged || cached == ComposerEmpty.a) {
                cached = new StateAction(stateHolder, (byte) 19);
                composer.f0(cached);
            }

            // The cached StateAction, whether newly built or reused, becomes the Callback handed
            // to the scroll modifier.
            Callback linkHandler = (Callback) cached;
            ScrollerPosition scroller = this.scrollState;
            rq4 orientation = (rq4) scroller.orientationState.getValue();
            im6 selection = this.selection;
            long range = selection.b;
            // follow the edge of the selection that moved since the previous pass
            int cursorOffset = (int) (range >> 32);
            long previous = scroller.previousSelection;
            if (cursorOffset == (int) (previous >> 32)) {
                cursorOffset = (int) (range & 0xffffffffL);
                if (cursorOffset == (int) (previous & 0xffffffffL)) {
                    cursorOffset = SelectionUtils.lowerBound(range);
                }
            }

            // Saved only after the comparison, so the next pass compares against this one.
            scroller.previousSelection = selection.b;
            or text = selection.a;
            StyledText styledText = MapUiUtils.applyStyle(this.textStyle, text);
            int ordinal = orientation.ordinal();
            Modifier3 scrollModifier;
            // Ordinal 0 picks the vertical modifier, 1 the horizontal one, and any other value
            // reaches Unreachable.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    Unreachable.fail();
                    return null;
                }
                scrollModifier = new HorizontalAlignLayoutModifier(scroller, cursorOffset, styledText, linkHandler);
            } else {
                scrollModifier = new VerticalAlignLayoutModifier(scroller, cursorOffset, styledText, linkHandler);
            }

            // Elements are joined with then in a fixed order, starting from the decorated
            // height-range modifier and ending with trailingModifier, and the dispatcher is
            // attached to the finished chain.
            Modifier3 chain = Objects2.decorate(WindowHelpers.wrap(modifier))
                    .then(scrollModifier)
                    .then(prefixModifier)
                    .then(suffixModifier)
                    .then(new MinSizeElement(scope))
                    .then(spacerModifier)
                    .then(trailingModifier);
            HandlerDispatcher dispatcher = this.dispatcher;
            Modifier3 attached = ActivityEnhancer.attach(chain, dispatcher);
            // The content lambda is created under a fixed key and receives maxLines and the same
            // dispatcher that is attached to the chain.
            Object content = ComposableLambdas.create(1412697320, new CursorModeContent(this.alignment, stateHolder, this.softWrap, this.overflow, this.callback, this.onPress, selection, this.bindings, this.viewModel, dispatcher, maxLines), composer);
            SharedUtils.renderComposable(attached, content, composer, 48);
        } else {
            composer.Q();
        }

        return t47.a;
    }
}
