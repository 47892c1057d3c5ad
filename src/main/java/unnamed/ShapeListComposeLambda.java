/*
 * Compose content lambda called with a scope, the Composer and the changed-flags int, returning
 * Unit. Kind 0 emits action buttons and picks one of three slot groups from the activity's view
 * model: selection mode, a shown shape, or neither. Each group keeps a remembered menu-open flag
 * that drives a menu. Any other kind emits a full-width column with one selectable row per sort
 * order, each holding a radio button and a label. Selecting a row runs a remembered callback built
 * from the activity and that option.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/ShapeListComposeLambda.java: kind 0 (the bar's actions:
// in selection mode Show on map and the selection menu, with a shown shape Show on map and its
// menu, else the list's menu), mended against the served runtime (TripleArgFunction -> Function3,
// LayoutModifiers -> the bar's RowScope, ComposerEmpty.EMPTY -> Composer.Companion.getEmpty(),
// shouldExecute's arguments swapped, nextSlot -> rememberedValue, endGroup(false) ->
// endReplaceableGroup, ComposeStates.stateOf -> mutableStateOf, MapUiUtils.ShadowedSurface(WithBorder)
// -> TextButton, Lists2.actionButton -> IconButton, MathUtils' slot contents -> ShapeListTexts,
// ComposableLambdas.composableLambda -> rememberComposableLambda, DEFAULT_ZERO -> DEFAULT_VALUE)
// and the other kind (the sort dialog's options: NodeSetters -> ComposeUiNode's setters,
// RememberFactory.rememberRowPolicy -> the options' column policy, ResultBuilder.columnPolicy -> an
// option's row policy, Decoder/ModifierFactory -> PaddingModifiers/SizeKt/Sizes,
// Distribution.selectable -> Clickables.selectable, ComposeNodeHelper.selectionIndicator ->
// RadioButton, ThemeLocal's Typography -> material3's, Sender.send -> Sender.text,
// BranchErrors.noMatch -> NoWhenBranchMatchedException, endGroup(true) -> endNode).

public final class ShapeListComposeLambda implements Function3 {

    /**
     * Picks the branch in invoke: 0 for the action buttons, any other value for the sort options.
     */
    public final byte kind;

    /**
     * Supplies the view model, the string resources and the callbacks' target. It is also a
     * remember key, so a new activity instance rebuilds the cached callbacks.
     */
    public final JPCShapeListActivity activity;

    public ShapeListComposeLambda(JPCShapeListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // Sentinel that rememberedValue returns for a slot never written; every remember block
        // below compares against it so its value is built only once.
        Object emptyMarker = Composer.Companion.getEmpty();
        JPCShapeListActivity jPCShapeListActivity = this.activity;
        if (this.kind != 0) {
            // Setters that ComposeUiNode applies to a layout node, read once and reused for the
            // outer column and for each option row.
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Object rowScope = obj;
            Composer composer = (Composer) obj2;
            int changed = (Integer) obj3;
            int defaultZero = JPCShapeListActivity.DEFAULT_VALUE;
            // Masks bits 0 and 4 of changed. Only the value 16 there (bit 4 set, bit 0 clear)
            // passes false and lets the composer skip to the group's end; 0 or 17 pass true and
            // run the body. Bit 0 alone goes in as the flags.
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                Modifier.Companion modifier = Modifier.Companion;
                // Outer column fills the width, with 16 of padding.
                Modifier outerModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(modifier, 1.0F), 16.0F);
                // Column policy stacks the option rows from the top, aligned to the start edge.
                MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                // Resolves any composed modifiers in the chain against this composer before the
                // node receives the chain.
                Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer, outerModifier);
                // Node protocol: start a reusable node, then create a fresh node on first
                // insertion or step onto the existing one, then push the updates. Without the
                // create-or-use step the updates would have no current node to apply to.
                composer.startReusableNode();
                boolean inserting = composer.getInserting();
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                if (inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                // Pushes measure policy, composition locals, key hash and modifier onto the node
                // that was just created or reused.
                ComposeNodeHelper.update(setMeasurePolicy, composer, outerPolicy);
                ComposeNodeHelper.update(setLocalMap, composer, localMap);
                ComposeNodeHelper.dispatchPair(keyHash, composer, setCompositeKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, outerMaterialized);
                // One replaceable group wraps the option loop, because the number of rows can
                // change between compositions; endReplaceableGroup after the loop closes it.
                composer.startReplaceableGroup(-1388821197);
                ShapeListViewModel viewModel = jPCShapeListActivity.getViewModel();
                // Options are Date and Name, then DistanceDeviceLocation only when lastLocation is
                // set, then DistanceMapCenter. With no location this gives three rows, and with
                // one it gives four, in that order.
                ArrayList options = new ArrayList(java.util.Arrays.asList(new SortOrder[]{SortOrder.Date, SortOrder.Name}));
                if (viewModel.lastLocation != null) {
                    options.add(SortOrder.DistanceDeviceLocation);
                }
                options.add(SortOrder.DistanceMapCenter);
                for (SortOrder entry : (ArrayList<SortOrder>) options) {
                    // Every row fills the width and is 56 tall.
                    Modifier rowModifier = Sizes.height(SizeKt.fillMaxWidth(modifier, 1.0F), 56.0F);
                    // Compared by identity with the view model's current sort order.
                    boolean isSelected = entry == jPCShapeListActivity.getViewModel().sortOrder.getValue();
                    // Uses | rather than || so both changed calls always run. Each call consumes a
                    // composer slot, and short-circuiting would shift the slots that later calls
                    // read.
                    boolean invalid = composer.changedInstance(jPCShapeListActivity) | composer.changed(entry.ordinal());
                    // The select callback is reused unless the activity instance or the option's
                    // ordinal changed, or the slot is new. A rebuilt callback captures the
                    // activity and this option.
                    Object onSelect = composer.rememberedValue();
                    if (invalid || onSelect == emptyMarker) {
                        onSelect = new CoroutineCallbackHelper(jPCShapeListActivity, entry, (byte) 1);
                        composer.updateRememberedValue(onSelect);
                    }
                    // selectable wraps the sized row with its selected state and the remembered
                    // callback, so a tap on the row runs onSelect.
                    Modifier itemModifier = PaddingModifiers.paddingSymmetric(Clickables.selectable(rowModifier, isSelected, (Function0) onSelect), 16.0F, 0.0F, 2);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    // Each row sets its radio button and label side by side from the start,
                    // centred vertically.
                    MeasurePolicy itemPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                    int itemKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap itemLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier itemMaterialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
                    // Opens this row's node with the same create-or-reuse steps as the outer
                    // column.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(setMeasurePolicy, composer, itemPolicy);
                    ComposeNodeHelper.update(setLocalMap, composer, itemLocalMap);
                    ComposeNodeHelper.dispatchPair(itemKeyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, itemMaterialized);
                    // onClick is null, so the radio button has no handler of its own; selection
                    // comes from the row's selectable modifier.
                    RadioButtonKt.RadioButton(entry == jPCShapeListActivity.getViewModel().sortOrder.getValue(), null, null, false, null, null, composer, 48, 60);
                    String label;
                    // Labels follow SortOrder's ordinal, so they depend on the enum's declaration
                    // order, and reordering its constants would change which string each row
                    // shows. Ordinals 4 and 5 share the length string, and any ordinal past 5
                    // throws NoWhenBranchMatchedException.
                    switch (entry.ordinal()) {
                        case 0:
                            label = jPCShapeListActivity.getString(R.string.date);
                            break;
                        case 1:
                            label = jPCShapeListActivity.getString(R.string.name);
                            break;
                        case 2:
                            label = jPCShapeListActivity.getString(R.string.distance);
                            break;
                        case 3:
                            label = jPCShapeListActivity.getString(R.string.distance_map_center);
                            break;
                        case 4:
                        case 5:
                            label = jPCShapeListActivity.getString(R.string.length);
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Reading the typography through consume ties the label to the theme's
                    // bodyLarge style.
                    TextStyle textStyle = composer.consume(TypographyKt.getLocalTypography()).getBodyLarge();
                    Sender.text(label, PaddingModifiers.padding(modifier, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, textStyle, composer, 48, 0, 131068);
                    // Closes the item node, then the group and the outer column node, in reverse
                    // order of opening.
                    composer.endNode();
                }
                composer.endReplaceableGroup();
                composer.endNode();
            } else {
                // A skipped composition keeps the column and rows emitted before.
                composer.skipToGroupEnd();
            }
            return unit;
        }
        Object scope = obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        int defaultZero = JPCShapeListActivity.DEFAULT_VALUE;
        // Same changed-flag test as the sort-options branch.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // The three states are exclusive, and each has its own group key. Switching state
            // replaces the whole group and its remembered slots, so one state's slots are never
            // read as another's.
            if (jPCShapeListActivity.getViewModel().selectionMode.getValue()) {
                composer.startReplaceableGroup(1477758186);
                // The menu-open flag starts false and lives as long as this group stays in place;
                // leaving selection mode discards it.
                Object stateSlot = composer.rememberedValue();
                if (stateSlot == emptyMarker) {
                    stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(stateSlot);
                }
                MutableState showMenu = (MutableState) stateSlot;
                // The show-on-map action is rebuilt only when the activity instance changes or the
                // slot is new.
                boolean activityChanged = composer.changedInstance(jPCShapeListActivity);
                Object fabAction = composer.rememberedValue();
                if (activityChanged || fabAction == emptyMarker) {
                    fabAction = new ShapeListActions(jPCShapeListActivity, (byte) 4);
                    composer.updateRememberedValue(fabAction);
                }
                // Enabled only with exactly one selected item and hasShapes true; two selected
                // items, for example, leave the button disabled.
                ButtonKt.TextButton((Function0) fabAction, null,
                        jPCShapeListActivity.getViewModel().selectedItems.size() == 1 && jPCShapeListActivity.getViewModel().hasShapes.getValue(),
                        null, null, null, null, null, null, ShapeListTexts.getShowOnMapLabel(), composer, 805306368, 506);
                // Opening the menu is remembered with no keys, because it captures only showMenu,
                // which is itself remembered in this group.
                Object openMenu = composer.rememberedValue();
                if (openMenu == emptyMarker) {
                    openMenu = new LambdaStateSetter(showMenu, (byte) 11);
                    composer.updateRememberedValue(openMenu);
                }
                IconButtonKt.IconButton((Function0) openMenu, null, false, null, null, ShapeListTexts.getMenuIcon(), composer, 196614, 30);
                // Reading the state during composition subscribes this scope, so writes to
                // showMenu recompose it and menuShown follows them.
                boolean menuShown = (Boolean) showMenu.getValue();
                Object closeMenu = composer.rememberedValue();
                if (closeMenu == emptyMarker) {
                    closeMenu = new LambdaStateSetter(showMenu, (byte) 12);
                    composer.updateRememberedValue(closeMenu);
                }
                // Passes menuShown and the remembered close setter to SwitchComposable.show. The
                // content is a remembered composable lambda of ShapeListContent kind 1, so it sees
                // the same showMenu state.
                SwitchComposable.show(menuShown, (Function0) closeMenu, null, null, null, null, 0L, 0.0F,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(986482829, true, new ShapeListContent(jPCShapeListActivity, showMenu, (byte) 1), composer, 54), composer, 48);
                composer.endReplaceableGroup();
            } else if (jPCShapeListActivity.getViewModel().currentShape.getValue() != null) {
                composer.startReplaceableGroup(1480899230);
                Object stateSlot = composer.rememberedValue();
                if (stateSlot == emptyMarker) {
                    stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(stateSlot);
                }
                MutableState showMenu = (MutableState) stateSlot;
                boolean activityChanged = composer.changedInstance(jPCShapeListActivity);
                Object fabAction = composer.rememberedValue();
                if (activityChanged || fabAction == emptyMarker) {
                    fabAction = new ShapeListActions(jPCShapeListActivity, (byte) 5);
                    composer.updateRememberedValue(fabAction);
                }
                ButtonKt.TextButton((Function0) fabAction, null, false, null, null, null, null, null, null, ShapeListTexts.getShowOnMapLabel(), composer, 805306368, 510);
                Object openMenu = composer.rememberedValue();
                if (openMenu == emptyMarker) {
                    openMenu = new LambdaStateSetter(showMenu, (byte) 13);
                    composer.updateRememberedValue(openMenu);
                }
                IconButtonKt.IconButton((Function0) openMenu, null, false, null, null, ShapeListTexts.getMenuIcon(), composer, 196614, 30);
                boolean menuShown = (Boolean) showMenu.getValue();
                Object closeMenu = composer.rememberedValue();
                if (closeMenu == emptyMarker) {
                    closeMenu = new LambdaStateSetter(showMenu, (byte) 14);
                    composer.updateRememberedValue(closeMenu);
                }
                SwitchComposable.show(menuShown, (Function0) closeMenu, null, null, null, null, 0L, 0.0F,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-558482058, true, new ShapeListContent(jPCShapeListActivity, showMenu, (byte) 2), composer, 54), composer, 48);
                composer.endReplaceableGroup();
            } else {
                // The fallback has only the menu icon and its menu, with no show-on-map button, so
                // no activity-keyed callback is remembered here.
                composer.startReplaceableGroup(1482406853);
                Object stateSlot = composer.rememberedValue();
                if (stateSlot == emptyMarker) {
                    stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(stateSlot);
                }
                MutableState showMenu = (MutableState) stateSlot;
                Object openMenu = composer.rememberedValue();
                if (openMenu == emptyMarker) {
                    openMenu = new LambdaStateSetter(showMenu, (byte) 15);
                    composer.updateRememberedValue(openMenu);
                }
                IconButtonKt.IconButton((Function0) openMenu, null, false, null, null, ShapeListTexts.getMenuIcon(), composer, 196614, 30);
                boolean menuShown = (Boolean) showMenu.getValue();
                Object closeMenu = composer.rememberedValue();
                if (closeMenu == emptyMarker) {
                    closeMenu = new LambdaStateSetter(showMenu, (byte) 16);
                    composer.updateRememberedValue(closeMenu);
                }
                SwitchComposable.show(menuShown, (Function0) closeMenu, null, null, null, null, 0L, 0.0F,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-1139166442, true, new ShapeListContent(jPCShapeListActivity, showMenu, (byte) 0), composer, 54), composer, 48);
                composer.endReplaceableGroup();
            }
        } else {
            // A skipped composition leaves the buttons and menu emitted before as they were.
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
