/*
 * Hosts a Compose screen for picking several shapes from an incoming file and saving the chosen
 * ones. onCreate starts loading from the intent's data URI on the view model's coroutine scope,
 * then installs the Compose content. Content shows a dialog built around a remembered
 * FocusRequester. MainLayout stacks a map layer above a card. ShapeSelectionLayout shows a lazy
 * list above a right-aligned import button that is enabled from the view model's hasSelection.
 * importSelectedShapes collects the stored features for the selected keys, launches the save,
 * hides the confirm dialog and moves to the shape list. All screen state is read through
 * getViewModel, so every composable and the import step share one ShapeImportViewModel.
 */
package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import unnamed.ActionCallback;
import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.Animation2;
import unnamed.AsyncTaskCoroutine;
import unnamed.BranchingLambda;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ComposeContentLambda2;
import unnamed.ComposeNodeHelper;
import unnamed.CoroutineLauncher;
import unnamed.ExecuteOnceAction;
import unnamed.FeatureStore;
import unnamed.ImportShapesContent;
import unnamed.ImportShapesContent2;
import unnamed.ImportShapesTexts;
import unnamed.ListEffectRunner;
import unnamed.PaddingModifiers;
import unnamed.ParcelableConverter;
import unnamed.ScaffoldLayout;
import unnamed.ShapeContentBlock;
import unnamed.ShapeDatabase;
import unnamed.ShapeImportMapInitializer;
import unnamed.ShapeImportViewModel;
import unnamed.ShapeItemCallback;
import unnamed.ShapeKey;
import unnamed.ShapeListState;
import unnamed.TitleLambda;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

public final class JPCImportMultipleShapesActivity extends ParcelableConverter {
    public static final int DEFAULT_VALUE;
    /**
     * Holder for the ShapeImportViewModel; getViewModel casts its getValue() result, so every
     * caller sees whatever instance this holder resolves.
     */
    public final BundleBuilder viewModel;
    /**
     * Built from this activity and handed to Animation2.renderLayer in MainLayout as its last
     * callback argument.
     */
    public final ShapeImportMapInitializer onBack;

    static {
        DEFAULT_VALUE = 0;
    }

    public JPCImportMultipleShapesActivity() {
        super();
        ViewModelSupplier viewModelStoreProducer = new ViewModelSupplier(this, (byte) 0);
        // The holder receives the Kotlin class of ShapeImportViewModel and three suppliers built
        // from this activity with tags 0, 1 and 2. The tag-0 supplier goes in third position, not
        // second.
        this.viewModel = new BundleBuilder(
            ViewModelClassRef.factory.kotlinClassOf(ShapeImportViewModel.class),
            new ViewModelSupplier(this, (byte) 1),
            viewModelStoreProducer,
            new ViewModelSupplier(this, (byte) 2));
        this.onBack = new ShapeImportMapInitializer(this, (byte) 0);
    }

    public final void Content(int i, Composer composer) {
        // The int argument carries Compose change flags. Bit 0 forces execution, and each
        // parameter gets two bits where 2 means "same" and 4 means "changed".
        composer.startRestartGroup(-872643079);
        int changed = (composer.changedInstance(this) ? 4 : 2) | i;
        // With one parameter (this), low bits equal to 2 mean the instance is unchanged, so the
        // body is skipped unless bit 0 forces it. For example, changed = 2 gives (2 & 3) == 2 and
        // a skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The remembered slot returns the empty marker only on the first composition, so the
            // FocusRequester is created once and reused on every recomposition.
            Object K = composer.rememberedValue();
            Object defaultConstructorMarker = Composer.Companion.getEmpty();
            if (K == defaultConstructorMarker) {
                K = new FocusRequester();
                composer.updateRememberedValue(K);
            }
            FocusRequester mutableHolder = (FocusRequester) K;
            boolean hF = composer.changedInstance(this);
            Object K2 = composer.rememberedValue();
            // The dismiss action is rebuilt when the activity instance differs from the one
            // remembered, or on first composition.
            if (hF || K2 == defaultConstructorMarker) {
                K2 = new ExecuteOnceAction(this, (byte) 0);
                composer.updateRememberedValue(K2);
            }
            // K2 is the dialog's dismiss request. The dialog body receives the shared
            // FocusRequester and this activity.
            AndroidDialog_androidKt.Dialog((Function0) K2, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1560119870, true, new BranchingLambda(mutableHolder, this, (byte) 1), composer, 54), composer, 384, 2);
            Object K3 = composer.rememberedValue();
            if (K3 == defaultConstructorMarker) {
                K3 = new ListEffectRunner(mutableHolder, null, (byte) 1);
                composer.updateRememberedValue(K3);
            }
            // The key is the constant Unit, so the effect starts once when Content enters
            // composition and is never restarted by recomposition. It gets the same FocusRequester
            // the dialog body uses.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) K3, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger recomposition. Otherwise the registered
        // block re-invokes Content with the same flags.
        ScopeUpdateScope scopeUpdateR = composer.endRestartGroup();
        if (scopeUpdateR != null) {
            scopeUpdateR.updateScope(new ImportShapesContent(this, i));
        }
    }

    public final void MainLayout(PaddingValues measurer, ShapeListState shapeListState, Composer composer, int i) {
        // Outer column padded by measurer and filling the screen. It holds a weighted inner column
        // with the map layer, followed by a card.
        composer.startRestartGroup(-549965584);
        int changed = i | (composer.changed(measurer) ? 4 : 2) | (composer.changedInstance(shapeListState) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // 0x93 selects bit 0 and the "same" bit of each of the three parameters. For example, all
        // unchanged gives 2 | 16 | 128 = 146, so the body can be skipped. A changed shapeListState
        // sets 32 instead of 16, giving 130 and forcing execution.
        if (composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            Modifier modifier = PaddingKt.padding(Modifier.Companion, measurer);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // fillMaxSize is reused below as the base of the map modifier, so the map also fills
            // its inner column.
            Modifier filledModifier = modifier.then(fillMaxSize);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, filledModifier);
            ComposeUiNode.Companion.getClass();
            // Each layout node follows the same order: start a reusable node, create it when
            // inserting or reuse the existing one, then set measure policy, composition locals,
            // key hash and modifier before emitting children.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, outerPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, locals);
            Integer integer = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setHash, composer, integer);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, outerModifier);
            // Weight 1 with fill true lets the inner column take all height left after the card is
            // measured. Without it the map would claim the full screen and push the card out.
            Modifier weight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
            int innerHashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setPolicy, composer, innerPolicy);
            ComposeNodeHelper.update(setLocals, composer, innerLocals);
            ComposeNodeHelper.dispatchPair(innerHashCode, composer, setHash, composer);
            ComposeNodeHelper.update(setModifier, composer, innerModifier);
            // The map is inset by 6 on every side.
            Modifier mapModifier = PaddingModifiers.paddingAll(fillMaxSize, 6.0F);
            // The ShapeItemCallback has no changing inputs, so it is created on first composition
            // only.
            Object K = composer.rememberedValue();
            if (K == Composer.Companion.getEmpty()) {
                K = new ShapeItemCallback((byte) 3);
                composer.updateRememberedValue(K);
            }
            // Only the shapeListState bits (0x70) are forwarded, merged with fixed flags for the
            // other arguments.
            Animation2.renderLayer(mapModifier, shapeListState, (Function1) K, onBack, composer, changed & 0x70 | 0x186);
            // Closes the inner column so the card below becomes a sibling of it in the outer
            // column.
            composer.endNode();
            // The card content lambda is remembered with a fixed key, and the mask 31 leaves the
            // five leading null arguments at their defaults.
            CardKt.Card(null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-2069102888, true, new ComposeContentLambda2(this, (byte) 9), composer, 54), composer, 196608, 31);
            // Closes the outer column. This must pair with the first startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateR = composer.endRestartGroup();
        if (scopeUpdateR != null) {
            scopeUpdateR.updateScope(new ShapeContentBlock(this, measurer, shapeListState, i, (byte) 5));
        }
    }

    // Shape selection list above a row holding the import button.
    public final void ShapeSelectionLayout(PaddingValues measurer, Function1 onSelect, Composer composer, int i) {
        composer.startRestartGroup(-2014569973);
        int changed = i | (composer.changed(measurer) ? 4 : 2) | (composer.changedInstance(onSelect) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // Same three-parameter skip rule as MainLayout: only 146, with every parameter unchanged
        // and no forcing bit, allows skipping.
        if (composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            Modifier baseModifier = Modifier.Companion;
            Modifier modifier = PaddingKt.padding(baseModifier, measurer);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setPolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, locals);
            Integer integer = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setHash, composer, integer);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, columnModifier);
            Modifier weight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // (changed & 0x70) == 32 is true when onSelect differs from the previous call.
            // Together with an instance change, it forces a fresh item builder so the list never
            // keeps a stale callback.
            boolean invalid = composer.changedInstance(this) | ((changed & 0x70) == 32);
            Object K = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || K == empty) {
                K = new ActionCallback(this, onSelect, (byte) 29);
                composer.updateRememberedValue(K);
            }
            // The lazy list is weighted to take the height left after the button row, keeping the
            // row pinned at the bottom.
            LazyDslKt.LazyColumn(weight, null, null, false, null, null, null, false, null, (Function1) K, composer, 0, 510);
            // The row spans the full width with padding 16, and End arrangement pushes its button
            // to the right edge.
            Modifier rowModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(baseModifier, 1.0F), 16.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), composer, 6);
            int rowHashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(setPolicy, composer, rowPolicy);
            ComposeNodeHelper.update(setLocals, composer, rowLocals);
            ComposeNodeHelper.dispatchPair(rowHashCode, composer, setHash, composer);
            ComposeNodeHelper.update(setModifier, composer, materializedRowModifier);
            boolean changedThis = composer.changedInstance(this);
            Object K2 = composer.rememberedValue();
            // The click action depends only on this activity, so it is rebuilt only when the
            // instance changes.
            if (changedThis || K2 == empty) {
                K2 = new ExecuteOnceAction(this, (byte) 3);
                composer.updateRememberedValue(K2);
            }
            // The enabled flag is read from the view model on every execution, so the button
            // follows the current selection state.
            ButtonKt.Button((Function0) K2, null, getViewModel().hasSelection.getValue(), null, null, null, null, null, null, (Function3) ImportShapesTexts.getImportButtonContent(), composer, 805306368, 506);
            // Closes the row and then the column, in reverse order of opening.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateR = composer.endRestartGroup();
        if (scopeUpdateR != null) {
            scopeUpdateR.updateScope(new ShapeContentBlock(this, measurer, onSelect, i, (byte) 6));
        }
    }

    public final void ShapesScreen(CoroutineScope contentSource, ThreePaneScaffoldNavigator shapeMapState, Composer composer, int i) {
        composer.startRestartGroup(1701511031);
        // Parameters are flagged in slot order: scope in bits 1-2, navigator in bits 4-5, this in
        // bits 7-8.
        int changed = (composer.changedInstance(contentSource) ? 4 : 2) | i | (composer.changed(shapeMapState) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        if (composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            // The title is resolved in composition, so it follows the current locale's resource.
            String title = StringResources_androidKt.stringResource(R.string.shapes, composer, 0);
            // The scaffold gets a title lambda and a content lambda capturing the coroutine scope
            // and navigator. Both are remembered lambdas, so recomposition reuses them instead of
            // allocating new ones.
            ScaffoldLayout.render((Function2) ComposableLambdaKt.rememberComposableLambda(382511667, true, new TitleLambda(title, (byte) 9), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-965621903, true, new ImportShapesContent2(this, contentSource, shapeMapState, (byte) 0), composer, 54),
                    null, 0.0F, null, null, composer, 390, 250);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateR = composer.endRestartGroup();
        if (scopeUpdateR != null) {
            scopeUpdateR.updateScope(new ImportShapesContent2(this, contentSource, shapeMapState, i));
        }
    }

    public final ShapeImportViewModel getViewModel() {
        // Every view-model access in this class goes through this cast of the holder's value.
        return (ShapeImportViewModel) this.viewModel.getValue();
    }

    // Saves the selected shapes and switches to the shape list.
    public final void importSelectedShapes() {
        ShapeImportViewModel viewModel = getViewModel();
        SnapshotStateList selection = viewModel.selected;
        // toList copies the selection, so the loop works on a fixed snapshot even if the state
        // list changes meanwhile.
        List selectedKeys = selection.toList();
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = selectedKeys.listIterator(0);
        while (iterator.hasNext()) {
            ShapeKey shapeKey = (ShapeKey) iterator.next();
            FeatureStore featureStore = viewModel.shapes.get(shapeKey);
            // Selected keys with no entry in the shapes map are dropped. For example, selected [a,
            // b, c] with only a and c stored yields two features.
            if (featureStore != null) {
                arrayList.add(featureStore);
            }
        }
        // With nothing to save, the method returns before touching the dialog or navigation, so
        // the screen stays as it is.
        if (arrayList.isEmpty()) {
            return;
        }
        ShapeDatabase shapeDatabaseA = (ShapeDatabase) ShapeDatabase.instance.getInstance(this);
        // The save runs on the view model's scope with the database, this activity, the collected
        // features and the view model. The mask 3 leaves both null arguments at their defaults.
        CoroutineLauncher.launch(
            viewModel.getScope(),
            null,
            null,
            new AsyncTaskCoroutine(shapeDatabaseA, this, arrayList, viewModel, null, (byte) 16),
            3);
        // Hiding the dialog, opening the shape list and finishing all happen right after launch,
        // without waiting for the save to complete.
        getViewModel().confirmDialogVisible.setValue(Boolean.FALSE);
        startActivity(new Intent(this, JPCShapeListActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Applied before the superclass setup runs.
        ActivityEnhancer.enhance(this);
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        // Loading starts only when the intent carries a data URI. Without one, the screen is shown
        // with whatever state the view model already holds.
        if (data != null) {
            ShapeImportViewModel viewModel = getViewModel();
            CoroutineLauncher.launch(viewModel.getScope(), null, null, new AsyncTaskCoroutine(data, this, viewModel, null), 3);
        }
        ImportShapesContent viewModel2 = new ImportShapesContent(this, (byte) 0);
        // Sets the Compose root for this activity, with ImportShapesContent as its content.
        ActivityComposeHost.setContent(this, new ComposableContent(1411429792, true, viewModel2));
    }
}
