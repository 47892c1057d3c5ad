package com.miberen.mapapp.jpc;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.CacheViewModel;
import unnamed.ComposableContent;
import unnamed.ManageCachedDataScreenKt;
import unnamed.ParcelableConverter;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/jpc/ManageCachedDataActivity.java: the view
// model and the content set in onCreate (the layers with their tile cache sizes, each clearable; in
// ManageCachedDataScreen.kt). The composables of the whole file (showManageContent, showScaffold,
// showSelectableCard) and their lambdas stay in the pending file.

/**
 * Screen for cached map data. Content is set in onCreate, and the view model comes from
 * viewModelDelegate.
 */
public final class ManageCachedDataActivity extends ParcelableConverter {
    public static final int $stable = 0;

    public final ViewModelLazy viewModelDelegate;

    public final CacheViewModel getViewModel() {
        return (CacheViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ActivityComposeHost.setContent(this, new ComposableContent(-744749394, true, (Function2) ManageCachedDataScreenKt.manageCachedDataContent(this)));
    }

    public ManageCachedDataActivity() {
        ViewModelSupplier viewModelLambda = new ViewModelSupplier(this, (byte) 0);
        this.viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(CacheViewModel.class), new ViewModelSupplier(this, (byte) 1), viewModelLambda, new ViewModelSupplier(this, (byte) 2));
    }
}
