/*
 * Shows Compose content and exposes a BRouterViewModel through a delegate that the constructor
 * builds from the view-model class and three producers bound to this activity. onCreate installs
 * the content, and callers read the model through getViewModel.
 */
package com.miberen.brouter;

import android.os.Bundle;

import unnamed.ActivityComposeHost;
import unnamed.ActivityViewModelSource2;
import unnamed.BRouterViewModel;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.LambdaDispatcher;
import unnamed.ParcelableConverter;
import unnamed.ViewModelClassRef;

public final class BRouterTestActivity extends ParcelableConverter {
    public static final int $stable;

    public final BundleBuilder viewModel$delegate;

    static {
        $stable = 0;
    }

    public BRouterTestActivity() {
        // the byte selects which producer the shared lambda class supplies
        ActivityViewModelSource2 factoryProducer = new ActivityViewModelSource2(this, (byte) 0);
        // The same class reference is what lets getViewModel cast the delegate's value to
        // BRouterViewModel.
        this.viewModel$delegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(BRouterViewModel.class), new ActivityViewModelSource2(this, (byte) 1), factoryProducer, new ActivityViewModelSource2(this, (byte) 2));
    }

    public final BRouterViewModel getViewModel() {
        return (BRouterViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dispatcher is bound to this activity, so the content can reach getViewModel.
        LambdaDispatcher content = new LambdaDispatcher(this, (byte) 3);
        ActivityComposeHost.setContent(this, new ComposableContent(-1885104905, true, content));
    }
}
