/*
 * Builds a ComponentBundle on each get() call from the injected providers and holders. Most values
 * are resolved immediately. A new Session is created on each call, and the engine is read straight
 * from the holder's field and must not be null. The five cache providers are not resolved here:
 * each is wrapped in a ProviderWrapper and passed as a LazyValue. An AdExposureTracker is built
 * from the context and the package name taken from the context holder.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentProvider implements Provider3 {
    public final PageSource pageSource;
    public final LazyProvider executorProvider;
    public final SessionFactory sessionFactory;
    public final Provider3 settingsProvider;
    public final RequestDispatcher configHolder;
    public final ViewSettingsProvider itemsProvider;
    public final EngineHolder engineProvider;
    public final LazyProvider pageCacheProvider;
    public final LazyProvider tileCacheProvider;
    public final LazyProvider mapCacheProvider;
    public final LazyProvider routeCacheProvider;
    public final LazyProvider searchCacheProvider;
    public final ContextHolder contextHolder;
    public final LazyProvider authProvider;
    public final LazyValueProvider clockProvider;
    public final ContextProvider appContextProvider;
    public final LazyProvider clientProvider;
    public final LazyProvider prefsProvider;
    public final LazyProvider logProvider;

    public ComponentProvider(PageSource pageSource, LazyProvider executorProvider, SessionFactory sessionFactory, Provider3 settingsProvider, RequestDispatcher configHolder, ViewSettingsProvider itemsProvider, EngineHolder engineProvider, LazyProvider pageCacheProvider, LazyProvider tileCacheProvider, LazyProvider mapCacheProvider, LazyProvider routeCacheProvider, LazyProvider searchCacheProvider, ContextHolder contextHolder, LazyProvider authProvider, LazyValueProvider clockProvider, ContextProvider appContextProvider, LazyProvider clientProvider, LazyProvider prefsProvider, LazyProvider logProvider) {
        this.pageSource = pageSource;
        this.executorProvider = executorProvider;
        this.sessionFactory = sessionFactory;
        this.settingsProvider = settingsProvider;
        this.configHolder = configHolder;
        this.itemsProvider = itemsProvider;
        this.engineProvider = engineProvider;
        this.pageCacheProvider = pageCacheProvider;
        this.tileCacheProvider = tileCacheProvider;
        this.mapCacheProvider = mapCacheProvider;
        this.routeCacheProvider = routeCacheProvider;
        this.searchCacheProvider = searchCacheProvider;
        this.contextHolder = contextHolder;
        this.authProvider = authProvider;
        this.clockProvider = clockProvider;
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.prefsProvider = prefsProvider;
        this.logProvider = logProvider;
    }

    /**
     * Each call creates new objects for the session, the tracker and the lazy wrappers, so callers
     * that want one shared bundle must cache the result themselves.
     */
    @Override
    public final Object get() {
        SplitState splitState = this.pageSource.getSplitState();
        Executor executor = (Executor) executorProvider.get();
        Session session = this.sessionFactory.create();
        Settings settings = (Settings) this.settingsProvider.get();
        Config config = this.configHolder.getConfig();
        ViewSettings viewSettings = (ViewSettings) this.itemsProvider.get();
        Engine engine = (Engine) this.engineProvider.holder.engine;
        // A null engine fails here before any of the caches or the tracker are built.
        Checks.checkProvidesNotNull(engine);
        LazyValue pageCache = LazyProvider.lazyOf(new ProviderWrapper(this.pageCacheProvider));
        LazyValue tileCache = LazyProvider.lazyOf(new ProviderWrapper(this.tileCacheProvider));
        LazyValue mapCache = LazyProvider.lazyOf(new ProviderWrapper(this.mapCacheProvider));
        LazyValue routeCache = LazyProvider.lazyOf(new ProviderWrapper(this.routeCacheProvider));
        LazyValue searchCache = LazyProvider.lazyOf(new ProviderWrapper(this.searchCacheProvider));
        ContextHolder contextHolder = this.contextHolder;
        Context context = contextHolder.contextProvider.getContext();
        String packageName = contextHolder.appInfoProvider.getAppInfo().packageName;

        AdExposureTracker tracker = new AdExposureTracker(context, packageName);
        AuthToken auth = (AuthToken) this.authProvider.get();
        VersionInfo version = this.clockProvider.getValue();
        Context appContext = this.appContextProvider.getContext();
        Client client = (Client) this.clientProvider.get();
        Prefs prefs = (Prefs) this.prefsProvider.get();
        LogSink logger = (LogSink) this.logProvider.get();

        return new ComponentBundle(splitState, executor, session, settings, config, viewSettings, engine, pageCache, tileCache, mapCache, routeCache, searchCache, tracker, auth, version, appContext, client, prefs);
    }
}
