package com.miberen.mapapp.shapes;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.Backgrounds;
import unnamed.Clickables;
import unnamed.ComposableContent;
import unnamed.BundleBuilder;
import unnamed.ComposeNodeHelper;
import unnamed.CoroutineLauncher;
import unnamed.DispatchTask3;
import unnamed.EmptyListView;
import unnamed.IconComposables;
import unnamed.LambdaAdapter2;
import unnamed.MessagePanes;
import unnamed.PaddingModifiers;
import unnamed.RouteCoroutine;
import unnamed.Sender;
import unnamed.ShapeEntry;
import unnamed.ShapeLayoutRestart;
import unnamed.ShapeListActions;
import unnamed.Sizes;
import unnamed.ShapeListViewModel;
import unnamed.SortOrder;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/shapes/JPCShapeListActivity.java: the start of
// the screen (view model, preferences, sort order, loading the shapes on create and resume), its
// content (LambdaAdapter2 kind 4: the pane navigator, the back handler and the themed scaffold), the
// folder list under the opened folder's header (TopBarWithFolderList) and the back handling
// (handleBack), mended against the served runtime. The map pane, the portrait and landscape layouts,
// the shape's details and the dialogs stay in the pending file.

/**
 * Activity that lists shapes with a Compose UI.
 */
public final class JPCShapeListActivity extends FragmentActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The view model is created lazily from its class and three factory lambdas, so it survives
     * configuration changes.
     */
    public final BundleBuilder viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(ShapeListViewModel.class),
            new ViewModelSupplier(this, (byte) 1),
            new ViewModelSupplier(this, (byte) 0),
            new ViewModelSupplier(this, (byte) 2)
    );

    public final void TopBarWithFolderList(PaddingValues padding, Function1 primaryAction, Function1 secondaryAction, Composer composer, int changed) {
        composer.startRestartGroup(566774491);
        int dirty = changed | (composer.changed(padding) ? 4 : 2) | (composer.changedInstance(primaryAction) ? 32 : 16) | (composer.changedInstance(secondaryAction) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            ShapeEntry selection = (ShapeEntry) this.getViewModel().shapeSelection.getValue();
            Modifier paddedModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding);
            CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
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
                composer.startReplaceableGroup(1721891965);
            }

            composer.endReplaceableGroup();
            SnapshotStateList items = this.getViewModel().items;
            if (!items.isEmpty()) {
                composer.startReplaceableGroup(1741006100);
                // When a folder header is shown, the list is indented by 16 to line up under the
                // header; at the top level it has no indent.
                float startPadding = selection != null ? 16.0F : 0.0F;
                Modifier listModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(base, 1.0F), startPadding, 0.0F, 0.0F, 0.0F, 14);
                // The remembered list content is rebuilt when the items, the receiver, or either
                // action lambda changes. The values 256 and 32 test each action's "changed" bit in
                // its slot, for example (dirty & 0x70) == 32 for primaryAction.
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
                // With an empty item list, the loading flag decides whether the empty view shows
                // progress or an empty notice.
                EmptyListView.show((Boolean) this.getViewModel().loading.getValue(), composer, 0);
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This setup runs before super.onCreate, which matters for anything that has to be in
        // place before fragments and saved state are restored.
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ShapeListViewModel viewModel = this.getViewModel();
        SharedPreferences preferences = this.getPreferences(0);
        // The preferences are handed to the view model so it can persist later changes under the
        // same file.
        viewModel.preferences = preferences;
        MutableState<SortOrder> sortOrder = viewModel.sortOrder;
        // The sort order is restored from the activity's private preferences by ordinal index,
        // defaulting to index 0.
        int sortIndex = preferences.getInt("sortOrder", 0);
        sortOrder.setValue(SortOrder.entries.get(sortIndex));
        // Shapes are loaded once here and again in onResume, so edits made in other screens show
        // up when the user returns.
        viewModel.reloadShapes();
        LambdaAdapter2 content = new LambdaAdapter2(this, (byte) 4);
        ActivityComposeHost.setContent(this, new ComposableContent(1471058475, true, content));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getViewModel().reloadShapes();
    }

    public final ShapeListViewModel getViewModel() {
        // Each call goes through the lazy delegate, so the same view model instance is returned
        // for the whole lifetime of the activity.
        return (ShapeListViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Back handling works through a fixed priority order. Map navigation comes first, then leaving
     * an opened folder selection, then ending multi-select mode, and only when none of these apply
     * is the activity finished.
     */
    public final void handleBack(CoroutineScope scope, ThreePaneScaffoldNavigator mapState) {
        if (MessagePanes.canNavigateBack(mapState)) {
            CoroutineLauncher.launch(scope, null, null, new RouteCoroutine(mapState, this, null, (byte) 0), 3);
        } else if (this.getViewModel().shapeSelection.getValue() != null) {
            ShapeListViewModel viewModel = this.getViewModel();
            // Clearing the selection alone would leave the list showing the folder's contents, so
            // the shapes are reloaded for the top level.
            viewModel.shapeSelection.setValue(null);
            viewModel.reloadShapes();
        } else if ((Boolean) this.getViewModel().selectionMode.getValue()) {
            ShapeListViewModel viewModel = this.getViewModel();
            MutableState selectionMode = viewModel.selectionMode;
            if ((Boolean) selectionMode.getValue()) {
                // Selected items are cleared before selection mode is switched off, so observers
                // of the mode change never see stale selections.
                viewModel.selectedItems.clear();
                selectionMode.setValue(Boolean.FALSE);
            }
        } else {
            this.finish();
        }

    }
}
