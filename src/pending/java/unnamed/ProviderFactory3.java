/*
 * One class serves as three factories chosen by which constructor runs. Each constructor stores a
 * fixed variant and fills the same twelve provider fields from differently typed arguments. get()
 * switches on variant and builds a ComponentFactory for 0, an AppInfo for 1 or an AppRuntime for
 * 2. Each build pulls its dependencies from the stored providers at call time, casting each field
 * back to the type that variant's constructor stored. A field therefore means different things per
 * variant: stateProvider, for example, holds a StateProvider in variants 0 and 1 but a
 * HandlerProvider in variant 2.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory3 implements Provider3 {
    /**
     * Set only by the constructors: 2 by the first, 1 by the second, 0 by the third.
     */
    public final byte variant;
    public final LazyProvider baseProvider;
    /**
     * Declared as Provider3 or ProviderSource because the concrete type differs by variant. The
     * methods downcast these fields, so mixing a variant with the wrong builder fails at the cast
     * unless the object happens to implement both types.
     */
    public final Provider3 stateProvider;
    public final LazyProvider infoProvider;
    public final ProviderSource moduleSource;
    public final LazyProvider packageProvider;
    public final LazyProvider deferredProvider;
    public final Provider3 contextSource;
    public final LazyProvider labelProvider;
    public final ProviderSource configSource;
    public final ProviderSource flagsSource;
    public final LazyProvider sessionProvider;
    public final LazyProvider countProvider;

    /**
     * Variant 2, read by createRuntime. Most arguments are LazyProvider and are listed in a
     * different order from the fields, so swapping two of them still compiles and only shows up as
     * a ClassCastException when the built value is cast.
     */
    public ProviderFactory3(final ContextProvider contextSource, final LazyProvider baseProvider, final LazyProvider infoProvider, final LazyProvider packageProvider, final LazyProvider deferredProvider, final LazyProvider labelProvider, final LazyProvider sessionProvider, final LazyProvider countProvider, final LazyProvider configSource, final LazyProvider moduleSource, final HandlerProvider stateProvider, final LazyProvider flagsSource) {
        this.variant = 2;
        this.contextSource = contextSource;
        this.baseProvider = baseProvider;
        this.infoProvider = infoProvider;
        this.packageProvider = packageProvider;
        this.deferredProvider = deferredProvider;
        this.labelProvider = labelProvider;
        this.sessionProvider = sessionProvider;
        this.countProvider = countProvider;
        this.configSource = configSource;
        this.moduleSource = moduleSource;
        this.stateProvider = stateProvider;
        this.flagsSource = flagsSource;
    }

    /**
     * Meant for variant 1. It relies on moduleSource being a ContextHolder whose contextProvider
     * is a ContextProvider, and on contextSource, configSource and flagsSource being the typed
     * providers passed to the second constructor.
     */
    public final AppInfo createAppInfo() {
        CoreServices coreServices = (CoreServices) baseProvider.get();
        AppState appState = ((StateProvider) stateProvider).provideState();
        ApplicationInfo applicationInfo = (ApplicationInfo) infoProvider.get();
        String packageName = ((ContextProvider) ((ContextHolder) moduleSource).contextProvider).getContext().getPackageName();
        // The package name goes through this check before any of the remaining providers are
        // queried.
        Checks.requireNonNull(packageName);
        // reading the field initializes Defaults
        DefaultsEntry defaultsEntry = Defaults.ENTRY;
        // A snapshot of the registry entries taken on each call, so later registry changes do not
        // reach the built AppInfo.
        ArrayList list = Registry.INSTANCE.entries.snapshot();
        PackageInfo packageInfo = (PackageInfo) packageProvider.get();
        // deferredProvider is not resolved here; it is wrapped so AppInfo receives a lazy handle
        // and the underlying get() can run later.
        LazyHandle lazyHandle = LazyProvider.lazy(new ProviderAdapter(deferredProvider));
        DeviceSettings settings = ((SettingsProvider) contextSource).provideSettings();
        String label = (String) labelProvider.get();
        ConfigInfo configInfo = ((ConfigProvider) configSource).provideConfig();
        FeatureFlags flags = ((FlagsProvider) this.flagsSource).provideFlags();
        SessionInfo sessionInfo = (SessionInfo) sessionProvider.get();
        // The value is cast to Integer and unboxed, so a null from countProvider throws
        // NullPointerException.
        int count = (Integer) countProvider.get();
        return new AppInfo(coreServices, appState, applicationInfo, packageName, list, packageInfo, lazyHandle, settings, label, configInfo, flags, sessionInfo, count);
    }

    /**
     * Meant for variant 2. The executor comes from the static Executors2.DEFAULT rather than from
     * a provider, and every other argument is read from a field.
     */
    public final AppRuntime createRuntime() {
        Context context = ((ContextProvider) this.contextSource).getContext();
        CoreServices coreServices = (CoreServices) baseProvider.get();
        CacheStore cacheStore = (CacheStore) infoProvider.get();
        InfoCollector infoCollector = (InfoCollector) packageProvider.get();
        NetworkState networkState = (NetworkState) deferredProvider.get();
        TaskQueue taskQueue = (TaskQueue) labelProvider.get();
        EventLogger eventLogger = (EventLogger) sessionProvider.get();
        ExecutorHandle executor = Executors2.DEFAULT;
        Checks.requireNonNull(executor);
        ScheduledExecutorService service = (ScheduledExecutorService) countProvider.get();
        // configSource, moduleSource and flagsSource are declared as ProviderSource but hold
        // LazyProvider in this variant, hence the casts back.
        DataCache dataCache = (DataCache) ((LazyProvider) configSource).get();
        BackendClient backendClient = (BackendClient) ((LazyProvider) moduleSource).get();
        HandlerConfig handlerConfig = ((HandlerProvider) stateProvider).provideHandler();
        StorageWriter storageWriter = (StorageWriter) ((LazyProvider) flagsSource).get();
        return new AppRuntime(context, coreServices, cacheStore, infoCollector, networkState, taskQueue, eventLogger, executor, service, dataCache, backendClient, handlerConfig, storageWriter);
    }

    /**
     * Any variant other than 0 or 1 falls to createRuntime, and only the first constructor sets
     * such a value (2).
     */
    @Override public final Object get() {
        switch (this.variant) {
            case 0: {
                // In variant 0 moduleSource is an InstanceHolder, and its instance field is read
                // directly rather than through a provider.
                ComponentInstance instance = (ComponentInstance) ((InstanceHolder) moduleSource).instance;
                Context context = ((ContextProvider) contextSource).getContext();
                ComponentRegistry registry = (ComponentRegistry) baseProvider.get();
                QueryLoader queryLoader = (QueryLoader) infoProvider.get();
                ExecutorHandle executor = Executors2.DEFAULT;
                Checks.requireNonNull(executor);
                ScheduledExecutorService service = (ScheduledExecutorService) packageProvider.get();
                PageLoader pageLoader = (PageLoader) deferredProvider.get();
                TaskQueue taskQueue = (TaskQueue) labelProvider.get();
                AppState appState = ((StateProvider) stateProvider).provideState();
                // In variant 0 flagsSource holds the HandlerProvider, asked here for a module
                // binding rather than for flags.
                ModuleBinding moduleBinding = ((HandlerProvider) flagsSource).provideModuleBinding();
                GlobalListener listener = (GlobalListener) sessionProvider.get();
                ChunkConfig chunkConfig = (ChunkConfig) countProvider.get();
                CallbackSet callbackSet = (CallbackSet) ((LazyProvider) configSource).get();
                return new ComponentFactory(instance, context, registry, queryLoader, executor, service, pageLoader, taskQueue, appState, moduleBinding, listener, chunkConfig, callbackSet);
            }
            case 1:
                return createAppInfo();
            default:
                return createRuntime();
        }
    }

    /**
     * Variant 1, read by createAppInfo. The typed providers (StateProvider, ContextHolder,
     * SettingsProvider, ConfigProvider, FlagsProvider) go into fields that other variants fill
     * with LazyProvider or other types.
     */
    public ProviderFactory3(final LazyProvider baseProvider, final StateProvider stateProvider, final LazyProvider infoProvider, final ContextHolder moduleSource, final LazyProvider packageProvider, final LazyProvider deferredProvider, final SettingsProvider contextSource, final LazyProvider labelProvider, final ConfigProvider configSource, final FlagsProvider flagsSource, final LazyProvider sessionProvider, final LazyProvider countProvider) {
        this.variant = 1;
        this.baseProvider = baseProvider;
        this.stateProvider = stateProvider;
        this.infoProvider = infoProvider;
        this.moduleSource = moduleSource;
        this.packageProvider = packageProvider;
        this.deferredProvider = deferredProvider;
        this.contextSource = contextSource;
        this.labelProvider = labelProvider;
        this.configSource = configSource;
        this.flagsSource = flagsSource;
        this.sessionProvider = sessionProvider;
        this.countProvider = countProvider;
    }

    /**
     * Variant 0, built inline in get(). configSource is a LazyProvider here, while stateProvider
     * and flagsSource carry the StateProvider and HandlerProvider.
     */
    public ProviderFactory3(final InstanceHolder moduleSource, final ContextProvider contextSource, final LazyProvider baseProvider, final LazyProvider infoProvider, final LazyProvider packageProvider, final LazyProvider deferredProvider, final LazyProvider labelProvider, final StateProvider stateProvider, final HandlerProvider flagsSource, final LazyProvider sessionProvider, final LazyProvider countProvider, final LazyProvider configSource) {
        this.variant = 0;
        this.moduleSource = moduleSource;
        this.contextSource = contextSource;
        this.baseProvider = baseProvider;
        this.infoProvider = infoProvider;
        this.packageProvider = packageProvider;
        this.deferredProvider = deferredProvider;
        this.labelProvider = labelProvider;
        this.stateProvider = stateProvider;
        this.flagsSource = flagsSource;
        this.sessionProvider = sessionProvider;
        this.countProvider = countProvider;
        this.configSource = configSource;
    }
}
