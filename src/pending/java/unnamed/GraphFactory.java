/*
 * Builds a graph of module objects in one constructor pass from the fields of an AppComponent, a
 * LoadCallback and an AppContext. Only two results survive as public fields. Each module is built
 * from suppliers created earlier in the pass, so the statements must stay in dependency order: a
 * value can be passed only once its local exists. Several intermediates are single instances
 * handed to many consumers, so the graph shares them rather than building copies; these include
 * context, advertisingIdSignalProvider, taskManagerFactory, signalCollectingTaskFactory and
 * targetProvider. Bindings gathered by Binder2 become a SupplierSet feeding adModule, which
 * reaches inputs through adLoader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Wires the app component's suppliers into {@link #inputs} and {@link #outputs}.
 */
public final class GraphFactory {

    public final Supplier inputs;
    public final Supplier outputs;

    /**
     * Nothing at this level is built lazily. Every module object is created during construction,
     * and only inputs and outputs are kept as fields.
     */
    public GraphFactory(final AppComponent appComponent, final LoadCallback stitched, final AppContext BASE_VIEW_ID) {
        // clock, contextProvider, taskContextProvider, adContextProvider, graphContext and
        // lastContext are all reads of the same appComponent.contextProvider field. Unless that
        // field changes during construction, they are one object.
        final ContextProvider clock = appComponent.contextProvider;
        // uiThreadExecutor is passed bare, not through Supplier.of, to both combinedSupplier and
        // adLoader. Those two consumers therefore receive the same HandlerModule instance.
        final HandlerModule uiThreadExecutor = new HandlerModule(clock, (byte) 0);
        // This is the first of five LoadCallbackModules built over stitched. They differ only in
        // the byte argument: 0 here, then 1 (eventLogger), 2 (timeoutFactoryProvider), 3
        // (callbackSupplier) and 4 (finalCallback).
        final Supplier value = Supplier.of(new LoadCallbackModule(stitched, (byte) 0));
        // releaseSupplier is reused by adLoader, so combinedSupplier and adLoader share one
        // Supplier instance.
        final Supplier releaseSupplier = Supplier.of(ReleaseConstants.FACTORY);
        final ContextProvider contextProvider = appComponent.contextProvider;
        final LazyValueProvider lazyValueProvider = appComponent.lazyValueProvider;

        final Supplier combinedSupplier = Supplier.of(new FiveInputModule(contextProvider, uiThreadExecutor, lazyValueProvider, value, releaseSupplier, (byte) 6));
        final Supplier signalsSupplier = Supplier.of(ButtonComposable.FACTORY);
        final Supplier rendererSupplier = Supplier.of(ViewModelKt.FACTORY);

        int mapConstant = SupplierMap.DEFAULT_VALUE;
        // The map holds exactly two entries. Because it is a LinkedHashMap, it iterates SIGNALS
        // before RENDERER, and SupplierMap receives it only after both puts.
        final LinkedHashMap map = DynamiteLoader.newMapWithCapacity(2);
        map.put(ComponentKind.SIGNALS, signalsSupplier);
        map.put(ComponentKind.RENDERER, rendererSupplier);
        final SupplierMap supplierMap = new SupplierMap(map);

        // In this constructor, combinedSupplier and supplierMap are consumed only here. The result
        // later becomes the first entry of runtimeFactories.
        final PairModule adSignalsGeneratorsProviderFactory = new PairModule(combinedSupplier, supplierMap, (byte) 19);
        final Supplier adSignalsGeneratorsProvider = Supplier.of(new ObjectSource(adSignalsGeneratorsProviderFactory, (byte) 19));

        // context is one ModuleHolder over BASE_VIEW_ID that is passed to many module constructors
        // below, among them the final inputs. Replacing it here changes what all of them receive.
        final ModuleHolder context = new ModuleHolder(BASE_VIEW_ID, (byte) 4);
        // signalCollectingTaskFactory is shared by taskManagerFactory, formatSignalProvider,
        // taskSignals and listenerModule.
        final Supplier signalCollectingTaskFactory = Supplier.of(new SignalModule(context, (byte) 3));
        final Supplier eventLogger = Supplier.of(new LoadCallbackModule(stitched, (byte) 1));
        final ContextProvider taskContextProvider = appComponent.contextProvider;
        final Supplier taskSupplier = appComponent.taskSupplier;
        final SharedDependency sharedDependency = appComponent.sharedDependency;
        final Supplier taskExecutor = appComponent.taskExecutor;

        // taskManagerFactory is reused by tasks, envRuntimeSignalProviderModule, listenerModule
        // and taskModule, and all of them receive this one Supplier.
        final Supplier taskManagerFactory = Supplier.of(new TaskManagerModule(taskContextProvider,
                taskSupplier, sharedDependency, context, signalCollectingTaskFactory, eventLogger, taskExecutor));
        int setConstant = SupplierSet.DEFAULT_VALUE;
        final List full = new ArrayList<>(2);
        final List empty = Collections.emptyList();
        full.add(LayoutHelper.FACTORY);
        full.add(StorageDirs.FACTORY);
        // background's first list holds the two FACTORY constants in insertion order, and its
        // second list is empty. The same two-list SupplierSet shape recurs for
        // runtimeFactoriesMultimap, wrappedSet and resultSet, with the empty list on either side.
        final SupplierSet background = new SupplierSet(full, empty);
        final Supplier sharedSupplier = appComponent.sharedSupplier;
        final Supplier tasks = Supplier.of(new TrioModule(taskManagerFactory, background, sharedSupplier, (byte) 14));
        // signalRuntimeProvider wraps tasks and becomes the first element of runtimeProviders.
        final Supplier signalRuntimeProvider = Supplier.of(new ProviderDelegate(tasks, (byte) 20));

        final Supplier rendererRuntimeProvider = Supplier.of(new PairModule(appComponent.rendererRuntimeSupplier, appComponent.providerSource, (byte) 20));

        // runtimeFactoriesAssetMapProvider is not wrapped in Supplier.of, unlike the other three
        // entries of the two runtime lists.
        final DelegatingProvider runtimeFactoriesAssetMapProvider = new DelegatingProvider(rendererRuntimeProvider, (byte) 1);
        final Supplier shapeProvider = Supplier.of(ItemShape.FACTORY);
        final ContextProvider adContextProvider = appComponent.contextProvider;
        // The PairModules nest in three levels. First the context module is paired with
        // adContentSupplier (byte 25). That pair is then paired with wrappingModule (byte 27).
        // Finally, inside adContentProvider, shapeProvider is paired with the result (byte 28).
        final PairModule emptyAdContentFactory = new PairModule(new PairModule(new ContextModule(adContextProvider, (byte) 12), appComponent.adContentSupplier, (byte) 25), appComponent.wrappingModule, (byte) 27);

        final Supplier adContentProvider = Supplier.of(new ObjectSource(new PairModule(shapeProvider, emptyAdContentFactory, (byte) 28), (byte) 22));
        // The adds alternate between the two lists, but only each list's own order reaches
        // SupplierSet. runtimeProviders is [signalRuntimeProvider, adContentProvider] and is
        // passed first. runtimeFactories is [adSignalsGeneratorsProvider,
        // runtimeFactoriesAssetMapProvider].
        final List runtimeProviders = new ArrayList<>(2);
        final List runtimeFactories = new ArrayList<>(2);
        runtimeFactories.add(adSignalsGeneratorsProvider);
        runtimeProviders.add(signalRuntimeProvider);
        runtimeFactories.add(runtimeFactoriesAssetMapProvider);
        runtimeProviders.add(adContentProvider);
        final SupplierSet runtimeFactoriesMultimap = new SupplierSet(runtimeProviders, runtimeFactories);
        final SetWrapperFactory setWrapperFactory = new SetWrapperFactory(runtimeFactoriesMultimap, (byte) 24);

        // targetProvider binds appComponent.bindingSupplier to the wrapped runtime set. It is
        // shared by coreTargetingModule, adLoader and inputs.
        final Supplier targetProvider = Supplier.of(new BoundModule(appComponent.bindingSupplier, setWrapperFactory));

        final ContextProvider graphContext = appComponent.contextProvider;
        final ContextModule lifecycle = new ContextModule(graphContext, (byte) 10);
        final ObjectSource deviceInfo = new ObjectSource(appComponent.deviceModule, (byte) 21);

        final FiveInputModule customData = new FiveInputModule(graphContext, appComponent.componentDependency, deviceInfo, appComponent.customDataSupplier, appComponent.outputSupplier, (byte) 7);

        final TrioModule match = new TrioModule(appComponent.bindingSupplier, lifecycle, customData, (byte) 18);
        // networkSignalProvider is not added to the Binder2 bindings; it goes straight into inputs
        // as its third argument.
        final ObjectSource networkSignalProvider = new ObjectSource(match, (byte) 0);
        // internalLoggingProvider feeds both coreTargetingModule and loggingModule.
        final Supplier internalLoggingProvider = Supplier.of(new PairModule(BASE_VIEW_ID, graphContext, (byte) 10));
        final Supplier coreTargetingModule = Supplier.of(new CombiningModule(targetProvider, internalLoggingProvider, (byte) 19));
        // From here to the Binder2 block, most providers are paired with
        // appComponent.bindingSupplier through BoundModule, CombiningModule, QuadModule or
        // TripleModule before being added to capabilities.
        final FourInputModule activityManagerSignalProvider = new FourInputModule(appComponent.activitySupplier, context, graphContext, appComponent.serviceSupplier);
        final BoundModule nodeIds = new BoundModule(activityManagerSignalProvider, appComponent.bindingSupplier, (byte) 1);
        // timeoutFactoryProvider is the byte-2 LoadCallbackModule. It feeds contextSignalProvider
        // and signalCollectionTimeoutConfiguration.
        final Supplier timeoutFactoryProvider = Supplier.of(new LoadCallbackModule(stitched, (byte) 2));
        final BoundModule contextSignalProvider = new BoundModule(graphContext, timeoutFactoryProvider, (byte) 15);
        final BoundModule contextSignalBinding = new BoundModule(contextSignalProvider, appComponent.bindingSupplier, (byte) 11);
        final Supplier dataSupplier = appComponent.dataSupplier;
        final TripleModule dataModule = new TripleModule(dataSupplier, appComponent.querySupplier, appComponent.valueSupplier, (byte) 4);
        final BoundModule dataBinding = new BoundModule(dataModule, appComponent.bindingSupplier, (byte) 2);
        final BoundModule memoryClassSignalProvider = new BoundModule(new ContextModule(graphContext, (byte) 21), appComponent.bindingSupplier, (byte) 6);
        // sharedInput is the one appComponent.sharedInput value given to the six QuadModules of
        // the binding block. It also goes to connectionSignalProvider,
        // statefulEnabledSignalsCollectorProvider and lookupModule.
        final Supplier sharedInput = appComponent.sharedInput;
        final ContextProviderFactory connectionSignalProvider = new ContextProviderFactory(appComponent.serviceFactory, appComponent.serviceInput, sharedInput, (byte) 1);
        final QuadModule connectionModule = new QuadModule(appComponent.connectionModule, appComponent.connectionSupplier, sharedInput, appComponent.bindingSupplier, (byte) 15);
        final QuadModule signalProvider = new QuadModule(appComponent.signalSourceModule, appComponent.signalSupplier, sharedInput, appComponent.bindingSupplier, (byte) 17);
        final CombiningModule adInfoSignalProvider = new CombiningModule(appComponent.activitySupplier, appComponent.bindingSupplier, (byte) 25);
        final QuadModule isPrivacySafeCreated = new QuadModule(appComponent.secondaryContextModule, appComponent.secondarySupplier, sharedInput, appComponent.bindingSupplier, (byte) 18);
        final CombiningModule privacySafeSignalProvider = new CombiningModule(appComponent.statusSupplier, appComponent.bindingSupplier, (byte) 24);
        final TripleModule statefulEnabledSignalsCollectorProvider = new TripleModule(appComponent.collectorSupplier, sharedInput, appComponent.bindingSupplier, (byte) 5);
        final BoundModule signalsCollectorProvider = new BoundModule(new DualModule(appComponent.dualInput, graphContext, (byte) 6), appComponent.bindingSupplier, (byte) 13);
        final DelegatingProvider runtimeProviders2 = new DelegatingProvider(appComponent.bindingSupplier, (byte) 14);
        final DelegatingProvider securityLevelSignalProvider = new DelegatingProvider(appComponent.securitySupplier, (byte) 16);
        final BoundModule eventLoggerProvider = new BoundModule(securityLevelSignalProvider, appComponent.bindingSupplier, (byte) 10);
        final QuadModule urlSignalCollectorProvider = new QuadModule(appComponent.delegatingProvider, appComponent.delegatingInput, sharedInput, appComponent.bindingSupplier, (byte) 13);
        final BoundModule urlSignalCollectorProvider2 = new BoundModule(new ContextModule(graphContext, (byte) 23), appComponent.bindingSupplier, (byte) 14);
        // ProviderSource.INSTANCE backs two HandlerModules: topicsSignalCollectorProvider's (byte
        // 2) and timeoutFactory (byte 3).
        final ProviderSource providerSource = ProviderSource.INSTANCE;
        final BoundModule topicsSignalCollectorProvider = new BoundModule(new HandlerModule(providerSource, (byte) 2), appComponent.bindingSupplier, (byte) 4);
        final Supplier appTrackingSignalCollectorProvider = appComponent.trackingSupplier;
        final TrioModule signalIdentifiersSignalProvider = new TrioModule(appTrackingSignalCollectorProvider, context, eventLogger, (byte) 20);
        final BoundModule appTrackingSignalProvider = new BoundModule(signalIdentifiersSignalProvider, appComponent.bindingSupplier, (byte) 5);
        final DelegatingProvider rotationSignalProvider = new DelegatingProvider(appComponent.bindingSupplier, (byte) 13);
        final DelegatingProvider ffspValueSignalProvider = new DelegatingProvider(appComponent.versionSupplier, (byte) 15);
        final BoundModule versionBinding = new BoundModule(ffspValueSignalProvider, appComponent.bindingSupplier, (byte) 9);
        final BoundModule signalModuleBinding = new BoundModule(new SignalModule(context, (byte) 5), appComponent.bindingSupplier, (byte) 8);
        final BoundModule pairedBinding = new BoundModule(new PairedModule(context, appComponent.pairedInput), appComponent.bindingSupplier, (byte) 0);
        final ThreeWayModule lookupModule = new ThreeWayModule(appComponent.lookupModule, appComponent.lookupSupplier, sharedInput, (byte) 1);
        final LazyValueProvider signalLazyValues = appComponent.lazyValueProvider;
        final BoundModule signalSourceBinding = new BoundModule(new SignalSourceModule(graphContext, context, signalLazyValues, (byte) 2), appComponent.bindingSupplier, (byte) 12);
        final QuadModule sourceModule = new QuadModule(appComponent.sourceDependency, appComponent.sourceSupplier, sharedInput, appComponent.bindingSupplier, (byte) 14);
        final BoundModule physicalAdDimensionsSignalProviderAhbModule = new BoundModule(new ContextModule(graphContext, (byte) 22), graphContext, (byte) 7);
        final QuadModule sensorSignalProvider = new QuadModule(appComponent.dualModule, appComponent.dualSupplier, sharedInput, appComponent.bindingSupplier, (byte) 16);
        final BoundModule privacyStatusSignalProvider = new BoundModule(new ContextModule(graphContext, (byte) 18), appComponent.bindingSupplier, (byte) 3);
        final Supplier sharedDependencySupplier = Supplier.of(new TrioModule(sharedSupplier, appComponent.sharedDependency, context, (byte) 6));
        // combinedSharedSupplier joins sharedSupplier with a supplier derived from sharedSupplier
        // itself. It then reaches envRuntimeSignalProviderModule twice: directly and inside
        // singleModule.
        final Supplier combinedSharedSupplier = Supplier.of(new CombiningModule(sharedSupplier, sharedDependencySupplier, (byte) 6));
        final SingleModule singleModule = new SingleModule(combinedSharedSupplier, (byte) 19);
        final Supplier contextDependencySupplier = Supplier.of(new BoundModule(graphContext, appComponent.sharedDependency, (byte) 16));
        final NineInputModule envRuntimeSignalProviderModule = new NineInputModule(graphContext, singleModule, appComponent.environmentSupplier, combinedSharedSupplier, contextDependencySupplier, context, taskManagerFactory, appComponent.runtimeSupplier, appComponent.stateSupplier);

        final PairedModule displayDensitySignalProvider = new PairedModule(sharedSupplier, context, (byte) 1);
        final HandlerModule signalCollectionTimeoutConfiguration = new HandlerModule(timeoutFactoryProvider, (byte) 1);
        // Three separate ModuleHolders wrap BASE_VIEW_ID: byte 4 (context), byte 0 here, and byte
        // 2 (advertisingIdSignalProvider).
        final ModuleHolder origin = new ModuleHolder(BASE_VIEW_ID, (byte) 0);
        final ObjectSource platformValue = new ObjectSource(origin, (byte) 23);
        final HandlerModule timeoutFactory = new HandlerModule(providerSource, (byte) 3);

        final PairModule relatedAppsRuntimeSignalProviderModule = new PairModule(context, appComponent.sharedDependency, (byte) 29);

        final Supplier adData = appComponent.adDataSupplier;

        final Supplier origins = Supplier.of(new FourInputModule(adData, graphContext, context, appComponent.stateSupplier));
        final CombiningModule coreInvestmentSignalProvider = new CombiningModule(origins, appComponent.bindingSupplier, (byte) 21);
        // dataSupplier reaches loggingModule twice, wrapped here and directly. It also feeds
        // dataModule.
        final Supplier adDataProvider = Supplier.of(new DelegatingProvider(dataSupplier, (byte) 10));
        // advertisingIdSignalProvider is one Supplier handed to eight consumers: loggingModule,
        // formatSignalProvider, adLoader, listenerModule, joinedModule, listenerJoin, taskModule
        // and inputs.
        final Supplier advertisingIdSignalProvider = Supplier.of(new ModuleHolder(BASE_VIEW_ID, (byte) 2));
        final NineInputModule loggingModule = new NineInputModule(appComponent.bindingSupplier, eventLogger, appComponent.loggingSupplier, internalLoggingProvider, context, adDataProvider, dataSupplier, appComponent.optionSupplier, advertisingIdSignalProvider);
        final CombiningModule formatSignalProvider = new CombiningModule(signalCollectingTaskFactory, advertisingIdSignalProvider, (byte) 26);
        final ServiceFactory serviceModule = new ServiceFactory(graphContext, appComponent.serviceSupplier, appComponent.bindingSupplier, (byte) 1);
        final ContextModule system = new ContextModule(graphContext, (byte) 16);
        final SixInputModule list = new SixInputModule(appComponent.wrappingModule, graphContext, appComponent.bindingSupplier, system, context, signalLazyValues);
        // The arguments 38 and 2 equal the counts of the calls below: 38 add calls and 2
        // addCollection calls. Adding or removing a binding changes those counts.
        Binder2 capabilities = new Binder2(38, 2);
        capabilities.add(nodeIds);
        capabilities.add(contextSignalBinding);
        capabilities.add(dataBinding);
        capabilities.add(memoryClassSignalProvider);
        capabilities.add(connectionSignalProvider);
        capabilities.add(connectionModule);
        capabilities.add(signalProvider);
        capabilities.add(adInfoSignalProvider);
        capabilities.add(isPrivacySafeCreated);
        capabilities.add(privacySafeSignalProvider);
        capabilities.add(statefulEnabledSignalsCollectorProvider);
        capabilities.add(signalsCollectorProvider);
        capabilities.add(runtimeProviders2);
        capabilities.add(eventLoggerProvider);
        capabilities.add(urlSignalCollectorProvider);
        capabilities.add(urlSignalCollectorProvider2);
        capabilities.add(topicsSignalCollectorProvider);
        capabilities.add(appTrackingSignalProvider);
        // rotationSignalProvider and, later, physicalAdDimensionsSignalProviderAhbModule are the
        // only entries given through addCollection.
        capabilities.addCollection(rotationSignalProvider);
        capabilities.add(versionBinding);
        capabilities.add(signalModuleBinding);
        capabilities.add(pairedBinding);
        capabilities.add(lookupModule);
        capabilities.add(signalSourceBinding);
        capabilities.add(sourceModule);
        capabilities.addCollection(physicalAdDimensionsSignalProviderAhbModule);
        capabilities.add(sensorSignalProvider);
        capabilities.add(privacyStatusSignalProvider);
        capabilities.add(envRuntimeSignalProviderModule);
        capabilities.add(displayDensitySignalProvider);
        capabilities.add(signalCollectionTimeoutConfiguration);
        capabilities.add(platformValue);
        capabilities.add(timeoutFactory);
        capabilities.add(relatedAppsRuntimeSignalProviderModule);
        capabilities.add(coreInvestmentSignalProvider);
        // extraBinding is taken from appComponent as is, with no wrapping module.
        capabilities.add(appComponent.extraBinding);
        capabilities.add(loggingModule);
        capabilities.add(formatSignalProvider);
        capabilities.add(serviceModule);
        capabilities.add(list);

        // build turns the 40 contributions into boundSuppliers, whose only consumer is adModule.
        final SupplierSet boundSuppliers = capabilities.build();
        // outputs is assigned before adModule is built because adModule reads this.outputs. The
        // field and adModule therefore hold the same Supplier.
        this.outputs = Supplier.of(new DelegatingProvider(appComponent.outputSupplier, (byte) 22));
        // auxiliarySupplier feeds both adModule and auxiliaryModule.
        final Supplier auxiliarySupplier = appComponent.auxiliarySupplier;
        final QuadModule adModule = new QuadModule(adContextProvider, boundSuppliers, this.outputs, auxiliarySupplier, (byte) 19);
        final Supplier taskSignals = Supplier.of(new QuadModule(sharedSupplier, appComponent.runtimeSupplier, context, signalCollectingTaskFactory, (byte) 3));
        // taskSignals is wrapped twice before it reaches adLoader as wrappedSetSupplier.
        // WrappingModule wraps it first, and the result then sits in a one-element SupplierSet
        // whose first list is empty.
        final Supplier wrappedTaskSignals = Supplier.of(new WrappingModule(taskSignals, (byte) 28));
        final List noProviders = Collections.emptyList();
        final List wrappedFactories = new ArrayList<>(1);
        wrappedFactories.add(wrappedTaskSignals);
        final SupplierSet wrappedSet = new SupplierSet(noProviders, wrappedFactories);
        final Supplier wrappedSetSupplier = Supplier.of(new SetWrapperFactory(wrappedSet, (byte) 15));
        final WrappingModule wrappingModule = appComponent.wrappingModule;
        // adLoader is built from twelve positional inputs. Unwrapped, it becomes the fourth
        // argument of inputs.
        final TwelveInputModule adLoader = new TwelveInputModule(targetProvider, appComponent.lazyValueProvider, appComponent.settingsSupplier, uiThreadExecutor, appComponent.targetingSupplier, coreTargetingModule, wrappingModule, releaseSupplier, adModule, context, wrappedSetSupplier, advertisingIdSignalProvider);
        final Supplier listenerModule = Supplier.of(new FourWayModule(taskManagerFactory, appComponent.listenerSupplier, signalCollectingTaskFactory, advertisingIdSignalProvider, (byte) 4));
        final Supplier callbackSupplier = Supplier.of(new LoadCallbackModule(stitched, (byte) 3));
        // appComponent.joinedSupplier is used twice: inside joinedModule here, and directly as the
        // sixth argument of inputs.
        final Supplier joinedModule = Supplier.of(new TripleModule(appComponent.joinedSupplier, advertisingIdSignalProvider, callbackSupplier, (byte) 1));
        final Supplier listenerJoin = Supplier.of(new TripleModule(listenerModule, joinedModule, advertisingIdSignalProvider, (byte) 0));
        final ContextProvider lastContext = appComponent.contextProvider;
        final Supplier queryInputs = Supplier.of(new SixInputModule(lastContext, context, appComponent.lazyValueProvider, wrappingModule, appComponent.querySupplier, appComponent.outputSupplier));
        final Supplier queryModule = Supplier.of(new SingleModule(queryInputs, (byte) 17));
        final Supplier windowModule = Supplier.of(new SingleModule(appComponent.windowSupplier, (byte) 15));
        final Supplier taskModule = Supplier.of(new TripleModule(taskManagerFactory, appComponent.taskSupplier, advertisingIdSignalProvider, (byte) 2));
        final Supplier taskDelegate = Supplier.of(new ProviderDelegate(taskModule, (byte) 19));
        // auxiliaryModule, behind auxiliaryDelegate, becomes the last entry of resultSet.
        final Supplier auxiliaryModule = Supplier.of(new DualModule(lastContext, auxiliarySupplier, (byte) 3));
        final Supplier auxiliaryDelegate = Supplier.of(new DelegatingProvider(auxiliaryModule, (byte) 6));
        // Five providers, matching the initial capacity, enter the first list in this order:
        // listenerJoin, queryModule, windowModule, taskDelegate, auxiliaryDelegate. The second
        // list stays empty.
        final List resultProviders = new ArrayList<>(5);
        final List noFactories = Collections.emptyList();
        resultProviders.add(listenerJoin);
        resultProviders.add(queryModule);
        resultProviders.add(windowModule);
        resultProviders.add(taskDelegate);
        resultProviders.add(auxiliaryDelegate);
        final SupplierSet resultSet = new SupplierSet(resultProviders, noFactories);
        final Supplier resultSetSupplier = Supplier.of(new SetWrapperFactory(resultSet, (byte) 22));
        final Supplier finalCallback = Supplier.of(new LoadCallbackModule(stitched, (byte) 4));
        // inputs is assigned last, once every piece it depends on exists.
        this.inputs =
                Supplier.of(
                        new NineInputModule(
                                appComponent.componentSupplier,
                                targetProvider,
                                networkSignalProvider,
                                adLoader,
                                resultSetSupplier,
                                appComponent.joinedSupplier,
                                finalCallback,
                                advertisingIdSignalProvider,
                                context));
    }

}
