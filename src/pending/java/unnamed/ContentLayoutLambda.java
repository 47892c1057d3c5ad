/*
 * A composable content lambda taking a Weights receiver, a composer and changed flags. It lays out
 * a weighted column showing the features of a FeatureStore, followed by a padded row that holds a
 * text button wired to the content callback. A cacheId other than -1 narrows the column to that
 * one feature when the store has it.
 */
package unnamed;

public final class ContentLayoutLambda implements TripleArgFunction {
    /**
     * -1 shows the whole store; any other value asks for the single feature with that id.
     */
    public final long cacheId;
    public final FeatureStore cache;
    public final Callback content;

    public ContentLayoutLambda(
                               long cacheId,
                               FeatureStore featureStore,
                               Callback callback) {
        this.cacheId = cacheId;
        this.cache = featureStore;
        this.content = callback;
    }

    @Override
    public final Object invoke(Object receiver,
                               Object composerArg,
                               Object flagsArg) {
        Weights weights = (Weights)receiver;
        UiComposer composer = (UiComposer)composerArg;
        int flags = (Integer)flagsArg;
        // When neither bit of 6 is set, the receiver's state is not yet known, so it is compared
        // here: 4 if weights changed and 2 if not.
        if ((flags & 6) == 0) {
            flags |= composer.changed(weights) ? 4 : 2;
        }
        // Skipping is allowed only when flags & 0x13 equals 18. Example: flags 18 gives false and
        // may skip, while flags 20 gives true and runs.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            long cacheId = this.cacheId;
            FeatureStore featureStore = this.cache;
            if (cacheId != -1L) {
                // Show only the feature with the given id, if the store contains it
                FeatureStore filtered = new FeatureStore();
                // A miss falls back to the unfiltered store. A hit gets a new store that shares
                // the original's layer and holds only that feature.
                GeoFeature geoFeature = featureStore.findById(cacheId);
                if (geoFeature != null) {
                    filtered.layer = featureStore.layer;
                    filtered.addFeature(geoFeature);
                    featureStore = filtered;
                }
            }
            NoopModifier companion = NoopModifier.INSTANCE;
            // The column fills its parent at fraction 1.0 and carries weight 1.0 of the parent's
            // spare space.
            UiModifier modifier = ModifierFactory.fillMax(companion, 1.0f);
            if (!(1.0f > 0.0)) {
                InlineChecks.illegalArgument("invalid weight; must be greater than zero");
            }
            UiModifier weighted = modifier.then(new WeightModifier(!(1.0f > Float.MAX_VALUE) ? 1.0f : Float.MAX_VALUE, false));
            Result2 result2 = RememberFactory.columnMeasurePolicy(LayoutArrangement.column, Alignment2.forColumn, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            Bundle2 bundle2 = composer.currentCompositionLocalMap();
            UiModifier materialized = Objects2.materialize(composer, weighted);
            // The node is created on first composition and reused on recomposition. Its measure
            // policy, composition locals, compound key hash and modifier are then set, and its
            // children are emitted before end closes it.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = UiNodes.nodeConstructor;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposeNodeHelper.set(setMeasurePolicy, composer, result2);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            ComposeNodeHelper.set(setLocalMap, composer, bundle2);
            Integer keyHash = compositeKeyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            ComposeNodeHelper.set(setKeyHash, composer, keyHash);
            ComposeNodeHelper.finishNodeSetup(composer);
            NodeSetter setModifier = NodeSetters.setModifier;
            ComposeNodeHelper.set(setModifier, composer, materialized);
            GeoHelpers.showFeatures(featureStore, composer, 0);
            // Closes the column before the row starts, so the row becomes the column's sibling
            // rather than its child.
            composer.end(true);
            UiModifier rowModifier = Decoder.padding(ModifierFactory.fillMax(companion, 1.0f), 0.0f, 3.0f, 0.0f, 6.0f, 5);
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(LayoutArrangement.row, Alignment2.forRow, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            Bundle2 rowBundle = composer.currentCompositionLocalMap();
            UiModifier rowMaterialized = Objects2.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(setMeasurePolicy, composer, rowPolicy);
            ComposeNodeHelper.set(setLocalMap, composer, rowBundle);
            CompositeKeys.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.set(setModifier, composer, rowMaterialized);
            // The click action wraps the content callback and is remembered. It is rebuilt only
            // when the callback changes or nothing is remembered yet.
            Callback callback = this.content;
            boolean changed = composer.changed(callback);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == ComposerSentinel.EMPTY) {
                onClick = new ResultSuspendable(callback, (byte) 8);
                composer.updateRememberedValue(onClick);
            }
            MapUiUtils.textButton((Callback)onClick, null, false, null, null, null, null, null, ModifierBuilder.buttonContent, composer, 805306368, 510);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
