/*
 * Runs a Compose screen for importing shapes. When the launching intent carries a data URI,
 * onCreate starts a coroutine that hands the URI and the SearchViewModel to a loader, then
 * installs the Compose content. The draw methods build two layouts, a side-by-side row and a
 * stacked column. Each shows a map layer while the view model's resultFlow holds a ShapeListState,
 * plus cards and a pair of buttons whose second button follows loadingFlow. All draw methods share
 * the view model through viewModelDelegate and the single shapeHandler. Each follows the same
 * restart-group sequence: start the group, compute change flags, execute or skip, then end the
 * group and register a re-invocation with the original arguments.
 */
package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.LayoutDirection;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.AlertDialogs;
import unnamed.Animation2;
import unnamed.AsyncTaskCoroutine;
import unnamed.BranchingLambda;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ComposeNodeHelper;
import unnamed.ImportShapeCallback;
import unnamed.ImportShapeContent;
import unnamed.ImportShapeContent2;
import unnamed.ImportShapeContent3;
import unnamed.ImportShapeLambda;
import unnamed.ImportShapeLambda3;
import unnamed.ImportShapeTexts;
import unnamed.ListEffectRunner;
import unnamed.PaddingModifiers;
import unnamed.ParcelableConverter;
import unnamed.ScaffoldLayout;
import unnamed.SearchViewModel;
import unnamed.Sender;
import unnamed.ShapeActionLambda;
import unnamed.ShapeImportMapInitializer;
import unnamed.ShapeItemCallback;
import unnamed.ShapeListState;
import unnamed.Sizes;
import unnamed.TitleLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;
import unnamed.WeightedBox;
import unnamed.SelectionButtonsUpdate;

/**
 * The draw methods read a packed int of change flags. Bit 0 forces execution, and each parameter
 * owns a 3-bit slot starting at bit 1. Within a slot, 2 means same as last time, 4 means
 * different, 6 means the caller declares it never changes, and 0 means unknown, in which case the
 * method compares the argument itself. A method skips its body only when every tracked slot reads
 * "same" and no force bit is set.
 */
public final class JPCImportShapeActivity extends ParcelableConverter {
    public static final int INITIAL_STATE = 0;
    /**
     * Built once per activity instance; getViewModel reads it each time it is called, so every
     * draw method and onCreate see the value it yields.
     */
    public final BundleBuilder viewModelDelegate;
    /**
     * One instance created with this activity and tag 1. It is passed unchanged to renderLayer in
     * both layouts, so either layout's map layer reports through the same handler.
     */
    public final ShapeImportMapInitializer shapeHandler;

    public JPCImportShapeActivity() {
        // The same ViewModelSupplier type is built with tags 0, 1 and 2 and passed as three separate
        // producers to the delegate; keep each tag in its position, because swapping them swaps
        // what each producer supplies.
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, (byte) 0);
        // The class reference given first must match what getViewModel casts to; any other
        // ViewModel class here would fail that cast at the first draw.
        viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(SearchViewModel.class), new ViewModelSupplier(this, (byte) 1), factoryProducer, new ViewModelSupplier(this, (byte) 2));
        shapeHandler = new ShapeImportMapInitializer(this, (byte) 1);
    }


    /** Resolves the string resource and appends the count in brackets when it is not zero. */
    public static String titleWithCount(int textRes, int itemCount, Composer composer) {
        String count;
        // Each branch opens its own replace group, so moving between a zero and a non-zero count
        // swaps the group instead of reusing the other branch's slots. Only zero is tested, so a
        // negative count also gets brackets.
        if (itemCount == 0) {
            composer.startReplaceGroup(-695648427);
            count = StringResources_androidKt.stringResource(textRes, composer, 0);
        } else {
            composer.startReplaceGroup(-695647387);
            // For a resource resolving to "Items" and itemCount 3, this yields "Items (3)"; with
            // itemCount 0 it yields just "Items".
            count = StringResources_androidKt.stringResource(textRes, composer, 0) + " (" + itemCount + ")";
        }
        composer.endReplaceGroup();
        return count;
    }


    /**
     * The cast assumes the delegate yields a SearchViewModel; every draw method reads resultFlow
     * and loadingFlow through here.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it does to the activity is in place before the
        // base class runs its own creation.
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        Intent incomingIntent = getIntent();
        Uri dataString = incomingIntent.getData();
        // A load is started only when the intent carries a URI. Without one the content is still
        // installed, and the layouts skip their map column for as long as resultFlow holds null.
        if (dataString != null) {
            SearchViewModel viewModel = getViewModel();
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // The load runs on the default dispatcher in the activity's lifecycle scope, so it is
            // cancelled when this activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new AsyncTaskCoroutine(this, viewModel, dataString, null, (byte) 18).invoke(null, (kotlin.coroutines.Continuation) continuation));
        }
        // Read from resources at creation, so it reflects the configuration the activity was built
        // with.
        boolean isTwoPaneToolbar = getResources().getBoolean(R.bool.landscape);
        // The resource flag travels into the content lambda; that lambda, not this method, decides
        // what gets drawn.
        ImportShapeContent3 content = new ImportShapeContent3(this, isTwoPaneToolbar, (byte) 0);
        // Installs the root composition. All draw methods run inside it with the Composer it
        // supplies.
        ActivityComposeHost.setContent(this, new ComposableContent(1621623256, true, content));
    }


    /** Two half-width buttons side by side; the second one is enabled by {@code cacheKey}. */
    public final void drawSelectionButtons(boolean cacheKey, Composer composer, int i) {
        int $dirty;
        composer.startRestartGroup(-2135749162);
        // If the caller left cacheKey's slot unknown, compare it here: for example true after
        // false sets 4, true after true sets 2.
        if ((i & 6) == 0) {
            $dirty = i | (composer.changed(cacheKey) ? 4 : 2);
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        // Mask 19 covers the force bit, cacheKey's "same" bit and this-instance's "same" bit. With
        // both unchanged, $dirty is 2|16 = 18, 18&19 = 18, and the body may be skipped. If
        // cacheKey changed, 4|16 = 20 and 20&19 = 16, so the body runs.
        if (composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier modifierDefaults = Modifier.Companion;
            Modifier mDrawSelectionButtons = SizeKt.fillMaxWidth(modifierDefaults, 1.0f);
            // A full-width row with start arrangement and top alignment holds the two buttons and
            // the spacer between them.
            MeasurePolicy columnMeasurePolicyColumn = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int cacheHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier mDrawSelectionButtons2 = ComposedModifierKt.materializeModifier(composer, mDrawSelectionButtons);
            ComposeUiNode.Companion.getClass();
            // Nodes follow a fixed sequence: start a reusable node, create it on first insertion
            // or reuse the existing one, then apply the measure policy, locals, key hash and
            // modifier before emitting children. endNode below closes it; an unmatched start or
            // end corrupts the slot table.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnMeasurePolicyColumn);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentCompositionLocalScope);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(cacheHash));
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, mDrawSelectionButtons2);
            // The two buttons share weight 0.5 each, so they split the width left after the
            // unweighted 16 dp spacer. In a 360 dp row, 344 dp remains and each button gets 172
            // dp.
            Modifier mWeight = RowScopeInstance.INSTANCE.weight(modifierDefaults, 0.5f, true);
            boolean changed = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The click lambda is remembered and rebuilt only when this activity instance differs
            // or the slot is still empty. Recompositions therefore hand Button the same object and
            // don't force it to redraw.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ShapeActionLambda(this, (byte) 4);
                composer.updateRememberedValue(rememberedValue);
            }
            ButtonKt.Button((Function0) rememberedValue, mWeight, false, null, null, null, null, null, null, (Function3) ImportShapeTexts.getLeftButtonContent(), composer, 805306368, 508);
            SpacerKt.Spacer(Sizes.size(modifierDefaults, 16.0f), composer, 6);
            Modifier mWeight2 = RowScopeInstance.INSTANCE.weight(modifierDefaults, 0.5f, true);
            boolean changed2 = composer.changedInstance(this);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ShapeActionLambda(this, (byte) 5);
                composer.updateRememberedValue(rememberedValue2);
            }
            // $dirty << 6 & 896 moves cacheKey's slot (bits 1–3) to bits 7–9, which is Button's
            // third-parameter slot, so the enabled flag's change state is forwarded. Mask 504
            // leaves bit 2 clear, so the passed cacheKey is used instead of a default.
            ButtonKt.Button((Function0) rememberedValue2, mWeight2, cacheKey, null, null, null, null, null, null, (Function3) ImportShapeTexts.getRightButtonContent(), composer, $dirty << 6 & 896 | 805306368, 504);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // A null result means nothing in this group can be invalidated on its own. Otherwise the
        // registered object re-invokes this method with the original cacheKey and flags i, not
        // with $dirty.
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new SelectionButtonsUpdate(this, cacheKey, i));
        }
    }


    /**
     * Wraps the caller's modifier with 6 dp of padding and draws a Card whose body comes from
     * ImportShapeContent2 with tag 1. drawContent gives it a weight of 1, while
     * drawContentWithPadding gives it full width with no weight.
     */
    public final void drawCard(Modifier layoutModifier, Composer composer, int i) {
        int $dirty;
        composer.startRestartGroup(996573674);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(layoutModifier) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier mCardModifierView = PaddingModifiers.paddingAll(layoutModifier, 6.0f);
            // Default mask 30 (binary 11110) marks arguments one to four as defaulted, so the
            // nulls stand in for the Card's own defaults and only the modifier and content are
            // supplied. The fixed key on rememberComposableLambda keeps the same lambda identity
            // across recompositions.
            CardKt.Card(mCardModifierView, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-731869860, true, new ImportShapeContent2(this, (byte) 1), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // The restart carries tag 1, which matches this method, while drawFooter uses tag 0;
            // swapping the tags would make each card restart as the other.
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeLambda(this, layoutModifier, i, (byte) 1));
        }
    }


    /**
     * Matches drawCard's structure but draws ImportShapeContent2 with tag 0 under its own group
     * key. Only drawContentWithPadding calls it, placing it above the card.
     */
    public final void drawFooter(Modifier layoutModifier, Composer composer, int i) {
        int $dirty;
        composer.startRestartGroup(1808324615);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(layoutModifier) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier mFooterModifierView = PaddingModifiers.paddingAll(layoutModifier, 6.0f);
            CardKt.Card(mFooterModifierView, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1999770283, true, new ImportShapeContent2(this, (byte) 0), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeLambda(this, layoutModifier, i, (byte) 0));
        }
    }


    /**
     * Builds the horizontal layout: a row padded by measurable, with an optional map column on the
     * left and, on the right, the card above the selection buttons.
     */
    public final void drawContent(PaddingValues measurable, ShapeListState cacheKey, Composer composer, int i) {
        Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
        Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
        int $dirty;
        composer.startRestartGroup(443001574);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(measurable) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        // this-instance occupies the third slot (bits 7–9), so unchanged is 128 and changed is
        // 256; cacheKey's slot is not tracked here.
        if ((i & 384) == 0) {
            $dirty |= composer.changedInstance(this) ? 256 : 128;
        }
        // Mask 131 covers bit 0, measurable's "same" bit (2) and this-instance's "same" bit (128).
        // Only 2|128 = 130 allows a skip; a changed measurable leaves bit 1 clear, so the body
        // runs.
        if (composer.shouldExecute(($dirty & 131) != 130, $dirty & 1)) {
            Modifier modifierDefaults = Modifier.Companion;
            // The incoming padding is applied first and the fill-max-size element appended after
            // it. Modifiers are immutable chains, so fillElement can also serve as the base for
            // the map and inner column modifiers below.
            Modifier mDrawContent = PaddingKt.padding(modifierDefaults, measurable);
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier mDrawContentFilled = mDrawContent.then(fillElement);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int cacheHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier mDrawerModifierView = ComposedModifierKt.materializeModifier(composer, mDrawContentFilled);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(measurePolicySetter, composer, measurePolicy);
            Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope);
            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(keyHashSetter, composer, Integer.valueOf(cacheHash));
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(modifierSetter, composer, mDrawerModifierView);
            ShapeListState shapeListState = (ShapeListState) getViewModel().resultFlow.getValue();
            // With no result, an empty replace group stands in for the map column, so the group
            // sequence stays consistent whether the map is present or not.
            if (shapeListState == null) {
                composer.startReplaceGroup(958139320);
            } else {
                composer.startReplaceGroup(964866568);
                // The map column and the right column each carry weight 0.5. Remaining width is
                // split by relative weight: in 800 dp each gets 400 dp, and with the map absent
                // the right column, as the only weighted child, takes all 800 dp.
                Modifier mWeight = RowScopeInstance.INSTANCE.weight(modifierDefaults, 0.5f, true);
                MeasurePolicy rowMeasurePolicyRow = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
                int cacheHash2 = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
                Modifier mWeight2 = ComposedModifierKt.materializeModifier(composer, mWeight);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(measurePolicySetter, composer, rowMeasurePolicyRow);
                ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope2);
                ComposeNodeHelper.dispatchPair(cacheHash2, composer, keyHashSetter, composer);
                ComposeNodeHelper.update(modifierSetter, composer, mWeight2);
                Modifier mapModifier = PaddingModifiers.paddingAll(fillElement, 6.0f);
                Object cacheKey2 = composer.rememberedValue();
                // Remembered with no key, so it is created once when the slot is first filled and
                // kept for the life of this composition position.
                if (cacheKey2 == Composer.Companion.getEmpty()) {
                    cacheKey2 = new ShapeItemCallback((byte) 5);
                    composer.updateRememberedValue(cacheKey2);
                }
                // Flags 390 are 6|384: the modifier's slot (bits 1–3) and the remembered
                // callback's slot (bits 7–9) are both marked as never changing, while the state
                // and handler slots are left for renderLayer to compare.
                Animation2.renderLayer(mapModifier, shapeListState, (Function1) cacheKey2, shapeHandler, composer, 390);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The right-hand column is emitted whether or not the map exists, so the card and
            // buttons are always present.
            Modifier mWeight3 = RowScopeInstance.INSTANCE.weight(modifierDefaults, 0.5f, true);
            MeasurePolicy rowMeasurePolicyRow2 = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash3 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope3 = composer.getCurrentCompositionLocalMap();
            Modifier mWrapView = ComposedModifierKt.materializeModifier(composer, mWeight3);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicySetter, composer, rowMeasurePolicyRow2);
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope3);
            ComposeNodeHelper.dispatchPair(cacheHash3, composer, keyHashSetter, composer);
            ComposeNodeHelper.update(modifierSetter, composer, mWrapView);
            MeasurePolicy mThSpecialModifierView = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash4 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope4 = composer.getCurrentCompositionLocalMap();
            Modifier mEnableScaleUIElements = ComposedModifierKt.materializeModifier(composer, fillElement);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicySetter, composer, mThSpecialModifierView);
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope4);
            ComposeNodeHelper.dispatchPair(cacheHash4, composer, keyHashSetter, composer);
            ComposeNodeHelper.update(modifierSetter, composer, mEnableScaleUIElements);
            // Weight 1 within the inner column lets the card take all height left after the
            // unweighted button column below it.
            Modifier cardWeight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            // Shifting right by 3 moves this-instance's slot from bits 7–9 to bits 4–6, its slot
            // in drawCard and drawSelectionButtons. For example, 128 becomes 16 and 256 becomes
            // 32, so the callees skip their own instance comparison.
            int updateUiOnScaleChange = $dirty >> 3 & 112;
            drawCard(cardWeight, composer, updateUiOnScaleChange);
            WindowInsetsHolder.Companion insetsInstances = WindowInsetsHolder.Companion;
            // Only the horizontal system-bar insets are applied, with top and bottom 0. Start and
            // end are resolved with a fixed Ltr direction, so the buttons clear bars at the left
            // and right edges.
            PaddingValues localZeroInsets = WindowInsetsKt.asPaddingValues(insetsInstances.current(composer, 0).getSystemBars(), composer, 0);
            LayoutDirection direction = LayoutDirection.Ltr;
            Modifier mEnableScaleUIElementsTo = PaddingModifiers.padding(modifierDefaults, PaddingModifiers.startPadding(localZeroInsets, direction), 0.0f, PaddingModifiers.endPadding(localZeroInsets, direction), 0.0f, 10);
            MeasurePolicy mThSpecialModifierView2 = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash5 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope5 = composer.getCurrentCompositionLocalMap();
            Modifier mScaleUIElementsTo = ComposedModifierKt.materializeModifier(composer, mEnableScaleUIElementsTo);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicySetter, composer, mThSpecialModifierView2);
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope5);
            ComposeNodeHelper.dispatchPair(cacheHash5, composer, keyHashSetter, composer);
            ComposeNodeHelper.update(modifierSetter, composer, mScaleUIElementsTo);
            // The current loadingFlow value becomes drawSelectionButtons' cacheKey, enabling or
            // disabling the second button.
            drawSelectionButtons((Boolean) getViewModel().loadingFlow.getValue(), composer, updateUiOnScaleChange);
            // The four endNode calls close, in order, the insets column, the inner fill column,
            // the right column and the outer row; each matches one startReusableNode above.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // Re-invokes with the original measurable, cacheKey and flags; tag 1 selects this
            // method, while drawContentWithPadding uses tag 0.
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeCallback(this, measurable, cacheKey, i, (byte) 1));
        }
    }


    /**
     * Builds the vertical layout: an outer column padded by measurable holding an optional map
     * column, a column with the footer and card, and the selection buttons below both.
     */
    public final void drawContentWithPadding(PaddingValues measurable, ShapeListState cacheKey, Composer composer, int i) {
        int $dirty;
        composer.startRestartGroup(-943341982);
        if ((i & 6) == 0) {
            $dirty = (composer.changed(measurable) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 384) == 0) {
            $dirty |= composer.changedInstance(this) ? 256 : 128;
        }
        if (composer.shouldExecute(($dirty & 131) != 130, $dirty & 1)) {
            Modifier modifierDefaults = Modifier.Companion;
            Modifier mDrawContentWithPadding = PaddingKt.padding(modifierDefaults, measurable);
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier mDrawContentWithPaddingFilled = mDrawContentWithPadding.then(fillElement);
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier mContentModifierView = ComposedModifierKt.materializeModifier(composer, mDrawContentWithPaddingFilled);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(measurePolicySetter, composer, measurePolicy);
            Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope);
            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(keyHashSetter, composer, Integer.valueOf(cacheHash));
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(modifierSetter, composer, mContentModifierView);
            ShapeListState shapeListState = (ShapeListState) getViewModel().resultFlow.getValue();
            // As in drawContent, a null result leaves an empty replace group in place of the map
            // column.
            if (shapeListState == null) {
                composer.startReplaceGroup(-657684202);
            } else {
                composer.startReplaceGroup(-652179098);
                // Here the weights split height. With 800 dp and a 64 dp button column measured
                // first, 736 dp remain, giving 368 dp each; without the map, the card column gets
                // all 736 dp.
                Modifier mWeight = ColumnScopeInstance.INSTANCE.weight(modifierDefaults, 0.5f, true);
                MeasurePolicy rowMeasurePolicyRow = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
                int cacheHash2 = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap currentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
                Modifier mWeight2 = ComposedModifierKt.materializeModifier(composer, mWeight);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.update(measurePolicySetter, composer, rowMeasurePolicyRow);
                ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope2);
                ComposeNodeHelper.dispatchPair(cacheHash2, composer, keyHashSetter, composer);
                ComposeNodeHelper.update(modifierSetter, composer, mWeight2);
                Modifier mapModifier = PaddingModifiers.paddingAll(fillElement, 6.0f);
                Object cacheKey2 = composer.rememberedValue();
                if (cacheKey2 == Composer.Companion.getEmpty()) {
                    // Remembered once per position, with tag 4 where the row layout uses tag 5.
                    cacheKey2 = new ShapeItemCallback((byte) 4);
                    composer.updateRememberedValue(cacheKey2);
                }
                Animation2.renderLayer(mapModifier, shapeListState, (Function1) cacheKey2, shapeHandler, composer, 390);
                composer.endNode();
            }
            composer.endReplaceGroup();
            Modifier mWeight3 = ColumnScopeInstance.INSTANCE.weight(modifierDefaults, 0.5f, true);
            MeasurePolicy rowMeasurePolicyRow2 = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash3 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope3 = composer.getCurrentCompositionLocalMap();
            Modifier mWrapView = ComposedModifierKt.materializeModifier(composer, mWeight3);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicySetter, composer, rowMeasurePolicyRow2);
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope3);
            ComposeNodeHelper.dispatchPair(cacheHash3, composer, keyHashSetter, composer);
            ComposeNodeHelper.update(modifierSetter, composer, mWrapView);
            Modifier layoutModifier = SizeKt.fillMaxWidth(modifierDefaults, 1.0f);
            int updateUiOnScaleChange = $dirty >> 3 & 112;
            // OR-ing 6 marks the modifier slot as never changing, so drawFooter and drawCard won't
            // compare the new fillMaxWidth modifier. With an unchanged instance, 16|6 = 22, and
            // 22&19 = 18, so they can skip.
            int cardFlags = updateUiOnScaleChange | 6;
            // Footer then card, each full width and unweighted, so each takes its own content
            // height within the weighted column.
            drawFooter(layoutModifier, composer, cardFlags);
            drawCard(SizeKt.fillMaxWidth(modifierDefaults, 1.0f), composer, cardFlags);
            // Closes the footer-and-card column here, so the button column that follows is a
            // sibling in the outer column rather than inside the weighted half.
            composer.endNode();
            WindowInsetsHolder.Companion insetsInstances = WindowInsetsHolder.Companion;
            PaddingValues localZeroInsets = WindowInsetsKt.asPaddingValues(insetsInstances.current(composer, 0).getSystemBars(), composer, 0);
            LayoutDirection direction = LayoutDirection.Ltr;
            Modifier mDrawContentWithPaddingTo = PaddingModifiers.padding(modifierDefaults, PaddingModifiers.startPadding(localZeroInsets, direction), 0.0f, PaddingModifiers.endPadding(localZeroInsets, direction), 0.0f, 10);
            MeasurePolicy mThSpecialModifierView = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
            int cacheHash4 = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope4 = composer.getCurrentCompositionLocalMap();
            Modifier mActionArrowTo = ComposedModifierKt.materializeModifier(composer, mDrawContentWithPaddingTo);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(measurePolicySetter, composer, mThSpecialModifierView);
            ComposeNodeHelper.update(localsSetter, composer, currentCompositionLocalScope4);
            ComposeNodeHelper.dispatchPair(cacheHash4, composer, keyHashSetter, composer);
            ComposeNodeHelper.update(modifierSetter, composer, mActionArrowTo);
            // As in the row layout, loadingFlow's current value decides whether the second button
            // is enabled.
            drawSelectionButtons((Boolean) getViewModel().loadingFlow.getValue(), composer, updateUiOnScaleChange);
            composer.endNode();
            // Closes the outer column; together with 472 and 492 this matches the three
            // startReusableNode calls outside the optional map branch.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeCallback(this, measurable, cacheKey, i, (byte) 0));
        }
    }


    /**
     * Shows an alert dialog whose slots are filled by ImportShapeContent lambdas and a
     * BranchingLambda, sharing one FocusRequester with a launched effect.
     */
    public final void drawDialog(int dirty, Composer composer) {
        composer.startRestartGroup(1202962593);
        // this-instance is the only tracked slot and is always compared here. With it unchanged
        // and no force bit, $dirty&3 is 2 and the body may be skipped.
        int $dirty = dirty | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            Object cacheKey0 = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Remembered with no key, so the same FocusRequester survives recompositions; the
            // dialog content and the effect below both need that one instance.
            if (cacheKey0 == empty) {
                cacheKey0 = new FocusRequester();
                composer.updateRememberedValue(cacheKey0);
            }
            FocusRequester snackbarHostState = (FocusRequester) cacheKey0;
            boolean changed = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            // The first dialog argument is rebuilt only when this instance differs, keeping its
            // identity stable otherwise.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ShapeActionLambda(this, (byte) 0);
                composer.updateRememberedValue(rememberedValue);
            }
            AlertDialogs.alertDialog((Function0) rememberedValue, (Function2) ComposableLambdaKt.rememberComposableLambda(-1019289879, true, new ImportShapeContent(this, (byte) 0), composer, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(877689579, true, new ImportShapeContent(this, (byte) 1), composer, 54), ImportShapeTexts.getShapeDialogIcon(), ImportShapeTexts.getShapeDialogTitle(),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-571808530, true, new BranchingLambda(snackbarHostState, this, (byte) 3), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, 1797168, 16260);
            // The effect body is remembered once and keyed on Unit below, so it starts when the
            // dialog enters composition and is not restarted by recompositions.
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new ListEffectRunner(snackbarHostState, null, (byte) 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) rememberedValue2, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // Tag 2 selects this method's restart path and carries the caller's original flags.
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeContent(this, dirty, (byte) 2));
        }
    }


    /**
     * A padded full-width row with a Switch, a 9 dp spacer and a text label, vertically centred.
     */
    public final void drawLabeledSwitch(String label, boolean cacheKey, boolean onCheckedChange, Function1 onValueChange, Composer composer, int i) {
        composer.startRestartGroup(-1752065739);
        // The four parameters take slots at bits 1, 4, 7 and 10. Each contributes 2, 16, 128 or
        // 1024 when unchanged, and twice that when changed.
        int $dirty2 = i | (composer.changed(label) ? 4 : 2) | (composer.changed(cacheKey) ? 32 : 16) | (composer.changed(onCheckedChange) ? 256 : 128) | (composer.changedInstance(onValueChange) ? 2048 : 1024);
        // 1171 covers bit 0 plus each slot's "same" bit, and 1170 is all four "same" bits, so any
        // changed argument or a force bit runs the body.
        if (composer.shouldExecute(($dirty2 & 1171) != 1170, $dirty2 & 1)) {
            Modifier modifierDefaults = Modifier.Companion;
            Modifier mDrawLabeledSwitch = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(modifierDefaults, 1.0f), 9.0f);
            Alignment.Vertical arrangement = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), arrangement, composer, 48);
            int cacheHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier mDrawerModifierView = ComposedModifierKt.materializeModifier(composer, mDrawLabeledSwitch);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentCompositionLocalScope);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(cacheHash));
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, mDrawerModifierView);
            // Bits 10–12 hold onValueChange's slot; exactly 2048 means it changed, so the wrapper
            // is rebuilt only then or on first use.
            boolean invalid = ($dirty2 & 7168) == 2048;
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new WeightedBox(onValueChange, (byte) 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 value = (Function1) rememberedValue;
            // $dirty2 >> 3 & 14 moves cacheKey's slot down to Switch's first slot, checked.
            // $dirty2 << 6 & 57344 moves the third parameter's slot to bits 13–15, Switch's fifth
            // argument, enabled. Mask 108 defaults arguments two, three, five and six, leaving
            // enabled as passed.
            SwitchKt.Switch(cacheKey, value, null, null, onCheckedChange, null, null, composer, $dirty2 >> 3 & 14 | $dirty2 << 6 & 57344, 108);
            SpacerKt.Spacer(PaddingModifiers.paddingAll(modifierDefaults, 9.0f), composer, 6);
            // label's slot bits (mask 14) are forwarded unchanged as the text's first-argument
            // flags.
            Sender.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, $dirty2 & 14, 0, 262142);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeLambda3(this, label, cacheKey, onCheckedChange, onValueChange, i));
        }
    }


    /**
     * Renders the top bar: a title built from the shapes string, plus a second slot drawn by
     * ImportShapeContent with tag 3.
     */
    public final void drawTopBar(int i, Composer composer) {
        composer.startRestartGroup(-313938398);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            // Resolved on each execution of the body, so a locale change that recomposes this
            // group picks up the new text.
            String cacheKey = StringResources_androidKt.stringResource(R.string.shapes, composer, 0);
            // Both slots use rememberComposableLambda with fixed keys, so their identities persist
            // and only their captured values are refreshed.
            ScaffoldLayout.render((Function2) ComposableLambdaKt.rememberComposableLambda(636057830, true, new TitleLambda(cacheKey, (byte) 10), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(1497891432, true, new ImportShapeContent(this, (byte) 3), composer, 54), null,
                    0.0f, null, null, composer, 390, 250);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // Tag 4 routes the restart back to this method with the caller's original flags.
            scopeUpdateEndRestartGroup.updateScope(new ImportShapeContent(this, i, (byte) 4));
        }
    }
}
