package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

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
// ComposableLambdas.composableLambda -> rememberComposableLambda, DEFAULT_ZERO -> DEFAULT_VALUE).
// The other kind (the sort dialog's options) stays in the pending file.

/**
 * kind 0 builds the action bar for the shape list; any other kind builds the sort-order picker.
 */
public final class ShapeListComposeLambda implements Function3 {

    public final byte kind;

    public final JPCShapeListActivity activity;

    public ShapeListComposeLambda(JPCShapeListActivity jPCShapeListActivity, byte b) {
        this.kind = b;
        this.activity = jPCShapeListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        if (this.kind != 0) {
            // The sort-order picker waits in the pending file.
            return unit;
        }
        Object emptyMarker = Composer.Companion.getEmpty();
        JPCShapeListActivity jPCShapeListActivity = this.activity;
        Object scope = obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        int defaultZero = JPCShapeListActivity.DEFAULT_VALUE;
        // Bit 0 of changed tells whether to force a run; when (changed & 0x11) == 16 the
        // inputs are unchanged and the body is skipped.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Three exclusive branches: selection mode, a current shape, or neither; each
            // has its own group key so their remembered slots never mix.
            if ((Boolean) jPCShapeListActivity.getViewModel().selectionMode.getValue()) {
                composer.startReplaceableGroup(1477758186);
                Object stateSlot = composer.rememberedValue();
                // Slots are read in a fixed order on every pass, so adding or reordering
                // nextSlot() calls breaks the remembered state.
                if (stateSlot == emptyMarker) {
                    stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(stateSlot);
                }
                MutableState showMenu = (MutableState) stateSlot;
                boolean activityChanged = composer.changedInstance(jPCShapeListActivity);
                Object fabAction = composer.rememberedValue();
                // The action is recreated when the activity instance changes, so it never
                // captures an old activity.
                if (activityChanged || fabAction == emptyMarker) {
                    fabAction = new ShapeListActions(jPCShapeListActivity, (byte) 4);
                    composer.updateRememberedValue(fabAction);
                }
                // The button is enabled only when exactly one item is selected and shapes
                // exist.
                ButtonKt.TextButton((Function0) fabAction, null,
                        jPCShapeListActivity.getViewModel().selectedItems.size() == 1 && (Boolean) jPCShapeListActivity.getViewModel().hasShapes.getValue(),
                        null, null, null, null, null, null, ShapeListTexts.getShowOnMapLabel(), composer, 805306368, 506);
                Object openMenu = composer.rememberedValue();
                // The menu setters capture only showMenu, so they are created once and
                // never refreshed.
                if (openMenu == emptyMarker) {
                    openMenu = new LambdaStateSetter(showMenu, (byte) 11);
                    composer.updateRememberedValue(openMenu);
                }
                IconButtonKt.IconButton((Function0) openMenu, null, false, null, null, ShapeListTexts.getMenuIcon(), composer, 196614, 30);
                boolean menuShown = (Boolean) showMenu.getValue();
                Object closeMenu = composer.rememberedValue();
                if (closeMenu == emptyMarker) {
                    closeMenu = new LambdaStateSetter(showMenu, (byte) 12);
                    composer.updateRememberedValue(closeMenu);
                }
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
                // With no selection and no current shape there is no main button, only the
                // menu.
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
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
