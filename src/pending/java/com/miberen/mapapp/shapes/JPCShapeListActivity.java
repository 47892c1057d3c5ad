package com.miberen.mapapp.shapes;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import unnamed.ActivityComposeHost;
import unnamed.ActivityRegistry;
import unnamed.AlignmentOptions;
import unnamed.Alignments;
import unnamed.AndroidLocals;
import unnamed.AppColors;
import unnamed.ArraysUtil;
import unnamed.BundleBuilder;
import unnamed.ColorSchemeKey;
import unnamed.ColumnLayoutPolicy;
import unnamed.ColumnPolicy;
import unnamed.ComposableContent;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeContentLambda;
import unnamed.ComposeLambda0;
import unnamed.ComposeLambda1;
import unnamed.ComposeLambda2;
import unnamed.ComposeNodeKey;
import unnamed.CompositionLocals;
import unnamed.CoroutineHelpers;
import unnamed.DensityInfo;
import unnamed.DispatchHandler;
import unnamed.DistanceModel;
import unnamed.DistanceValue;
import unnamed.EmptyKeyHolder;
import unnamed.EmptyListView;
import unnamed.EmptyMarker;
import unnamed.Factory;
import unnamed.FeatureStore;
import unnamed.FillModifier;
import unnamed.FolderListContent;
import unnamed.HorizontalAlignment2;
import unnamed.IconComposable;
import unnamed.IconPainter;
import unnamed.LambdaAdapter7;
import unnamed.LayoutHelper;
import unnamed.LayoutModifiers;
import unnamed.LayoutNodeRef;
import unnamed.LazyListComposable;
import unnamed.ListEffectRunner;
import unnamed.ListFactory;
import unnamed.ListUtils;
import unnamed.LocalKey;
import unnamed.MapAssistantHandler;
import unnamed.MapLayer;
import unnamed.MathUtils;
import unnamed.Measurer;
import unnamed.Modifier3;
import unnamed.ModifierMaterializer;
import unnamed.ModifierUtils;
import unnamed.MutableLiveValue;
import unnamed.MutableValueState;
import unnamed.NodeConstructor;
import unnamed.NodeUpdates;
import unnamed.NoopModifier;
import unnamed.PaddingModifier;
import unnamed.PaneLayoutValue;
import unnamed.ProgressBarComposable;
import unnamed.ResultContractVariant;
import unnamed.RouteCoroutine;
import unnamed.RowLayoutPolicy;
import unnamed.RowPolicy;
import unnamed.ScopeUpdate;
import unnamed.ScreenCallbacks;
import unnamed.SegmentedTextField;
import unnamed.ShapeContentBlock;
import unnamed.ShapeDetailsContent;
import unnamed.ShapeEntry;
import unnamed.ShapeItemList;
import unnamed.ShapeLayoutRestart;
import unnamed.ShapeListAction3;
import unnamed.ShapeListActions;
import unnamed.ShapeListContentLambda;
import unnamed.ShapeListState;
import unnamed.ShapeListViewModel;
import unnamed.ShapeMapCallback;
import unnamed.ShapeMapState;
import unnamed.ShapeTypeKey;
import unnamed.SizeModifier;
import unnamed.SortOrder;
import unnamed.StringResources;
import unnamed.TaskScope;
import unnamed.TextComposable;
import unnamed.UiComposer;
import unnamed.UiElements;
import unnamed.UiNodes;
import unnamed.UnitValue;
import unnamed.ValueWriter;
import unnamed.VerticalAlign;
import unnamed.VerticalArrangement;
import unnamed.ViewAnimations;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelFactoryLambda;

/**
 * Activity that lists shapes with a Compose UI.
 */
public final class JPCShapeListActivity extends FragmentActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The view model is created lazily from its class and three factory lambdas, so it survives
     * configuration changes.
     */
    public final BundleBuilder viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.classOf(ShapeListViewModel.class),
            new ViewModelFactoryLambda(this, (byte) 1),
            new ViewModelFactoryLambda(this, (byte) 0),
            new ViewModelFactoryLambda(this, (byte) 2)
    );
    /**
     * The pending shape starts empty in both of its fields until a shape is chosen.
     */
    public final DistanceValue pendingShape = new DistanceValue(null, null);

    /**
     * The result launcher is registered at construction time, because activity-result registration
     * has to happen before the activity is started.
     */
    public final ValueWriter resultLauncher = registerForActivityResult(new ResultContractVariant((byte) 4), new DispatchHandler(this, (byte) 18));

    /**
     * This writes the boolean into the state holder; any composition reading that state is then
     * recomposed.
     */
    public static final void setStateValue(MutableValueState state, boolean value) {
        state.setValue(value);
    }

    public final void ScaffoldContent(int changed, UiComposer composer) {
        composer.startRestartGroup(-1247122152);
        // Each parameter takes a three-bit slot in the change mask: 4 means changed, 2 means
        // unchanged. The body may be skipped only when the low bits show the receiver is unchanged
        // and no forced recomposition was requested.
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        // The receiver is the only parameter, so the mask compares against 2 (unchanged) to decide
        // whether the body can be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            boolean thisChanged = composer.changed(this);
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == EmptyKeyHolder.EMPTY) {
                onDismiss = new ShapeListActions(this, (byte) 1);
                composer.updateRememberedValue(onDismiss);
            }

            SegmentedTextField.alert((ComposeLambda1) onDismiss, ComposableLambdaFactory.create(1357081552, new ShapeListContentLambda(this, (byte) 1), composer), null, null, null, MathUtils.DEFAULT_ALPHA, ComposableLambdaFactory.create(-539035925, new ShapeListContentLambda(this, (byte) 2), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block recomposes just this scope with the original change flags whenever
            // state read inside it changes.
            scope.block = new ShapeListContentLambda(this, changed, (byte) 3);
        }

    }

    public final void ContentWithNoticeDialog(int changed, UiComposer composer) {
        composer.startRestartGroup(199821268);
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            MapLayer selected = (MapLayer) this.getViewModel().selectedEntry.getValue();
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            // The distance model is created once per composition and kept across recompositions,
            // so the dialog's input state survives redraws.
            if (remembered == empty) {
                remembered = new DistanceModel();
                composer.updateRememberedValue(remembered);
            }

            DistanceModel model = (DistanceModel) remembered;
            boolean thisChanged = composer.changed(this);
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == empty) {
                onDismiss = new ShapeListActions(this, (byte) 3);
                composer.updateRememberedValue(onDismiss);
            }

            ListUtils.dialog((ComposeLambda1) onDismiss, null, ComposableLambdaFactory.create(-803998179, new ShapeContentBlock(model, this, selected, (byte) 9), composer), composer, 384, 2);
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                // The effect runs with a constant key, so it starts once when the dialog enters
                // the composition rather than on every recomposition.
                effect = new ListEffectRunner(model, null, (byte) 4);
                composer.updateRememberedValue(effect);
            }

            LayoutHelper.runEffect((ComposeLambda0) effect, composer, UnitValue.INSTANCE);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeListContentLambda(this, changed, (byte) 7);
        }

    }

    public final void ShapeListItems(MapLayer layer, FeatureStore store, UiComposer composer, int changed) {
        composer.startRestartGroup(-1701123309);
        // Three parameters give a mask of 0x93. The value 146 (0x92) means all three are
        // unchanged, so the body can be skipped.
        int dirty = changed | (composer.changed(layer) ? 4 : 2) | (composer.changed(store) ? 32 : 16) | (composer.changed(this) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            FillModifier fillMaxSize = SizeModifier.CENTER;
            RowPolicy policy = RowLayoutPolicy.create(AlignmentOptions.VERTICAL_TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef localScope = composer.currentLocalScope();
            Modifier3 modifier = ModifierMaterializer.materialize(composer, fillMaxSize);
            composer.startNode();
            // A fresh node is created only on first insertion; on recomposition the existing node
            // is reused, and its policy, locals, key hash and modifier are updated in that order.
            if (composer.inserting) {
                composer.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }

            Factory.set(ViewAnimations.Pause, composer, policy);
            Factory.set(ViewAnimations.Stop, composer, localScope);
            Integer keyHashValue = keyHash;
            Factory.set(ViewAnimations.Resume, composer, keyHashValue);
            // The node is applied after the policy, locals and key hash are set and before the
            // modifier, matching the order the node setters expect.
            Factory.applyNode(composer);
            Factory.set(ViewAnimations.Start, composer, modifier);
            NoopModifier base = NoopModifier.INSTANCE;
            ActivityRegistry.render(LayoutHelper.padding(SizeModifier.fillWidth(base, 1.0F), 6.0F), null, null, null, ComposableLambdaFactory.create(517555963, new ShapeDetailsContent(layer, this), composer), composer, 196614, 30);
            ActivityRegistry.render(LayoutHelper.padding(SizeModifier.fillWidth(base, 1.0F), 6.0F), null, null, null, ComposableLambdaFactory.create(1523687730, new ShapeDetailsContent(this, layer), composer), composer, 196614, 30);
            ActivityRegistry.render(LayoutHelper.padding(SizeModifier.fillWidth(base, 1.0F), 6.0F), null, null, null, ComposableLambdaFactory.create(-1261257741, new ComposeContentLambda(store, this, (byte) 6), composer), composer, 196614, 30);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeListAction3(this, layer, store, changed, (byte) 1);
        }

    }

    public final void ErrorScaffold(int changed, UiComposer composer) {
        composer.startRestartGroup(1813244165);
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            boolean thisChanged = composer.changed(this);
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == EmptyKeyHolder.EMPTY) {
                onDismiss = new ShapeListActions(this, (byte) 6);
                composer.updateRememberedValue(onDismiss);
            }

            SegmentedTextField.alert((ComposeLambda1) onDismiss, ComposableLambdaFactory.create(1300374861, new ShapeListContentLambda(this, (byte) 8), composer), null, null, null, null, MathUtils.DEFAULT_BETA, null, 0L, 0L, 0L, 0L, null, composer, 1572912, 16316);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeListContentLambda(this, changed, (byte) 9);
        }

    }

    public final void MainLayout(Measurer padding, MapLayer layer, ShapeMapState mapState, UiComposer composer, int changed) {
        composer.startRestartGroup(1025149498);
        // Four parameters give a mask of 0x493. The value 1170 (0x492) means every slot reports
        // unchanged.
        int dirty = changed | (composer.changedValue(padding) ? 4 : 2) | (composer.changed(layer) ? 32 : 16) | (composer.changedValue(mapState) ? 256 : 128) | (composer.changed(this) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            FeatureStore store = (FeatureStore) this.getViewModel().featureStore.getValue();
            FillModifier fillMaxSize = SizeModifier.CENTER;
            Modifier3 paddedModifier = LayoutHelper.paddingValues(fillMaxSize, padding);
            RowPolicy policy = RowLayoutPolicy.create(AlignmentOptions.VERTICAL_TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef localScope = composer.currentLocalScope();
            Modifier3 modifier = ModifierMaterializer.materialize(composer, paddedModifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = UiNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeKey setPolicy = ViewAnimations.Pause;
            Factory.set(setPolicy, composer, policy);
            ComposeNodeKey setLocals = ViewAnimations.Stop;
            Factory.set(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            ComposeNodeKey setKeyHash = ViewAnimations.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyNode(composer);
            ComposeNodeKey setModifier = ViewAnimations.Start;
            Factory.set(setModifier, composer, modifier);
            ShapeTypeKey shownPane = Alignments.PANE_SHOWN;
            PaneLayoutValue paneValue = (PaneLayoutValue) mapState.paneState.holder.current.getValue();
            ScreenCallbacks primary = paneValue.primary;
            ScreenCallbacks secondary = paneValue.secondary;
            ShapeTypeKey collapsedPane = Alignments.PANE_COLLAPSED;
            // Landscape layout is used when the two panes are in opposite states.
            boolean splitPanes = primary.equals(collapsedPane) && secondary.equals(shownPane) || paneValue.primary.equals(shownPane) && secondary.equals(collapsedPane);

            // With no feature store yet, only a centered progress indicator is shown; the list and
            // map appear once the view model publishes a store.
            if (store == null) {
                composer.startReplaceableGroup(-137512957);
                RowPolicy centeredPolicy = RowLayoutPolicy.create(AlignmentOptions.VERTICAL_CENTER, Alignments.CENTER_HORIZONTALLY, composer, 54);
                int centeredKeyHash = Long.hashCode(composer.compositeKeyHash);
                LayoutNodeRef centeredScope = composer.currentLocalScope();
                Modifier3 centeredModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                Factory.set(setPolicy, composer, centeredPolicy);
                Factory.set(setLocals, composer, centeredScope);
                NodeUpdates.setKeyHash(centeredKeyHash, composer, setKeyHash, composer);
                Factory.set(setModifier, composer, centeredModifier);
                ProgressBarComposable.show(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.endNode(true);
                composer.endNode(false);
            } else {
                composer.startReplaceableGroup(-137217682);
                // The side-by-side layout needs both the landscape resource flag and panes in
                // opposite states; if either fails, the stacked portrait layout is used.
                if (this.getResources().getBoolean(R.bool.landscape) && splitPanes) {
                    composer.startReplaceableGroup(-137092411);
                    // The caller's change bits are shifted right by three so that the layer, store
                    // and receiver bits line up with this callee's parameter slots, which come one
                    // slot earlier.
                    this.LandscapeLayout(layer, store, composer, dirty >> 3 & 0x38e);
                    composer.endNode(false);
                } else {
                    composer.startReplaceableGroup(965411667);
                    this.PortraitLayout(SizeModifier.fillWidth(NoopModifier.INSTANCE, 1.0F).then(new PaddingModifier(1.0F, false)), layer, store, composer, dirty & 0x1c70);
                    composer.endNode(false);
                }

                composer.endNode(false);
            }

            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeLayoutRestart(this, padding, layer, mapState, changed, (byte) 2);
        }

    }

    public final void LandscapeLayout(MapLayer layer, FeatureStore store, UiComposer composer, int changed) {
        composer.startRestartGroup(-290520202);
        int dirty = changed | (composer.changed(layer) ? 4 : 2) | (composer.changed(store) ? 32 : 16) | (composer.changed(this) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            FillModifier fillMaxSize = SizeModifier.CENTER;
            ColumnPolicy rowPolicy = ColumnLayoutPolicy.create(AlignmentOptions.HORIZONTAL_START, Alignments.TOP, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef localScope = composer.currentLocalScope();
            Modifier3 modifier = ModifierMaterializer.materialize(composer, fillMaxSize);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = UiNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeKey setPolicy = ViewAnimations.Pause;
            Factory.set(setPolicy, composer, rowPolicy);
            ComposeNodeKey setLocals = ViewAnimations.Stop;
            Factory.set(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            ComposeNodeKey setKeyHash = ViewAnimations.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyNode(composer);
            ComposeNodeKey setModifier = ViewAnimations.Start;
            Factory.set(setModifier, composer, modifier);
            NoopModifier base = NoopModifier.INSTANCE;
            Modifier3 mapPaneModifier = LayoutHelper.padding(LayoutModifiers.weight(SizeModifier.fillHeight(base, 1.0F), 1.0F), 6.0F);
            VerticalArrangement top = AlignmentOptions.VERTICAL_TOP;
            HorizontalAlignment2 start = Alignments.START;
            RowPolicy mapPanePolicy = RowLayoutPolicy.create(top, start, composer, 0);
            int mapPaneKeyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef mapPaneScope = composer.currentLocalScope();
            Modifier3 mapPaneMaterialized = ModifierMaterializer.materialize(composer, mapPaneModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Factory.set(setPolicy, composer, mapPanePolicy);
            Factory.set(setLocals, composer, mapPaneScope);
            NodeUpdates.setKeyHash(mapPaneKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, mapPaneMaterialized);
            // The store moves from slot two to slot one with the shift by three, while the
            // receiver bits (0x380) stay in place because the receiver is third in both
            // signatures.
            this.ShapeMapView(store, (ShapeListState) this.getViewModel().listState.getValue(), composer, dirty >> 3 & 0xe | dirty & 0x380);
            composer.endNode(true);
            // In landscape, the map pane and the list pane each take weight 1, so they split the
            // width equally; only the list pane gets the themed surface.
            Modifier3 listPaneModifier = LayoutHelper.padding(LayoutModifiers.weight(SizeModifier.fillHeight(ModifierUtils.surface(base, ModifierUtils.currentTheme(composer), true), 1.0F), 1.0F), 6.0F);
            RowPolicy listPanePolicy = RowLayoutPolicy.create(top, start, composer, 0);
            int listPaneKeyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef listPaneScope = composer.currentLocalScope();
            Modifier3 listPaneMaterialized = ModifierMaterializer.materialize(composer, listPaneModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Factory.set(setPolicy, composer, listPanePolicy);
            Factory.set(setLocals, composer, listPaneScope);
            NodeUpdates.setKeyHash(listPaneKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, listPaneMaterialized);
            this.ShapeListItems(layer, store, composer, dirty & 0x3fe);
            composer.endNode(true);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeListAction3(this, layer, store, changed, (byte) 0);
        }

    }

    public final void PortraitLayout(Modifier3 modifier, MapLayer layer, FeatureStore store, UiComposer composer, int changed) {
        composer.startRestartGroup(-1726153203);
        int dirty = changed | (composer.changedValue(modifier) ? 4 : 2) | (composer.changed(layer) ? 32 : 16) | (composer.changed(store) ? 256 : 128) | (composer.changed(this) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Modifier3 scrollModifier = ModifierUtils.surface(modifier, ModifierUtils.currentTheme(composer), true);
            VerticalArrangement top = AlignmentOptions.VERTICAL_TOP;
            HorizontalAlignment2 start = Alignments.START;
            RowPolicy policy = RowLayoutPolicy.create(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef localScope = composer.currentLocalScope();
            Modifier3 materialized = ModifierMaterializer.materialize(composer, scrollModifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = UiNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeKey setPolicy = ViewAnimations.Pause;
            Factory.set(setPolicy, composer, policy);
            ComposeNodeKey setLocals = ViewAnimations.Stop;
            Factory.set(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            ComposeNodeKey setKeyHash = ViewAnimations.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyNode(composer);
            ComposeNodeKey setModifier = ViewAnimations.Start;
            Factory.set(setModifier, composer, materialized);
            Modifier3 fillWidth = SizeModifier.fillWidth(NoopModifier.INSTANCE, 1.0F);
            DensityInfo density = (DensityInfo) composer.consume(CompositionLocals.DENSITY);
            // Map area height comes from the map_height dimension, converted from pixels to dp.
            Modifier3 mapModifier = LayoutHelper.padding(SizeModifier.height(fillWidth, ((Resources) composer.consume(AndroidLocals.RESOURCES)).getDimension(R.dimen.map_height) / density.density()), 6.0F);
            RowPolicy mapPolicy = RowLayoutPolicy.create(top, start, composer, 0);
            int mapKeyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef mapScope = composer.currentLocalScope();
            Modifier3 mapMaterialized = ModifierMaterializer.materialize(composer, mapModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Factory.set(setPolicy, composer, mapPolicy);
            Factory.set(setLocals, composer, mapScope);
            NodeUpdates.setKeyHash(mapKeyHash, composer, setKeyHash, composer);
            Factory.set(setModifier, composer, mapMaterialized);
            ShapeListState listState = (ShapeListState) this.getViewModel().listState.getValue();
            int shifted = dirty >> 3;
            // The store bits sit at the third slot of this method but the first slot of
            // ShapeMapView, so they are shifted by six, while the receiver bits keep their slot
            // after the shift by three.
            this.ShapeMapView(store, listState, composer, dirty >> 6 & 0xe | shifted & 0x380);
            composer.endNode(true);
            // After the shift by three, the layer, store and receiver bits fill the first three
            // slots, matching ShapeListItems' parameter order.
            this.ShapeListItems(layer, store, composer, shifted & 0x3fe);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeLayoutRestart(this, modifier, layer, store, changed, (byte) 4);
        }

    }

    public final void TopBarWithFolderList(Measurer padding, ComposeLambda2 primaryAction, ComposeLambda2 secondaryAction, UiComposer composer, int changed) {
        composer.startRestartGroup(566774491);
        int dirty = changed | (composer.changedValue(padding) ? 4 : 2) | (composer.changed(primaryAction) ? 32 : 16) | (composer.changed(secondaryAction) ? 256 : 128) | (composer.changed(this) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ShapeEntry selection = (MapLayer) this.getViewModel().shapeSelection.getValue();
            Modifier3 paddedModifier = LayoutHelper.paddingValues(SizeModifier.CENTER, padding);
            LocalKey colorsKey = ColorSchemeKey.LOCAL;
            Modifier3 backgroundModifier = LayoutHelper.background(paddedModifier, ((AppColors) composer.consume(colorsKey)).background, ListFactory.RECTANGLE);
            RowPolicy policy = RowLayoutPolicy.create(AlignmentOptions.VERTICAL_TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LayoutNodeRef localScope = composer.currentLocalScope();
            Modifier3 materialized = ModifierMaterializer.materialize(composer, backgroundModifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = UiNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeNodeKey setPolicy = ViewAnimations.Pause;
            Factory.set(setPolicy, composer, policy);
            ComposeNodeKey setLocals = ViewAnimations.Stop;
            Factory.set(setLocals, composer, localScope);
            Integer keyHashValue = keyHash;
            ComposeNodeKey setKeyHash = ViewAnimations.Resume;
            Factory.set(setKeyHash, composer, keyHashValue);
            Factory.applyNode(composer);
            ComposeNodeKey setModifier = ViewAnimations.Start;
            Factory.set(setModifier, composer, materialized);
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            NoopModifier base = NoopModifier.INSTANCE;
            if (selection != null) {
                composer.startReplaceableGroup(1740154406);
                Modifier3 headerModifier = LayoutHelper.padding(SizeModifier.fillWidth(base, 1.0F), 16.0F);
                VerticalAlign centerVertically = Alignments.CENTER_VERTICALLY;
                ColumnPolicy headerPolicy = ColumnLayoutPolicy.create(AlignmentOptions.HORIZONTAL_START, centerVertically, composer, 48);
                int headerKeyHash = Long.hashCode(composer.compositeKeyHash);
                LayoutNodeRef headerScope = composer.currentLocalScope();
                Modifier3 headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                Factory.set(setPolicy, composer, headerPolicy);
                Factory.set(setLocals, composer, headerScope);
                NodeUpdates.setKeyHash(headerKeyHash, composer, setKeyHash, composer);
                Factory.set(setModifier, composer, headerMaterialized);
                IconPainter backIcon = UiElements.painter(R.drawable.ic_arrow_left_black_24dp, 0, composer);
                String backLabel = StringResources.string(R.string.back, composer);
                long iconTint = ((AppColors) composer.consume(colorsKey)).onBackground;
                boolean thisChanged = composer.changed(this);
                Object onBack = composer.rememberedValue();
                if (thisChanged || onBack == empty) {
                    onBack = new ShapeListActions(this, (byte) 9);
                    composer.updateRememberedValue(onBack);
                }

                IconComposable.icon(backIcon, backLabel, ActivityRegistry.clickable(base, false, null, (ComposeLambda1) onBack, 15), iconTint, composer, 8, 0);
                IconComposable.icon(UiElements.painter(R.drawable.jk_bt_folder_open_vector_wo_bg, 0, composer), StringResources.string(R.string.folder, composer), null, 0L, composer, 8, 12);
                UiElements.spacer(composer, SizeModifier.width(base, 16.0F));
                TextComposable.text(selection.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                composer.endNode(true);
            } else {
                composer.startReplaceableGroup(1721891965);
            }

            composer.endNode(false);
            ShapeItemList items = this.getViewModel().items;
            if (!items.isEmpty()) {
                composer.startReplaceableGroup(1741006100);
                // When a folder header is shown, the list is indented by 16 to line up under the
                // header; at the top level it has no indent.
                float startPadding = selection != null ? 16.0F : 0.0F;
                Modifier3 listModifier = LayoutHelper.paddingSides(SizeModifier.fillWidth(base, 1.0F), startPadding, 0.0F, 0.0F, 0.0F, 14);
                // The remembered list content is rebuilt when the items, the receiver, or either
                // action lambda changes. The values 256 and 32 test each action's "changed" bit in
                // its slot, for example (dirty & 0x70) == 32 for primaryAction.
                boolean invalid = composer.changedValue(items) | composer.changed(this) | (dirty & 0x380) == 256 | (dirty & 0x70) == 32;
                Object listContent = composer.rememberedValue();
                if (invalid || listContent == empty) {
                    FolderListContent content = new FolderListContent(items, this, secondaryAction, primaryAction, (byte) 3);
                    composer.updateRememberedValue(content);
                    listContent = content;
                }

                LazyListComposable.list(0, 510, null, null, null, null, (ComposeLambda2) listContent, composer, null, listModifier, null, false);
                composer.endNode(false);
            } else {
                composer.startReplaceableGroup(-1052089488);
                // With an empty item list, the loading flag decides whether the empty view shows
                // progress or an empty notice.
                EmptyListView.show((Boolean) this.getViewModel().loading.getValue(), composer, 0);
                composer.endNode(false);
            }

            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeLayoutRestart(this, padding, primaryAction, secondaryAction, changed, (byte) 3);
        }

    }

    public final void ShapeMapView(FeatureStore store, ShapeListState listState, UiComposer composer, int changed) {
        composer.startRestartGroup(-1037449436);
        int dirty = (composer.changed(store) ? 4 : 2) | changed | (composer.changed(listState) ? 32 : 16) | (composer.changed(this) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // A null list state renders nothing but still opens and closes a group, keeping the
            // composition's group structure balanced across both branches.
            if (listState != null) {
                composer.startReplaceableGroup(-71340034);
                FillModifier fillMaxSize = SizeModifier.CENTER;
                // The map callback captures both the store and the activity, so it is recreated
                // when either changes; otherwise the remembered instance is reused across
                // recompositions.
                boolean invalid = composer.changed(this) | composer.changed(store);
                Object callback = composer.rememberedValue();
                if (invalid || callback == EmptyKeyHolder.EMPTY) {
                    callback = new ShapeMapCallback(store, this, (byte) 4);
                    composer.updateRememberedValue(callback);
                }

                // The change bits of listState (slot two, 0x70) are passed through, and the map
                // modifier's slot is marked static (6) because fillMaxSize is a constant.
                MapAssistantHandler.mapView(fillMaxSize, listState, (ComposeLambda2) callback, new LambdaAdapter7(), composer, dirty & 0x70 | 6);
            } else {
                composer.startReplaceableGroup(-100454242);
            }

            composer.endNode(false);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeContentBlock(this, store, listState, changed, (byte) 10);
        }

    }

    public final void LoadingOverlay(int changed, UiComposer composer) {
        composer.startRestartGroup(-1021927149);
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            boolean thisChanged = composer.changed(this);
            Object onDismiss = composer.rememberedValue();
            if (thisChanged || onDismiss == EmptyKeyHolder.EMPTY) {
                onDismiss = new ShapeListActions(this, (byte) 2);
                composer.updateRememberedValue(onDismiss);
            }

            ListUtils.dialog((ComposeLambda1) onDismiss, null, ComposableLambdaFactory.create(-2075558934, new ShapeListContentLambda(this, (byte) 5), composer), composer, 384, 2);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShapeListContentLambda(this, changed, (byte) 6);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This setup runs before super.onCreate, which matters for anything that has to be in
        // place before fragments and saved state are restored.
        ArraysUtil.setup(this);
        super.onCreate(savedInstanceState);
        ShapeListViewModel viewModel = this.getViewModel();
        SharedPreferences preferences = this.getPreferences(0);
        // The preferences are handed to the view model so it can persist later changes under the
        // same file.
        viewModel.preferences = preferences;
        MutableLiveValue sortOrder = viewModel.sortOrder;
        // The sort order is restored from the activity's private preferences by ordinal index,
        // defaulting to index 0. A stored index outside the range of SortOrder.ordered would make
        // the lookup fail.
        int sortIndex = preferences.getInt("sortOrder", 0);
        sortOrder.setValue(SortOrder.ordered.get(sortIndex));
        // Shapes are loaded once here and again in onResume, so edits made in other screens show
        // up when the user returns.
        viewModel.reloadShapes();
        ShapeListContentLambda content = new ShapeListContentLambda(this, (byte) 4);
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
    public final void handleBack(TaskScope scope, ShapeMapState mapState) {
        if (ShapeMapState.canNavigateBack(mapState)) {
            CoroutineHelpers.launch(scope, null, null, new RouteCoroutine(mapState, this, null, (byte) 0), 3);
        } else if (this.getViewModel().shapeSelection.getValue() != null) {
            ShapeListViewModel viewModel = this.getViewModel();
            // Clearing the selection alone would leave the list showing the folder's contents, so
            // the shapes are reloaded for the top level.
            viewModel.shapeSelection.setValue(null);
            viewModel.reloadShapes();
        } else if ((Boolean) this.getViewModel().selectionMode.getValue()) {
            ShapeListViewModel viewModel = this.getViewModel();
            MutableLiveValue selectionMode = viewModel.selectionMode;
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
