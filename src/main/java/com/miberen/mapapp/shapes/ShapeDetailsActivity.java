/*
 * Shows one stored shape. onCreate reads the "shapeId" intent extra, copies the matching
 * ShapeDatabase entry's name and label into the ShapeDetailsViewModel, and stores the shape's
 * loaded GeoJSON as the view model's feature. It also sets up a ViewPager2 with swiping turned off
 * and adds a TileMapPreviewFragment that reports back through this activity's MapUpdateListener
 * method. updateMapPreview reads that feature, centers preview options on its bounds, picks a zoom
 * that fits them, and hands both the options and the feature to the fragment. shapeManager and
 * mapPreviewFragment are set in onCreate, and each later use throws with the field's name when it
 * is null.
 */
package com.miberen.mapapp.shapes;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.northamerica.free.R;

import unnamed.ActionDispatcher;
import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.BundleBuilder;
import unnamed.CollectionUtils;
import unnamed.DebugUtils;
import unnamed.FeatureStore;
import unnamed.GeoBounds;
import unnamed.GeoDistance;
import unnamed.GeoUtils;
import unnamed.GeodesyDefaults;
import unnamed.LatLon;
import unnamed.MapPreviewOptions;
import unnamed.MapUpdateListener;
import unnamed.ObservableValue;
import unnamed.Objects2;
import unnamed.ShapeDatabase;
import unnamed.ShapeDetailsPagerAdapter;
import unnamed.ShapeDetailsViewModel;
import unnamed.ShapeEntry;
import unnamed.TiledMapLayer;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelProducer;

public final class ShapeDetailsActivity extends BaseActivity2 implements MapUpdateListener {
    /**
     * Passed as the last argument to createFromPreferences when the preview options are built.
     */
    public static final int DEFAULT_INDEX = 0;
    public ShapeDatabase shapeManager;
    public ViewPager2 viewPager;
    public TileMapPreviewFragment mapPreviewFragment;
    public final BundleBuilder viewModel;

    public ShapeDetailsActivity() {
        viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(ShapeDetailsViewModel.class),
            new ViewModelProducer(this, (byte) 1),
            new ViewModelProducer(this, (byte) 0),
            new ViewModelProducer(this, (byte) 2));
    }

    /**
     * Casts whatever the BundleBuilder holds to ShapeDetailsViewModel, so every view-model access
     * in this class goes through this cast.
     */
    public final ShapeDetailsViewModel getViewModel() {
        return (ShapeDetailsViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is read into a local once, so the step before super.onCreate and the one after
        // it agree.
        boolean debugEnabled = DebugUtils.enabled;
        if (debugEnabled) {
            ActivityEnhancer.enhance(this);
        }

        super.onCreate(savedInstanceState);

        if (debugEnabled) {
            final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            DebugUtils.applyTo(contentView);
        }

        // The layout must be set first, because setUpViewPager looks up R.id.viewpager in it.
        setContentView(R.layout.activity_shape_details);

        setUpViewPager();

        // Assigned before the extras are read because both lookups below use it; each of those
        // checks throws with "shapeMan" if the instance came back null.
        shapeManager = (ShapeDatabase) ShapeDatabase.instance.getInstance(this);

        BaseBundle bundle = getIntent().getExtras();
        // Without extras or without the key, name, description and feature are never set, and
        // updateMapPreview later finds no feature and applies nothing.
        if (bundle != null && bundle.containsKey("shapeId")) {
            long shapeId = bundle.getLong("shapeId");

            ShapeDetailsViewModel vm = getViewModel();
            if (shapeManager == null) {
                Objects2.throwUninitialized("shapeMan");
                throw null;
            }
            // Asks for a one-element id array and takes its first result; when that is null, name
            // and description are left untouched, but the GeoJSON below is still loaded.
            ShapeEntry entry = (ShapeEntry) CollectionUtils.firstOrNull(shapeManager.getShapes(new long[]{shapeId}));
            if (entry != null) {
                vm.name.setValue(entry.name);
                vm.description.setValue(entry.label);
            }

            ObservableValue shapes = getViewModel().feature;
            if (shapeManager == null) {
                Objects2.throwUninitialized("shapeMan");
                throw null;
            }
            // The loaded value becomes the feature that updateMapPreview later casts to
            // FeatureStore.
            shapes.setValue(shapeManager.loadGeoJson(this, shapeId));
        }

        getIntent().getExtras();
        mapPreviewFragment = new TileMapPreviewFragment();
        // Set on the new fragment before it is added, so the fragment holds this activity as its
        // MapUpdateListener from the start.
        mapPreviewFragment.setMapUpdateListener(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mapPreviewFragment == null) {
            Objects2.throwUninitialized("mapPreviewFrag");
            throw null;
        }
        transaction.add(R.id.mapPreviewFragmentContainer, mapPreviewFragment, null);
        // commit schedules the add rather than running it at once, so the fragment's views need
        // not exist when onCreate returns.
        transaction.commit();
        if (mapPreviewFragment == null) {
            Objects2.throwUninitialized("mapPreviewFrag");
            throw null;
        }
        mapPreviewFragment.setLayerListener(new ActionDispatcher(this, (byte) 9));
    }

    private void setUpViewPager() {
        View findViewById = findViewById(R.id.viewpager);
        findViewById.getClass();
        ViewPager2 viewPager2 = (ViewPager2) findViewById;
        viewPager = viewPager2;
        // With user input disabled, pages change only through code, not by swiping.
        viewPager2.setUserInputEnabled(false);

        if (viewPager == null) {
            Objects2.throwUninitialized("viewPager");
            throw null;
        }
        viewPager.setAdapter(new ShapeDetailsPagerAdapter(getSupportFragmentManager(), getLifecycle()));
    }

    @Override
    public final void updateMapPreview() {
        TiledMapLayer layer;
        LatLon center;
        MapPreviewOptions options;
        FeatureStore feature;

        TileMapPreviewFragment mapPreviewFrag2 = this.mapPreviewFragment;
        if (mapPreviewFrag2 != null) {
            // Latitude and longitude start at 0.0 and are replaced by the feature's center below;
            // a null options result skips the whole preview.
            options = TileMapPreviewFragment.createFromPreferences(this, 0.0d, 0.0d, DEFAULT_INDEX);
            if (options != null) {
                options.showOverlays = true;
                options.showScale = true;
                options.interactive = false;
                options.showAttribution = true;
            }
            if (options != null) {
                layer = options.layer;

                feature = (FeatureStore) getViewModel().feature.getValue();
                // With no feature, the options are built but never handed to the fragment, so the
                // preview is left as it was.
                if (feature != null) {
                    GeoBounds bounds = feature.computeBounds();
                    // The preview is centered on the middle of the bounds, not on any single point
                    // of the feature.
                    center = GeoBounds.computeCenter(bounds);
                    options.latitude = center.lat;
                    options.longitude = center.lon;
                    GeoDistance geoDistance = GeodesyDefaults.DEFAULT;
                    TileMapPreviewFragment fragment = mapPreviewFragment;
                    if (fragment != null) {
                        // Picks the zoom at which the shape's bounds fit the preview's pixel size,
                        // using the layer's highest zoom and tile size and a factor of 1.0.
                        options.zoomLevel = GeoUtils.findZoomLevel(
                                bounds,
                                fragment.getMapWidth(),
                                fragment.getMapHeight(),
                                1.0F,
                                layer.getMaxZoom(),
                                layer.tileSize);
                        fragment = mapPreviewFragment;
                        if (fragment != null) {
                            // The options reach the fragment before the feature is passed to
                            // showPoint.
                            fragment.applyPreview(this, options);
                            fragment = mapPreviewFragment;
                        } else {
                            Objects2.throwUninitialized("mapPreviewFrag");
                            throw null;
                        }
                        if (fragment != null) {
                            fragment.showPoint(feature, false);
                        } else {
                            Objects2.throwUninitialized("mapPreviewFrag");
                            throw null;
                        }
                    } else {
                        Objects2.throwUninitialized("mapPreviewFrag");
                        throw null;
                    }
                }
            }
        } else {
            Objects2.throwUninitialized("mapPreviewFrag");
            throw null;
        }
    }
}
