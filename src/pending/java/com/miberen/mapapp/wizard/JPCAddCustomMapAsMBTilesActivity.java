package com.miberen.mapapp.wizard;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.ActivityLambdaC;
import unnamed.ActivityLambdaD;
import unnamed.ActivityLambdaG;
import unnamed.ActivityResultCallbackFactory;
import unnamed.ActivityResultLauncherHolder;
import unnamed.ActivityResultOwner;
import unnamed.Alignment2;
import unnamed.Arrangements;
import unnamed.Brush2;
import unnamed.Bundle2;
import unnamed.Callback;
import unnamed.CenterAlignment;
import unnamed.ColorSchemeKey;
import unnamed.ColumnPolicy;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeNodeHelper;
import unnamed.ComposeStates;
import unnamed.ComposerEmpty;
import unnamed.ComposerKey;
import unnamed.ContentState;
import unnamed.ConversionState;
import unnamed.ConvertingState;
import unnamed.Decoder;
import unnamed.DefaultProvider;
import unnamed.Descriptor2;
import unnamed.DownloadProgress;
import unnamed.EmptyMarker;
import unnamed.EmptyState2;
import unnamed.ErrorReporter;
import unnamed.ErrorState;
import unnamed.Function;
import unnamed.Helpers;
import unnamed.HorizontalBias;
import unnamed.ImportActivityAction;
import unnamed.IntrinsicMeasurePolicy;
import unnamed.JsonUtils;
import unnamed.KeyFactoryLambda;
import unnamed.LayoutModifiers;
import unnamed.LayoutNodes;
import unnamed.LoadingState;
import unnamed.LocalActivityResultOwner;
import unnamed.LocalResources;
import unnamed.MapCacheFlow;
import unnamed.MapConverterViewModel;
import unnamed.MapUiUtils;
import unnamed.MapWizardContent;
import unnamed.MathClamp;
import unnamed.Modifier3;
import unnamed.ModifierFactory;
import unnamed.ModifierUtils;
import unnamed.MutableLiveValue;
import unnamed.NodeFactories;
import unnamed.NoopModifier;
import unnamed.Objects2;
import unnamed.Painters;
import unnamed.ParcelableConverter;
import unnamed.ProgressBarIndicator;
import unnamed.ResourceHelperBase;
import unnamed.RememberFactory;
import unnamed.Result2;
import unnamed.ResultBuilder;
import unnamed.ResultCallbackHolder;
import unnamed.ResultContract;
import unnamed.ResultLauncherWrapper;
import unnamed.ResultRegistry;
import unnamed.RoundedShape;
import unnamed.ScaffoldHelper;
import unnamed.ScaleEnabledElement;
import unnamed.ScopeUpdate;
import unnamed.Sender;
import unnamed.SwitchLambda;
import unnamed.TaskDispatcher;
import unnamed.TextStyles;
import unnamed.ThemeColors;
import unnamed.ThemeLocal;
import unnamed.TileSizeAction;
import unnamed.TypeSystem;
import unnamed.UiComposer;
import unnamed.Unreachable;
import unnamed.UploadProgress;
import unnamed.ViewAnimations;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelFactoryLambda2;

public final class JPCAddCustomMapAsMBTilesActivity extends ParcelableConverter {

    public static final int DEFAULT_STATE = 0;
    public final MapCacheFlow viewModelDelegate;
    public final MutableLiveValue busyState;

    /**
     * The view model delegate is built from the MapConverterViewModel class and three lambdas over
     * this activity, told apart by their byte tag.
     */
    public JPCAddCustomMapAsMBTilesActivity() {
        ViewModelFactoryLambda2 function0 = new ViewModelFactoryLambda2(this, (byte) 0);
        this.viewModelDelegate = new MapCacheFlow(ViewModelClassRef.reflection.kotlinClass(MapConverterViewModel.class), new ViewModelFactoryLambda2(this, (byte) 1), function0, new ViewModelFactoryLambda2(this, (byte) 2));
        this.busyState = ComposeStates.mutableStateOf(Boolean.FALSE);
    }

    /**
     * Renders the action area for the current conversion state. ContentState shows an outlined
     * button, upload, converting and loading states show text plus a progress bar, EmptyState2
     * shows a primary button, and ErrorState shows an error line with a retry-style button. Both
     * buttons in the content and error states go through the same remembered launcher wrapper.
     */
    public final void ShowConversionState(ConversionState state, Modifier3 modifier, UiComposer composer, int changed, int defaultsChanged) {
        // The group key identifies this call site. Changing it discards everything the composer
        // remembered for this call.
        composer.startRestartGroup(605983997);
        // Each parameter owns a slot in $dirty. State uses 4 for changed and 2 for unchanged, the
        // modifier uses 32/16, and this activity uses 256/128. Bits the caller already set in
        // changed are kept.
        int $dirty = changed | (composer.changed(state) ? 4 : 2);
        int modifierDefault = defaultsChanged & 2;
        Modifier3 modifier4;
        // When the modifier is defaulted (bit 2 of defaultsChanged), 0x30 is set so it is never
        // compared, and NoopModifier replaces it below. If the caller already filled slot 0x30, no
        // comparison is made either.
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
        // Bits 2, 16 and 128 mean that state, modifier and this activity compared equal. When the
        // masked value is exactly 146 (0x92) and bit 1 is clear, nothing changed and the body may
        // be skipped. Any 4, 32 or 256 bit makes the value differ from 146 and forces a rerun.
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            NoopModifier noop = NoopModifier.INSTANCE;
            if (modifierDefault != 0) {
                modifier4 = noop;
            }
            ResultContract contract = new ResultContract((byte) 0);
            boolean changed2 = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.empty;
            // Rebuilt whenever this activity instance changes, so the result callback refers to
            // the current activity.
            if (changed2 || rememberedValue == empty) {
                rememberedValue = new SwitchLambda(this, (byte) 5);
                composer.updateRememberedValue(rememberedValue);
            }
            Function activityResultCallback = (Function) rememberedValue;
            ComposeStates.rememberUpdatedState(contract, composer);
            Brush2 currentActivityResultCallback = ComposeStates.rememberUpdatedState(activityResultCallback, composer);
            Object[] saveableInputs = new Object[0];
            Object keyFactory = composer.rememberedValue();
            if (keyFactory == empty) {
                keyFactory = new KeyFactoryLambda((byte) 4);
                composer.updateRememberedValue(keyFactory);
            }
            // With an empty input array, the key factory runs only when nothing is stored yet. The
            // same key is then reused on later compositions.
            String registryId = (String) JsonUtils.rememberSaveableArray(saveableInputs, (Callback) keyFactory, composer);
            ActivityResultOwner activityResultRegistryOwner = (ActivityResultOwner) composer.consume(LocalActivityResultOwner.current);
            if (activityResultRegistryOwner == null) {
                composer.startReplaceGroup(1213380307);
                // Walk the ContextWrapper chain until a registry owner is found
                Context context = (Context) composer.consume(LocalResources.localContext);
                // Only a context that is both a ContextWrapper and an owner is returned. Reaching
                // a context that is not a ContextWrapper ends the search with null, even if that
                // context is itself an owner.
                while (true) {
                    if (context instanceof ContextWrapper) {
                        if (!(context instanceof ActivityResultOwner)) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                    } else {
                        context = null;
                    }
                    activityResultRegistryOwner = (ActivityResultOwner) context;
                    break;
                }
            } else {
                composer.startReplaceGroup(1213379439);
            }
            // Closes whichever of the two replace groups was opened above, so both paths leave the
            // group stack balanced.
            composer.end(false);
            // With no owner from either the local or the context chain, there is no registry to
            // launch from, so composition stops with an IllegalState error.
            if (activityResultRegistryOwner == null) {
                ErrorReporter.throwIllegalState("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            ResultRegistry registry = activityResultRegistryOwner.getActivityResultRegistry();
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new ActivityResultLauncherHolder();
                composer.updateRememberedValue(rememberedValue2);
            }
            ActivityResultLauncherHolder launcherHolder = (ActivityResultLauncherHolder) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ResultLauncherWrapper(launcherHolder);
                composer.updateRememberedValue(rememberedValue3);
            }
            ResultLauncherWrapper launcherWrapper = (ResultLauncherWrapper) rememberedValue3;
            // A change in any of these inputs rebuilds the registering factory. The registry is
            // read again on every composition, so a different owner yields a new registration.
            boolean keysChanged = composer.changedInstance(launcherHolder) | composer.changedInstance(registry) | composer.changed(registryId) | composer.changedInstance(contract) | composer.changed(currentActivityResultCallback);
            Object rememberedValue4 = composer.rememberedValue();
            if (keysChanged || rememberedValue4 == empty) {
                rememberedValue4 = new ActivityResultCallbackFactory(launcherHolder, registry, registryId, contract, currentActivityResultCallback, (byte) 0);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function currentOnResult = (Function) rememberedValue4;
            // This holder is rebuilt only when the registry, key or contract changes, not when the
            // callback changes. A new callback reaches results through the state updated above, so
            // replacing it does not register again.
            boolean changed3 = composer.changed(registry) | composer.changed(registryId) | composer.changed(contract);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed3 || rememberedValue5 == empty) {
                rememberedValue5 = new ResultCallbackHolder(currentOnResult);
                composer.updateRememberedValue(rememberedValue5);
            }
            ResultCallbackHolder callbackHolder = (ResultCallbackHolder) rememberedValue5;
            // Sets a minimum height of 128 and passes NaN as the maximum, which Compose size
            // modifiers treat as no upper limit. Full width is applied on top.
            Modifier3 fillModifier = ModifierFactory.fillWidth(ModifierFactory.heightIn(modifier4, 128.0f, Float.NaN), 1.0f);
            TypeSystem defaultSpaceBy = Arrangements.center;
            HorizontalBias topCenterAlignment = Alignment2.centerHorizontally;
            ColumnPolicy rowMeasurePolicy = RememberFactory.columnMeasurePolicy(defaultSpaceBy, topCenterAlignment, composer, 54);
            int columnCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentRow = composer.currentCompositionLocalMap();
            Modifier3 currentColumn = Objects2.materializeModifier(composer, fillModifier);
            LayoutNodes.companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            DefaultProvider nodeConstructor = NodeFactories.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposerKey setMeasurePolicy = ViewAnimations.Pause;
            ComposeNodeHelper.update(setMeasurePolicy, composer, rowMeasurePolicy);
            ComposerKey setLocalMap = ViewAnimations.Stop;
            ComposeNodeHelper.update(setLocalMap, composer, currentRow);
            Integer keyHash = columnCompositeKeyHash;
            ComposerKey setKeyHash = ViewAnimations.Resume;
            ComposeNodeHelper.update(setKeyHash, composer, keyHash);
            ComposeNodeHelper.refresh(composer);
            ComposerKey setModifier = ViewAnimations.Start;
            ComposeNodeHelper.update(setModifier, composer, currentColumn);
            // Each state branch has its own replace group key. Switching state therefore swaps the
            // whole subtree and its remembered values instead of reusing them.
            if (Objects2.areEqual(state, ContentState.INSTANCE)) {
                composer.startReplaceGroup(-819859294);
                boolean changed4 = composer.changedInstance(launcherWrapper);
                Object rememberedValue6 = composer.rememberedValue();
                if (changed4 || rememberedValue6 == empty) {
                    rememberedValue6 = new ActivityLambdaD(launcherWrapper, (byte) 0);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Callback onClick = (Callback) rememberedValue6;
                MapUiUtils.button(onClick, null, false, null, null, null, null, null, ModifierUtils.outlineStyle, composer, 805306368, 510);
                composer.end(false);
            } else if (state instanceof UploadProgress) {
                composer.startReplaceGroup(354295182);
                Modifier3 modifier5 = ModifierFactory.fillWidth(noop, 1.0f);
                ColumnPolicy default3 = RememberFactory.columnMeasurePolicy(new RoundedShape(16.0f, true, new ErrorReporter((byte) 9)), topCenterAlignment, composer, 54);
                int compositeKeyHash2 = Long.hashCode(composer.compoundKeyHash);
                Bundle2 currentRow4 = composer.currentCompositionLocalMap();
                Modifier3 currentColumn4 = Objects2.materializeModifier(composer, modifier5);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default3);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow4);
                Helpers.applyCompositeKeyHash(compositeKeyHash2, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentColumn4);
                String string2 = ComposeStates.stringResource(R.string.uploading, composer);
                Descriptor2 stringRes = ThemeLocal.localTextStyles;
                Sender.text(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes)).bodyStyle, composer, 0, 0, 131070);
                // True only when state was marked changed (4 in the low bits). In that case the
                // progress callback is rebuilt around the new state object.
                boolean changed5 = ($dirty & 0xe) == 4;
                Object rememberedValue7 = composer.rememberedValue();
                if (changed5 || rememberedValue7 == empty) {
                    rememberedValue7 = new TaskDispatcher(state, (byte) 5);
                    composer.updateRememberedValue(rememberedValue7);
                }
                Callback currentUploadState = (Callback) rememberedValue7;
                ProgressBarIndicator.linearProgress(currentUploadState, ModifierFactory.fillWidth(noop, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
                // Truncates rather than rounds. A progress of 0.257 shows "25%", 0.999 shows
                // "99%", and 1.0 shows "100%".
                Sender.text(((int) (((UploadProgress) state).progress * 100.0f)) + "%", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes)).titleStyle, composer, 0, 0, 131070);
                // end(true) closes the column node started in this branch, then end(false) closes
                // the replace group. This order must mirror the order in which they were opened.
                composer.end(true);
                composer.end(false);
            } else if (state instanceof ConvertingState) {
                composer.startReplaceGroup(354848377);
                Modifier3 modifier6 = ModifierFactory.fillWidth(noop, 1.0f);
                ColumnPolicy default4 = RememberFactory.columnMeasurePolicy(new RoundedShape(16.0f, true, new ErrorReporter((byte) 9)), topCenterAlignment, composer, 54);
                int compositeKeyHash3 = Long.hashCode(composer.compoundKeyHash);
                Bundle2 currentRow19 = composer.currentCompositionLocalMap();
                Modifier3 currentColumn5 = Objects2.materializeModifier(composer, modifier6);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default4);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow19);
                Helpers.applyCompositeKeyHash(compositeKeyHash3, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentColumn5);
                DownloadProgress downloadProgress1 = ((ConvertingState) state).progress;
                String s = downloadProgress1.label;
                // A null label falls back to the generic in-progress string. Both paths open a
                // group, so the single end(false) below closes either one.
                if (s == null) {
                    composer.startReplaceGroup(416279568);
                    s = ComposeStates.stringResource(R.string.op_in_progress, composer);
                } else {
                    composer.startReplaceGroup(416279134);
                }
                composer.end(false);
                Descriptor2 stringRes1 = ThemeLocal.localTextStyles;
                Sender.text(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes1)).bodyStyle, composer, 0, 0, 131070);
                // The callback is rebuilt when the progress object compares unequal to the
                // previous one, so each new progress value gets a fresh callback.
                boolean changed6 = composer.changed(downloadProgress1);
                Object rememberedValue8 = composer.rememberedValue();
                if (changed6 || rememberedValue8 == empty) {
                    rememberedValue8 = new TaskDispatcher(downloadProgress1, (byte) 6);
                    composer.updateRememberedValue(rememberedValue8);
                }
                Callback currentWhenPercentKnown = (Callback) rememberedValue8;
                ProgressBarIndicator.linearProgress(currentWhenPercentKnown, ModifierFactory.fillWidth(noop, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
                // Renders, for example, "40% (4/10)". Percent, current and total are shown as
                // stored; none is recomputed from the others.
                Sender.text(downloadProgress1.percent + "% (" + downloadProgress1.current + "/" + downloadProgress1.total + ")", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes1)).titleStyle, composer, 0, 0, 131070);
                composer.end(true);
                composer.end(false);
            } else if (state instanceof LoadingState) {
                composer.startReplaceGroup(355584100);
                Modifier3 modifier7 = ModifierFactory.fillWidth(noop, 1.0f);
                ColumnPolicy default5 = RememberFactory.columnMeasurePolicy(new RoundedShape(16.0f, true, new ErrorReporter((byte) 9)), topCenterAlignment, composer, 54);
                int compositeKeyHash4 = Long.hashCode(composer.compoundKeyHash);
                Bundle2 currentRow23 = composer.currentCompositionLocalMap();
                Modifier3 currentColumn6 = Objects2.materializeModifier(composer, modifier7);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default5);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow23);
                Helpers.applyCompositeKeyHash(compositeKeyHash4, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentColumn6);
                String string3 = ComposeStates.stringResource(R.string.loading_please_wait, composer);
                Descriptor2 stringRes2 = ThemeLocal.localTextStyles;
                Sender.text(string3, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes2)).bodyStyle, composer, 0, 0, 131070);
                // The loading indicator's callback depends only on this activity, so it is kept
                // until the activity instance changes.
                boolean changed7 = composer.changedInstance(this);
                Object rememberedValue9 = composer.rememberedValue();
                if (changed7 || rememberedValue9 == empty) {
                    rememberedValue9 = new ImportActivityAction(this, (byte) 1);
                    composer.updateRememberedValue(rememberedValue9);
                }
                ProgressBarIndicator.linearProgress((Callback) rememberedValue9, ModifierFactory.fillWidth(noop, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48, 124);
                String s1 = (String) getViewModel().progressMessage.getValue();
                // With no message, only an empty group is emitted. The two keys differ so the
                // composer can tell the branches apart.
                if (s1 == null) {
                    composer.startReplaceGroup(613439919);
                } else {
                    composer.startReplaceGroup(613439920);
                    Sender.text(s1, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes2)).titleStyle, composer, 0, 0, 131070);
                }
                composer.end(false);
                composer.end(true);
                composer.end(false);
            } else if (state instanceof EmptyState2) {
                composer.startReplaceGroup(356357271);
                boolean changed8 = composer.changedInstance(this);
                Object rememberedValue10 = composer.rememberedValue();
                if (changed8 || rememberedValue10 == empty) {
                    rememberedValue10 = new ImportActivityAction(this, (byte) 2);
                    composer.updateRememberedValue(rememberedValue10);
                }
                MapUiUtils.button((Callback) rememberedValue10, null, false, null, null, null, null, null, ModifierUtils.primaryStyle, composer, 805306368, 510);
                composer.end(false);
            } else if (state instanceof ErrorState) {
                composer.startReplaceGroup(356824410);
                // This inner group wraps only the error string lookup and is closed before the
                // text is drawn.
                composer.startReplaceGroup(-819771514);
                String string0 = ComposeStates.stringResource(R.string.error_occurred, composer);
                composer.end(false);
                Sender.text(string0, null, ((ThemeColors) composer.consume(ColorSchemeKey.localColors)).errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                MathClamp.spacer(composer, ModifierFactory.paddingVertical(noop, 16.0f));
                boolean changed9 = composer.changedInstance(launcherWrapper);
                Object rememberedValue11 = composer.rememberedValue();
                if (changed9 || rememberedValue11 == empty) {
                    rememberedValue11 = new ActivityLambdaD(launcherWrapper, (byte) 1);
                    composer.updateRememberedValue(rememberedValue11);
                }
                Callback onClick1 = (Callback) rememberedValue11;
                MapUiUtils.button(onClick1, null, false, null, null, null, null, null, ModifierUtils.primaryContainerStyle, composer, 805306368, 510);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-819857654);
                composer.end(false);
                Unreachable.fail();
                return;
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block keeps the resolved modifier and the original flags, so recomposing
        // just this scope reruns it with the same inputs.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TileSizeAction(this, state, modifier4, changed, defaultsChanged);
        }
    }

    /**
     * Column with 32 between a title and a localized note. Only bit 1 of $changed feeds the
     * execution check.
     */
    public final void ShowChooseMapHint(int $changed, UiComposer composer) {
        composer.startRestartGroup(977839492);
        int $dirty = $changed & 1;
        if (composer.shouldExecute($dirty, $dirty != 0)) {
            Modifier3 modifier = ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f);
            ColumnPolicy default1 = RememberFactory.columnMeasurePolicy(new RoundedShape(32.0f, true, new ErrorReporter((byte) 9)), Alignment2.centerHorizontally, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 currentColumn = Objects2.materializeModifier(composer, modifier);
            LayoutNodes.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ViewAnimations.Pause, composer, default1);
            ComposeNodeHelper.update(ViewAnimations.Stop, composer, currentCompositionLocalMap);
            Integer keyHash = compositeKeyHash;
            ComposeNodeHelper.update(ViewAnimations.Resume, composer, keyHash);
            ComposeNodeHelper.refresh(composer);
            ComposeNodeHelper.update(ViewAnimations.Start, composer, currentColumn);
            Descriptor2 stringRes = ThemeLocal.localTextStyles;
            Sender.text("Choose a map to convert", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes)).titleStyle, composer, 6, 0, 131070);
            Sender.text(ComposeStates.stringResource(R.string.map_data_processed_on_server_msg, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stringRes)).smallStyle, composer, 0, 0, 131070);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MapWizardContent(this, $changed, (byte) 5);
        }
    }

    /**
     * Chooses the layout from the landscape resource flag. The conversion state is read here, so a
     * state change recomposes this scope and whichever layout is active receives the same value.
     */
    public final void ShowContent(int $changed, UiComposer composer) {
        composer.startRestartGroup(-655783815);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | $changed;
        if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            // Read on every run, so the layout follows the current resource configuration.
            boolean landscape = this.getResources().getBoolean(R.bool.landscape);
            ConversionState conversionState = (ConversionState) this.getViewModel().conversionState.getValue();
            if (landscape) {
                composer.startReplaceGroup(1350759777);
                // This activity's bits (4/2) move to the callee's slot 0x30 (32/16). State bits
                // are left empty, so the callee compares state itself.
                this.ShowLandscapeLayout(conversionState, composer, $dirty << 3 & 0x70);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1350809346);
                this.ShowPortraitLayout(conversionState, composer, $dirty << 3 & 0x70);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MapWizardContent(this, $changed, (byte) 1);
        }
    }

    /**
     * Lays out two equal-weight columns side by side. The left column shows the error, the
     * choose-map hint or a spinner; the right column shows ShowConversionState filling the full
     * height.
     */
    public final void ShowLandscapeLayout(ConversionState state, UiComposer composer, int $changed) {
        // Throws NullPointerException on a null state before any group is opened.
        state.getClass();
        composer.startRestartGroup(2050382084);
        int $dirty = $changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            Modifier3 columnModifier = ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f);
            Result2 contentPaddingPolicy = ResultBuilder.rowMeasurePolicy(new RoundedShape(8.0f, true, new ErrorReporter((byte) 9)), Alignment2.top, composer, 6);
            int compositeKeyHash0 = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentRow0 = composer.currentCompositionLocalMap();
            Modifier3 currentColumn = Objects2.materializeModifier(composer, columnModifier);
            LayoutNodes.companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            DefaultProvider nodeConstructor = NodeFactories.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposerKey setMeasurePolicy = ViewAnimations.Pause;
            ComposeNodeHelper.update(setMeasurePolicy, composer, contentPaddingPolicy);
            ComposerKey setLocalMap = ViewAnimations.Stop;
            ComposeNodeHelper.update(setLocalMap, composer, currentRow0);
            Integer keyHash = compositeKeyHash0;
            ComposerKey setKeyHash = ViewAnimations.Resume;
            ComposeNodeHelper.update(setKeyHash, composer, keyHash);
            ComposeNodeHelper.refresh(composer);
            ComposerKey setModifier = ViewAnimations.Start;
            ComposeNodeHelper.update(setModifier, composer, currentColumn);
            Modifier3 leftColumnModifier = ModifierFactory.fillHeight(LayoutModifiers.weight(NoopModifier.INSTANCE, 1.0f), 1.0f);
            HorizontalBias centerAlignment = Alignment2.centerHorizontally;
            TypeSystem centerArrangement = Arrangements.center;
            ColumnPolicy default6 = RememberFactory.columnMeasurePolicy(centerArrangement, centerAlignment, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentRow18 = composer.currentCompositionLocalMap();
            Modifier3 currentColumn2 = Objects2.materializeModifier(composer, leftColumnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setMeasurePolicy, composer, default6);
            ComposeNodeHelper.update(setLocalMap, composer, currentRow18);
            Helpers.applyCompositeKeyHash(compositeKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, currentColumn2);
            // An error message takes precedence over both the hint and the spinner. The right
            // column still shows the conversion state.
            String errorMessage = (String) this.getViewModel().errorMessage.getValue();
            if (errorMessage != null) {
                composer.startReplaceGroup(-1776282655);
                ResourceHelperBase.showMessage(errorMessage, ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f), composer);
                composer.end(false);
            } else if (state.equals(ContentState.INSTANCE)) {
                composer.startReplaceGroup(-1775959170);
                // Shifts this activity's bits 32/16 back down to 4/2 for the callee.
                this.ShowChooseMapHint($dirty >> 3 & 0xe, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1775902223);
                CenterAlignment screenBoxModifier = ModifierFactory.fillSize;
                ColumnPolicy default20 = RememberFactory.columnMeasurePolicy(centerArrangement, centerAlignment, composer, 54);
                int compositeKeyHash2 = Long.hashCode(composer.compoundKeyHash);
                Bundle2 currentRow22 = composer.currentCompositionLocalMap();
                Modifier3 currentBox = Objects2.materializeModifier(composer, screenBoxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(setMeasurePolicy, composer, default20);
                ComposeNodeHelper.update(setLocalMap, composer, currentRow22);
                Helpers.applyCompositeKeyHash(compositeKeyHash2, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, currentBox);
                ProgressBarIndicator.circularProgress(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
            Modifier3 rightColumnModifier = LayoutModifiers.weight(NoopModifier.INSTANCE, 1.0f);
            ColumnPolicy default29 = RememberFactory.columnMeasurePolicy(Arrangements.top, Alignment2.start, composer, 0);
            int compositeKeyHash3 = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentRow32 = composer.currentCompositionLocalMap();
            Modifier3 currentColumn8 = Objects2.materializeModifier(composer, rightColumnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setMeasurePolicy, composer, default29);
            ComposeNodeHelper.update(setLocalMap, composer, currentRow32);
            Helpers.applyCompositeKeyHash(compositeKeyHash3, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, currentColumn8);
            Modifier3 stateContainerModifier = ModifierFactory.fillHeight(NoopModifier.INSTANCE, 1.0f);
            // Packs the callee's flags. Bits 0xe pass this call's state bits through unchanged.
            // 0x30 marks the modifier as needing no comparison. This activity's bits move from
            // slot 0x30 up to 0x380, so 32 (changed) becomes 256 and 16 (unchanged) becomes 128.
            this.ShowConversionState(state, stateContainerModifier, composer, $dirty & 0xe | 0x30 | $dirty << 3 & 0x380, 0);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActivityLambdaC(this, state, $changed, (byte) 0);
        }
    }

    /**
     * Lays out a single column padded by 24. A centred box holds the error or the hint, and
     * ShowConversionState follows below with its default modifier.
     */
    public final void ShowPortraitLayout(ConversionState state, UiComposer composer, int $changed) {
        state.getClass();
        composer.startRestartGroup(127232426);
        int $dirty = (composer.changed(state) ? 4 : 2) | $changed | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            Modifier3 columnModifier = Decoder.padding(ModifierFactory.fillSize, 24.0f);
            HorizontalBias topColumnAlignment = Alignment2.centerHorizontally;
            ColumnPolicy default5 = RememberFactory.columnMeasurePolicy(Arrangements.center, topColumnAlignment, composer, 54);
            int compositeKeyHash0 = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentRow0 = composer.currentCompositionLocalMap();
            Modifier3 currentColumn = Objects2.materializeModifier(composer, columnModifier);
            LayoutNodes.companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            DefaultProvider nodeConstructor = NodeFactories.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposerKey setMeasurePolicy = ViewAnimations.Pause;
            ComposeNodeHelper.update(setMeasurePolicy, composer, default5);
            ComposerKey setLocalMap = ViewAnimations.Stop;
            ComposeNodeHelper.update(setLocalMap, composer, currentRow0);
            Integer keyHash = compositeKeyHash0;
            ComposerKey setKeyHash = ViewAnimations.Resume;
            ComposeNodeHelper.update(setKeyHash, composer, keyHash);
            ComposeNodeHelper.refresh(composer);
            ComposerKey setModifier = ViewAnimations.Start;
            ComposeNodeHelper.update(setModifier, composer, currentColumn);
            Modifier3 horizontalCenterFillModifier = ModifierFactory.fillWidth(new ScaleEnabledElement(1.0f, true), 1.0f);
            IntrinsicMeasurePolicy boxMeasurePolicy = Painters.boxMeasurePolicy(Alignment2.center, false);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            Bundle2 currentRow14 = composer.currentCompositionLocalMap();
            Modifier3 currentBox2 = Objects2.materializeModifier(composer, horizontalCenterFillModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setMeasurePolicy, composer, boxMeasurePolicy);
            ComposeNodeHelper.update(setLocalMap, composer, currentRow14);
            Helpers.applyCompositeKeyHash(compositeKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, currentBox2);
            String errorMessage = (String) this.getViewModel().errorMessage.getValue();
            if (errorMessage != null) {
                composer.startReplaceGroup(104723345);
                ResourceHelperBase.showMessage(errorMessage, ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f), composer);
                composer.end(false);
            } else if (state.equals(ContentState.INSTANCE)) {
                composer.startReplaceGroup(105046830);
                this.ShowChooseMapHint($dirty >> 3 & 0xe, composer);
                composer.end(false);
            } else {
                // For any state other than ContentState the box stays empty here; progress is
                // drawn by ShowConversionState below.
                composer.startReplaceGroup(98400244);
                composer.end(false);
            }
            composer.end(true);
            // A null modifier together with defaultsChanged 2 makes the callee use its own
            // default. This activity's bits move from 0x30 to 0x380, so 32 becomes 256.
            this.ShowConversionState(state, null, composer, $dirty & 0xe | $dirty << 3 & 0x380, 2);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActivityLambdaC(this, state, $changed, (byte) 1);
        }
    }

    /**
     * Both content lambdas are cached under fixed keys, so their instances survive recomposition.
     * The keys must stay distinct from each other.
     */
    public final void ShowScaffold(int $changed, UiComposer composer) {
        composer.startRestartGroup(-1632718862);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | $changed;
        if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            ScaffoldHelper.scaffold(ModifierUtils.onPrimaryStyle, null,
                    ComposableLambdas.rememberCachedValue(-1039260360, new MapWizardContent(this, (byte) 2), composer),
                    ComposableLambdas.rememberCachedValue(-2124630751, new ActivityLambdaG(this, (byte) 1), composer),
                    0.0f, null, null, composer, 3462, 242);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MapWizardContent(this, $changed, (byte) 3);
        }
    }

    /**
     * Goes through the delegate on every call; the delegate decides when the view model instance
     * is obtained.
     */
    public final MapConverterViewModel getViewModel() {
        return (MapConverterViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is initialised before it is enhanced and given
        // Compose content.
        super.onCreate(savedInstanceState);
        ActivityEnhancer.enhance(this);
        MapWizardContent content = new MapWizardContent(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(1130630312, true, content));
    }
}
