/*
 * Shows map suggestions for a coordinate passed as "lat" and "lon" intent extras, and otherwise
 * forwards to the map browser. The RecyclerView is fed by observing the view model's suggestions,
 * while a coroutine on the main dispatcher fetches them. The loaded and loading flags live on the
 * view model, not the activity, and they keep the fetch from starting twice.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.FetchSuggestionsJob;
import unnamed.BundleBuilder;
import unnamed.SuggestViewModel;
import unnamed.SuggestionsObserver;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelProducer;

import kotlinx.coroutines.Dispatchers;

public final class SuggestMapsforgeMapsActivity extends BaseActivity {

    public static final int defaultValue;

    /**
     * Built in the constructor from the SuggestViewModel class and three producers. The first
     * getValue() call happens in onCreate after super.onCreate, and the result is cast to
     * SuggestViewModel at each use.
     */
    public final BundleBuilder viewModelLazy;

    static {
        defaultValue = 0;
    }

    public SuggestMapsforgeMapsActivity() {
        ViewModelProducer factoryProducer = new ViewModelProducer(this, (byte) 0);
        viewModelLazy = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(SuggestViewModel.class), new ViewModelProducer(this, (byte) 1), factoryProducer, new ViewModelProducer(this, (byte) 2));
    }

    /**
     * The suggestions screen has nothing to save.
     */
    @Override
    public final void saveChanges() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("lat") && extras.containsKey("lon")) {
            setContentView(R.layout.activity_mapsforge_suggestions);
            RecyclerView rv = (RecyclerView) findViewById(R.id.recyclerview);
            rv.setLayoutManager(new LinearLayoutManager(this));

            SuggestionsObserver suggestionsObserver = new SuggestionsObserver(rv, this);
            ((SuggestViewModel) viewModelLazy.getValue()).suggestions.observe(this, suggestionsObserver);
            // Bundle.getDouble returns 0.0 when the value is not stored as a double, so a wrongly
            // typed extra silently becomes 0.
            double lat = extras.getDouble("lat");
            double lon = extras.getDouble("lon");
            SuggestViewModel viewModel = (SuggestViewModel) viewModelLazy.getValue();
            // fetch only once, not while a fetch is already running
            if (!viewModel.loaded && !viewModel.loading) {
                // loading is set before launch, so any onCreate that runs before the job finishes
                // sees a fetch in progress and skips starting another.
                viewModel.loading = true;
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(Dispatchers.getMain()), null, null, new FetchSuggestionsJob(viewModel, lat, lon, null, (byte) 1), 3);
            }
            return;
        }

        // Without both coordinates there is nothing to suggest, so the user is sent to the browse
        // screen and finish() removes this activity from the back stack.
        startActivity(new Intent(this, BrowseMapsforgeMapsFragmentActivity.class));
        finish();
    }
}
