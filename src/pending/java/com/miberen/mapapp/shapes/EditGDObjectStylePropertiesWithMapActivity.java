package com.miberen.mapapp.shapes;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.northamerica.free.R;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.BoundingBox;
import unnamed.BoundsCodec;
import unnamed.BundleBuilder;
import unnamed.GdObjectEditPropertiesFragment;
import unnamed.GdObjectViewModel;
import unnamed.GeoCalculator;
import unnamed.GeoFeature;
import unnamed.GeoUtils;
import unnamed.Helpers;
import unnamed.Intrinsics;
import unnamed.ListFactory;
import unnamed.MapPoint;
import unnamed.MapPreviewOptions;
import unnamed.MultiPolygonFeature;
import unnamed.OwnerLambda;
import unnamed.PathFeature;
import unnamed.PolygonFeature;
import unnamed.PreviewReadyListener;
import unnamed.TiledMapLayer;
import unnamed.ViewModelClassRef;

public final class EditGDObjectStylePropertiesWithMapActivity
extends BaseActivity2
implements PreviewReadyListener {
    public TileMapPreviewFragment mapPreviewFrag = null;
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.Companion.classOf(GdObjectViewModel.class), new OwnerLambda(this, (byte) 1), new OwnerLambda(this, (byte) 0), new OwnerLambda(this, (byte) 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdobject_edit_properties_with_map);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The id is read but not passed on in this method.
            long idToSelectOnInit = extras.getLong("gdId");
            GdObjectViewModel gdObjectViewModel = (GdObjectViewModel) this.viewModel.getValue();
        }
        mapPreviewFrag = new TileMapPreviewFragment();
        // Set before the transaction commits, so that onPreviewReady has a listener to call back.
        getMapPreviewFragment().mapUpdateListener = this;
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.a ft = Helpers.newTransaction(fm, fm);
        // Both fragments are added on every create, including after recreation.
        ft.d(R.id.mapPreviewFragmentContainer, getMapPreviewFragment(), null, 1);
        ft.d(R.id.editStylesFragmentContainer, new GdObjectEditPropertiesFragment(), null, 1);
        ft.i();

    }

    @Override
    public final void onPreviewReady() {
        getMapPreviewFragment();
        // Null options skip the whole preview setup, leaving the map unconfigured.
        MapPreviewOptions options = TileMapPreviewFragment.createFromPreferences(this, 0.0, 0.0, 0);
        if (options != null) {
            options.showZoomControls = true;
            options.showScaleBar = true;
            options.showCenterMark = false;
            options.interactive = true;
        } else {
            options = null;
        }

        if (options != null) {
            TiledMapLayer mapLayer = options.layer;
            GdObjectViewModel gdObjectViewModel = (GdObjectViewModel) this.viewModel.getValue();

            GeoFeature geoFeature = (GeoFeature) gdObjectViewModel.selectedFeature.current();
            // With no selected feature the preview keeps the position and zoom from preferences.
            if (geoFeature != null) {
                options.centerLat = geoFeature.getCenter().lat;
                options.centerLon = geoFeature.getCenter().lon;

                // Path, polygon and multipolygon features carry their own bounds; anything else
                // falls back to bounds built from its single center point.
                final BoundingBox bbox;
                if (geoFeature instanceof PathFeature) {
                    bbox = ((PathFeature) geoFeature).bounds;
                } else if (geoFeature instanceof PolygonFeature) {
                    bbox = ((PolygonFeature) geoFeature).bounds;
                } else if (geoFeature instanceof MultiPolygonFeature) {
                    bbox = ((MultiPolygonFeature) geoFeature).bounds;
                } else {
                    // other features only have a center point to frame
                    BoundingBox.Companion companion1 = BoundingBox.Companion;
                    List mapPoints = ListFactory.listOf(Arrays.copyOf(new MapPoint[]{geoFeature.getCenter()}, 1));
                    bbox = BoundsCodec.boundsOf(mapPoints);
                }

                GeoCalculator.Companion companion2 = GeoCalculator.Companion;
                // The zoom fits the bounds into the preview's current pixel size, so it depends on
                // the map having been measured before this callback.
                options.zoomLevel = GeoUtils.findZoomLevel(bbox, getMapPreviewFragment().mapWidth, getMapPreviewFragment().mapHeight, 1.0f, mapLayer.getTileWidth(), mapLayer.tileSize);
            }

            getMapPreviewFragment().applyPreview(this, options);

            GdObjectViewModel gdObjectViewModel1 = (GdObjectViewModel) this.viewModel.getValue();
        }
    }

    /**
     * Fails with an exception if called before onCreate has assigned the fragment.
     */
    public final TileMapPreviewFragment getMapPreviewFragment() {
        TileMapPreviewFragment tileMapPreviewFragment = this.mapPreviewFrag;
        if (tileMapPreviewFragment != null) {
            return tileMapPreviewFragment;
        }
        Intrinsics.L("mapPreviewFrag");
        throw null;
    }
}
