/*
 * Shows a full-screen tile map in Compose, opened at the layer, position and zoom read from the
 * default shared preferences. onCreate loads the layer and coordinates and passes them to
 * TrimTrackContent, which is set as the content root. showMapView embeds the map view through
 * AndroidView, and showPlaceholder embeds a view from an Encoder factory. The activity implements
 * TileMapViewCallback with empty handlers; each of its boolean hooks returns false.
 */
package com.miberen.mapapp.jpc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function1;

import com.miberen.mapapp.TileMapViewCallback;

import unnamed.ActivityComposeHost;
import unnamed.ComposableContent;
import unnamed.CoroutineScopes;
import unnamed.Encoder;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerManager;
import unnamed.LayerDao;
import unnamed.MapProjection2;
import unnamed.MapView3;
import unnamed.MapViewContentLambda;
import unnamed.ParcelableConverter;
import unnamed.ShowMapViewLambda;
import unnamed.ShowPlaceholderLambda;
import unnamed.TiledMapLayer;
import unnamed.TrimTrackContent;

public final class TrimTrackActivity extends ParcelableConverter implements TileMapViewCallback {
    public static final int $stable = 0;

    @Override
    public final void baseScaleChanged(float scale) {
    }

    @Override
    public final void headingChanged(float heading) {
    }

    @Override
    public final void mapViewInited(MapView3 mapView) {
    }

    @Override
    public final void overZoomFactorChanged(float factor) {
    }

    @Override
    public final boolean preOnTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void zoomLevelChanged(int zoomLevel) {
    }

    @Override
    public final void mapProjectionChanged(MapProjection2 p) {
    }

    @Override
    public final void postOnTouchEvent(MotionEvent e) {
    }

    public final void showMapView(TiledMapLayer tiledMapLayer, TileMapViewCallback tileMapViewCallback, double lat, double lon, int zoom, Composer composer, int changed) {
        composer.startRestartGroup(1267648348);
        // lat, lon and zoom get no change flags, so only the layer and callback instances count
        // toward skipping.
        int dirty = changed | (composer.changedInstance(tiledMapLayer) ? 4 : 2) | (composer.changedInstance(tileMapViewCallback) ? 32 : 16);
        // Mask 0x13 keeps bit 0 and the two "unchanged" bits (2 and 16). When both tracked
        // instances are unchanged and bit 0 is clear, the value is 18 and the body may be skipped.
        // A change in lat, lon or zoom alone does not enter this test.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier centerAlignment = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The view factory is rebuilt only when the layer or callback instance changes; lat,
            // lon and zoom are captured at that moment.
            boolean zChanged = composer.changedInstance(tiledMapLayer) | composer.changedInstance(tileMapViewCallback);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new MapViewContentLambda(tiledMapLayer, tileMapViewCallback, lat, lon, zoom, (byte) 15);
                composer.updateRememberedValue(objRememberedValue);
            }
            // AndroidView calls the factory to create the map view, filling all available space.
            AndroidView_androidKt.AndroidView((Function1) objRememberedValue, centerAlignment, null, composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // lat, lon and zoom are carried into the restart block so a re-run gets the same arguments.
            scopeUpdateEndRestartGroup.updateScope(new ShowMapViewLambda(this, tiledMapLayer, tileMapViewCallback, lat, lon, zoom, changed, (byte) 1));
        }
    }

    public final void showPlaceholder(int changed, Composer composer) {
        composer.startRestartGroup(1900613486);
        int dirty = changed & 1;
        // There are no parameters, so only bit 0 of changed decides whether the body can be skipped.
        if (composer.shouldExecute(dirty != 0, dirty)) {
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                // The placeholder factory takes no keys, so it is created once and kept in the
                // slot.
                objRememberedValue = new Encoder((byte) 17);
                composer.updateRememberedValue(objRememberedValue);
            }
            // No modifier is passed here, unlike showMapView.
            AndroidView_androidKt.AndroidView((Function1) objRememberedValue, null, null, composer, 6, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ShowPlaceholderLambda(this, changed, (byte) 19));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoroutineScopes.forContext(this);
        LayerManager layerManagerW = LayerDatabaseHelper.getDatabaseHelper(this);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The layer id is read from "map.layer.id", or -1 when none was stored, and the DAO
        // resolves it into a layer.
        TiledMapLayer tiledMapLayerCreateTiledLayer = ((LayerDao) layerManagerW).getLayerOrFallback(this, new LayerId(defaultSharedPreferences.getLong("map.layer.id", -1L), null), null);
        // The coordinates are stored as whole millionths of a degree; for example 48137154 /
        // 1000000.0 gives 48.137154. When nothing is stored the default is 0.0.
        double lat = defaultSharedPreferences.getInt("map.lat", 0) / 1000000.0d;
        double lon = defaultSharedPreferences.getInt("map.lon", 0) / 1000000.0d;
        // The zoom level defaults to 12 when no value has been stored.
        int zoom = defaultSharedPreferences.getInt("map.zoom", 12);
        TrimTrackContent trimTrackContent = new TrimTrackContent(this, tiledMapLayerCreateTiledLayer, lat, lon, zoom, (byte) 1);
        // All values are read once here, so later preference changes do not reach an open screen.
        ActivityComposeHost.setContent(this, new ComposableContent(-992774326, true, trimTrackContent));
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }
}
