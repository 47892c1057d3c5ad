/*
 * Draws the parts of the restore screen as Compose content, picking the part by the caseId given
 * at construction. Case 0 is the root: it sets a back handler, wraps case 2 in the activity theme,
 * and adds the bottom sheet and the done dialog when the view model's flags are true. Case 2
 * builds a scaffold with case 3 as top bar, case 4 as bottom bar and a RestoreBodyContent as body,
 * and case 3 places case 1's back arrow. Children are new instances of this class with other ids,
 * and each click handler is a RestoreActivityAction kept in the composer's remembered slot.
 */
package unnamed;

import com.miberen.mapapp.backup.JPCRestoreActivity;
import com.miberen.northamerica.free.R;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Functional object wrapping a composable lambda expression for the JPCRestoreActivity.
 */
public final class RestoreScreenContent implements Function2 {
    /**
     * Chooses the branch run by invoke. Values 0 through 6 pick a named part, and any other value,
     * such as the 7 set by the int constructor, falls to the default branch.
     */
    public final byte caseId;

    public final JPCRestoreActivity activity;

    /**
     * The int argument is not read. This constructor always sets caseId 7, so invoke takes the
     * default branch and draws the bottom sheet.
     */
    public RestoreScreenContent(JPCRestoreActivity activity, int ignored) {
        // this variant always selects the default content
        this.caseId = 7;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte id = caseId;
        // rememberedValue returns this sentinel when nothing has been stored yet at the current
        // slot. The branches compare against it to decide whether a handler must be created.
        Object marker = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;

        JPCRestoreActivity act = activity;

        switch (id) {
            case 1: {
                // back navigation icon
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                // Runs the body unless bits 0–1 of the changed mask equal 2, which means the
                // inputs are known to be unchanged. Bit 0 is passed as the force flag. When the
                // body is skipped, skipToGroupEnd keeps the earlier output. Every branch but the
                // default uses this same test.
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    String contentDesc = StringResources_androidKt.stringResource(R.string.back, comp, 0);

                    Modifier modifier = Modifier.Companion;
                    Modifier padded = PaddingModifiers.padding(modifier, 8f, 0.0f, 0.0f, 0.0f, 14);

                    boolean backChanged = comp.changed(act);
                    Object lambda = comp.rememberedValue();
                    // The handler is rebuilt only when the activity differs from the last
                    // composition or the slot is still empty. Recompositions therefore reuse one
                    // RestoreActivityAction instead of allocating a new one each time.
                    if (backChanged || lambda == marker) {
                        lambda = new RestoreActivityAction(act, (byte) 4);
                        comp.updateRememberedValue(lambda);
                    }

                    // The arrow icon itself is the click target, and clicking it runs the
                    // remembered action 4.
                    Modifier clickable =
                            Clickables.clickable(padded, false, null, (Function0) lambda, 15);
                    // The tint is read from the OnSurface token of the current color scheme, so it
                    // follows the theme set up by case 0's activityTheme.
                    long bgColor = ColorSchemeKt.fromToken(comp.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.OnSurface);

                    IconComposables.icon(icon, contentDesc, clickable, bgColor, comp, 0, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 0: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    boolean backChanged = comp.changed(act);
                    Object backHolder = comp.rememberedValue();
                    if (backChanged || backHolder == marker) {
                        backHolder = new RestoreActivityAction(act, (byte) 5);
                        comp.updateRememberedValue(backHolder);
                    }
                    // While this content is composed, back presses call RestoreActivityAction 5.
                    BackHandlerKt.BackHandler(false, (Function0) backHolder, comp, 0, 1);
                    // The body is case 2 inside the activity theme. The integer key passed to
                    // rememberComposableLambda names this lambda's slot and must stay the same
                    // across compositions for the remembered lambda to be reused.
                    ThemeComposables.activityTheme(act, false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-424440086, true, new RestoreScreenContent(act, (byte) 2),
                                    comp, 54),
                            comp, 384);

                    // The key of each replace group depends on the branch, so the composer can
                    // tell the sheet being present from it being absent. endReplaceGroup must
                    // follow either branch to keep the groups balanced.
                    if (act.getViewModel().dialogShown.getValue()) {
                        comp.startReplaceGroup(1562651005);
                        act.BottomSheet(0, comp);
                    } else {
                        comp.startReplaceGroup(1555754373);
                    }
                    comp.endReplaceGroup();

                    if (act.getViewModel().dialogVisible.getValue()) {
                        comp.startReplaceGroup(1562737805);
                        // The done dialog is composed after the bottom sheet, so when both flags
                        // are true it comes last.
                        RestoreScreen.RestoreDoneDialog(act, comp, 0);
                    } else {
                        comp.startReplaceGroup(1555754373);
                    }
                    comp.endReplaceGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    // Slots filled here: the top bar from case 3, the bottom bar from case 4, and
                    // the content from RestoreBodyContent at index 0.
                    ScaffoldComposables.scaffold(null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-524443986, true, new RestoreScreenContent(act, (byte) 3),
                                    comp, 54),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(693835631, true, new RestoreScreenContent(act, (byte) 4),
                                    comp, 54),
                            null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-185146439, true, new RestoreBodyContent(act, (byte) 0), comp, 54), comp,
                            805306800, 505);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 3: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    // Uses the title composable from RestoreScreen and passes case 1's back arrow
                    // as a slot of the bar.
                    ScaffoldLayout.render((Function2) RestoreScreen.getRestoreTitle(), null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-837000536, true, new RestoreScreenContent(act, (byte) 1),
                                    comp, 54), null, 0.0f, null, null, comp, 390, 250);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 5: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    boolean backChanged = comp.changed(act);
                    Object backHolder = comp.rememberedValue();
                    if (backChanged || backHolder == marker) {
                        backHolder = new RestoreActivityAction(act, (byte) 1);
                        comp.updateRememberedValue(backHolder);
                    }
                    // A text button labelled with RestoreScreen's confirm text. Clicking it runs
                    // action 1.
                    ButtonKt.TextButton((Function0) backHolder, null, false, null, null, null, null, null, null,
                            (Function3) RestoreScreen.getRestoreConfirmText(), comp, 805306368, 510);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 6: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    boolean backChanged = comp.changed(act);
                    Object backHolder = comp.rememberedValue();
                    if (backChanged || backHolder == marker) {
                        backHolder = new RestoreActivityAction(act, (byte) 3);
                        comp.updateRememberedValue(backHolder);
                    }
                    // A text button labelled with RestoreScreen's cancel text. Clicking it runs
                    // action 3.
                    ButtonKt.TextButton((Function0) backHolder, null, false, null, null, null, null, null, null,
                            (Function3) RestoreScreen.getRestoreCancelText(), comp, 805306368, 510);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute((changedParam & 3) != 2, changedParam & 1)) {
                    // The bottom bar is drawn only once the view model holds a selection.
                    // Otherwise an empty replace group with its own key is emitted.
                    if (act.getViewModel().selection.getValue() != null) {
                        comp.startReplaceGroup(-1620239303);
                        WindowInsetsHolder.Companion holders = WindowInsetsHolder.Companion;
                        // The bottom padding equals the navigation bar inset, so the button row
                        // sits above the system navigation bar.
                        float bottomInset =
                                PaddingModifiers.bottomPadding(WindowInsetsKt.asPaddingValues(holders.current(comp, 0).getNavigationBars(), comp, 0));
                        Modifier modifier = Modifier.Companion;
                        modifier = SizeKt.fillMaxWidth(modifier, 1.0f);
                        modifier = PaddingModifiers.padding(modifier, 0.0f, 0.0f, 0.0f, bottomInset, 7);
                        // The row layout puts its children at the end and centers them vertically.
                        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(
                                Arrangement.INSTANCE.getEnd(), Alignment.Companion.getCenterVertically(), comp, 6);
                        int compositionKeyHash = Integer.hashCode(comp.getCompoundKeyHash());
                        CompositionLocalMap currComposition = comp.getCurrentCompositionLocalMap();
                        Modifier composedModifier = ComposedModifierKt.materializeModifier(comp, modifier);
                        ComposeUiNode.Companion.getClass();
                        // The row node is built inline. It calls startReusableNode, then
                        // createNode on first insertion or useNode on recomposition, then the four
                        // setters, then the children, and finally endNode. This order must hold,
                        // or the node tree falls out of step with the composer.
                        comp.startReusableNode();
                        if (comp.getInserting()) {
                            comp.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            comp.useNode();
                        }
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), comp, measurePolicy);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), comp, currComposition);
                        Integer key = Integer.valueOf(compositionKeyHash);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), comp, key);
                        ComposeNodeHelper.updateKeyHash(comp);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), comp, composedModifier);
                        boolean backChanged = comp.changed(act);
                        Object backHolder = comp.rememberedValue();
                        if (backChanged || backHolder == marker) {
                            backHolder = new RestoreActivityAction(act, (byte) 2);
                            comp.updateRememberedValue(backHolder);
                        }
                        // The restore button is enabled only while restoreEnabled is true, and
                        // clicking it runs action 2.
                        ButtonKt.TextButton((Function0) backHolder, null,
                                act.getViewModel().restoreEnabled.getValue().booleanValue(), null,
                                null, null, null, null, null, (Function3) RestoreScreen.getRestoreButtonText(), comp, 805306368, 506);
                        comp.endNode();
                    } else {
                        comp.startReplaceGroup(-1625438189);
                    }
                    comp.endReplaceGroup();
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                Composer comp = (Composer) composer;
                // Redraws the bottom sheet, passing changed flags that updateChangedFlags builds
                // from 1.
                act.BottomSheet(RecomposeScopeImplKt.updateChangedFlags(1), comp);
                return unit;
            }
        }
    }

    /**
     * The main constructor. caseId selects which part invoke draws.
     */
    public RestoreScreenContent(JPCRestoreActivity activity, byte caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
}
