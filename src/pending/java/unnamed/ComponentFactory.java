/*
 * Builds a ServiceComponent from 21 injected dependency sources, resolving them only when create
 * is called. Most services come from LazyProvider get calls. Settings, JSON and paths are read
 * from fields of held holder objects, and a new Session is requested on each call. Every create
 * repeats every lookup, so whether components share instances depends on the providers, not on
 * this class.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class ComponentFactory implements Provider3 {
    /**
     * Stored exactly as passed; nothing is fetched until create, so the sources only need to be
     * usable by then.
     */
    public final LazyProvider contextProvider;
    public final SettingsModule settingsSource;
    public final SessionFactory sessionFactory;
    public final JsonValueSupplier jsonSource;
    public final JsonValueSupplier pathSource;
    public final LazyProvider httpClientProvider;
    public final LazyProvider executorProvider;
    public final LazyProvider themeProvider;
    public final LazyProvider loggerProvider;
    public final Module idGenerator;
    public final LazyValueProvider clockSource;
    public final ContextModule keyStore;
    public final LazyProvider mapProvider;
    public final LazyProvider listenerProvider;
    public final LazyProvider batteryProvider;
    public final LazyProvider locationProvider;
    public final LazyProvider networkProvider;
    public final LazyProvider stateProvider;
    public final LazyProvider resourceProvider;
    public final LazyProvider preferenceProvider;
    public final LazyProvider cameraProvider;

    /**
     * Parameter order differs from field order: jsonSource and pathSource come before
     * sessionFactory, so callers must follow this signature, not the field list.
     */
    public ComponentFactory(LazyProvider contextProvider, SettingsModule settingsSource, JsonValueSupplier jsonSource, JsonValueSupplier pathSource, SessionFactory sessionFactory, LazyProvider httpClientProvider, LazyProvider executorProvider, LazyProvider themeProvider, LazyProvider loggerProvider, Module idGenerator, LazyValueProvider clockSource, ContextModule keyStore, LazyProvider mapProvider, LazyProvider listenerProvider, LazyProvider batteryProvider, LazyProvider locationProvider, LazyProvider networkProvider, LazyProvider stateProvider, LazyProvider resourceProvider, LazyProvider preferenceProvider, LazyProvider cameraProvider) {
        this.contextProvider = contextProvider;
        this.settingsSource = settingsSource;
        this.jsonSource = jsonSource;
        this.pathSource = pathSource;
        this.sessionFactory = sessionFactory;
        this.httpClientProvider = httpClientProvider;
        this.executorProvider = executorProvider;
        this.themeProvider = themeProvider;
        this.loggerProvider = loggerProvider;
        this.idGenerator = idGenerator;
        this.clockSource = clockSource;
        this.keyStore = keyStore;
        this.mapProvider = mapProvider;
        this.listenerProvider = listenerProvider;
        this.batteryProvider = batteryProvider;
        this.locationProvider = locationProvider;
        this.networkProvider = networkProvider;
        this.stateProvider = stateProvider;
        this.resourceProvider = resourceProvider;
        this.preferenceProvider = preferenceProvider;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final Object create() {
        Context context = (Context) this.contextProvider.get();
        // Settings, JSON and paths are read straight from holder fields instead of through a get
        // call. Each is passed to SharedUtils.checkProvidesNotNull before the next read, so these
        // checks run before any session is created or service is fetched.
        Settings settings = (Settings) this.settingsSource.holder.settings;
        SharedUtils.checkProvidesNotNull(settings);
        JSONObject json = (JSONObject) this.jsonSource.source.json;
        SharedUtils.checkProvidesNotNull(json);
        PathConfig paths = (PathConfig) this.pathSource.source.paths;
        SharedUtils.checkProvidesNotNull(paths);
        // newSession is called once per create, so repeated creates ask the factory for separate
        // sessions.
        Session session = this.sessionFactory.newSession();
        // Each provider result is cast to its expected type; a provider returning another type
        // fails here with ClassCastException.
        HttpClient httpClient = (HttpClient) this.httpClientProvider.get();
        TaskExecutor executor = (TaskExecutor) this.executorProvider.get();
        ThemeConfig theme = (ThemeConfig) this.themeProvider.get();
        EventLogger logger = (EventLogger) this.loggerProvider.get();
        // Arguments are evaluated left to right, so the remaining providers and modules are
        // queried in this order. Their positions must match the 21-parameter ServiceComponent
        // constructor.
        return new ServiceComponent(context, settings, json, paths, session, httpClient, executor, theme, logger, this.idGenerator.provide(), this.clockSource.value(), this.keyStore.provide(), (MapData) this.mapProvider.get(), (ListenerRegistry) this.listenerProvider.get(), (BatteryMonitor) this.batteryProvider.get(), (LocationSource) this.locationProvider.get(), (NetworkMonitor) this.networkProvider.get(), (StateStore) this.stateProvider.get(), (ResourceLoader) this.resourceProvider.get(), (Preferences) this.preferenceProvider.get(), (CameraController) this.cameraProvider.get());
    }
}
