package com.miberen.mapapp.mapdatasets;

import android.os.Bundle;

import java.util.List;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.BundleBuilder;
import unnamed.Callback;
import unnamed.ColorScheme;
import unnamed.ColorSchemeKey;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeStates;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.CoroutineScopes;
import unnamed.Decoder;
import unnamed.Descriptor2;
import unnamed.DispatchTask3;
import unnamed.EmptyMarker;
import unnamed.Function;
import unnamed.ItemClickHandler;
import unnamed.ItemColors;
import unnamed.LambdaAdapter7;
import unnamed.LambdaDispatcher;
import unnamed.LazyFactory2;
import unnamed.Lists2;
import unnamed.MapDataSet;
import unnamed.MapDataSetHandler;
import unnamed.MapDataSetsAction;
import unnamed.MapDataSetsComposable;
import unnamed.MapDatasetsViewModel;
import unnamed.MapUiUtils;
import unnamed.ModifierFactory;
import unnamed.Modifier3;
import unnamed.NoopModifier;
import unnamed.ParcelableConverter;
import unnamed.ScopeUpdate;
import unnamed.ShapeListDropdown;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSource;

public final class MapDataSetsListActivity extends ParcelableConverter {

    public static final int ZERO_VALUE = 0;

    public final BundleBuilder viewModel;

    public MapDataSetsListActivity() {
        this.viewModel = new BundleBuilder(ViewModelClassRef.INSTANCE.get(MapDatasetsViewModel.class), new ViewModelSource(this, (byte) 1), new ViewModelSource(this, (byte) 0), new ViewModelSource(this, (byte) 2));
    }

    public final MapDatasetsViewModel getViewModel() {
        return (MapDatasetsViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ActivityComposeHost.attach(this, new ComposableContent(691834796, true, new MapDataSetsComposable(this, (byte) 0)));
    }

    public final void Content(int i, Composer composer) {
        composer.startRestartGroup(917147295);
        // Same change-flag scheme as DataSetList: 4 changed, 2 unchanged, merged with caller bits.
        int changed = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            boolean zH = composer.changedInstance(this);
            Object objK = composer.rememberedValue();
            // The action is rebuilt only when this activity instance changed or nothing has been
            // remembered yet.
            if (zH || objK == ComposerEmpty.EMPTY) {
                objK = new MapDataSetsAction(this, (byte) 3);
                composer.updateRememberedValue(objK);
            }
            MapUiUtils.SegmentedTextField((Callback) objK, ComposableLambdas.rememberLambda(-1305105177, new MapDataSetsComposable(this, (byte) 6), composer), null, null, null, Lists2.defaultContent, ComposableLambdas.rememberLambda(-857623828, new MapDataSetsComposable(this, (byte) 1), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new MapDataSetsComposable(this, i);
        }
    }

    public final void DataSetList(List list, Function onClick, Function onLongClick, Composer composer, int i) {
        composer.startRestartGroup(-300523618);
        // Each parameter gets two bits: list 4/2, onClick 32/16, onLongClick 256/128, this
        // 2048/1024.
        int changed = i | (composer.changedInstance(list) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changedInstance(onLongClick) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        boolean changedFlag = false;
        // 1171 masks the low bit plus the "changed" bit of every parameter; 1170 means all four
        // are unchanged, so the body may be skipped.
        if (composer.shouldExecute(changed & 1, (changed & 1171) != 1170)) {
            Modifier3 modifier3 = ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f);
            // Masks 112 and 896 isolate the onClick and onLongClick bit pairs; 32 and 256 mean
            // those lambdas changed.
            boolean changed4 = composer.changedInstance(list) | composer.changedInstance(this) | (changed & 112) == 32 | ((changed & 896) == 256 ? true : changedFlag);
            Object objK = composer.rememberedValue();
            if (changed4 || objK == ComposerEmpty.EMPTY) {
                objK = new DispatchTask3(list, this, onClick, onLongClick, (byte) 5);
                composer.updateRememberedValue(objK);
            }
            ShapeListDropdown.show(6, 510, null, null, null, null, (Function) objK, composer, null, modifier3, null, false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new LambdaAdapter7(this, list, onClick, onLongClick, i, (byte) 6);
        }
    }

    public final void DataSetItem(MapDataSet item, Function onClick, Function onLongClick, Composer composer, int i) {
        composer.startRestartGroup(640203605);
        int changedInstance = i | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changedInstance(onLongClick) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        if (composer.shouldExecute(changedInstance & 1, (changedInstance & 1171) != 1170)) {
            composer.startReplaceGroup(764969200);
            Descriptor2 descriptor2;
            long j;
            // Text colour: highlighted only for items selected while editing, otherwise the normal
            // surface text colour.
            if ((Boolean) getViewModel().isEditing.getValue()) {
                composer.startReplaceGroup(101067980);
                if (getViewModel().datasetItems.contains(item)) {
                    composer.startReplaceGroup(101124493);
                    descriptor2 = ColorSchemeKey.LOCAL;
                    j = ((ColorScheme) composer.consume(descriptor2)).onHighlight;
                    // Three ends close this branch's group, the editing group and the outer
                    // replace group, keeping groups balanced on every path.
                    composer.end(false);
                    composer.end(false);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(92791538);
                    composer.end(false);
                    composer.end(false);
                    descriptor2 = ColorSchemeKey.LOCAL;
                    j = ((ColorScheme) composer.consume(descriptor2)).onSurface;
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(92791538);
                composer.end(false);
                descriptor2 = ColorSchemeKey.LOCAL;
                j = ((ColorScheme) composer.consume(descriptor2)).onSurface;
                composer.end(false);
            }
            Modifier3 modifier3 = Decoder.modify(ModifierFactory.fillWidth(NoopModifier.INSTANCE, 1.0f), 1.0f);
            // The long-click handler is rebuilt when onLongClick (bits 896) or the item changes;
            // remembered values are read in order, so this must stay before the click handler.
            boolean z = (changedInstance & 896) == 256 | composer.changedInstance(item);
            Object objK = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            if (z || objK == emptyMarker) {
                objK = new MapDataSetHandler(onLongClick, item, (byte) 0);
                composer.updateRememberedValue(objK);
            }
            Callback callback = (Callback) objK;
            boolean z2 = (changedInstance & 112) == 32 | composer.changedInstance(item);
            Object objK2 = composer.rememberedValue();
            if (z2 || objK2 == emptyMarker) {
                objK2 = new MapDataSetHandler(onClick, item, (byte) 1);
                composer.updateRememberedValue(objK2);
            }
            Modifier3 modifierN = CoroutineScopes.clickable(modifier3, callback, (Callback) objK2);
            composer.startReplaceGroup(-2116804884);
            // Background: the selected item is highlighted first; otherwise items chosen during
            // editing are highlighted, the rest use surface.
            MapDataSet item2 = (MapDataSet) getViewModel().selectedItem.getValue();
            long j2;
            if (item2 != null && item2.equals(item)) {
                composer.startReplaceGroup(1270699909);
                j2 = ((ColorScheme) composer.consume(descriptor2)).highlight;
                composer.end(false);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1262026326);
                composer.end(false);
                if ((Boolean) getViewModel().isEditing.getValue()) {
                    composer.startReplaceGroup(1270794738);
                    if (getViewModel().datasetItems.contains(item)) {
                        composer.startReplaceGroup(1270851251);
                        j2 = ((ColorScheme) composer.consume(descriptor2)).highlight;
                        composer.end(false);
                        composer.end(false);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1262026326);
                        composer.end(false);
                        composer.end(false);
                        j2 = ((ColorScheme) composer.consume(descriptor2)).surface;
                        composer.end(false);
                    }
                } else {
                    composer.startReplaceGroup(1262026326);
                    composer.end(false);
                    j2 = ((ColorScheme) composer.consume(descriptor2)).surface;
                    composer.end(false);
                }
            }
            ItemColors itemColors = ComposeStates.rememberColors(j2, composer);
            // j, the text colour chosen above, is handed to the content lambda while j2 drives the
            // background colours.
            LazyFactory2.item(ComposableLambdas.rememberLambda(2061164211, new LambdaDispatcher(item, (byte) 25), composer), modifierN, null, null, ComposableLambdas.rememberLambda(-936617545, new ItemClickHandler(this, item, j), composer), null, itemColors, composer, 24582, 428);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new LambdaAdapter7(this, item, onClick, onLongClick, i, (byte) 7);
        }
    }
}
