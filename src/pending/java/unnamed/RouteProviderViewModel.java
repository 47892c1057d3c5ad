/*
 * Holds route-planning state for the UI as observable states and keeps the active route service in
 * step with the routeprovider_id preference. The constructor registers the model as a
 * shared-preference listener; onCleared unregisters it and clears the result and route states. A
 * preference change looks up the provider entry with the matching id, creates its service and
 * launches a coroutine with it. fetchRoutes launches another coroutine for the stored request.
 * getCurrentRoute and getProviderName read the states and providers that these steps fill.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class RouteProviderViewModel extends AppViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final boolean listening;
    public RouteProviderEntry provider;
    public RouteService currentProvider;
    public CoordinateProvider providerFactory;
    public LatLon firstRoute;
    public LatLon secondRoute;
    public boolean running;
    public final MutableState loading = new MutableState(false);
    public final MutableState errorState = new MutableState();
    public final MutableState resultState = new MutableState();
    public final MutableState progressState = new MutableState();
    public final MutableState indexState = new MutableState(0);
    public final MutableState selectionState = new MutableState();
    public final MutableState hasResultState = new MutableState(false);
    public final MutableState routesState = new MutableState();
    public final MutableState pointsState = new MutableState();
    public final MutableState dataState = new MutableState();
    public RouteRequest request;
    public final SharedPreferences prefs;

    public RouteProviderViewModel(Application app) {
        super(app);
        new MutableState(Float.valueOf(2.5F));
        new MutableState(Float.valueOf(50.0F));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
        this.prefs = prefs;
        // The listener registered here is removed in onCleared, guarded by the listening flag set
        // just below.
        prefs.registerOnSharedPreferenceChangeListener( this);
        this.listening = true;
    }

    @Override
	public final void onCleared() {
		if (this.listening) {
			PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
		}

		this.resultState.set(null);
		this.routesState.set(null);
	}

    public final RouteOption getCurrentRoute() {
        OptionalMessage dmr = (OptionalMessage)this.routesState.get();
        if (dmr == null) {
            return null;
        }
        ArrayList options = dmr.items;
        Integer i = (Integer)this.indexState.get();
        // A missing index counts as 0, and an index past the end falls back to the last option, so
        // index 3 with two options returns the second.
        int index = (i != null) ? i : 0;
        return (RouteOption) (index < options.size() ? options.get(index) : CollectionUtils.last(options));
    }

    public final String getProviderName(LatLon latLon) {
        String string = latLon.getProperty("name");
        // A null or blank name property falls back to the coordinate provider, which must have
        // been set, or this throws.
        if (string == null || StringUtils.isBlank(string)) {
            CoordinateProvider coordinateProvider = this.providerFactory;
            if (coordinateProvider == null) {
                Intrinsics.throwUninitialized("cProv");
                throw null;
            }
            return CoordinateProvider.nameFor(coordinateProvider, latLon);
        }
        return string;
    }

    public final void fetchRoutes(Context context) {
        RouteRequest request = this.request;
        // Without a stored request nothing runs and hasResultState keeps its value; otherwise it
        // is reset to false before the launch.
        if (request == null) {
            return;
        }
        this.hasResultState.set(false);
        IoDispatcher io = Dispatchers.io;
        BuildersKt.launch(ActivityRegistry.scopeOf(Scopes.main), null, null, new LaunchBlock(this, request, context, null, (byte)10), 3);
    }

    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Only changes to the routeprovider_id key are handled; a removed key reads as null and
        // leaves the provider unchanged.
        if (sharedPreferences == null || str == null || !str.equals("routeprovider_id")) {
            return;
        }
        String providerId = sharedPreferences.getString(str, null);
        if (providerId != null) {
            Context context = application.getApplicationContext();
            Iterable providers = ActivityRegistry.from(context.getApplicationContext()).getRouteProviders();
            RouteProviderEntry newProvider = null;
            if (providers != null) {
                Iterator it = providers.iterator();
                while (it.hasNext()) {
                    RouteProviderEntry candidate = (RouteProviderEntry) it.next();
                    // The first entry whose id matches wins; an unknown id leaves currentProvider
                    // as it was.
                    if (candidate.id.equals(providerId)) {
                        newProvider = candidate;
                        break;
                    }
                }
            }
            if (newProvider != null) {
                RouteService service = newProvider.createService(context);
                // currentProvider is replaced before the coroutine starts, and the coroutine
                // receives the same service.
                currentProvider = service;
                IoDispatcher io = Dispatchers.io;
                BuildersKt.launch(ActivityRegistry.scopeOf(Scopes.main), null, null, new ResumeCoroutine(this, service, null, (byte)13), 3);
            }
        }
    }
}
