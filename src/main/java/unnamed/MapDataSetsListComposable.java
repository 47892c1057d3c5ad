/*
 * Composable body called with the scaffold padding, the Composer and the change flags. In mode 0
 * it emits a full-size, padded column node and fills it from the activity's view model: while
 * loadedItems is empty it calls ColorMatrices.show with the isLoading flag, otherwise it calls
 * DataSetList with the items and two remembered callbacks. When errorMessage holds a value it then
 * adds the activity's Content. Any other mode returns Unit without composing anything.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/MapDataSetsListComposable.java: mode 0 (the screen's body
// under the scaffold), mended against the served Compose runtime. The other mode (the bar's actions
// in selection mode) stays in the pending file.

public final class MapDataSetsListComposable implements Function3 {

    // 0 composes the screen content, any other value the actions of the top bar
    public final byte mode;

    /**
     * Source of the view model, the list composable and the error content.
     */
    public final MapDataSetsListActivity activity;

    public MapDataSetsListComposable(MapDataSetsListActivity activity, byte mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        // Unit is the result in every mode, as Function3 requires a return value.
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        switch (mode) {
            case 0: {
                PaddingValues padding = (PaddingValues) paddingArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Bits 1 and 2 of changed describe the padding argument; when the caller left both
                // clear, the composer is asked, and 4 records a change, 2 no change.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(padding) ? 4 : 2;
                }

                // The mask is 0x13 = 16 + 2 + 1, so the test is false only for an unchanged
                // padding with bit 16 set and bit 0 clear; shouldExecute then decides whether the
                // whole body can be skipped.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Fill all available space at fraction 1.0, then inset by the scaffold
                    // padding.
                    Modifier contentModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), padding);
                    // Children stack from the top and align to the start edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // Read before the node starts so the new node receives the key hash of this
                    // position.
                    int currentCompositeKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
                    // A new UI node is created during the first composition (inserting); on
                    // recomposition the existing node is reused in place.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }

                    // Node properties must be set after the node is created or reused and before
                    // any child is composed; endNode further down closes this node.
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer keyHash = currentCompositeKeyHash;
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                    ComposeNodeHelper.updateKeyHash(composer);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);

                    MapDataSetsListActivity activity = this.activity;
                    // The same snapshot list drives both the empty check and the list content, so
                    // reading it here subscribes this scope to its changes.
                    SnapshotStateList dataSets = activity.getViewModel().loadedItems;
                    if (dataSets.isEmpty()) {
                        // Distinct group keys keep the two branches in separate slots, so state
                        // remembered in one branch is never handed to the other.
                        composer.startReplaceGroup(472019891);
                        ColorMatrices.show((Boolean) activity.getViewModel().isLoading.getValue(), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(472121943);
                        // Each callback is rebuilt only on first composition or when the activity
                        // instance changes; the two rememberedValue calls read consecutive slots,
                        // so their order must not change.
                        boolean invalid = composer.changedInstance(activity);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == empty) {
                            // The mode 0 wrapper becomes DataSetList's first callback, and the
                            // mode 1 wrapper below becomes its second.
                            remembered = new MapDataSetsActionWrapper(activity, (byte) 0);
                            composer.updateRememberedValue(remembered);
                        }

                        Function1 onItemAction = (Function1) remembered;
                        boolean invalid2 = composer.changedInstance(activity);
                        Object remembered2 = composer.rememberedValue();
                        if (invalid2 || remembered2 == empty) {
                            remembered2 = new MapDataSetsActionWrapper(activity, (byte) 1);
                            composer.updateRememberedValue(remembered2);
                        }

                        activity.DataSetList(dataSets, onItemAction, (Function1) remembered2, composer, 0);
                        composer.endReplaceGroup();
                    }

                    // Either branch opens exactly one group, which the shared endReplaceGroup
                    // below closes; the empty group 467045724 keeps the slot layout balanced when
                    // no error is shown.
                    if (activity.getViewModel().errorMessage.getValue() != null) {
                        composer.startReplaceGroup(472622345);
                        activity.Content(0, composer);
                    } else {
                        composer.startReplaceGroup(467045724);
                    }

                    composer.endReplaceGroup();
                    // Closes the column node that startReusableNode opened.
                    composer.endNode();
                } else {
                    // Keeps the content composed earlier when nothing relevant changed.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Modes other than 0 emit nothing in this class.
            default:
                return unit;
        }
    }
}
