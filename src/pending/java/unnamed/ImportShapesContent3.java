package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

public final class ImportShapesContent3 implements TripleArgFunction {

    public final byte kind;
    public final JPCImportMultipleShapesActivity activity;
    public final Measurer stateHolder;
    public final ScopeHandle scope;
    public final ShapeMapState handler;

    public ImportShapesContent3(JPCImportMultipleShapesActivity activity, Measurer stateHolder, ScopeHandle scope, ShapeMapState handler, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.stateHolder = stateHolder;
        this.scope = scope;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
        // Kind 0 draws the list when there are shapes, and otherwise a centered column with a
        // spinner, the error message or a no_items box.
        case 0: {
            NoOpMarker marker = (NoOpMarker) p1;
            UiComposer composer = (UiComposer) p2;
            ((Integer) p3).getClass();
            int initial = JPCImportMultipleShapesActivity.INITIAL_VALUE;
            marker.getClass();
            JPCImportMultipleShapesActivity activity = this.activity;
            boolean empty = activity.getViewModel().items.isEmpty();
            Measurer stateHolder = this.stateHolder;
            if (!empty) {
                composer.startGroup(-631296774);
                ScopeHandle scope = this.scope;
                // Non-short-circuit OR so that every changed() call runs and records its input on
                // each composition.
                boolean changed = composer.changed(scope) | composer.changed(activity);
                ShapeMapState handler = this.handler;
                boolean anyChanged = changed | composer.changedInstance(handler);
                Object callback = composer.rememberedValue();
                // The callback is rebuilt only when scope, activity or handler changed or nothing
                // has been remembered yet.
                if (anyChanged || callback == Composers.EMPTY) {
                    callback = new ShapeCallback(scope, activity, handler, (byte) 16);
                    composer.updateRememberedValue(callback);
                }
                activity.ListContent(stateHolder, (Function) callback, composer, 0);
                composer.endGroup(false);
            } else {
                composer.startGroup(-630842407);
                FillModifier fill = SizeModifiers.FILL;
                Modifier3 contentModifier = Decoder.padding(fill, stateHolder);
                TypeSystem center = Arrangements.CENTER;
                HorizontalBias centerHorizontally = Alignment2.CENTER_HORIZONTALLY;
                ColumnMeasurePolicy columnPolicy = RememberFactory.columnMeasurePolicy(center, centerHorizontally, composer, 54);
                int keyHash = Long.hashCode(composer.compositeKeyHash);
                ScopeMap localMap = composer.currentScopeMap();
                Modifier3 materialized = Objects2.materialize(composer, contentModifier);
                UiNodeCompanion.INSTANCE.getClass();
                // A new layout node is created on first insertion and the existing one is reused
                // on recomposition.
                composer.startReusableNode();
                boolean inserting = composer.inserting;
                NodeConstructor constructor = LayoutNode.CONSTRUCTOR;
                if (inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
                NodeUpdater.set(setLocalMap, composer, localMap);
                Integer keyHashValue = keyHash;
                NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                NodeUpdater.set(setKeyHash, composer, keyHashValue);
                NodeUpdater.refreshKeyHash(composer);
                NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                NodeUpdater.set(setModifier, composer, materialized);
                // Loading takes priority; the error or the empty message shows only after loading
                // ends.
                if ((Boolean) activity.getViewModel().loading.getValue()) {
                    composer.startGroup(-187091784);
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-1504793283);
                    String message = (String) activity.getViewModel().errorMessage.getValue();
                    if (message != null) {
                        composer.startGroup(-1504707537);
                        Modifier3 messageModifier = Decoder.paddingAll(fill, 32.0F);
                        ColumnMeasurePolicy messagePolicy = RememberFactory.columnMeasurePolicy(center, centerHorizontally, composer, 54);
                        int messageKeyHash = Long.hashCode(composer.compositeKeyHash);
                        ScopeMap messageLocalMap = composer.currentScopeMap();
                        Modifier3 messageMaterialized = Objects2.materialize(composer, messageModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, messagePolicy);
                        NodeUpdater.set(setLocalMap, composer, messageLocalMap);
                        KeyHashHelper.setKeyHash(messageKeyHash, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, messageMaterialized);
                        TextComposables.text(message, null, ((ColorPalette) composer.consume(ColorLocals.LOCAL_PALETTE)).messageColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262138);
                        // Each startReusableNode is closed by endGroup(true) and each startGroup
                        // by endGroup(false); the two kinds must stay paired in this order.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-1504303917);
                        LocalKey paletteKey = ColorLocals.LOCAL_PALETTE;
                        long background = ((ColorPalette) composer.consume(paletteKey)).backgroundColor;
                        SpacingValue shape = RoundedShapes.ofRadius(9.0F);
                        Modifier3 boxModifier = Decoder.paddingAll(Decoder.background(BaseModifier.INSTANCE, background, shape), 9.0F);
                        ColumnMeasurePolicy boxPolicy = RememberFactory.columnMeasurePolicy(Arrangements.TOP, Alignment2.START, composer, 0);
                        int boxKeyHash = Long.hashCode(composer.compositeKeyHash);
                        ScopeMap boxLocalMap = composer.currentScopeMap();
                        Modifier3 boxMaterialized = Objects2.materialize(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                        NodeUpdater.set(setLocalMap, composer, boxLocalMap);
                        KeyHashHelper.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, boxMaterialized);
                        TextComposables.text(StringResources.get(R.string.no_items, composer), null, ((ColorPalette) composer.consume(paletteKey)).onBackgroundColor, 0L, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262138);
                        composer.endGroup(true);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
                composer.endGroup(true);
                composer.endGroup(false);
            }
            return unit;
        }
        // Kind 1 wraps this same state in a kind-0 instance and shows it inside the screen
        // scaffold.
        default: {
            NavigationState state = (NavigationState) p1;
            UiComposer composer = (UiComposer) p2;
            int flags = (Integer) p3;
            int initial = JPCImportMultipleShapesActivity.INITIAL_VALUE;
            state.getClass();

            ImportShapesContent3 content = new ImportShapesContent3(this.activity, this.stateHolder, this.scope, this.handler, (byte) 0);
            ScreenScaffold.show(state, null, null, null, null,
                    ComposableLambdas.create(-1984232361, content, composer), composer,
                    flags & 0xe | 0x180000);
            return unit;
        }
        }
    }
}
