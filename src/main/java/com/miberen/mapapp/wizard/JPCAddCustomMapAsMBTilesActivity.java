/*
 * Builds a Jetpack Compose screen that lets the user pick a document and then shows the conversion
 * work a MapConverterViewModel reports for it. onCreate installs the content root, and
 * ShowScaffold hands two remembered composable lambdas to ScaffoldLayout.render. ShowContent reads
 * the view model's conversionState and picks a landscape or portrait arrangement from a boolean
 * resource. Both arrangements show the view model's error message or a hint beside or above
 * ShowConversionState. ShowConversionState owns the OpenDocument launcher and switches on the
 * concrete ConversionState: a pick button, upload/convert/load progress, an action button, or an
 * error with a retry button.
 */
package com.miberen.mapapp.wizard;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.compose.LocalActivityResultRegistryOwner;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelLazy;

import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.ActivityLambdaC;
import unnamed.ActivityLambdaD;
import unnamed.ActivityLambdaG;
import unnamed.ActivityResultCallbackFactory;
import unnamed.ComposableContent;
import unnamed.ComposeNodeHelper;
import unnamed.ContentState;
import unnamed.ConversionState;
import unnamed.ConvertingState;
import unnamed.DownloadProgress;
import unnamed.EmptyState2;
import unnamed.ErrorReporter;
import unnamed.ErrorState;
import unnamed.ImportActivityAction;
import unnamed.KeyFactoryLambda;
import unnamed.LoadingState;
import unnamed.MapConverterViewModel;
import unnamed.MapWizardContent;
import unnamed.ModifierUtils;
import unnamed.PaddingModifiers;
import unnamed.ParcelableConverter;
import unnamed.ProgressIndicators;
import unnamed.ResourceHelperBase;
import unnamed.ResultCallbackHolder;
import unnamed.ScaffoldLayout;
import unnamed.Sender;
import unnamed.Sizes;
import unnamed.SwitchLambda;
import unnamed.TaskDispatcher;
import unnamed.TileSizeAction;
import unnamed.Unreachable;
import unnamed.UploadProgress;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

/**
 * Every Show* method follows one pattern: open a restart group, merge the caller's $changed bits
 * with its own change checks into $dirty, run or skip the body, then register a lambda that can
 * rerun it with the same arguments.
 */
public final class JPCAddCustomMapAsMBTilesActivity extends ParcelableConverter {

    public static final int DEFAULT_STATE = 0;
    /**
     * Resolved lazily by getViewModel, so building it in the constructor creates no view model
     * yet; the instance is created or fetched only on the first getValue call.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Snapshot state that starts at false and uses structural equality, so writing an equal
     * Boolean does not count as a change.
     */
    public final MutableState<Boolean> busyState;

    public JPCAddCustomMapAsMBTilesActivity() {
        ViewModelSupplier function0 = new ViewModelSupplier(this, (byte) 0);
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // extras producer, so the supplier tagged 1 gives the store, 0 the factory and 2 the
        // creation extras.
        this.viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(MapConverterViewModel.class), new ViewModelSupplier(this, (byte) 1), function0, new ViewModelSupplier(this, (byte) 2));
        this.busyState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Renders the block for one ConversionState and, for every state, registers the OpenDocument
     * launcher that the pick and retry buttons use. Bit 1 of defaultsChanged means the modifier
     * argument should be replaced by Modifier.Companion. changed carries the caller's 3-bit change
     * flags per parameter: state in bits 1 to 3, modifier in 4 to 6, this in 7 to 9.
     */
    public final void ShowConversionState(ConversionState state, Modifier modifier, Composer composer, int changed, int defaultsChanged) {
        composer.startRestartGroup(605983997);
        // 4 marks state as different and 2 as the same, placed in the state slot above the force
        // bit 0.
        int $dirty = changed | (composer.changed(state) ? 4 : 2);
        int modifierDefault = defaultsChanged & 2;
        Modifier modifier4;
        // When the modifier is defaulted, both of its slot bits are set (0x30), so the later skip
        // test treats it as unchanged.
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier4 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier4 = modifier;
            $dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            modifier4 = modifier;
        }
        $dirty |= composer.changedInstance(this) ? 256 : 128;
        // The mask 0x93 keeps the force bit and the "same" bit of each of the three slots. The
        // body is skipped only when the result is exactly 146 (2 + 16 + 128), meaning state,
        // modifier and this are all unchanged and nothing forced a rerun. A changed state sets 4
        // instead of 2, which gives 0x90 and runs the body.
        if (composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            Modifier noop = Modifier.Companion;
            // The default is resolved only inside the executing branch. A skipped call keeps the
            // caller's value in modifier4, which is then passed on to the restart lambda.
            if (modifierDefault != 0) {
                modifier4 = noop;
            }
            // A new contract object is built on every run. The launcher reads it through
            // currentContract, so the launcher never has to be rebuilt when it changes.
            ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
            boolean changed2 = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The result callback is rebuilt only when this changes; otherwise the same
            // SwitchLambda instance is reused.
            if (changed2 || rememberedValue == empty) {
                rememberedValue = new SwitchLambda(this, (byte) 5);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 activityResultCallback = (Function1) rememberedValue;
            // rememberUpdatedState gives long-lived objects a State that always holds the latest
            // contract and callback, so the registered callback never calls a stale lambda.
            State currentContract = SnapshotStateKt.rememberUpdatedState(contract, composer, 0);
            State currentActivityResultCallback = SnapshotStateKt.rememberUpdatedState(activityResultCallback, composer, 0);
            Object[] saveableInputs = new Object[0];
            Object keyFactory = composer.rememberedValue();
            // Stored once with no keys, so the same key producer is handed to rememberSaveable on
            // every run.
            if (keyFactory == empty) {
                keyFactory = new KeyFactoryLambda((byte) 4);
                composer.updateRememberedValue(keyFactory);
            }
            // The key is saved with the instance state, so after the activity is recreated the
            // launcher registers under the same id and a pending result is delivered back to it.
            String registryId = RememberSaveableKt.rememberSaveable(saveableInputs, null, null, (Function0<String>) keyFactory, composer, 0, 6);
            ActivityResultRegistryOwner activityResultRegistryOwner = LocalActivityResultRegistryOwner.INSTANCE.getCurrent(composer, 0);
            if (activityResultRegistryOwner == null) {
                composer.startReplaceGroup(1213380307);
                // Walk the ContextWrapper chain until a registry owner is found
                Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                while (true) {
                    // Example: for a wrapper around this activity, the first pass is a wrapper but
                    // not an owner, so it moves to the base context; that activity is both, so it
                    // is cast and returned. A context that is not a ContextWrapper ends the walk
                    // with null.
                    if (context instanceof ContextWrapper) {
                        if (!(context instanceof ActivityResultRegistryOwner)) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                    } else {
                        context = null;
                    }
                    activityResultRegistryOwner = (ActivityResultRegistryOwner) context;
                    break;
                }
            } else {
                composer.startReplaceGroup(1213379439);
            }
            composer.endReplaceGroup();
            // Without an owner no launcher can be registered, so the method reports a state error
            // and returns before any layout is emitted.
            if (activityResultRegistryOwner == null) {
                ErrorReporter.stateError("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            ActivityResultRegistry registry = activityResultRegistryOwner.getActivityResultRegistry();
            Object rememberedValue2 = composer.rememberedValue();
            // The holder is created once and lives for as long as this call stays in the
            // composition. The launcher below and the callback factory both point to this same
            // instance.
            if (rememberedValue2 == empty) {
                rememberedValue2 = new ActivityResultLauncherHolder();
                composer.updateRememberedValue(rememberedValue2);
            }
            ActivityResultLauncherHolder launcherHolder = (ActivityResultLauncherHolder) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            // Also created once. It reads the contract through currentContract, so the click
            // lambdas built from it stay valid across recompositions.
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ManagedActivityResultLauncher(launcherHolder, currentContract);
                composer.updateRememberedValue(rememberedValue3);
            }
            ManagedActivityResultLauncher launcherWrapper = (ManagedActivityResultLauncher) rememberedValue3;
            // A new ActivityResultCallbackFactory is built when the holder, registry, saved key,
            // contract or updated-callback state differs from the last run.
            boolean keysChanged = composer.changedInstance(launcherHolder) | composer.changedInstance(registry) | composer.changed(registryId) | composer.changedInstance(contract) | composer.changed(currentActivityResultCallback);
            Object rememberedValue4 = composer.rememberedValue();
            if (keysChanged || rememberedValue4 == empty) {
                rememberedValue4 = new ActivityResultCallbackFactory(launcherHolder, registry, registryId, contract, currentActivityResultCallback, (byte) 0);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 currentOnResult = (Function1) rememberedValue4;
            boolean changed3 = composer.changed(registry) | composer.changed(registryId) | composer.changed(contract);
            Object rememberedValue5 = composer.rememberedValue();
            // The holder is rebuilt on a new registry, key or contract, so a changed registration
            // is made with the current callback.
            if (changed3 || rememberedValue5 == empty) {
                rememberedValue5 = new ResultCallbackHolder(currentOnResult);
                composer.updateRememberedValue(rememberedValue5);
            }
            ResultCallbackHolder callbackHolder = (ResultCallbackHolder) rememberedValue5;
            // Sets a minimum height of 128 and passes NaN, the value Compose uses for an
            // unspecified Dp, as the upper bound, then fills the full width.
            Modifier fillModifier = SizeKt.fillMaxWidth(Sizes.heightIn(modifier4, 128.0f, Float.NaN), 1.0f);
            Arrangement.Vertical defaultSpaceBy = Arrangement.INSTANCE.getCenter();
            Alignment.Horizontal topCenterAlignment = Alignment.Companion.getCenterHorizontally();
            // The outer column centres its children on both axes; every state branch below places
            // its content inside it.
            MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(defaultSpaceBy, topCenterAlignment, composer, 54);
            int columnCompositeKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentRow = composer.getCurrentCompositionLocalMap();
            Modifier currentColumn = ComposedModifierKt.materializeModifier(composer, fillModifier);
            ComposeUiNode.Companion.getClass();
            // Node emission order: start a reusable node, create it when inserting or reuse the
            // existing one, then set the measure policy, composition locals, key hash and
            // modifier. A matching composer.endNode() must follow, or later nodes attach to the
            // wrong parent.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setMeasurePolicy, composer, rowMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, currentRow);
            Integer keyHash = columnCompositeKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHash);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, currentColumn);
            // Each branch opens its own replace group with a distinct key, so switching state
            // replaces the previous branch's slots instead of trying to reuse them.
            if (Intrinsics.areEqual(state, ContentState.INSTANCE)) {
                composer.startReplaceGroup(-819859294);
                boolean changed4 = composer.changedInstance(launcherWrapper);
                Object rememberedValue6 = composer.rememberedValue();
                if (changed4 || rememberedValue6 == empty) {
                    // The pick action is rebuilt only when the launcher wrapper instance changes.
                    rememberedValue6 = new ActivityLambdaD(launcherWrapper, (byte) 0);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 onClick = (Function0) rememberedValue6;
                ButtonKt.Button(onClick, null, false, null, null, null, null, null, null, (Function3) ModifierUtils.outlineStyle, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else if (state instanceof UploadProgress) {
                composer.startReplaceGroup(354295182);
                Modifier modifier5 = SizeKt.fillMaxWidth(noop, 1.0f);
                MeasurePolicy default3 = ColumnKt.columnMeasurePolicy(PaddingModifiers.spacedBy(16.0f), topCenterAlignment, composer, 54);
                int compositeKeyHash2 = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentRow4 = composer.getCurrentCompositionLocalMap();
                Modifier currentColumn4 = ComposedModifierKt.materializeModifier(composer, modifier5);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default3);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow4);
                ComposeNodeHelper.dispatchPair(compositeKeyHash2, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentColumn4);
                String uploadingText = StringResources_androidKt.stringResource(R.string.uploading, composer, 0);
                ProvidableCompositionLocal stringRes = TypographyKt.getLocalTypography();
                Sender.text(uploadingText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes)).getBodyMedium(), composer, 0, 0, 131070);
                // Reuses the state verdict already in $dirty rather than asking the composer
                // again: 4 in the state slot means state differs, so the progress supplier is
                // rebuilt.
                boolean changed5 = ($dirty & 0xe) == 4;
                Object rememberedValue7 = composer.rememberedValue();
                if (changed5 || rememberedValue7 == empty) {
                    rememberedValue7 = new TaskDispatcher(state, (byte) 5);
                    composer.updateRememberedValue(rememberedValue7);
                }
                Function0 currentUploadState = (Function0) rememberedValue7;
                ProgressIndicators.linearProgress(currentUploadState, SizeKt.fillMaxWidth(noop, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
                // The fraction is scaled and truncated toward zero, so progress 0.456 shows "45%"
                // and 0.999 shows "99%".
                Sender.text(((int) (((UploadProgress) state).progress * 100.0f)) + "%", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes)).getTitleMedium(), composer, 0, 0, 131070);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state instanceof ConvertingState) {
                composer.startReplaceGroup(354848377);
                Modifier modifier6 = SizeKt.fillMaxWidth(noop, 1.0f);
                MeasurePolicy default4 = ColumnKt.columnMeasurePolicy(PaddingModifiers.spacedBy(16.0f), topCenterAlignment, composer, 54);
                int compositeKeyHash3 = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentRow19 = composer.getCurrentCompositionLocalMap();
                Modifier currentColumn5 = ComposedModifierKt.materializeModifier(composer, modifier6);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default4);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow19);
                ComposeNodeHelper.dispatchPair(compositeKeyHash3, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentColumn5);
                DownloadProgress downloadProgress1 = ((ConvertingState) state).progress;
                String s = downloadProgress1.label;
                // A null label falls back to a string resource. The two arms use different group
                // keys because only one of them calls stringResource.
                if (s == null) {
                    composer.startReplaceGroup(416279568);
                    s = StringResources_androidKt.stringResource(R.string.op_in_progress, composer, 0);
                } else {
                    composer.startReplaceGroup(416279134);
                }
                composer.endReplaceGroup();
                ProvidableCompositionLocal stringRes1 = TypographyKt.getLocalTypography();
                Sender.text(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes1)).getBodyMedium(), composer, 0, 0, 131070);
                // Keyed on the DownloadProgress value, so a new progress object rebuilds the bar's
                // supplier.
                boolean changed6 = composer.changed(downloadProgress1);
                Object rememberedValue8 = composer.rememberedValue();
                if (changed6 || rememberedValue8 == empty) {
                    rememberedValue8 = new TaskDispatcher(downloadProgress1, (byte) 6);
                    composer.updateRememberedValue(rememberedValue8);
                }
                Function0 currentWhenPercentKnown = (Function0) rememberedValue8;
                ProgressIndicators.linearProgress(currentWhenPercentKnown, SizeKt.fillMaxWidth(noop, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
                // Example: percent 40, current 20, total 50 is shown as "40% (20/50)".
                Sender.text(downloadProgress1.percent + "% (" + downloadProgress1.current + "/" + downloadProgress1.total + ")", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes1)).getTitleMedium(), composer, 0, 0, 131070);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state instanceof LoadingState) {
                composer.startReplaceGroup(355584100);
                Modifier modifier7 = SizeKt.fillMaxWidth(noop, 1.0f);
                MeasurePolicy default5 = ColumnKt.columnMeasurePolicy(PaddingModifiers.spacedBy(16.0f), topCenterAlignment, composer, 54);
                int compositeKeyHash4 = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentRow23 = composer.getCurrentCompositionLocalMap();
                Modifier currentColumn6 = ComposedModifierKt.materializeModifier(composer, modifier7);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default5);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow23);
                ComposeNodeHelper.dispatchPair(compositeKeyHash4, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentColumn6);
                String waitText = StringResources_androidKt.stringResource(R.string.loading_please_wait, composer, 0);
                ProvidableCompositionLocal stringRes2 = TypographyKt.getLocalTypography();
                Sender.text(waitText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes2)).getBodyMedium(), composer, 0, 0, 131070);
                boolean changed7 = composer.changedInstance(this);
                Object rememberedValue9 = composer.rememberedValue();
                if (changed7 || rememberedValue9 == empty) {
                    rememberedValue9 = new ImportActivityAction(this, (byte) 1);
                    composer.updateRememberedValue(rememberedValue9);
                }
                ProgressIndicators.linearProgress((Function0) rememberedValue9, SizeKt.fillMaxWidth(noop, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
                // Read from the view model on each run rather than from state. A null message adds
                // no text, and the two arms keep separate group keys so the slot table stays
                // aligned.
                String progressMessage = getViewModel().progressMessage.getValue();
                if (progressMessage == null) {
                    composer.startReplaceGroup(613439919);
                } else {
                    composer.startReplaceGroup(613439920);
                    Sender.text(progressMessage, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes2)).getTitleMedium(), composer, 0, 0, 131070);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state instanceof EmptyState2) {
                composer.startReplaceGroup(356357271);
                // The action button's lambda is rebuilt only when this changes and is styled by
                // ModifierUtils.primaryStyle.
                boolean changed8 = composer.changedInstance(this);
                Object rememberedValue10 = composer.rememberedValue();
                if (changed8 || rememberedValue10 == empty) {
                    rememberedValue10 = new ImportActivityAction(this, (byte) 2);
                    composer.updateRememberedValue(rememberedValue10);
                }
                ButtonKt.Button((Function0) rememberedValue10, null, false, null, null, null, null, null, null, (Function3) ModifierUtils.primaryStyle, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else if (state instanceof ErrorState) {
                composer.startReplaceGroup(356824410);
                composer.startReplaceGroup(-819771514);
                String errorText = StringResources_androidKt.stringResource(R.string.error_occurred, composer, 0);
                composer.endReplaceGroup();
                Sender.text(errorText, null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Error), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                SpacerKt.Spacer(PaddingModifiers.paddingSymmetric(noop, 0.0f, 16.0f, 1), composer, 0);
                boolean changed9 = composer.changedInstance(launcherWrapper);
                Object rememberedValue11 = composer.rememberedValue();
                if (changed9 || rememberedValue11 == empty) {
                    rememberedValue11 = new ActivityLambdaD(launcherWrapper, (byte) 1);
                    composer.updateRememberedValue(rememberedValue11);
                }
                Function0 onClick1 = (Function0) rememberedValue11;
                ButtonKt.Button(onClick1, null, false, null, null, null, null, null, null, (Function3) ModifierUtils.primaryContainerStyle, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-819857654);
                composer.endReplaceGroup();
                Unreachable.fail();
                return;
            }
            // Closes the outer column opened before the state switch.
            composer.endNode();
        } else {
            // Skipping leaves the previous output in place without reading state or the view
            // model.
            composer.skipToGroupEnd();
        }
        // The scope is null when nothing inside the group read state. Otherwise TileSizeAction,
        // built from the original arguments and flags, becomes the rerun block.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TileSizeAction(this, state, modifier4, changed, defaultsChanged));
        }
    }

    /**
     * Shows a title and a server-processing note in a full-width column spaced by 32. It has no
     * parameters apart from the flags.
     */
    public final void ShowChooseMapHint(int $changed, Composer composer) {
        composer.startRestartGroup(977839492);
        // Only the force bit of $changed is kept. The bits callers shift in for this do not take
        // part in the skip test.
        int $dirty = $changed & 1;
        if (composer.shouldExecute($dirty != 0, $dirty)) {
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy default1 = ColumnKt.columnMeasurePolicy(PaddingModifiers.spacedBy(32.0f), Alignment.Companion.getCenterHorizontally(), composer, 54);
            int compositeKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier currentColumn = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, default1);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentCompositionLocalMap);
            Integer keyHash = compositeKeyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, currentColumn);
            ProvidableCompositionLocal stringRes = TypographyKt.getLocalTypography();
            // The title is a literal rather than a resource, and 6 marks it as a static argument
            // for the text call.
            Sender.text("Choose a map to convert", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes)).getTitleMedium(), composer, 6, 0, 131070);
            Sender.text(StringResources_androidKt.stringResource(R.string.map_data_processed_on_server_msg, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(stringRes)).getBodySmall(), composer, 0, 0, 131070);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // MapWizardContent tagged 5 reruns this method with the same $changed.
            endRestartGroup.updateScope(new MapWizardContent(this, $changed, (byte) 5));
        }
    }

    /**
     * Decides between the landscape and portrait layouts and forwards the current conversion state
     * to it.
     */
    public final void ShowContent(int $changed, Composer composer) {
        composer.startRestartGroup(-655783815);
        // This method's only tracked parameter is this, placed in the slot above the force bit: 4
        // means changed, 2 means the same.
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | $changed;
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            // The orientation comes from a boolean resource, so it follows the resource qualifiers
            // in use rather than measured size.
            boolean landscape = this.getResources().getBoolean(R.bool.landscape);
            ConversionState conversionState = this.getViewModel().conversionState.getValue();
            if (landscape) {
                composer.startReplaceGroup(1350759777);
                // Shifting left by 3 moves the this flags from slot 0 (bits 1 to 3) to slot 1
                // (bits 4 to 6), where the layout methods keep this. Example: 2 becomes 16.
                this.ShowLandscapeLayout(conversionState, composer, $dirty << 3 & 0x70);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1350809346);
                this.ShowPortraitLayout(conversionState, composer, $dirty << 3 & 0x70);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MapWizardContent(this, $changed, (byte) 1));
        }
    }

    /**
     * Splits the width into two equally weighted columns spaced by 8: the left shows the error,
     * hint or a spinner, and the right shows ShowConversionState at full height.
     */
    public final void ShowLandscapeLayout(ConversionState state, Composer composer, int $changed) {
        // Calling getClass() on a null state throws NullPointerException before any group is
        // opened.
        state.getClass();
        composer.startRestartGroup(2050382084);
        int $dirty = $changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        // Skipped only when the result is exactly 18 (2 + 16), meaning state and this are both
        // unchanged and no force bit is set.
        if (composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            Modifier columnModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy contentPaddingPolicy = RowKt.rowMeasurePolicy(PaddingModifiers.spacedBy(8.0f), Alignment.Companion.getTop(), composer, 6);
            int compositeKeyHash0 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentRow0 = composer.getCurrentCompositionLocalMap();
            Modifier currentColumn = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setMeasurePolicy, composer, contentPaddingPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, currentRow0);
            Integer keyHash = compositeKeyHash0;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHash);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, currentColumn);
            // weight 1 with fill true makes the left column take exactly half of the row, and
            // fillMaxHeight stretches it to the row's height.
            Modifier leftColumnModifier = SizeKt.fillMaxHeight(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 1.0f);
            Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
            Arrangement.Vertical centerArrangement = Arrangement.INSTANCE.getCenter();
            MeasurePolicy default6 = ColumnKt.columnMeasurePolicy(centerArrangement, centerAlignment, composer, 54);
            int compositeKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentRow18 = composer.getCurrentCompositionLocalMap();
            Modifier currentColumn2 = ComposedModifierKt.materializeModifier(composer, leftColumnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setMeasurePolicy, composer, default6);
            ComposeNodeHelper.update(setLocalMap, composer, currentRow18);
            ComposeNodeHelper.dispatchPair(compositeKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, currentColumn2);
            String errorMessage = this.getViewModel().errorMessage.getValue();
            // An error message takes priority over every state, including ContentState.
            if (errorMessage != null) {
                composer.startReplaceGroup(-1776282655);
                ResourceHelperBase.showMessage(errorMessage, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), composer);
                composer.endReplaceGroup();
            } else if (state.equals(ContentState.INSTANCE)) {
                composer.startReplaceGroup(-1775959170);
                // Shifting right by 3 moves the this flags back to slot 0, which ShowChooseMapHint
                // masks off anyway.
                this.ShowChooseMapHint($dirty >> 3 & 0xe, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1775902223);
                // For any state other than ContentState, when there is no error, the left half
                // shows a centred circular spinner filling the column.
                Modifier screenBoxModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy default20 = ColumnKt.columnMeasurePolicy(centerArrangement, centerAlignment, composer, 54);
                int compositeKeyHash2 = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentRow22 = composer.getCurrentCompositionLocalMap();
                Modifier currentBox = ComposedModifierKt.materializeModifier(composer, screenBoxModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default20);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow22);
                ComposeNodeHelper.dispatchPair(compositeKeyHash2, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentBox);
                ProgressIndicators.circularProgress(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                composer.endNode();
                composer.endReplaceGroup();
            }
            composer.endNode();
            // The right column has the same weight, so the two halves share the width equally.
            Modifier rightColumnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            MeasurePolicy default29 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash3 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentRow32 = composer.getCurrentCompositionLocalMap();
            Modifier currentColumn8 = ComposedModifierKt.materializeModifier(composer, rightColumnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setMeasurePolicy, composer, default29);
            ComposeNodeHelper.update(setLocalMap, composer, currentRow32);
            ComposeNodeHelper.dispatchPair(compositeKeyHash3, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, currentColumn8);
            Modifier stateContainerModifier = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);
            // Builds the callee's flags: state bits as they are, the modifier slot marked static
            // (0x30), and the this flags moved from slot 1 to slot 2 (bits 7 to 9).
            // defaultsChanged 0 means the given modifier is used.
            this.ShowConversionState(state, stateContainerModifier, composer, $dirty & 0xe | 0x30 | $dirty << 3 & 0x380, 0);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ActivityLambdaC tagged 0 reruns this landscape method with the same state and flags.
            endRestartGroup.updateScope(new ActivityLambdaC(this, state, $changed, (byte) 0));
        }
    }

    /**
     * Stacks a square box for the error or hint above ShowConversionState in a padded, centred,
     * full-size column.
     */
    public final void ShowPortraitLayout(ConversionState state, Composer composer, int $changed) {
        state.getClass();
        composer.startRestartGroup(127232426);
        int $dirty = (composer.changed(state) ? 4 : 2) | $changed | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            // The column fills the screen with 24 padding on every side and centres its children
            // vertically.
            Modifier columnModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 24.0f);
            Alignment.Horizontal topColumnAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy default5 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), topColumnAlignment, composer, 54);
            int compositeKeyHash0 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentRow0 = composer.getCurrentCompositionLocalMap();
            Modifier currentColumn = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setMeasurePolicy, composer, default5);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, currentRow0);
            Integer keyHash = compositeKeyHash0;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHash);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, currentColumn);
            // aspectRatio 1 with matchHeightConstraintsFirst true, then full width, gives a square
            // box whose side is limited by both width and height.
            Modifier horizontalCenterFillModifier = SizeKt.fillMaxWidth(AspectRatioKt.aspectRatio(Modifier.Companion, 1.0f, true), 1.0f);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentRow14 = composer.getCurrentCompositionLocalMap();
            Modifier currentBox2 = ComposedModifierKt.materializeModifier(composer, horizontalCenterFillModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setMeasurePolicy, composer, boxMeasurePolicy);
            ComposeNodeHelper.update(setLocalMap, composer, currentRow14);
            ComposeNodeHelper.dispatchPair(compositeKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, currentBox2);
            String errorMessage = this.getViewModel().errorMessage.getValue();
            if (errorMessage != null) {
                composer.startReplaceGroup(104723345);
                ResourceHelperBase.showMessage(errorMessage, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), composer);
                composer.endReplaceGroup();
            } else if (state.equals(ContentState.INSTANCE)) {
                composer.startReplaceGroup(105046830);
                this.ShowChooseMapHint($dirty >> 3 & 0xe, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(98400244);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // Passes null with defaultsChanged 2, so ShowConversionState uses its default
            // modifier. The state and this flags are placed as in the landscape call, minus the
            // static modifier bits.
            this.ShowConversionState(state, null, composer, $dirty & 0xe | $dirty << 3 & 0x380, 2);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ActivityLambdaC tagged 1 reruns this portrait method.
            endRestartGroup.updateScope(new ActivityLambdaC(this, state, $changed, (byte) 1));
        }
    }

    /**
     * Renders the screen frame through ScaffoldLayout.render. Its two slot lambdas call back into
     * this activity and are tagged 2 and 1.
     */
    public final void ShowScaffold(int $changed, Composer composer) {
        composer.startRestartGroup(-1632718862);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | $changed;
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            // rememberComposableLambda keeps each lambda instance across recompositions under its
            // fixed key, so ScaffoldLayout.render does not see new lambda arguments on every run.
            // 3462 and 242 are the flag words for the render call's arguments.
            ScaffoldLayout.render((Function2) ModifierUtils.shapeStyle, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1039260360, true, new MapWizardContent(this, (byte) 2), composer, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2124630751, true, new ActivityLambdaG(this, (byte) 1), composer, 54),
                    0.0f, null, null, composer, 3462, 242);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MapWizardContent(this, $changed, (byte) 3));
        }
    }

    /**
     * Every caller goes through the lazy delegate, so all Show* methods share one view model
     * instance per activity.
     */
    public final MapConverterViewModel getViewModel() {
        return (MapConverterViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass must finish creating the activity before content is attached.
        super.onCreate(savedInstanceState);
        // Runs before setContent, so whatever ActivityEnhancer.enhance changes on the activity is
        // in place before the first composition.
        ActivityEnhancer.enhance(this);
        MapWizardContent content = new MapWizardContent(this, (byte) 0);
        // Installs a tracked composable root with a fixed key that wraps MapWizardContent tagged
        // 0.
        ActivityComposeHost.setContent(this, new ComposableContent(1130630312, true, content));
    }
}
