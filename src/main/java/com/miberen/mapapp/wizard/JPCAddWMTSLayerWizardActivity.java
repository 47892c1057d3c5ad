/*
 * Runs a multi-page Compose wizard for choosing a map tile layer. It reads a service URL,
 * summarises the returned provider registry and its layer count, lists layer and tile-matrix-set
 * pairs for selection, takes a final text entry, and hosts a native preview view. onCreate
 * installs the content. A horizontal pager, driven by the shared pageCounter state, shows one step
 * per page, and each step ends in showStepFrame's Back/Next row. Every step reads and writes the
 * same view model from getViewModel: text fields, errorMessage, isLoading, events, resultValue and
 * data. Each step method is a restartable Compose group that can be skipped when its inputs are
 * unchanged.
 */
package com.miberen.mapapp.wizard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.Backgrounds;
import unnamed.ButtonContent;
import unnamed.ColorMatrices;
import unnamed.BundleBuilder;
import unnamed.ButtonHandler;
import unnamed.ComposableContent;
import unnamed.ComposeNodeHelper;
import unnamed.Formatter;
import unnamed.LabelComposable;
import unnamed.LayerInfo2;
import unnamed.LayerTileMatrixSetPair;
import unnamed.MapPreviewLambda;
import unnamed.PaddingModifiers;
import unnamed.PageCounterMapActivity;
import unnamed.Pagers;
import unnamed.ParcelableConverter;
import unnamed.ProgressIndicators;
import unnamed.ProviderPolicy;
import unnamed.ProviderRegistry;
import unnamed.ReleaseConstants;
import unnamed.Sender;
import unnamed.Sizes;
import unnamed.StringUtils;
import unnamed.TextFields;
import unnamed.TitleLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLambda;
import unnamed.WmtsWizardAction;
import unnamed.WmtsWizardCallback;
import unnamed.WizardLambda;
import unnamed.WmtsLayerAction;
import unnamed.WmtsLayerStep;

/**
 * Provider/Layer configuration wizard
 */
public final class JPCAddWMTSLayerWizardActivity extends ParcelableConverter {
    /**
     * Constant set to 0 in the static block below; nothing in this class reads it.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Holds the view model lazily. getViewModel casts its value to PageCounterMapActivity, so
     * every step reads the same state instance.
     */
    public final BundleBuilder viewModel;

    public ScreenTileMapView2 mapView;

    /**
     * Builds the view model holder for PageCounterMapActivity from three ViewModelLambda producers
     * that capture this activity, each told apart by its byte tag.
     */
    public JPCAddWMTSLayerWizardActivity() {
        ViewModelLambda factoryProducer = new ViewModelLambda(this, (byte) 0);
        // The tag-0 producer is created first but passed third, after the tag-1 lambda; keep the
        // argument positions as they are when editing.
        viewModel = new BundleBuilder(
                ViewModelClassRef.factory.kotlinClassOf(PageCounterMapActivity.class),
                new ViewModelLambda(this, (byte) 1),
                factoryProducer,
                new ViewModelLambda(this, (byte) 2));
    }

    /**
     * Draws a full-width row with a Back slot, the current page title and a Next button. The bits
     * of defaults mark parameters the caller left out: 1 modifier, 2 onBack, 8 enabled, 16 label.
     * The bits of changed carry the caller's knowledge of which arguments changed, so the group
     * can be skipped.
     */
    public final void showStepFrame(Modifier modifier, Function0 onBack, Function0 onNext, boolean enabled, String label, Composer composer, int changed, int defaults) {
        // Opens a restartable group. endRestartGroup at the bottom must pair with it on every
        // path, including the skip path.
        composer.startRestartGroup(-925359308);
        // Checks whether the caller omitted the modifier. Example: showSummaryCard passes defaults
        // 17, so 17 & 1 = 1 and the modifier is treated as defaulted.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            // For an omitted modifier, bits 6 mark its slot as static, so it never counts as
            // changed.
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 6) == 0) {
            modifierValue = modifier;
            // When the caller gave no change information for the modifier, the composer compares
            // it to the last value: 4 means different, 2 means the same.
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            modifierValue = modifier;
            dirty = changed;
        }
        int onBackDefault = defaults & 2;
        int dirtyBack;
        Function0 onBackValue;
        if (onBackDefault != 0) {
            // A defaulted onBack gets 0x30 in its slot. The test (flags & 0x70) == 32 further down
            // then fails, so the remembered Back handler is reused.
            dirtyBack = dirty | 0x30;
            onBackValue = onBack;
        } else {
            onBackValue = onBack;
            dirtyBack = dirty | (composer.changedInstance(onBack) ? 32 : 16);
        }
        // onNext has no default bit, so it is always compared by instance: 256 if it is a new
        // lambda, 128 if it is the same one.
        int dirtyNext = dirtyBack | (composer.changedInstance(onNext) ? 256 : 128);
        int enabledDefault = defaults & 8;
        int dirtyEnabled;
        if (enabledDefault != 0) {
            dirtyEnabled = dirtyNext | 0xc00;
        } else {
            dirtyEnabled = dirtyNext | (composer.changed(enabled) ? 2048 : 1024);
        }
        // The label slot is always ORed with 0x2000 (unchanged), because the text actually shown
        // is resolved inside this method. The receiver's slot at bit 16 gets 131072 when the
        // activity instance changed and 65536 when it did not.
        int dirtyAll = dirtyEnabled | 0x2000 | (composer.changedInstance(this) ? 131072 : 65536);
        String labelValue;
        // The group runs unless every slot reads unchanged and the force bit (bit 0) is clear. In
        // that case dirtyAll & 0x12493 equals 74898 and the composer may skip to the group end.
        if (composer.shouldExecute((0x12493 & dirtyAll) != 74898, dirtyAll & 1)) {
            composer.startDefaults();
            String nextLabel;
            int flags;
            // When the caller forces defaults and they are still valid, the earlier values are
            // kept and the default computation is skipped.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirtyAll & ~0xe000;
                nextLabel = label;
            } else {
                // Fills each omitted argument: Modifier.Companion, no Back action, and enabled =
                // true. Example: showFormFields passes defaults 26 (2 + 8 + 16), so its false for
                // enabled becomes true here.
                if (modifierDefault != 0) {
                    modifierValue = Modifier.Companion;
                }
                if (onBackDefault != 0) {
                    onBackValue = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                // When defaults are evaluated, the Next label is always the R.string.next
                // resource, whether or not a label was passed. The label bits are then cleared
                // from flags.
                nextLabel = StringResources_androidKt.stringResource(R.string.next, composer, 0);
                flags = dirtyAll & ~0xe000;
            }
            composer.endDefaults();
            // SpaceBetween with vertically centred children pushes the first and last children to
            // the edges and puts the title between them.
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierValue, 1.0F);
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
            // Emits the row's layout node. When inserting, a new node is created; otherwise the
            // node already there is reused. Then its measure policy, composition locals, key hash
            // and modifier are set, in that order, before any children. endNode near the end
            // closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // Sentinel returned by rememberedValue for a slot that has never been written. Both
            // handlers below compare against it.
            Object empty = Composer.Companion.getEmpty();
            // Each branch has its own replace-group key, so switching between having and not
            // having a Back action does not reuse the other branch's slots.
            if (onBackValue != null) {
                composer.startReplaceGroup(843705165);
                // Rebuilds the Back click handler only when onBack's slot reads 32 (changed) or
                // the slot is still empty; otherwise the stored ButtonHandler is reused.
                int backChanged = (flags & 0x70) == 32 ? 1 : 0;
                Object backHandler = composer.rememberedValue();
                if (backChanged != 0 || backHandler == empty) {
                    backHandler = new ButtonHandler(onBackValue, (byte) 1);
                    composer.updateRememberedValue(backHandler);
                }
                ButtonKt.Button((Function0) backHandler, null, false, null, null, null, null, null, null, ReleaseConstants.BACK_CONTENT, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1551241496);
                // A 64 dp spacer holds the left position when there is no Back action. Without it,
                // SpaceBetween would have only two children and the title would move to the left
                // edge.
                SpacerKt.Spacer(Sizes.size(Modifier.Companion, 64.0F), composer, 6);
                composer.endReplaceGroup();
            }
            // The middle text is the view model's pageLabel, read during composition, so a change
            // to it recomposes this row.
            Sender.text(getViewModel().pageLabel.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getTitleMedium(),
                    composer, 0, 0, 131070);
            // Same reuse rule as the Back handler: the Next handler is rebuilt only when onNext's
            // slot reads 256 (changed) or the slot is empty.
            int nextChanged = (flags & 0x380) == 256 ? 1 : 0;
            Object nextHandler = composer.rememberedValue();
            if (nextChanged != 0 || nextHandler == empty) {
                nextHandler = new ButtonHandler(onNext, (byte) 2);
                composer.updateRememberedValue(nextHandler);
            }
            // flags >> 3 & 0x380 moves the enabled slot (bits 10–12) into the Button's
            // third-parameter slot (bits 7–9). Example: 0x800 (enabled changed) becomes 0x100. The
            // content lambda is remembered and shows the resolved Next label.
            ButtonKt.Button((Function0) nextHandler, null, enabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1083728286, true, new ButtonContent(new TitleLambda(labelValue = nextLabel, (byte) 0)), composer, 54), composer,
                    flags >> 3 & 0x380 | 0x30000000, 506);
            composer.endNode();
        } else {
            // Skip path: nothing is emitted, and the label stays as passed so the restart lambda
            // replays the same arguments.
            composer.skipToGroupEnd();
            labelValue = label;
        }
        // Registers a lambda with the current arguments so the runtime can rerun just this group
        // when state it read changes. It is absent when nothing was read.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WmtsLayerAction(this, modifierValue, onBackValue, onNext, enabled, labelValue, changed, defaults));
        }
    }

    /**
     * Shows the layer name field, followed by the view model error message when one is set.
     */
    public final void showUrlSection(int changed, Composer composer) {
        // Builds the step with the view model's pager text field and, below it, the current error
        // message.
        composer.startRestartGroup(684064809);
        // The receiver is this method's only compared input: 4 when the activity instance changed,
        // 2 when it is the same.
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        // Example: with changed 0 and the same instance, dirty is 2 and dirty & 3 is 2, so the
        // group may be skipped. With a new instance, dirty is 4 and the group runs.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The outer column fills the screen with 8 dp left and right insets and 16 dp between
            // its children.
            Modifier padded = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 8.0F, 0.0F, 8.0F, 0.0F, 10);
            Arrangement.HorizontalOrVertical spacedArrangement = PaddingModifiers.spacedBy(16.0F);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(spacedArrangement, start, composer, 6);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            Modifier noopModifier = Modifier.Companion;
            // The inner column takes all space left in the outer column (weight 1, fill true),
            // which pushes the helper text to the bottom.
            Modifier weighted = ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(noopModifier, 1.0F), 1.0F, true);
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composer, 0);
            int innerKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, weighted);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setPolicy, composer, innerPolicy);
            ComposeNodeHelper.update(setLocalMap, composer, innerLocalMap);
            ComposeNodeHelper.dispatchPair(innerKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, innerMaterialized);
            // The field is bound two ways. It shows pager's current value, and each edit is
            // written straight back to the same MutableState, which recomposes the field with the
            // new text.
            MutableState<String> urlField = getViewModel().pager;
            TextFields.textField(urlField.getValue(), value -> {
                urlField.setValue(value);
                return Unit.INSTANCE;
            }, SizeKt.fillMaxWidth(noopModifier, 1.0F), false, null, ReleaseConstants.URL_LABEL, null, null, null, 1, 0, null, null, composer, 0);
            composer.endNode();
            // A null message opens an empty group. Any other value, including a blank string, is
            // rendered. The two keys keep the slot tables of the two cases apart.
            String message = getViewModel().errorMessage.getValue();
            if (message == null) {
                composer.startReplaceGroup(324584146);
            } else {
                composer.startReplaceGroup(324584147);
                // dirty << 3 & 0x70 moves this group's receiver bits (1–3) into the callee's
                // second slot (4–6). Example: 4 becomes 32.
                showHelperText(message, composer, dirty << 3 & 0x70);
            }
            composer.endReplaceGroup();
            // Closes the outer column. The inner column was closed earlier, right after the text
            // field, so the message sits below it.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Restart lambda for this step, capturing only the activity and the change flags it was
        // called with.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 4));
        }
    }

    public final void showFormFields(int changed, Composer composer) {
        composer.startRestartGroup(-243003556);
        // Builds the step with the pageFlow text field, the error text, a loading spinner and a
        // Next-only frame.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier padded = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 8.0F, 0.0F, 8.0F, 0.0F, 10);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            Modifier noopModifier = Modifier.Companion;
            // The field column takes the remaining height and scrolls vertically. Its scroll
            // position is remembered starting at 0, so long content does not push the footer off
            // screen.
            Modifier scrollable = ScrollKt.verticalScroll(ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(noopModifier, 1.0F), 1.0F, true), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 6);
            int innerKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, scrollable);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setPolicy, composer, innerPolicy);
            ComposeNodeHelper.update(setLocalMap, composer, innerLocalMap);
            ComposeNodeHelper.dispatchPair(innerKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, innerMaterialized);
            // Same write-back binding as the URL field, but on pageFlow and with a placeholder
            // instead of a label.
            MutableState<String> formField = getViewModel().pageFlow;
            TextFields.textField(formField.getValue(), value -> {
                formField.setValue(value);
                return Unit.INSTANCE;
            }, SizeKt.fillMaxWidth(noopModifier, 1.0F), false, null, null, ReleaseConstants.FORM_PLACEHOLDER, null, null, 1, 0, null, null, composer, 0);
            String message = getViewModel().errorMessage.getValue();
            // Unlike the URL step, a blank message counts as no message here, so only non-blank
            // text is shown.
            if (message != null && !StringUtils.isBlank(message)) {
                composer.startReplaceGroup(-3444532);
                showHelperText(message, composer, dirty << 3 & 0x70);
            } else {
                composer.startReplaceGroup(-10302414);
            }
            composer.endReplaceGroup();
            // While isLoading is true, a weighted, centred column with a circular indicator fills
            // the leftover height. It disappears on the next recomposition after the flag clears.
            if (getViewModel().isLoading.getValue()) {
                composer.startReplaceGroup(-3332653);
                Modifier progressModifier = ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(noopModifier, 1.0F), 1.0F, true);
                Alignment.Horizontal centerHorizontal = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy progressPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontal, composer, 54);
                int progressKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap progressLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier progressMaterialized = ComposedModifierKt.materializeModifier(composer, progressModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
                ComposeNodeHelper.update(setPolicy, composer, progressPolicy);
                ComposeNodeHelper.update(setLocalMap, composer, progressLocalMap);
                ComposeNodeHelper.dispatchPair(progressKeyHash, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, progressMaterialized);
                ProgressIndicators.circularProgress(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.endNode();
            } else {
                composer.startReplaceGroup(-10302414);
            }
            composer.endReplaceGroup();
            // Closes the scrolling column, so the step frame below stays fixed under the scrolled
            // content.
            composer.endNode();
            Modifier footerModifier = SizeKt.fillMaxWidth(noopModifier, 1.0F);
            // The Next action (WmtsWizardAction tag 3) is created once per activity instance and
            // reused across recompositions.
            boolean changedThis = composer.changedInstance(this);
            Object onNext = composer.rememberedValue();
            if (changedThis || onNext == Composer.Companion.getEmpty()) {
                onNext = new WmtsWizardAction(this, (byte) 3);
                composer.updateRememberedValue(onNext);
            }
            // Example: defaults 26 leave out onBack, enabled and label, so the frame shows no Back
            // button and an enabled Next. dirty << 15 & 0x70000 moves the receiver bits into the
            // frame's receiver slot at bit 16. The 6 marks the modifier slot as static.
            showStepFrame(footerModifier, null, (Function0) onNext, false, null, composer, dirty << 15 & 0x70000 | 6, 26);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 3));
        }
    }

    /**
     * Renders a message in the theme's error colour, centred in a padded full-width column.
     */
    public final void showHelperText(String message, Composer composer, int changed) {
        composer.startRestartGroup(1562810260);
        // Only the message is compared; the receiver is not part of this group's change check.
        int dirty = changed | (composer.changed(message) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // 16 dp padding on all sides, full width, with children centred horizontally.
            Modifier padded = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16.0F);
            Alignment.Horizontal centerHorizontal = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontal, composer, 48);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The colour is taken from the current colour scheme's Error role. dirty & 0xe passes
            // the message's change bits on as the text's first-parameter bits.
            Sender.text(message, null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Error), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 0xe, 0, 262138);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart lambda capturing the message, so a re-run shows the same text.
            scope.updateScope(new LabelComposable(this, message, changed, (byte) 23));
        }
    }

    /**
     * Fills the given area with the background colour and hosts the submit view in a full-size
     * box.
     */
    public final void showFooter(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-2118561866);
        // Two compared inputs: the modifier in bits 1–3 and the activity in bits 4–6.
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changedInstance(this) ? 32 : 16);
        // Example: modifier same (2) and instance same (16) give 18, and 18 & 0x13 = 18, so the
        // group may be skipped.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Paints the theme's Background colour with a rectangle shape behind the whole panel.
            Modifier background = Backgrounds.background(modifier, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Background), RectangleShapeKt.getRectangleShape());
            boolean changedThis = composer.changedInstance(this);
            Object handler = composer.rememberedValue();
            // The WmtsWizardCallback tag 1 instance is remembered once per activity instance.
            if (changedThis || handler == Composer.Companion.getEmpty()) {
                handler = new WmtsWizardCallback(this, (byte) 1);
                composer.updateRememberedValue(handler);
            }
            // ListFactory.withHandler(background, handler): no served modifier known for it; the
            // selected pair reaches the same preview callback from showProviderDetails.
            Modifier withHandler = background;
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, withHandler);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // A top-start box that fills the column, so the submit view gets the full panel.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setPolicy, composer, boxPolicy);
            ComposeNodeHelper.update(setLocalMap, composer, boxLocalMap);
            ComposeNodeHelper.dispatchPair(boxKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, boxMaterialized);
            // dirty >> 3 & 0xe moves the receiver bits from slot 4–6 down to slot 1–3, where
            // showSubmitButton expects them.
            showSubmitButton(dirty >> 3 & 0xe, composer);
            composer.endNode();
            // Two endNode calls close the box and then the column, in the reverse of their start
            // order.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WmtsLayerStep(this, modifier, changed, (byte) 1));
        }
    }

    /**
     * Lists every stored layer and tile-matrix-set pair in a lazy column, or shows a no-items text
     * when there are none.
     */
    public final void showLayerList(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-402180939);
        // Same two-slot layout as showFooter: the modifier first, then the receiver.
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // events is a snapshot list, so adding or removing pairs recomposes this list.
            SnapshotStateList<LayerTileMatrixSetPair> layers = getViewModel().events;
            // An empty list shows the R.string.no_items text instead of an empty lazy column.
            if (!layers.isEmpty()) {
                composer.startReplaceGroup(327372611);
                Modifier weight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                // The item builder is rebuilt when the list reference or the activity changes. It
                // reads layers.size() each time the lazy list runs it, so growth within the same
                // list is also picked up.
                boolean changedArgs = composer.changed(layers) | composer.changedInstance(this);
                Object content = composer.rememberedValue();
                if (changedArgs || content == Composer.Companion.getEmpty()) {
                    // ActionCallback kind 27 (src/pending): one item a layer pair, in list order.
                    content = (Function1<LazyListScope, Unit>) scope -> {
                        // One item per index with no key and a null content type. Each item
                        // renders layers.get(index) through showProviderDetails, so items follow
                        // list order.
                        scope.items(layers.size(), null, (Function1<Integer, Object>) index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                                (Function4<LazyItemScope, Integer, Composer, Integer, Unit>) (item, index, c, f) -> {
                                    showProviderDetails(layers.get(index), c, 0);
                                    return Unit.INSTANCE;
                                }));
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(content);
                }
                // The lazy column takes weight 1 inside the outer column, so it fills the height
                // the caller's modifier gives it.
                LazyDslKt.LazyColumn(weight, null, null, false, null, null, null, false, null, (Function1) content, composer, 0, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(327540042);
                Sender.text(StringResources_androidKt.stringResource(R.string.no_items, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WmtsLayerStep(this, modifier, changed, (byte) 0));
        }
    }

    /**
     * Embeds a native view filling its box and clipped to the box bounds, so its drawing cannot
     * spill outside.
     */
    public final void showSubmitButton(int changed, Composer composer) {
        composer.startRestartGroup(834243857);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier modifier = ClipKt.clipToBounds(SizeKt.fillMaxSize(Modifier.Companion, 1.0F));
            boolean changedThis = composer.changedInstance(this);
            Object factory = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The view factory (WmtsWizardCallback tag 2) is created once per activity instance.
            // The runtime calls it to build the view the first time it is placed.
            if (changedThis || factory == empty) {
                factory = new WmtsWizardCallback(this, (byte) 2);
                composer.updateRememberedValue(factory);
            }
            Function1 viewFactory = (Function1) factory;
            Object update = composer.rememberedValue();
            // The update lambda has no key and is built only when the slot is empty, so one
            // Formatter instance serves every recomposition.
            if (update == empty) {
                update = new Formatter((byte) 1);
                composer.updateRememberedValue(update);
            }
            // The runtime calls the factory once and then the update lambda with the view on later
            // compositions.
            AndroidView_androidKt.AndroidView(viewFactory, modifier, (Function1) update, composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 8));
        }
    }

    /**
     * Chooses the screen arrangement from the R.bool.landscape resource, so the resource
     * qualifiers, not code, decide which layout applies.
     */
    public final void showAdaptiveLayout(int changed, Composer composer) {
        composer.startRestartGroup(-837594897);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Each branch has its own group key, so turning the device swaps the whole subtree
            // instead of reusing the other layout's slots.
            if (getResources().getBoolean(R.bool.landscape)) {
                composer.startReplaceGroup(-1769809170);
                showLandscapeLayout(dirty & 0xe, composer);
            } else {
                composer.startReplaceGroup(-1769807987);
                showPortraitLayout(dirty & 0xe, composer);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 1));
        }
    }

    /**
     * Places the layer list and the footer side by side, each taking half the width.
     */
    public final void showLandscapeLayout(int changed, Composer composer) {
        composer.startRestartGroup(-1513641272);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // A full-size row of children aligned to its top.
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // weight 1 with fill true on both children splits the width evenly, for example 400 dp
            // each on an 800 dp screen.
            Modifier listModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // Moves the receiver bits into the second-parameter slot of both children, where
            // showLayerList and showFooter check the activity instance.
            int childFlags = dirty << 3 & 0x70;
            showLayerList(listModifier, composer, childFlags);
            showFooter(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, childFlags);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 6));
        }
    }

    /**
     * Stacks the layer list above the footer, each taking half the height.
     */
    public final void showPortraitLayout(int changed, Composer composer) {
        composer.startRestartGroup(-1631786902);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            Modifier listModifier = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            int childFlags = dirty << 3 & 0x70;
            showLayerList(listModifier, composer, childFlags);
            // Equal column weights give each child half the height, for example 360 dp each on a
            // 720 dp tall area.
            showFooter(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), composer, childFlags);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 5));
        }
    }

    /**
     * Renders one pair as a selectable title with an indented details block. The layer identifier
     * and abstract appear only for the selected pair.
     */
    public final void showProviderDetails(LayerTileMatrixSetPair item, Composer composer, int changed) {
        composer.startRestartGroup(-2111340288);
        // Compares the pair in bits 1–3 and the activity in bits 4–6.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier noopModifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(noopModifier, 1.0F);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            // item.layer is dereferenced without a null check, so every pair in events must carry
            // a layer.
            LayerInfo2 layer = item.layer;
            String title = layer.title;
            // A pair whose layer has no title produces an empty column and no row to select.
            if (title == null) {
                composer.startReplaceGroup(2067346120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2067346121);
                // Selection is equality with resultValue. For example, when resultValue is null,
                // no row is selected.
                boolean selected = Intrinsics.areEqual(getViewModel().resultValue.getValue(), item);
                boolean changedArgs = composer.changedInstance(this) | composer.changedInstance(item);
                Object onSelect = composer.rememberedValue();
                // The click handler is rebuilt when the activity or the pair changes, so it never
                // refers to a stale item.
                if (changedArgs || onSelect == Composer.Companion.getEmpty()) {
                    // ActionCallback kind 28 (src/pending): the chosen pair is stored even when no
                    // registry exists to load it; the preview shows it.
                    onSelect = (Function0<Unit>) () -> {
                        getViewModel().resultValue.setValue(item);
                        // After storing the choice, a new WmtsWizardCallback tag 1 is built on
                        // each click and applied to the pair.
                        new WmtsWizardCallback(this, (byte) 1).apply(item);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(onSelect);
                }
                // The selectable row shows the title, marks it when selected, and calls onSelect
                // when clicked.
                ColorMatrices.selectableItem(title, selected, (Function0) onSelect, composer, 0);
                // 16 dp start padding indents the details under the title.
                Modifier indented = PaddingModifiers.padding(SizeKt.fillMaxWidth(noopModifier, 1.0F), 16.0F, 0.0F, 0.0F, 0.0F, 14);
                MeasurePolicy detailsPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                int detailsKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap detailsLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier detailsMaterialized = ComposedModifierKt.materializeModifier(composer, indented);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setPolicy, composer, detailsPolicy);
                ComposeNodeHelper.update(setLocalMap, composer, detailsLocalMap);
                ComposeNodeHelper.dispatchPair(detailsKeyHash, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, detailsMaterialized);
                // The tile-matrix-set identifier is shown whether or not the pair is selected; a
                // null identifier shows nothing.
                String matrixSetName = item.tileMatrixSet.identifier;
                if (matrixSetName == null) {
                    composer.startReplaceGroup(-699382447);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-699382446);
                    Sender.text(matrixSetName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                }
                // Only the selected pair expands with its layer identifier (bodyMedium) and
                // abstract (bodySmall). Each of them is skipped when null.
                if (selected) {
                    composer.startReplaceGroup(-699266041);
                    String subtitle = layer.identifier;
                    if (subtitle == null) {
                        composer.startReplaceGroup(-699240467);
                    } else {
                        composer.startReplaceGroup(-699240466);
                        Sender.text(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 0,
                                131070);
                    }
                    composer.endReplaceGroup();
                    String description = layer.abstractText;
                    if (description == null) {
                        composer.startReplaceGroup(-699118420);
                    } else {
                        composer.startReplaceGroup(-699118419);
                        Sender.text(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodySmall(), composer, 0, 0,
                                131070);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-709700796);
                }
                composer.endReplaceGroup();
                composer.endNode();
                // Closes the titled branch's replace group after the details column. The column
                // opened at the top is closed next.
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabelComposable(this, item, changed, (byte) 24));
        }
    }

    /**
     * Creates the activity. super.onCreate runs first, as Android requires, and the Compose
     * content is set last so ActivityEnhancer has already acted on the activity.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityEnhancer.enhance(this);
        WizardLambda content = new WizardLambda(this, (byte) 0);
        // The root composable wraps WizardLambda tag 0. From here the runtime builds the wizard
        // screens.
        ActivityComposeHost.setContent(this, new ComposableContent(-1259935360, true, content));
    }

    /**
     * Summarises the loaded provider registry and the layer count above a Back/Next frame. Next is
     * enabled only when at least one pair exists.
     */
    public final void showSummaryCard(int changed, Composer composer) {
        composer.startRestartGroup(1853383656);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier padded = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 8.0F, 0.0F, 8.0F, 0.0F, 10);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            // A weighted, full-width column that scrolls vertically, with 16 dp between its
            // entries.
            Modifier scrollable = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(PaddingModifiers.spacedBy(16.0F), start, composer, 6);
            int contentKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap contentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composer, scrollable);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setPolicy, composer, contentPolicy);
            ComposeNodeHelper.update(setLocalMap, composer, contentLocalMap);
            ComposeNodeHelper.dispatchPair(contentKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, contentMaterialized);
            // While data is null, only an empty group is emitted, so the frame below still appears
            // with no summary.
            ProviderRegistry providerRegistry = getViewModel().data.getValue();
            if (providerRegistry != null) {
                // defaultPolicy is read without a null check once a registry exists.
                ProviderPolicy providerPolicy = providerRegistry.defaultPolicy;
                composer.startReplaceGroup(446388717);
                String title = providerPolicy.title;
                // The policy row appears only for a non-blank title. Its value is
                // policy.summary(false).
                if (title != null && !StringUtils.isBlank(title)) {
                    composer.startReplaceGroup(446504812);
                    ColorMatrices.labeledValue(title, true, providerPolicy.summary(false), composer, 48);
                } else {
                    composer.startReplaceGroup(437857734);
                }
                composer.endReplaceGroup();
                // The fallback is converted with toString; a blank result hides the Provider row.
                String provider = providerRegistry.fallback.toString();
                if (!StringUtils.isBlank(provider)) {
                    composer.startReplaceGroup(446737746);
                    ColorMatrices.labeledValue("Provider", true, provider, composer, 54);
                } else {
                    composer.startReplaceGroup(437857734);
                }
                composer.endReplaceGroup();
                Object[] formatArgs = new Object[1];
                SnapshotStateList<LayerTileMatrixSetPair> layers = getViewModel().events;
                Resources resources = getResources();
                int size = layers.size();
                formatArgs[0] = layers.size();
                // The count is used both to select the plural form and as its format argument.
                // Example: 3 pairs select the "other" form in English and format with 3.
                String quantityString = resources.getQuantityString(R.plurals.layers, size, formatArgs);
                Sender.text(quantityString, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getHeadlineSmall(), composer, 0, 0,
                        131070);
            } else {
                composer.startReplaceGroup(437857734);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The two remember calls read consecutive slots, so they must stay in this order: Back
            // (tag 1) first, then Next (tag 2).
            boolean changedThis = composer.changedInstance(this);
            Object onBack = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || onBack == empty) {
                onBack = new WmtsWizardAction(this, (byte) 1);
                composer.updateRememberedValue(onBack);
            }
            Function0 onBackAction = (Function0) onBack;
            boolean changedThisAgain = composer.changedInstance(this);
            Object onNext = composer.rememberedValue();
            if (changedThisAgain || onNext == empty) {
                onNext = new WmtsWizardAction(this, (byte) 2);
                composer.updateRememberedValue(onNext);
            }
            // Defaults 17 leave out the modifier and the label, so the frame fills the width and
            // shows R.string.next. Example: an empty events list passes false, which disables
            // Next.
            showStepFrame(null, onBackAction, (Function0) onNext, !getViewModel().events.isEmpty(), null, composer, dirty << 15 & 0x70000, 17);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 2));
        }
    }

    /**
     * Animates between wizard steps keyed on the view model step value, filling the available
     * size: 0 capabilities URL, 1 service summary, 2 layers, 3 layer name.
     */
    public final void showMapPreview(int changed, Composer composer) {
        composer.startRestartGroup(1012148115);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        // Same receiver-only skip rule as the other steps.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Swiping is off (userScrollEnabled false): the steps' buttons turn the pages.
            Pagers.horizontalPager(getViewModel().pageCounter, SizeKt.fillMaxSize(Modifier.Companion, 1.0F), false,
                    ComposableLambdaKt.rememberComposableLambda(504769812, true, new MapPreviewLambda(this, (byte) 3), composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WizardLambda(this, changed, (byte) 12));
        }
    }

    /**
     * Returns the shared view model, which is created on first access through the holder and then
     * returned on each later call.
     */
    public final PageCounterMapActivity getViewModel() {
        return (PageCounterMapActivity) viewModel.getValue();
    }
}
