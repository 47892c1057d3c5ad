/*
 * A single Function3 class serves three composable slots of the WMTS wizard, chosen by kind.
 * invoke casts its three arguments differently for each kind and returns Unit. Kind 0 emits a
 * Column node that holds the map preview. Kind 1 picks the button label from the current page. Any
 * other kind emits the page label and the action button, and builds that button's label from a
 * kind 1 instance. Every branch reads the current page from the activity's view model on each
 * recomposition.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The WMTS wizard's scaffold slots, by kind: 0 the body (the pager, padded by the scaffold), 1 the
 * top bar button's label, 2 the top bar's actions (page label and button from the layer page on).
 */
public final class WizardStepContent implements Function3 {
    public final JPCAddWMTSLayerWizardActivity activity;

    /**
     * 0 and 1 pick their own branches, and any other value falls to the default branch.
     */
    public final byte kind;

    public WizardStepContent(JPCAddWMTSLayerWizardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        String str;
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        JPCAddWMTSLayerWizardActivity activity = this.activity;
        switch (kind) {
            case 0:
                PaddingValues padding = (PaddingValues) scopeArg;
                Composer composer0 = (Composer) composerArg;
                int flags0 = (Integer) changedArg;
                int defaultFlag = JPCAddWMTSLayerWizardActivity.DEFAULT_VALUE;
                // If the caller's flags carry no information about padding (bits 1–2 are zero),
                // the composer is asked directly: 4 means it changed, 2 means it is the same.
                if ((flags0 & 6) == 0) {
                    flags0 |= !composer0.changed(padding) ? 2 : 4;
                }
                // The body runs unless the flags show that nothing changed and the composer allows
                // skipping. For example, flags 18 give 18 & 19 = 18, so the slot may skip. Flags
                // 20 (padding changed) give 16, so it runs. When skipped, skipToGroupEnd keeps the
                // previous output.
                if (composer0.shouldExecute((flags0 & 19) != 18, flags0 & 1)) {
                    // The scaffold padding is applied first and then a further 3.0f through
                    // PaddingModifiers.paddingAll, so the extra space sits inside the scaffold
                    // insets. Filling the maximum size comes last.
                    Modifier modifier = PaddingModifiers.paddingAll(PaddingKt.padding(Modifier.Companion, padding), 3.0f).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
                    MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer0, 0);
                    int keyHash = Integer.hashCode(composer0.getCompoundKeyHash());
                    CompositionLocalMap locals = composer0.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer0, modifier);
                    // This is an inlined Column: the node is created on first composition and
                    // reused after that. Its measure policy, locals, key hash and modifier are set
                    // before the children are emitted, and startReusableNode must be paired with
                    // endNode.
                    composer0.startReusableNode();
                    if (composer0.getInserting()) {
                        composer0.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer0.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer0, policy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer0, locals);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer0, Integer.valueOf(keyHash));
                    ComposeNodeHelper.updateKeyHash(composer0);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer0, materialized);
                    activity.showMapPreview(0, composer0);
                    composer0.endNode();
                } else {
                    composer0.skipToGroupEnd();
                }
                return unit;
            case 1:
                RowScope scope = (RowScope) scopeArg;
                Composer composer1 = (Composer) composerArg;
                int flags1 = (Integer) changedArg;
                int defaultFlag2 = JPCAddWMTSLayerWizardActivity.DEFAULT_VALUE;
                if (composer1.shouldExecute((flags1 & 17) != 16, flags1 & 1)) {
                    // Page 3 shows "save" and every other page shows "next". Each branch has its
                    // own replace-group key, so the two texts keep separate slots.
                    if (activity.getViewModel().pageCounter.getCurrentPage() == 3) {
                        composer1.startReplaceGroup(-532438542);
                        str = StringResources_androidKt.stringResource(R.string.save, composer1, 0);
                    } else {
                        composer1.startReplaceGroup(-532436833);
                        str = StringResources_androidKt.stringResource(R.string.next, composer1, 0);
                    }
                    composer1.endReplaceGroup();
                    Sender.text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 0, 0, 262142);
                } else {
                    composer1.skipToGroupEnd();
                }
                return unit;
            default:
                RowScope scope2 = (RowScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int flags2 = (Integer) changedArg;
                int defaultFlag3 = JPCAddWMTSLayerWizardActivity.DEFAULT_VALUE;
                if (composer2.shouldExecute((flags2 & 17) != 16, flags2 & 1)) {
                    // Below page 2 no actions are shown. An empty replace group still opens, so
                    // the group structure matches in both branches.
                    if (activity.getViewModel().pageCounter.getCurrentPage() >= 2) {
                        composer2.startReplaceGroup(-1593592234);
                        Modifier titleModifier = PaddingModifiers.padding(Modifier.Companion, 0.0f, 0.0f, 12.0f, 0.0f, 11);
                        Sender.text(activity.getViewModel().pageLabel.getValue(), titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer2.consume(TypographyKt.getLocalTypography()).getTitleMedium(), composer2, 48, 0, 131068);
                        // The click callback (WmtsWizardAction kind 4) is created again only when
                        // the activity instance changes or nothing has been remembered yet.
                        // Otherwise later recompositions reuse the same object.
                        boolean changed = composer2.changedInstance(activity);
                        Object remembered = composer2.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new WmtsWizardAction(activity, (byte) 4);
                            composer2.updateRememberedValue(remembered);
                        }
                        Function0 callback = (Function0) remembered;
                        // Step 2 enables the button when a layer is chosen, later steps when the
                        // layer has a name.
                        PageCounterMapActivity viewModel = activity.getViewModel();
                        // Both values are read fresh on each recomposition. Page 2 checks
                        // resultValue for null, and pages 3 and later check that the pager value
                        // is not blank.
                        boolean enabled = viewModel.pageCounter.getCurrentPage() == 2 ? viewModel.resultValue.getValue() != null : !StringUtils.isBlank(viewModel.pager.getValue());
                        // The button's content is a remembered kind 1 instance of this class, so
                        // its label follows the save/next rule from case 1.
                        ButtonKt.Button(callback, null, enabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1225133694, true, new WizardStepContent(activity, (byte) 1), composer2, 54), composer2, 805306368, 506);
                    } else {
                        composer2.startReplaceGroup(-1597188141);
                    }
                    composer2.endReplaceGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
