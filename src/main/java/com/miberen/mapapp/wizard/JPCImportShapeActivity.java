package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.AsyncTaskCoroutine;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ImportShapeScreen;
import unnamed.ParcelableConverter;
import unnamed.SearchViewModel;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/wizard/JPCImportShapeActivity.java: the view
// model, the load of the file on create and its content, the card with the crs, the points, paths
// and polygons to import and the Cancel/Import buttons (ImportShapeScreen.kt). The map preview pane,
// the landscape layout and the dialog stay in the pending file.

/**
 * Screen that lists shapes from an incoming data URI and lets the user import them; the UI is
 * built with Compose and its state lives in a SearchViewModel.
 */
public final class JPCImportShapeActivity extends ParcelableConverter {
    public static final int INITIAL_STATE = 0;
    public final BundleBuilder viewModelDelegate;

    public JPCImportShapeActivity() {
        ViewModelSupplier factoryProducer = new ViewModelSupplier(this, (byte) 0);
        viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(SearchViewModel.class), new ViewModelSupplier(this, (byte) 1), factoryProducer, new ViewModelSupplier(this, (byte) 2));
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent incomingIntent = getIntent();
        Uri dataString = incomingIntent.getData();
        // Without a data URI no load is started, and the screen composes with whatever the view
        // model already holds.
        if (dataString != null) {
            SearchViewModel viewModel = getViewModel();
            // The load runs in a scope of its own on the default dispatcher, not tied to this
            // activity's lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new AsyncTaskCoroutine(this, viewModel, dataString, null, (byte) 18).invoke(null, (kotlin.coroutines.Continuation) continuation));
        }
        ActivityComposeHost.setContent(this, new ComposableContent(1621623256, true, (Function2) ImportShapeScreen.importShapeContent(this)));
    }
}
