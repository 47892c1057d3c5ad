/*
 * Shows a map preview and lets the user choose which kinds of shapes (points, paths, polygons) to
 * import from the file named by the starting intent's data URI, plus a name. The screen talks to a
 * lazily created ShapesViewModel: switch and button listeners act on the activity, and LiveData
 * observers from the view model feed status, message, name, count and per-kind state back to the
 * views. onCreate must add the preview fragment before anything calls updateMapPreview, which
 * fails with an uninitialized-property error otherwise. Loading starts from a coroutine in the
 * activity's lifecycle scope only when the intent carries a data URI.
 */
package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.northamerica.free.R;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.ActivityEnhancer;
import unnamed.AsyncTaskCoroutine;
import unnamed.BaseActivity3;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.ImportShapesUiCallback;
import unnamed.MapProjection;
import unnamed.MapUpdateListener;
import unnamed.MapPreviewOptions;
import unnamed.ObserverAdapter;
import unnamed.Objects2;
import unnamed.ShapeButtonListener;
import unnamed.ShapeSwitchListener;
import unnamed.ShapesViewModel;
import unnamed.ViewModelSupplier;

import androidx.lifecycle.ViewModelLazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;

/**
 * Registered as the preview fragment's map update listener in onCreate, before the fragment is
 * added.
 */
public final class ImportShapesActivity extends BaseActivity3 implements MapUpdateListener {

    public static final int initialMode = 0;

    public TileMapPreviewFragment mapPreviewFragment;

    public View hitFeatureContainer;
    public TextView hitFeatureText;

    public TextInputEditText nameInput;
    public SwitchCompat pointsSwitch;
    public SwitchCompat pathsSwitch;
    public SwitchCompat polygonsSwitch;

    /**
     * Created in the constructor but resolved on first getValue, so the view model is only built
     * once the activity can supply its store and factory.
     */
    public final ViewModelLazy shapesViewModel$delegate;

    public ImportShapesActivity() {
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, (byte) 0);
        // The three suppliers give the androidx ViewModelLazy its store, factory and
        // creation-extras producers, each chosen by the byte argument.
        shapesViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShapesViewModel.class), new ViewModelSupplier(this, (byte) 1), factoryProducer, new ViewModelSupplier(this, (byte) 2));
    }

    public final ShapesViewModel getShapesViewModel() {
        return (ShapesViewModel) shapesViewModel$delegate.getValue();
    }

    @Override
    public final void updateMapPreview() {
        // The fragment field is set in onCreate, so a call before that throws.
        if (mapPreviewFragment == null) {
            Objects2.throwUninitialized("mapPreviewFrag");
            throw null;
        }

        // Options are read from preferences with coordinates 0.0, 0.0 and 0; a null result skips
        // applying the preview but the layer listener is still set below.
        MapPreviewOptions mapPreviewOptions = TileMapPreviewFragment.createFromPreferences(this, 0.0, 0.0, 0);
        if (mapPreviewOptions != null) {
            mapPreviewOptions.showZoomControls = true;
            mapPreviewOptions.showScale = true;

            // Zoom controls, scale and interaction are turned on over whatever the preferences
            // supplied.
            mapPreviewOptions.interactive = true;
            TileMapPreviewFragment tileMapPreviewFragment = mapPreviewFragment;
            if (tileMapPreviewFragment == null) {
                Objects2.throwUninitialized("mapPreviewFrag");
                throw null;
            }
            tileMapPreviewFragment.applyPreview(this, mapPreviewOptions);
        }

        TileMapPreviewFragment tileMapPreviewFragment2 = mapPreviewFragment;
        if (tileMapPreviewFragment2 != null) {
            tileMapPreviewFragment2.setLayerListener(new ImportShapesUiCallback(this, (byte) 0));
        } else {
            Objects2.throwUninitialized("mapPreviewFrag");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_import_shapes);

        if (DebugUtils.enabled) {
            ViewGroup contentView = findViewById(android.R.id.content);

            DebugUtils.applyTo(contentView);
            ActivityEnhancer.enhance(this);
        }

        setTitle("Import Shapes");

        mapPreviewFragment = new TileMapPreviewFragment();
        TileMapPreviewFragment tileMapPreviewFragment = mapPreviewFragment;
        if (tileMapPreviewFragment != null) {
            // The listener is set before the fragment is added, so it is in place once the
            // fragment starts.
            tileMapPreviewFragment.setMapUpdateListener(this);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction backStack = supportFragmentManager.beginTransaction();
            TileMapPreviewFragment tileMapPreviewFragment2 = mapPreviewFragment;
            if (tileMapPreviewFragment2 != null) {
                backStack.add(R.id.mapPreviewFragmentContainer, tileMapPreviewFragment2, null).commit();

                View viewById = findViewById(R.id.hitFeatureContainer);
                // getClass() throws NullPointerException if the view is missing from the layout;
                // the same check follows each lookup below.
                viewById.getClass();

                hitFeatureContainer = viewById;
                View viewById2 = findViewById(R.id.tvHitFeature);
                viewById2.getClass();

                hitFeatureText = (TextView) viewById2;
                TextInputEditText viewById3 = findViewById(R.id.et_name);
                viewById3.getClass();
                nameInput = viewById3;
                // Observers are tied to this activity's lifecycle, so they get updates only while
                // it is active and stop when it is destroyed.
                getShapesViewModel().statusData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 4), (byte) 3));

                getShapesViewModel().messageData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 7), (byte) 3));
                SwitchCompat viewById4 = findViewById(R.id.switchPoints);
                viewById4.getClass();
                pointsSwitch = viewById4;
                // The three switches share one listener class, told apart by the byte argument.
                pointsSwitch.setOnCheckedChangeListener(new ShapeSwitchListener(this, (byte) 0));
                View viewById5 = findViewById(R.id.switchPaths);
                viewById5.getClass();
                pathsSwitch = (SwitchCompat) viewById5;
                pathsSwitch.setOnCheckedChangeListener(new ShapeSwitchListener(this, (byte) 1));
                SwitchCompat viewById6 = findViewById(R.id.switchPolygons);
                viewById6.getClass();
                polygonsSwitch = viewById6;
                polygonsSwitch.setOnCheckedChangeListener(new ShapeSwitchListener(this, (byte) 2));
                findViewById(R.id.bt_cancel).setOnClickListener(new ShapeButtonListener(this, (byte) 0));

                findViewById(R.id.bt_import).setOnClickListener(new ShapeButtonListener(this, (byte) 1));
                getShapesViewModel().nameData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 1), (byte) 3));

                getShapesViewModel().countData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 2), (byte) 3));

                getShapesViewModel().pointsData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 3), (byte) 3));

                getShapesViewModel().pathsData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 5), (byte) 3));

                getShapesViewModel().polygonsData.observe(this, new ObserverAdapter(new ImportShapesUiCallback(this, (byte) 6), (byte) 3));

                Intent intent = getIntent();
                Uri dataUri = intent.getData();
                // With no data URI nothing is loaded, yet the screen and its listeners stay in
                // place.
                if (dataUri != null) {
                    ShapesViewModel shapesViewModel = getShapesViewModel();
                    MapProjection mapProjection = new MapProjection(this);
                    CoroutineContext coroutineContext = Dispatchers.getIO();
                    // The coroutine runs on the main dispatcher in this activity's lifecycle scope,
                    // so it is cancelled when this activity is destroyed.
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), DispatcherHolder.main, null, new AsyncTaskCoroutine(shapesViewModel, this, dataUri, mapProjection, null), 2);

                    return;
                }

                return;
            }
        }
        Objects2.throwUninitialized("mapPreviewFrag");
        throw null;
    }
}
