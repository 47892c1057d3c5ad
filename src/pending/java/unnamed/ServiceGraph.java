/*
 * Builds a fixed graph of provider objects from an AppComponent plus a few per-graph inputs, all
 * in one constructor pass, and exposes the nodes that outside code needs as public final fields.
 * The constructor reads shared providers off the component and wraps derived objects with
 * Supplier.of. It assembles ordered lists through ListBuilder and string-keyed maps through
 * MapUtils and MapBuilder, and nests these so that later nodes take earlier ones as inputs. Many
 * intermediate nodes live only in constructor locals and are reachable only through the lists,
 * maps and joins that hold them. After construction, apply pairs the graph with a key and a binder
 * in a new Session2.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Every field is final and set once in the constructor, so the wiring cannot be changed after the
 * constructor returns.
 */
public final class ServiceGraph {
    /**
     * A field initializer runs before the constructor body, so self is already set before any node
     * is built; apply passes it to each Session2 it creates.
     */
    public final ServiceGraph self = this;
    /**
     * Kept so apply can give it to each Session2; the constructor also reads most of its inputs
     * from this component's provider fields.
     */
    public final AppComponent appComponent;
    /**
     * Stored as given, and also handed to every InstanceFactory built in the constructor, each
     * with a different byte argument.
     */
    public final ContextHolder2 contextHolder;
    public final Supplier configuredContextProvider;
    public final DelegatingProvider configuredContextDelegate;
    public final ValueFactory contextValueFactory;
    public final Supplier releaseConstantsProvider;
    public final Supplier selectorProvider;
    /**
     * Wraps the valueSource argument once, and nodeProvider and valueSourceValues both read this
     * one wrapper.
     */
    public final ProviderSource valueSourceInstance;
    public final Supplier nodeProvider;
    public final Supplier nodeDelegateProvider;
    /**
     * The one ModuleHolder shared across the graph. The other ModuleHolder objects built from
     * appContext, with byte arguments 2, 0, 3, 5 and 1, are separate instances and are not this
     * one.
     */
    public final ModuleHolder moduleHolder;
    public final Supplier signalModuleProvider;
    public final Supplier registryProvider;
    public final Supplier moduleProvider;
    public final Supplier tripleProvider;
    public final Supplier tripleDelegateProvider;
    /**
     * Base for many other nodes: the constructor wraps it in ProviderDelegate or
     * DelegatingProvider objects with byte arguments 24, 1, 27, 25, 23, 0, 29 and 28, and it also
     * feeds rootDelegate.
     */
    public final Supplier sharedStateJoinProvider;
    public final ProviderDelegate sharedStateDelegate;
    public final InstanceFactory holderFactory;
    public final Supplier signalCombinerProvider;
    public final DelegatingProvider signalCombinerDelegate;
    public final Supplier signalsProvider;
    public final Supplier rendererProvider;
    public final Supplier signalRendererProvider;
    public final Supplier contextJoinProvider;
    public final Supplier adSettingsDelegateProvider;
    public final Supplier contextHolderJoinProvider;
    public final Supplier signalModuleJoinProvider;
    public final Supplier serviceBuilderProvider;
    public final Supplier componentProvider;
    public final Supplier coreServiceProvider;
    public final ProviderDelegate sharedStateReader;
    /**
     * This LazyHolder and the others built from a byte alone (layout, logging, stats, cache,
     * trace) take no other input from the graph.
     */
    public final LazyHolder timingBinding;
    public final BindingFactory settingsBindingFactory;
    public final ProviderDelegate sharedStateWriter;
    public final InstanceFactory requestInstanceFactory;
    public final ProviderDelegate shapeDelegate;
    public final ModuleHolder contextModuleHolder;
    public final BindingFactory settingsReaderFactory;
    public final Supplier nodeReaderProvider;
    public final DelegatingProvider sharedStateSource;
    public final InstanceFactory responseInstanceFactory;
    public final InstanceFactory sessionInstanceFactory;
    public final BindingFactory settingsWriterFactory;
    public final Supplier nodeWriterProvider;
    public final ProviderDelegate sharedStateObserver;
    public final InstanceFactory eventInstanceFactory;
    public final LazyHolder layoutBinding;
    public final LazyHolder loggingBinding;
    public final InstanceFactory metricsInstanceFactory;
    public final Supplier settingsObserverProvider;
    public final Supplier cacheSettingsProvider;
    public final Supplier nodeObserverProvider;
    public final Supplier tripleObserverProvider;
    public final ProviderDelegate rootDelegate;
    public final InstanceFactory errorInstanceFactory;
    public final LazyHolder contextBinding;
    public final Supplier rendererLinkDelegateProvider;
    public final Supplier sharedSetProvider;
    public final InstanceFactory stateInstanceFactory;
    public final LazyHolder statsBinding;
    public final InstanceFactory configInstanceFactory;
    public final Supplier instanceSetProvider;
    public final LazyHolder cacheBinding;
    public final LazyHolder traceBinding;

    /**
     * Inputs come from two places. The component supplies shared providers through its fields,
     * while each remaining argument feeds specific nodes. The steps run top to bottom and each
     * node takes only inputs built above it. A local cannot be used before its declaration, and a
     * field must be assigned before another node reads it, so moving a step above its inputs
     * breaks the wiring.
     */
    public ServiceGraph(AppComponent component, RootProvider rootProvider, ContextHolder2 contextHolder, AppContext appContext, MultiHandler multiHandler, TextListener textListener, ValueSource2 valueSource, ValueSource3 secondaryValueSource) {
        this.appComponent = component;
        this.contextHolder = contextHolder;
        // context and config are read into locals once because dozens of nodes below take them as
        // inputs.
        ContextProvider context = component.contextProvider;
        ConfigHolder config = component.configHolder;
        // Joins context and config; the same provider also backs configuredContextDelegate, which
        // becomes the first entry of the holder list.
        this.configuredContextProvider = Supplier.of(new FactoryWrapper(context, config, (byte) 16));
        this.configuredContextDelegate = new DelegatingProvider(this.configuredContextProvider, (byte) 20);
        // Read later by selectorProvider and by requestBuilder, so it must exist before both.
        this.contextValueFactory = new ValueFactory(context, (byte) 0);
        // Release constants are exposed as a Supplier because selectorProvider and requestBuilder
        // both take a Supplier input.
        this.releaseConstantsProvider = Supplier.of(ReleaseConstants.value);
        LazyValueProvider lazyValues = component.lazyValueProvider;
        LazyHolder serializer = ComposableLambdaFactory.defaultSerializer;
        // Combines context, contextValueFactory, the lazy values, a default serializer from a
        // static field and the release constants. It feeds nodeProvider, the signal/renderer join
        // and the event services.
        this.selectorProvider = Supplier.of(new ProviderSelector(context, this.contextValueFactory, lazyValues, serializer, this.releaseConstantsProvider, (byte) 6));
        this.valueSourceInstance = ProviderSource.of(valueSource);
        // Depends on selectorProvider and valueSourceInstance, so both are assigned first. Six
        // ProviderDelegate wrappers read this node, with byte arguments 11, 13, 15, 12, 10 and 14.
        this.nodeProvider = Supplier.of(new ProviderNode(this.selectorProvider, this.valueSourceInstance, (byte) 1));
        this.nodeDelegateProvider = Supplier.of(new ProviderDelegate(this.nodeProvider, (byte) 11));
        // Built with byte argument 4 and assigned before signalModuleProvider, because that node
        // and the registry take it as an input.
        this.moduleHolder = new ModuleHolder(appContext, (byte) 4);
        this.signalModuleProvider = Supplier.of(new SignalModule(this.moduleHolder, (byte) 3));
        Supplier registryInput = component.registryInputProvider;
        LazyHolder dispatcher = DispatcherHolder.defaultDispatcher;
        Supplier registryOptions = component.registryOptionsProvider;
        // The registry depends on context, config, the component's registry input and options,
        // moduleHolder, signalModuleProvider and the shared default dispatcher. It is reused by
        // tripleProvider, registryCombiner, settingsEntry, bundle, firstPartyRenderer and
        // rendererRequests.
        this.registryProvider = Supplier.of(new RegistryProvider(context, registryInput, config, this.moduleHolder, this.signalModuleProvider, dispatcher, registryOptions));
        this.moduleProvider = Supplier.of(new ModuleHolder(appContext, (byte) 2));
        // tripleProvider is later wrapped three times by ProviderDelegate, with byte arguments 17,
        // 16 and 18.
        this.tripleProvider = Supplier.of(new ProviderTriple(this.registryProvider, registryInput, this.moduleProvider, (byte) 2));
        this.tripleDelegateProvider = Supplier.of(new ProviderDelegate(this.tripleProvider, (byte) 17));
        // Joins the component's shared-state provider with its componentInstance; the delegates
        // listed at the field declaration read this single join.
        this.sharedStateJoinProvider = Supplier.of(new ProviderJoin(component.sharedStateProvider, component.componentInstance, (byte) 20));
        this.sharedStateDelegate = new ProviderDelegate(this.sharedStateJoinProvider, (byte) 24);
        // Added to the holder list as a collection entry rather than as a single entry.
        this.holderFactory = new InstanceFactory(contextHolder, (byte) 2);
        Supplier signalSource = component.signalSourceProvider;
        // Built from the component's signal source, moduleHolder and signalModuleProvider. Two
        // DelegatingProvider wrappers read it, with byte arguments 4 and 3.
        this.signalCombinerProvider = Supplier.of(new ProviderCombiner(signalSource, this.moduleHolder, this.signalModuleProvider, (byte) 16));
        this.signalCombinerDelegate = new DelegatingProvider(this.signalCombinerProvider, (byte) 4);
        // These two defaults become the values of the two-entry map built next.
        this.signalsProvider = Supplier.of(ButtonComposable.DEFAULT);
        this.rendererProvider = Supplier.of(RendererDefaults.factory);
        int mapProviderMarker = MapProvider.sizeHint;
        // The size hint 2 matches the two puts that follow.
        LinkedHashMap signalRendererMap = MapUtils.createMap(2);
        Supplier signals = this.signalsProvider;
        // Each provider is checked before it goes into the map, so the map is not filled from an
        // unchecked value.
        Checks.checkNotNull("provider", signals);
        signalRendererMap.put(ProviderKey.SIGNALS, signals);
        Supplier renderer = this.rendererProvider;
        Checks.checkNotNull("provider", renderer);
        signalRendererMap.put(ProviderKey.RENDERER, renderer);
        // The signal/renderer map is joined with selectorProvider and then adapted. The result is
        // added to the request list as a collection entry, not as a single element.
        MapProvider signalRendererMapProvider = new MapProvider(signalRendererMap);
        ProviderJoin selectorMapJoin = new ProviderJoin(this.selectorProvider, signalRendererMapProvider, (byte) 19);
        this.signalRendererProvider = Supplier.of(new ProviderAdapter(selectorMapJoin, (byte) 19));
        // Throughout this constructor, the two counts passed to ListBuilder.create equal the
        // number of addProvider and then addCollectionProvider calls that follow. Here that is 2
        // and 0, and the same holds for every list below. Keep both counts in step when adding or
        // removing an entry.
        Binder2 decoderSetBuilder = ListBuilder.create(2, 0);
        decoderSetBuilder.addProvider(LayoutHelper.decoder);
        decoderSetBuilder.addProvider(StorageDirs.defaultFloatSpec);
        ListBuilder decoderSet = decoderSetBuilder.build();
        Supplier executor = component.backgroundExecutor;
        // The registry, the decoder list and the background executor are combined, then delegated.
        // The delegate is a single entry of the request list.
        Supplier registryCombiner = Supplier.of(new ProviderCombiner(this.registryProvider, decoderSet, executor, (byte) 14));
        Supplier registryDelegate = Supplier.of(new ProviderDelegate(registryCombiner, (byte) 20));
        DelegatingProvider sharedStateSourceEntry = new DelegatingProvider(this.sharedStateJoinProvider, (byte) 1);
        Supplier shapeProvider = Supplier.of(ItemShape.defaultShape);
        // A chain of nested joins: a context factory, then the component's preferences, then
        // requestBindings, then the shape. preferenceJoin is kept in its own local because
        // requestSelector reads it again later.
        ContextFactory preferenceContext = new ContextFactory(context, (byte) 12);
        ProviderJoin preferenceJoin = new ProviderJoin(preferenceContext, component.preferencesProvider, (byte) 25);
        BindingFactory requestBindings = component.requestBindingFactory;
        ProviderJoin preferenceBindingJoin = new ProviderJoin(preferenceJoin, requestBindings, (byte) 27);
        ProviderJoin shapeJoin = new ProviderJoin(shapeProvider, preferenceBindingJoin, (byte) 28);
        Supplier shapeAdapter = Supplier.of(new ProviderAdapter(shapeJoin, (byte) 22));
        // Counts 2 and 2: signalRendererProvider and sharedStateSourceEntry go in as collection
        // entries, and registryDelegate and shapeAdapter go in as single entries, in that call
        // order.
        Binder2 requestSetBuilder = ListBuilder.create(2, 2);
        requestSetBuilder.addCollectionProvider(this.signalRendererProvider);
        requestSetBuilder.addProvider(registryDelegate);
        requestSetBuilder.addCollectionProvider(sharedStateSourceEntry);
        requestSetBuilder.addProvider(shapeAdapter);
        ListBuilder requestSet = requestSetBuilder.build();
        SetWrapperFactory requestSetWrapper = new SetWrapperFactory(requestSet, (byte) 24);
        Supplier scheduler = component.scheduledExecutor;
        // The request list, wrapped and paired with the scheduled executor. Six later nodes reuse
        // this requestProvider: requestCombiner, requestBuilder, the RTB, third-party and custom
        // renderers, rendererRequests and coreServiceProvider.
        Supplier requestProvider = Supplier.of(new FactoryWrapper(scheduler, requestSetWrapper));
        // Joins appContext with context. The local contextJoin below is the same object and is
        // passed to many later nodes, including settings, renderers and network.
        this.contextJoinProvider = Supplier.of(new ProviderJoin(appContext, context, (byte) 10));
        Supplier requestCombiner = Supplier.of(new ProviderCombiner2(requestProvider, this.contextJoinProvider, (byte) 19));
        Supplier versionInfo = component.versionInfoProvider;
        Supplier clientInfo = component.clientInfoProvider;
        // Combines version info, moduleHolder, context and client info. The result becomes the
        // first entry of the signal list once it is paired with the scheduler.
        ProviderAggregate versionAggregate = new ProviderAggregate(versionInfo, this.moduleHolder, context, clientInfo);
        Supplier contextJoin = this.contextJoinProvider;
        FactoryWrapper versionWrapper = new FactoryWrapper(versionAggregate, scheduler, (byte) 1);
        // A one-element list holding only the shared dispatcher. It is wrapped with context and
        // then with the scheduler, and dispatcherValues reuses the same list.
        Binder2 dispatcherSetBuilder = ListBuilder.create(1, 0);
        dispatcherSetBuilder.addProvider(dispatcher);
        ListBuilder dispatcherSet = dispatcherSetBuilder.build();
        FactoryWrapper dispatcherWrapper = new FactoryWrapper(context, dispatcherSet, (byte) 15);
        FactoryWrapper dispatcherEntry = new FactoryWrapper(dispatcherWrapper, scheduler, (byte) 11);
        Supplier appInfo = component.appInfoProvider;
        // From here down to the signal list, each local becomes one entry of that list. Many
        // entries pair a source with the scheduler, the time provider or both.
        ProviderTriple infoTriple = new ProviderTriple(appInfo, component.packageInfoProvider, component.deviceInfoProvider, (byte) 4);
        FactoryWrapper infoEntry = new FactoryWrapper(infoTriple, scheduler, (byte) 2);
        FactoryWrapper deviceContextEntry = new FactoryWrapper(new ContextFactory(context, (byte) 21), scheduler, (byte) 6);
        Supplier timeProvider = component.timeProvider;
        ConfigProviderFactory storageEntry = new ConfigProviderFactory(component.storageComponent, component.storageOptionsProvider, timeProvider, (byte) 1);
        // The location, network, battery, telephony, accessibility and input-method entries share
        // this shape: a component factory or module, a state provider, timeProvider and scheduler.
        ProviderQuad locationEntry = new ProviderQuad(component.locationContextFactory, component.locationProvider, timeProvider, scheduler, (byte) 15);
        ProviderQuad networkEntry = new ProviderQuad(component.networkBindingFactory, component.networkStateProvider, timeProvider, scheduler, (byte) 17);
        ProviderCombiner2 versionEntry = new ProviderCombiner2(versionInfo, scheduler, (byte) 25);
        ProviderQuad batteryEntry = new ProviderQuad(component.batteryContextFactory, component.batteryStateProvider, timeProvider, scheduler, (byte) 18);
        ProviderCombiner2 audioEntry = new ProviderCombiner2(component.audioStateProvider, scheduler, (byte) 24);
        // Unlike the four-input entries, the screen entry takes only its state provider,
        // timeProvider and scheduler.
        ProviderTriple screenEntry = new ProviderTriple(component.screenStateProvider, timeProvider, scheduler, (byte) 5);
        Supplier resources = component.resourcesProvider;
        FactoryWrapper resourcesEntry = new FactoryWrapper(new ContextPairProvider(resources, context, (byte) 6), scheduler, (byte) 13);
        // Two DelegatingProvider objects wrap the scheduler. This one (byte argument 14) is added
        // as a single entry, and schedulerSetEntry (byte argument 13) is added as a collection
        // entry.
        DelegatingProvider schedulerEntry = new DelegatingProvider(scheduler, (byte) 14);
        Supplier browserSettings = component.browserSettingsProvider;
        FactoryWrapper browserEntry = new FactoryWrapper(new DelegatingProvider(browserSettings, (byte) 16), scheduler, (byte) 10);
        ProviderQuad telephonyEntry = new ProviderQuad(component.telephonyProvider, component.telephonyStateProvider, timeProvider, scheduler, (byte) 13);
        FactoryWrapper localeContextEntry = new FactoryWrapper(new ContextFactory(context, (byte) 23), scheduler, (byte) 14);
        // Wraps the secondaryValueSource argument, which is read only by this entry.
        ProviderSource secondaryValueInstance = ProviderSource.of(secondaryValueSource);
        FactoryWrapper secondaryValueEntry = new FactoryWrapper(new ValueFactory(secondaryValueInstance, (byte) 2), scheduler, (byte) 4);
        ModuleHolder holder = this.moduleHolder;
        FactoryWrapper sdkVersionEntry = new FactoryWrapper(new ProviderCombiner(component.sdkVersionProvider, holder, dispatcher, (byte) 20), scheduler, (byte) 5);
        DelegatingProvider schedulerSetEntry = new DelegatingProvider(scheduler, (byte) 13);
        FactoryWrapper signalSourceEntry = new FactoryWrapper(new DelegatingProvider(signalSource, (byte) 15), scheduler, (byte) 9);
        FactoryWrapper signalModuleEntry = new FactoryWrapper(new SignalModule(holder, (byte) 5), scheduler, (byte) 8);
        FactoryWrapper memoryEntry = new FactoryWrapper(new ProviderLink(holder, component.memoryInfoProvider), scheduler, (byte) 0);
        // The display entry is a ProviderTrio of factory, state and timeProvider, with no
        // scheduler, unlike the other state entries.
        ProviderTrio displayEntry = new ProviderTrio(component.displayContextFactory, component.displayStateProvider, timeProvider, (byte) 1);
        FactoryWrapper contextBindingEntry = new FactoryWrapper(new ContextBindingFactory(context, holder, lazyValues, (byte) 2), scheduler, (byte) 12);
        ProviderQuad accessibilityEntry = new ProviderQuad(component.accessibilityModule, component.accessibilityStateProvider, timeProvider, scheduler, (byte) 14);
        // Pairs a context factory with context itself rather than with the scheduler, and goes
        // into the signal list as one of its two collection entries.
        FactoryWrapper contextSelfEntry = new FactoryWrapper(new ContextFactory(context, (byte) 22), context, (byte) 7);
        ProviderQuad inputMethodEntry = new ProviderQuad(component.inputMethodPair, component.inputMethodStateProvider, timeProvider, scheduler, (byte) 16);
        FactoryWrapper storageContextEntry = new FactoryWrapper(new ContextFactory(context, (byte) 18), scheduler, (byte) 3);
        // settingsProvider combines the background executor with a combiner of executor, config
        // and moduleHolder. SingleDependencyProvider wraps it, and six BindingFactory nodes
        // further down read it, with byte arguments 26, 25, 22, 23, 21 and 24.
        Supplier executorCombiner = Supplier.of(new ProviderCombiner(executor, config, holder, (byte) 6));
        Supplier settingsProvider = Supplier.of(new ProviderCombiner2(executor, executorCombiner, (byte) 6));
        SingleDependencyProvider settingsDependency = new SingleDependencyProvider(settingsProvider, (byte) 19);
        Supplier threadPool = component.threadPoolProvider;
        Supplier cache = component.cacheProvider;
        Supplier fileStore = component.fileStoreProvider;
        // Nine inputs, including configuredContextProvider and registryProvider, both of which
        // must already be assigned here.
        ServiceBuilder settingsEntry = new ServiceBuilder(context, settingsDependency, threadPool, settingsProvider, this.configuredContextProvider, holder, this.registryProvider, cache, fileStore);
        ProviderLink executorLink = new ProviderLink(executor, holder, (byte) 1);
        ValueFactory dispatcherValues = new ValueFactory(dispatcherSet, (byte) 1);
        ProviderAdapter moduleAdapter = new ProviderAdapter(new ModuleHolder(appContext, (byte) 0), (byte) 23);
        ValueFactory valueSourceValues = new ValueFactory(this.valueSourceInstance, (byte) 3);
        ProviderJoin configJoin = new ProviderJoin(holder, config, (byte) 29);
        Supplier clock = component.clockProvider;
        // Combines clock, context, moduleHolder and the file store; the clock entry pairs it with
        // the scheduler.
        Supplier clockAggregate = Supplier.of(new ProviderAggregate(clock, context, holder, fileStore));
        ProviderCombiner2 clockEntry = new ProviderCombiner2(clockAggregate, scheduler, (byte) 21);
        // Read by both appInfoEntry and appInfoCombiner, so one delegate serves both.
        Supplier appInfoDelegate = Supplier.of(new DelegatingProvider(appInfo, (byte) 10));
        ServiceBuilder appInfoEntry = new ServiceBuilder(scheduler, dispatcher, component.userAgentProvider, contextJoin, holder, appInfoDelegate, appInfo, component.cookieManagerProvider, this.moduleProvider);
        ProviderCombiner2 moduleEntry = new ProviderCombiner2(this.signalModuleProvider, this.moduleProvider, (byte) 26);
        ComponentProvider clientInfoEntry = new ComponentProvider(context, clientInfo, scheduler, (byte) 1);
        // Reused by routeEntry and by topicsAdapter in the settings map.
        ContextFactory routeContext = new ContextFactory(context, (byte) 16);
        RouteProvider routeEntry = new RouteProvider(requestBindings, context, scheduler, routeContext, holder, lazyValues);
        // Counts 38 and 2: thirty-eight addProvider calls, plus schedulerSetEntry and
        // contextSelfEntry as the two collection entries. The call order sets the order of the
        // list, and component.extraSignalSource is added as given, with no wrapper.
        Binder2 signalSetBuilder = ListBuilder.create(38, 2);
        signalSetBuilder.addProvider(versionWrapper);
        signalSetBuilder.addProvider(dispatcherEntry);
        signalSetBuilder.addProvider(infoEntry);
        signalSetBuilder.addProvider(deviceContextEntry);
        signalSetBuilder.addProvider(storageEntry);
        signalSetBuilder.addProvider(locationEntry);
        signalSetBuilder.addProvider(networkEntry);
        signalSetBuilder.addProvider(versionEntry);
        signalSetBuilder.addProvider(batteryEntry);
        signalSetBuilder.addProvider(audioEntry);
        signalSetBuilder.addProvider(screenEntry);
        signalSetBuilder.addProvider(resourcesEntry);
        signalSetBuilder.addProvider(schedulerEntry);
        signalSetBuilder.addProvider(browserEntry);
        signalSetBuilder.addProvider(telephonyEntry);
        signalSetBuilder.addProvider(localeContextEntry);
        signalSetBuilder.addProvider(secondaryValueEntry);
        signalSetBuilder.addProvider(sdkVersionEntry);
        signalSetBuilder.addCollectionProvider(schedulerSetEntry);
        signalSetBuilder.addProvider(signalSourceEntry);
        signalSetBuilder.addProvider(signalModuleEntry);
        signalSetBuilder.addProvider(memoryEntry);
        signalSetBuilder.addProvider(displayEntry);
        signalSetBuilder.addProvider(contextBindingEntry);
        signalSetBuilder.addProvider(accessibilityEntry);
        signalSetBuilder.addCollectionProvider(contextSelfEntry);
        signalSetBuilder.addProvider(inputMethodEntry);
        signalSetBuilder.addProvider(storageContextEntry);
        signalSetBuilder.addProvider(settingsEntry);
        signalSetBuilder.addProvider(executorLink);
        signalSetBuilder.addProvider(dispatcherValues);
        signalSetBuilder.addProvider(moduleAdapter);
        signalSetBuilder.addProvider(valueSourceValues);
        signalSetBuilder.addProvider(configJoin);
        signalSetBuilder.addProvider(clockEntry);
        signalSetBuilder.addProvider(component.extraSignalSource);
        signalSetBuilder.addProvider(appInfoEntry);
        signalSetBuilder.addProvider(moduleEntry);
        signalSetBuilder.addProvider(clientInfoEntry);
        signalSetBuilder.addProvider(routeEntry);
        ListBuilder signalSet = signalSetBuilder.build();
        Supplier adSettings = component.adSettingsProvider;
        // Shared by signalSetEntry, bundle, componentProvider, rendererRequests and networkRoute.
        this.adSettingsDelegateProvider = Supplier.of(new DelegatingProvider(adSettings, (byte) 23));
        Supplier backgroundTasks = component.backgroundTaskProvider;
        // Joins context, the whole signal list, the ad-settings delegate and the background tasks
        // into one node. requestBuilder takes it as an input.
        ProviderQuad signalSetEntry = new ProviderQuad(context, signalSet, this.adSettingsDelegateProvider, backgroundTasks, (byte) 19);
        // cacheSettings is read twice, through BindingFactory with byte arguments 28 (into the
        // cache set) and 27 (the cacheSettingsProvider field).
        Supplier cacheSettings = Supplier.of(new ProviderQuad(executor, cache, this.moduleHolder, this.signalModuleProvider, (byte) 3));
        Supplier cacheBindings = Supplier.of(new BindingFactory(cacheSettings, (byte) 28));
        Binder2 cacheSetBuilder = ListBuilder.create(0, 1);
        cacheSetBuilder.addCollectionProvider(cacheBindings);
        ListBuilder cacheSet = cacheSetBuilder.build();
        Supplier cacheSetProvider = Supplier.of(new SetWrapperFactory(cacheSet, (byte) 15));
        // The request builder takes twelve inputs. Among them are requestProvider,
        // requestCombiner, the signal-set node and the cache set, so all four must be built before
        // it.
        RequestBuilder requestBuilder = new RequestBuilder(requestProvider, lazyValues, component.requestQueueProvider, this.contextValueFactory, component.requestClientProvider, requestCombiner, requestBindings, this.releaseConstantsProvider, signalSetEntry, this.moduleHolder, cacheSetProvider, this.moduleProvider);
        // Reuses preferenceJoin and shapeProvider from the request-list chain. Its join with
        // requestBindings is delegated twice: byte argument 8 for the holder list and 9 for
        // rendererLinkDelegateProvider.
        ProviderSelector requestSelector = new ProviderSelector(context, requestBuilder, shapeProvider, preferenceJoin, requestBindings);
        Supplier requestJoin = Supplier.of(new ProviderJoin(requestSelector, requestBindings, (byte) 26));
        Supplier requestDelegate = Supplier.of(new DelegatingProvider(requestJoin, (byte) 8));
        // Counts 5 and 2: sharedStateDelegate and holderFactory are the collection entries, and
        // requestDelegate is the last single entry.
        Binder2 holderSetBuilder = ListBuilder.create(5, 2);
        holderSetBuilder.addProvider(this.configuredContextDelegate);
        holderSetBuilder.addProvider(this.nodeDelegateProvider);
        holderSetBuilder.addProvider(this.tripleDelegateProvider);
        holderSetBuilder.addCollectionProvider(this.sharedStateDelegate);
        holderSetBuilder.addCollectionProvider(this.holderFactory);
        holderSetBuilder.addProvider(this.signalCombinerDelegate);
        holderSetBuilder.addProvider(requestDelegate);
        ListBuilder holderSet = holderSetBuilder.build();
        // Joins the contextHolder argument with the holder list. The local holderJoin is the same
        // object and is passed to rendererRequests.
        this.contextHolderJoinProvider = Supplier.of(new ProviderJoin(contextHolder, holderSet, (byte) 12));
        // Groups eight shared inputs into one node, which coreServiceProvider takes as its first
        // argument.
        ProviderBundle bundle = new ProviderBundle(component.componentInstance, context, lazyValues, this.moduleHolder, dispatcher, this.adSettingsDelegateProvider, this.registryProvider, scheduler);
        ProviderAdapter measurementAdapter = new ProviderAdapter(component.measurementContextFactory, (byte) 3);
        BindingFactory inspectorData = new BindingFactory(signalSource, (byte) 8);
        // Setting handlers looked up by name
        LinkedHashMap measurementMap = MapUtils.createMap(2);
        // The keys in this map and in the nine-entry map below are all distinct, and settingsJoin
        // later joins the two maps.
        measurementMap.put("setAppMeasurementNPA", measurementAdapter);
        measurementMap.put("setInspectorServerData", inspectorData);
        MapProvider measurementMapProvider = new MapProvider(measurementMap);
        BindingFactory cookieBinding = new BindingFactory(contextJoin, (byte) 10);
        Supplier holderJoin = this.contextHolderJoinProvider;
        BindingFactory browserBinding = new BindingFactory(browserSettings, (byte) 9);
        Supplier urlOptOut = Supplier.of(new OptOutSettingProvider(requestBindings, (byte) 0));
        OptOutSettingProvider verticalOptOut = new OptOutSettingProvider(requestBindings, (byte) 1);
        ContextFactory measurementConsent = new ContextFactory(context, (byte) 7);
        BindingFactory inspectorGesture = new BindingFactory(signalSource, (byte) 7);
        BindingFactory testMode = new BindingFactory(signalSource, (byte) 11);
        // The privacy-consent value comes from CachedProviders.create on a default provider, not
        // from a graph node.
        CachedProvider privacyConsent = CachedProviders.create(ConsentDefaults.provider);
        ProviderAdapter topicsAdapter = new ProviderAdapter(routeContext, (byte) 2);
        // Built with capacity 9, matching the nine puts that follow.
        MapBuilder settingsBuilder = new MapBuilder(9);
        settingsBuilder.put("setCookie", cookieBinding);
        settingsBuilder.put("setRenderInBrowser", browserBinding);
        settingsBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        settingsBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        settingsBuilder.put("setAppMeasurementConsentConfig", measurementConsent);
        settingsBuilder.put("setInspectorGesture", inspectorGesture);
        settingsBuilder.put("setTestMode", testMode);
        settingsBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsAdapter);
        MapProvider settingsMapProvider = settingsBuilder.build();
        // Joins the two-entry and nine-entry setting maps into one input for coreServiceProvider.
        ProviderJoin settingsJoin = new ProviderJoin(measurementMapProvider, settingsMapProvider, (byte) 2);
        ProviderTriple webViewTriple = new ProviderTriple(component.webViewFactoryProvider, component.webViewProvider, backgroundTasks, (byte) 3);
        this.signalModuleJoinProvider = Supplier.of(new ProviderJoin(appContext, this.signalModuleProvider, (byte) 9));
        Supplier rendererConfig = component.rendererConfigProvider;
        // handlerSelector is shared by serviceBuilderProvider, rendererSelector, rendererRequests
        // and recursiveRenderer. It must be built before all of them.
        Supplier handlerSelector = Supplier.of(new ProviderSelector(multiHandler, executor, webViewTriple, this.signalModuleJoinProvider, rendererConfig, (byte) 14));
        ModuleHolder contextModule = new ModuleHolder(appContext, (byte) 3);
        Supplier defaultFactory = Supplier.of(DefaultFactories.instance);
        // Takes handlerSelector, settingsDependency, the thread pool and contextJoin among its
        // nine inputs. The local serviceBuilder below is the same provider.
        this.serviceBuilderProvider = Supplier.of(new ServiceBuilder(handlerSelector, lazyValues, settingsDependency, threadPool, contextJoin, contextModule, defaultFactory, executor, clock));
        // Wraps this graph while the constructor is still running. Fields such as
        // coreServiceProvider and the trailing delegates are assigned only after this point.
        ProviderSource selfInstance = ProviderSource.ofInstance(this);
        ProviderNode selfNode = new ProviderNode(contextJoin, selfInstance, (byte) 5);
        ProviderCombiner2 appInfoCombiner = new ProviderCombiner2(appInfoDelegate, appInfo, (byte) 20);
        Supplier rtbAdapter = component.rtbAdapterProvider;
        // The RTB, third-party and custom renderers all start from requestProvider and the
        // component's RTB adapter, then differ in their last two inputs.
        ProviderQuad rtbRenderer = new ProviderQuad(requestProvider, rtbAdapter, selfNode, appInfoCombiner, (byte) 5);
        ThirdPartyRendererSource thirdPartySource = new ThirdPartyRendererSource(contextJoin, lazyValues, selfInstance);
        ProviderQuad thirdPartyRenderer = new ProviderQuad(requestProvider, rtbAdapter, component.thirdPartyAdapterProvider, thirdPartySource, (byte) 11);
        Supplier serviceBuilder = this.serviceBuilderProvider;
        this.componentProvider = Supplier.of(new ComponentProvider(context, scheduler, this.adSettingsDelegateProvider, (byte) 0));
        ProviderAdapter customAdapter = new ProviderAdapter(component.customRendererCombiner, (byte) 11);
        Supplier eventLogger = component.eventLoggerProvider;
        Supplier eventServices = Supplier.of(new ServiceBuilder(contextJoin, clock, this.componentProvider, lazyValues, component.eventAdapter, this.selectorProvider, customAdapter, eventLogger, component.eventSinkProvider));
        Supplier appContextSupplier = component.appContextProvider;
        // The first-party renderer takes the event services built just above, along with
        // selfInstance, the registry and the background tasks.
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(contextJoin, lazyValues, this.moduleHolder, appContextSupplier, selfInstance, eventServices, eventLogger, this.registryProvider, backgroundTasks, (byte) 1);
        TextListenerFactory textListenerFactory = new TextListenerFactory(textListener, (byte) 0);
        ComponentSource selfSource = new ComponentSource(selfInstance, (byte) 2);
        ProviderQuad customRenderer = new ProviderQuad(requestProvider, rtbAdapter, textListenerFactory, selfSource, (byte) 12);
        ProviderSelector customTabsRenderer = new ProviderSelector(contextJoin, appContextSupplier, selfInstance, browserSettings, backgroundTasks);
        ModuleHolder recursiveModule = new ModuleHolder(appContext, (byte) 5);
        TextListenerFactory recursiveListener = new TextListenerFactory(textListener, (byte) 1);
        Supplier signalModuleJoin = this.signalModuleJoinProvider;
        InstanceFactory recursiveInstance = new InstanceFactory(contextHolder, (byte) 14);
        // Uses its own ModuleHolder (byte argument 5), TextListenerFactory (byte argument 1) and
        // InstanceFactory (byte argument 14), separate from the objects of the same classes above.
        RouteProvider recursiveRenderer = new RouteProvider(component.componentInstance, recursiveModule, recursiveListener, recursiveInstance, handlerSelector, signalModuleJoin, (byte) 6);
        // Renderers looked up by name
        LinkedHashMap rendererMap = MapUtils.createMap(6);
        // The six keys map to the six renderers built above. createMap(6) matches the six puts.
        rendererMap.put("RtbRendererInterstitial", rtbRenderer);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("CustomRenderer", customRenderer);
        rendererMap.put("CustomTabsRenderer", customTabsRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        MapProvider rendererMapProvider = new MapProvider(rendererMap);
        Supplier renderers = Supplier.of(new ProviderAdapter(rendererMapProvider, (byte) 10));
        // The renderer map, after adaptation, is handed to rendererSelector and rendererRequests
        // together with handlerSelector and serviceBuilder.
        RendererSelector rendererSelector = new RendererSelector(scheduler, renderers, handlerSelector, serviceBuilder, (byte) 3);
        // Takes rendererSelector and holderJoin among its twelve inputs, so both must already
        // exist.
        RequestBuilder rendererRequests = new RequestBuilder(context, requestProvider, handlerSelector, holderJoin, serviceBuilder, rendererConfig, renderers, scheduler, signalModuleJoin, this.adSettingsDelegateProvider, rendererSelector, this.registryProvider);
        BindingFactory settingsSetEntry = new BindingFactory(settingsProvider, (byte) 26);
        Supplier nodeSetEntry = Supplier.of(new ProviderDelegate(this.nodeProvider, (byte) 13));
        // Counts 2 and 0: one settings BindingFactory and one node delegate.
        Binder2 settingsSetBuilder = ListBuilder.create(2, 0);
        settingsSetBuilder.addProvider(settingsSetEntry);
        settingsSetBuilder.addProvider(nodeSetEntry);
        ListBuilder settingsSet = settingsSetBuilder.build();
        Supplier settingsSetProvider = Supplier.of(new SetWrapperFactory(settingsSet, (byte) 14));
        ContextFactory networkContext = new ContextFactory(context, (byte) 11);
        ProviderAdapter networkAdapter = new ProviderAdapter(component.networkPair, (byte) 21);
        // networkSelector is read by two joins: with a network context factory (networkJoin), and
        // with a delegate of contextJoin that networkRoute consumes.
        ProviderSelector networkSelector = new ProviderSelector(context, component.networkComponentSource, networkAdapter, component.networkClientProvider, adSettings, (byte) 7);
        ProviderJoin networkJoin = new ProviderJoin(networkContext, networkSelector, (byte) 24);
        DelegatingProvider contextJoinDelegate = new DelegatingProvider(contextJoin, (byte) 7);
        ProviderJoin networkDelegateJoin = new ProviderJoin(contextJoinDelegate, networkSelector, (byte) 22);
        RouteProvider networkRoute = new RouteProvider(context, this.moduleHolder, networkDelegateJoin, scheduler, shapeProvider, this.adSettingsDelegateProvider);
        // A single "Network" key. MapProviderFactory is used here, where the earlier maps use
        // MapProvider.
        LinkedHashMap networkMap = MapUtils.createMap(1);
        networkMap.put("Network", networkRoute);
        MapProviderFactory networkMapProvider = new MapProviderFactory(networkMap);
        BindingFactory settingsNetworkEntry = new BindingFactory(settingsProvider, (byte) 25);
        Supplier nodeNetworkEntry = Supplier.of(new ProviderDelegate(this.nodeProvider, (byte) 15));
        // The route service is wrapped in SingleDependencyProvider, in the same way the
        // config-update provider is on the next line.
        Supplier routeService = Supplier.of(new RouteProvider(context, this.moduleHolder, lazyValues, requestBindings, component.packageInfoProvider, adSettings));
        Supplier routeDependency = Supplier.of(new SingleDependencyProvider(routeService, (byte) 16));
        Supplier configUpdates = Supplier.of(new SingleDependencyProvider(component.configUpdateProvider, (byte) 14));
        Supplier tripleNetworkEntry = Supplier.of(new ProviderDelegate(this.tripleProvider, (byte) 16));
        ProviderDelegate sharedStateNetworkEntry = new ProviderDelegate(this.sharedStateJoinProvider, (byte) 27);
        InstanceFactory holderNetworkEntry = new InstanceFactory(contextHolder, (byte) 11);
        DelegatingProvider signalNetworkEntry = new DelegatingProvider(this.signalCombinerProvider, (byte) 3);
        ContextPairProvider resourcesPair = new ContextPairProvider(context, resources, (byte) 4);
        Supplier resourcesAdapter = Supplier.of(new ProviderAdapter(resourcesPair, (byte) 20));
        Supplier backgroundPair = Supplier.of(new ContextPairProvider(context, backgroundTasks, (byte) 3));
        Supplier backgroundDelegate = Supplier.of(new DelegatingProvider(backgroundPair, (byte) 5));
        // Counts 8 and 2: sharedStateNetworkEntry and holderNetworkEntry are the collection
        // entries, and the eight others are single entries.
        Binder2 networkSetBuilder = ListBuilder.create(8, 2);
        networkSetBuilder.addProvider(settingsNetworkEntry);
        networkSetBuilder.addProvider(nodeNetworkEntry);
        networkSetBuilder.addProvider(routeDependency);
        networkSetBuilder.addProvider(configUpdates);
        networkSetBuilder.addProvider(tripleNetworkEntry);
        networkSetBuilder.addCollectionProvider(sharedStateNetworkEntry);
        networkSetBuilder.addCollectionProvider(holderNetworkEntry);
        networkSetBuilder.addProvider(signalNetworkEntry);
        networkSetBuilder.addProvider(resourcesAdapter);
        networkSetBuilder.addProvider(backgroundDelegate);
        ListBuilder networkSet = networkSetBuilder.build();
        SetWrapperFactory networkSetWrapper = new SetWrapperFactory(networkSet, (byte) 10);
        // The network map is joined with the wrapped network list, and this join becomes the tenth
        // input of coreServiceProvider.
        ProviderJoin networkSetJoin = new ProviderJoin(networkMapProvider, networkSetWrapper, (byte) 23);
        // Gathers the bundle, request, settings, renderer, network and signal-module nodes built
        // above. ProviderSource.EMPTY fills the seventh slot.
        this.coreServiceProvider = Supplier.of(new CoreServiceFactory(bundle, this.moduleHolder, requestProvider, settingsJoin, rendererRequests, settingsSetProvider, ProviderSource.EMPTY, networkJoin, requestBuilder, networkSetJoin, signalModuleJoin));
        Supplier sharedState = this.sharedStateJoinProvider;
        // The remaining field assignments wrap nodes that already exist. Each wrapper is a new
        // object, with its own byte argument, over the shared source.
        this.sharedStateReader = new ProviderDelegate(sharedState, (byte) 25);
        // Takes only a byte argument, like the other LazyHolder fields except contextBinding.
        this.timingBinding = new LazyHolder((byte) 17);
        this.settingsBindingFactory = new BindingFactory(settingsProvider, (byte) 22);
        this.sharedStateWriter = new ProviderDelegate(sharedState, (byte) 23);
        this.requestInstanceFactory = new InstanceFactory(contextHolder, (byte) 5);
        // A second default shape, separate from the one that feeds the request list.
        Supplier alternateShape = Supplier.of(ItemShape.secondaryShape);
        this.shapeDelegate = new ProviderDelegate(alternateShape, (byte) 1);
        this.contextModuleHolder = new ModuleHolder(appContext, (byte) 1);
        this.settingsReaderFactory = new BindingFactory(settingsProvider, (byte) 23);
        Supplier node = this.nodeProvider;
        this.nodeReaderProvider = Supplier.of(new ProviderDelegate(node, (byte) 12));
        this.sharedStateSource = new DelegatingProvider(sharedState, (byte) 0);
        this.responseInstanceFactory = new InstanceFactory(contextHolder, (byte) 4);
        this.sessionInstanceFactory = new InstanceFactory(contextHolder, (byte) 10);
        this.settingsWriterFactory = new BindingFactory(settingsProvider, (byte) 21);
        this.nodeWriterProvider = Supplier.of(new ProviderDelegate(node, (byte) 10));
        this.sharedStateObserver = new ProviderDelegate(sharedState, (byte) 29);
        this.eventInstanceFactory = new InstanceFactory(contextHolder, (byte) 1);
        this.layoutBinding = new LazyHolder((byte) 20);
        this.loggingBinding = new LazyHolder((byte) 22);
        this.metricsInstanceFactory = new InstanceFactory(contextHolder, (byte) 13);
        this.settingsObserverProvider = Supplier.of(new BindingFactory(settingsProvider, (byte) 24));
        this.cacheSettingsProvider = Supplier.of(new BindingFactory(cacheSettings, (byte) 27));
        this.nodeObserverProvider = Supplier.of(new ProviderDelegate(node, (byte) 14));
        this.tripleObserverProvider = Supplier.of(new ProviderDelegate(this.tripleProvider, (byte) 18));
        // Uses the overload that takes two providers and no byte: the rootProvider argument and
        // the shared-state join.
        this.rootDelegate = new ProviderDelegate(rootProvider, sharedState);
        this.errorInstanceFactory = new InstanceFactory(contextHolder, (byte) 6);
        // The only LazyHolder built from a graph input (contextHolder) rather than from a byte.
        this.contextBinding = new LazyHolder(contextHolder);
        // Delegates the same requestJoin that backs requestDelegate in the holder list, with a
        // different byte argument.
        this.rendererLinkDelegateProvider = Supplier.of(new DelegatingProvider(requestJoin, (byte) 9));
        ProviderDelegate sharedStateSetEntry = new ProviderDelegate(sharedState, (byte) 28);
        InstanceFactory holderSetEntry = new InstanceFactory(contextHolder, (byte) 12);
        // Counts 0 and 2: two collection entries, one over shared state and one over
        // contextHolder.
        Binder2 sharedSetBuilder = ListBuilder.create(0, 2);
        sharedSetBuilder.addCollectionProvider(sharedStateSetEntry);
        sharedSetBuilder.addCollectionProvider(holderSetEntry);
        ListBuilder sharedSet = sharedSetBuilder.build();
        this.sharedSetProvider = Supplier.of(new SetWrapperFactory(sharedSet, (byte) 13));
        this.stateInstanceFactory = new InstanceFactory(contextHolder, (byte) 0);
        this.statsBinding = new LazyHolder((byte) 23);
        this.configInstanceFactory = new InstanceFactory(contextHolder, (byte) 3);
        InstanceFactory holderInstanceEntry = new InstanceFactory(contextHolder, (byte) 8);
        // Counts 0 and 1: a single collection entry over contextHolder.
        Binder2 instanceSetBuilder = ListBuilder.create(0, 1);
        instanceSetBuilder.addCollectionProvider(holderInstanceEntry);
        ListBuilder instanceSet = instanceSetBuilder.build();
        this.instanceSetProvider = Supplier.of(new SetWrapperFactory(instanceSet, (byte) 7));
        this.cacheBinding = new LazyHolder((byte) 21);
        this.traceBinding = new LazyHolder((byte) 19);
    }

    /**
     * Creates a new Session2 on every call, passing the component, this graph through self, and
     * the given key and binder. Nothing is cached here.
     */
    public final Session2 apply(SessionKey key, Binder2 binder) {
        return new Session2(appComponent, self, key, binder);
    }
}
