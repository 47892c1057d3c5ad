package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import java.util.WeakHashMap;

import unnamed.ActivityComposeHost;
import unnamed.ActivityRegistry;
import unnamed.AlignmentOptions;
import unnamed.AlignmentSpec;
import unnamed.Alignments;
import unnamed.Animation2;
import unnamed.ArraysUtil;
import unnamed.AsyncTaskCoroutine;
import unnamed.BundleBuilder;
import unnamed.ClampUtils;
import unnamed.ColumnDefaults;
import unnamed.ColumnLayoutPolicy;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnWeights;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposableLambdaInstance;
import unnamed.ComposeHelpers;
import unnamed.ComposeLambda1;
import unnamed.Composer;
import unnamed.DispatcherHolder;
import unnamed.DistanceModel;
import unnamed.EmptyKeyHolder;
import unnamed.EmptyMarker;
import unnamed.Factory;
import unnamed.FragmentUtils;
import unnamed.HorizontalArrangement;
import unnamed.ImportShapeContent;
import unnamed.ImportShapeContent2;
import unnamed.ImportShapeContent3;
import unnamed.ImportShapeLambda;
import unnamed.ImportShapeLambda3;
import unnamed.InsetConverter;
import unnamed.Insets;
import unnamed.InsetsRegistry;
import unnamed.IoDispatcher;
import unnamed.KeyHashUpdater;
import unnamed.LayoutDirection;
import unnamed.LayoutHelper;
import unnamed.LayoutModifiers;
import unnamed.LayoutNode;
import unnamed.LayoutNodeRef;
import unnamed.LayoutWeightElement;
import unnamed.ListEffectRunner;
import unnamed.Measurer;
import unnamed.MimeTypes;
import unnamed.Modifier;
import unnamed.ModifierDefaults;
import unnamed.ModifierMaterializer;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.ParcelableConverter;
import unnamed.RowLayoutPolicy;
import unnamed.RowMeasurePolicy;
import unnamed.Scopes;
import unnamed.ScopeUpdate;
import unnamed.SearchViewModel;
import unnamed.SelectionButtonsUpdate;
import unnamed.ShadowedSurface;
import unnamed.ShapeActionLambda;
import unnamed.ShapeImportMapInitializer;
import unnamed.ShapeItemCallback;
import unnamed.ShapeListLambda;
import unnamed.ShapeListState;
import unnamed.SizeElement;
import unnamed.SizeModifier;
import unnamed.SuspendBlock;
import unnamed.SwitchComponent;
import unnamed.TextComposable;
import unnamed.TitleText;
import unnamed.TopBars;
import unnamed.UnitValue;
import unnamed.ValueCallback;
import unnamed.ValueCollector;
import unnamed.VerticalArrangement;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLambda;
import unnamed.WeightedBox;
import unnamed.WindowInsetsHolders;

/**
 * Screen that lists shapes from an incoming data URI and lets the user import them; the UI is
 * built with Compose and its state lives in a SearchViewModel.
 */
public final class JPCImportShapeActivity extends ParcelableConverter {
    public static final int INITIAL_STATE = 0;
    public final BundleBuilder viewModelDelegate;
    public final ShapeImportMapInitializer shapeHandler;

    public JPCImportShapeActivity() {
        // The same ViewModelLambda type is built with tags 0, 1 and 2 and passed as three separate
        // producers to the delegate; keep each tag in its position, because swapping them swaps
        // what each producer supplies.
        ViewModelLambda factoryProducer = new ViewModelLambda(this, (byte) 0);
        viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.classOf(SearchViewModel.class), new ViewModelLambda(this, (byte) 1), factoryProducer, new ViewModelLambda(this, (byte) 2));
        // A single handler instance is created here and passed to every renderLayer call, so both
        // layouts share it for the lifetime of the activity.
        shapeHandler = new ShapeImportMapInitializer(this, (byte) 1);
    }


    /** Resolves the string resource and appends the count in brackets when it is not zero. */
    public static String titleWithCount(int i, int i2, Composer composer) {
        String count;
        // Each branch opens its own replace group with a distinct key, so switching between a zero
        // and a non-zero count replaces the group instead of reusing it. With a resource text
        // "Shapes" and a count of 3 the result is "Shapes (3)"; with a count of 0 it is just
        // "Shapes".
        if (i2 == 0) {
            composer.startReplaceGroup(-695648427);
            count = MimeTypes.stringResource(i, composer);
        } else {
            composer.startReplaceGroup(-695647387);
            count = MimeTypes.stringResource(i, composer) + " (" + i2 + ")";
        }
        // A single endGroup closes whichever replace group was opened above, so both branches must
        // keep opening exactly one group.
        composer.endGroup(false);
        return count;
    }


    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, which is the order the platform helper
        // needs to apply the window settings.
        ArraysUtil.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        Intent incomingIntent = getIntent();
        Uri dataString = incomingIntent.getData();
        // Without a data URI no load is started, and the screen composes with whatever the view
        // model already holds.
        if (dataString != null) {
            SearchViewModel viewModel = getViewModel();
            // This value is read but not passed on; the coroutine launch below takes its context
            // from Scopes.defaultContext.
            IoDispatcher dispatcher = DispatcherHolder.dispatcher;
            // The load runs in a coroutine scope taken from the activity registry, so it is tied
            // to that scope and not to this call. The final 3 is a mask for the two null
            // arguments, which fall back to their defaults.
            ComposeHelpers.launch(ActivityRegistry.coroutineScope(Scopes.defaultContext), null, null, new AsyncTaskCoroutine(this, viewModel, dataString, null, (byte) 18), 3);
        }
        // A boolean resource picks the layout: it is true for landscape and switches the content
        // to the two-pane variant.
        boolean isTwoPaneToolbar = getResources().getBoolean(R.bool.landscape);
        ImportShapeContent3 content = new ImportShapeContent3(this, isTwoPaneToolbar, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableLambdaInstance(1621623256, true, content));
    }


    /** Two half-width buttons side by side; the second one is enabled by {@code cacheKey}. */
    public final void drawSelectionButtons(boolean cacheKey, Composer composer, int i) {
        int $dirty;
        composer.startGroup(-2135749162);
        // Bits 1-3 of the flags describe cacheKey. When the caller has not decided yet (0), the
        // composer is asked whether it changed: 4 means changed and 2 means the same.
        if ((i & 6) == 0) {
            $dirty = i | (composer.changed(cacheKey) ? 4 : 2);
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            // Bits 4-6 describe this activity instance, with 32 meaning changed and 16 meaning the
            // same.
            $dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        // The body is skipped only when both tracked inputs are known to be the same, which gives
        // (flags & 19) == 18, and the composer allows skipping.
        if (composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
            // The column fills the full width, and the two 0.5 weights below split that width
            // evenly between the buttons.
            Modifier mDrawSelectionButtons = SizeModifier.fraction(modifierDefaults, 1.0f);
            ColumnMeasurePolicy columnMeasurePolicyColumn = ColumnLayoutPolicy.columnMeasurePolicy(AlignmentOptions.start, Alignments.top, composer, 0);
            int cacheHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier mDrawSelectionButtons2 = ModifierMaterializer.materialize(composer, mDrawSelectionButtons);
            ColumnDefaults.DEFAULTS.getClass();
            // Inside a reusable node a new layout node is created only while inserting; otherwise
            // the existing node is reused. The setters below must run in this order, and init must
            // come before the modifier is set.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.measurePolicySetter, composer, columnMeasurePolicyColumn);
            Factory.set(FragmentUtils.localsSetter, composer, currentCompositionLocalScope);
            Factory.set(FragmentUtils.keyHashSetter, composer, Integer.valueOf(cacheHash));
            Factory.init(composer);
            Factory.set(FragmentUtils.modifierSetter, composer, mDrawSelectionButtons2);
            Modifier mWeight = LayoutModifiers.weight(modifierDefaults, 0.5f);
            boolean changed = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            // The click lambda is rebuilt only when this instance changed or nothing was
            // remembered yet, so an unchanged recomposition keeps the same callback object.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ShapeActionLambda(this, (byte) 4);
                composer.updateRememberedValue(rememberedValue);
            }
            ShadowedSurface.button((ComposeLambda1) rememberedValue, mWeight, false, null, null, null, null, null, ComposeHelpers.leftButtonContent, composer, 805306368, 508);
            // This adds a fixed 16 dp gap between the two buttons.
            ClampUtils.Spacer(composer, SizeModifier.size(modifierDefaults, 16.0f));
            Modifier mWeight2 = LayoutModifiers.weight(modifierDefaults, 0.5f);
            boolean changed2 = composer.changedInstance(this);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ShapeActionLambda(this, (byte) 5);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Shifting the flags left by 6 moves the cacheKey state bits from 1-3 into the
            // button's third parameter slot (mask 896), which is the enabled argument.
            ShadowedSurface.button((ComposeLambda1) rememberedValue2, mWeight2, cacheKey, null, null, null, null, null, ComposeHelpers.rightButtonContent, composer, $dirty << 6 & 896 | 805306368, 504);
            // This closes the reusable node opened for the column.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When this call can be restarted, the block re-invokes it with the same arguments and the
        // original flags i.
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new SelectionButtonsUpdate(this, cacheKey, i);
        }
    }


    /**
     * Draws a padded card whose content comes from ImportShapeContent2 with tag 1. It follows the
     * same change-flag scheme as drawSelectionButtons.
     */
    public final void drawCard(Modifier layoutModifier, Composer composer, int i) {
        int $dirty;
        composer.startGroup(996573674);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(layoutModifier) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            // A 6 dp padding is added on every side, on top of the caller's modifier.
            Modifier mCardModifierView = LayoutHelper.paddingAll(layoutModifier, 6.0f);
            // The 196608 flag tells the card that its content lambda is a stable remembered
            // instance.
            ActivityRegistry.card(mCardModifierView, null, null, null, ComposableLambdaFactory.remember(-731869860, new ImportShapeContent2(this, (byte) 1), composer), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ImportShapeLambda(this, layoutModifier, i, (byte) 1);
        }
    }


    /**
     * Draws the footer card. It is laid out like drawCard but uses content tag 0 and a different
     * group key, so the two do not share composition state.
     */
    public final void drawFooter(Modifier layoutModifier, Composer composer, int i) {
        int $dirty;
        composer.startGroup(1808324615);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(layoutModifier) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            Modifier mFooterModifierView = LayoutHelper.paddingAll(layoutModifier, 6.0f);
            ActivityRegistry.card(mFooterModifierView, null, null, null, ComposableLambdaFactory.remember(-1999770283, new ImportShapeContent2(this, (byte) 0), composer), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ImportShapeLambda(this, layoutModifier, i, (byte) 0);
        }
    }


    /**
     * Single-pane layout: an optional map row takes half the height, with the card and the
     * selection buttons below it. Here the instance state is held in bits 7-9 (256/128), so the
     * skip test uses the mask 131 against 130.
     */
    public final void drawContent(Measurer measurable, ShapeListState cacheKey, Composer composer, int i) {
        VerticalArrangement startAlignment = Alignments.start;
        AlignmentSpec topArrangement = AlignmentOptions.top;
        int $dirty;
        composer.startGroup(443001574);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(measurable) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 384) == 0) {
            $dirty |= composer.changedInstance(this) ? 256 : 128;
        }
        if (composer.shouldExecute($dirty & 1, ($dirty & 131) != 130)) {
            ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
            // Padding is taken from the scaffold measurable, so the content clears the bars
            // supplied by the host.
            Modifier mDrawContent = LayoutHelper.paddingTo(modifierDefaults, measurable);
            SizeElement fillElement = SizeModifier.centerAlignment;
            Modifier mDrawContentFilled = mDrawContent.then(fillElement);
            ColumnMeasurePolicy measurePolicy = ColumnLayoutPolicy.columnMeasurePolicy(AlignmentOptions.start, Alignments.top, composer, 0);
            int cacheHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier mDrawerModifierView = ModifierMaterializer.materialize(composer, mDrawContentFilled);
            ColumnDefaults.DEFAULTS.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeConstructor = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter measurePolicySetter = FragmentUtils.measurePolicySetter;
            Factory.set(measurePolicySetter, composer, measurePolicy);
            NodeSetter localsSetter = FragmentUtils.localsSetter;
            Factory.set(localsSetter, composer, currentCompositionLocalScope);
            NodeSetter keyHashSetter = FragmentUtils.keyHashSetter;
            Factory.set(keyHashSetter, composer, Integer.valueOf(cacheHash));
            Factory.init(composer);
            NodeSetter modifierSetter = FragmentUtils.modifierSetter;
            Factory.set(modifierSetter, composer, mDrawerModifierView);
            // The shape list is read on every recomposition. While it is null, an empty replace
            // group is emitted so that the group structure stays balanced.
            ShapeListState shapeListState = (ShapeListState) getViewModel().shapeList.getValue();
            if (shapeListState == null) {
                composer.startReplaceGroup(958139320);
            } else {
                composer.startReplaceGroup(964866568);
                Modifier mWeight = LayoutModifiers.weight(modifierDefaults, 0.5f);
                RowMeasurePolicy rowMeasurePolicyRow = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
                int cacheHash2 = Long.hashCode(composer.compositeKeyHash);
                LayoutNodeRef currentCompositionLocalScope2 = composer.currentCompositionLocalScope();
                Modifier mWeight2 = ModifierMaterializer.materialize(composer, mWeight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Factory.set(measurePolicySetter, composer, rowMeasurePolicyRow);
                Factory.set(localsSetter, composer, currentCompositionLocalScope2);
                // From the second node on, the key hash is updated through KeyHashUpdater instead
                // of being set directly and initialised again.
                KeyHashUpdater.update(cacheHash2, composer, keyHashSetter, composer);
                Factory.set(modifierSetter, composer, mWeight2);
                Modifier mapModifier = LayoutHelper.paddingAll(fillElement, 6.0f);
                Object cacheKey2 = composer.rememberedValue();
                // The item callback has no inputs, so it is created once and kept for the whole
                // composition.
                if (cacheKey2 == EmptyKeyHolder.EMPTY) {
                    cacheKey2 = new ShapeItemCallback((byte) 5);
                    composer.updateRememberedValue(cacheKey2);
                }
                // The flag 390 marks the first three arguments as already known to the layer, so
                // they are not compared again.
                Animation2.renderLayer(mapModifier, shapeListState, (ValueCallback) cacheKey2, shapeHandler, composer, 390);
                composer.endGroup(true);
            }
            // This closes the replace group opened in either branch above.
            composer.endGroup(false);
            Modifier mWeight3 = LayoutModifiers.weight(modifierDefaults, 0.5f);
            RowMeasurePolicy rowMeasurePolicyRow2 = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash3 = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            Modifier mWrapView = ModifierMaterializer.materialize(composer, mWeight3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Factory.set(measurePolicySetter, composer, rowMeasurePolicyRow2);
            Factory.set(localsSetter, composer, currentCompositionLocalScope3);
            KeyHashUpdater.update(cacheHash3, composer, keyHashSetter, composer);
            Factory.set(modifierSetter, composer, mWrapView);
            RowMeasurePolicy mThSpecialModifierView = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash4 = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope4 = composer.currentCompositionLocalScope();
            Modifier mEnableScaleUIElements = ModifierMaterializer.materialize(composer, fillElement);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Factory.set(measurePolicySetter, composer, mThSpecialModifierView);
            Factory.set(localsSetter, composer, currentCompositionLocalScope4);
            KeyHashUpdater.update(cacheHash4, composer, keyHashSetter, composer);
            Factory.set(modifierSetter, composer, mEnableScaleUIElements);
            // The card takes all remaining space in its row, and the true flag makes it fill that
            // space.
            LayoutWeightElement cardWeight = new LayoutWeightElement(1.0f, true);
            // Shifting the flags right by 3 and masking with 112 carries the instance-changed bits
            // (7-9) down to slot 4-6, where the callees read this.
            int updateUiOnScaleChange = $dirty >> 3 & 112;
            drawCard(cardWeight, composer, updateUiOnScaleChange);
            WeakHashMap insetsInstances = InsetsRegistry.instances;
            Insets localZeroInsets = InsetConverter.toInsets(WindowInsetsHolders.current(composer).insets, composer);
            LayoutDirection direction = LayoutDirection.Ltr;
            // Only the start and top system insets are applied, using a fixed LTR direction. The
            // 10 mask leaves the end and bottom values at their defaults.
            Modifier mEnableScaleUIElementsTo = LayoutHelper.paddingAroundInsets(modifierDefaults, LayoutHelper.startInset(localZeroInsets, direction), 0.0f, LayoutHelper.topInset(localZeroInsets, direction), 0.0f, 10);
            RowMeasurePolicy mThSpecialModifierView2 = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash5 = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope5 = composer.currentCompositionLocalScope();
            Modifier mScaleUIElementsTo = ModifierMaterializer.materialize(composer, mEnableScaleUIElementsTo);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Factory.set(measurePolicySetter, composer, mThSpecialModifierView2);
            Factory.set(localsSetter, composer, currentCompositionLocalScope5);
            KeyHashUpdater.update(cacheHash5, composer, keyHashSetter, composer);
            Factory.set(modifierSetter, composer, mScaleUIElementsTo);
            // canImport is read as a Boolean and unboxed here, so it must never hold null or this
            // call throws.
            drawSelectionButtons((Boolean) getViewModel().canImport.getValue(), composer, updateUiOnScaleChange);
            // These four endGroup calls close, innermost first, the button row, the card row, the
            // lower half and the outer column. Keep the count equal to the number of opened nodes.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ShapeListLambda(this, measurable, cacheKey, i, (byte) 1);
        }
    }


    /**
     * Two-pane layout: a row that places the map next to a half-width column holding the footer,
     * the card and the buttons. The flag scheme is the same as in drawContent.
     */
    public final void drawContentWithPadding(Measurer measurable, ShapeListState cacheKey, Composer composer, int i) {
        int $dirty;
        composer.startGroup(-943341982);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(measurable) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 384) == 0) {
            $dirty |= composer.changedInstance(this) ? 256 : 128;
        }
        if (composer.shouldExecute($dirty & 1, ($dirty & 131) != 130)) {
            ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
            Modifier mDrawContentWithPadding = LayoutHelper.paddingTo(modifierDefaults, measurable);
            SizeElement fillElement = SizeModifier.centerAlignment;
            Modifier mDrawContentWithPaddingFilled = mDrawContentWithPadding.then(fillElement);
            AlignmentSpec topArrangement = AlignmentOptions.top;
            VerticalArrangement startAlignment = Alignments.start;
            RowMeasurePolicy measurePolicy = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier mContentModifierView = ModifierMaterializer.materialize(composer, mDrawContentWithPaddingFilled);
            ColumnDefaults.DEFAULTS.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeConstructor = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter measurePolicySetter = FragmentUtils.measurePolicySetter;
            Factory.set(measurePolicySetter, composer, measurePolicy);
            NodeSetter localsSetter = FragmentUtils.localsSetter;
            Factory.set(localsSetter, composer, currentCompositionLocalScope);
            NodeSetter keyHashSetter = FragmentUtils.keyHashSetter;
            Factory.set(keyHashSetter, composer, Integer.valueOf(cacheHash));
            Factory.init(composer);
            NodeSetter modifierSetter = FragmentUtils.modifierSetter;
            Factory.set(modifierSetter, composer, mContentModifierView);
            ShapeListState shapeListState = (ShapeListState) getViewModel().shapeList.getValue();
            if (shapeListState == null) {
                composer.startReplaceGroup(-657684202);
            } else {
                composer.startReplaceGroup(-652179098);
                // Here the weight is taken from ColumnWeights, because the parent is a row, so 0.5
                // splits the width rather than the height.
                Modifier mWeight = ColumnWeights.weight(modifierDefaults, 0.5f);
                RowMeasurePolicy rowMeasurePolicyRow = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
                int cacheHash2 = Long.hashCode(composer.compositeKeyHash);
                LayoutNodeRef currentCompositionLocalScope2 = composer.currentCompositionLocalScope();
                Modifier mWeight2 = ModifierMaterializer.materialize(composer, mWeight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Factory.set(measurePolicySetter, composer, rowMeasurePolicyRow);
                Factory.set(localsSetter, composer, currentCompositionLocalScope2);
                KeyHashUpdater.update(cacheHash2, composer, keyHashSetter, composer);
                Factory.set(modifierSetter, composer, mWeight2);
                Modifier mapModifier = LayoutHelper.paddingAll(fillElement, 6.0f);
                Object cacheKey2 = composer.rememberedValue();
                if (cacheKey2 == EmptyKeyHolder.EMPTY) {
                    cacheKey2 = new ShapeItemCallback((byte) 4);
                    composer.updateRememberedValue(cacheKey2);
                }
                Animation2.renderLayer(mapModifier, shapeListState, (ValueCallback) cacheKey2, shapeHandler, composer, 390);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            Modifier mWeight3 = ColumnWeights.weight(modifierDefaults, 0.5f);
            RowMeasurePolicy rowMeasurePolicyRow2 = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash3 = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope3 = composer.currentCompositionLocalScope();
            Modifier mWrapView = ModifierMaterializer.materialize(composer, mWeight3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Factory.set(measurePolicySetter, composer, rowMeasurePolicyRow2);
            Factory.set(localsSetter, composer, currentCompositionLocalScope3);
            KeyHashUpdater.update(cacheHash3, composer, keyHashSetter, composer);
            Factory.set(modifierSetter, composer, mWrapView);
            Modifier layoutModifier = SizeModifier.fraction(modifierDefaults, 1.0f);
            int updateUiOnScaleChange = $dirty >> 3 & 112;
            // Adding 6 marks the modifier argument as static, so the callees skip their own change
            // check for it.
            int cardFlags = updateUiOnScaleChange | 6;
            drawFooter(layoutModifier, composer, cardFlags);
            drawCard(SizeModifier.fraction(modifierDefaults, 1.0f), composer, cardFlags);
            // This closes the half-width node before the button row is added below it as a
            // sibling.
            composer.endGroup(true);
            WeakHashMap insetsInstances = InsetsRegistry.instances;
            Insets localZeroInsets = InsetConverter.toInsets(WindowInsetsHolders.current(composer).insets, composer);
            LayoutDirection direction = LayoutDirection.Ltr;
            Modifier mDrawContentWithPaddingTo = LayoutHelper.paddingAroundInsets(modifierDefaults, LayoutHelper.startInset(localZeroInsets, direction), 0.0f, LayoutHelper.topInset(localZeroInsets, direction), 0.0f, 10);
            RowMeasurePolicy mThSpecialModifierView = RowLayoutPolicy.measurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash4 = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope4 = composer.currentCompositionLocalScope();
            Modifier mActionArrowTo = ModifierMaterializer.materialize(composer, mDrawContentWithPaddingTo);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Factory.set(measurePolicySetter, composer, mThSpecialModifierView);
            Factory.set(localsSetter, composer, currentCompositionLocalScope4);
            KeyHashUpdater.update(cacheHash4, composer, keyHashSetter, composer);
            Factory.set(modifierSetter, composer, mActionArrowTo);
            drawSelectionButtons((Boolean) getViewModel().canImport.getValue(), composer, updateUiOnScaleChange);
            // These two calls close the button row and the outer row.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ShapeListLambda(this, measurable, cacheKey, i, (byte) 0);
        }
    }


    /**
     * Alert dialog with a snackbar host. Its restart block passes dirty back in unchanged.
     */
    public final void drawDialog(int dirty, Composer composer) {
        composer.startGroup(1202962593);
        int $dirty = dirty | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            Object cacheKey0 = composer.rememberedValue();
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            if (cacheKey0 == empty) {
                // The snackbar state is remembered once with no keys, so it survives
                // recompositions but resets if this group is dropped.
                cacheKey0 = new DistanceModel();
                composer.updateRememberedValue(cacheKey0);
            }
            DistanceModel snackbarHostState = (DistanceModel) cacheKey0;
            boolean changed = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new ShapeActionLambda(this, (byte) 0);
                composer.updateRememberedValue(rememberedValue);
            }
            ShadowedSurface.alertDialog((ComposeLambda1) rememberedValue, ComposableLambdaFactory.remember(-1019289879, new ImportShapeContent(this, (byte) 0), composer), null,
                    ComposableLambdaFactory.remember(877689579, new ImportShapeContent(this, (byte) 1), composer), ComposeHelpers.dialogIcon, ComposeHelpers.dialogTitle,
                    ComposableLambdaFactory.remember(-571808530, new ValueCollector(snackbarHostState, this, (byte) 3), composer), null, 0L, 0L, 0L, 0L, null, composer, 1797168, 16260);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // The side-effect runner keeps the first snackbar state it was given; this is
                // sound only because that state is never recreated.
                rememberedValue2 = new ListEffectRunner(snackbarHostState, null, (byte) 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            LayoutHelper.SideEffect((SuspendBlock) rememberedValue2, composer, UnitValue.INSTANCE);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ImportShapeContent(this, dirty, (byte) 2);
        }
    }


    /**
     * A full-width row made of a switch, a gap and a label. Each of the four parameters has its
     * own 3-bit slot in the flags: 4/2, 32/16, 256/128 and 2048/1024.
     */
    public final void drawLabeledSwitch(String label, boolean cacheKey, boolean onCheckedChange, ValueCallback onValueChange, Composer composer, int i) {
        composer.startGroup(-1752065739);
        int $dirty2 = i | (composer.changed(label) ? 4 : 2) | (composer.changed(cacheKey) ? 32 : 16) | (composer.changed(onCheckedChange) ? 256 : 128) | (composer.changedInstance(onValueChange) ? 2048 : 1024);
        if (composer.shouldExecute($dirty2 & 1, ($dirty2 & 1171) != 1170)) {
            ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
            Modifier mDrawLabeledSwitch = LayoutHelper.paddingAll(SizeModifier.fraction(modifierDefaults, 1.0f), 9.0f);
            HorizontalArrangement arrangement = Alignments.centerVertically;
            ColumnMeasurePolicy measurePolicy = ColumnLayoutPolicy.columnMeasurePolicy(AlignmentOptions.start, arrangement, composer, 48);
            int cacheHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier mDrawerModifierView = ModifierMaterializer.materialize(composer, mDrawLabeledSwitch);
            ColumnDefaults.DEFAULTS.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(FragmentUtils.measurePolicySetter, composer, measurePolicy);
            Factory.set(FragmentUtils.localsSetter, composer, currentCompositionLocalScope);
            Factory.set(FragmentUtils.keyHashSetter, composer, Integer.valueOf(cacheHash));
            Factory.init(composer);
            Factory.set(FragmentUtils.modifierSetter, composer, mDrawerModifierView);
            // When the onValueChange slot reads 2048, the callback has changed, so the remembered
            // wrapper is rebuilt around the new one.
            boolean invalid = ($dirty2 & 7168) == 2048;
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == EmptyKeyHolder.EMPTY) {
                rememberedValue = new WeightedBox(onValueChange, (byte) 2);
                composer.updateRememberedValue(rememberedValue);
            }
            ValueCallback value = (ValueCallback) rememberedValue;
            // The flags are remapped for the switch: the cacheKey bits become its first slot (>>3
            // & 14), and the onValueChange bits move to its fifth slot (<<6 & 57344).
            SwitchComponent.Switch(cacheKey, value, null, onCheckedChange, null, composer, $dirty2 >> 3 & 14 | $dirty2 << 6 & 57344, 108);
            ClampUtils.Spacer(composer, LayoutHelper.paddingAll(modifierDefaults, 9.0f));
            // Only the label's slot (flags & 14) is passed on; every other text argument uses its
            // default.
            TextComposable.Text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, $dirty2 & 14, 0, 262142);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ImportShapeLambda3(this, label, cacheKey, onCheckedChange, onValueChange, i);
        }
    }


    /**
     * App bar with a fixed string title. Its actions come from ImportShapeContent with tag 3.
     */
    public final void drawTopBar(int i, Composer composer) {
        composer.startGroup(-313938398);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            String cacheKey = MimeTypes.stringResource(R.string.shapes, composer);
            TopBars.topAppBar(ComposableLambdaFactory.remember(636057830, new TitleText(cacheKey, (byte) 10), composer), null, ComposableLambdaFactory.remember(1497891432, new ImportShapeContent(this, (byte) 3), composer), null,
                    0.0f, null, null, composer, 390, 250);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ImportShapeContent(this, i, (byte) 4);
        }
    }
}
