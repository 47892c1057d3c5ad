package com.miberen.mapapp.shapes;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.ComposableContent;
import unnamed.BundleBuilder;
import unnamed.ShapeListScreen;
import unnamed.ShapeListViewModel;
import unnamed.SortOrder;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/shapes/JPCShapeListActivity.java: the start of
// the screen (view model, preferences, sort order, loading the shapes on create and resume) and its
// content, the app bar over the folder list (in ShapeListScreen.kt), and back out of an opened folder
// or shape. The map pane, the landscape layout, the dialogs and the rest of the back handling stay in
// the pending file.

/**
 * Activity that lists shapes with a Compose UI.
 */
public final class JPCShapeListActivity extends FragmentActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The view model is created lazily from its class and three factory lambdas, so it survives
     * configuration changes.
     */
    public final BundleBuilder viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(ShapeListViewModel.class),
            new ViewModelSupplier(this, (byte) 1),
            new ViewModelSupplier(this, (byte) 0),
            new ViewModelSupplier(this, (byte) 2)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This setup runs before super.onCreate, which matters for anything that has to be in
        // place before fragments and saved state are restored.
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ShapeListViewModel viewModel = this.getViewModel();
        SharedPreferences preferences = this.getPreferences(0);
        // The preferences are handed to the view model so it can persist later changes under the
        // same file.
        viewModel.preferences = preferences;
        MutableState<SortOrder> sortOrder = viewModel.sortOrder;
        // The sort order is restored from the activity's private preferences by ordinal index,
        // defaulting to index 0.
        int sortIndex = preferences.getInt("sortOrder", 0);
        sortOrder.setValue(SortOrder.entries.get(sortIndex));
        // Shapes are loaded once here and again in onResume, so edits made in other screens show
        // up when the user returns.
        viewModel.reloadShapes();
        ActivityComposeHost.setContent(this, new ComposableContent(1471058475, true, (Function2) ShapeListScreen.shapeListContent(this)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getViewModel().reloadShapes();
    }

    /** handleBack's branch for an opened folder or shape: back to the top level. */
    @Override
    public final void onBackPressed() {
        if (this.getViewModel().shapeSelection.getValue() != null) {
            ShapeListViewModel viewModel = this.getViewModel();
            // Clearing the selection alone would leave the list showing the folder's contents, so
            // the shapes are reloaded for the top level.
            viewModel.shapeSelection.setValue(null);
            viewModel.reloadShapes();
        } else {
            super.onBackPressed();
        }
    }

    public final ShapeListViewModel getViewModel() {
        // Each call goes through the lazy delegate, so the same view model instance is returned
        // for the whole lifetime of the activity.
        return (ShapeListViewModel) this.viewModelDelegate.getValue();
    }
}
