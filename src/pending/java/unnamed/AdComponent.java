/*
 * Wires one ad request's object graph. The constructor takes the shared CoreComponent, the request
 * inputs, the host AppContext and the SetRegistry, and builds every provider in dependency order:
 * each new provider gets suppliers from core or from earlier steps. Providers are then gathered
 * into ProviderSet and ProviderMap collections (signal sources, request and response sets, named
 * handlers, stages and renderers). These feed two AdRequestFactory instances and, last, the
 * AdRequestHandleFactory kept in adRequestHandle. The interface methods only read state that the
 * constructor has already set.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Every dependency is a public final field set exactly once in the constructor. The fields from
 * settingsPolicy onward are assigned after adRequestHandle, and the constructor never reads them.
 * Moving their assignments therefore changes nothing in the graph that feeds the request handle.
 */
public final class AdComponent implements AdGraph {
    /**
     * Refers to this component itself. For the renderer factories the constructor separately wraps
     * `this` with Instance.of.
     */
    public final AdComponent self = this;
    /**
     * Source of the shared suppliers (context, clock, background executor, storage, device and app
     * sources) that the constructor passes into almost every factory below.
     */
    public final CoreComponent core;
    public final AppContext appContext;
    public final SetRegistry registry;
    public final ContextModule contextModule;
    public final SignalModule signalModule;
    /**
     * Cached wrapper around core.clockSupplier. The same wrapper object goes to the dispatcher,
     * the signal collection, the binding, the render request factory and the network adapter, so
     * all of them share one clock provider.
     */
    public final Supplier clockWrapper;
    public final Supplier cachedSignalModule;
    /**
     * Built from the core context, request and event providers plus both signal modules. It is
     * reused by the dispatcher, the request details listener, the context pipeline, the
     * first-party renderer, the render request factory and the request-id state.
     */
    public final Supplier requestContext;
    /**
     * Kept as a field because it is handed, as the first argument, to the AdRequestHandleFactory
     * at the end of the constructor.
     */
    public final RequestDispatcher requestDispatcher;
    public final HandlerModule handlerModule;
    public final SignalModule fallbackSignalModule;
    public final Supplier defaults;
    public final Supplier loader;
    public final Supplier signalsStage;
    public final Supplier rendererStage;
    public final Supplier stageSource;
    public final Supplier signalSet;
    public final Supplier settings;
    public final ProviderWrapper settingsWrapper;
    public final Supplier sharedListeners;
    /**
     * Not wrapped in Supplier.cached. It joins a context-derived factory with core.cacheSupplier
     * and is reused by the listener chain and by the state loader.
     */
    public final ProviderJoin cacheJoin;
    public final Supplier appContextJoin;
    public final Supplier signalContextJoin;
    public final Supplier combinedInspector;
    public final Supplier registryJoin;
    public final Supplier adapters;
    public final Supplier pipeline;
    public final Supplier binding;
    /**
     * Final product of the constructor. getAdRequestHandle reads it, and every other part of the
     * graph exists mainly to feed its factory.
     */
    public final Supplier adRequestHandle;
    public final SourceFactory settingsPolicy;
    public final ModuleFactory formatModule;
    public final StateFactory stateReader;
    public final SourceFactory settingsReader;
    public final RegistryFactory registryPolicy;
    public final SourceFactory listenerSource;
    public final ContextModule appContextModule;
    public final StateFactory stateWriter;
    public final Supplier requestPolicy;
    public final ProviderWrapper settingsValue;
    public final RegistryFactory registryReader;
    public final RegistryFactory registryValue;
    public final StateFactory stateValue;
    public final Supplier requestReader;
    public final SourceFactory settingsFlag;
    public final RegistryFactory registryFlag;
    public final ModuleFactory eventModule;
    public final ModuleFactory viewModule;
    public final RegistryFactory registryOption;
    public final Supplier stateCache;
    public final Supplier cachedSignalState;
    public final Supplier requestValue;
    public final Supplier infoSource;
    public final SourceFactory requestSettings;
    public final RegistryFactory registryEntry;
    public final ModuleFactory registryModule;
    public final Supplier loaderWrapper;
    public final Supplier settingsSet;
    public final RegistryFactory registryDefault;
    public final ModuleFactory clickModule;
    public final RegistryFactory registryBinding;
    public final Supplier registrySet;
    public final ModuleFactory impressionModule;
    public final ModuleFactory lifecycleModule;

    /**
     * requestInfo and hostInfo are wrapped with Instance.ofNullable, so either may be null.
     * requestData, options and registry are passed to factories as given. Each of requestData,
     * options and hostInfo is read at exactly one place.
     */
    public AdComponent(CoreComponent core, AdRequestData requestData, SetRegistry registry, AppContext appContext, AdOptions options, RequestInfo requestInfo, HostInfo hostInfo) {
        this.core = core;
        this.appContext = appContext;
        this.registry = registry;
        // Built first because signalModule, cachedSignalModule, fallbackSignalModule and many
        // later factories take contextModule as an input.
        this.contextModule = new ContextModule(appContext, (byte) 4);
        // Two SignalModule objects come from the same contextModule with different byte arguments:
        // signalModule (uncached) and cachedSignalModule (cached). Both reach requestContext as
        // separate inputs.
        this.signalModule = new SignalModule(this.contextModule, (byte) 2);
        Supplier clock = core.clockSupplier;
        // Must be assigned before requestDispatcher on the following lines, which reads this
        // field. A later assignment would leave the dispatcher without its clock.
        this.clockWrapper = Supplier.cached(new ProviderWrapper(clock, (byte) 23));
        this.cachedSignalModule = Supplier.cached(new SignalModule(this.contextModule, (byte) 3));
        ContextProvider context = core.contextProvider;
        Supplier request = core.requestSupplier;
        EventProvider events = core.eventProvider;
        SignalModule signals = this.signalModule;
        // Depends on contextModule, cachedSignalModule and signalModule. That is why those three
        // are created above it.
        this.requestContext = Supplier.cached(new RequestContextFactory(context, request, events, this.contextModule, this.cachedSignalModule, signals, core.configSupplier));
        Instance app = core.appInstance;
        DispatchSource dispatch = core.dispatchSource;
        Supplier executor = core.backgroundExecutor;
        // Uses the clock wrapper and requestContext built just above together with the background
        // executor. The dispatcher is stored and handed unchanged to the request handle factory.
        this.requestDispatcher = new RequestDispatcher(app, context, dispatch, this.contextModule, signals, this.clockWrapper, this.requestContext, executor);
        this.handlerModule = new HandlerModule(context, (byte) 0);
        this.fallbackSignalModule = new SignalModule(this.contextModule, (byte) 1);
        this.defaults = Supplier.cached(DefaultsFactory.INSTANCE);
        // One cached loader, shared by the stage source, the request queue and the web view
        // pipeline. All three therefore see the same loader instance.
        this.loader = Supplier.cached(new LoaderFactory(context, this.handlerModule, dispatch, this.fallbackSignalModule, this.defaults, (byte) 6));
        this.signalsStage = Supplier.cached(SignalsStage.INSTANCE);
        this.rendererStage = Supplier.cached(RendererStage.INSTANCE);
        int defaultCapacity = ProviderMap.DEFAULT_CAPACITY;
        // The insertion-ordered map holds exactly two entries, SIGNALS then RENDERER, so iteration
        // follows that order.
        LinkedHashMap stageMap = MapUtils.newLinkedHashMap(2);
        Supplier signalsStage = this.signalsStage;
        // The stage suppliers are checked with requireNonNull before they go into the map. A
        // missing stage therefore fails here, under the "provider" label, and not during a later
        // lookup.
        Checks.requireNonNull("provider", signalsStage);
        stageMap.put(StageType.SIGNALS, signalsStage);
        Supplier rendererStage = this.rendererStage;
        Checks.requireNonNull("provider", rendererStage);
        stageMap.put(StageType.RENDERER, rendererStage);
        ProviderMap stages = new ProviderMap(stageMap);
        // Joins the shared loader with the stage map. The single-source factory on the next line
        // exposes the joined result as stageSource.
        ProviderJoin loaderStages = new ProviderJoin(this.loader, stages, (byte) 19);
        this.stageSource = Supplier.cached(new SingleSourceFactory(loaderStages, (byte) 19));
        // The builder arguments equal the counts of add and addAll calls that follow (two adds, no
        // addAll here). The code keeps these in step when sources are added or removed.
        ProviderSetBuilder defaultSignalsBuilder = ProviderSet.builder(2, 0);
        defaultSignalsBuilder.add(NoopSignalFactory.INSTANCE);
        defaultSignalsBuilder.add(EmptySignalFactory.INSTANCE);
        ProviderSet defaultSignals = defaultSignalsBuilder.build();
        Supplier sharedState = core.sharedStateSupplier;
        // Combines requestContext with the two default signal factories and core's shared state.
        // signalSet then exposes the result as a source.
        Supplier signalCollector = Supplier.cached(new CombinedFactory(this.requestContext, defaultSignals, sharedState, (byte) 14));
        this.signalSet = Supplier.cached(new SourceFactory(signalCollector, (byte) 20));
        this.settings = Supplier.cached(new ProviderJoin(core.settingsSupplier, app, (byte) 20));
        this.settingsWrapper = new ProviderWrapper(this.settings, (byte) 1);
        this.sharedListeners = Supplier.cached(CommonFactories.DEFAULT);
        ContextFactory cacheContext = new ContextFactory(context, (byte) 12);
        this.cacheJoin = new ProviderJoin(cacheContext, core.cacheSupplier, (byte) 25);
        StateFactory state = core.stateFactory;
        ProviderJoin cacheState = new ProviderJoin(this.cacheJoin, state, (byte) 27);
        // Builds a chain: shared listeners, joined with cacheJoin and the core state factory. The
        // result becomes one more source in the request set.
        ProviderJoin listenerState = new ProviderJoin(this.sharedListeners, cacheState, (byte) 28);
        Supplier listenerSignals = Supplier.cached(new SingleSourceFactory(listenerState, (byte) 22));
        // Two plain adds (signalSet, listenerSignals) and two addAll calls (stageSource,
        // settingsWrapper) match the builder arguments 2 and 2.
        ProviderSetBuilder requestSetBuilder = ProviderSet.builder(2, 2);
        requestSetBuilder.addAll(this.stageSource);
        requestSetBuilder.add(this.signalSet);
        requestSetBuilder.addAll(this.settingsWrapper);
        requestSetBuilder.add(listenerSignals);
        ProviderSet requestSet = requestSetBuilder.build();
        SetBackedFactory requestSetFactory = new SetBackedFactory(requestSet, (byte) 24);
        // requestSignals runs the request set on the background executor. It is the most shared
        // supplier in the graph: requestState, both AdRequestFactory instances, the three
        // signal-based renderers and the request handle factory all take it.
        Supplier requestSignals = Supplier.cached(new SignalSourceFactory(executor, requestSetFactory));
        SingleSourceFactory npaSetting = new SingleSourceFactory(core.measurementNpaSource, (byte) 3);
        Supplier inspector = core.inspectorSupplier;
        StateFactory inspectorServerData = new StateFactory(inspector, (byte) 8);
        LinkedHashMap earlyHandlers = MapUtils.newLinkedHashMap(2);
        earlyHandlers.put("setAppMeasurementNPA", npaSetting);
        earlyHandlers.put("setInspectorServerData", inspectorServerData);
        ProviderMap earlyHandlerMap = new ProviderMap(earlyHandlers);
        // Cached join of the host app context with the core context. More than ten later factories
        // reuse this one supplier, among them the cookie handler, requestState, the pipelines and
        // every renderer.
        this.appContextJoin = Supplier.cached(new ProviderJoin(appContext, context, (byte) 10));
        StateFactory cookieSetting = new StateFactory(this.appContextJoin, (byte) 10);
        Supplier renderInBrowser = core.renderInBrowserSupplier;
        StateFactory renderInBrowserSetting = new StateFactory(renderInBrowser, (byte) 9);
        // Only the URL opt-out setting is wrapped in Supplier.cached. The vertical opt-out built
        // next is put into the handler map as a plain factory.
        Supplier urlOptOut = Supplier.cached(new OptOutSettingFactory(state, (byte) 0));
        OptOutSettingFactory verticalOptOut = new OptOutSettingFactory(state, (byte) 1);
        ContextFactory consentConfig = new ContextFactory(context, (byte) 7);
        StateFactory inspectorGesture = new StateFactory(inspector, (byte) 7);
        StateFactory testMode = new StateFactory(inspector, (byte) 11);
        // The privacy consent handler is a fixed singleton, so it is registered through a constant
        // provider and not a factory.
        ConstantProvider privacyConsent = Providers.constant(PrivacyConsentHandler.INSTANCE);
        Supplier appContextJoin = this.appContextJoin;
        ContextFactory topicsContext = new ContextFactory(context, (byte) 16);
        SingleSourceFactory topicsObservation = new SingleSourceFactory(topicsContext, (byte) 2);
        // Sized for the nine put calls that follow. Each string key is the handler name under
        // which its provider is registered.
        MapBuilder handlerBuilder = new MapBuilder(9);
        handlerBuilder.put("setCookie", cookieSetting);
        handlerBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        handlerBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        handlerBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        handlerBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        handlerBuilder.put("setInspectorGesture", inspectorGesture);
        handlerBuilder.put("setTestMode", testMode);
        handlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsObservation);
        ProviderMap handlerMap = handlerBuilder.build();
        ProviderJoin handlers = new ProviderJoin(earlyHandlerMap, handlerMap, (byte) 2);
        Supplier ui = core.uiSupplier;
        ListenerFactory listenerFactory = new ListenerFactory(core.listenerSupplier, core.handlerSupplier, ui, (byte) 3);
        Supplier cachedSignals = this.cachedSignalModule;
        // Cached join of the app context with cachedSignalModule. The same supplier is passed as
        // signalContext to optionsLoader, the recursive renderer, the render request factory and
        // the request handle factory.
        this.signalContextJoin = Supplier.cached(new ProviderJoin(appContext, cachedSignals, (byte) 9));
        Supplier loaders = core.loaderSupplier;
        Supplier signalContext = this.signalContextJoin;
        // The only place the caller's AdOptions enter the graph. optionsLoader is then shared by
        // the rendering pipeline, the recursive renderer, the rendering factory and the render
        // request factory.
        Supplier optionsLoader = Supplier.cached(new LoaderFactory(options, sharedState, listenerFactory, signalContext, loaders, (byte) 14));
        Supplier contextEvents = Supplier.cached(new SignalSourceFactory(context, events, (byte) 16));
        ProviderWrapper contextEventsWrapper = new ProviderWrapper(contextEvents, (byte) 20);
        // One wrapper serves two consumers: the request queue and the request-info handler added
        // to the signal sources.
        Instance requestInfoInstance = Instance.ofNullable(requestInfo);
        // The cached request queue backs six SourceFactory views with different byte arguments:
        // requestQueueSource, requestQueueState, requestQueueReader, and the requestPolicy,
        // requestReader and requestValue fields.
        Supplier requestQueue = Supplier.cached(new RequestFactory(this.loader, requestInfoInstance, (byte) 1));
        Supplier requestQueueSource = Supplier.cached(new SourceFactory(requestQueue, (byte) 11));
        // A second ContextModule over appContext, cached. It goes to requestDetails, the layout
        // pipeline, the module pair and both AdRequestFactory instances.
        Supplier cachedAppContextModule = Supplier.cached(new ContextModule(appContext, (byte) 2));
        Supplier requestDetails = Supplier.cached(new ListenerFactory(this.requestContext, request, cachedAppContextModule, (byte) 2));
        Supplier requestDetailsSource = Supplier.cached(new SourceFactory(requestDetails, (byte) 17));
        SourceFactory settingsSource = new SourceFactory(this.settings, (byte) 24);
        RegistryFactory registrySource = new RegistryFactory(registry, (byte) 2);
        // Combines core.inspectorSupplier with contextModule and cachedSignalModule. The field
        // keeps it so that two ProviderWrapper views (bytes 4 and 3) can be built from the same
        // instance.
        this.combinedInspector = Supplier.cached(new CombinedFactory(inspector, this.contextModule, cachedSignals, (byte) 16));
        ProviderWrapper inspectorWrapper = new ProviderWrapper(this.combinedInspector, (byte) 4);
        Supplier combinedInspector = this.combinedInspector;
        // Pairs requestSignals with the app context join. This is the requestState argument given
        // to the first AdRequestFactory.
        Supplier requestState = Supplier.cached(new PairFactory(requestSignals, appContextJoin, (byte) 19));
        Supplier info = core.infoSupplier;
        Supplier bindings = core.bindingSupplier;
        InfoFactory infoFactory = new InfoFactory(info, this.contextModule, context, bindings);
        SignalSourceFactory infoSignal = new SignalSourceFactory(infoFactory, executor, (byte) 1);
        ProviderSetBuilder signalModuleSetBuilder = ProviderSet.builder(1, 0);
        signalModuleSetBuilder.add(this.signalModule);
        ProviderSet signalModuleSet = signalModuleSetBuilder.build();
        SignalSourceFactory moduleSignalSource = new SignalSourceFactory(context, signalModuleSet, (byte) 15);
        SignalSourceFactory moduleSignal = new SignalSourceFactory(moduleSignalSource, executor, (byte) 11);
        Supplier preferences = core.preferencesSupplier;
        Supplier queue = core.queueSupplier;
        ListenerFactory preferenceFactory = new ListenerFactory(preferences, queue, core.versionSupplier, (byte) 4);
        SignalSourceFactory preferenceSignal = new SignalSourceFactory(preferenceFactory, executor, (byte) 2);
        ContextFactory contextSource = new ContextFactory(context, (byte) 21);
        SignalSourceFactory contextSignal = new SignalSourceFactory(contextSource, executor, (byte) 6);
        Supplier storage = core.storageSupplier;
        // core storage is shared by the config, app info, device, network, battery, memory,
        // screen, audio and package signals.
        ConfigSignalFactory configSignal = new ConfigSignalFactory(core.publisherSource, core.configStoreSupplier, storage, (byte) 1);
        SignalFactory appInfoSignal = new SignalFactory(core.appInfoSource, core.appInfoSupplier, storage, executor, (byte) 15);
        SignalFactory deviceSignal = new SignalFactory(core.deviceSource, core.deviceSupplier, storage, executor, (byte) 17);
        PairFactory infoPair = new PairFactory(info, executor, (byte) 25);
        SignalFactory networkSignal = new SignalFactory(core.networkSource, core.networkSupplier, storage, executor, (byte) 18);
        PairFactory locationSignal = new PairFactory(core.locationSupplier, executor, (byte) 24);
        ListenerFactory batterySignal = new ListenerFactory(core.batterySupplier, storage, executor, (byte) 5);
        Supplier resources = core.resourcesSupplier;
        BridgeFactory resourcesBridge = new BridgeFactory(resources, context, (byte) 6);
        SignalSourceFactory resourcesSignal = new SignalSourceFactory(resourcesBridge, executor, (byte) 13);
        ProviderWrapper executorSignal = new ProviderWrapper(executor, (byte) 14);
        ProviderWrapper renderInBrowserWrapper = new ProviderWrapper(renderInBrowser, (byte) 16);
        SignalSourceFactory renderInBrowserSignal = new SignalSourceFactory(renderInBrowserWrapper, executor, (byte) 10);
        SignalFactory memorySignal = new SignalFactory(core.memorySource, core.memorySupplier, storage, executor, (byte) 13);
        ContextFactory contextDetails = new ContextFactory(context, (byte) 23);
        SignalSourceFactory contextDetailsSignal = new SignalSourceFactory(contextDetails, executor, (byte) 14);
        // A null hostInfo becomes an empty Instance here and still yields a host signal source in
        // the set.
        Instance hostInfoInstance = Instance.ofNullable(hostInfo);
        HandlerModule hostHandler = new HandlerModule(hostInfoInstance, (byte) 2);
        SignalSourceFactory hostSignal = new SignalSourceFactory(hostHandler, executor, (byte) 4);
        CombinedFactory sessionFactory = new CombinedFactory(core.sessionSupplier, this.contextModule, signals, (byte) 20);
        SignalSourceFactory sessionSignal = new SignalSourceFactory(sessionFactory, executor, (byte) 5);
        ProviderWrapper executorState = new ProviderWrapper(executor, (byte) 13);
        ProviderWrapper inspectorState = new ProviderWrapper(inspector, (byte) 15);
        SignalSourceFactory inspectorSignal = new SignalSourceFactory(inspectorState, executor, (byte) 9);
        SignalModule moduleState = new SignalModule(this.contextModule, (byte) 5);
        SignalSourceFactory moduleStateSignal = new SignalSourceFactory(moduleState, executor, (byte) 8);
        ReceiverFactory metricsReceiver = new ReceiverFactory(this.contextModule, core.metricsSupplier);
        SignalSourceFactory metricsSignal = new SignalSourceFactory(metricsReceiver, executor, (byte) 0);
        CollectorFactory screenSignal = new CollectorFactory(core.screenSource, core.screenSupplier, storage, (byte) 1);
        ContextSignalFactory dispatchContext = new ContextSignalFactory(context, this.contextModule, dispatch, (byte) 2);
        SignalSourceFactory dispatchSignal = new SignalSourceFactory(dispatchContext, executor, (byte) 12);
        SignalFactory audioSignal = new SignalFactory(core.audioSource, core.audioSupplier, storage, executor, (byte) 14);
        ContextFactory contextState = new ContextFactory(context, (byte) 22);
        SignalSourceFactory contextStateSignal = new SignalSourceFactory(contextState, context, (byte) 7);
        SignalFactory packageSignal = new SignalFactory(core.packageSource, core.packageSupplier, storage, executor, (byte) 16);
        ContextFactory contextEventsSource = new ContextFactory(context, (byte) 18);
        SignalSourceFactory contextEventsSignal = new SignalSourceFactory(contextEventsSource, executor, (byte) 3);
        // Shared events combine core shared state, the event provider and contextModule. The pair
        // on the next line forms sharedStore.
        Supplier sharedEvents = Supplier.cached(new CombinedFactory(sharedState, events, this.contextModule, (byte) 6));
        // sharedStore is read by the store processor, the three StateFactory views feeding the
        // request handle, and the stateReader, stateWriter, stateValue and stateCache fields.
        Supplier sharedStore = Supplier.cached(new PairFactory(sharedState, sharedEvents, (byte) 6));
        // One processor over the shared store, used by both the context pipeline and the rendering
        // pipeline.
        ProcessorFactory storeProcessor = new ProcessorFactory(sharedStore, (byte) 19);
        Supplier media = core.mediaSupplier;
        Supplier requestId = core.requestIdSupplier;
        Supplier sdk = core.sdkSupplier;
        // The context pipeline uses the uncached contextEvents supplier, while the registry set
        // receives it through contextEventsWrapper. Both paths lead to the same cached instance.
        PipelineFactory contextPipeline = new PipelineFactory(context, storeProcessor, media, sharedStore, contextEvents, this.contextModule, this.requestContext, requestId, sdk);
        ReceiverFactory sharedReceiver = new ReceiverFactory(sharedState, this.contextModule, (byte) 1);
        HandlerModule moduleHandler = new HandlerModule(signalModuleSet, (byte) 1);
        ContextModule baseContext = new ContextModule(appContext, (byte) 0);
        SingleSourceFactory baseContextSource = new SingleSourceFactory(baseContext, (byte) 23);
        HandlerModule requestInfoHandler = new HandlerModule(requestInfoInstance, (byte) 3);
        ProviderJoin contextEventsJoin = new ProviderJoin(this.contextModule, events, (byte) 29);
        Supplier cookies = core.cookieSupplier;
        Supplier cookieInfo = Supplier.cached(new InfoFactory(cookies, context, this.contextModule, sdk));
        PairFactory cookieSignal = new PairFactory(cookieInfo, executor, (byte) 21);
        Supplier preferenceState = Supplier.cached(new ProviderWrapper(preferences, (byte) 10));
        PipelineFactory layoutPipeline = new PipelineFactory(executor, signals, core.layoutSupplier, appContextJoin, this.contextModule, preferenceState, preferences, core.orientationSupplier, cachedAppContextModule);
        PairFactory cachedModulePair = new PairFactory(this.cachedSignalModule, cachedAppContextModule, (byte) 26);
        BindingFactory contextBinding = new BindingFactory(context, bindings, executor, (byte) 1);
        CompositeFactory stateComposite = new CompositeFactory(state, context, executor, topicsContext, this.contextModule, dispatch);
        // Thirty-eight add calls and two addAll calls follow (executorState and contextStateSignal
        // use addAll), which matches the builder arguments 38 and 2.
        ProviderSetBuilder signalSourcesBuilder = ProviderSet.builder(38, 2);
        signalSourcesBuilder.add(infoSignal);
        signalSourcesBuilder.add(moduleSignal);
        signalSourcesBuilder.add(preferenceSignal);
        signalSourcesBuilder.add(contextSignal);
        signalSourcesBuilder.add(configSignal);
        signalSourcesBuilder.add(appInfoSignal);
        signalSourcesBuilder.add(deviceSignal);
        signalSourcesBuilder.add(infoPair);
        signalSourcesBuilder.add(networkSignal);
        signalSourcesBuilder.add(locationSignal);
        signalSourcesBuilder.add(batterySignal);
        signalSourcesBuilder.add(resourcesSignal);
        signalSourcesBuilder.add(executorSignal);
        signalSourcesBuilder.add(renderInBrowserSignal);
        signalSourcesBuilder.add(memorySignal);
        signalSourcesBuilder.add(contextDetailsSignal);
        signalSourcesBuilder.add(hostSignal);
        signalSourcesBuilder.add(sessionSignal);
        // Contributed with addAll, not add, like the other addAll entries in this file's builders.
        signalSourcesBuilder.addAll(executorState);
        signalSourcesBuilder.add(inspectorSignal);
        signalSourcesBuilder.add(moduleStateSignal);
        signalSourcesBuilder.add(metricsSignal);
        signalSourcesBuilder.add(screenSignal);
        signalSourcesBuilder.add(dispatchSignal);
        signalSourcesBuilder.add(audioSignal);
        signalSourcesBuilder.addAll(contextStateSignal);
        signalSourcesBuilder.add(packageSignal);
        signalSourcesBuilder.add(contextEventsSignal);
        signalSourcesBuilder.add(contextPipeline);
        signalSourcesBuilder.add(sharedReceiver);
        signalSourcesBuilder.add(moduleHandler);
        signalSourcesBuilder.add(baseContextSource);
        signalSourcesBuilder.add(requestInfoHandler);
        signalSourcesBuilder.add(contextEventsJoin);
        signalSourcesBuilder.add(cookieSignal);
        // The one source taken straight from core without a local wrapper.
        signalSourcesBuilder.add(core.extraSignalSource);
        signalSourcesBuilder.add(layoutPipeline);
        signalSourcesBuilder.add(cachedModulePair);
        signalSourcesBuilder.add(contextBinding);
        signalSourcesBuilder.add(stateComposite);
        // Order of the add calls above is the order the builder receives the sources.
        ProviderSet signalSources = signalSourcesBuilder.build();
        // Collects all forty signal sources together with the shared clock wrapper and the UI
        // supplier. Only the first AdRequestFactory consumes it.
        SignalFactory signalCollection = new SignalFactory(context, signalSources, this.clockWrapper, ui, (byte) 19);
        // Request-id state built from shared state, the request-id supplier and both context and
        // cached signal modules. Besides feeding requestIdSignals, it backs the cachedSignalState
        // field.
        Supplier requestIdState = Supplier.cached(new SignalFactory(sharedState, requestId, this.contextModule, this.cachedSignalModule, (byte) 3));
        Supplier requestIdSource = Supplier.cached(new StateFactory(requestIdState, (byte) 28));
        // Builder arguments 0 and 1 match the single addAll call.
        ProviderSetBuilder requestIdSetBuilder = ProviderSet.builder(0, 1);
        requestIdSetBuilder.addAll(requestIdSource);
        ProviderSet requestIdSet = requestIdSetBuilder.build();
        Supplier requestIdSignals = Supplier.cached(new SetBackedFactory(requestIdSet, (byte) 15));
        // First AdRequestFactory: it drives signal collection and request-id signals. It feeds
        // both the state loader below and, directly, the request handle factory.
        AdRequestFactory adRequestFactory = new AdRequestFactory(requestSignals, dispatch, core.requestQueueSupplier, this.handlerModule, core.timeoutSupplier, requestState, state, this.defaults, signalCollection, this.contextModule, requestIdSignals, cachedAppContextModule);
        // The state loader depends on adRequestFactory, so this line must stay after it.
        // stateLoaderJoin is shared by stateLoaderSource and the loaderWrapper field.
        LoaderFactory stateLoader = new LoaderFactory(context, adRequestFactory, this.sharedListeners, this.cacheJoin, state);
        Supplier stateLoaderJoin = Supplier.cached(new ProviderJoin(stateLoader, state, (byte) 26));
        Supplier stateLoaderSource = Supplier.cached(new ProviderWrapper(stateLoaderJoin, (byte) 8));
        // Five add calls and two addAll calls (settingsSource, registrySource) match the builder
        // arguments 5 and 2.
        ProviderSetBuilder registrySetBuilder = ProviderSet.builder(5, 2);
        registrySetBuilder.add(contextEventsWrapper);
        registrySetBuilder.add(requestQueueSource);
        registrySetBuilder.add(requestDetailsSource);
        registrySetBuilder.addAll(settingsSource);
        registrySetBuilder.addAll(registrySource);
        registrySetBuilder.add(inspectorWrapper);
        registrySetBuilder.add(stateLoaderSource);
        ProviderSet registrySet = registrySetBuilder.build();
        // Joins the registry with the set above. The render request factory receives it as
        // registryJoin.
        this.registryJoin = Supplier.cached(new ProviderJoin(registry, registrySet, (byte) 12));
        ContextModule rendererContext = new ContextModule(appContext, (byte) 3);
        this.adapters = Supplier.cached(DefaultAdapters.INSTANCE);
        this.pipeline = Supplier.cached(new PipelineFactory(optionsLoader, dispatch, storeProcessor, media, appContextJoin, rendererContext, this.adapters, sharedState, cookies));
        // Gives the renderer factories a handle to this component. Third-party, RTB, rewarded and
        // first-party renderers all get this same instance.
        Instance selfInstance = Instance.of(this);
        Supplier appSupplier = core.appSupplier;
        RendererFactory thirdPartyRenderer = new RendererFactory(appContextJoin, appSupplier, selfInstance, (byte) 3);
        Supplier renderer = core.rendererSupplier;
        Supplier pipeline = this.pipeline;
        // The third-party and RTB renderer signals are built the same way with byte 11. They
        // differ only in the adapter supplier (adapterSupplier vs rtbAdapterSupplier) and the
        // RendererFactory byte (3 vs 2).
        SignalFactory adapterRenderer = new SignalFactory(requestSignals, renderer, core.adapterSupplier, thirdPartyRenderer, (byte) 11);
        RendererFactory rtbRenderer = new RendererFactory(appContextJoin, appSupplier, selfInstance, (byte) 2);
        SignalFactory rtbAdapterRenderer = new SignalFactory(requestSignals, renderer, core.rtbAdapterSupplier, rtbRenderer, (byte) 11);
        Supplier registryJoin = this.registryJoin;
        CombinedFactory thirdPartyRenderers = new CombinedFactory(adapterRenderer, rtbAdapterRenderer, this.contextModule, (byte) 12);
        RequestFactory rewardedRequest = new RequestFactory(appContextJoin, selfInstance, (byte) 6);
        PairFactory preferencePair = new PairFactory(preferenceState, preferences, (byte) 20);
        SignalFactory rewardedRenderer = new SignalFactory(requestSignals, renderer, rewardedRequest, preferencePair, (byte) 9);
        this.binding = Supplier.cached(new BindingFactory(context, executor, this.clockWrapper, (byte) 0));
        SingleSourceFactory adapterRegistry = new SingleSourceFactory(core.adapterRegistry, (byte) 11);
        Supplier webView = core.webViewSupplier;
        // Web view pipeline built from cookies, the binding, the shared loader, the adapter
        // registry and the core web view and activity sources. Only the first-party renderer uses
        // it.
        Supplier webViewPipeline = Supplier.cached(new PipelineFactory(appContextJoin, cookies, this.binding, dispatch, core.webViewSource, this.loader, adapterRegistry, webView, core.activitySupplier));
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(appContextJoin, dispatch, this.contextModule, appSupplier, selfInstance, webViewPipeline, webView, this.requestContext, ui, (byte) 2);
        ContextModule recursiveContext = new ContextModule(appContext, (byte) 5);
        RegistryFactory recursiveRegistry = new RegistryFactory(registry, (byte) 14);
        CompositeFactory recursiveRenderer = new CompositeFactory(app, recursiveContext, recursiveRegistry, rendererContext, optionsLoader, signalContext, (byte) 7);
        // Four named renderers. The names are the keys under which rendererSelector exposes each
        // renderer factory.
        LinkedHashMap rendererMap = MapUtils.newLinkedHashMap(4);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderers);
        rendererMap.put("RtbRendererRewarded", rewardedRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap renderers = new ProviderMap(rendererMap);
        Supplier rendererSelector = Supplier.cached(new SingleSourceFactory(renderers, (byte) 10));
        // Ties the executor, the renderer selector, optionsLoader and the rendering pipeline into
        // one rendering factory, used only by the render request factory.
        RenderingFactory rendering = new RenderingFactory(executor, rendererSelector, optionsLoader, pipeline, (byte) 3);
        // Second AdRequestFactory, for the render side. It reuses requestSignals, optionsLoader,
        // registryJoin, the pipeline, the renderer selector and rendering, so those must all exist
        // before this line.
        AdRequestFactory renderRequestFactory = new AdRequestFactory(context, requestSignals, optionsLoader, registryJoin, pipeline, loaders, rendererSelector, executor, signalContext, this.clockWrapper, rendering, this.requestContext);
        StateFactory storeState = new StateFactory(sharedStore, (byte) 26);
        Supplier requestQueueState = Supplier.cached(new SourceFactory(requestQueue, (byte) 13));
        // Two adds, no addAll: the store state view and the request-queue state view.
        ProviderSetBuilder storeSetBuilder = ProviderSet.builder(2, 0);
        storeSetBuilder.add(storeState);
        storeSetBuilder.add(requestQueueState);
        ProviderSet storeSet = storeSetBuilder.build();
        Supplier storeSignals = Supplier.cached(new SetBackedFactory(storeSet, (byte) 14));
        ContextFactory networkContext = new ContextFactory(context, (byte) 11);
        SingleSourceFactory networkConfig = new SingleSourceFactory(core.networkConfigSource, (byte) 21);
        // One network loader, shared by networkJoin (with a context factory) and appNetworkJoin
        // (with the wrapped app context join).
        LoaderFactory networkLoader = new LoaderFactory(context, core.networkAdapterSource, networkConfig, core.networkStateSupplier, clock, (byte) 7);
        ProviderJoin networkJoin = new ProviderJoin(networkContext, networkLoader, (byte) 24);
        ProviderWrapper appContextWrapper = new ProviderWrapper(appContextJoin, (byte) 7);
        ProviderJoin appNetworkJoin = new ProviderJoin(appContextWrapper, networkLoader, (byte) 22);
        CompositeFactory networkAdapter = new CompositeFactory(context, this.contextModule, appNetworkJoin, executor, this.sharedListeners, this.clockWrapper);
        // A single-entry map under "Network". It is held in a LazyProviderMap, not the ProviderMap
        // used for the renderers and stages.
        LinkedHashMap networkMap = MapUtils.newLinkedHashMap(1);
        networkMap.put("Network", networkAdapter);
        LazyProviderMap networkAdapters = new LazyProviderMap(networkMap);
        StateFactory storeReader = new StateFactory(sharedStore, (byte) 25);
        Supplier requestQueueReader = Supplier.cached(new SourceFactory(requestQueue, (byte) 15));
        Supplier queueComposite = Supplier.cached(new CompositeFactory(context, this.contextModule, dispatch, state, queue, clock));
        Supplier queueProcessor = Supplier.cached(new ProcessorFactory(queueComposite, (byte) 16));
        Supplier userAgentProcessor = Supplier.cached(new ProcessorFactory(core.userAgentSupplier, (byte) 14));
        Supplier requestDetailsReader = Supplier.cached(new SourceFactory(requestDetails, (byte) 16));
        SourceFactory settingsDetails = new SourceFactory(this.settings, (byte) 27);
        RegistryFactory registryDetails = new RegistryFactory(registry, (byte) 11);
        ProviderWrapper inspectorDetails = new ProviderWrapper(combinedInspector, (byte) 3);
        BridgeFactory resourcesContext = new BridgeFactory(context, resources, (byte) 4);
        Supplier resourcesSource = Supplier.cached(new SingleSourceFactory(resourcesContext, (byte) 20));
        Supplier uiBridge = Supplier.cached(new BridgeFactory(context, ui, (byte) 3));
        Supplier uiSource = Supplier.cached(new ProviderWrapper(uiBridge, (byte) 5));
        // Eight add calls and two addAll calls (settingsDetails, registryDetails) match the
        // builder arguments 8 and 2.
        ProviderSetBuilder responseSetBuilder = ProviderSet.builder(8, 2);
        responseSetBuilder.add(storeReader);
        responseSetBuilder.add(requestQueueReader);
        responseSetBuilder.add(queueProcessor);
        responseSetBuilder.add(userAgentProcessor);
        responseSetBuilder.add(requestDetailsReader);
        responseSetBuilder.addAll(settingsDetails);
        responseSetBuilder.addAll(registryDetails);
        responseSetBuilder.add(inspectorDetails);
        responseSetBuilder.add(resourcesSource);
        responseSetBuilder.add(uiSource);
        ProviderSet responseSet = responseSetBuilder.build();
        SetBackedFactory responseSignals = new SetBackedFactory(responseSet, (byte) 10);
        // Joins the lazy network adapter map with the response signal set. This becomes the
        // networkResponses argument of the request handle factory.
        ProviderJoin networkResponses = new ProviderJoin(networkAdapters, responseSignals, (byte) 23);
        // Receives the dispatcher, requestSignals, the eleven named handlers, both
        // AdRequestFactory instances, the store signals, the network join and responses, and
        // signalContext. The seventh argument is Instance.EMPTY.
        this.adRequestHandle = Supplier.cached(new AdRequestHandleFactory(this.requestDispatcher, this.contextModule, requestSignals, handlers, renderRequestFactory, storeSignals, Instance.EMPTY, networkJoin, adRequestFactory, networkResponses, signalContext));
        // From here on, the constructor assigns views over settings, registry, the shared store
        // and the request queue that nothing above reads. Their order among themselves does not
        // matter.
        this.settingsPolicy = new SourceFactory(this.settings, (byte) 25);
        this.formatModule = new ModuleFactory((byte) 17);
        this.stateReader = new StateFactory(sharedStore, (byte) 22);
        this.settingsReader = new SourceFactory(this.settings, (byte) 23);
        this.registryPolicy = new RegistryFactory(registry, (byte) 5);
        Supplier fallbackListeners = Supplier.cached(CommonFactories.FALLBACK);
        this.listenerSource = new SourceFactory(fallbackListeners, (byte) 9);
        this.appContextModule = new ContextModule(appContext, (byte) 1);
        this.stateWriter = new StateFactory(sharedStore, (byte) 23);
        this.requestPolicy = Supplier.cached(new SourceFactory(requestQueue, (byte) 12));
        this.settingsValue = new ProviderWrapper(this.settings, (byte) 0);
        this.registryReader = new RegistryFactory(registry, (byte) 4);
        this.registryValue = new RegistryFactory(registry, (byte) 10);
        this.stateValue = new StateFactory(sharedStore, (byte) 21);
        this.requestReader = Supplier.cached(new SourceFactory(requestQueue, (byte) 10));
        this.settingsFlag = new SourceFactory(this.settings, (byte) 29);
        this.registryFlag = new RegistryFactory(registry, (byte) 1);
        this.eventModule = new ModuleFactory((byte) 20);
        this.viewModule = new ModuleFactory((byte) 22);
        this.registryOption = new RegistryFactory(registry, (byte) 13);
        this.stateCache = Supplier.cached(new StateFactory(sharedStore, (byte) 24));
        this.cachedSignalState = Supplier.cached(new StateFactory(requestIdState, (byte) 27));
        this.requestValue = Supplier.cached(new SourceFactory(requestQueue, (byte) 14));
        this.infoSource = Supplier.cached(new SourceFactory(requestDetails, (byte) 18));
        // The only use of requestData: it is paired with the settings supplier.
        this.requestSettings = new SourceFactory(requestData, this.settings);
        this.registryEntry = new RegistryFactory(registry, (byte) 6);
        // The only ModuleFactory built from the registry; the other ModuleFactory fields take just
        // a byte argument.
        this.registryModule = new ModuleFactory(registry);
        this.loaderWrapper = Supplier.cached(new ProviderWrapper(stateLoaderJoin, (byte) 9));
        SourceFactory settingsEntries = new SourceFactory(this.settings, (byte) 28);
        RegistryFactory registryEntries = new RegistryFactory(registry, (byte) 12);
        // Builder arguments 0 and 2 match the two addAll calls for settings and registry entries.
        ProviderSetBuilder settingsSetBuilder = ProviderSet.builder(0, 2);
        settingsSetBuilder.addAll(settingsEntries);
        settingsSetBuilder.addAll(registryEntries);
        ProviderSet settingsSet = settingsSetBuilder.build();
        this.settingsSet = Supplier.cached(new SetBackedFactory(settingsSet, (byte) 13));
        this.registryDefault = new RegistryFactory(registry, (byte) 0);
        this.clickModule = new ModuleFactory((byte) 23);
        this.registryBinding = new RegistryFactory(registry, (byte) 3);
        RegistryFactory registryElements = new RegistryFactory(registry, (byte) 8);
        // Builder arguments 0 and 1 match the single addAll call.
        ProviderSetBuilder registryElementsBuilder = ProviderSet.builder(0, 1);
        registryElementsBuilder.addAll(registryElements);
        ProviderSet registryElementSet = registryElementsBuilder.build();
        this.registrySet = Supplier.cached(new SetBackedFactory(registryElementSet, (byte) 7));
        this.impressionModule = new ModuleFactory((byte) 21);
        this.lifecycleModule = new ModuleFactory((byte) 19);
    }

    @Override
    public final RegistrySettings getSettings() {
        // Reads the settings straight from the registry passed to the constructor; no provider is
        // involved.
        return registry.settings;
    }

    @Override
    public final FormatConfig getFormatConfig() {
        // The app context payload is cast to FormatConfig. A payload of another type throws
        // ClassCastException, while a null payload passes the cast and reaches requireProvided.
        FormatConfig config = (FormatConfig) appContext.payload;
        Checks.requireProvided(config);
        return config;
    }

    @Override
    public final AdRequestHandle getAdRequestHandle() {
        // Calls get on the cached handle supplier and casts the result to AdRequestHandle.
        return (AdRequestHandle) adRequestHandle.get();
    }
}
