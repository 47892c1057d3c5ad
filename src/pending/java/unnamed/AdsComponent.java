/*
 * Builds a graph of provider objects, entirely inside one constructor, from the fields of an
 * AppComponent and the constructor's other arguments, and exposes selected nodes as public final
 * fields. Each statement builds a node from parent-component fields or from nodes created above
 * it, so statement order is dependency order. A node passed to several consumers is one shared
 * instance. Small pieces are gathered into sets with ProviderListBuilder and into string-keyed
 * maps with LinkedMaps, MapBuilder and ProviderMap, then joined step by step. The signal set, the
 * method-name handler map, the renderer selection and the network joins all end up as inputs to
 * rendererGraph. The class declares no methods, and its fields are final and assigned only in the
 * constructor.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class AdsComponent {
    /**
     * The field initializer runs before the constructor body, so this already refers to the
     * component when construction starts. It is the same reference later wrapped by selfInstance.
     */
    public final AdsComponent self = this;
    /**
     * The parent component. Most nodes below take their inputs from its fields rather than from
     * constructor arguments.
     */
    public final AppComponent appComponent;
    /**
     * The ChangeNotifier argument. Besides being exposed here, it is wrapped twice: by
     * settingsProvider with byte 2 and by the local recursiveNotifier with byte 1.
     */
    public final ChangeNotifier context;
    /**
     * Assigned near the top of the constructor because dozens of later nodes take it as an input.
     * Reading this field before its assignment would hand null to that node.
     */
    public final ModuleHolder schedulerFactory;
    /**
     * A wrapped DelegatingProvider over appComponent.sdkEnvironment. It is read by rendererBinder,
     * signalSourceValue, recursiveRendererProvider, rendererSelection and networkAdapter.
     */
    public final CachedSupplier signalProvider;
    public final CachedSupplier executorProvider;
    public final CachedSupplier bridgeProvider;
    /**
     * Built directly rather than through CachedSupplier.wrap. It becomes the first argument of
     * rendererGraph.
     */
    public final RequestDispatcher rendererBinder;
    public final HandlerModule uiThreadHelper;
    public final CachedSupplier singletonProvider;
    public final CachedSupplier jsBridgeProvider;
    public final CachedSupplier signalsProvider;
    public final CachedSupplier rendererProvider;
    public final CachedSupplier rendererPool;
    public final CachedSupplier messageProvider;
    public final CachedSupplier measurementProvider;
    public final DelegatingProvider mainThreadProvider;
    public final CachedSupplier webViewProvider;
    /**
     * Unrelated in construction to cookieStoreProvider2. This one joins a package layer with
     * appComponent.packageInfo. The other is a SetProvider over measurementProvider and
     * contextHolderModule nodes.
     */
    public final ProviderJoin cookieStoreProvider;
    public final CachedSupplier cookieProvider;
    public final CachedSupplier inspectorProvider;
    public final CachedSupplier configProvider;
    /**
     * Feeds two places: the settingsSet list through settingsSource, and rendererCombiner
     * directly.
     */
    public final ChangeNotifierHolder settingsProvider;
    public final CachedSupplier contextHolder;
    public final CachedSupplier loggerProvider;
    public final CachedSupplier recursiveRendererProvider;
    public final CachedSupplier rtbRendererProvider;
    /**
     * The widest node in the graph. Its inputs are the handler map, the renderer selection, the
     * signal set, signalOptions and both network joins.
     */
    public final CachedSupplier rendererGraph;
    /**
     * adRequestProvider, sdkStateProvider and adIdProvider are ProviderDelegate nodes over
     * measurementProvider that differ only in their byte argument (25, 23 and 29). The pair
     * (class, byte) is what tells such fields apart.
     */
    public final ProviderDelegate adRequestProvider;
    /**
     * cacheProvider, bannerProvider, idleProvider, imageProvider and retryProvider are LazyHolder
     * nodes built from a byte alone, with no input node. listenerProvider is the one LazyHolder
     * built from contextHolderModule instead.
     */
    public final LazyHolder cacheProvider;
    public final BindingFactory lazyToken;
    public final ProviderDelegate sdkStateProvider;
    /**
     * Every InstanceFactory in this constructor is built over contextHolderModule. Across all
     * fifteen of them no byte value repeats.
     */
    public final InstanceFactory thirdPartyProvider;
    public final ModuleHolder tokenProvider;
    /**
     * workerFactory, configLoader, lazyToken and storageProvider, plus the locals trackedBinding
     * and trackedExecutorBinding, are BindingFactory nodes over the one trackedExecutorBinder
     * instance, each with its own byte.
     */
    public final BindingFactory workerFactory;
    /**
     * debugProvider, logSinkProvider and sessionProvider are three of the six ProviderDelegate
     * nodes over jsEngineSource.
     */
    public final CachedSupplier debugProvider;
    public final ProviderDelegate adIdProvider;
    public final InstanceFactory loaderProvider;
    public final BindingFactory configLoader;
    public final CachedSupplier logSinkProvider;
    public final DelegatingProvider queueProvider;
    public final InstanceFactory webSettingsProvider;
    public final InstanceFactory eventProvider;
    public final LazyHolder bannerProvider;
    public final LazyHolder idleProvider;
    public final InstanceFactory trackerProvider;
    public final CachedSupplier storageProvider;
    public final CachedSupplier fileProvider;
    public final CachedSupplier sessionProvider;
    public final CachedSupplier permissionProvider;
    public final ProviderDelegate dispatchProvider;
    public final InstanceFactory httpProvider;
    public final LazyHolder listenerProvider;
    public final CachedSupplier urlProvider;
    public final CachedSupplier cookieStoreProvider2;
    public final InstanceFactory scriptProvider;
    public final LazyHolder imageProvider;
    public final InstanceFactory audioProvider;
    public final InstanceFactory localeProvider;
    public final InstanceFactory stringProvider;
    public final DelegatingProvider jsonProvider;
    public final LazyHolder retryProvider;
    public final CachedSupplier logProvider;

    /**
     * The arguments are not used evenly. runtimeDescriptor reaches only dispatchProvider,
     * pluginsComponent only pluginSource, and multiHandler only requestContext. serviceConfig and
     * extraConfig go through ProviderSource.ofNullable, while contextHolderModule and
     * serviceContextModule are the bases of many nodes.
     */
    public AdsComponent(AppComponent appComponent, PluginLoader pluginsComponent, ChangeNotifier context,
            RuntimeDescriptor runtimeDescriptor, ContextHolder contextHolderModule, AppContext serviceContextModule,
            MultiHandler multiHandler, ServiceConfig serviceConfig, ExtraConfig extraConfig) {
        this.appComponent = appComponent;
        this.context = context;
        // ModuleHolder is built over serviceContextModule six times in this constructor, with
        // bytes 4 here and 2, 0, 3, 5 and 1 later. Each holder therefore has a distinct byte.
        this.schedulerFactory = new ModuleHolder(serviceContextModule, (byte) 4);
        this.signalProvider = CachedSupplier.wrap(new DelegatingProvider(appComponent.sdkEnvironment, (byte) 23));
        // Must follow the schedulerFactory assignment, because it reads that field.
        this.executorProvider = CachedSupplier.wrap(new ScopedProvider(this.schedulerFactory, (byte) 3));
        // bridgeProvider is later read by rendererBinder, rendererModuleSource, clockSource,
        // gmsSignal, firstPartyRenderer and rendererSelection. All of those receive this one
        // wrapped instance.
        this.bridgeProvider = CachedSupplier.wrap(new ComposedProvider(appComponent.contextModule, appComponent.clock,
                appComponent.eventTracker, this.schedulerFactory, this.executorProvider, MapLayerHost.DEFAULT_HOLDER,
                appComponent.appSettings));
        // Takes signalProvider and bridgeProvider, so it has to come after both assignments above.
        this.rendererBinder = new RequestDispatcher(appComponent.applicationInstance, appComponent.contextModule,
                appComponent.lazyValues, this.schedulerFactory, MapLayerHost.DEFAULT_HOLDER, this.signalProvider,
                this.bridgeProvider, appComponent.backgroundExecutor);
        this.uiThreadHelper = new HandlerModule(appComponent.contextModule, (byte) 0);
        this.singletonProvider = CachedSupplier.wrap(Distribution.FACTORY);
        // The shared jsBridgeProvider also feeds signalJoin, jsEngineSource, rtbRendererProvider
        // and firstPartyAssembly.
        this.jsBridgeProvider = CachedSupplier.wrap(new ProviderCombiner(appComponent.contextModule,
                this.uiThreadHelper, appComponent.lazyValues, HolderDefaults.SHARED, this.singletonProvider, (byte) 6));
        this.signalsProvider = CachedSupplier.wrap(ButtonComposable.FACTORY);
        this.rendererProvider = CachedSupplier.wrap(RendererDefaults.FACTORY);
        int mapCapacity = ProviderMap.DEFAULT_CAPACITY;
        // The expected size of 2 matches the two put calls that follow. Keep the two in step when
        // entries change.
        LinkedHashMap signalMap = LinkedMaps.withExpectedSize(2);
        // These two entries are the only map values in the constructor passed through
        // Checks.checkNotNullWithMessage before insertion.
        Checks.checkNotNullWithMessage("provider", this.signalsProvider);
        signalMap.put(ProviderKey.SIGNALS, this.signalsProvider);
        Checks.checkNotNullWithMessage("provider", this.rendererProvider);
        signalMap.put(ProviderKey.RENDERER, this.rendererProvider);
        ProviderMap signalProviderMap = new ProviderMap(signalMap);
        // The two-entry map is joined with jsBridgeProvider. The result is wrapped by ObjectSource
        // to give rendererPool.
        ProviderJoin signalJoin = new ProviderJoin(this.jsBridgeProvider, signalProviderMap, (byte) 19);
        this.rendererPool = CachedSupplier.wrap(new ObjectSource(signalJoin, (byte) 19));
        // ProviderListBuilder.builder takes the number of addProvider calls first and the number
        // of addCollectionProvider calls second. Here that is 2 and 0. Every builder in this
        // constructor matches that pattern, for example builder(40, 2) for the signal-source list.
        Binder2 rendererModulesBuilder = ProviderListBuilder.builder(2, 0);
        rendererModulesBuilder.addProvider(LayoutHelper.PROVIDER);
        rendererModulesBuilder.addProvider(ModifierUtils.PROVIDER);
        ProviderListBuilder rendererModules = rendererModulesBuilder.build();
        // Read only by messageProvider. It pairs bridgeProvider with the two-module list and
        // appComponent.scheduledExecutor.
        CachedSupplier rendererModuleSource = CachedSupplier.wrap(new ProviderPairer(this.bridgeProvider,
                rendererModules, appComponent.scheduledExecutor, (byte) 14));
        this.messageProvider = CachedSupplier.wrap(new ProviderDelegate(rendererModuleSource, (byte) 20));
        // The common source for the mainThreadProvider, queueProvider and dispatchProvider fields,
        // for measurementSignal, measurementDelegate and measurementSetSource, and for three more
        // ProviderDelegate fields.
        this.measurementProvider = CachedSupplier.wrap(new ProviderJoin(appComponent.measurementSource,
                appComponent.applicationInstance, (byte) 20));
        this.mainThreadProvider = new DelegatingProvider(this.measurementProvider, (byte) 1);
        this.webViewProvider = CachedSupplier.wrap(WebViewDefaults.FACTORY);
        // Four-step chain. packageLayer plus packageInfo gives cookieStoreProvider, adding
        // settingsBinding gives cookieJoin, adding webViewProvider gives webViewCookieJoin, and an
        // ObjectSource over that gives cookieProvider.
        LayerRecordLite packageLayer = new LayerRecordLite(appComponent.contextModule, (byte) 12);
        this.cookieStoreProvider = new ProviderJoin(packageLayer, appComponent.packageInfo, (byte) 25);
        ProviderJoin cookieJoin = new ProviderJoin(this.cookieStoreProvider, appComponent.settingsBinding, (byte) 27);
        ProviderJoin webViewCookieJoin = new ProviderJoin(this.webViewProvider, cookieJoin, (byte) 28);
        this.cookieProvider = CachedSupplier.wrap(new ObjectSource(webViewCookieJoin, (byte) 22));
        // builder(2, 2) holds rendererPool and mainThreadProvider as collection providers, and
        // messageProvider and cookieProvider as single providers.
        Binder2 signalSetBuilder = ProviderListBuilder.builder(2, 2);
        signalSetBuilder.addCollectionProvider(this.rendererPool);
        signalSetBuilder.addProvider(this.messageProvider);
        signalSetBuilder.addCollectionProvider(this.mainThreadProvider);
        signalSetBuilder.addProvider(this.cookieProvider);
        ProviderListBuilder signalSet = signalSetBuilder.build();
        SetProvider signalSetProvider = new SetProvider(signalSet, (byte) 24);
        // signalSetSource runs the set on appComponent.backgroundExecutor. It is read by
        // signalCookieSource, signalOptions, thirdPartyRenderer, rtbRenderer, rendererSelection
        // and rendererGraph.
        CachedSupplier signalSetSource = CachedSupplier.wrap(
                new ProviderFactoryAlt(appComponent.backgroundExecutor, signalSetProvider));

        // Handlers looked up by method name
        ObjectSource npaHandler = new ObjectSource(appComponent.npaSettingSource, (byte) 3);
        BindingFactory inspectorServerDataHandler = new BindingFactory(appComponent.inspectorSettings, (byte) 8);
        // This two-key map and the nine-key map below are kept separate and only combined at
        // allHandlers.
        LinkedHashMap settingHandlerMap = LinkedMaps.withExpectedSize(2);
        settingHandlerMap.put("setAppMeasurementNPA", npaHandler);
        settingHandlerMap.put("setInspectorServerData", inspectorServerDataHandler);
        ProviderMap settingHandlers = new ProviderMap(settingHandlerMap);
        // Read widely: by the setCookie handler, signalCookieSource, pluginSignal, packageSignal,
        // loggerProvider, both renderer adapters, rtbRendererProvider, the first-party dispatcher
        // and assembly, and inspectorDelegate.
        this.inspectorProvider = CachedSupplier.wrap(
                new ProviderJoin(serviceContextModule, appComponent.contextModule, (byte) 10));
        BindingFactory cookieHandler = new BindingFactory(this.inspectorProvider, (byte) 10);
        BindingFactory renderInBrowserHandler = new BindingFactory(appComponent.renderInBrowserSetting, (byte) 9);
        // Both opt-out handlers are ProviderPrimary nodes over settingsBinding with bytes 0 and 1.
        // Only the contentUrl one is wrapped with CachedSupplier.wrap.
        CachedSupplier contentUrlOptOut = CachedSupplier.wrap(new ProviderPrimary(appComponent.settingsBinding, (byte) 0));
        ProviderPrimary contentVerticalOptOut = new ProviderPrimary(appComponent.settingsBinding, (byte) 1);
        LayerRecordLite consentConfigHandler = new LayerRecordLite(appComponent.contextModule, (byte) 7);
        BindingFactory inspectorGestureHandler = new BindingFactory(appComponent.inspectorSettings, (byte) 7);
        BindingFactory testModeHandler = new BindingFactory(appComponent.inspectorSettings, (byte) 11);
        // The only handler value built through PrivacyProvider.single rather than a constructor.
        ProviderBinding privacyConsentHandler = PrivacyProvider.single(ConsentKey.PROVIDER);
        // The same topicsLayer instance is also passed to topicsCollector, so the topics handler
        // and the topics signal share it.
        LayerRecordLite topicsLayer = new LayerRecordLite(appComponent.contextModule, (byte) 16);
        ObjectSource topicsHandler = new ObjectSource(topicsLayer, (byte) 2);
        // The capacity of 9 matches the nine put calls that follow.
        MapBuilder handlerMapBuilder = new MapBuilder(9);
        handlerMapBuilder.put("setCookie", cookieHandler);
        handlerMapBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        handlerMapBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        handlerMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerMapBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        handlerMapBuilder.put("setInspectorGesture", inspectorGestureHandler);
        handlerMapBuilder.put("setTestMode", testModeHandler);
        handlerMapBuilder.put("setPrivacyPreservingApiConsent", privacyConsentHandler);
        handlerMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        ProviderMap handlers = handlerMapBuilder.build();
        // Joins the 2-key and 9-key maps, giving 11 method-name keys in total. The joined map is
        // read only by rendererGraph.
        ProviderJoin allHandlers = new ProviderJoin(settingHandlers, handlers, (byte) 2);

        // Read only by requestContext.
        ProviderTriple consentTriple = new ProviderTriple(appComponent.consentStore, appComponent.preferences,
                appComponent.adConfig, (byte) 3);
        this.configProvider = CachedSupplier.wrap(new ProviderJoin(serviceContextModule, this.executorProvider, (byte) 9));
        // requestContext is shared by loggerProvider, recursiveRenderer, recursiveCollector,
        // rendererResult and rendererSelection.
        CachedSupplier requestContext = CachedSupplier.wrap(new ProviderCombiner(multiHandler,
                appComponent.scheduledExecutor, consentTriple, this.configProvider, appComponent.requestConfiguration,
                (byte) 14));
        // Read by eventSignal and by gmsSignal, so both see the same wrapped instance.
        CachedSupplier eventSource = CachedSupplier.wrap(
                new ProviderFactoryAlt(appComponent.contextModule, appComponent.eventTracker, (byte) 16));
        DelegatingProvider eventSignal = new DelegatingProvider(eventSource, (byte) 20);
        // serviceConfig may be null here, since it goes through ofNullable. The resulting source
        // feeds jsEngineSource and serviceConfigHandler.
        ProviderSource serviceConfigInstance = ProviderSource.ofNullable(serviceConfig);
        // jsEngineSource is read through six ProviderDelegate nodes with bytes 11, 13, 15, 10, 12
        // and 14. These are jsEngineSignal, jsEngineDelegate, jsEngineNetworkDelegate,
        // debugProvider, logSinkProvider and sessionProvider.
        CachedSupplier jsEngineSource = CachedSupplier.wrap(
                new LazyProviderFactory(this.jsBridgeProvider, serviceConfigInstance, (byte) 1));
        CachedSupplier jsEngineSignal = CachedSupplier.wrap(new ProviderDelegate(jsEngineSource, (byte) 11));
        // Shared by clockSource, signalOptions, packageSignal and schedulerBinder.
        CachedSupplier schedulerSource = CachedSupplier.wrap(new ModuleHolder(serviceContextModule, (byte) 2));
        // Read through three ProviderDelegate nodes: clockSignal with byte 17, clockDelegate with
        // 16 and permissionProvider with 18.
        CachedSupplier clockSource = CachedSupplier.wrap(
                new ProviderTriple(this.bridgeProvider, appComponent.clock, schedulerSource, (byte) 2));
        CachedSupplier clockSignal = CachedSupplier.wrap(new ProviderDelegate(clockSource, (byte) 17));
        ProviderDelegate measurementSignal = new ProviderDelegate(this.measurementProvider, (byte) 24);
        InstanceFactory contextSignal = new InstanceFactory(contextHolderModule, (byte) 2);
        // Read by inspectorSignal with byte 4, inspectorSourceDelegate with 3 and jsonProvider
        // with 2.
        CachedSupplier inspectorSource = CachedSupplier.wrap(new ProviderPairer(appComponent.inspectorSettings,
                this.schedulerFactory, this.executorProvider, (byte) 16));
        DelegatingProvider inspectorSignal = new DelegatingProvider(inspectorSource, (byte) 4);
        CachedSupplier signalCookieSource = CachedSupplier.wrap(
                new ProviderBinder(signalSetSource, this.inspectorProvider, (byte) 19));
        ProviderPair collectorPair = new ProviderPair(appComponent.signalCollector, this.schedulerFactory,
                appComponent.contextModule, appComponent.signalDelay);
        ProviderFactoryAlt collectorSignal = new ProviderFactoryAlt(collectorPair, appComponent.backgroundExecutor, (byte) 1);
        this.settingsProvider = new ChangeNotifierHolder(context, (byte) 2);
        ObjectSource settingsSource = new ObjectSource(this.settingsProvider, (byte) 12);
        // builder(1, 1) holds settingsSource as a collection provider and DEFAULT_HOLDER as a
        // single provider. settingsSet is reused by settingsSignalSource, pluginSignal and
        // settingsHandler.
        Binder2 settingsSetBuilder = ProviderListBuilder.builder(1, 1);
        settingsSetBuilder.addCollectionProvider(settingsSource);
        settingsSetBuilder.addProvider(MapLayerHost.DEFAULT_HOLDER);
        ProviderListBuilder settingsSet = settingsSetBuilder.build();
        // Two stages: the first ProviderFactoryAlt combines contextModule with settingsSet, and
        // the second pairs that result with backgroundExecutor. Most signals below follow the
        // second shape, ProviderFactoryAlt(node, backgroundExecutor, byte).
        ProviderFactoryAlt settingsSignalSource = new ProviderFactoryAlt(appComponent.contextModule, settingsSet, (byte) 15);
        ProviderFactoryAlt settingsSignal = new ProviderFactoryAlt(settingsSignalSource, appComponent.backgroundExecutor,
                (byte) 11);
        ProviderTriple versionTriple = new ProviderTriple(appComponent.versionInfo, appComponent.buildInfo,
                appComponent.osVersionInfo, (byte) 4);
        ProviderFactoryAlt versionSignal = new ProviderFactoryAlt(versionTriple, appComponent.backgroundExecutor, (byte) 2);
        LayerRecordLite deviceLayer = new LayerRecordLite(appComponent.contextModule, (byte) 21);
        ProviderFactoryAlt deviceSignal = new ProviderFactoryAlt(deviceLayer, appComponent.backgroundExecutor, (byte) 6);
        // serviceSignal, the ValueProvider signals and screenSignal all receive the same
        // appComponent.signalTimeout.
        DeferredFactory serviceSignal = new DeferredFactory(appComponent.adServiceFactory, appComponent.serviceConnector,
                appComponent.signalTimeout, (byte) 1);
        // The device, network, audio, battery, appSetId and attestation signals share one
        // five-argument shape. Each takes a source, its matching Enabled field, signalTimeout,
        // backgroundExecutor and a byte.
        ValueProvider deviceValueSignal = new ValueProvider(appComponent.deviceSignalSource,
                appComponent.deviceSignalEnabled, appComponent.signalTimeout, appComponent.backgroundExecutor, (byte) 15);
        ValueProvider networkValueSignal = new ValueProvider(appComponent.networkSignalFactory,
                appComponent.networkSignalEnabled, appComponent.signalTimeout, appComponent.backgroundExecutor, (byte) 17);
        ProviderBinder collectorBinder = new ProviderBinder(appComponent.signalCollector, appComponent.backgroundExecutor,
                (byte) 25);
        ValueProvider audioValueSignal = new ValueProvider(appComponent.audioSignalSource,
                appComponent.audioSignalEnabled, appComponent.signalTimeout, appComponent.backgroundExecutor, (byte) 18);
        ProviderBinder localeSignal = new ProviderBinder(appComponent.localeInfo, appComponent.backgroundExecutor, (byte) 24);
        ProviderTriple timeZoneSignal = new ProviderTriple(appComponent.timeZoneInfo, appComponent.signalTimeout,
                appComponent.backgroundExecutor, (byte) 5);
        // connectivityContext further down uses the same two inputs in reverse order with byte 4.
        // The two ContextBinder nodes are not interchangeable.
        ContextBinder connectivityBinder = new ContextBinder(appComponent.connectivityManager, appComponent.contextModule,
                (byte) 6);
        ProviderFactoryAlt connectivitySignal = new ProviderFactoryAlt(connectivityBinder,
                appComponent.backgroundExecutor, (byte) 13);
        // Both this node and executorCollection wrap backgroundExecutor, with bytes 14 and 13.
        // This one joins the list as a single provider, the other as a collection.
        DelegatingProvider executorSignal = new DelegatingProvider(appComponent.backgroundExecutor, (byte) 14);
        DelegatingProvider renderInBrowserSource = new DelegatingProvider(appComponent.renderInBrowserSetting, (byte) 16);
        ProviderFactoryAlt renderInBrowserSignal = new ProviderFactoryAlt(renderInBrowserSource,
                appComponent.backgroundExecutor, (byte) 10);
        ValueProvider batteryValueSignal = new ValueProvider(appComponent.batterySignalSource,
                appComponent.batterySignalEnabled, appComponent.signalTimeout, appComponent.backgroundExecutor, (byte) 13);
        LayerRecordLite appLayer = new LayerRecordLite(appComponent.contextModule, (byte) 23);
        ProviderFactoryAlt appSignal = new ProviderFactoryAlt(appLayer, appComponent.backgroundExecutor, (byte) 14);
        // extraConfig, like serviceConfig, may be null. It reaches the list only through
        // extraConfigModule and extraConfigSignal.
        ProviderSource extraConfigInstance = ProviderSource.ofNullable(extraConfig);
        HandlerModule extraConfigModule = new HandlerModule(extraConfigInstance, (byte) 2);
        ProviderFactoryAlt extraConfigSignal = new ProviderFactoryAlt(extraConfigModule, appComponent.backgroundExecutor,
                (byte) 4);
        ProviderPairer storagePair = new ProviderPairer(appComponent.storageInfo, this.schedulerFactory,
                MapLayerHost.DEFAULT_HOLDER, (byte) 20);
        ProviderFactoryAlt storageSignal = new ProviderFactoryAlt(storagePair, appComponent.backgroundExecutor, (byte) 5);
        DelegatingProvider executorCollection = new DelegatingProvider(appComponent.backgroundExecutor, (byte) 13);
        DelegatingProvider inspectorSettingsSource = new DelegatingProvider(appComponent.inspectorSettings, (byte) 15);
        ProviderFactoryAlt inspectorSettingsSignal = new ProviderFactoryAlt(inspectorSettingsSource,
                appComponent.backgroundExecutor, (byte) 9);
        ScopedProvider schedulerScope = new ScopedProvider(this.schedulerFactory, (byte) 5);
        ProviderFactoryAlt schedulerSignal = new ProviderFactoryAlt(schedulerScope, appComponent.backgroundExecutor,
                (byte) 8);
        InterceptorProvider memoryInterceptor = new InterceptorProvider(this.schedulerFactory, appComponent.memoryInfo);
        ProviderFactoryAlt memorySignal = new ProviderFactoryAlt(memoryInterceptor, appComponent.backgroundExecutor,
                (byte) 0);
        // Takes the same first three kinds of input as the ValueProvider signals but no executor.
        // It is a ClockProvider rather than a ValueProvider.
        ClockProvider screenSignal = new ClockProvider(appComponent.screenSignalSource, appComponent.screenSignalEnabled,
                appComponent.signalTimeout, (byte) 1);
        ProviderFactory5 lazyValueFactory = new ProviderFactory5(appComponent.contextModule, this.schedulerFactory,
                appComponent.lazyValues, (byte) 2);
        ProviderFactoryAlt lazyValueSignal = new ProviderFactoryAlt(lazyValueFactory, appComponent.backgroundExecutor,
                (byte) 12);
        ValueProvider appSetIdSignal = new ValueProvider(appComponent.appSetIdSource, appComponent.appSetIdEnabled,
                appComponent.signalTimeout, appComponent.backgroundExecutor, (byte) 14);
        LayerRecordLite contextLayer = new LayerRecordLite(appComponent.contextModule, (byte) 22);
        ProviderFactoryAlt contextCollection = new ProviderFactoryAlt(contextLayer, appComponent.contextModule, (byte) 7);
        ValueProvider attestationSignal = new ValueProvider(appComponent.attestationSource,
                appComponent.attestationEnabled, appComponent.signalTimeout, appComponent.backgroundExecutor, (byte) 16);
        LayerRecordLite packageDetailsLayer = new LayerRecordLite(appComponent.contextModule, (byte) 18);
        ProviderFactoryAlt packageDetailsSignal = new ProviderFactoryAlt(packageDetailsLayer,
                appComponent.backgroundExecutor, (byte) 3);
        ProviderFactory5 userAgentSignal = new ProviderFactory5(this.schedulerFactory, appComponent.userAgent,
                appComponent.settingsBinding, (byte) 1);
        // The constructor's only use of pluginsComponent.
        ObjectSource pluginSource = new ObjectSource(pluginsComponent, (byte) 4);
        ProviderFactory5 pluginSignal = new ProviderFactory5(pluginSource, this.inspectorProvider, settingsSet, (byte) 0);
        // trackedExecutor pairs scheduledExecutor with eventTracker. trackedExecutorBinder binds
        // scheduledExecutor to it again. That binder is then the base of trackedExecutorValue and
        // of six BindingFactory nodes.
        CachedSupplier trackedExecutor = CachedSupplier.wrap(new ProviderPairer(appComponent.scheduledExecutor,
                appComponent.eventTracker, this.schedulerFactory, (byte) 6));
        CachedSupplier trackedExecutorBinder = CachedSupplier.wrap(
                new ProviderBinder(appComponent.scheduledExecutor, trackedExecutor, (byte) 6));
        ValueProviderTwo trackedExecutorValue = new ValueProviderTwo(trackedExecutorBinder, (byte) 19);
        // Nine inputs, among them eventSource, bridgeProvider and appComponent.adRequestCounter.
        // threadPoolPair further down also reads adRequestCounter.
        PairProvider gmsSignal = new PairProvider(appComponent.contextModule, trackedExecutorValue,
                appComponent.gmsVersion, trackedExecutorBinder, eventSource, this.schedulerFactory, this.bridgeProvider,
                appComponent.cacheDirectory, appComponent.adRequestCounter);
        InterceptorProvider executorInterceptor = new InterceptorProvider(appComponent.scheduledExecutor,
                this.schedulerFactory, (byte) 1);
        HandlerModule settingsHandler = new HandlerModule(settingsSet, (byte) 1);
        ModuleHolder contextModuleHolder = new ModuleHolder(serviceContextModule, (byte) 0);
        ObjectSource contextModuleSource = new ObjectSource(contextModuleHolder, (byte) 23);
        HandlerModule serviceConfigHandler = new HandlerModule(serviceConfigInstance, (byte) 3);
        ProviderJoin eventJoin = new ProviderJoin(this.schedulerFactory, appComponent.eventTracker, (byte) 29);
        CachedSupplier threadPoolPair = CachedSupplier.wrap(new ProviderPair(appComponent.threadPool,
                appComponent.contextModule, this.schedulerFactory, appComponent.adRequestCounter));
        ProviderBinder threadPoolSignal = new ProviderBinder(threadPoolPair, appComponent.backgroundExecutor, (byte) 21);
        // Shared by packageSignal and versionBinder. packageSignal also receives
        // appComponent.versionInfo directly alongside it.
        CachedSupplier versionSource = CachedSupplier.wrap(new DelegatingProvider(appComponent.versionInfo, (byte) 10));
        PairProvider packageSignal = new PairProvider(appComponent.backgroundExecutor, MapLayerHost.DEFAULT_HOLDER,
                appComponent.uiExecutor, this.inspectorProvider, this.schedulerFactory, versionSource,
                appComponent.versionInfo, appComponent.packageManager, schedulerSource);
        ProviderBinder schedulerBinder = new ProviderBinder(this.executorProvider, schedulerSource, (byte) 26);
        ServiceFactory delayedService = new ServiceFactory(appComponent.contextModule, appComponent.signalDelay,
                appComponent.backgroundExecutor, (byte) 1);
        // Reuses topicsLayer from the handler map and adds settingsBinding, contextModule,
        // backgroundExecutor, schedulerFactory and lazyValues.
        ProviderCollector topicsCollector = new ProviderCollector(appComponent.settingsBinding,
                appComponent.contextModule, appComponent.backgroundExecutor, topicsLayer, this.schedulerFactory,
                appComponent.lazyValues);

        // Individual signal sources, gathered into one set
        Binder2 signalSourcesBuilder = ProviderListBuilder.builder(40, 2);
        // 40 addProvider calls and 2 addCollectionProvider calls follow, matching builder(40, 2).
        // Adding or removing an entry means changing the matching count.
        signalSourcesBuilder.addProvider(collectorSignal);
        signalSourcesBuilder.addProvider(settingsSignal);
        signalSourcesBuilder.addProvider(versionSignal);
        signalSourcesBuilder.addProvider(deviceSignal);
        signalSourcesBuilder.addProvider(serviceSignal);
        signalSourcesBuilder.addProvider(deviceValueSignal);
        signalSourcesBuilder.addProvider(networkValueSignal);
        signalSourcesBuilder.addProvider(collectorBinder);
        signalSourcesBuilder.addProvider(audioValueSignal);
        signalSourcesBuilder.addProvider(localeSignal);
        signalSourcesBuilder.addProvider(timeZoneSignal);
        signalSourcesBuilder.addProvider(connectivitySignal);
        signalSourcesBuilder.addProvider(executorSignal);
        signalSourcesBuilder.addProvider(renderInBrowserSignal);
        signalSourcesBuilder.addProvider(batteryValueSignal);
        signalSourcesBuilder.addProvider(appSignal);
        signalSourcesBuilder.addProvider(extraConfigSignal);
        signalSourcesBuilder.addProvider(storageSignal);
        // One of the two collection entries in this list. The other is contextCollection.
        signalSourcesBuilder.addCollectionProvider(executorCollection);
        signalSourcesBuilder.addProvider(inspectorSettingsSignal);
        signalSourcesBuilder.addProvider(schedulerSignal);
        signalSourcesBuilder.addProvider(memorySignal);
        signalSourcesBuilder.addProvider(screenSignal);
        signalSourcesBuilder.addProvider(lazyValueSignal);
        signalSourcesBuilder.addProvider(appSetIdSignal);
        signalSourcesBuilder.addCollectionProvider(contextCollection);
        signalSourcesBuilder.addProvider(attestationSignal);
        signalSourcesBuilder.addProvider(packageDetailsSignal);
        signalSourcesBuilder.addProvider(userAgentSignal);
        signalSourcesBuilder.addProvider(pluginSignal);
        signalSourcesBuilder.addProvider(gmsSignal);
        signalSourcesBuilder.addProvider(executorInterceptor);
        signalSourcesBuilder.addProvider(settingsHandler);
        signalSourcesBuilder.addProvider(contextModuleSource);
        signalSourcesBuilder.addProvider(serviceConfigHandler);
        signalSourcesBuilder.addProvider(eventJoin);
        signalSourcesBuilder.addProvider(threadPoolSignal);
        // The only entry in this list taken straight from appComponent rather than built in this
        // constructor.
        signalSourcesBuilder.addProvider(appComponent.viewSignalSource);
        signalSourcesBuilder.addProvider(packageSignal);
        signalSourcesBuilder.addProvider(schedulerBinder);
        signalSourcesBuilder.addProvider(delayedService);
        signalSourcesBuilder.addProvider(topicsCollector);
        ProviderListBuilder signalSources = signalSourcesBuilder.build();

        // Turns the 42-entry list into one value, together with contextModule, signalProvider and
        // adConfig. It is read only by signalOptions.
        ValueProvider signalSourceValue = new ValueProvider(appComponent.contextModule, signalSources,
                this.signalProvider, appComponent.adConfig, (byte) 19);
        // cacheSource feeds cacheBinding with byte 28 and fileProvider with byte 27. cacheBinding
        // becomes the single collection entry of cacheSet.
        CachedSupplier cacheSource = CachedSupplier.wrap(new ValueProvider(appComponent.scheduledExecutor,
                appComponent.cacheDirectory, this.schedulerFactory, this.executorProvider, (byte) 3));
        CachedSupplier cacheBinding = CachedSupplier.wrap(new BindingFactory(cacheSource, (byte) 28));
        Binder2 cacheSetBuilder = ProviderListBuilder.builder(0, 1);
        cacheSetBuilder.addCollectionProvider(cacheBinding);
        ProviderListBuilder cacheSet = cacheSetBuilder.build();
        CachedSupplier cacheSetSource = CachedSupplier.wrap(new SetProvider(cacheSet, (byte) 15));
        // Twelve inputs gathered from the signal and cache sets, and including signalSourceValue.
        // signalOptions is read by signalCombiner and passed on to rendererGraph.
        OptionalProvider signalOptions = new OptionalProvider(signalSetSource, appComponent.lazyValues,
                appComponent.sessionTracker, this.uiThreadHelper, appComponent.userAgent, signalCookieSource,
                appComponent.settingsBinding, this.singletonProvider, signalSourceValue, this.schedulerFactory,
                cacheSetSource, schedulerSource);
        // The chain here runs in four steps. signalCombiner is joined with settingsBinding to give
        // signalJoinSource. That is read through DelegatingProvider by signalJoinValue with byte 8
        // and by urlProvider with byte 9.
        ProviderCombiner signalCombiner = new ProviderCombiner(appComponent.contextModule, signalOptions,
                this.webViewProvider, this.cookieStoreProvider, appComponent.settingsBinding);
        CachedSupplier signalJoinSource = CachedSupplier.wrap(
                new ProviderJoin(signalCombiner, appComponent.settingsBinding, (byte) 26));
        CachedSupplier signalJoinValue = CachedSupplier.wrap(new DelegatingProvider(signalJoinSource, (byte) 8));
        // builder(5, 2) is used because measurementSignal and contextSignal are collection entries
        // and the other five are single providers.
        Binder2 contextSetBuilder = ProviderListBuilder.builder(5, 2);
        contextSetBuilder.addProvider(eventSignal);
        contextSetBuilder.addProvider(jsEngineSignal);
        contextSetBuilder.addProvider(clockSignal);
        contextSetBuilder.addCollectionProvider(measurementSignal);
        contextSetBuilder.addCollectionProvider(contextSignal);
        contextSetBuilder.addProvider(inspectorSignal);
        contextSetBuilder.addProvider(signalJoinValue);
        ProviderListBuilder contextSet = contextSetBuilder.build();
        // contextHolder joins contextHolderModule with contextSet. It is later passed to
        // rendererSelection.
        this.contextHolder = CachedSupplier.wrap(new ProviderJoin(contextHolderModule, contextSet, (byte) 12));
        ModuleHolder loggerModule = new ModuleHolder(serviceContextModule, (byte) 3);
        CachedSupplier loggerDefaults = CachedSupplier.wrap(MapLayerHost.DEFAULT_FACTORY);
        // Shares trackedExecutorValue, inspectorProvider, scheduledExecutor and threadPool with
        // other subgraphs. loggerModule is a fifth ModuleHolder over serviceContextModule.
        loggerProvider = CachedSupplier.wrap(new PairProvider(requestContext, appComponent.lazyValues,
                trackedExecutorValue, appComponent.gmsVersion, this.inspectorProvider, loggerModule, loggerDefaults,
                appComponent.scheduledExecutor, appComponent.threadPool));

        // recursiveNotifier, recursiveModule and recursiveInstance are each passed to both
        // recursiveRenderer and recursiveCollector.
        ChangeNotifierHolder recursiveNotifier = new ChangeNotifierHolder(context, (byte) 1);
        ModuleHolder recursiveModule = new ModuleHolder(serviceContextModule, (byte) 5);
        InstanceFactory recursiveInstance = new InstanceFactory(contextHolderModule, (byte) 14);
        // Registered under the single key RecursiveRendererNative. The map's expected size of 1
        // matches that one put.
        ProviderCollector recursiveRenderer = new ProviderCollector(appComponent.applicationInstance, recursiveNotifier,
                recursiveModule, recursiveInstance, requestContext, this.configProvider, (byte) 5);
        LinkedHashMap recursiveMap = LinkedMaps.withExpectedSize(1);
        recursiveMap.put("RecursiveRendererNative", recursiveRenderer);
        ProviderMap recursiveRenderers = new ProviderMap(recursiveMap);
        // Hands this out before the constructor finishes. Fields assigned later, such as
        // rendererGraph, are still null until it returns, so selfInstance reflects the complete
        // component only after construction.
        ProviderSource selfInstance = ProviderSource.of(this);
        FunctionProvider thirdPartyFunction = new FunctionProvider(this.inspectorProvider, selfInstance,
                appComponent.mainHandler, (byte) 1);
        // thirdPartyRenderer and rtbRenderer are both ValueProvider nodes over signalSetSource and
        // rendererOptions with byte 11. They differ in the last two inputs: config and function
        // here, version binder and adapter there.
        ValueProvider thirdPartyRenderer = new ValueProvider(signalSetSource, appComponent.rendererOptions,
                appComponent.thirdPartyRendererConfig, thirdPartyFunction, (byte) 11);
        ProviderBinder versionBinder = new ProviderBinder(versionSource, appComponent.versionInfo, (byte) 20);
        AdapterProvider rtbAdapter = new AdapterProvider(this.inspectorProvider, selfInstance, appComponent.lazyValues);
        ValueProvider rtbRenderer = new ValueProvider(signalSetSource, appComponent.rendererOptions, versionBinder,
                rtbAdapter, (byte) 11);
        LinkedHashMap rendererMap = LinkedMaps.withExpectedSize(2);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("RtbRendererNative", rtbRenderer);
        ProviderMap thirdPartyRenderers = new ProviderMap(rendererMap);
        // Two nested PrivacyProvider.single calls. contextExecutorSingle is read only by
        // firstPartyAssembly.
        ProviderBinding contextLayerSingle = PrivacyProvider.single(
                new LayerRecordLite(appComponent.contextModule, (byte) 5));
        ProviderBinding contextExecutorSingle = PrivacyProvider.single(
                new ProviderJoin(contextLayerSingle, appComponent.scheduledExecutor, (byte) 15));
        // A ServiceFactory over contextModule, backgroundExecutor and signalProvider. It is passed
        // into rtbRendererProvider.
        recursiveRendererProvider = CachedSupplier.wrap(new ServiceFactory(appComponent.contextModule,
                appComponent.backgroundExecutor, this.signalProvider, (byte) 0));
        ObjectSource firstPartyHook = new ObjectSource(appComponent.firstPartyRendererHook, (byte) 11);
        // Read by firstPartyDispatcher and by firstPartyAssembly, so both work from the same
        // wrapped instance.
        rtbRendererProvider = CachedSupplier.wrap(new PairProvider(this.inspectorProvider, appComponent.threadPool,
                recursiveRendererProvider, appComponent.lazyValues, appComponent.webViewFactory, this.jsBridgeProvider,
                firstPartyHook, appComponent.webViewCache, appComponent.webViewSettings));
        // One sharedDefaults instance goes to firstPartyDispatcher, firstPartyAssembly and
        // firstPartyRenderer.
        CachedSupplier sharedDefaults = CachedSupplier.wrap(SharedDefaults.FACTORY);
        CachedSupplier firstPartyDispatcher = CachedSupplier.wrap(new RequestDispatcher(this.schedulerFactory,
                appComponent.mainHandler, rtbRendererProvider, this.inspectorProvider, appComponent.adConfig,
                appComponent.requestConfiguration, appComponent.adLoadTimer, sharedDefaults));
        // Takes firstPartyDispatcher and also most of the nodes that dispatcher was built from.
        // These include rtbRendererProvider, inspectorProvider, adConfig, requestConfiguration,
        // adLoadTimer and sharedDefaults.
        RendererAssembly firstPartyAssembly = new RendererAssembly(this.inspectorProvider, contextExecutorSingle,
                appComponent.threadPool, appComponent.lazyValues, appComponent.webViewFactory, this.jsBridgeProvider,
                this.schedulerFactory, firstPartyDispatcher, rtbRendererProvider, appComponent.backgroundExecutor,
                appComponent.adConfig, appComponent.requestConfiguration, appComponent.adLoadTimer, sharedDefaults,
                appComponent.webViewCache, appComponent.webViewSettings);
        ObjectSource firstPartySource = new ObjectSource(firstPartyAssembly, (byte) 16);
        // Joins firstPartyAssembly with an ObjectSource over that same assembly, so both inputs
        // lead back to one instance.
        ProviderJoin firstPartyJoin = new ProviderJoin(firstPartyAssembly, firstPartySource, (byte) 16);
        ProviderCombiner firstPartyRenderer = new ProviderCombiner(selfInstance, firstPartyJoin, appComponent.jsEngine,
                sharedDefaults, this.bridgeProvider, (byte) 12);
        LinkedHashMap firstPartyMap = LinkedMaps.withExpectedSize(1);
        firstPartyMap.put("FirstPartyRenderer", firstPartyRenderer);
        ProviderMap firstPartyRenderers = new ProviderMap(firstPartyMap);
        // The same recursive nodes as recursiveRenderer, but in a different argument order.
        // firstPartyRendererHook takes the place of configProvider, and byte 3 replaces 5.
        CachedSupplier recursiveCollector = CachedSupplier.wrap(new ProviderCollector(appComponent.applicationInstance,
                recursiveModule, recursiveInstance, recursiveNotifier, appComponent.firstPartyRendererHook,
                requestContext, (byte) 3));
        // Combines the three renderer maps, four keys in all, with recursiveCollector and
        // settingsProvider.
        CachedSupplier rendererCombiner = CachedSupplier.wrap(new ProviderCombiner(recursiveRenderers,
                thirdPartyRenderers, firstPartyRenderers, recursiveCollector, this.settingsProvider));
        // Runs on backgroundExecutor. It reads rendererCombiner, requestContext and
        // loggerProvider, and its result is one input of rendererSelection.
        ResultProvider rendererResult = new ResultProvider(appComponent.backgroundExecutor, rendererCombiner,
                requestContext, loggerProvider, (byte) 3);
        // Twelve inputs, including rendererCombiner both directly and through rendererResult. It
        // is passed to rendererGraph.
        OptionalProvider rendererSelection = new OptionalProvider(appComponent.contextModule, signalSetSource,
                requestContext, this.contextHolder, loggerProvider, appComponent.requestConfiguration, rendererCombiner,
                appComponent.backgroundExecutor, this.configProvider, this.signalProvider, rendererResult,
                this.bridgeProvider);
        BindingFactory trackedBinding = new BindingFactory(trackedExecutorBinder, (byte) 26);
        CachedSupplier jsEngineDelegate = CachedSupplier.wrap(new ProviderDelegate(jsEngineSource, (byte) 13));
        // builder(2, 0) is used because both entries are single providers: byte 26 over
        // trackedExecutorBinder and byte 13 over jsEngineSource.
        Binder2 rendererSetBuilder = ProviderListBuilder.builder(2, 0);
        rendererSetBuilder.addProvider(trackedBinding);
        rendererSetBuilder.addProvider(jsEngineDelegate);
        ProviderListBuilder rendererSet = rendererSetBuilder.build();
        CachedSupplier rendererSetSource = CachedSupplier.wrap(new SetProvider(rendererSet, (byte) 14));
        // A source built from null. It is passed only as the seventh argument of rendererGraph.
        ProviderSource emptyInstance = ProviderSource.ofNullable(null);

        // networkCombiner feeds two joins: with networkLayer it gives networkJoin, and with
        // inspectorDelegate it gives inspectorNetworkJoin for networkAdapter.
        LayerRecordLite networkLayer = new LayerRecordLite(appComponent.contextModule, (byte) 11);
        ObjectSource networkClientSource = new ObjectSource(appComponent.networkClient, (byte) 21);
        ProviderCombiner networkCombiner = new ProviderCombiner(appComponent.contextModule, appComponent.networkConfig,
                networkClientSource, appComponent.requestQueue, appComponent.sdkEnvironment, (byte) 7);
        ProviderJoin networkJoin = new ProviderJoin(networkLayer, networkCombiner, (byte) 24);
        DelegatingProvider inspectorDelegate = new DelegatingProvider(this.inspectorProvider, (byte) 7);
        ProviderJoin inspectorNetworkJoin = new ProviderJoin(inspectorDelegate, networkCombiner, (byte) 22);
        ProviderCollector networkAdapter = new ProviderCollector(appComponent.contextModule, this.schedulerFactory,
                inspectorNetworkJoin, appComponent.backgroundExecutor, this.webViewProvider, this.signalProvider);
        LinkedHashMap networkMap = LinkedMaps.withExpectedSize(1);
        networkMap.put("Network", networkAdapter);
        // The only map in this constructor wrapped in ProviderValueMap rather than ProviderMap. It
        // holds the one key Network.
        ProviderValueMap networkAdapters = new ProviderValueMap(networkMap);
        BindingFactory trackedExecutorBinding = new BindingFactory(trackedExecutorBinder, (byte) 25);
        CachedSupplier jsEngineNetworkDelegate = CachedSupplier.wrap(new ProviderDelegate(jsEngineSource, (byte) 15));
        CachedSupplier sdkCollector = CachedSupplier.wrap(new ProviderCollector(appComponent.contextModule,
                this.schedulerFactory, appComponent.lazyValues, appComponent.settingsBinding, appComponent.buildInfo,
                appComponent.sdkEnvironment));
        CachedSupplier sdkCollectorValue = CachedSupplier.wrap(new ValueProviderTwo(sdkCollector, (byte) 16));
        CachedSupplier offlineValue = CachedSupplier.wrap(new ValueProviderTwo(appComponent.offlineStore, (byte) 14));
        CachedSupplier clockDelegate = CachedSupplier.wrap(new ProviderDelegate(clockSource, (byte) 16));
        ProviderDelegate measurementDelegate = new ProviderDelegate(this.measurementProvider, (byte) 27);
        InstanceFactory contextInstance = new InstanceFactory(contextHolderModule, (byte) 11);
        DelegatingProvider inspectorSourceDelegate = new DelegatingProvider(inspectorSource, (byte) 3);
        ContextBinder connectivityContext = new ContextBinder(appComponent.contextModule,
                appComponent.connectivityManager, (byte) 4);
        CachedSupplier connectivitySource = CachedSupplier.wrap(new ObjectSource(connectivityContext, (byte) 20));
        CachedSupplier adConfigBinder = CachedSupplier.wrap(
                new ContextBinder(appComponent.contextModule, appComponent.adConfig, (byte) 3));
        CachedSupplier adConfigDelegate = CachedSupplier.wrap(new DelegatingProvider(adConfigBinder, (byte) 5));
        // Mirrors contextSet with different bytes. Both have a jsEngineSource delegate, a
        // clockSource delegate, a measurementProvider collection entry, a contextHolderModule
        // collection entry and an inspectorSource delegate. This set adds tracked-executor, SDK,
        // offline, connectivity and adConfig entries for 8 providers and 2 collections.
        Binder2 networkSetBuilder = ProviderListBuilder.builder(8, 2);
        networkSetBuilder.addProvider(trackedExecutorBinding);
        networkSetBuilder.addProvider(jsEngineNetworkDelegate);
        networkSetBuilder.addProvider(sdkCollectorValue);
        networkSetBuilder.addProvider(offlineValue);
        networkSetBuilder.addProvider(clockDelegate);
        networkSetBuilder.addCollectionProvider(measurementDelegate);
        networkSetBuilder.addCollectionProvider(contextInstance);
        networkSetBuilder.addProvider(inspectorSourceDelegate);
        networkSetBuilder.addProvider(connectivitySource);
        networkSetBuilder.addProvider(adConfigDelegate);
        ProviderListBuilder networkSet = networkSetBuilder.build();
        SetProvider networkSetProvider = new SetProvider(networkSet, (byte) 10);
        // Pairs the Network adapter map with the network SetProvider. rendererGraph receives this
        // join and, separately, networkJoin.
        ProviderJoin networkAdapterJoin = new ProviderJoin(networkAdapters, networkSetProvider, (byte) 23);
        // Built last in the main sequence because it reads the handler map, rendererSelection,
        // rendererSetSource, networkJoin, signalOptions and networkAdapterJoin, which all exist
        // only at this point.
        rendererGraph = CachedSupplier.wrap(new ComponentBuilder(this.rendererBinder, this.schedulerFactory,
                signalSetSource, allHandlers, rendererSelection, rendererSetSource, emptyInstance, networkJoin,
                signalOptions, networkAdapterJoin, this.configProvider));

        // The fields from here on are mostly thin nodes over bases built earlier:
        // measurementProvider, trackedExecutorBinder, jsEngineSource, contextHolderModule,
        // cacheSource, clockSource and inspectorSource.
        adRequestProvider = new ProviderDelegate(this.measurementProvider, (byte) 25);
        cacheProvider = new LazyHolder((byte) 17);
        lazyToken = new BindingFactory(trackedExecutorBinder, (byte) 22);
        sdkStateProvider = new ProviderDelegate(this.measurementProvider, (byte) 23);
        thirdPartyProvider = new InstanceFactory(contextHolderModule, (byte) 5);
        tokenProvider = new ModuleHolder(serviceContextModule, (byte) 1);
        workerFactory = new BindingFactory(trackedExecutorBinder, (byte) 21);
        debugProvider = CachedSupplier.wrap(new ProviderDelegate(jsEngineSource, (byte) 10));
        adIdProvider = new ProviderDelegate(this.measurementProvider, (byte) 29);
        loaderProvider = new InstanceFactory(contextHolderModule, (byte) 1);
        configLoader = new BindingFactory(trackedExecutorBinder, (byte) 23);
        logSinkProvider = CachedSupplier.wrap(new ProviderDelegate(jsEngineSource, (byte) 12));
        queueProvider = new DelegatingProvider(this.measurementProvider, (byte) 0);
        webSettingsProvider = new InstanceFactory(contextHolderModule, (byte) 4);
        eventProvider = new InstanceFactory(contextHolderModule, (byte) 10);
        bannerProvider = new LazyHolder((byte) 20);
        idleProvider = new LazyHolder((byte) 22);
        trackerProvider = new InstanceFactory(contextHolderModule, (byte) 13);
        storageProvider = CachedSupplier.wrap(new BindingFactory(trackedExecutorBinder, (byte) 24));
        fileProvider = CachedSupplier.wrap(new BindingFactory(cacheSource, (byte) 27));
        sessionProvider = CachedSupplier.wrap(new ProviderDelegate(jsEngineSource, (byte) 14));
        permissionProvider = CachedSupplier.wrap(new ProviderDelegate(clockSource, (byte) 18));
        // The two-argument ProviderDelegate form, with no byte. It is the constructor's only use
        // of runtimeDescriptor.
        dispatchProvider = new ProviderDelegate(runtimeDescriptor, this.measurementProvider);
        httpProvider = new InstanceFactory(contextHolderModule, (byte) 6);
        // The only LazyHolder here built from an input node instead of a byte.
        this.listenerProvider = new LazyHolder(contextHolderModule);
        // A sibling of the local signalJoinValue: both wrap signalJoinSource, with bytes 9 and 8.
        this.urlProvider = CachedSupplier.wrap(new DelegatingProvider(signalJoinSource, (byte) 9));
        ProviderDelegate measurementSetSource = new ProviderDelegate(this.measurementProvider, (byte) 28);
        InstanceFactory contextSetSource = new InstanceFactory(contextHolderModule, (byte) 12);
        // builder(0, 2) is used because both entries are collection providers, one over
        // measurementProvider with byte 28 and one over contextHolderModule with byte 12.
        Binder2 cookieSetBuilder = ProviderListBuilder.builder(0, 2);
        cookieSetBuilder.addCollectionProvider(measurementSetSource);
        cookieSetBuilder.addCollectionProvider(contextSetSource);
        ProviderListBuilder cookieSet = cookieSetBuilder.build();
        this.cookieStoreProvider2 = CachedSupplier.wrap(new SetProvider(cookieSet, (byte) 13));
        this.scriptProvider = new InstanceFactory(contextHolderModule, (byte) 0);
        this.imageProvider = new LazyHolder((byte) 23);
        this.audioProvider = new InstanceFactory(contextHolderModule, (byte) 3);
        this.localeProvider = new InstanceFactory(contextHolderModule, (byte) 15);
        this.stringProvider = new InstanceFactory(contextHolderModule, (byte) 7);
        this.jsonProvider = new DelegatingProvider(inspectorSource, (byte) 2);
        this.retryProvider = new LazyHolder((byte) 21);
        InstanceFactory logInstance = new InstanceFactory(contextHolderModule, (byte) 8);
        // builder(0, 1) is used because the set's single entry, logInstance, is added as a
        // collection provider.
        Binder2 logSetBuilder = ProviderListBuilder.builder(0, 1);
        logSetBuilder.addCollectionProvider(logInstance);
        ProviderListBuilder logSet = logSetBuilder.build();
        this.logProvider = CachedSupplier.wrap(new SetProvider(logSet, (byte) 7));
    }
}
