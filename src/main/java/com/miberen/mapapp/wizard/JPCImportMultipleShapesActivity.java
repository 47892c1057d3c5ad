package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.AsyncTaskCoroutine;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.FeatureStore;
import unnamed.ImportMultipleShapesScreen;
import unnamed.ParcelableConverter;
import unnamed.ShapeDatabase;
import unnamed.ShapeImportViewModel;
import unnamed.ShapeKey;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/wizard/JPCImportMultipleShapesActivity.java: the
// view model, the upload of the picked file on create, the storing of the checked shapes, and its content
// (ImportMultipleShapesScreen.kt): the list of the converted shapes with their checkboxes, Import and the
// folder dialog. The map pane showing the shapes stays in the pending file.

/** Imports several shapes at once: the picked zip is converted by the maker's server, the shapes it sends back are offered. */
public final class JPCImportMultipleShapesActivity extends ParcelableConverter {
    public static final int DEFAULT_VALUE = 0;
    public final BundleBuilder viewModel;

    public JPCImportMultipleShapesActivity() {
        this.viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(ShapeImportViewModel.class),
                new ViewModelSupplier(this, (byte) 1), new ViewModelSupplier(this, (byte) 0), new ViewModelSupplier(this, (byte) 2));
    }

    public final ShapeImportViewModel getViewModel() {
        return (ShapeImportViewModel) this.viewModel.getValue();
    }

    // Saves the selected shapes and switches to the shape list.
    public final void importSelectedShapes() {
        ShapeImportViewModel viewModel = getViewModel();
        ArrayList<FeatureStore> arrayList = new ArrayList<>();
        for (ShapeKey shapeKey : new ArrayList<>(viewModel.selected)) {
            // Keys with no entry in the map are skipped rather than failing, so stale selections
            // are tolerated.
            FeatureStore featureStore = viewModel.shapes.get(shapeKey);
            if (featureStore != null) {
                arrayList.add(featureStore);
            }
        }
        // Nothing is stored and the screen stays open when no selected key maps to a loaded
        // feature store, so an empty selection does not navigate away.
        if (arrayList.isEmpty()) {
            return;
        }
        // The database is taken from this activity as context, and the write runs on the view
        // model scope so it is not tied to this activity's lifetime after finish.
        ShapeDatabase shapeDatabaseA = (ShapeDatabase) ShapeDatabase.instance.getInstance(this);
        launch(new AsyncTaskCoroutine(shapeDatabaseA, this, arrayList, viewModel, null, (byte) 16));
        // The flag is cleared before leaving, so the view model no longer reports it as set while
        // the shape list opens.
        getViewModel().confirmDialogVisible.setValue(Boolean.FALSE);
        // The activity is finished right after starting the list, so Back from the list does not
        // return to the import wizard.
        startActivity(new Intent(this, JPCShapeListActivity.class));
        finish();
    }

    private void launch(AsyncTaskCoroutine task) {
        BuildersKt.launch(getViewModel().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> task.invoke(null, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This call runs before super.onCreate, ahead of any state restore or content setup.
        ActivityEnhancer.enhance(this);
        super.onCreate(bundle);
        // Only an incoming data URI starts loading. Without one the screen is still composed, just
        // with nothing loaded.
        Uri data = getIntent().getData();
        if (data != null) {
            launch(new AsyncTaskCoroutine(data, this, getViewModel(), null));
        }
        ActivityComposeHost.setContent(this, new ComposableContent(1411429792, true, (Function2) ImportMultipleShapesScreen.importMultipleShapesContent(this)));
    }
}
