/*
 * Shows a recorded track over a tiled map, with tabs that switch the track's display mode.
 * onCreate starts a coroutine that loads the track into TrackViewModel, picks the tile layer from
 * stored preferences and sets the Compose content. MapLayer embeds the tile map through
 * AndroidView, and as TileMapViewCallback this activity is told when the map view is ready.
 * mapViewInited then attaches a SelectionOverlay, stores it on the view model and refreshes.
 * ModeBar draws the tab row from the view model's modeState, and LabelRow draws a label and value
 * in one row.
 */
package com.miberen.mapapp.jpc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.northamerica.free.R;

import java.util.UUID;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.BaseComposeActivity;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.ComposeNodeHelper;
import unnamed.GeneralizeTrackScreen;
import unnamed.Sender;
import unnamed.TabRows;
import unnamed.LambdaDispatcher;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerManager;
import unnamed.LayerDao;
import unnamed.MapIconEntry;
import unnamed.MapLayerLambda;
import unnamed.MapProjection2;
import unnamed.MapView3;
import unnamed.ModeBarLambda;
import unnamed.SelectionOverlay;
import unnamed.ShapeContentBlock;
import unnamed.TileCallbackLambda;
import unnamed.TileLayerLambda;
import unnamed.TiledMapLayer;
import unnamed.TrackDatabase;
import unnamed.TrackLoaderLambda;
import unnamed.TrackViewModel;
import unnamed.ViewModelSupplier;
import unnamed.Unreachable;
import unnamed.ViewModelClassRef;

/**
 * Track display with generalization.
 */
public final class GeneralizeTrackActivity extends BaseComposeActivity
        implements TileMapViewCallback {

    public static final int DEFAULT_VALUE = 0;

    public ScreenTileMapView2 mapView;

    /**
     * Built from the TrackViewModel class and three ViewModelSupplier variants. getViewModel casts
     * its value.
     */
    public final BundleBuilder viewModel$delegate;

    public GeneralizeTrackActivity() {
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, (byte) 0);
        viewModel$delegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(TrackViewModel.class),
                new ViewModelSupplier(this, (byte) 1), factoryProducer, new ViewModelSupplier(this, (byte) 2));
    }

    public final void ModeBar(final int changed, Composer composer) {
        composer.startRestartGroup(-1176213865);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        // 2 in the low bits means the activity instance is unchanged, letting the composer skip
        // the whole column.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            int selected = getViewModel().modeState.getValue().ordinal();
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier combinedModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            // Emits the Column layout node by hand: a new node on insertion or the existing one on
            // recomposition, then its measure policy, locals, key hash and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnMeasurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hash));
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, combinedModifier);
            Function2 itemContentBlock = (Function2) ComposableLambdaKt.rememberComposableLambda(908213065, true,
                    new ModeBarLambda(selected, this), composer, 54);
            // The tab row takes the mode's ordinal as its selected index, and the tabs come from
            // ModeBarLambda.
            TabRows.tabRow(selected,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    itemContentBlock,
                    composer, 0x180000);
            // Only ordinals 0 to 3 are accepted. Any other value goes to Unreachable.fail.
            int segmentIndex = getViewModel().modeState.getValue().ordinal();
            if (segmentIndex != 0 && segmentIndex != 1 && segmentIndex != 2 && segmentIndex != 3) {
                Unreachable.fail();
                return;
            }
            // The view model is refreshed and a toast shown only when the mode differs from the
            // one seen on the previous composition.
            Object lastMode = composer.rememberedValue();
            if (!Integer.valueOf(segmentIndex).equals(lastMode)) {
                composer.updateRememberedValue(segmentIndex);
                // On the first composition the slot holds the Empty sentinel, not an Integer, so
                // the first mode is stored without a refresh or toast. For example, going from
                // ordinal 0 to 2 stores 2, refreshes, then toasts the new mode's label.
                if (lastMode instanceof Integer) {
                    getViewModel().refresh();
                    Toast.makeText(this,
                            getViewModel().modeState.getValue().labelFor(this),
                            0).show();
                }
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            update.updateScope(new LambdaDispatcher(this, changed, (byte) 17));
        }
    }

    public final void LabelRow(final String label, final String value, Composer composer,
                               final int changed) {
        composer.startRestartGroup(-572799202);
        // 4 or 2 marks a change in label and 32 or 16 a change in value. The text calls pass the bits
        // for their own string, shifted right by 3 for value.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16);

        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // The weighted spacer pushes value to the far end of the row.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int hash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier combinedModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowMeasurePolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hash));
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, combinedModifier);
            Sender.text(
                    label,
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0, 0, null, composer,
                    (dirty & 14),
                    0, 0x3FFFE);
            // The weighted spacer pushes value to the far end of the row.
            SpacerKt.Spacer(new LayoutWeightElement(1f, true), composer, 0);
            Sender.text(
                    value,
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0, 0, null, composer,
                    (dirty >> 3) & 14,
                    0, 0x3FFFE);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            update.updateScope(new ShapeContentBlock(this, label, value, changed, (byte) 3));
        }
    }

    public final void MapLayer(final TiledMapLayer tileSource, final TileMapViewCallback callback, final double lat, final double lon, final int zoom, Composer composer, final int changed) {
        composer.startRestartGroup(1534848752);
        // Bits per argument, with the larger value meaning changed: tileSource 4/2, callback
        // 32/16, lat 256/128, lon 2048/1024, zoom 0x4000/0x2000, activity 0x20000/0x10000.
        int dirty = changed | (composer.changedInstance(tileSource) ? 4 : 2) | (composer.changedInstance(callback) ? 32 : 16);
        Object latitudeKey = composer.rememberedValue();
        // lat and lon are compared against their own remembered slots, not through
        // composer.changed, so only an exactly equal double counts as unchanged.
        if (latitudeKey instanceof Double && lat == ((Number) latitudeKey).doubleValue()) {
            dirty |= 128;
        } else {
            composer.updateRememberedValue(lat);
            dirty |= 256;
        }
        Object longitudeKey = composer.rememberedValue();
        if (longitudeKey instanceof Double && lon == ((Number) longitudeKey).doubleValue()) {
            dirty |= 1024;
        } else {
            composer.updateRememberedValue(lon);
            dirty |= 2048;
        }

        boolean zoomChanged = composer.changed(zoom);
        dirty |= zoomChanged ? 0x4000 : 0x2000;

        dirty |= composer.changedInstance(this) ? 0x20000 : 0x10000;

        // 0x12493 is 74899, the sum of bit 1 and the six unchanged bits. Subtracting bit 1 gives
        // 74898, the value when every input is unchanged.
        if (composer.shouldExecute((dirty & 0x12493) != 74898, dirty & 1)) {
            Modifier fullSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The masked comparisons pick out the changed bits for lat (0x100), lon (0x800) and
            // zoom (0x4000). Any change rebuilds the view factory lambda.
            boolean sourceChanged = composer.changedInstance(tileSource) | composer.changedInstance(callback)
                    | (dirty & 0x380) == 0x100 | (dirty & 0x1C00) == 0x800
                    | (dirty & 0xE000) == 0x4000 | composer.changedInstance(this);
            Object composeCallback = composer.rememberedValue();
            if (sourceChanged || composeCallback == Composer.Companion.getEmpty()) {
                composeCallback = new TileCallbackLambda(tileSource, callback, lat, lon, zoom, this);
                composer.updateRememberedValue(composeCallback);
            }
            // AndroidView calls the remembered TileCallbackLambda to build the map view, filling
            // the whole size.
            AndroidView_androidKt.AndroidView(
                    (Function1) composeCallback,
                    fullSize,
                    null,
                    composer, 0x30, 0x04);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            // Recomposition re-enters MapLayer with the same source, callback, position, zoom and
            // changed bits.
            update.updateScope(new MapLayerLambda(this, tileSource, callback, lat, lon, zoom, changed, (byte) 0));
        }
    }

    public final TrackViewModel getViewModel() {
        return (TrackViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a trackId extra, -1 is passed on to the loader coroutine.
        long trackId = getIntent().getLongExtra("trackId", -1L);
        TrackViewModel viewModel = getViewModel();
        // The colour is set on the view model before the load coroutine starts, so the track can
        // be drawn with it.
        viewModel.trackColor = getColor(R.color.track_red);
        TrackDatabase trackDb = (TrackDatabase) TrackDatabase.holder.getInstance(this);
        // The load runs in the view model's scope, so it is tied to the view model rather than to
        // this activity's lifetime.
        CoroutineLauncher.launch(viewModel.scope, null, null, new TrackLoaderLambda((byte) 0, trackId, null, viewModel, trackDb, this), 3);
        CoroutineScopes.forContext(this);
        LayerManager layerManager = LayerDatabaseHelper.getDatabaseHelper(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The layer is chosen by the stored id and UUID. When no UUID string is stored, null is
        // passed, and a malformed string makes UUID.fromString throw IllegalArgumentException.
        long layerId = prefs.getLong("map.layer.id", -1L);
        String uuidString = prefs.getString("map.layer.uuid", null);
        UUID uuid = uuidString != null ? UUID.fromString(uuidString) : null;
        // getLayerOrFallback receives both keys and a null third argument, and the layer it
        // returns becomes the content's tile source.
        TiledMapLayer tileSource = ((LayerDao) layerManager).getLayerOrFallback(this, new LayerId(layerId, uuid), null);
        TileLayerLambda content = new TileLayerLambda(this, tileSource, (byte) 1);
        ActivityComposeHost.setContent(this, new ComposableContent(1577200094, true, content));
    }

    // --- TileMapViewCallback overrides ---

    @Override
    public final void mapViewInited(MapView3 mapView) {
        int touchColor = getColor(R.color.track_red);
        float touchRadius = getResources().getDimension(R.dimen.dip5);
        // Start and end icons plus the red track colour and a dip5 touch radius configure the
        // overlay.
        SelectionOverlay overlay = new SelectionOverlay(this, MapIconEntry.TrackStart, MapIconEntry.TrackEnd, touchColor, touchRadius);
        ScreenTileMapView2 mv = this.mapView;
        // The overlay is added only when the mapView field is set. It is stored on the view model
        // in every case.
        if (mv != null) {
            mv.addOverlay(overlay, null);
        }
        getViewModel().overlay = overlay;
        // refresh runs after the overlay is assigned, so it sees the new overlay.
        getViewModel().refresh();
    }

    @Override
    public final void mapProjectionChanged(MapProjection2 projection) {
    }

    @Override
    public final void zoomLevelChanged(int zoomLevel) {
    }

    @Override
    public final void baseScaleChanged(float scale) {
    }

    @Override
    public final void overZoomFactorChanged(float factor) {
    }

    /**
     * This callback and the long-press and pre-touch ones return false, leaving those events
     * unhandled here.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean preOnTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void postOnTouchEvent(MotionEvent event) {
    }

    @Override
    public final void headingChanged(float heading) {
    }
}
