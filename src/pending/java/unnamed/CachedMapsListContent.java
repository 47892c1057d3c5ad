/*
 * Implements a three-argument composable callback whose output depends on contentId, which is
 * fixed by the constructor that ran: (ProgressData, activity) gives 0 and (activity, ProgressData)
 * gives 1. Id 0 emits the activity's map item when progressData is non-null, then a spacer. Any
 * other id builds a full-width column holding a header and a box with a button and a switch, then
 * a row with the progress description and, when the view model reports progress, a bar and a
 * caption. The button setter, the switch and its content lambda all share one remembered boolean
 * state. Groups, nodes and slots must be opened and read in the same order on each recomposition,
 * because the composer matches them by position.
 */
package unnamed;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.northamerica.free.R;

/**
 * contentId 0 draws the map item column; 1 draws the current-task box with progress. The
 * constructor argument order picks the id.
 */
public final class CachedMapsListContent implements ComposeFunction3 {
    /**
     * Selects the switch arm in invoke; the constructors only ever set 0 or 1, and any value other
     * than 0 takes the default arm.
     */
    public final byte contentId;
    /**
     * Handed to showMapItem in arm 0, and to describe and ContentLambda in the default arm.
     */
    public final ProgressData progressData;
    /**
     * Supplies showMapItem, the view model whose progress value drives the bar and caption, and
     * the context passed to describe and ContentLambda.
     */
    public final JPCCachedMapsListActivity activity;

    /**
     * Id 0 constructor; the parameter order alone tells it apart from the id 1 constructor, so
     * swapping the arguments at a call site silently selects the other layout.
     */
    public CachedMapsListContent(ProgressData progressData, JPCCachedMapsListActivity jPCCachedMapsListActivity) {
        this.contentId = (byte) 0;
        this.progressData = progressData;
        this.activity = jPCCachedMapsListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        byte b = this.contentId;
        ProgressData progressData = this.progressData;
        JPCCachedMapsListActivity jPCCachedMapsListActivity = this.activity;
        switch (b) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                ((Integer) obj3).getClass();
                int i2 = JPCCachedMapsListActivity.$stable;
                columnScope.getClass();
                // Both arms start groups with distinct keys so the composer can tell the null and
                // non-null layouts apart across recompositions.
                if (progressData == null) {
                    composer.startGroup(2041293219);
                } else {
                    composer.startGroup(2041293220);
                    // Passes 0 as the flags, so showMapItem receives no change information from
                    // this caller.
                    jPCCachedMapsListActivity.showMapItem(progressData, composer, 0);
                }
                // A single endGroup after the if closes whichever of the two groups was started,
                // so either path leaves the group stack balanced.
                composer.endGroup(false);
                // A 32dp spacer always follows, even with no progress data.
                SpacerComposable.Spacer(composer, SizeModifier.size(companion, 32.0f));
                return unit;
            default:
                BoxScope boxScope = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                // The changed bitmask supplied by the caller, tested below to decide whether this
                // arm runs or skips.
                int intValue2 = ((Integer) obj3).intValue();
                int i3 = JPCCachedMapsListActivity.$stable;
                boxScope.getClass();
                // Bit 1 forces execution; otherwise it skips when the changed bits (masked with
                // 17) equal 16, which means nothing to redraw.
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The theme content color is read once and reused for the header, the button
                    // content, the description and both caption forms.
                    long j = ((ThemeColors) composer2.consume(LocalColors.KEY)).contentColor;
                    Modifier padding = LayoutHelper.padding(SizeModifier.fraction(companion, 1.0f), 8.0f, 0.0f, 8.0f, 0.0f, 10);
                    // Outer column policy, arranged from START with centered alignment; this is
                    // the first of three nested nodes: column, box and row.
                    ColumnMeasurePolicy measurePolicy = ColumnLayoutPolicy.measurePolicy(Arrangements.START, AlignmentOptions.CENTER_ARRANGEMENT, composer2, 48);
                    // The key hash, locals and materialized modifier are read before startNode so
                    // they can be applied to the node just opened.
                    int currentCompositeKeyHash = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer2.currentCompositionLocalMap();
                    Modifier materialize = ModifierMaterializer.materialize(composer2, padding);
                    // Every node below repeats this sequence: read the key hash and locals,
                    // materialize the modifier, startNode, create or reuse, then set the policy,
                    // the locals, the key hash and the modifier.
                    composer2.startNode();
                    // A new node is created while inserting; on recomposition the existing node is
                    // reused.
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNode.CONSTRUCTOR_REF);
                    } else {
                        composer2.useNode();
                    }
                    // These setters write to the node that was just created or reused, so they
                    // must come after the createNode/useNode branch.
                    Factory.set(ComposeNodeKey.SetMeasurePolicy, composer2, measurePolicy);
                    Factory.set(ComposeNodeKey.SetDensity, composer2, currentCompositionLocalMap);
                    Factory.set(ComposeNodeKey.SetCompositeKeyHash, composer2, Integer.valueOf(currentCompositeKeyHash));
                    // The key hash is applied before the modifier is set; the node stays open for
                    // the header and the box below.
                    Factory.applyKeyHash(composer2);
                    Factory.set(ComposeNodeKey.SetModifier, composer2, materialize);
                    // Header text comes from the current_task string resource, drawn in the theme
                    // headerStyle and the content color j.
                    TextKt.Text(MimeTypes.stringResource(R.string.current_task, composer2), new TextSpanStyle(1.0f, true), j, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer2.consume(TextStyles.KEY)).headerStyle, composer2, 0, 0, 131064);
                    // Remembered toggle state starts false and persists across recompositions
                    // through the slot table.
                    Object nextSlot = composer2.nextSlot();
                    // The EMPTY sentinel marks a slot that has not been filled yet, which is how
                    // first composition is told apart from later passes.
                    Object obj4 = EmptyKeyHolder.EMPTY;
                    if (nextSlot == obj4) {
                        nextSlot = MimeTypes.createLiveValue(Boolean.FALSE);
                        composer2.updateValue(nextSlot);
                    }
                    // This one state object is shared by both setters and by the switch's content
                    // lambda, so a change from any of them recomposes this arm.
                    MutableState mutableState = (MutableState) nextSlot;
                    // Centered box policy for the node that holds the button and the switch.
                    CenterContent rememberBoxMeasurePolicy = BoxAlignment.rememberBoxMeasurePolicy(AlignmentOptions.CENTER, false);
                    int currentCompositeKeyHash2 = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap2 = composer2.currentCompositionLocalMap();
                    Modifier materialize2 = ModifierMaterializer.materialize(composer2, companion);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNode.CONSTRUCTOR_REF);
                    } else {
                        composer2.useNode();
                    }
                    Factory.set(ComposeNodeKey.SetMeasurePolicy, composer2, rememberBoxMeasurePolicy);
                    Factory.set(ComposeNodeKey.SetDensity, composer2, currentCompositionLocalMap2);
                    // Here the key hash goes through NodeUpdates.setCompositeKeyHash, whereas the
                    // outer column used Factory.set followed by applyKeyHash.
                    NodeUpdates.setCompositeKeyHash(currentCompositeKeyHash2, composer2, ComposeNodeKey.SetCompositeKeyHash, composer2);
                    Factory.set(ComposeNodeKey.SetModifier, composer2, materialize2);
                    Object nextSlot2 = composer2.nextSlot();
                    // The setter lambdas are cached once per slot so the button and switch get
                    // stable callbacks.
                    if (nextSlot2 == obj4) {
                        // The tag 6 and tag 7 setters sit in two consecutive slots in a fixed
                        // order; reordering them would hand each call site the other's cached
                        // object.
                        nextSlot2 = new LambdaStateSetter(mutableState, (byte) 6);
                        composer2.updateValue(nextSlot2);
                    }
                    // The button content is a composable lambda with its own key, wrapping
                    // TimerLambda with the content color j.
                    ButtonComposable.Button((ComposeLambda1) nextSlot2, null, false, null, null, ComposableLambdaFactory.composableLambda(1069098304, new TimerLambda(j, (byte) 1), composer2), composer2, 1572870, 62);
                    // Read fresh on each pass, so the switch always shows the current value of the
                    // shared state.
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    Object nextSlot3 = composer2.nextSlot();
                    if (nextSlot3 == obj4) {
                        nextSlot3 = new LambdaStateSetter(mutableState, (byte) 7);
                        composer2.updateValue(nextSlot3);
                    }
                    // The switch content lambda receives the activity, progressData and the same
                    // mutableState the setters change.
                    SwitchComposable.Switch(booleanValue, (ComposeLambda1) nextSlot3, null, null, null, null, 0L, 0.0f, ComposableLambdaFactory.composableLambda(2128163335, new ContentLambda(jPCCachedMapsListActivity, progressData, mutableState, (byte) 1), composer2), composer2, 48);
                    // Two group ends close the box and the column opened above; the order must
                    // mirror the starts.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                    // Full-width row with padding 16 on all sides, holding the description and,
                    // when available, the progress block.
                    Modifier padding2 = LayoutHelper.paddingAll(SizeModifier.fraction(companion, 1.0f), 16.0f);
                    RowMeasurePolicy measure = RowLayoutPolicy.measure(Arrangements.TOP, AlignmentOptions.HORIZONTAL_START, composer2, 48);
                    int currentCompositeKeyHash3 = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap3 = composer2.currentCompositionLocalMap();
                    Modifier materialize3 = ModifierMaterializer.materialize(composer2, padding2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNode.CONSTRUCTOR_REF);
                    } else {
                        composer2.useNode();
                    }
                    Factory.set(ComposeNodeKey.SetMeasurePolicy, composer2, measure);
                    Factory.set(ComposeNodeKey.SetDensity, composer2, currentCompositionLocalMap3);
                    NodeUpdates.setCompositeKeyHash(currentCompositeKeyHash3, composer2, ComposeNodeKey.SetCompositeKeyHash, composer2);
                    Factory.set(ComposeNodeKey.SetModifier, composer2, materialize3);
                    // The default branch dereferences progressData with no null check, so it must
                    // be built with non-null data.
                    TextKt.Text(progressData.describe(jPCCachedMapsListActivity), null, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer2.consume(TextStyles.KEY)).bodyStyle, composer2, 0, 0, 131066);
                    // The view model's current progress; when it is null, no bar and no caption
                    // are drawn, and only an empty keyed group is emitted.
                    ProgressInfo progressInfo = (ProgressInfo) jPCCachedMapsListActivity.getViewModel().progress.getValue();
                    Number valueOf;
                    if (progressInfo == null) {
                        valueOf = null;
                    } else {
                        // Fraction of work done, e.g. current 25 of total 100 gives 0.25; a total
                        // of 0 yields NaN or infinity.
                        valueOf = Float.valueOf((float) progressInfo.current / progressInfo.total);
                    }
                    // The empty group keyed 1969329941 still occupies a slot position, so
                    // switching between no progress and some progress is seen as a structural
                    // change.
                    if (valueOf == null) {
                        composer2.startGroup(1969329941);
                        composer2.endGroup(false);
                    } else {
                        composer2.startGroup(1969329942);
                        float floatValue = valueOf.floatValue();
                        // Full-width column for the bar, padded with the values 0, 8, 0, 8.
                        Modifier padding3 = LayoutHelper.padding(SizeModifier.fraction(companion, 1.0f), 0.0f, 8.0f, 0.0f, 8.0f, 5);
                        ColumnMeasurePolicy measurePolicy2 = ColumnLayoutPolicy.measurePolicy(Arrangements.START, AlignmentOptions.TOP, composer2, 0);
                        int currentCompositeKeyHash4 = Long.hashCode(composer2.compoundKeyHash);
                        CompositionLocalMap currentCompositionLocalMap4 = composer2.currentCompositionLocalMap();
                        Modifier materialize4 = ModifierMaterializer.materialize(composer2, padding3);
                        composer2.startNode();
                        if (composer2.inserting) {
                            composer2.createNode(LayoutNode.CONSTRUCTOR_REF);
                        } else {
                            composer2.useNode();
                        }
                        Factory.set(ComposeNodeKey.SetMeasurePolicy, composer2, measurePolicy2);
                        Factory.set(ComposeNodeKey.SetDensity, composer2, currentCompositionLocalMap4);
                        NodeUpdates.setCompositeKeyHash(currentCompositeKeyHash4, composer2, ComposeNodeKey.SetCompositeKeyHash, composer2);
                        Factory.set(ComposeNodeKey.SetModifier, composer2, materialize4);
                        // The progress lambda is rebuilt only when the fraction changes, so a
                        // stale value is never drawn.
                        boolean changed = composer2.changed(floatValue);
                        Object nextSlot4 = composer2.nextSlot();
                        if (changed || nextSlot4 == obj4) {
                            // ProgressFormatter holds the fraction with tag 1; for example, 0.25
                            // is cached until composer.changed reports a different float.
                            nextSlot4 = new ProgressFormatter(floatValue, (byte) 1);
                            composer2.updateValue(nextSlot4);
                        }
                        // The bar fills the width and takes its progress and track colors from the
                        // theme, read through LocalColors.
                        ProgressBarComposable.ProgressBar((ComposeLambda1) nextSlot4, SizeModifier.fraction(companion, 1.0f), ((ThemeColors) composer2.consume(LocalColors.KEY)).progressColor, ((ThemeColors) composer2.consume(LocalColors.KEY)).trackColor, 0, 0.0f, null, composer2, 48, 112);
                        // Closes the column node opened for the bar, before the caption row is
                        // handled.
                        composer2.endGroup(true);
                        // Progress is read a second time for the caption; the caption row is drawn
                        // only when this read is non-null.
                        ProgressInfo progressInfo2 = (ProgressInfo) jPCCachedMapsListActivity.getViewModel().progress.getValue();
                        if (progressInfo2 == null) {
                            composer2.startGroup(1477819853);
                            composer2.endGroup(false);
                        } else {
                            composer2.startGroup(1477819854);
                            Modifier fraction = SizeModifier.fraction(companion, 1.0f);
                            RowMeasurePolicy measure2 = RowLayoutPolicy.measure(Arrangements.TOP, AlignmentOptions.HORIZONTAL_START, composer2, 48);
                            int currentCompositeKeyHash5 = Long.hashCode(composer2.compoundKeyHash);
                            CompositionLocalMap currentCompositionLocalMap5 = composer2.currentCompositionLocalMap();
                            Modifier materialize5 = ModifierMaterializer.materialize(composer2, fraction);
                            composer2.startNode();
                            if (composer2.inserting) {
                                composer2.createNode(LayoutNode.CONSTRUCTOR_REF);
                            } else {
                                composer2.useNode();
                            }
                            Factory.set(ComposeNodeKey.SetMeasurePolicy, composer2, measure2);
                            Factory.set(ComposeNodeKey.SetDensity, composer2, currentCompositionLocalMap5);
                            NodeUpdates.setCompositeKeyHash(currentCompositeKeyHash5, composer2, ComposeNodeKey.SetCompositeKeyHash, composer2);
                            Factory.set(ComposeNodeKey.SetModifier, composer2, materialize5);
                            // A message is shown when present; otherwise it falls back to a count
                            // like "25 / 100".
                            CharSequence charSequence = progressInfo2.message;
                            if (charSequence != null) {
                                composer2.startGroup(84651451);
                                TextKt.Text(charSequence.toString(), null, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer2.consume(TextStyles.KEY)).captionStyle, composer2, 0, 0, 131066);
                                composer2.endGroup(false);
                            } else {
                                composer2.startGroup(84772568);
                                TextKt.Text(progressInfo2.current + " / " + progressInfo2.total, null, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer2.consume(TextStyles.KEY)).captionStyle, composer2, 0, 0, 131066);
                                composer2.endGroup(false);
                            }
                            // Closes the row node, then the group keyed 1477819854.
                            composer2.endGroup(true);
                            composer2.endGroup(false);
                        }
                        // Closes the group keyed 1969329942 that was opened when the fraction
                        // existed.
                        composer2.endGroup(false);
                    }
                    // Closes the row node that holds the description and the progress block.
                    composer2.endGroup(true);
                } else {
                    // Skipping keeps the previous output when nothing changed.
                    composer2.skipCurrentGroup();
                }
                // Both arms return Unit.INSTANCE whether they ran or skipped.
                return unit;
        }
    }

    /**
     * Id 1 constructor, with the activity first; it is the one whose layout reaches
     * progressData.describe.
     */
    public CachedMapsListContent(JPCCachedMapsListActivity jPCCachedMapsListActivity, ProgressData progressData) {
        this.contentId = (byte) 1;
        this.activity = jPCCachedMapsListActivity;
        this.progressData = progressData;
    }
}
