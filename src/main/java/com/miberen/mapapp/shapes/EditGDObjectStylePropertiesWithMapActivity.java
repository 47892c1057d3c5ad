/*
 * Shows a map preview beside a style-property editor for a geo object, both in one layout.
 * onCreate finds or creates the preview fragment, registers this activity as its
 * MapUpdateListener, and adds the preview and editor fragments on first creation.
 * updateMapPreview, the listener callback, builds options from preferences, centers and zooms them
 * on the view model's selected feature, and applies them to the preview. The preview fragment is
 * shared state in mapPreviewFrag, which getMapPreviewFragment requires to be set, so onCreate must
 * run before any update.
 */
package com.miberen.mapapp.shapes;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.northamerica.free.R;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.BoundsCodec;
import unnamed.BundleBuilder;
import unnamed.GdObjectEditPropertiesFragment;
import unnamed.GdObjectViewModel;
import unnamed.GeoFeature;
import unnamed.GeoUtils;
import unnamed.GeoBounds;
import unnamed.GeoPoint4;
import unnamed.MapPreviewOptions;
import unnamed.MultiPolygonFeature;
import unnamed.PathFeature;
import unnamed.PolygonFeature;
import unnamed.MapUpdateListener;
import unnamed.Objects2;
import unnamed.TiledMapLayer;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelProducer;

public final class EditGDObjectStylePropertiesWithMapActivity
extends BaseActivity2
implements MapUpdateListener {
    public TileMapPreviewFragment mapPreviewFrag = null;
    /**
     * Supplies the GdObjectViewModel through getValue; the three producers are each built with
     * this activity and differ only in their byte argument.
     */
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(GdObjectViewModel.class), new ViewModelProducer(this, (byte) 1), new ViewModelProducer(this, (byte) 0), new ViewModelProducer(this, (byte) 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdobject_edit_properties_with_map);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            long idToSelectOnInit = extras.getLong("gdId");
            GdObjectViewModel gdObjectViewModel = (GdObjectViewModel) this.viewModel.getValue();
        }
        FragmentManager fm = getSupportFragmentManager();
        mapPreviewFrag = (TileMapPreviewFragment) fm.findFragmentById(R.id.mapPreviewFragmentContainer);
        // A fragment already in the container means it was restored after recreation; this one
        // flag decides both whether to create a new preview and whether to add the fragments.
        final boolean restored = mapPreviewFrag != null;
        if (!restored) {
            mapPreviewFrag = new TileMapPreviewFragment();
        }
        // Set on restored fragments too, so the current activity instance is the listener after
        // recreation.
        getMapPreviewFragment().setMapUpdateListener(this);
        if (!restored) {
            FragmentTransaction ft = fm.beginTransaction();
            // Both fragments are added only when they were not restored after recreation.
            ft.add(R.id.mapPreviewFragmentContainer, getMapPreviewFragment(), null);
            ft.add(R.id.editStylesFragmentContainer, new GdObjectEditPropertiesFragment(), null);
            ft.commit();
        }

    }

    @Override
    public final void updateMapPreview() {
        getMapPreviewFragment();
        // Options come from preferences with zero latitude, longitude and zoom passed in; a null
        // result skips the whole preview update.
        MapPreviewOptions options = TileMapPreviewFragment.createFromPreferences(this, 0.0, 0.0, 0);
        if (options != null) {
            options.showZoomControls = true;
            options.showScale = true;
            options.interactive = true;
        } else {
            options = null;
        }

        if (options != null) {
            TiledMapLayer mapLayer = options.layer;
            GdObjectViewModel gdObjectViewModel = (GdObjectViewModel) this.viewModel.getValue();

            GeoFeature geoFeature = (GeoFeature) gdObjectViewModel.selectedFeature.getValue();
            // With no selected feature, the preview is still applied with the preference-based
            // position and zoom.
            if (geoFeature != null) {
                options.latitude = geoFeature.getCenter().latitude;
                options.longitude = geoFeature.getCenter().longitude;

                final GeoBounds bbox;
                if (geoFeature instanceof PathFeature) {
                    bbox = ((PathFeature) geoFeature).bounds;
                } else if (geoFeature instanceof PolygonFeature) {
                    bbox = ((PolygonFeature) geoFeature).bounds;
                } else if (geoFeature instanceof MultiPolygonFeature) {
                    bbox = ((MultiPolygonFeature) geoFeature).bounds;
                } else {
                    // other features only have a center point to frame
                    List mapPoints = Arrays.asList(Arrays.copyOf(new GeoPoint4[]{geoFeature.getCenter()}, 1));
                    bbox = BoundsCodec.boundsOf(mapPoints);
                }

                // The zoom is derived from bbox, the preview's current pixel width and height, a
                // factor of 1.0, and the layer's max zoom and tile size.
                options.zoomLevel = GeoUtils.findZoomLevel(bbox, getMapPreviewFragment().getMapWidth(), getMapPreviewFragment().getMapHeight(), 1.0F, mapLayer.getMaxZoom(), mapLayer.tileSize);
            }

            getMapPreviewFragment().applyPreview(this, options);

            GdObjectViewModel gdObjectViewModel1 = (GdObjectViewModel) this.viewModel.getValue();
        }
    }

    /**
     * Returns mapPreviewFrag, or fails through Objects2.throwUninitialized when it is still null,
     * for example if called before onCreate assigns it.
     */
    public final TileMapPreviewFragment getMapPreviewFragment() {
        TileMapPreviewFragment tileMapPreviewFragment = this.mapPreviewFrag;
        if (tileMapPreviewFragment != null) {
            return tileMapPreviewFragment;
        }
        Objects2.throwUninitialized("mapPreviewFrag");
        throw null;
    }
}
