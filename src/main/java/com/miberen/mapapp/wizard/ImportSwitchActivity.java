/*
 * Sets up a Compose screen and, when launched with a data URI, hands that URI and the
 * "start_from_app" flag to an import callback run via runWhenReady on a provider made by the
 * helper. Without a URI it shows an error toast instead. The view model is reached through a
 * holder and fetched in onCreate before content is set.
 */
package com.miberen.mapapp.wizard;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

import unnamed.ActivityComposeHost;
import unnamed.BillingManager;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ImportSwitchContentLambda;
import unnamed.CoroutineScopes;
import unnamed.ImportCallback;
import unnamed.LayerDatabaseHelper;
import unnamed.ParcelableConverter;
import unnamed.PickerViewModel;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSuppliers;

/**
 * Activity that starts the import of the data referenced by the intent's URI.
 */
public final class ImportSwitchActivity extends ParcelableConverter {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * The holder combines the PickerViewModel class reference with three ViewModelSuppliers that
     * differ only by byte tag (1, 0, 2); getViewModel casts whatever getValue returns.
     */
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(PickerViewModel.class), new ViewModelSuppliers(this, (byte) 1), new ViewModelSuppliers(this, (byte) 0), new ViewModelSuppliers(this, (byte) 2));

    public final PickerViewModel getViewModel() {
        return (PickerViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // forces creation of the view model
        this.getViewModel();
        ImportSwitchContentLambda content = new ImportSwitchContentLambda(this, (byte) 1);
        ActivityComposeHost.setContent(this, new ComposableContent(-2092123356, true, content));
        Intent intent = this.getIntent();
        // A null intent skips both the import and the error toast, leaving only the composed
        // content.
        if (intent != null) {
            // Defaults to false when the extra is absent, and is passed unchanged into the
            // callback.
            boolean startedFromApp = intent.getBooleanExtra("start_from_app", false);
            Uri itemUri = intent.getData();
            if (itemUri != null) {
                LayerDatabaseHelper layerDbh = CoroutineScopes.getHelper(this);
                BillingManager dl = (BillingManager) layerDbh.createProvider(this.getApplication());
                Application application = this.getApplication();
                ImportCallback callback = new ImportCallback(this, itemUri, startedFromApp, (byte) 2);
                // Nothing is imported here; the callback holds the activity, URI and flag until
                // runWhenReady invokes it.
                dl.runWhenReady(application, callback);
            } else {
                // Avoids showing a toast for an activity that is already finishing or destroyed.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    Toast toast = Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }

    }
}
