/*
 * Shows the shapes of a map app as a Compose screen, with a map pane, detail cards, a folder-aware
 * item list and several dialogs. Every composable reads its data from the one ShapeListViewModel
 * that getViewModel returns. Any state those reads touch causes only the reading composable to
 * recompose. onCreate loads the saved sort order into that view model and triggers the first load
 * before it installs the Compose content. MainLayout picks a row (landscape) or column (portrait)
 * arrangement; both nest ShapeMapView and ShapeListItems. handleBack unwinds pane navigation, then
 * the folder selection, then selection mode, and only then finishes the activity.
 */
package com.miberen.mapapp.shapes;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import unnamed.ActionHandler2;
import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.AlertDialogs;
import unnamed.Animation2;
import unnamed.Backgrounds;
import unnamed.Clickables;
import unnamed.ComposableContent;
import unnamed.BundleBuilder;
import unnamed.ComposeContentLambda;
import unnamed.ComposeNodeHelper;
import unnamed.CoroutineLauncher;
import unnamed.DispatchHandler;
import unnamed.DispatchTask3;
import unnamed.DistanceValue;
import unnamed.EmptyListView;
import unnamed.FeatureStore;
import unnamed.IconComposables;
import unnamed.LambdaAdapter2;
import unnamed.ListEffectRunner;
import unnamed.MapView3;
import unnamed.MessagePanes;
import unnamed.PaddingModifiers;
import unnamed.ProgressIndicators;
import unnamed.RouteCoroutine;
import unnamed.Sender;
import unnamed.ShapeContentBlock;
import unnamed.ShapeDetailsContent;
import unnamed.ShapeEntry;
import unnamed.ShapeLayoutRestart;
import unnamed.ShapeListAction3;
import unnamed.ShapeListActions;
import unnamed.ShapeListState;
import unnamed.ShapeListTexts;
import unnamed.Sizes;
import unnamed.ShapeListViewModel;
import unnamed.SortOrder;
import unnamed.TileMapViewCallbackAdapter;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

/**
 * Activity that lists shapes with a Compose UI.
 */
public final class JPCShapeListActivity extends FragmentActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * getViewModel casts this delegate's getValue result, so every composable and lifecycle method
     * here works on the same ShapeListViewModel instance. The view model's Kotlin class and three
     * ViewModelSupplier instances bound to this activity are passed in.
     */
    public final BundleBuilder viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(ShapeListViewModel.class),
            new ViewModelSupplier(this, (byte) 1),
            new ViewModelSupplier(this, (byte) 0),
            new ViewModelSupplier(this, (byte) 2)
    );
    public final DistanceValue pendingShape = new DistanceValue(null, null);

    /**
     * The Activity Result API requires registration before the activity reaches STARTED, and a
     * field initializer runs during construction, which meets that rule. Each result is delivered
     * to the DispatchHandler bound to this activity.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new DispatchHandler(this, (byte) 18));

    /**
     * Writes a boxed boolean into a Compose state. Any composition that read that state is
     * scheduled to recompose.
     */
    public static final void setStateValue(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Shows an alert dialog whose title slot holds the delete title text. Its dismiss action and
     * its two composable slots are all bound to this activity.
     */
    public final void ScaffoldContent(int changed, Composer composer) {
        // Each restart-group key must stay fixed and distinct per composable. A different key
        // makes the runtime treat the call as new content and discard everything remembered under
        // it.
        composer.startRestartGroup(-1247122152);
        // The activity is the only tracked input, so it occupies slot 0 (bits 1 to 3): 4 means it
        // differs from the last composition and 2 means it is the same. Bit 0 of changed forces
        // execution.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        // The body is skipped only when the masked value equals 2, that is, the activity is
        // unchanged and no force bit is set. For example, changed=0 with an unchanged activity
        // gives dirty=2, so skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean thisChanged = composer.changedInstance(this);
            // rememberedValue returns the next slot in call order. The callback is rebuilt only
            // when the activity instance changed or the slot is still empty; otherwise the stored
            // one is reused, so the dialog sees a stable function.
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == Composer.Companion.getEmpty()) {
                onDismiss = new ShapeListActions(this, (byte) 1);
                composer.updateRememberedValue(onDismiss);
            }

            AlertDialogs.alertDialog((Function0) onDismiss, (Function2) ComposableLambdaKt.rememberComposableLambda(1357081552, true, new LambdaAdapter2(this, (byte) 1), composer, 54), null, null, null, ShapeListTexts.getDeleteTitle(), (Function2) ComposableLambdaKt.rememberComposableLambda(-539035925, true, new LambdaAdapter2(this, (byte) 2), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284);
        } else {
            composer.skipToGroupEnd();
        }

        // endRestartGroup returns null when the body read no state. Otherwise the lambda given to
        // updateScope is what the runtime runs to recompose just this call, using the original
        // changed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LambdaAdapter2(this, changed, (byte) 3));
        }

    }

    /**
     * Opens a dialog built from the view model's selected entry and gives keyboard focus handling
     * a FocusRequester that lives as long as this call stays composed.
     */
    public final void ContentWithNoticeDialog(int changed, Composer composer) {
        composer.startRestartGroup(199821268);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Reading the state value during composition subscribes this scope. A new selected
            // entry recomposes the dialog content with it.
            ShapeEntry selected = this.getViewModel().selectedEntry.getValue();
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The requester is remembered with no key, so it is created on first composition only
            // and the same object is used on every recomposition.
            if (remembered == empty) {
                remembered = new FocusRequester();
                composer.updateRememberedValue(remembered);
            }

            FocusRequester model = (FocusRequester) remembered;
            boolean thisChanged = composer.changedInstance(this);
            // This remember slot follows the requester's slot. The order of remember calls must
            // not change between compositions, because slots are matched by position.
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == empty) {
                onDismiss = new ShapeListActions(this, (byte) 3);
                composer.updateRememberedValue(onDismiss);
            }

            AndroidDialog_androidKt.Dialog((Function0) onDismiss, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-803998179, true, new ShapeContentBlock(model, this, selected, (byte) 9), composer, 54), composer, 384, 2);
            // The effect block wraps the same FocusRequester that the dialog content received. It
            // is also remembered once, so no new coroutine body is created on recomposition.
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                effect = new ListEffectRunner(model, null, (byte) 4);
                composer.updateRememberedValue(effect);
            }

            // Because the key is Unit, which never changes, the effect is launched once when this
            // call enters composition. It is not restarted by recomposition and is cancelled when
            // the call leaves.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LambdaAdapter2(this, changed, (byte) 7));
        }

    }

    /**
     * Lays out a full-size column of three cards, each filling the width with 6 dp padding. The
     * first two render the shape entry through ShapeDetailsContent, and the third renders the
     * feature store.
     */
    public final void ShapeListItems(ShapeEntry layer, FeatureStore store, Composer composer, int changed) {
        composer.startRestartGroup(-1701123309);
        // There are three tracked slots: layer (bits 1 to 3: 4 changed, 2 same), store (bits 4 to
        // 6: 32 or 16) and the activity (bits 7 to 9: 256 or 128).
        int dirty = changed | (composer.changed(layer) ? 4 : 2) | (composer.changed(store) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // 0x93 keeps bit 0 plus the low bit of each slot, and 146 is that low bit set in all three
        // slots with no force bit. For example, only layer changed gives 4|16|128=148, and
        // 148&0x93=144, so the body runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // These values configure the layout node emitted next: its measure policy, resolved
            // composition locals, compound key hash and materialized modifier.
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            // When the composer is inserting, a new layout node is created; otherwise the existing
            // node at this position is reused. The update calls below then set only the properties
            // whose values differ, and endNode must close every startReusableNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }

            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localScope);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
            Modifier.Companion base = Modifier.Companion;
            // The two ShapeDetailsContent instances take the same arguments in swapped order,
            // which selects different constructors and so different card content.
            CardKt.Card(PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(base, 1.0F), 6.0F), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(517555963, true, new ShapeDetailsContent(layer, this), composer, 54), composer, 196614, 30);
            CardKt.Card(PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(base, 1.0F), 6.0F), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1523687730, true, new ShapeDetailsContent(this, layer), composer, 54), composer, 196614, 30);
            CardKt.Card(PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(base, 1.0F), 6.0F), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1261257741, true, new ComposeContentLambda(store, this, (byte) 6), composer, 54), composer, 196614, 30);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries layer, store and the original changed bits, so a
            // state-driven recomposition re-runs this method with the same inputs.
            scope.updateScope(new ShapeListAction3(this, layer, store, changed, (byte) 1));
        }

    }

    /**
     * Shows an alert dialog with the pin info text. Its dismiss callback is remembered against the
     * activity instance, following the same pattern as ScaffoldContent.
     */
    public final void ErrorScaffold(int changed, Composer composer) {
        composer.startRestartGroup(1813244165);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean thisChanged = composer.changedInstance(this);
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == Composer.Companion.getEmpty()) {
                onDismiss = new ShapeListActions(this, (byte) 6);
                composer.updateRememberedValue(onDismiss);
            }

            // ScaffoldContent fills the sixth argument with a text, while this call fills the
            // seventh with the pin info text and leaves the sixth null.
            AlertDialogs.alertDialog((Function0) onDismiss, (Function2) ComposableLambdaKt.rememberComposableLambda(1300374861, true, new LambdaAdapter2(this, (byte) 8), composer, 54), null, null, null, null, ShapeListTexts.getPinInfoText(), null, 0L, 0L, 0L, 0L, null, composer, 1572912, 16316);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LambdaAdapter2(this, changed, (byte) 9));
        }

    }

    /**
     * Hosts the whole screen body inside the scaffold padding. It shows a spinner while the
     * feature store is null, and otherwise picks the landscape or portrait arrangement from a
     * resource flag and the pane navigator's state.
     */
    public final void MainLayout(PaddingValues padding, ShapeEntry layer, ThreePaneScaffoldNavigator mapState, Composer composer, int changed) {
        composer.startRestartGroup(1025149498);
        // The four slots are padding (bits 1 to 3), layer (4 to 6), mapState (7 to 9) and the
        // activity (10 to 12). 0x493 and 1170 extend the three-slot skip test to the fourth slot.
        int dirty = changed | (composer.changed(padding) ? 4 : 2) | (composer.changed(layer) ? 32 : 16) | (composer.changed(mapState) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Reading featureStore subscribes this scope, so it recomposes when the store is first
            // set and the spinner branch is replaced.
            FeatureStore store = this.getViewModel().featureStore.getValue();
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier paddedModifier = PaddingKt.padding(fillMaxSize, padding);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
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
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, modifier);
            // Pane values are compared with equals against the expanded and hidden markers from
            // MessagePanes. Both panes expanded, or both hidden, leaves splitPanes false.
            Object shownPane = MessagePanes.paneExpanded();
            ThreePaneScaffoldValue paneValue = mapState.getScaffoldValue();
            Object primary = MessagePanes.primaryPane(paneValue);
            Object secondary = MessagePanes.secondaryPane(paneValue);
            Object collapsedPane = MessagePanes.paneHidden();
            // Landscape layout is used when the two panes are in opposite states.
            boolean splitPanes = primary.equals(collapsedPane) && secondary.equals(shownPane) || MessagePanes.primaryPane(paneValue).equals(shownPane) && secondary.equals(collapsedPane);

            // Each branch opens a replaceable group with its own key, so switching between spinner
            // and content drops the other branch's nodes and remembered state.
            if (store == null) {
                composer.startReplaceableGroup(-137512957);
                MeasurePolicy centeredPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), composer, 54);
                int centeredKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap centeredScope = composer.getCurrentCompositionLocalMap();
                Modifier centeredModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                ComposeNodeHelper.update(setPolicy, composer, centeredPolicy);
                ComposeNodeHelper.update(setLocals, composer, centeredScope);
                // The nested nodes pass the key hash and its setter through dispatchPair, where
                // the outer node calls update followed by updateKeyHash.
                ComposeNodeHelper.dispatchPair(centeredKeyHash, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, centeredModifier);
                ProgressIndicators.circularProgress(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-137217682);
                // Landscape needs both the landscape resource flag and the split pane state. A
                // landscape device with both panes shown therefore still gets the portrait
                // arrangement.
                if (this.getResources().getBoolean(R.bool.landscape) && splitPanes) {
                    composer.startReplaceableGroup(-137092411);
                    // Shifting right by 3 moves layer's bits into slot 0 and the activity's bits
                    // into slot 2, and 0x38e keeps just those two slots. Store gets no forwarded
                    // bits, because MainLayout reads it from the view model rather than receiving
                    // it as a parameter.
                    this.LandscapeLayout(layer, store, composer, dirty >> 3 & 0x38e);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(965411667);
                    // The column weight of 1 lets the portrait body take the space left after
                    // padding. dirty & 0x1c70 keeps layer (bits 4 to 6) and the activity (bits 10
                    // to 12), which already sit where PortraitLayout expects its slots 1 and 3.
                    this.PortraitLayout(ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 1.0F, false), layer, store, composer, dirty & 0x1c70);
                    composer.endReplaceableGroup();
                }

                composer.endReplaceableGroup();
            }

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShapeLayoutRestart(this, padding, layer, mapState, changed, (byte) 2));
        }

    }

    /**
     * Arranges a row that splits the width between a map pane and a scrolling list pane. Each pane
     * is a column with 6 dp padding.
     */
    public final void LandscapeLayout(ShapeEntry layer, FeatureStore store, Composer composer, int changed) {
        composer.startRestartGroup(-290520202);
        int dirty = changed | (composer.changed(layer) ? 4 : 2) | (composer.changed(store) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, modifier);
            Modifier.Companion base = Modifier.Companion;
            // Both panes use weight 1 with fill true, so they share the row equally. For example,
            // an 800 dp row gives each pane 400 dp before its 6 dp padding.
            Modifier mapPaneModifier = PaddingModifiers.paddingAll(RowScopeInstance.INSTANCE.weight(SizeKt.fillMaxHeight(base, 1.0F), 1.0F, true), 6.0F);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy mapPanePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int mapPaneKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap mapPaneScope = composer.getCurrentCompositionLocalMap();
            Modifier mapPaneMaterialized = ComposedModifierKt.materializeModifier(composer, mapPaneModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeHelper.update(setPolicy, composer, mapPanePolicy);
            ComposeNodeHelper.update(setLocals, composer, mapPaneScope);
            ComposeNodeHelper.dispatchPair(mapPaneKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, mapPaneMaterialized);
            // dirty >> 3 & 0xe moves store from bits 4 to 6 into slot 0, and dirty & 0x380 keeps
            // the activity in slot 2. The listState slot is left empty because that value is read
            // from the view model here.
            this.ShapeMapView(store, this.getViewModel().listState.getValue(), composer, dirty >> 3 & 0xe | dirty & 0x380);
            composer.endNode();
            // The scroll state is remembered in this composition, so the list pane keeps its
            // scroll position across recompositions. The map pane does not scroll.
            Modifier listPaneModifier = PaddingModifiers.paddingAll(RowScopeInstance.INSTANCE.weight(SizeKt.fillMaxHeight(ScrollKt.verticalScroll(base, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 1.0F), 1.0F, true), 6.0F);
            MeasurePolicy listPanePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int listPaneKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap listPaneScope = composer.getCurrentCompositionLocalMap();
            Modifier listPaneMaterialized = ComposedModifierKt.materializeModifier(composer, listPaneModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeHelper.update(setPolicy, composer, listPanePolicy);
            ComposeNodeHelper.update(setLocals, composer, listPaneScope);
            ComposeNodeHelper.dispatchPair(listPaneKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, listPaneMaterialized);
            // Layer, store and activity occupy the same bit positions in both methods, so the mask
            // 0x3fe (bits 1 to 9) forwards them unchanged.
            this.ShapeListItems(layer, store, composer, dirty & 0x3fe);
            composer.endNode();
            // The first endNode closes the list column and the second closes the row, matching the
            // three startReusableNode calls.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShapeListAction3(this, layer, store, changed, (byte) 0));
        }

    }

    /**
     * Lays out a vertically scrolling column with a fixed-height map above the detail cards. The
     * caller's modifier, which carries the weight from MainLayout, is the base of the scroll
     * modifier.
     */
    public final void PortraitLayout(Modifier modifier, ShapeEntry layer, FeatureStore store, Composer composer, int changed) {
        composer.startRestartGroup(-1726153203);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | (composer.changed(layer) ? 32 : 16) | (composer.changed(store) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier scrollModifier = ScrollKt.verticalScroll(modifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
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
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // Dividing the pixel dimension by density converts it to dp. For example, 600 px at
            // density 2.0 gives a 300 dp map area, plus 6 dp padding.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            // Map area height comes from the map_height dimension, converted from pixels to dp.
            Modifier mapModifier = PaddingModifiers.paddingAll(Sizes.height(fillWidth, composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources().getDimension(R.dimen.map_height) / density.getDensity()), 6.0F);
            MeasurePolicy mapPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int mapKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap mapScope = composer.getCurrentCompositionLocalMap();
            Modifier mapMaterialized = ComposedModifierKt.materializeModifier(composer, mapModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeHelper.update(setPolicy, composer, mapPolicy);
            ComposeNodeHelper.update(setLocals, composer, mapScope);
            ComposeNodeHelper.dispatchPair(mapKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, mapMaterialized);
            ShapeListState listState = this.getViewModel().listState.getValue();
            int shifted = dirty >> 3;
            // Here store is in slot 2 (bits 7 to 9), so >> 6 & 0xe moves it to slot 0. shifted &
            // 0x380 carries the activity from bits 10 to 12 into slot 2.
            this.ShapeMapView(store, listState, composer, dirty >> 6 & 0xe | shifted & 0x380);
            composer.endNode();
            // Shifting by 3 moves layer, store and activity from slots 1 to 3 into slots 0 to 2,
            // which is the order ShapeListItems takes.
            this.ShapeListItems(layer, store, composer, shifted & 0x3fe);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShapeLayoutRestart(this, modifier, layer, store, changed, (byte) 4));
        }

    }

    /**
     * Draws a background-filled column. When a folder entry is selected, a header row comes first,
     * followed by the item list or an empty view. The two action functions are passed on only to
     * the list content.
     */
    public final void TopBarWithFolderList(PaddingValues padding, Function1 primaryAction, Function1 secondaryAction, Composer composer, int changed) {
        composer.startRestartGroup(566774491);
        int dirty = changed | (composer.changed(padding) ? 4 : 2) | (composer.changedInstance(primaryAction) ? 32 : 16) | (composer.changedInstance(secondaryAction) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // This read makes the header appear or disappear whenever the view model's shape
            // selection changes.
            ShapeEntry selection = this.getViewModel().shapeSelection.getValue();
            Modifier paddedModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding);
            CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            // The colour scheme is read from the composition local, so the background follows
            // theme changes. The same key is reused below for the icon tint.
            Modifier backgroundModifier = Backgrounds.background(paddedModifier, ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.Background), RectangleShapeKt.getRectangleShape());
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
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
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            Object empty = Composer.Companion.getEmpty();
            Modifier.Companion base = Modifier.Companion;
            // The header row shows a clickable back icon, a folder icon, a 16 dp spacer and the
            // selection's name, centred vertically with 16 dp padding.
            if (selection != null) {
                composer.startReplaceableGroup(1740154406);
                Modifier headerModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(base, 1.0F), 16.0F);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int headerKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap headerScope = composer.getCurrentCompositionLocalMap();
                Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                ComposeNodeHelper.update(setPolicy, composer, headerPolicy);
                ComposeNodeHelper.update(setLocals, composer, headerScope);
                ComposeNodeHelper.dispatchPair(headerKeyHash, composer, setKeyHash, composer);
                ComposeNodeHelper.update(setModifier, composer, headerMaterialized);
                Painter backIcon = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left_black_24dp, composer, 0);
                String backLabel = StringResources_androidKt.stringResource(R.string.back, composer, 0);
                long iconTint = ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.OnBackground);
                boolean thisChanged = composer.changedInstance(this);
                Object onBack = composer.rememberedValue();
                // The back handler is remembered against the activity instance. The key check on
                // the next line keeps it in step with the instance used for the click.
                if (thisChanged || onBack == empty) {
                    onBack = new ShapeListActions(this, (byte) 9);
                    composer.updateRememberedValue(onBack);
                }

                IconComposables.icon(backIcon, backLabel, Clickables.clickable(base, false, null, (Function0) onBack, 15), iconTint, composer, 8, 0);
                IconComposables.icon(PainterResources_androidKt.painterResource(R.drawable.jk_bt_folder_open_vector_wo_bg, composer, 0), StringResources_androidKt.stringResource(R.string.folder, composer, 0), null, 0L, composer, 8, 12);
                SpacerKt.Spacer(Sizes.width(base, 16.0F), composer, 0);
                Sender.text(selection.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                composer.endNode();
            } else {
                // The empty branch still opens a group under its own key, so the shared
                // endReplaceableGroup after the if/else always has a group to close.
                composer.startReplaceableGroup(1721891965);
            }

            composer.endReplaceableGroup();
            SnapshotStateList items = this.getViewModel().items;
            if (!items.isEmpty()) {
                composer.startReplaceableGroup(1741006100);
                // The list is indented 16 dp to line up under the header when a folder is open,
                // and gets no indent at top level.
                float startPadding = selection != null ? 16.0F : 0.0F;
                Modifier listModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(base, 1.0F), startPadding, 0.0F, 0.0F, 0.0F, 14);
                // The list content is rebuilt when the item list or activity changed, or when
                // either action's slot reads as changed. A value of 256 in bits 7 to 9 is
                // secondaryAction marked changed, and 32 in bits 4 to 6 is primaryAction marked
                // changed.
                boolean invalid = composer.changed(items) | composer.changedInstance(this) | (dirty & 0x380) == 256 | (dirty & 0x70) == 32;
                Object listContent = composer.rememberedValue();
                if (invalid || listContent == empty) {
                    DispatchTask3 content = new DispatchTask3(items, this, secondaryAction, primaryAction, (byte) 3);
                    composer.updateRememberedValue(content);
                    listContent = content;
                }

                LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, null, (Function1) listContent, composer, 0, 510);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1052089488);
                // With no items, the empty view receives the view model's loading flag.
                EmptyListView.show(this.getViewModel().loading.getValue(), composer, 0);
                composer.endReplaceableGroup();
            }

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShapeLayoutRestart(this, padding, primaryAction, secondaryAction, changed, (byte) 3));
        }

    }

    /**
     * Renders the map layer only when listState is non-null; otherwise an empty group is emitted.
     * The callback passed to the layer is remembered against the store and the activity.
     */
    public final void ShapeMapView(FeatureStore store, ShapeListState listState, Composer composer, int changed) {
        composer.startRestartGroup(-1037449436);
        int dirty = (composer.changed(store) ? 4 : 2) | changed | (composer.changed(listState) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (listState != null) {
                composer.startReplaceableGroup(-71340034);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                // The callback captures the store, so it must be rebuilt whenever the store
                // changes. Otherwise a stale store would stay bound to the map.
                boolean invalid = composer.changedInstance(this) | composer.changed(store);
                Object callback = composer.rememberedValue();
                if (invalid || callback == Composer.Companion.getEmpty()) {
                    callback = new ActionHandler2(store, this, (byte) 4);
                    composer.updateRememberedValue(callback);
                }

                // dirty & 0x70 forwards listState's change bits as the second argument, and 6
                // marks the first argument, the fill-size modifier, as static.
                Animation2.renderLayer(fillMaxSize, listState, (Function1) callback, new TileMapViewCallbackAdapter() {
                    @Override
                    public void mapViewInited(MapView3 mapView) {
                    }
                }, composer, dirty & 0x70 | 6);
            } else {
                composer.startReplaceableGroup(-100454242);
            }

            // This single end closes whichever group the branch opened, including the empty one
            // from the null branch.
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ShapeContentBlock(this, store, listState, changed, (byte) 10));
        }

    }

    /**
     * Shows a platform dialog whose content is a LambdaAdapter2 bound to this activity. Its
     * dismiss callback is remembered and rebuilt only when the activity instance changes.
     */
    public final void LoadingOverlay(int changed, Composer composer) {
        composer.startRestartGroup(-1021927149);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean thisChanged = composer.changedInstance(this);
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == Composer.Companion.getEmpty()) {
                onDismiss = new ShapeListActions(this, (byte) 2);
                composer.updateRememberedValue(onDismiss);
            }

            AndroidDialog_androidKt.Dialog((Function0) onDismiss, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-2075558934, true, new LambdaAdapter2(this, (byte) 5), composer, 54), composer, 384, 2);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LambdaAdapter2(this, changed, (byte) 6));
        }

    }

    /**
     * Prepares the view model before the UI exists: it gives it the preferences, restores the sort
     * order and starts a load, and only then calls setContent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ActivityEnhancer.enhance runs before super.onCreate, so whatever it sets up is in place
        // before the framework restores state.
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ShapeListViewModel viewModel = this.getViewModel();
        // Mode 0 is MODE_PRIVATE. getPreferences returns the file named for this activity class,
        // which the view model later receives.
        SharedPreferences preferences = this.getPreferences(0);
        viewModel.preferences = preferences;
        MutableState<SortOrder> sortOrder = viewModel.sortOrder;
        // The sort order is restored from the activity's private preferences by ordinal index,
        // defaulting to index 0.
        int sortIndex = preferences.getInt("sortOrder", 0);
        // Any stored index outside entries makes get throw IndexOutOfBoundsException. For example,
        // a saved 5 with only three sort orders fails here, before any content is set.
        sortOrder.setValue(SortOrder.entries.get(sortIndex));
        // The preferences and sort order must be assigned before this call, so the first load can
        // use them.
        viewModel.reloadShapes();
        LambdaAdapter2 content = new LambdaAdapter2(this, (byte) 4);
        ActivityComposeHost.setContent(this, new ComposableContent(1471058475, true, content));
    }

    /**
     * onResume also follows onCreate, so the first start calls reloadShapes twice. Returning from
     * another activity reloads once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.getViewModel().reloadShapes();
    }

    /**
     * The cast relies on the delegate having been built with the ShapeListViewModel class.
     */
    public final ShapeListViewModel getViewModel() {
        return (ShapeListViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Handles a back press in priority order: pane navigation first, then leaving an open folder,
     * then leaving selection mode, and finally closing the activity.
     */
    public final void handleBack(CoroutineScope scope, ThreePaneScaffoldNavigator mapState) {
        // Pane navigation runs as a coroutine in the given scope, so this method returns before
        // the navigator has moved.
        if (MessagePanes.canNavigateBack(mapState)) {
            CoroutineLauncher.launch(scope, null, null, new RouteCoroutine(mapState, this, null, (byte) 0), 3);
        } else if (this.getViewModel().shapeSelection.getValue() != null) {
            ShapeListViewModel viewModel = this.getViewModel();
            viewModel.shapeSelection.setValue(null);
            viewModel.reloadShapes();
        } else if (this.getViewModel().selectionMode.getValue()) {
            ShapeListViewModel viewModel = this.getViewModel();
            MutableState selectionMode = viewModel.selectionMode;
            // Selection mode is read a second time before being cleared. The selected items are
            // emptied before the flag is turned off.
            if ((Boolean) selectionMode.getValue()) {
                viewModel.selectedItems.clear();
                selectionMode.setValue(Boolean.FALSE);
            }
        } else {
            // Reached only when there is no pane to go back to, no folder selected and no
            // selection mode active.
            this.finish();
        }

    }
}
