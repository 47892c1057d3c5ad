/*
 * Composable and gesture callback with three behaviours chosen by $kind, which each constructor
 * fixes: 0 draws the cached-data summary row, 1 draws a setting switch, and any other value
 * handles a drag of a text selection handle. The five fields hold each kind's captured objects
 * under shared names, and invoke casts them back for the chosen kind. Kinds 0 and 1 take a
 * Composer and changed flags; the drag kind takes a pointer change and a drag offset and updates
 * the selection range.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import java.text.DecimalFormat;

public final class CachedTilesLambda implements Function2 {
    public final byte $kind;
    public final Object $stats;
    public final Object $context;
    public final Object $activity;
    public final Object $state;
    public final boolean $flag;

    public CachedTilesLambda(SettingKind settingKind, boolean flag, FlowEmitter coroutineScope, Mode2 colorMode, Shape shape, int i) {
        $kind = 1;
        $stats = settingKind;
        $flag = flag;
        $context = coroutineScope;
        $activity = colorMode;
        $state = shape;
    }

    public CachedTilesLambda(LabeledIcon labeledIcon, Context context, ManageCachedDataActivity manageCachedDataActivity, boolean flag, MutableState elevation) {
        $kind = 0;
        $stats = labeledIcon;
        $context = context;
        $activity = manageCachedDataActivity;
        $flag = flag;
        $state = elevation;
    }

    /**
     * Kind 2: $stats accumulates the drag, $state holds the base position the drag is added to,
     * and $flag is true when the start handle is dragged.
     */
    public CachedTilesLambda(LongValue mutableLong, Channel geometricCalc, PointerHolder addShape, LongValue mutablePair, boolean flag) {
        $kind = 2;
        $stats = mutableLong;
        $context = geometricCalc;
        $activity = addShape;
        $state = mutablePair;
        $flag = flag;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte b = $kind;
        Unit unit = Unit.INSTANCE;
        Object fourth = $state;
        Object third = $activity;
        Object second = $context;
        Object dimensionService = $stats;
        switch (b) {
            case 0:
                {
                    LabeledIcon labeledIcon = (LabeledIcon) dimensionService;
                    Context context = (Context) second;
                    ManageCachedDataActivity manageCachedDataActivity = (ManageCachedDataActivity) third;
                    MutableState mutableState = (MutableState) fourth;
                    Composer composer = (Composer) arg1;
                    int intValue = (Integer) arg2;
                    int stable = ManageCachedDataActivity.$stable;
                    // The row is composed unless bits 0–1 of the flags equal 2 and the composer
                    // allows skipping; otherwise the group is skipped below.
                    if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                        Modifier3 fillWidth = SizeModifier.fillWidth(BaseModifier.INSTANCE, 1.0F);
                        LocalKey colorsKey = LocalColors.CURRENT;
                        // Background comes before padding, so the row color also covers the
                        // 16-unit inset.
                        Modifier3 padded = LayoutHelper.padding(
                                LayoutHelper.background(fillWidth, ((ThemeColors) composer.readLocal(colorsKey)).rowBackground, RectangleShapes.DEFAULT),
                                16.0F, 0.0F, 0.0F, 0.0F, 14);
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        LayoutPolicy layoutPolicy = RowLayout.measurePolicy(new SpacedArrangement(16.0F, true, new AlignmentLambda((byte) 9)), centerVertically, composer, 54);
                        // Long.hashCode folds the 64-bit key hash into an int by XOR-ing its upper
                        // and lower halves.
                        int hashCode = Long.hashCode(composer.keyHash);
                        LocalMap localMap = composer.localMap();
                        Modifier3 materialized = ModifierMaterializer.materialize(composer, padded);
                        UiNode.COMPANION.getClass();
                        composer.startNode();
                        // The node is created only while inserting; recomposition reuses the
                        // existing one.
                        if (composer.inserting) {
                            composer.createNode(NodeConstructor.CREATE);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(SharedLambdas.setMeasurePolicy, composer, layoutPolicy);
                        NodeUpdater.set(SharedLambdas.setLocals, composer, localMap);
                        Integer keyHash = hashCode;
                        NodeUpdater.set(SharedLambdas.setKeyHash, composer, keyHash);
                        NodeUpdater.markUpdated(composer);
                        NodeUpdater.set(SharedLambdas.setModifier, composer, materialized);
                        long textColor = ((ThemeColors) composer.readLocal(colorsKey)).rowContent;
                        DecimalFormat decimalFormat = FormatUtils.DECIMAL_FORMAT;
                        long longValue = ((Number) labeledIcon.size).longValue();
                        // The byte count is written into a fresh DistanceValue, which then renders
                        // the text for this context in NORMAL units.
                        DistanceValue distanceValue = new DistanceValue(null, null);
                        FormatUtils.formatBytes(longValue, distanceValue);
                        String formatted = distanceValue.format(context, DistanceUnit.NORMAL);
                        LocalKey typographyKey = LocalTypography.CURRENT;
                        TextRenderer.text(formatted, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.readLocal(typographyKey)).bodyStyle, composer, 0, 0, 131066);
                        TextRenderer.text("(" + labeledIcon.tileCount + " Tiles)", null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.readLocal(typographyKey)).captionStyle, composer, 0, 0, 131066);
                        // A weight of 1 with fill absorbs the spare width, so the button sits at
                        // the row's end.
                        SpacerLayout.place(composer, new WeightModifier(1.0F, true));
                        // The click callback is created once and remembered in the slot table
                        Object slot = composer.nextSlot();
                        if (slot == SlotMarkers.EMPTY) {
                            // Created on the first composition only; later passes reuse it,
                            // keeping the mutableState captured then.
                            slot = new StateLambda(mutableState, (byte) 21);
                            composer.updateSlot(slot);
                        }
                        Action onClick = (Action) slot;
                        manageCachedDataActivity.actionButton(this.$flag, textColor, onClick, composer, 384, 0);
                        // Ends the node begun by startNode, balancing it on the composing path.
                        composer.endNode(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    SettingKind settingKind = (SettingKind) dimensionService;
                    FlowEmitter coroutineScope = (FlowEmitter) second;
                    Mode2 colorMode = (Mode2) third;
                    Shape shape = (Shape) fourth;
                    Composer composer2 = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    // The flags passed on come from Indexer.changedFlags with a fixed input; arg2
                    // is only cast to Integer, not read.
                    int i = Indexer.changedFlags(114822145);
                    settingKind.drawSwitch(this.$flag, coroutineScope, colorMode, shape, composer2, i);
                    return unit;
                }
            default:
                {
                    LongValue mutableLong = (LongValue) dimensionService;
                    Channel geometricCalc = (Channel) second;
                    PointerHolder addShape = (PointerHolder) third;
                    LongValue mutablePair = (LongValue) fourth;
                    PointerInputChange change = (PointerInputChange) arg1;
                    Offset drag = (Offset) arg2;
                    // Drags add up across calls: each offset is added to the running total in
                    // mutableLong, so the handle follows the pointer from where the drag began.
                    mutableLong.element = Offset.plus(mutableLong.element, drag.packed);
                    MultipleParagraphLayoutCache layoutCache = geometricCalc.layoutCache;
                    PointerSource source = geometricCalc.selection;
                    TextLayoutInfo layoutInfo = layoutCache.helper.currentLayout();
                    // Without a current text layout the total still grows, but neither the handle
                    // nor the selection changes.
                    if (layoutInfo != null) {
                        LineLayout layout = layoutInfo.layout;
                        // The handle moves to the base position in mutablePair plus the total
                        // drag.
                        geometricCalc.updateHandle(addShape, Offset.plus(mutablePair.element, mutableLong.element));
                        boolean startHandle = this.$flag;
                        int start;
                        int end;
                        // The range packs the start offset in its upper 32 bits and the end in its
                        // lower 32; only the dragged side is replaced by the character offset
                        // under the pointer. Example: range 3..10 with the start handle dragged to
                        // offset 5 gives start 5, end 10.
                        if (startHandle) {
                            start = layout.offsetFor(geometricCalc.dragPosition());
                            long range = source.currentRange().range;
                            int stable = ColorValue.$stable;
                            end = (int) (range & 0xffffffffL);
                        } else {
                            long range = source.currentRange().range;
                            int stable = ColorValue.$stable;
                            start = (int) (range >> 32);
                            end = layout.offsetFor(geometricCalc.dragPosition());
                        }
                        long previous = source.currentRange().range;
                        long adjusted = geometricCalc.adjustRange(source.currentRange(), start, end, startHandle, SharedLambdas.selectionAdjustment, false, false, new IndexLambda(9));
                        // The adjusted range is applied unless it would collapse a selection that
                        // was not collapsed before, so a drag cannot turn an existing selection
                        // into an empty one.
                        if (ColorValue.isCollapsed(previous) || !ColorValue.isCollapsed(adjusted)) {
                            source.applyRange(adjusted);
                        }
                    }
                    return unit;
                }
        }
    }
}
