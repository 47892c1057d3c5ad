/*
 * An activity whose Compose UI is an alert dialog, backed by a MapDatasetsViewModel obtained
 * through a delegate. Content builds the dialog from a remembered dismiss action and two content
 * lambdas. DataSetList lays out a full-width LazyColumn whose item builder is remembered and
 * rebuilt only when its inputs change. DataSetItem draws one row, picks its text and background
 * colours from the view model's isEditing, datasetItems and selectedItem state, and attaches click
 * and long-click callbacks. Each of the three composables registers a restart lambda that carries
 * its own arguments, so Compose can run it again on its own.
 */
package com.miberen.mapapp.mapdatasets;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.MapDataSet;
import unnamed.MapDataSetTask;
import unnamed.MapDataSetsAction;
import unnamed.MapDataSetsComposable;
import unnamed.LambdaAdapter7;
import unnamed.AlertDialogs;
import unnamed.Clickables;
import unnamed.Lists2;
import unnamed.Colors;
import unnamed.DispatchTask3;
import unnamed.ItemClickHandler;
import unnamed.LambdaDispatcher;
import unnamed.MaterialBridges;
import unnamed.PaddingModifiers;
import unnamed.MapDatasetsViewModel;
import unnamed.ParcelableConverter;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSource;

public final class MapDataSetsListActivity extends ParcelableConverter {

    public static final int ZERO_VALUE = 0;

    /**
     * Resolves MapDatasetsViewModel through three ViewModelSource suppliers; getViewModel casts
     * the delegate's value.
     */
    public final BundleBuilder viewModel;

    public MapDataSetsListActivity() {
        this.viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(MapDatasetsViewModel.class), new ViewModelSource(this, (byte) 1), new ViewModelSource(this, (byte) 0), new ViewModelSource(this, (byte) 2));
    }

    public final MapDatasetsViewModel getViewModel() {
        return (MapDatasetsViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ActivityComposeHost.setContent(this, new ComposableContent(691834796, true, new MapDataSetsComposable(this, (byte) 0)));
    }

    public final void Content(int changed, Composer composer) {
        composer.startRestartGroup(917147295);
        // Bit 4 means the activity instance changed and bit 2 means it did not, merged with the
        // caller's flags.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The dismiss action is kept across recompositions and rebuilt only when the activity
            // instance changed or the slot is still empty.
            boolean zH = composer.changedInstance(this);
            Object objK = composer.rememberedValue();
            if (zH || objK == Composer.Companion.getEmpty()) {
                objK = new MapDataSetsAction(this, (byte) 3);
                composer.updateRememberedValue(objK);
            }
            // Passes the remembered dismiss callback, two composable lambdas
            // (MapDataSetsComposable tags 6 and 1) and the default content from Lists2.
            AlertDialogs.alertDialog((Function0) objK, (Function2) ComposableLambdaKt.rememberComposableLambda(-1305105177, true, new MapDataSetsComposable(this, (byte) 6), composer, 54), null, null, null, Lists2.getDefaultContent(), (Function2) ComposableLambdaKt.rememberComposableLambda(-857623828, true, new MapDataSetsComposable(this, (byte) 1), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new MapDataSetsComposable(this, changed));
        }
    }

    public final void DataSetList(List list, Function1 onClick, Function1 onLongClick, Composer composer, int changed) {
        composer.startRestartGroup(-300523618);
        // The arguments take two bits each: list 4 or 2, onClick 32 or 16, onLongClick 256 or 128,
        // this 2048 or 1024. When all are unchanged, dirty is 2 | 16 | 128 | 1024 = 1170.
        int dirty = changed | (composer.changedInstance(list) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changedInstance(onLongClick) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        boolean changedFlag = false;
        // The mask 1171 is 1170 plus bit 1. If nothing changed, dirty & 1171 is 1170, so the body
        // runs only if shouldExecute forces it; any changed argument raises a bit and makes the
        // value differ from 1170.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            Modifier modifier3 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // onClick and onLongClick count as changed when their dirty bits read 32 and 256; list
            // and the activity are checked directly.
            boolean changed4 = composer.changedInstance(list) | composer.changedInstance(this) | (dirty & 112) == 32 | ((dirty & 896) == 256 ? true : changedFlag);
            Object objK = composer.rememberedValue();
            if (changed4 || objK == Composer.Companion.getEmpty()) {
                // This builder captures the list, the activity and both callbacks, so a stale
                // builder would keep using old callbacks.
                objK = new DispatchTask3(list, this, onClick, onLongClick, (byte) 5);
                composer.updateRememberedValue(objK);
            }
            LazyDslKt.LazyColumn(modifier3, null, null, false, null, null, null, false, null, (Function1) objK, composer, 6, 510);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new LambdaAdapter7(this, list, onClick, onLongClick, changed, (byte) 6));
        }
    }

    public final void DataSetItem(MapDataSet item, Function1 onClick, Function1 onLongClick, Composer composer, int changed) {
        composer.startRestartGroup(640203605);
        // Uses the same bit layout as DataSetList, with item in place of list.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | (composer.changedInstance(onLongClick) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            // Along every branch below, each startReplaceGroup has a matching endReplaceGroup, and
            // some branches open and close empty groups. Changing a branch means keeping this
            // pairing, or the slot table goes out of balance.
            composer.startReplaceGroup(764969200);
            CompositionLocal descriptor2;
            long textColor;
            // The text colour is OnPrimaryContainer when the list is being edited and the item is
            // in datasetItems, and OnSurface otherwise. Every branch sets descriptor2 to
            // LocalColorScheme, and the background lookups below reuse it.
            if ((Boolean) getViewModel().isEditing.getValue()) {
                composer.startReplaceGroup(101067980);
                if (getViewModel().datasetItems.contains(item)) {
                    composer.startReplaceGroup(101124493);
                    descriptor2 = ColorSchemeKt.getLocalColorScheme();
                    textColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.OnPrimaryContainer);
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(92791538);
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    descriptor2 = ColorSchemeKt.getLocalColorScheme();
                    textColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.OnSurface);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(92791538);
                composer.endReplaceGroup();
                descriptor2 = ColorSchemeKt.getLocalColorScheme();
                textColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.OnSurface);
                composer.endReplaceGroup();
            }
            Modifier modifier3 = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 1.0f);
            // The long-click callback is rebuilt when onLongClick's dirty bits read 256 or the
            // item changed. Its rememberedValue call has to stay before the click one, because
            // remembered values are read from slots in order.
            boolean longClickChanged = (dirty & 896) == 256 | composer.changedInstance(item);
            Object objK = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (longClickChanged || objK == emptyMarker) {
                objK = new MapDataSetTask(onLongClick, item, (byte) 0);
                composer.updateRememberedValue(objK);
            }
            Function0 callback = (Function0) objK;
            boolean clickChanged = (dirty & 112) == 32 | composer.changedInstance(item);
            Object objK2 = composer.rememberedValue();
            if (clickChanged || objK2 == emptyMarker) {
                objK2 = new MapDataSetTask(onClick, item, (byte) 1);
                composer.updateRememberedValue(objK2);
            }
            // Receives the remembered long-click wrapper first and the click wrapper second.
            Modifier modifierN = Clickables.combinedClickable(modifier3, callback, (Function0) objK2);
            composer.startReplaceGroup(-2116804884);
            // The background is PrimaryContainer when the item equals selectedItem, or when
            // editing is on and the item is in datasetItems; otherwise it is Surface. For example,
            // a selected item outside editing gets a PrimaryContainer background with OnSurface
            // text.
            MapDataSet item2 = (MapDataSet) getViewModel().selectedItem.getValue();
            long backgroundColor;
            if (item2 != null && item2.equals(item)) {
                composer.startReplaceGroup(1270699909);
                backgroundColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.PrimaryContainer);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1262026326);
                composer.endReplaceGroup();
                if ((Boolean) getViewModel().isEditing.getValue()) {
                    composer.startReplaceGroup(1270794738);
                    if (getViewModel().datasetItems.contains(item)) {
                        composer.startReplaceGroup(1270851251);
                        backgroundColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.PrimaryContainer);
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1262026326);
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        backgroundColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.Surface);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1262026326);
                    composer.endReplaceGroup();
                    backgroundColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(descriptor2), ColorSchemeKeyTokens.Surface);
                    composer.endReplaceGroup();
                }
            }
            // The list item colours come from backgroundColor alone.
            ListItemColors itemColors = Colors.listItemColors(backgroundColor, composer, 0);
            // textColor, the text colour chosen above, is handed to the content lambda while backgroundColor drives the
            // background colours.
            MaterialBridges.listItem((Function2) ComposableLambdaKt.rememberComposableLambda(2061164211, true, new LambdaDispatcher(item, (byte) 25), composer, 54), modifierN, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-936617545, true, new ItemClickHandler(this, item, textColor), composer, 54), null, itemColors, composer, 24582, 428);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart lambda carries the item and both callbacks, with tag 7 where DataSetList
            // uses tag 6.
            scopeUpdate.updateScope(new LambdaAdapter7(this, item, onClick, onLongClick, changed, (byte) 7));
        }
    }
}
