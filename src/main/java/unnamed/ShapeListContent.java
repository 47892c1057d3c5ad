/*
 * Renders the items of three dropdown menus inside a Compose column. Mode 0 shows sort and import,
 * plus new folder only while no folder is opened; mode 1 shows the selection actions; any other
 * mode shows share, rename and delete. Each item pairs a label from ShapeListTexts with a
 * ShapeListAction2 built from the activity, the shared state and an action code. That action is
 * remembered in the composer's slots, so recomposition reuses it. The view model decides which
 * conditional items appear, and replace groups keep the slot layout consistent as those items come
 * and go.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Mended against the served runtime: TripleArgFunction -> Function3, DropdownState -> the menu's
// MutableState, Weights -> the menu's ColumnScope, UiComposer -> Composer (shouldExecute's arguments
// swapped, endReplaceGroup(false) -> endReplaceGroup(), Composer.Companion.getEmpty() -> Composer.Companion.getEmpty()),
// ShapeListMenuAction -> ShapeListAction2 (the menu entries' actions), SwitchComposable.render ->
// DropdownMenuItem, MathUtils' labels -> ShapeListTexts; the view model's selection -> selectedItems,
// selectedGroup -> shapeSelection (the opened folder), showExtraAction -> canDelete (no folder selected).

public final class ShapeListContent implements Function3 {
    /**
     * Chooses the menu: action codes 4 to 6 belong to mode 0, codes 0 to 3 to mode 1, and codes 7
     * to 9 to every other mode.
     */
    public final byte mode;

    public final JPCShapeListActivity activity;
    /**
     * Handed unchanged to every action these menus create.
     */
    public final MutableState state;

    public ShapeListContent(JPCShapeListActivity activity, MutableState state, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    /**
     * The composer calls this with the column scope, the composer itself and the boxed change
     * flags, in that order.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        JPCShapeListActivity activity = this.activity;
        MutableState state = this.state;
        switch (this.mode) {
            case 0: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // Dereferences the scope so that a null scope fails here; the scope is not
                // otherwise used.
                scope.getClass();
                // Asks to run unless bit 16 is set and bit 1 is clear. Flags 16 pass false and let
                // the composer skip, while 0, 1 or 17 pass true; when the composer declines,
                // skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Labels are composable Function2 values, not plain strings.
                    Function2 primaryLabel = ShapeListTexts.getSortingLabel();
                    // changed and rememberedValue each take the next slot, so the action is
                    // rebuilt only when the activity differs from last time or the slot is still
                    // empty. Keeping this call order is what keeps each item matched to its own
                    // slots.
                    boolean primaryChanged = composer.changed(activity);
                    Object primaryAction = composer.rememberedValue();
                    if (primaryChanged || primaryAction == Composer.Companion.getEmpty()) {
                        primaryAction = new ShapeListAction2(activity, state, (byte) 4);
                        composer.updateRememberedValue(primaryAction);
                    }
                    // The slot stores an Object, so the remembered action is cast back to
                    // Function0.
                    AndroidMenu_androidKt.DropdownMenuItem(primaryLabel, (Function0) primaryAction, null, null, null, false, null, null, null, composer, 6, 508);
                    Function2 secondaryLabel = ShapeListTexts.getImportLabel();
                    boolean secondaryChanged = composer.changed(activity);
                    Object secondaryAction = composer.rememberedValue();
                    if (secondaryChanged || secondaryAction == Composer.Companion.getEmpty()) {
                        secondaryAction = new ShapeListAction2(activity, state, (byte) 5);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(secondaryLabel, (Function0) secondaryAction, null, null, null, false, null, null, null, composer, 6, 508);
                    // New folder shows only while no folder is opened; with a folder open the menu
                    // has just sort and import.
                    if (activity.getViewModel().shapeSelection.getValue() == null) {
                        // Each branch opens its own replace group, even the empty one, so the new
                        // folder item's slots are added or dropped as a unit when the branch
                        // changes.
                        composer.startReplaceGroup(1924692867);
                        Function2 unfilteredLabel = ShapeListTexts.getNewFolderLabel();
                        boolean unfilteredChanged = composer.changed(activity);
                        Object unfilteredAction = composer.rememberedValue();
                        if (unfilteredChanged || unfilteredAction == Composer.Companion.getEmpty()) {
                            unfilteredAction = new ShapeListAction2(activity, state, (byte) 6);
                            composer.updateRememberedValue(unfilteredAction);
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(unfilteredLabel, (Function0) unfilteredAction, null, null, null, false, null, null, null, composer, 6, 508);
                    } else {
                        composer.startReplaceGroup(1911238092);
                    }
                    // Closes whichever group the branch opened; both branches reach it.
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Rename appears only when exactly one item is selected; with three selected,
                    // the menu shows delete and share, plus move when canDelete is true.
                    if (activity.getViewModel().selectedItems.size() == 1) {
                        composer.startReplaceGroup(2144074242);
                        Function2 singleLabel = ShapeListTexts.getRenameLabel();
                        boolean singleChanged = composer.changed(activity);
                        Object singleAction = composer.rememberedValue();
                        if (singleChanged || singleAction == Composer.Companion.getEmpty()) {
                            singleAction = new ShapeListAction2(activity, state, (byte) 0);
                            composer.updateRememberedValue(singleAction);
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(singleLabel, (Function0) singleAction, null, null, null, false, null, null, null, composer, 6, 508);
                    } else {
                        // The empty group keeps rename's slots boxed, so the delete item's slots
                        // stay put whether or not rename is shown.
                        composer.startReplaceGroup(2135394645);
                    }
                    composer.endReplaceGroup();
                    Function2 selectionLabel = ShapeListTexts.getDeleteLabel();
                    boolean selectionChanged = composer.changed(activity);
                    Object selectionAction = composer.rememberedValue();
                    if (selectionChanged || selectionAction == Composer.Companion.getEmpty()) {
                        selectionAction = new ShapeListAction2(activity, state, (byte) 1);
                        composer.updateRememberedValue(selectionAction);
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(selectionLabel, (Function0) selectionAction, null, null, null, false, null, null, null, composer, 6, 508);
                    Function2 secondaryLabel = ShapeListTexts.getShareLabel();
                    boolean secondaryChanged = composer.changed(activity);
                    Object secondaryAction = composer.rememberedValue();
                    if (secondaryChanged || secondaryAction == Composer.Companion.getEmpty()) {
                        secondaryAction = new ShapeListAction2(activity, state, (byte) 2);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(secondaryLabel, (Function0) secondaryAction, null, null, null, false, null, null, null, composer, 6, 508);
                    // With one selected item and canDelete true, the menu lists rename, delete,
                    // share and move.
                    if (activity.getViewModel().canDelete.getValue()) {
                        composer.startReplaceGroup(2145095444);
                        Function2 optionalLabel = ShapeListTexts.getMoveLabel();
                        boolean optionalChanged = composer.changed(activity);
                        Object optionalAction = composer.rememberedValue();
                        if (optionalChanged || optionalAction == Composer.Companion.getEmpty()) {
                            optionalAction = new ShapeListAction2(activity, state, (byte) 3);
                            composer.updateRememberedValue(optionalAction);
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(optionalLabel, (Function0) optionalAction, null, null, null, false, null, null, null, composer, 6, 508);
                    } else {
                        composer.startReplaceGroup(2135394645);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            // Every mode other than 0 and 1 lands here and always lists all three items without
            // conditions, so it needs no replace groups.
            default: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    Function2 firstLabel = ShapeListTexts.getShareLabel();
                    boolean firstChanged = composer.changed(activity);
                    Object firstAction = composer.rememberedValue();
                    if (firstChanged || firstAction == Composer.Companion.getEmpty()) {
                        firstAction = new ShapeListAction2(activity, state, (byte) 7);
                        composer.updateRememberedValue(firstAction);
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(firstLabel, (Function0) firstAction, null, null, null, false, null, null, null, composer, 6, 508);
                    Function2 secondLabel = ShapeListTexts.getRenameLabel();
                    boolean secondChanged = composer.changed(activity);
                    Object secondAction = composer.rememberedValue();
                    if (secondChanged || secondAction == Composer.Companion.getEmpty()) {
                        secondAction = new ShapeListAction2(activity, state, (byte) 8);
                        composer.updateRememberedValue(secondAction);
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(secondLabel, (Function0) secondAction, null, null, null, false, null, null, null, composer, 6, 508);
                    Function2 thirdLabel = ShapeListTexts.getDeleteLabel();
                    boolean thirdChanged = composer.changed(activity);
                    Object thirdAction = composer.rememberedValue();
                    if (thirdChanged || thirdAction == Composer.Companion.getEmpty()) {
                        thirdAction = new ShapeListAction2(activity, state, (byte) 9);
                        composer.updateRememberedValue(thirdAction);
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(thirdLabel, (Function0) thirdAction, null, null, null, false, null, null, null, composer, 6, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

        }
    }


}
