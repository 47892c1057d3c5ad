/*
 * Wires a graph of providers and factories in one constructor, from CoreComponent plus the
 * caller's executor, notifier, tracker, config, app context, handler, listeners and two flow
 * sources. Each statement takes only objects built above it, so the order is dependency order.
 * Request, network and pipeline providers come first. A 43-entry signal set then flows through
 * signalCollector, mediationV9, metadataHolder and topicsProvider into the bootstraps set behind
 * observerProvider. Seven banner renderers are keyed by name into rendererRegistry, and
 * webViewProvider joins them with the settings maps, fetchers and adapter factories. Shared
 * objects such as routerHolder, viewProvider, mediationV1Provider and handlerComposite appear in
 * many factories.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Exposes the wired graph as public fields. The final ones are fixed once the constructor returns.
 * The fields from flagHolderA through adapterHolderTwo are not final, so any code holding the
 * container can replace them.
 */
public final class AdServiceContainer2 {
    public final AdServiceContainer2 self = this;
    public final CoreComponent host;
    public final SetRegistry configStore;
    public final AppContext settingsStore;
    public final ChangeNotifier clock;
    public final LazyProvider contextProvider;
    public final ProviderWrapper contextHolder;
    public final HandlerModule executorHolder;
    public final LazyProvider idProvider;
    public final LazyProvider requestProvider;
    public final InstanceProvider boundsHolder;
    public final LazyProvider loaderProvider;
    public final LazyProvider cacheProvider;
    public final ModuleHolder routerHolder;
    public final LazyProvider handlerProvider;
    public final LazyProvider networkProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider pipelineProvider;
    public final LazyProvider pipelineHolder;
    public final LazyProvider bannerProvider;
    public final ProviderAdapter bannerHolder;
    public final RegistryFactory appStateHolder;
    public final LazyProvider adapterProvider;
    public final ProviderWrapper adapterHolder;
    public final LazyProvider signalsProvider;
    public final LazyProvider rendererProvider;
    public final LazyProvider rendererMapProvider;
    public final LazyProvider viewProvider;
    public final LazyProvider fetcherProvider;
    public final LazyProvider cookieProvider;
    public final LazyProvider consentProvider;
    public final LazyProvider topicsProvider;
    public final LazyProvider observerProvider;
    public final LazyProvider settingsHandlerProvider;
    public final LazyProvider rendererConfigProvider;
    public final LazyProvider requestContextProvider;
    public final ListenerListFactory observerFactory;
    public final LazyProvider rendererRegistry;
    public final LazyProvider webViewProvider;
    public final ProviderAdapter nativeBridgeHolder;
    public final ConstantFactory listenerHolder;
    public final ProviderMapper listenerProvider;
    public final ProviderAdapter eventHolder;
    public final RegistryFactory eventRouter;
    public final ModuleHolder eventSource;
    public final ProviderMapper eventProvider;
    public final LazyProvider eventTracker;
    public final ProviderAdapter eventHolderTwo;
    public final RegistryFactory eventRouterTwo;
    public final ProviderMapper eventProviderTwo;
    public final LazyProvider eventTrackerTwo;
    public final ProviderWrapper eventQueue;
    /**
     * Replacing one of these non-final fields after construction does not reach objects that
     * already captured the old value. For example, lazySet keeps the lazyHolder instance that was
     * read during construction, whatever lazyHolder later points to.
     */
    public RegistryFactory flagHolderA;
    public RegistryFactory flagHolderB;
    public ConstantFactory scheduler;
    public ConstantFactory schedulerTwo;
    public RegistryFactory flagHolderC;
    public LazyProvider slotProvider;
    public LazyProvider slotHolder;
    public LazyProvider slotProviderTwo;
    public LazyProvider slotProviderThree;
    public LazyProvider slotHolderTwo;
    public RegistryFactory flagHolderD;
    public ProviderAdapter lazyHolder;
    public RegistryFactory flagHolderE;
    public LazyProvider listProvider;
    public RegistryFactory flagHolderF;
    public ConstantFactory flagHolderG;
    public RegistryFactory flagHolderH;
    public NotifierFactory logger;
    public ProviderAdapter contextRegistry;
    public RegistryFactory flagHolderI;
    public ConstantFactory nativeHolder;
    public RegistryFactory flagHolderJ;
    public RegistryFactory flagHolderK;
    public ProviderWrapper adapterHolderTwo;
    public final NotifierFactory loggerTwo;
    public final LazyProvider listProviderTwo;
    public final ConstantFactory flagHolderM;
    public final ConstantFactory flagHolderN;

    /**
     * All wiring happens in this single pass. Each factory receives already-built providers as
     * arguments, so a line cannot move above the line that creates its inputs. Moving one above a
     * local, or reading an unassigned final field by simple name, fails to compile. Reading a
     * non-final field through this before it is set passes null instead.
     */
    public AdServiceContainer2(
            CoreComponent core,
            ExternalExecutor externalExecutor,
            ChangeNotifier notifier,
            Tracker tracker,
            SetRegistry config,
            AppContext appCtx,
            MultiHandler multiThreadHandler,
            TextListener adListener,
            LoadListenerList adListenerList,
            BoundsSource flowA,
            HandlerSource flowB) {

        // Only these four inputs are kept unwrapped. Every other parameter appears only inside a
        // wrapper or factory. externalExecutor enters through executorFactory, tracker through
        // contextRegistry, flowA and flowB through InstanceProvider.from, and the listeners
        // through ListenerFactory and ListenerListFactory.
        this.host = core;
        this.configStore = config;
        this.settingsStore = appCtx;
        this.clock = notifier;
        // contextProvider joins core.context with core.environment. It is later wrapped by
        // contextHolder for the bootstraps set and also passed straight into fetcherComponent.
        this.contextProvider =
                LazyProvider.scoped(
                        new ScopedBinding(
                                core.context,
                                core.environment,
                                (byte) 16));
        this.contextHolder = new ProviderWrapper(contextProvider, (byte) 20);
        // executorHolder is built from core.context. It is one input to requestProvider here and
        // is passed again directly into mediationV9.
        this.executorHolder = new HandlerModule(core.context, (byte) 0);
        this.idProvider = LazyProvider.scoped(Distribution.PROVIDER);
        // requestProvider combines the context, executorHolder, core.lazyValues, a default
        // modifier factory and idProvider. It is reused by loaderProvider, by
        // applicationInfoHolder behind rendererMapProvider, and by requestComponent.
        this.requestProvider =
                LazyProvider.scoped(
                        new CompositeFactory(
                                core.context,
                                executorHolder,
                                core.lazyValues,
                                ModifierUtils.DEFAULT_FACTORY,
                                idProvider,
                                (byte) 6));
        // boundsHolder is the only entry point for flowA. The same instance feeds loaderProvider
        // here and boundsModule in the signal set.
        this.boundsHolder = InstanceProvider.from(flowA);
        // loaderProvider is the source for six ProviderAdapter wrappers: cacheProvider,
        // loaderAdapter, loaderAdapterTwo, eventTracker, eventTrackerTwo and slotProviderTwo. They
        // use the bytes 11, 13, 15, 10, 12 and 14, so the byte is the only thing that tells them
        // apart.
        this.loaderProvider =
                LazyProvider.scoped(
                        new ProviderJoin(
                                requestProvider,
                                boundsHolder,
                                (byte) 1));
        this.cacheProvider = LazyProvider.scoped(new ProviderAdapter(loaderProvider, (byte) 11));

        // routerHolder is the most widely shared object in this constructor. It goes into network,
        // adapter, storage, monitor, logger, dispatcher, renderer and adapter-factory wiring. Six
        // ModuleHolder instances are built over appCtx here, with the bytes 4, 2, 0, 3, 5 and 1,
        // each used once.
        this.routerHolder = new ModuleHolder(appCtx, (byte) 4);
        this.handlerProvider = LazyProvider.scoped(new HolderFactory(routerHolder, (byte) 3));
        // This one constant is reused for networkProvider, the one-entry schedulers set,
        // storageFactory, loggerComponent and dispatcherA. All of them therefore share the same
        // factory object.
        ConstantFactory dialogFactory = AlertDialogHost.FACTORY;
        this.networkProvider =
                LazyProvider.scoped(
                        new NetworkFactory(
                                core.context,
                                core.networkClientProvider,
                                core.environment,
                                routerHolder,
                                handlerProvider,
                                dialogFactory,
                                core.bufferProvider));
        // sessionProvider feeds pipelineProvider, loggerComponent, sessionEntry and mediationV9.
        // The same instance is shared by all four.
        this.sessionProvider = LazyProvider.scoped(new ModuleHolder(appCtx, (byte) 2));
        this.pipelineProvider =
                LazyProvider.scoped(
                        new PipelineFactory(
                                networkProvider,
                                core.networkClientProvider,
                                sessionProvider,
                                (byte) 2));
        this.pipelineHolder = LazyProvider.scoped(new ProviderAdapter(pipelineProvider, (byte) 17));

        // bannerProvider is wrapped many times below. Its ProviderAdapter wrappers use the bytes
        // 24, 27, 25, 23, 29 and 28, its ProviderWrapper wrappers use 1 and 0, and contextRegistry
        // pairs it with tracker.
        this.bannerProvider = LazyProvider.scoped(new PairFactory(core.queryProvider, core.appInstance, (byte) 20));
        this.bannerHolder = new ProviderAdapter(bannerProvider, (byte) 24);
        // This is the first of sixteen RegistryFactory instances over config in this constructor.
        // Across all of them the bytes 0 through 15 each occur exactly once, with 2 used here.
        this.appStateHolder = new RegistryFactory(config, (byte) 2);

        // adapterProvider shares routerHolder and handlerProvider with networkProvider. Three
        // ProviderWrapper instances wrap it: adapterHolder (4), adapterWrapper (3) and
        // adapterHolderTwo (2).
        this.adapterProvider =
                LazyProvider.scoped(
                        new TripleFactory(core.inspectorProvider, routerHolder, handlerProvider, (byte) 16));
        this.adapterHolder = new ProviderWrapper(adapterProvider, (byte) 4);
        this.signalsProvider = LazyProvider.scoped(Lists2.PROVIDER);
        this.rendererProvider = LazyProvider.scoped(Lists3.PROVIDER);

        int mapState = ProviderMap.STATE;
        // The two puts below fill a map created for two entries. Because it is a LinkedHashMap,
        // iteration follows insertion order, with SIGNALS first and RENDERER second. Each provider
        // passes through Checks.notNull before it is stored.
        LinkedHashMap signalsEntries = DynamiteLoader.newMap(2);
        Checks.notNull("provider", signalsProvider);
        signalsEntries.put(ProviderKind.SIGNALS, signalsProvider);
        Checks.notNull("provider", rendererProvider);
        signalsEntries.put(ProviderKind.RENDERER, rendererProvider);
        ProviderMap signalsMap = new ProviderMap(signalsEntries);
        // applicationInfoHolder pairs requestProvider with the two-entry signalsMap. It is
        // reachable only through rendererMapProvider, which later enters the args set through
        // addAll.
        PairFactory applicationInfoHolder =
                new PairFactory(
                        requestProvider,
                        signalsMap,
                        (byte) 19);
        this.rendererMapProvider = LazyProvider.scoped(new SingleFactory(applicationInfoHolder, (byte) 19));

        // The builder sizes match the calls that follow: two add calls and no addAll. Every
        // builder here takes the count of add calls first and of addAll calls second. When entries
        // change, keep both numbers in step with the calls.
        Interpreter decoderBuilder = ProviderSet.builder(2, 0);
        decoderBuilder.add(Decoder.FACTORY);
        decoderBuilder.add(ModifierUtils.SECONDARY_FACTORY);
        ProviderSet context = decoderBuilder.build();

        // adaptedDecoder joins networkProvider, the two-entry decoder set and core.timeProvider.
        // It is used only through decoderHolder, one add entry of the args set.
        LazyProvider adaptedDecoder =
                LazyProvider.scoped(
                        new TripleFactory(
                                networkProvider,
                                context,
                                core.timeProvider,
                                (byte) 14));
        LazyProvider decoderHolder = LazyProvider.scoped(new ProviderAdapter(adaptedDecoder, (byte) 20));
        ProviderWrapper bannerWrapper = new ProviderWrapper(bannerProvider, (byte) 1);
        LazyProvider permissionProvider =
                LazyProvider.scoped(PermissionHelper.PROVIDER);
        // This builds a chain: clientFactory, then backendClient with core.clientProvider, then
        // clientInfoHolder with core.reporter, then permissionInfoHolder with permissionProvider.
        // backendClient and permissionProvider are reused later in metadataHolder, and
        // permissionProvider again in networkAdapter.
        ContextFactory clientFactory = new ContextFactory(core.context, (byte) 12);
        PairFactory backendClient = new PairFactory(clientFactory, core.clientProvider, (byte) 25);
        PairFactory clientInfoHolder = new PairFactory(backendClient, core.reporter, (byte) 27);
        PairFactory permissionInfoHolder = new PairFactory(permissionProvider, clientInfoHolder, (byte) 28);
        LazyProvider clientInfoProvider =
                LazyProvider.scoped(new SingleFactory(permissionInfoHolder, (byte) 22));

        // The sizes follow the add/addAll split. decoderHolder and clientInfoProvider are the two
        // add calls, and rendererMapProvider and bannerWrapper are the two addAll calls.
        Interpreter argsBuilder = ProviderSet.builder(2, 2);
        argsBuilder.addAll(rendererMapProvider);
        argsBuilder.add(decoderHolder);
        argsBuilder.addAll(bannerWrapper);
        argsBuilder.add(clientInfoProvider);
        ProviderSet args = argsBuilder.build();

        SetConsumerFactory fileManager = new SetConsumerFactory(args, (byte) 24);

        // mediationV1Provider pairs core.executorProvider with fileManager, which consumes the
        // args set. The one instance is passed to mediationV2Provider, mediationV9, rtbRenderer,
        // thirdPartyRenderer, customRenderer, bannerAssembly and webViewProvider.
        LazyProvider mediationV1Provider =
                LazyProvider.scoped(new ScopedBinding(core.executorProvider, fileManager));
        // viewProvider, built from appCtx and core.context, is one of the most shared inputs. It
        // reaches the mediation chain, loggerComponent, the renderer factories, requestComponent,
        // rendererConfigProvider, cookieMapper and viewWrapper.
        this.viewProvider = LazyProvider.scoped(new PairFactory(appCtx, core.context, (byte) 10));

        LazyProvider mediationV2Provider =
                LazyProvider.scoped(
                        new PairBinding(
                                mediationV1Provider,
                                viewProvider,
                                (byte) 19));

        // executorFactory is the only wrapper of externalExecutor. The same instance appears in
        // executorTriple, executorBinding and recursiveRenderer.
        SingleFactory executorFactory = new SingleFactory(externalExecutor, (byte) 4);
        TripleFactory executorTriple = new TripleFactory(core.context, routerHolder, executorFactory, (byte) 19);
        PairFactory mediationV3 = new PairFactory(executorTriple, core.executorProvider, (byte) 5);
        HolderFactory routerFactory = new HolderFactory(routerHolder, (byte) 4);
        PairFactory mediationV4 = new PairFactory(routerFactory, core.executorProvider, (byte) 6);

        // This set holds one add entry, dialogFactory. The built schedulers set is reused by
        // executorBinding, schedulerBinding and schedulerModule.
        Interpreter schedulerBuilder = ProviderSet.builder(1, 0);
        schedulerBuilder.add(dialogFactory);
        ProviderSet schedulers = schedulerBuilder.build();

        TripleBinding executorBinding = new TripleBinding(executorFactory, viewProvider, schedulers, (byte) 0);
        PairFactory mediationV5 = new PairFactory(executorBinding, core.executorProvider, (byte) 7);
        ResourceFactory mediationV6 =
                new ResourceFactory(
                        core.uriProvider,
                        routerHolder,
                        core.context,
                        core.optionsStoreProvider);
        // Most signal entries from here on follow two shapes. One is a factory bound to
        // core.executorProvider through ScopedBinding or PairBinding. The other is a QuadFactory
        // of a factory, a core provider, core.sharedStateProvider and core.executorProvider.
        ScopedBinding mediationV7 = new ScopedBinding(mediationV6, core.executorProvider, (byte) 1);
        ScopedBinding schedulerBinding = new ScopedBinding(core.context, schedulers, (byte) 15);
        ScopedBinding mediationV8 = new ScopedBinding(schedulerBinding, core.executorProvider, (byte) 11);
        PipelineFactory preferencesPipeline =
                new PipelineFactory(core.preferencesProvider, core.queueProvider, core.viewProvider, (byte) 4);
        ScopedBinding preferencesEntry = new ScopedBinding(preferencesPipeline, core.executorProvider, (byte) 2);
        ContextFactory adContextFactory = new ContextFactory(core.context, (byte) 21);
        ScopedBinding adContextEntry = new ScopedBinding(adContextFactory, core.executorProvider, (byte) 6);
        ContextBinding settingsBinding = new ContextBinding(core.settingsProvider, core.tokenProvider, core.context);
        TripleCombiner exposureEntry =
                new TripleCombiner(settingsBinding, core.exposureProvider, core.sharedStateProvider, (byte) 1);
        ContextFactory adConfigFactory = new ContextFactory(core.context, (byte) 19);
        QuadFactory adConfigEntry =
                new QuadFactory(
                        adConfigFactory,
                        core.adConfigProvider,
                        core.sharedStateProvider,
                        core.executorProvider,
                        (byte) 15);
        TripleBinding userAgentBinding =
                new TripleBinding(core.context, core.lazyValues, core.userAgentFactory, (byte) 3);
        QuadFactory contentEntry =
                new QuadFactory(
                        userAgentBinding,
                        core.contentProvider,
                        core.sharedStateProvider,
                        core.executorProvider,
                        (byte) 17);
        PairBinding uriEntry = new PairBinding(core.uriProvider, core.executorProvider, (byte) 25);
        ContextFactory eventFactory = new ContextFactory(core.context, (byte) 26);
        QuadFactory eventEntry =
                new QuadFactory(
                        eventFactory,
                        core.eventProvider,
                        core.sharedStateProvider,
                        core.executorProvider,
                        (byte) 18);
        PairBinding fileEntry = new PairBinding(core.fileProvider, core.executorProvider, (byte) 24);
        PipelineFactory serviceEntry =
                new PipelineFactory(core.serviceProvider, core.sharedStateProvider, core.executorProvider, (byte) 5);
        ContextPairFactory resourcesFactory = new ContextPairFactory(core.resourcesProvider, core.context, (byte) 6);
        ScopedBinding resourcesEntry = new ScopedBinding(resourcesFactory, core.executorProvider, (byte) 13);
        // executorEntry and executorSetEntry, built at the other executor wrapper further down,
        // both wrap core.executorProvider. They differ only by byte, 14 and 13, and in the signal
        // set the first is added with add and the second with addAll.
        ProviderWrapper executorEntry = new ProviderWrapper(core.executorProvider, (byte) 14);
        ProviderWrapper browserWrapper = new ProviderWrapper(core.browserProvider, (byte) 16);
        ScopedBinding browserEntry = new ScopedBinding(browserWrapper, core.executorProvider, (byte) 10);
        ProviderWrapper optionsWrapper = new ProviderWrapper(core.optionsStoreProvider, (byte) 12);
        QuadFactory scriptEntry =
                new QuadFactory(
                        optionsWrapper,
                        core.scriptProvider,
                        core.sharedStateProvider,
                        core.executorProvider,
                        (byte) 13);
        ContextFactory displayContextFactory = new ContextFactory(core.context, (byte) 23);
        ScopedBinding displayContextEntry = new ScopedBinding(displayContextFactory, core.executorProvider, (byte) 14);
        // handlerSource is the only entry point for flowB. It reaches the signal set through
        // handlerModule and handlerEntry.
        InstanceProvider handlerSource = InstanceProvider.from(flowB);
        HandlerModule handlerModule = new HandlerModule(handlerSource, (byte) 2);
        ScopedBinding handlerEntry = new ScopedBinding(handlerModule, core.executorProvider, (byte) 4);
        TripleFactory storageFactory = new TripleFactory(core.storageProvider, routerHolder, dialogFactory, (byte) 20);
        ScopedBinding storageEntry = new ScopedBinding(storageFactory, core.executorProvider, (byte) 5);
        ProviderWrapper executorSetEntry = new ProviderWrapper(core.executorProvider, (byte) 13);
        ProviderWrapper inspectorWrapper = new ProviderWrapper(core.inspectorProvider, (byte) 15);
        ScopedBinding inspectorEntry = new ScopedBinding(inspectorWrapper, core.executorProvider, (byte) 9);
        HolderFactory routerSettingsFactory = new HolderFactory(routerHolder, (byte) 5);
        ScopedBinding routerEntry = new ScopedBinding(routerSettingsFactory, core.executorProvider, (byte) 8);
        HolderBinding monitorBinding = new HolderBinding(routerHolder, core.monitorProvider);
        ScopedBinding monitorEntry = new ScopedBinding(monitorBinding, core.executorProvider, (byte) 0);
        ContextFactory localeFactory = new ContextFactory(core.context, (byte) 17);
        TripleMapper localeEntry =
                new TripleMapper(localeFactory, core.localeProvider, core.sharedStateProvider, (byte) 1);
        TripleBinding routerBinding = new TripleBinding(core.context, routerHolder, core.lazyValues, (byte) 2);
        ScopedBinding routerValuesEntry = new ScopedBinding(routerBinding, core.executorProvider, (byte) 12);
        ValueFactory valueFactory = new ValueFactory(core.lazyValues, (byte) 1);
        QuadFactory nativeEntry =
                new QuadFactory(
                        valueFactory,
                        core.nativeProvider,
                        core.sharedStateProvider,
                        core.executorProvider,
                        (byte) 14);
        ContextFactory contextSetFactory = new ContextFactory(core.context, (byte) 22);
        ScopedBinding contextSetEntry = new ScopedBinding(contextSetFactory, core.context, (byte) 7);
        ContextPairFactory orientationFactory =
                new ContextPairFactory(core.context, core.orientationProvider, (byte) 5);
        QuadFactory orientationEntry =
                new QuadFactory(
                        orientationFactory,
                        core.qualityProvider,
                        core.sharedStateProvider,
                        core.executorProvider,
                        (byte) 16);
        ContextFactory trailingContextFactory = new ContextFactory(core.context, (byte) 18);
        ScopedBinding trailingContextEntry =
                new ScopedBinding(trailingContextFactory, core.executorProvider, (byte) 3);
        // environmentProvider feeds fetcherProvider. fetcherProvider is then wrapped once by
        // fetcherTransformer, which is shared by fetcherComponent and rendererConfigProvider. It
        // is wrapped six times by ProviderMapper, with the bytes 26, 25, 22, 21, 23 and 24.
        LazyProvider environmentProvider =
                LazyProvider.scoped(new TripleFactory(core.timeProvider, core.environment, routerHolder, (byte) 6));
        this.fetcherProvider = LazyProvider.scoped(new PairBinding(core.timeProvider, environmentProvider, (byte) 6));
        ProviderTransformer fetcherTransformer = new ProviderTransformer(fetcherProvider, (byte) 19);
        // fetcherComponent takes both fetcherTransformer and fetcherProvider itself, along with
        // contextProvider, routerHolder and networkProvider. A change to fetcherProvider's wiring
        // reaches it by two routes.
        ComponentFactory fetcherComponent =
                new ComponentFactory(
                        core.context,
                        fetcherTransformer,
                        core.metricsProvider,
                        fetcherProvider,
                        contextProvider,
                        routerHolder,
                        networkProvider,
                        core.rendererStateProvider,
                        core.sessionStateProvider);
        HolderBinding timeBinding = new HolderBinding(core.timeProvider, routerHolder, (byte) 1);
        HandlerModule schedulerModule = new HandlerModule(schedulers, (byte) 1);
        ModuleHolder settingsHolder = new ModuleHolder(appCtx, (byte) 0);
        SingleFactory settingsEntry = new SingleFactory(settingsHolder, (byte) 23);
        HandlerModule boundsModule = new HandlerModule(boundsHolder, (byte) 3);
        PairFactory environmentEntry = new PairFactory(routerHolder, core.environment, (byte) 29);
        LazyProvider cacheResourceProvider =
                LazyProvider.scoped(
                        new ResourceFactory(core.cacheProvider, core.context, routerHolder, core.sessionStateProvider));
        PairBinding cacheEntry = new PairBinding(cacheResourceProvider, core.executorProvider, (byte) 21);
        // preferencesWrapper is shared by loggerComponent and preferencesBinding. Both also take
        // core.preferencesProvider directly, so each sees the same provider both wrapped and
        // unwrapped.
        LazyProvider preferencesWrapper =
                LazyProvider.scoped(new ProviderWrapper(core.preferencesProvider, (byte) 10));
        ComponentFactory loggerComponent =
                new ComponentFactory(
                        core.executorProvider,
                        dialogFactory,
                        core.loggerProvider,
                        viewProvider,
                        routerHolder,
                        preferencesWrapper,
                        core.preferencesProvider,
                        core.optionsProvider,
                        sessionProvider);
        PairBinding sessionEntry = new PairBinding(handlerProvider, sessionProvider, (byte) 26);
        ContextBinding optionsBinding =
                new ContextBinding(core.context, core.optionsStoreProvider, core.executorProvider, (byte) 1);
        // reporterContextFactory is used here inside reporterEntry and again inside topicsFactory
        // in the SDK settings map.
        ContextFactory reporterContextFactory = new ContextFactory(core.context, (byte) 16);
        ModuleFactory reporterEntry =
                new ModuleFactory(
                        core.reporter,
                        core.context,
                        core.executorProvider,
                        reporterContextFactory,
                        routerHolder,
                        core.lazyValues);

        // Signal sources gathered into one set
        Interpreter signalSetBuilder = ProviderSet.builder(41, 2);
        // The 41 and 2 passed to the builder above match this run of 41 add calls and 2 addAll
        // calls, executorSetEntry and contextSetEntry. core.taskProvider is the only entry taken
        // from core without a local wrapper.
        signalSetBuilder.add(mediationV3);
        signalSetBuilder.add(mediationV4);
        signalSetBuilder.add(mediationV5);
        signalSetBuilder.add(mediationV7);
        signalSetBuilder.add(mediationV8);
        signalSetBuilder.add(preferencesEntry);
        signalSetBuilder.add(adContextEntry);
        signalSetBuilder.add(exposureEntry);
        signalSetBuilder.add(adConfigEntry);
        signalSetBuilder.add(contentEntry);
        signalSetBuilder.add(uriEntry);
        signalSetBuilder.add(eventEntry);
        signalSetBuilder.add(fileEntry);
        signalSetBuilder.add(serviceEntry);
        signalSetBuilder.add(resourcesEntry);
        signalSetBuilder.add(executorEntry);
        signalSetBuilder.add(browserEntry);
        signalSetBuilder.add(scriptEntry);
        signalSetBuilder.add(displayContextEntry);
        signalSetBuilder.add(handlerEntry);
        signalSetBuilder.add(storageEntry);
        signalSetBuilder.addAll(executorSetEntry);
        signalSetBuilder.add(inspectorEntry);
        signalSetBuilder.add(routerEntry);
        signalSetBuilder.add(monitorEntry);
        signalSetBuilder.add(localeEntry);
        signalSetBuilder.add(routerValuesEntry);
        signalSetBuilder.add(nativeEntry);
        signalSetBuilder.addAll(contextSetEntry);
        signalSetBuilder.add(orientationEntry);
        signalSetBuilder.add(trailingContextEntry);
        signalSetBuilder.add(fetcherComponent);
        signalSetBuilder.add(timeBinding);
        signalSetBuilder.add(schedulerModule);
        signalSetBuilder.add(settingsEntry);
        signalSetBuilder.add(boundsModule);
        signalSetBuilder.add(environmentEntry);
        signalSetBuilder.add(cacheEntry);
        signalSetBuilder.add(core.taskProvider);
        signalSetBuilder.add(loggerComponent);
        signalSetBuilder.add(sessionEntry);
        signalSetBuilder.add(optionsBinding);
        signalSetBuilder.add(reporterEntry);
        // signalSources has a single consumer: signalCollector, which also takes cookieProvider
        // and core.crashReporterProvider.
        ProviderSet signalSources = signalSetBuilder.build();

        // cookieProvider wraps core.pingProvider. The one instance goes to signalCollector,
        // requestContextProvider, dispatcherA, bannerAssembly and networkAdapter.
        this.cookieProvider = LazyProvider.scoped(new ProviderWrapper(core.pingProvider, (byte) 23));
        QuadFactory signalCollector =
                new QuadFactory(core.context, signalSources, cookieProvider, core.crashReporterProvider, (byte) 19);
        // consentProvider is wrapped twice by ProviderMapper: loggerProvider with 28, which feeds
        // the inspectors set, and slotHolder with 27.
        this.consentProvider =
                LazyProvider.scoped(
                        new QuadFactory(
                                core.timeProvider,
                                core.rendererStateProvider,
                                routerHolder,
                                handlerProvider,
                                (byte) 3));
        LazyProvider loggerProvider =
                LazyProvider.scoped(new ProviderMapper(consentProvider, (byte) 28));

        // This set has no add entries and one addAll entry, loggerProvider. That matches the sizes
        // 0 and 1, and the result reaches mediationV9 through inspectorsProvider.
        Interpreter inspectorBuilder = ProviderSet.builder(0, 1);
        inspectorBuilder.addAll(loggerProvider);
        ProviderSet inspectors = inspectorBuilder.build();

        LazyProvider inspectorsProvider =
                LazyProvider.scoped(new SetConsumerFactory(inspectors, (byte) 15));

        // mediationV9 gathers the mediation providers, signalCollector, inspectorsProvider and
        // identifiers. The same instance is passed into metadataHolder and later directly into
        // webViewProvider, so it appears twice in that final graph.
        AssemblyFactory mediationV9 =
                new AssemblyFactory(
                        mediationV1Provider,
                        core.lazyValues,
                        core.settingsProvider,
                        executorHolder,
                        core.tokenProvider,
                        mediationV2Provider,
                        core.reporter,
                        idProvider,
                        signalCollector,
                        routerHolder,
                        inspectorsProvider,
                        sessionProvider);

        CompositeFactory metadataHolder =
                new CompositeFactory(
                        core.context,
                        mediationV9,
                        permissionProvider,
                        backendClient,
                        core.reporter);

        // topicsProvider pairs metadataHolder with core.reporter. It is wrapped by
        // videoEngineProvider (8), which enters bootstraps, and later by slotHolderTwo (9).
        this.topicsProvider =
                LazyProvider.scoped(
                        new PairFactory(metadataHolder, core.reporter, (byte) 26));

        LazyProvider videoEngineProvider =
                LazyProvider.scoped(new ProviderWrapper(topicsProvider, (byte) 8));

        // Five add entries and two addAll entries, bannerHolder and appStateHolder, match the
        // sizes 5 and 2. Through videoEngineProvider this set depends on the whole signal chain
        // above.
        Interpreter bootstrapBuilder = ProviderSet.builder(5, 2);
        bootstrapBuilder.add(contextHolder);
        bootstrapBuilder.add(cacheProvider);
        bootstrapBuilder.add(pipelineHolder);
        bootstrapBuilder.addAll(bannerHolder);
        bootstrapBuilder.addAll(appStateHolder);
        bootstrapBuilder.add(adapterHolder);
        bootstrapBuilder.add(videoEngineProvider);
        ProviderSet bootstraps = bootstrapBuilder.build();

        // observerProvider pairs config with bootstraps. It is consumed by delayBannerRenderer and
        // bannerAssembly, both of which end up inside webViewProvider.
        this.observerProvider =
                LazyProvider.scoped(
                        new PairFactory(
                                config,
                                bootstraps,
                                (byte) 12));

        // dispatcherA is used only as the first argument of webViewProvider.
        RequestDispatcher dispatcherA =
                new RequestDispatcher(
                        core.appInstance,
                        core.context,
                        core.lazyValues,
                        routerHolder,
                        dialogFactory,
                        cookieProvider,
                        networkProvider,
                        core.executorProvider);

        SingleFactory npaFactory = new SingleFactory(core.measurementFactory, (byte) 3);
        ProviderMapper inspectorDataMapper = new ProviderMapper(core.inspectorProvider, (byte) 8);
        // The two string keys are the only link between each setting and its factory, so a renamed
        // key becomes a different entry. The map is sized for these two puts.
        LinkedHashMap measurementEntries = DynamiteLoader.newMap(2);
        measurementEntries.put("setAppMeasurementNPA", npaFactory);
        measurementEntries.put("setInspectorServerData", inspectorDataMapper);
        ProviderMap measurementSettings = new ProviderMap(measurementEntries);

        ProviderMapper cookieMapper = new ProviderMapper(viewProvider, (byte) 10);
        ProviderMapper browserMapper = new ProviderMapper(core.browserProvider, (byte) 9);
        LazyProvider urlOptOutProvider = LazyProvider.scoped(new KeyedFactory(core.reporter, (byte) 0));
        KeyedFactory verticalOptOutFactory = new KeyedFactory(core.reporter, (byte) 1);
        ContextFactory consentConfigFactory = new ContextFactory(core.context, (byte) 7);
        ProviderMapper gestureMapper = new ProviderMapper(core.inspectorProvider, (byte) 7);
        ProviderMapper testModeMapper = new ProviderMapper(core.inspectorProvider, (byte) 11);
        // privacyConsent is a fixed instance made from a constant value, unlike the other eight
        // settings, which are factories or mappers.
        FixedProvider privacyConsent = Instances.create(ConsentDefaults.VALUE);
        SingleFactory topicsFactory = new SingleFactory(reporterContextFactory, (byte) 2);
        // The builder is sized for the nine puts below. urlOptOutProvider is the only one of the
        // nine wrapped in LazyProvider.scoped. The two KeyedFactory instances over core.reporter
        // differ only by byte, 0 and 1.
        MapBuilder settingsBuilder = new MapBuilder(9);
        settingsBuilder.put("setCookie", cookieMapper);
        settingsBuilder.put("setRenderInBrowser", browserMapper);
        settingsBuilder.put("contentUrlOptedOutSetting", urlOptOutProvider);
        settingsBuilder.put("contentVerticalOptedOutSetting", verticalOptOutFactory);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentConfigFactory);
        settingsBuilder.put("setInspectorGesture", gestureMapper);
        settingsBuilder.put("setTestMode", testModeMapper);
        settingsBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsFactory);
        ProviderMap sdkSettings = settingsBuilder.build();
        // settingsEntries pairs the two-key measurement map with the nine-key SDK settings map and
        // is passed whole into webViewProvider.
        PairFactory settingsEntries = new PairFactory(measurementSettings, sdkSettings, (byte) 2);

        PipelineFactory videoPipeline =
                new PipelineFactory(core.videoProvider, core.mainHandlerProvider, core.crashReporterProvider, (byte) 3);
        this.settingsHandlerProvider = LazyProvider.scoped(new PairFactory(appCtx, handlerProvider, (byte) 9));
        // handlerComposite joins multiThreadHandler, time, videoPipeline, settingsHandlerProvider
        // and gestures. One instance is shared by rendererConfigProvider, recursiveRenderer,
        // bannerFactory and bannerAssembly.
        LazyProvider handlerComposite =
                LazyProvider.scoped(
                        new CompositeFactory(
                                multiThreadHandler,
                                core.timeProvider,
                                videoPipeline,
                                settingsHandlerProvider,
                                core.gestureProvider,
                                (byte) 14));
        ModuleHolder rendererHolder = new ModuleHolder(appCtx, (byte) 3);
        LazyProvider fallbackProvider = LazyProvider.scoped(FallbackValues.PROVIDER);
        // rendererConfigProvider reuses fetcherTransformer and viewProvider. It feeds
        // bannerFactory and bannerAssembly, so the banner path depends on the fetcher chain.
        this.rendererConfigProvider =
                LazyProvider.scoped(
                        new ComponentFactory(
                                handlerComposite,
                                core.lazyValues,
                                fetcherTransformer,
                                core.metricsProvider,
                                viewProvider,
                                rendererHolder,
                                fallbackProvider,
                                core.timeProvider,
                                core.cacheProvider));
        // This passes the container in while it is still under construction. At this point
        // requestContextProvider, observerFactory, rendererRegistry, webViewProvider and every
        // field assigned from nativeBridgeHolder on are still null. selfInstance is used by
        // selfJoin, firstPartyFactory, delayBannerRenderer, thirdPartyFactory and customRenderer.
        InstanceProvider selfInstance = InstanceProvider.of(this);
        ProviderJoin selfJoin = new ProviderJoin(viewProvider, selfInstance, (byte) 4);
        PairBinding preferencesBinding = new PairBinding(preferencesWrapper, core.preferencesProvider, (byte) 20);
        QuadFactory rtbRenderer =
                new QuadFactory(mediationV1Provider, core.webProvider, selfJoin, preferencesBinding, (byte) 1);
        this.requestContextProvider =
                LazyProvider.scoped(new ContextBinding(core.context, core.executorProvider, cookieProvider, (byte) 0));
        // Three ListenerListFactory instances are built over adListenerList: this field with 2,
        // listenerListProvider with 1 inside recursiveRenderer, and listenerListDefault with 0 in
        // the adapter set.
        this.observerFactory = new ListenerListFactory(adListenerList, (byte) 2);
        LazyProvider requestComponent =
                LazyProvider.scoped(
                        new ComponentFactory(
                                viewProvider,
                                core.cacheProvider,
                                requestContextProvider,
                                core.lazyValues,
                                core.defaultFactory,
                                requestProvider,
                                observerFactory,
                                core.httpProvider,
                                core.idleProvider));
        LazyProvider viewRouterProvider =
                LazyProvider.scoped(new TripleFactory(viewProvider, core.lazyValues, routerHolder, (byte) 7));
        // firstPartyFactory is shared by delayBannerRenderer and firstPartyRenderer. Since
        // delayBannerRenderer is also nested in firstPartyRenderer, the same factory is reachable
        // twice through that entry.
        NetworkFactory firstPartyFactory =
                new NetworkFactory(
                        selfInstance,
                        viewProvider,
                        core.applicationProvider,
                        requestComponent,
                        routerHolder,
                        viewRouterProvider,
                        networkProvider);
        CompositeFactory delayBannerRenderer =
                new CompositeFactory(
                        selfInstance,
                        firstPartyFactory,
                        observerProvider,
                        core.executorProvider,
                        networkProvider,
                        (byte) 11);
        TripleFactory firstPartyRenderer =
                new TripleFactory(routerHolder, delayBannerRenderer, firstPartyFactory, (byte) 3);
        HolderFactory switcherFactory = new HolderFactory(routerHolder, (byte) 0);
        ModuleHolder recursiveHolder = new ModuleHolder(appCtx, (byte) 5);
        // The two ListenerFactory instances over adListener differ by byte. Byte 1 goes into
        // recursiveRenderer here, and byte 0 goes into customRenderer below.
        ListenerFactory textListenerFactory = new ListenerFactory(adListener, (byte) 1);
        RegistryFactory recursiveRegistry = new RegistryFactory(config, (byte) 14);
        NotifierFactory recursiveNotifier = new NotifierFactory(notifier, (byte) 1);
        LazyProvider listenerListProvider =
                LazyProvider.scoped(new ListenerListFactory(adListenerList, (byte) 1));
        RecursiveRendererFactory recursiveRenderer =
                new RecursiveRendererFactory(
                        core.appInstance,
                        recursiveHolder,
                        textListenerFactory,
                        recursiveRegistry,
                        recursiveNotifier,
                        observerFactory,
                        executorFactory,
                        listenerListProvider,
                        handlerComposite,
                        settingsHandlerProvider);
        RendererFactory thirdPartyFactory =
                new RendererFactory(viewProvider, selfInstance, core.applicationProvider, (byte) 0);
        QuadFactory thirdPartyRenderer =
                new QuadFactory(
                        mediationV1Provider,
                        core.webProvider,
                        core.thirdPartyProvider,
                        thirdPartyFactory,
                        (byte) 11);
        // rendererSwitcher nests recursiveRenderer and thirdPartyRenderer, both of which are also
        // registered under their own keys. The same objects are therefore reachable under two
        // names.
        TripleFactory rendererSwitcher =
                new TripleFactory(switcherFactory, recursiveRenderer, thirdPartyRenderer, (byte) 4);
        ListenerFactory customListenerFactory = new ListenerFactory(adListener, (byte) 0);
        CompositeFactory customRenderer =
                new CompositeFactory(
                        viewProvider,
                        selfInstance,
                        mediationV1Provider,
                        core.webProvider,
                        customListenerFactory);

        // Banner renderers keyed by name
        LinkedHashMap rendererEntries = DynamiteLoader.newMap(7);
        // The map was created for these seven puts. As a LinkedHashMap it iterates in this order.
        // Each string key is the only link between a renderer and its name, so a renamed key is a
        // different entry.
        rendererEntries.put("RtbRendererBanner", rtbRenderer);
        rendererEntries.put("FirstPartyRendererBanner", firstPartyRenderer);
        rendererEntries.put("RecursiveRendererSwitcher", rendererSwitcher);
        rendererEntries.put("ThirdPartyRendererBanner", thirdPartyRenderer);
        rendererEntries.put("FirstPartyDelayBannerRenderer", delayBannerRenderer);
        rendererEntries.put("CustomRenderer", customRenderer);
        rendererEntries.put("RecursiveRendererBanner", recursiveRenderer);
        ProviderMap rendererMap = new ProviderMap(rendererEntries);
        // rendererRegistry reaches bannerAssembly twice: once directly and once inside
        // bannerFactory.
        this.rendererRegistry = LazyProvider.scoped(new SingleFactory(rendererMap, (byte) 10));

        BannerFactory bannerFactory =
                new BannerFactory(
                        core.executorProvider,
                        rendererRegistry,
                        handlerComposite,
                        rendererConfigProvider,
                        (byte) 3);
        AssemblyFactory bannerAssembly =
                new AssemblyFactory(
                        core.context,
                        mediationV1Provider,
                        handlerComposite,
                        observerProvider,
                        rendererConfigProvider,
                        core.gestureProvider,
                        rendererRegistry,
                        core.executorProvider,
                        settingsHandlerProvider,
                        cookieProvider,
                        bannerFactory,
                        networkProvider);

        ProviderMapper fetcherMapper = new ProviderMapper(fetcherProvider, (byte) 26);
        LazyProvider loaderAdapter = LazyProvider.scoped(new ProviderAdapter(loaderProvider, (byte) 13));
        Interpreter fetcherBuilder = ProviderSet.builder(2, 0);
        fetcherBuilder.add(fetcherMapper);
        fetcherBuilder.add(loaderAdapter);
        ProviderSet fetchers = fetcherBuilder.build();
        LazyProvider fetchersProvider = LazyProvider.scoped(new SetConsumerFactory(fetchers, (byte) 14));

        ContextFactory networkContextFactory = new ContextFactory(core.context, (byte) 11);
        SingleFactory displayWrapper = new SingleFactory(core.displayFactory, (byte) 21);
        // displayComposite is shared by networkContextEntry and viewDisplayPair. The two therefore
        // wrap one display object, not separate copies.
        CompositeFactory displayComposite =
                new CompositeFactory(
                        core.context,
                        core.displayValue,
                        displayWrapper,
                        core.displayProvider,
                        core.pingProvider,
                        (byte) 7);
        PairFactory networkContextEntry = new PairFactory(networkContextFactory, displayComposite, (byte) 24);
        ProviderWrapper viewWrapper = new ProviderWrapper(viewProvider, (byte) 7);
        PairFactory viewDisplayPair = new PairFactory(viewWrapper, displayComposite, (byte) 22);
        ModuleFactory networkAdapter =
                new ModuleFactory(
                        core.context,
                        routerHolder,
                        viewDisplayPair,
                        core.executorProvider,
                        permissionProvider,
                        cookieProvider);
        // This one-entry map, keyed by the single string it holds, is wrapped in FactoryMap rather
        // than ProviderMap, unlike the other keyed maps here.
        LinkedHashMap adapterEntries = DynamiteLoader.newMap(1);
        adapterEntries.put("Network", networkAdapter);
        FactoryMap adapterMap = new FactoryMap(adapterEntries);

        ProviderMapper fetcherMapperTwo = new ProviderMapper(fetcherProvider, (byte) 25);
        LazyProvider loaderAdapterTwo = LazyProvider.scoped(new ProviderAdapter(loaderProvider, (byte) 15));
        LazyProvider reporterModuleProvider =
                LazyProvider.scoped(
                        new ModuleFactory(
                                core.context,
                                routerHolder,
                                core.lazyValues,
                                core.reporter,
                                core.queueProvider,
                                core.pingProvider));
        LazyProvider reporterTransformer =
                LazyProvider.scoped(new ProviderTransformer(reporterModuleProvider, (byte) 16));
        LazyProvider workerTransformer =
                LazyProvider.scoped(new ProviderTransformer(core.workerProvider, (byte) 14));
        LazyProvider pipelineAdapter = LazyProvider.scoped(new ProviderAdapter(pipelineProvider, (byte) 16));
        ProviderAdapter bannerAdapter = new ProviderAdapter(bannerProvider, (byte) 27);
        RegistryFactory adapterRegistry = new RegistryFactory(config, (byte) 11);
        ProviderWrapper adapterWrapper = new ProviderWrapper(adapterProvider, (byte) 3);
        ContextPairFactory resourcesPair = new ContextPairFactory(core.context, core.resourcesProvider, (byte) 4);
        LazyProvider resourcesProvider = LazyProvider.scoped(new SingleFactory(resourcesPair, (byte) 20));
        LazyProvider crashReporterPair =
                LazyProvider.scoped(new ContextPairFactory(core.context, core.crashReporterProvider, (byte) 3));
        LazyProvider crashReporterWrapper = LazyProvider.scoped(new ProviderWrapper(crashReporterPair, (byte) 5));
        LazyProvider listenerListDefault =
                LazyProvider.scoped(new ListenerListFactory(adListenerList, (byte) 0));
        // The nine add entries and two addAll entries, bannerAdapter and adapterRegistry, match
        // the sizes 9 and 2. The set reaches webViewProvider through adapterConsumer and
        // adapterFactories.
        Interpreter adapterSetBuilder = ProviderSet.builder(9, 2);
        adapterSetBuilder.add(fetcherMapperTwo);
        adapterSetBuilder.add(loaderAdapterTwo);
        adapterSetBuilder.add(reporterTransformer);
        adapterSetBuilder.add(workerTransformer);
        adapterSetBuilder.add(pipelineAdapter);
        adapterSetBuilder.addAll(bannerAdapter);
        adapterSetBuilder.addAll(adapterRegistry);
        adapterSetBuilder.add(adapterWrapper);
        adapterSetBuilder.add(resourcesProvider);
        adapterSetBuilder.add(crashReporterWrapper);
        adapterSetBuilder.add(listenerListDefault);
        ProviderSet adapterSources = adapterSetBuilder.build();
        SetConsumerFactory adapterConsumer = new SetConsumerFactory(adapterSources, (byte) 10);
        PairFactory adapterFactories = new PairFactory(adapterMap, adapterConsumer, (byte) 23);

        // webViewProvider is the last object assembled from local parts. InstanceProvider.EMPTY
        // fills its seventh argument. No field assigned after this statement is an input to
        // webViewProvider or to anything built before it.
        this.webViewProvider =
                LazyProvider.scoped(
                        new ContainerFactory(
                                dispatcherA,
                                routerHolder,
                                mediationV1Provider,
                                settingsEntries,
                                bannerAssembly,
                                fetchersProvider,
                                InstanceProvider.EMPTY,
                                networkContextEntry,
                                mediationV9,
                                adapterFactories,
                                settingsHandlerProvider));

        // From here on the fields are further wrappers over sources built above: bannerProvider,
        // fetcherProvider, loaderProvider, config, pipelineProvider, consentProvider,
        // topicsProvider, notifier and adapterProvider. Each one differs from the earlier wrappers
        // of the same class and source only by its byte.
        this.nativeBridgeHolder = new ProviderAdapter(bannerProvider, (byte) 25);
        this.listenerHolder = new ConstantFactory((byte) 17);
        this.listenerProvider = new ProviderMapper(fetcherProvider, (byte) 22);
        this.eventHolder = new ProviderAdapter(bannerProvider, (byte) 23);
        this.eventRouter = new RegistryFactory(config, (byte) 5);
        this.eventSource = new ModuleHolder(appCtx, (byte) 1);
        this.eventProvider = new ProviderMapper(fetcherProvider, (byte) 21);
        this.eventTracker = LazyProvider.scoped(new ProviderAdapter(loaderProvider, (byte) 10));
        this.eventHolderTwo = new ProviderAdapter(bannerProvider, (byte) 29);
        this.eventRouterTwo = new RegistryFactory(config, (byte) 1);
        this.eventProviderTwo = new ProviderMapper(fetcherProvider, (byte) 23);
        this.eventTrackerTwo = LazyProvider.scoped(new ProviderAdapter(loaderProvider, (byte) 12));
        this.eventQueue = new ProviderWrapper(bannerProvider, (byte) 0);
        this.flagHolderA = new RegistryFactory(config, (byte) 4);
        this.flagHolderB = new RegistryFactory(config, (byte) 10);
        this.scheduler = new ConstantFactory((byte) 20);
        this.schedulerTwo = new ConstantFactory((byte) 22);
        this.flagHolderC = new RegistryFactory(config, (byte) 13);
        this.slotProvider = LazyProvider.scoped(new ProviderMapper(fetcherProvider, (byte) 24));
        this.slotHolder = LazyProvider.scoped(new ProviderMapper(consentProvider, (byte) 27));
        this.slotProviderTwo = LazyProvider.scoped(new ProviderAdapter(loaderProvider, (byte) 14));
        this.slotProviderThree = LazyProvider.scoped(new ProviderAdapter(pipelineProvider, (byte) 18));
        this.slotHolderTwo = LazyProvider.scoped(new ProviderWrapper(topicsProvider, (byte) 9));
        this.flagHolderD = new RegistryFactory(config, (byte) 9);
        this.lazyHolder = new ProviderAdapter(bannerProvider, (byte) 28);
        this.flagHolderE = new RegistryFactory(config, (byte) 12);
        // The ArrayList is sized for its two entries. this.lazyHolder is read only after it was
        // assigned a few lines above, so it is not null here.
        int setState = ProviderSet.STATE;
        List emptyProviders = Collections.EMPTY_LIST;
        List lazyProviders = new ArrayList<>(2);
        lazyProviders.add(this.lazyHolder);
        lazyProviders.add(flagHolderE);
        // This set is built from two lists rather than through a builder. The first list is empty,
        // and the second holds lazyHolder and flagHolderE.
        ProviderSet lazySet = new ProviderSet(emptyProviders, lazyProviders);
        this.listProvider = LazyProvider.scoped(new SetConsumerFactory(lazySet, (byte) 13));
        this.flagHolderF = new RegistryFactory(config, (byte) 0);
        this.flagHolderG = new ConstantFactory((byte) 23);
        this.flagHolderH = new RegistryFactory(config, (byte) 3);
        this.logger = new NotifierFactory(notifier, (byte) 0);
        // This is the only use of tracker. It goes through a ProviderAdapter constructor that
        // takes tracker and bannerProvider, not the byte form used elsewhere.
        this.contextRegistry = new ProviderAdapter(tracker, this.bannerProvider);
        this.flagHolderI = new RegistryFactory(config, (byte) 6);
        // nativeHolder is the only ConstantFactory built from config. The other six are built from
        // a byte alone: 17, 20, 22, 23, 21 and 19.
        this.nativeHolder = new ConstantFactory(config);
        this.flagHolderJ = new RegistryFactory(config, (byte) 15);
        this.flagHolderK = new RegistryFactory(config, (byte) 7);
        this.adapterHolderTwo = new ProviderWrapper(this.adapterProvider, (byte) 2);
        this.loggerTwo = new NotifierFactory(notifier, (byte) 2);
        // listRegistry stays local. It is the single addAll entry behind listProviderTwo, which
        // matches the builder sizes 0 and 1.
        RegistryFactory listRegistry = new RegistryFactory(config, (byte) 8);
        Interpreter listBuilder = ProviderSet.builder(0, 1);
        listBuilder.addAll(listRegistry);
        ProviderSet listRegistries = listBuilder.build();
        this.listProviderTwo = LazyProvider.scoped(new SetConsumerFactory(listRegistries, (byte) 7));
        this.flagHolderM = new ConstantFactory((byte) 21);
        this.flagHolderN = new ConstantFactory((byte) 19);
    }
}
