package com.miberen.mapapp.wizard;

import android.content.res.Resources;
import android.os.Bundle;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.ActionCallback;
import unnamed.ActivityComposeHost;
import unnamed.AlignmentOptions;
import unnamed.Alignments;
import unnamed.AnimatedContentHost;
import unnamed.ArraysUtil;
import unnamed.BoxAlignment;
import unnamed.BundleBuilder;
import unnamed.ButtonHandler;
import unnamed.CenterAlignment;
import unnamed.CenterContent;
import unnamed.ColorMatrices;
import unnamed.ColumnArrangement;
import unnamed.ColumnLayoutPolicy;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnWeights;
import unnamed.CommonUtils;
import unnamed.ComposableContent;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeLambda0;
import unnamed.ComposeLambda1;
import unnamed.ComposeNodeKey;
import unnamed.ComposeStates;
import unnamed.Composer;
import unnamed.ComposerKey;
import unnamed.EmptyKeyHolder;
import unnamed.Factory;
import unnamed.FragmentUtils;
import unnamed.LabelComposable;
import unnamed.LayerInfo2;
import unnamed.LayerTileMatrixSetPair;
import unnamed.LayoutHelper;
import unnamed.LayoutModifiers;
import unnamed.LayoutNodeRef;
import unnamed.ListFactory;
import unnamed.ListItemComposable;
import unnamed.LocalColors;
import unnamed.Logger3;
import unnamed.MapPreviewLambda;
import unnamed.MapUiUtils;
import unnamed.MathClamp;
import unnamed.Modifier3;
import unnamed.NodeFactory;
import unnamed.NodeInsertion;
import unnamed.NodeUpdater;
import unnamed.NoopModifier;
import unnamed.ObservableList;
import unnamed.PageCounterMapActivity;
import unnamed.ParcelableConverter;
import unnamed.ProgressBarComposable;
import unnamed.ProviderPolicy;
import unnamed.ProviderRegistry;
import unnamed.ReleaseConstants;
import unnamed.RowLayoutPolicy;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdate;
import unnamed.ScrollModifiers;
import unnamed.ShapeListDropdown;
import unnamed.SizeModifier;
import unnamed.SpacedArrangement;
import unnamed.StepFooterLambda;
import unnamed.StringUtils;
import unnamed.TextColors;
import unnamed.TextComposable;
import unnamed.TextSpanStyle;
import unnamed.TextStyles;
import unnamed.ThemeColors;
import unnamed.TitleLambda;
import unnamed.VerticalArrangement;
import unnamed.ViewInterop;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLambda;
import unnamed.ViewUpdateLambda;
import unnamed.WizardLambda;
import unnamed.WmtsLayerStep;
import unnamed.WmtsWizardAction;
import unnamed.WmtsWizardCallback;

/**
 * Provider/Layer configuration wizard
 */
public final class JPCAddWMTSLayerWizardActivity extends ParcelableConverter {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final BundleBuilder viewModel;

    public ScreenTileMapView2 mapView;

    /**
     * The three lambdas differ only by their selector byte; the second is passed as the store
     * supplier and the first as the factory supplier.
     */
    public JPCAddWMTSLayerWizardActivity() {
        ViewModelLambda factoryProducer = new ViewModelLambda(this, (byte) 0);
        viewModel = new BundleBuilder(
                ViewModelClassRef.INSTANCE.classOf(PageCounterMapActivity.class),
                new ViewModelLambda(this, (byte) 1),
                factoryProducer,
                new ViewModelLambda(this, (byte) 2));
    }

    /**
     * Draws a wizard step footer: an optional back button (or spacer), the view model title and a
     * next button whose enabled state and label come from the arguments.
     */
    public final void showStepFrame(Modifier3 modifier, ComposeLambda1 onBack, ComposeLambda1 onNext, boolean enabled, String label, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-925359308);
        // Bit 0 of defaults marks modifier as omitted; when set, the slot is flagged static (6)
        // and the real default is only substituted inside the defaults block below.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier3 modifierValue;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 6) == 0) {
            modifierValue = modifier;
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            modifierValue = modifier;
            dirty = changed;
        }
        int onBackDefault = defaults & 2;
        int dirtyBack;
        ComposeLambda1 onBackValue;
        if (onBackDefault != 0) {
            dirtyBack = dirty | 0x30;
            onBackValue = onBack;
        } else {
            onBackValue = onBack;
            dirtyBack = dirty | (composer.changedInstance(onBack) ? 32 : 16);
        }
        int dirtyNext = dirtyBack | (composer.changedInstance(onNext) ? 256 : 128);
        int enabledDefault = defaults & 8;
        int dirtyEnabled;
        if (enabledDefault != 0) {
            dirtyEnabled = dirtyNext | 0xc00;
        } else {
            dirtyEnabled = dirtyNext | (composer.changed(enabled) ? 2048 : 1024);
        }
        // Slot 4 (label) is always marked as "uncertain" via 0x2000, and the receiver occupies the
        // slot at bits 16-17, so a different activity instance forces a recomposition.
        int dirtyAll = dirtyEnabled | 0x2000 | (composer.changedInstance(this) ? 131072 : 65536);
        String labelValue;
        // The low bit of dirtyAll forces execution; 0x12493 masks the "unchanged" bit of each
        // parameter slot, and 74898 is the value when every slot reports "static or unchanged", so
        // the body is skipped only when nothing it reads has changed.
        if (composer.shouldExecute(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            composer.startDefaults();
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            int flags;
            String nextLabel;
            // Bit 0 of changed set means this call is a restart with already-resolved defaults, so
            // the defaults are not recomputed and the passed label is kept as is.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing 0xe000 drops the label slot, since the label is always resolved here
                // rather than compared.
                flags = dirtyAll & ~0xe000;
                nextLabel = label;
            } else {
                if (modifierDefault != 0) {
                    modifierValue = noopModifier;
                }
                if (onBackDefault != 0) {
                    onBackValue = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                // The label parameter is ignored on a fresh default pass; the "next" string
                // resource always replaces it.
                nextLabel = ComposeStates.stringResource(R.string.next, composer);
                flags = dirtyAll & ~0xe000;
            }
            composer.endDefaults();
            Modifier3 fillWidth = SizeModifier.fillWidth(modifierValue, 1.0F);
            ColumnMeasurePolicy policy = ColumnLayoutPolicy.column(AlignmentOptions.SPACE_BETWEEN, Alignments.CENTER_VERTICAL, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeKey.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.Pause, composer, policy);
            Factory.set(FragmentUtils.Stop, composer, localMap);
            Integer keyHashValue = keyHash;
            Factory.set(FragmentUtils.Resume, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            Factory.set(FragmentUtils.Start, composer, materialized);
            ComposerKey empty = EmptyKeyHolder.EMPTY;
            // With no back action, a 64-unit spacer takes the back button's place so the title and
            // next button keep their positions.
            if (onBackValue != null) {
                composer.startReplaceGroup(843705165);
                // The handler is rebuilt only when the onBack slot reports "changed" (32); an
                // unchanged or static lambda reuses the remembered wrapper.
                int backChanged = (flags & 0x70) == 32 ? 1 : 0;
                Object backHandler = composer.rememberedValue();
                if (backChanged != 0 || backHandler == empty) {
                    backHandler = new ButtonHandler(onBackValue, (byte) 1);
                    composer.updateRememberedValue(backHandler);
                }
                MapUiUtils.button((ComposeLambda1) backHandler, null, false, null, null, null, null, ReleaseConstants.BACK_CONTENT, composer, 805306368, 510);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1551241496);
                MathClamp.spacer(composer, SizeModifier.size(noopModifier, 64.0F));
                composer.end(false);
            }
            TextComposable.text((String) getViewModel().title.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.consume(TextStyles.KEY)).title,
                    composer, 0, 0, 131070);
            // Same reuse rule for the next action: 256 in the onNext slot means it changed and the
            // wrapper must be recreated.
            int nextChanged = (flags & 0x380) == 256 ? 1 : 0;
            Object nextHandler = composer.rememberedValue();
            if (nextChanged != 0 || nextHandler == empty) {
                nextHandler = new ButtonHandler(onNext, (byte) 2);
                composer.updateRememberedValue(nextHandler);
            }
            MapUiUtils.button((ComposeLambda1) nextHandler, null, enabled, null, null, null, null, ComposableLambdaFactory.create(1083728286, new TitleLambda(labelValue = nextLabel, (byte) 0), composer), composer,
                    flags >> 3 & 0x380 | 0x30000000, 506);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            labelValue = label;
        }
        // The restart lambda captures the resolved values so a later recomposition of this scope
        // alone reproduces the same call.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StepFooterLambda(this, modifierValue, onBackValue, onNext, enabled, labelValue, changed, defaults);
        }
    }

    /**
     * Shows the URL text field, followed by the view model error message when one is set.
     */
    public final void showUrlSection(int changed, Composer composer) {
        composer.startRestartGroup(684064809);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        // A single parameter slot: the body runs unless the receiver is reported unchanged (2) and
        // no forced bit is set.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier3 padded = LayoutHelper.padding(SizeModifier.FILL_MAX_SIZE, 8.0F, 0.0F, 8.0F, 0.0F, 10);
            SpacedArrangement spacedArrangement = new SpacedArrangement(16.0F, true, new Logger3((byte) 9));
            VerticalArrangement start = Alignments.START;
            RowMeasurePolicy policy = RowLayoutPolicy.row(spacedArrangement, start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = ComposeNodeKey.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setPolicy = FragmentUtils.Pause;
            Factory.set(setPolicy, composer, policy);
            NodeUpdater setLocalMap = FragmentUtils.Stop;
            Factory.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater setKeyHash = FragmentUtils.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            NodeUpdater setModifier = FragmentUtils.Start;
            Factory.set(setModifier, composer, materialized);
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            Modifier3 weighted = SizeModifier.fillWidth(noopModifier, 1.0F).then(new TextSpanStyle(1.0F, true));
            RowMeasurePolicy innerPolicy = RowLayoutPolicy.row(AlignmentOptions.TOP, start, composer, 0);
            int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 innerMaterialized = CommonUtils.materializeModifier(composer, weighted);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Factory.set(setPolicy, composer, innerPolicy);
            Factory.set(setLocalMap, composer, innerLocalMap);
            NodeInsertion.dispatchPair(innerKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, innerMaterialized);
            ListItemComposable.textField(getViewModel().urlField, SizeModifier.fillWidth(noopModifier, 1.0F), false, null, null, ReleaseConstants.URL_LABEL, null, null, null, null, null, null, null, composer,
                    1572912, 33554364);
            composer.end(true);
            String message = (String) getViewModel().errorMessage.getValue();
            // Only null hides the message here; a blank non-null message still renders, unlike the
            // form step.
            if (message == null) {
                composer.startReplaceGroup(324584146);
            } else {
                composer.startReplaceGroup(324584147);
                // Shifting by 3 places this function's receiver bits in the second slot of the
                // helper, whose first slot holds the message.
                showHelperText(message, composer, dirty << 3 & 0x70);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 4);
        }
    }

    /**
     * Form step: a scrollable text field, an optional error, a progress indicator while loading,
     * and a footer without a back button.
     */
    public final void showFormFields(int changed, Composer composer) {
        composer.startRestartGroup(-243003556);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier3 padded = LayoutHelper.padding(SizeModifier.FILL_MAX_SIZE, 8.0F, 0.0F, 8.0F, 0.0F, 10);
            ColumnArrangement top = AlignmentOptions.TOP;
            VerticalArrangement start = Alignments.START;
            RowMeasurePolicy policy = RowLayoutPolicy.row(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = ComposeNodeKey.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setPolicy = FragmentUtils.Pause;
            Factory.set(setPolicy, composer, policy);
            NodeUpdater setLocalMap = FragmentUtils.Stop;
            Factory.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater setKeyHash = FragmentUtils.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            NodeUpdater setModifier = FragmentUtils.Start;
            Factory.set(setModifier, composer, materialized);
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            Modifier3 scrollable = ScrollModifiers.verticalScroll(ColumnWeights.weight(SizeModifier.fillWidth(noopModifier, 1.0F), 1.0F), ScrollModifiers.rememberScrollState(composer), true);
            RowMeasurePolicy innerPolicy = RowLayoutPolicy.row(top, start, composer, 6);
            int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 innerMaterialized = CommonUtils.materializeModifier(composer, scrollable);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Factory.set(setPolicy, composer, innerPolicy);
            Factory.set(setLocalMap, composer, innerLocalMap);
            NodeInsertion.dispatchPair(innerKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, innerMaterialized);
            ListItemComposable.textField(getViewModel().formField, SizeModifier.fillWidth(noopModifier, 1.0F), false, null, null, ReleaseConstants.FORM_LABEL, ReleaseConstants.FORM_PLACEHOLDER, null, null, null, null, null, null, composer,
                    14155824, 33554236);
            String message = (String) getViewModel().errorMessage.getValue();
            // Null and blank messages are both suppressed, so an empty error string does not leave
            // an empty padded row.
            if (message != null && !StringUtils.isBlank(message)) {
                composer.startReplaceGroup(-3444532);
                showHelperText(message, composer, dirty << 3 & 0x70);
            } else {
                // The same group key is reused for both empty branches here and below; the groups
                // are siblings in different positions, so they do not collide.
                composer.startReplaceGroup(-10302414);
            }
            composer.end(false);
            if ((Boolean) getViewModel().loading.getValue()) {
                composer.startReplaceGroup(-3332653);
                Modifier3 progressModifier = ColumnWeights.weight(SizeModifier.fillWidth(noopModifier, 1.0F), 1.0F);
                VerticalArrangement centerHorizontal = Alignments.CENTER_HORIZONTAL;
                RowMeasurePolicy progressPolicy = RowLayoutPolicy.row(AlignmentOptions.CENTER, centerHorizontal, composer, 54);
                int progressKeyHash = Long.hashCode(composer.compoundKeyHash);
                LayoutNodeRef progressLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier3 progressMaterialized = CommonUtils.materializeModifier(composer, progressModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Factory.set(setPolicy, composer, progressPolicy);
                Factory.set(setLocalMap, composer, progressLocalMap);
                NodeInsertion.dispatchPair(progressKeyHash, composer, setKeyHash, composer);
                Factory.set(setModifier, composer, progressMaterialized);
                ProgressBarComposable.progressIndicator(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.end(true);
            } else {
                composer.startReplaceGroup(-10302414);
            }
            composer.end(false);
            composer.end(true);
            Modifier3 footerModifier = SizeModifier.fillWidth(noopModifier, 1.0F);
            boolean changedThis = composer.changedInstance(this);
            Object onNext = composer.rememberedValue();
            if (changedThis || onNext == EmptyKeyHolder.EMPTY) {
                onNext = new WmtsWizardAction(this, (byte) 3);
                composer.updateRememberedValue(onNext);
            }
            // defaults 26 sets bits for onBack, enabled and label, so back is hidden, next is
            // enabled by default regardless of the false passed, and the label falls back to the
            // resource; modifier is passed explicitly with slot flagged static (6).
            showStepFrame(footerModifier, null, (ComposeLambda1) onNext, false, null, composer, dirty << 15 & 0x70000 | 6, 26);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 3);
        }
    }

    /**
     * Renders a message in the theme error color, centered and padded by 16 on every side.
     */
    public final void showHelperText(String message, Composer composer, int changed) {
        composer.startRestartGroup(1562810260);
        int dirty = changed | (composer.changed(message) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier3 padded = LayoutHelper.paddingAll(SizeModifier.fillWidth(NoopModifier.INSTANCE, 1.0F), 16.0F);
            VerticalArrangement centerHorizontal = Alignments.CENTER_HORIZONTAL;
            RowMeasurePolicy policy = RowLayoutPolicy.row(AlignmentOptions.TOP, centerHorizontal, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, padded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeKey.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.Pause, composer, policy);
            Factory.set(FragmentUtils.Stop, composer, localMap);
            Integer keyHashValue = keyHash;
            Factory.set(FragmentUtils.Resume, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            Factory.set(FragmentUtils.Start, composer, materialized);
            // Only the message slot (0xe) is forwarded, since the text call's first slot is its
            // string.
            TextComposable.text(message, null, ((ThemeColors) composer.consume(LocalColors.KEY)).errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 0xe, 0, 262138);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LabelComposable(this, message, changed, (byte) 23);
        }
    }

    /**
     * Panel painted with the theme background, carrying a handler from the view model callback,
     * that hosts the submit button filling its box.
     */
    public final void showFooter(Modifier3 modifier, Composer composer, int changed) {
        composer.startRestartGroup(-2118561866);
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changedInstance(this) ? 32 : 16);
        // Two slots: modifier (bits 1-3) and receiver (bits 4-6); 0x13 against 18 means both are
        // reported unchanged and nothing is forced.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier3 background = LayoutHelper.background(modifier, ((ThemeColors) composer.consume(LocalColors.KEY)).backgroundColor, ListFactory.DEFAULT_SHAPE);
            boolean changedThis = composer.changedInstance(this);
            Object handler = composer.rememberedValue();
            if (changedThis || handler == EmptyKeyHolder.EMPTY) {
                handler = new WmtsWizardCallback(this, (byte) 1);
                composer.updateRememberedValue(handler);
            }
            Modifier3 withHandler = ListFactory.withHandler(background, (ComposeLambda0) handler);
            RowMeasurePolicy policy = RowLayoutPolicy.row(AlignmentOptions.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, withHandler);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = ComposeNodeKey.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setPolicy = FragmentUtils.Pause;
            Factory.set(setPolicy, composer, policy);
            NodeUpdater setLocalMap = FragmentUtils.Stop;
            Factory.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater setKeyHash = FragmentUtils.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            NodeUpdater setModifier = FragmentUtils.Start;
            Factory.set(setModifier, composer, materialized);
            CenterAlignment fillMaxSize = SizeModifier.FILL_MAX_SIZE;
            CenterContent boxPolicy = BoxAlignment.box(Alignments.TOP_START, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 boxMaterialized = CommonUtils.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Factory.set(setPolicy, composer, boxPolicy);
            Factory.set(setLocalMap, composer, boxLocalMap);
            NodeInsertion.dispatchPair(boxKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, boxMaterialized);
            // Shifting by 3 hands the receiver slot to the child, whose only slot is the receiver.
            showSubmitButton(dirty >> 3 & 0xe, composer);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WmtsLayerStep(this, modifier, changed, (byte) 1);
        }
    }

    /**
     * Lists the view model layers, or shows the "no items" text when the list is empty.
     */
    public final void showLayerList(Modifier3 modifier, Composer composer, int changed) {
        composer.startRestartGroup(-402180939);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            RowMeasurePolicy policy = RowLayoutPolicy.row(AlignmentOptions.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeKey.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.Pause, composer, policy);
            Factory.set(FragmentUtils.Stop, composer, localMap);
            Integer keyHashValue = keyHash;
            Factory.set(FragmentUtils.Resume, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            Factory.set(FragmentUtils.Start, composer, materialized);
            ObservableList layers = getViewModel().layers;
            if (!layers.isEmpty()) {
                composer.startReplaceGroup(327372611);
                TextSpanStyle weight = new TextSpanStyle(1.0F, true);
                // The list content is rebuilt when either the layer list or this activity changes,
                // so new layers reach the lazy list.
                boolean changedArgs = composer.changed(layers) | composer.changedInstance(this);
                Object content = composer.rememberedValue();
                if (changedArgs || content == EmptyKeyHolder.EMPTY) {
                    content = new ActionCallback(layers, this, (byte) 27);
                    composer.updateRememberedValue(content);
                }
                ShapeListDropdown.lazyList(0, 510, null, null, null, null, (ComposeLambda0) content, composer, null, weight, null, false);
                composer.end(false);
            } else {
                composer.startReplaceGroup(327540042);
                TextComposable.text(ComposeStates.stringResource(R.string.no_items, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WmtsLayerStep(this, modifier, changed, (byte) 0);
        }
    }

    /**
     * Embeds a classic Android view; the factory is recreated when the activity changes, while the
     * update lambda is created once and never replaced.
     */
    public final void showSubmitButton(int changed, Composer composer) {
        composer.startRestartGroup(834243857);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier3 modifier = CommonUtils.decorate(SizeModifier.FILL_MAX_SIZE);
            boolean changedThis = composer.changedInstance(this);
            Object factory = composer.rememberedValue();
            ComposerKey empty = EmptyKeyHolder.EMPTY;
            if (changedThis || factory == empty) {
                factory = new WmtsWizardCallback(this, (byte) 2);
                composer.updateRememberedValue(factory);
            }
            ComposeLambda0 viewFactory = (ComposeLambda0) factory;
            Object update = composer.rememberedValue();
            // The update lambda captures nothing from this instance, so only the empty sentinel
            // triggers its creation.
            if (update == empty) {
                update = new ViewUpdateLambda((byte) 2);
                composer.updateRememberedValue(update);
            }
            ViewInterop.androidView(viewFactory, modifier, (ComposeLambda0) update, composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 8);
        }
    }

    /**
     * Picks the landscape or portrait arrangement from a boolean resource, so the choice follows
     * resource qualifiers rather than the current measured size.
     */
    public final void showAdaptiveLayout(int changed, Composer composer) {
        composer.startRestartGroup(-837594897);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (getResources().getBoolean(R.bool.landscape)) {
                composer.startReplaceGroup(-1769809170);
                showLandscapeLayout(dirty & 0xe, composer);
            } else {
                composer.startReplaceGroup(-1769807987);
                showPortraitLayout(dirty & 0xe, composer);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 1);
        }
    }

    /**
     * Landscape arrangement: list and footer share the space equally, each with weight 1.
     */
    public final void showLandscapeLayout(int changed, Composer composer) {
        composer.startRestartGroup(-1513641272);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            CenterAlignment fillMaxSize = SizeModifier.FILL_MAX_SIZE;
            ColumnMeasurePolicy policy = ColumnLayoutPolicy.column(AlignmentOptions.START, Alignments.TOP, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeKey.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.Pause, composer, policy);
            Factory.set(FragmentUtils.Stop, composer, localMap);
            Integer keyHashValue = keyHash;
            Factory.set(FragmentUtils.Resume, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            Factory.set(FragmentUtils.Start, composer, materialized);
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            Modifier3 listModifier = LayoutModifiers.weight(noopModifier, 1.0F);
            // The receiver bits move into the second slot because list and footer take a modifier
            // first.
            int childFlags = dirty << 3 & 0x70;
            showLayerList(listModifier, composer, childFlags);
            showFooter(LayoutModifiers.weight(noopModifier, 1.0F), composer, childFlags);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 6);
        }
    }

    /**
     * Portrait arrangement: list and footer stacked, each weighted 1 in the column.
     */
    public final void showPortraitLayout(int changed, Composer composer) {
        composer.startRestartGroup(-1631786902);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            CenterAlignment fillMaxSize = SizeModifier.FILL_MAX_SIZE;
            RowMeasurePolicy policy = RowLayoutPolicy.row(AlignmentOptions.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeKey.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.Pause, composer, policy);
            Factory.set(FragmentUtils.Stop, composer, localMap);
            Integer keyHashValue = keyHash;
            Factory.set(FragmentUtils.Resume, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            Factory.set(FragmentUtils.Start, composer, materialized);
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            Modifier3 listModifier = ColumnWeights.weight(noopModifier, 1.0F);
            int childFlags = dirty << 3 & 0x70;
            showLayerList(listModifier, composer, childFlags);
            showFooter(ColumnWeights.weight(noopModifier, 1.0F), composer, childFlags);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 5);
        }
    }

    /**
     * One selectable layer row; entries without a title render nothing, and subtitle and
     * description are shown only for the selected entry.
     */
    public final void showProviderDetails(LayerTileMatrixSetPair item, Composer composer, int changed) {
        composer.startRestartGroup(-2111340288);
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            Modifier3 fillWidth = SizeModifier.fillWidth(noopModifier, 1.0F);
            ColumnArrangement top = AlignmentOptions.TOP;
            VerticalArrangement start = Alignments.START;
            RowMeasurePolicy policy = RowLayoutPolicy.row(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = ComposeNodeKey.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setPolicy = FragmentUtils.Pause;
            Factory.set(setPolicy, composer, policy);
            NodeUpdater setLocalMap = FragmentUtils.Stop;
            Factory.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater setKeyHash = FragmentUtils.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            NodeUpdater setModifier = FragmentUtils.Start;
            Factory.set(setModifier, composer, materialized);
            LayerInfo2 layer = item.layer;
            String title = layer.title;
            if (title == null) {
                composer.startReplaceGroup(2067346120);
                composer.end(false);
            } else {
                composer.startReplaceGroup(2067346121);
                // Selection compares the whole pair, so two entries for the same layer with
                // different matrix sets are selected independently.
                boolean selected = CommonUtils.areEqual(getViewModel().selectedLayer.getValue(), item);
                boolean changedArgs = composer.changedInstance(this) | composer.changedInstance(item);
                Object onSelect = composer.rememberedValue();
                if (changedArgs || onSelect == EmptyKeyHolder.EMPTY) {
                    onSelect = new ActionCallback(this, item, (byte) 28);
                    composer.updateRememberedValue(onSelect);
                }
                ColorMatrices.selectableItem(title, selected, (ComposeLambda0) onSelect, composer, 0);
                Modifier3 indented = LayoutHelper.padding(SizeModifier.fillWidth(noopModifier, 1.0F), 16.0F, 0.0F, 0.0F, 0.0F, 14);
                RowMeasurePolicy detailsPolicy = RowLayoutPolicy.row(top, start, composer, 0);
                int detailsKeyHash = Long.hashCode(composer.compoundKeyHash);
                LayoutNodeRef detailsLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier3 detailsMaterialized = CommonUtils.materializeModifier(composer, indented);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Factory.set(setPolicy, composer, detailsPolicy);
                Factory.set(setLocalMap, composer, detailsLocalMap);
                NodeInsertion.dispatchPair(detailsKeyHash, composer, setKeyHash, composer);
                Factory.set(setModifier, composer, detailsMaterialized);
                String matrixSetName = item.tileMatrixSet.name;
                if (matrixSetName == null) {
                    composer.startReplaceGroup(-699382447);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-699382446);
                    TextComposable.text(matrixSetName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.consume(TextStyles.KEY)).body, composer, 0, 0, 131070);
                    composer.end(false);
                }
                if (selected) {
                    composer.startReplaceGroup(-699266041);
                    String subtitle = layer.subtitle;
                    if (subtitle == null) {
                        composer.startReplaceGroup(-699240467);
                    } else {
                        composer.startReplaceGroup(-699240466);
                        TextComposable.text(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.consume(TextStyles.KEY)).body, composer, 0, 0,
                                131070);
                    }
                    composer.end(false);
                    String description = layer.description;
                    if (description == null) {
                        composer.startReplaceGroup(-699118420);
                    } else {
                        composer.startReplaceGroup(-699118419);
                        TextComposable.text(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.consume(TextStyles.KEY)).caption, composer, 0, 0,
                                131070);
                    }
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-709700796);
                }
                composer.end(false);
                composer.end(true);
                // Closes the replace group opened for the titled branch, after the details node
                // and row are ended.
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LabelComposable(this, item, changed, (byte) 24);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContent so the window is configured before the composition attaches.
        ArraysUtil.enhance(this);
        WizardLambda content = new WizardLambda(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-1259935360, true, content));
    }

    /**
     * Summary step: default policy title, provider text and a pluralised layer count, with back
     * and next actions.
     */
    public final void showSummaryCard(int changed, Composer composer) {
        composer.startRestartGroup(1853383656);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier3 padded = LayoutHelper.padding(SizeModifier.FILL_MAX_SIZE, 8.0F, 0.0F, 8.0F, 0.0F, 10);
            ColumnArrangement top = AlignmentOptions.TOP;
            VerticalArrangement start = Alignments.START;
            RowMeasurePolicy policy = RowLayoutPolicy.row(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = CommonUtils.materializeModifier(composer, padded);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = ComposeNodeKey.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setPolicy = FragmentUtils.Pause;
            Factory.set(setPolicy, composer, policy);
            NodeUpdater setLocalMap = FragmentUtils.Stop;
            Factory.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater setKeyHash = FragmentUtils.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyPendingChanges(composer);
            NodeUpdater setModifier = FragmentUtils.Start;
            Factory.set(setModifier, composer, materialized);
            Modifier3 scrollable = ScrollModifiers.verticalScroll(SizeModifier.fillWidth(new TextSpanStyle(1.0F, true), 1.0F), ScrollModifiers.rememberScrollState(composer), true);
            RowMeasurePolicy contentPolicy = RowLayoutPolicy.row(new SpacedArrangement(16.0F, true, new Logger3((byte) 9)), start, composer, 6);
            int contentKeyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef contentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 contentMaterialized = CommonUtils.materializeModifier(composer, scrollable);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Factory.set(setPolicy, composer, contentPolicy);
            Factory.set(setLocalMap, composer, contentLocalMap);
            NodeInsertion.dispatchPair(contentKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, contentMaterialized);
            ProviderRegistry providerRegistry = (ProviderRegistry) getViewModel().capabilities.getValue();
            // Without capabilities nothing but the footer is shown; the footer's next action is
            // still bound.
            if (providerRegistry != null) {
                ProviderPolicy providerPolicy = providerRegistry.defaultPolicy;
                composer.startReplaceGroup(446388717);
                String title = providerPolicy.title;
                if (title != null && !StringUtils.isBlank(title)) {
                    composer.startReplaceGroup(446504812);
                    ColorMatrices.labeledValue(title, true, providerPolicy.summary(false), composer, 48);
                } else {
                    composer.startReplaceGroup(437857734);
                }
                composer.end(false);
                // toString is called on fallback without a null check, so capabilities with a null
                // fallback would throw here.
                String provider = providerRegistry.fallback.toString();
                if (!StringUtils.isBlank(provider)) {
                    composer.startReplaceGroup(446737746);
                    ColorMatrices.labeledValue("Provider", true, provider, composer, 54);
                } else {
                    composer.startReplaceGroup(437857734);
                }
                composer.end(false);
                Object[] formatArgs = new Object[1];
                ObservableList layers = getViewModel().layers;
                Resources resources = getResources();
                int size = layers.size();
                formatArgs[0] = layers.size();
                // The count selects the plural form and is also the format argument, e.g. 1 gives
                // the singular form and 3 the plural form with "3" substituted.
                String quantityString = resources.getQuantityString(R.plurals.layers, size, formatArgs);
                TextComposable.text(quantityString, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.consume(TextStyles.KEY)).headline, composer, 0, 0,
                        131070);
            } else {
                composer.startReplaceGroup(437857734);
            }
            composer.end(false);
            composer.end(true);
            boolean changedThis = composer.changedInstance(this);
            Object onBack = composer.rememberedValue();
            ComposerKey empty = EmptyKeyHolder.EMPTY;
            if (changedThis || onBack == empty) {
                onBack = new WmtsWizardAction(this, (byte) 1);
                composer.updateRememberedValue(onBack);
            }
            ComposeLambda1 onBackAction = (ComposeLambda1) onBack;
            boolean changedThisAgain = composer.changedInstance(this);
            Object onNext = composer.rememberedValue();
            if (changedThisAgain || onNext == empty) {
                onNext = new WmtsWizardAction(this, (byte) 2);
                composer.updateRememberedValue(onNext);
            }
            // Next is enabled only while at least one layer exists; defaults 17 leaves modifier
            // and label to their defaults.
            showStepFrame(null, onBackAction, (ComposeLambda1) onNext, !getViewModel().layers.isEmpty(), null, composer, dirty << 15 & 0x70000, 17);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 2);
        }
    }

    /**
     * Animates between wizard steps keyed on the view model step value, filling the available
     * size.
     */
    public final void showMapPreview(int changed, Composer composer) {
        composer.startRestartGroup(1012148115);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AnimatedContentHost.animatedContent(getViewModel().step, SizeModifier.FILL_MAX_SIZE, null, null, null, null, false, null, null, null,
                    ComposableLambdaFactory.create(504769812, new MapPreviewLambda(this, (byte) 3), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WizardLambda(this, changed, (byte) 12);
        }
    }

    /**
     * The view model is resolved lazily through the holder built in the constructor; the cast
     * assumes that holder yields this type.
     */
    public final PageCounterMapActivity getViewModel() {
        return (PageCounterMapActivity) viewModel.getValue();
    }
}
