/*
 * Builds, in one constructor, a graph of factory and provider objects from the fields of a
 * CoreComponent and six further constructor arguments, then serves the render config, ad context
 * and ad result through the three AppComponent methods. Each step builds an object from ones made
 * before it, so the constructor's order is a dependency order: a local or field must exist before
 * any factory that takes it. A few objects, chiefly bundleFactory, contextHolder,
 * executorProvider, schedulerStateProvider, adapterOptionsProvider and measurementStateProvider,
 * are inputs to many factories, so a change to one reaches every consumer. Providers are grouped
 * into ProviderSets and ProviderMaps, which feed pipelines that converge on resultHolder, the
 * object getAdResult reads.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Implements the three AppComponent getters. getRenderConfig and getAdContext read scopeProvider
 * and context as stored, while getAdResult goes through the graph wired in the constructor.
 */
public final class AdServiceContainer implements AppComponent {
   /**
    * Java runs a field initializer before the constructor body, so this field already refers to
    * the instance when the first constructor statement runs.
    */
   public final AdServiceContainer selfReference = this;
   /**
    * Source of most inputs: the constructor copies many of this component's provider fields into
    * locals before passing them on, for example deviceInfoProvider, sessionProvider, clockProvider
    * and executorProvider.
    */
   public final CoreComponent component;
   /**
    * Passed into several AppContextFactory and PairFactory instances, each with a different
    * trailing byte. getAdContext also reads its adContext field directly.
    */
   public final AppContext context;
   /**
    * Read directly by getRenderConfig. It is also the input of every RenderingModuleFactory built
    * below, of renderingProvider, and of renderingStateFactory.
    */
   public final RenderingModule scopeProvider;
   /**
    * Built first in the constructor because many later factories take it as an input, among them
    * bannerProvider, adProvider, requestLoaderFactory, screenFactory, settingsStateProvider and
    * the query and network factories.
    */
   public final AppContextFactory bundleFactory;
   public final LazyProvider settingsProvider;
   public final LazyProvider bannerProvider;
   public final LazyProvider adProvider;
   public final RequestLoaderFactory requestLoaderFactory;
   public final InputFactory contextInputFactory;
   public final LazyProvider queueProvider;
   public final LazyProvider adapterProvider;
   public final LazyProvider signalsProvider;
   public final LazyProvider rendererProvider;
   public final LazyProvider stageProvider;
   public final LazyProvider extraStageProvider;
   public final LazyProvider measurementStateProvider;
   public final SourceFactory measurementSource;
   public final LazyProvider sharedStateProvider;
   public final PairFactory eventSourceFactory;
   public final LazyProvider eventPipelineProvider;
   public final LazyProvider cookieStoreProvider;
   public final LazyProvider adContextProvider;
   public final LazyProvider settingsStateProvider;
   public final LazyProvider renderingProvider;
   public final LazyProvider appOpenProvider;
   public final LazyProvider adLoaderProvider;
   /**
    * Root of the graph: wraps the AdResultFactory built near the end of the constructor.
    * getAdResult casts what its get() returns to AdResult.
    */
   public final LazyProvider resultHolder;
   /**
    * This field and the ones after it are assigned at the very end of the constructor, after
    * resultHolder. They are built from providers made earlier, and no other factory in the
    * constructor takes any of them as input.
    */
   public final DerivedFactory measurementReportFactory;
   public final IndexedFactory idleStateFactory;
   public final ValueFactory stateValueFactory;
   public final DerivedFactory measurementEventFactory;
   public final RenderingModuleFactory renderEventFactory;
   public final AppContextFactory contextValueFactory;
   public final ValueFactory stateSnapshotFactory;
   public final LazyProvider adapterStateProvider;
   public final SourceFactory measurementSourceFactory;
   public final RenderingModuleFactory renderStateFactory;
   public final RenderingModuleFactory renderConfigFactory;
   public final ValueFactory stateChangeFactory;
   public final LazyProvider adapterEventProvider;
   public final DerivedFactory measurementAuditFactory;
   public final RenderingModuleFactory renderResultFactory;
   public final IndexedFactory defaultStateFactory;
   public final IndexedFactory fallbackStateFactory;
   public final RenderingModuleFactory renderTimingFactory;
   public final LazyProvider stateReportProvider;
   public final LazyProvider loggingStateProvider;
   public final LazyProvider adapterTimingProvider;
   public final LazyProvider adStateProvider;
   public final DerivedFactory requestDefaultsFactory;
   public final RenderingModuleFactory renderOptionsFactory;
   public final IndexedFactory renderingStateFactory;
   public final LazyProvider eventResultProvider;
   public final LazyProvider measurementSetProvider;
   public final RenderingModuleFactory renderInfoFactory;
   public final IndexedFactory emptyStateFactory;
   public final RenderingModuleFactory renderCompletionFactory;
   public final LazyProvider renderSetProvider;
   public final IndexedFactory initialStateFactory;
   public final IndexedFactory finalStateFactory;

   /**
    * Assigns every public final field exactly once; Java rejects a constructor that leaves a final
    * field unassigned or assigns it twice, so a new field needs exactly one assignment here.
    * renderDefaults, adFormatConfig, requestOptions and hostOptions are each read at only one step
    * of the body.
    */
   public AdServiceContainer(
      CoreComponent component,
      RenderDefaults renderDefaults,
      RenderingModule scopeProvider,
      AppContext context,
      AdFormatConfig adFormatConfig,
      RequestOptions requestOptions,
      HostOptions hostOptions
   ) {
      this.component = component;
      this.context = context;
      this.scopeProvider = scopeProvider;
      // bundleFactory must be set before bannerProvider, adProvider and requestLoaderFactory,
      // which take it as an argument. The byte 4 sets this instance apart from the
      // AppContextFactory objects built later over the same context.
      this.bundleFactory = new AppContextFactory(context, (byte) 4);
      LazyProvider deviceInfoProvider = component.deviceInfoProvider;
      // deviceInfoProvider comes from the component and is also reused later by webViewCompound
      // and by the query context factory.
      this.settingsProvider = LazyProvider.of(new SourceFactory(deviceInfoProvider, (byte) 23));
      this.bannerProvider = LazyProvider.of(new AppContextDerivedFactory(this.bundleFactory, (byte) 3));
      ContextHolder contextHolder = component.contextHolder;
      LazyProvider sessionProvider = component.sessionProvider;
      ConfigSource configSource = component.configSource;
      // A single shared constant. It reaches adProvider, requestLoaderFactory and screenFactory,
      // deviceAssembly, and, through primarySet, two further signal entries.
      IndexedFactory primaryFactory = CommonFactories.PRIMARY;
      LazyProvider clockProvider = component.clockProvider;
      // Combines three component inputs with bundleFactory, bannerProvider, primaryFactory and
      // clockProvider; bannerProvider must already exist, which is why it is assigned on the line
      // above.
      this.adProvider = LazyProvider.of(
         new AdStateFactory(contextHolder, sessionProvider, configSource, this.bundleFactory, this.bannerProvider, primaryFactory, clockProvider)
      );
      InstanceFactory applicationInstance = component.applicationInstance;
      TimeSource timeSource = component.timeSource;
      LazyProvider executorProvider = component.executorProvider;
      // Kept as a bare factory rather than wrapped in LazyProvider.of; it is stored in a field and
      // later passed as the first argument of AdResultFactory.
      this.requestLoaderFactory = new RequestLoaderFactory(
         applicationInstance, contextHolder, timeSource, this.bundleFactory, primaryFactory, this.settingsProvider, this.adProvider, executorProvider
      );
      // The trailing byte 0 separates this InputFactory from the later ones over
      // hostOptionsInstance, primarySet and requestOptionsInstance, which use 2, 1 and 3.
      this.contextInputFactory = new InputFactory(contextHolder, (byte) 0);
      queueProvider = LazyProvider.of(QueueDefaults.INSTANCE);
      IndexedFactory timingFactory = TimingDefaults.INSTANCE;
      // adapterProvider needs contextInputFactory and queueProvider, so both are assigned before
      // it. It is later reused by adapterStages, adapterOptionsProvider and the click assembly.
      this.adapterProvider = LazyProvider.of(
         new CompoundFactory(contextHolder, this.contextInputFactory, timeSource, timingFactory, queueProvider, (byte) 6)
      );
      this.signalsProvider = LazyProvider.of(SignalsStageFactory.INSTANCE);
      this.rendererProvider = LazyProvider.of(RendererStageFactory.INSTANCE);
      int defaultSize = ProviderMap.DEFAULT_SIZE;
      // The capacity of 2 equals the number of puts below. LinkedHashMap keeps insertion order, so
      // SIGNALS stays ahead of RENDERER when ProviderMap reads the map; a second put with either
      // key would replace that key's value and keep its original position.
      LinkedHashMap stageMap = CollectionUtils.newLinkedHashMap(2);
      LazyProvider signals = this.signalsProvider;
      // Each provider is passed to Checks.requireNonNull under the label "provider" before it is
      // put into the map; the renderer provider gets the same check below.
      Checks.requireNonNull("provider", signals);
      stageMap.put(SignalStage.SIGNALS, signals);
      LazyProvider renderer = this.rendererProvider;
      Checks.requireNonNull("provider", renderer);
      stageMap.put(SignalStage.RENDERER, renderer);
      ProviderMap stageProviders = new ProviderMap(stageMap);
      // Pairs adapterProvider with the two-entry stage map; stageProvider then wraps this pair and
      // is added to pipelineSet as a collection provider.
      PairFactory adapterStages = new PairFactory(this.adapterProvider, stageProviders, (byte) 19);
      this.stageProvider = LazyProvider.of(new WrappingFactory(adapterStages, (byte) 19));
      // builder(number of single providers, number of collection providers)
      ProviderSetBuilder stageSetBuilder = ProviderSet.builder(2, 0);
      // Two addProvider calls and no addCollectionProvider calls, matching the builder arguments 2
      // and 0.
      stageSetBuilder.addProvider(CommonFactories.SECONDARY);
      stageSetBuilder.addProvider(ExtraStageDefaults.INSTANCE);
      ProviderSet stageSet = stageSetBuilder.build();
      LazyProvider schedulerProvider = component.schedulerProvider;
      // stagedAdProvider combines adProvider, stageSet and the component's scheduler. It reaches
      // the graph only through extraStageProvider on the next line.
      LazyProvider stagedAdProvider = LazyProvider.of(new TripleFactory(this.adProvider, stageSet, schedulerProvider, (byte) 14));
      this.extraStageProvider = LazyProvider.of(new DerivedFactory(stagedAdProvider, (byte) 20));
      LazyProvider measurementProvider = component.measurementProvider;
      // Shared input of the measurement chain. measurementSource and most DerivedFactory and
      // SourceFactory objects over measurementState take this provider.
      this.measurementStateProvider = LazyProvider.of(new PairFactory(measurementProvider, applicationInstance, (byte) 20));
      this.measurementSource = new SourceFactory(this.measurementStateProvider, (byte) 1);
      this.sharedStateProvider = LazyProvider.of(SharedStateDefaults.INSTANCE);
      ContextBoundFactory contextEventFactory = new ContextBoundFactory(contextHolder, (byte) 12);
      LazyProvider uiExecutorProvider = component.uiExecutorProvider;
      // Stored in a field because it is used twice: once inside eventListenerFactory below and
      // again inside signalCompound.
      this.eventSourceFactory = new PairFactory(contextEventFactory, uiExecutorProvider, (byte) 25);
      ValueFactory eventListenerSource = component.eventListenerSource;
      // Each PairFactory layer wraps the one before it: eventSourceFactory, then this listener
      // pair, then sharedEventFactory, and finally eventPipelineProvider wraps the result.
      PairFactory eventListenerFactory = new PairFactory(this.eventSourceFactory, eventListenerSource, (byte) 27);
      PairFactory sharedEventFactory = new PairFactory(this.sharedStateProvider, eventListenerFactory, (byte) 28);
      eventPipelineProvider = LazyProvider.of(new WrappingFactory(sharedEventFactory, (byte) 22));
      // Builder arguments (2, 2) match the calls below: two addProvider and two
      // addCollectionProvider. The calls alternate collection, single, collection, single, and
      // nothing here shows whether the set depends on that order.
      ProviderSetBuilder pipelineSetBuilder = ProviderSet.builder(2, 2);
      pipelineSetBuilder.addCollectionProvider(this.stageProvider);
      pipelineSetBuilder.addProvider(this.extraStageProvider);
      pipelineSetBuilder.addCollectionProvider(this.measurementSource);
      pipelineSetBuilder.addProvider(eventPipelineProvider);
      ProviderSet pipelineSet = pipelineSetBuilder.build();
      SetBackedFactory pipelineSetFactory = new SetBackedFactory(pipelineSet, (byte) 24);
      // pipelineProvider feeds cookiePipelineProvider, signalPipeline, rtbRenderer,
      // thirdPartyRenderer, appOpenPipeline and AdResultFactory. Unlike the other TaskFactory
      // instances, this one is given executorProvider as its first argument and has no trailing
      // byte.
      LazyProvider pipelineProvider = LazyProvider.of(new TaskFactory(executorProvider, pipelineSetFactory));
      ContextBoundFactory measurementNpaSource = component.measurementNpaSource;
      WrappingFactory measurementNpaFactory = new WrappingFactory(measurementNpaSource, (byte) 3);
      LazyProvider inspectorProvider = component.inspectorProvider;
      ValueFactory inspectorServerDataFactory = new ValueFactory(inspectorProvider, (byte) 8);
      // The capacity of 2 matches the two puts that follow. The string keys are stored as written,
      // and a repeated key would silently replace the earlier factory.
      LinkedHashMap settingMap = CollectionUtils.newLinkedHashMap(2);
      settingMap.put("setAppMeasurementNPA", measurementNpaFactory);
      settingMap.put("setInspectorServerData", inspectorServerDataFactory);
      ProviderMap settingProviders = new ProviderMap(settingMap);
      // cookieStoreProvider pairs the AppContext with contextHolder. It is later reused by
      // setCookieFactory, cookiePipelineProvider, deviceAssembly, appOpenProvider, the click
      // assembly, firstPartyRenderer, cookieStoreSource and both LinkedFactory instances that take
      // selfInstance.
      this.cookieStoreProvider = LazyProvider.of(new PairFactory(context, contextHolder, (byte) 10));
      ValueFactory setCookieFactory = new ValueFactory(this.cookieStoreProvider, (byte) 10);
      LazyProvider browserSettingsProvider = component.browserSettingsProvider;
      ValueFactory renderInBrowserFactory = new ValueFactory(browserSettingsProvider, (byte) 9);
      // Both content settings are built from eventListenerSource, with bytes 0 and 1. Only the URL
      // setting is wrapped in LazyProvider.of, yet both go into the same action map as values.
      LazyProvider contentUrlSetting = LazyProvider.of(new ContentSettingFactory(eventListenerSource, (byte) 0));
      ContentSettingFactory contentVerticalSetting = new ContentSettingFactory(eventListenerSource, (byte) 1);
      ContextBoundFactory measurementConsentFactory = new ContextBoundFactory(contextHolder, (byte) 7);
      // inspectorProvider backs three entries here, with bytes 7, 8 and 11, and later
      // settingsStateProvider and inspectorSource as well.
      ValueFactory inspectorGestureFactory = new ValueFactory(inspectorProvider, (byte) 7);
      ValueFactory testModeFactory = new ValueFactory(inspectorProvider, (byte) 11);
      DelegateProvider privacyConsentFactory = DelegateProviders.from(PrivacyConsentDefaults.INSTANCE);
      ContextBoundFactory topicsContextFactory = new ContextBoundFactory(contextHolder, (byte) 16);
      WrappingFactory topicsApiFactory = new WrappingFactory(topicsContextFactory, (byte) 2);
      // The size argument 9 equals the nine puts below. Adding an action means putting one more
      // key; keys are plain strings, so a duplicate key would collide.
      ProviderMapBuilder actionMapBuilder = new ProviderMapBuilder(9);
      actionMapBuilder.put("setCookie", setCookieFactory);
      actionMapBuilder.put("setRenderInBrowser", renderInBrowserFactory);
      actionMapBuilder.put("contentUrlOptedOutSetting", contentUrlSetting);
      actionMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetting);
      actionMapBuilder.put("setAppMeasurementConsentConfig", measurementConsentFactory);
      actionMapBuilder.put("setInspectorGesture", inspectorGestureFactory);
      actionMapBuilder.put("setTestMode", testModeFactory);
      actionMapBuilder.put("setPrivacyPreservingApiConsent", privacyConsentFactory);
      actionMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApiFactory);
      ProviderMap actionProviders = actionMapBuilder.build();
      // Merges the two-entry setting map and the nine-entry action map into one pair, which
      // AdResultFactory receives as its fourth argument.
      PairFactory settingActions = new PairFactory(settingProviders, actionProviders, (byte) 2);
      LazyProvider networkStateProvider = component.networkStateProvider;
      LazyProvider handlerProvider = component.handlerProvider;
      LazyProvider packageInfoProvider = component.packageInfoProvider;
      CompositeFactory networkStateFactory = new CompositeFactory(networkStateProvider, handlerProvider, packageInfoProvider, (byte) 3);
      this.adContextProvider = LazyProvider.of(new PairFactory(context, this.bannerProvider, (byte) 9));
      LazyProvider flagsProvider = component.flagsProvider;
      // adFormatConfig enters the graph only here. formatConfigProvider then reaches
      // appOpenProvider, recursiveRenderer, appOpenLoader and appOpenPipeline.
      LazyProvider formatConfigProvider = LazyProvider.of(
         new CompoundFactory(adFormatConfig, schedulerProvider, networkStateFactory, this.adContextProvider, flagsProvider, (byte) 14)
      );
      LazyProvider configContextProvider = LazyProvider.of(new TaskFactory(contextHolder, configSource, (byte) 16));
      SourceFactory configContextSource = new SourceFactory(configContextProvider, (byte) 20);
      // requestOptions and hostOptions are the only constructor arguments wrapped with
      // InstanceFactory.ofNullable; the container itself goes through InstanceFactory.of.
      InstanceFactory requestOptionsInstance = InstanceFactory.ofNullable(requestOptions);
      // adapterOptionsProvider is the base of six separate DerivedFactory objects, with bytes 10
      // to 15, spread over the rendering set, the state set, the network signal set and three
      // fields.
      LazyProvider adapterOptionsProvider = LazyProvider.of(new LinkedFactory(this.adapterProvider, requestOptionsInstance, (byte) 1));
      LazyProvider adapterOptionsSource = LazyProvider.of(new DerivedFactory(adapterOptionsProvider, (byte) 11));
      LazyProvider contextStateProvider = LazyProvider.of(new AppContextFactory(context, (byte) 2));
      // Combines adProvider, the component's sessionProvider and contextStateProvider. Three
      // DerivedFactory objects, with bytes 16, 17 and 18, are derived from it.
      LazyProvider sessionStateProvider = LazyProvider.of(new CompositeFactory(this.adProvider, sessionProvider, contextStateProvider, (byte) 2));
      LazyProvider sessionStateSource = LazyProvider.of(new DerivedFactory(sessionStateProvider, (byte) 17));
      DerivedFactory measurementDerived = new DerivedFactory(this.measurementStateProvider, (byte) 24);
      RenderingModuleFactory renderingFactory = new RenderingModuleFactory(scopeProvider, (byte) 2);
      this.settingsStateProvider = LazyProvider.of(new TripleFactory(inspectorProvider, this.bundleFactory, this.bannerProvider, (byte) 16));
      SourceFactory settingsStateSource = new SourceFactory(this.settingsStateProvider, (byte) 4);
      LazyProvider cookiePipelineProvider = LazyProvider.of(new BinaryFactory(pipelineProvider, this.cookieStoreProvider, (byte) 19));
      LazyProvider signalContextProvider = component.signalContextProvider;
      LazyProvider signalConfigProvider = component.signalConfigProvider;
      // signalContextProvider is read twice: here through QuadDependencyFactory and again directly
      // in signalContextSignal.
      QuadDependencyFactory signalContextFactory = new QuadDependencyFactory(signalContextProvider, this.bundleFactory, contextHolder, signalConfigProvider);
      TaskFactory signalContextTask = new TaskFactory(signalContextFactory, executorProvider, (byte) 1);
      // One provider, no collections, matching (1, 0). primarySet is reused as input both to
      // primaryContextFactory and to primarySetInput.
      ProviderSetBuilder primarySetBuilder = ProviderSet.builder(1, 0);
      primarySetBuilder.addProvider(primaryFactory);
      ProviderSet primarySet = primarySetBuilder.build();
      TaskFactory primaryContextFactory = new TaskFactory(contextHolder, primarySet, (byte) 15);
      TaskFactory primaryTask = new TaskFactory(primaryContextFactory, executorProvider, (byte) 11);
      LazyProvider connectivityProvider = component.connectivityProvider;
      LazyProvider queryInfoProvider = component.queryInfoProvider;
      LazyProvider adIdProvider = component.adIdProvider;
      CompositeFactory connectivityFactory = new CompositeFactory(connectivityProvider, queryInfoProvider, adIdProvider, (byte) 4);
      TaskFactory connectivityTask = new TaskFactory(connectivityFactory, executorProvider, (byte) 2);
      ContextBoundFactory deviceContextFactory = new ContextBoundFactory(contextHolder, (byte) 21);
      TaskFactory deviceContextTask = new TaskFactory(deviceContextFactory, executorProvider, (byte) 6);
      ContextTripleFactory appSetIdSource = component.appSetIdSource;
      LazyProvider appSetIdProvider = component.appSetIdProvider;
      LazyProvider signalTimeoutProvider = component.signalTimeoutProvider;
      // appSetIdSignal, attestationSignal, topicsSignal, locationSignal, storageSignal,
      // deviceSignal, gmsSignal, cacheSignal and cookieSignal each take signalTimeoutProvider next
      // to their own component source. The two built with SignalCollectorFactory and
      // SignalReaderFactory get no executorProvider.
      SignalCollectorFactory appSetIdSignal = new SignalCollectorFactory(appSetIdSource, appSetIdProvider, signalTimeoutProvider, (byte) 1);
      ContextBoundFactory attestationSource = component.attestationSource;
      LazyProvider attestationProvider = component.attestationProvider;
      QuadFactory attestationSignal = new QuadFactory(attestationSource, attestationProvider, signalTimeoutProvider, executorProvider, (byte) 15);
      ContextSignalFactory topicsSource = component.topicsSource;
      LazyProvider topicsProvider = component.topicsProvider;
      QuadFactory topicsSignal = new QuadFactory(topicsSource, topicsProvider, signalTimeoutProvider, executorProvider, (byte) 17);
      BinaryFactory signalContextSignal = new BinaryFactory(signalContextProvider, executorProvider, (byte) 25);
      ContextBoundFactory locationSource = component.locationSource;
      LazyProvider locationProvider = component.locationProvider;
      QuadFactory locationSignal = new QuadFactory(locationSource, locationProvider, signalTimeoutProvider, executorProvider, (byte) 18);
      LazyProvider batteryProvider = component.batteryProvider;
      BinaryFactory batterySignal = new BinaryFactory(batteryProvider, executorProvider, (byte) 24);
      LazyProvider storageInfoProvider = component.storageInfoProvider;
      CompositeFactory storageSignal = new CompositeFactory(storageInfoProvider, signalTimeoutProvider, executorProvider, (byte) 5);
      LazyProvider audioProvider = component.audioProvider;
      ContextPairFactory audioFactory = new ContextPairFactory(audioProvider, contextHolder, (byte) 6);
      TaskFactory audioTask = new TaskFactory(audioFactory, executorProvider, (byte) 13);
      SourceFactory executorSignal = new SourceFactory(executorProvider, (byte) 14);
      SourceFactory browserSource = new SourceFactory(browserSettingsProvider, (byte) 16);
      TaskFactory browserTask = new TaskFactory(browserSource, executorProvider, (byte) 10);
      SourceFactory deviceSignalSource = component.deviceSignalSource;
      LazyProvider deviceSignalProvider = component.deviceSignalProvider;
      QuadFactory deviceSignal = new QuadFactory(deviceSignalSource, deviceSignalProvider, signalTimeoutProvider, executorProvider, (byte) 13);
      ContextBoundFactory displayContextFactory = new ContextBoundFactory(contextHolder, (byte) 23);
      TaskFactory displayTask = new TaskFactory(displayContextFactory, executorProvider, (byte) 14);
      // hostOptions enters the graph only through this instance. It is wrapped in InputFactory and
      // TaskFactory and then added to signalSet.
      InstanceFactory hostOptionsInstance = InstanceFactory.ofNullable(hostOptions);
      InputFactory hostOptionsInput = new InputFactory(hostOptionsInstance, (byte) 2);
      TaskFactory hostOptionsTask = new TaskFactory(hostOptionsInput, executorProvider, (byte) 4);
      LazyProvider screenProvider = component.screenProvider;
      TripleFactory screenFactory = new TripleFactory(screenProvider, this.bundleFactory, primaryFactory, (byte) 20);
      TaskFactory screenTask = new TaskFactory(screenFactory, executorProvider, (byte) 5);
      SourceFactory executorState = new SourceFactory(executorProvider, (byte) 13);
      SourceFactory inspectorSource = new SourceFactory(inspectorProvider, (byte) 15);
      TaskFactory inspectorTask = new TaskFactory(inspectorSource, executorProvider, (byte) 9);
      AppContextDerivedFactory appContextDerived = new AppContextDerivedFactory(this.bundleFactory, (byte) 5);
      TaskFactory appContextTask = new TaskFactory(appContextDerived, executorProvider, (byte) 8);
      LazyProvider memoryProvider = component.memoryProvider;
      ContextualFactory memoryFactory = new ContextualFactory(this.bundleFactory, memoryProvider);
      TaskFactory memoryTask = new TaskFactory(memoryFactory, executorProvider, (byte) 0);
      ContextBoundFactory gmsSignalSource = component.gmsSignalSource;
      LazyProvider gmsSignalProvider = component.gmsSignalProvider;
      SignalReaderFactory gmsSignal = new SignalReaderFactory(gmsSignalSource, gmsSignalProvider, signalTimeoutProvider, (byte) 1);
      ContextSignalFactory timeContextFactory = new ContextSignalFactory(contextHolder, this.bundleFactory, timeSource, (byte) 2);
      TaskFactory timeContextTask = new TaskFactory(timeContextFactory, executorProvider, (byte) 12);
      ModelSource cacheSignalSource = component.cacheSignalSource;
      LazyProvider cacheSignalProvider = component.cacheSignalProvider;
      QuadFactory cacheSignal = new QuadFactory(cacheSignalSource, cacheSignalProvider, signalTimeoutProvider, executorProvider, (byte) 14);
      ContextBoundFactory windowContextFactory = new ContextBoundFactory(contextHolder, (byte) 22);
      TaskFactory windowContextTask = new TaskFactory(windowContextFactory, contextHolder, (byte) 7);
      ContextPairFactory cookieSignalSource = component.cookieSignalSource;
      LazyProvider cookieSignalProvider = component.cookieSignalProvider;
      QuadFactory cookieSignal = new QuadFactory(cookieSignalSource, cookieSignalProvider, signalTimeoutProvider, executorProvider, (byte) 16);
      ContextBoundFactory localeContextFactory = new ContextBoundFactory(contextHolder, (byte) 18);
      TaskFactory localeContextTask = new TaskFactory(localeContextFactory, executorProvider, (byte) 3);
      // schedulerConfigProvider feeds schedulerStateProvider, which is in turn read through
      // schedulerStateForwarder, schedulerStateValue, schedulerStateEntry and four ValueFactory
      // fields.
      LazyProvider schedulerConfigProvider = LazyProvider.of(new TripleFactory(schedulerProvider, configSource, this.bundleFactory, (byte) 6));
      LazyProvider schedulerStateProvider = LazyProvider.of(new BinaryFactory(schedulerProvider, schedulerConfigProvider, (byte) 6));
      ForwardingFactory schedulerStateForwarder = new ForwardingFactory(schedulerStateProvider, (byte) 19);
      LazyProvider requestConfigProvider = component.requestConfigProvider;
      LazyProvider preferencesProvider = component.preferencesProvider;
      LazyProvider privacyProvider = component.privacyProvider;
      // Nine inputs are passed by position. The same AssemblyFactory class is built with different
      // argument lists for deviceAssembly, appOpenProvider and the click assembly, so the position
      // of each argument must match its own call.
      AssemblyFactory preferencesAssembly = new AssemblyFactory(
         contextHolder,
         schedulerStateForwarder,
         requestConfigProvider,
         schedulerStateProvider,
         configContextProvider,
         this.bundleFactory,
         this.adProvider,
         preferencesProvider,
         privacyProvider
      );
      ContextualFactory schedulerContext = new ContextualFactory(schedulerProvider, this.bundleFactory, (byte) 1);
      InputFactory primarySetInput = new InputFactory(primarySet, (byte) 1);
      AppContextFactory appContextValue = new AppContextFactory(context, (byte) 0);
      WrappingFactory appContextWrapper = new WrappingFactory(appContextValue, (byte) 23);
      InputFactory requestOptionsInput = new InputFactory(requestOptionsInstance, (byte) 3);
      PairFactory configPair = new PairFactory(this.bundleFactory, configSource, (byte) 29);
      LazyProvider loggerProvider = component.loggerProvider;
      // privacyProvider is shared between this logger state and preferencesAssembly;
      // loggerProvider is also reused directly by appOpenProvider and the click assembly.
      LazyProvider loggerStateProvider = LazyProvider.of(new QuadDependencyFactory(loggerProvider, contextHolder, this.bundleFactory, privacyProvider));
      BinaryFactory loggerTask = new BinaryFactory(loggerStateProvider, executorProvider, (byte) 21);
      LazyProvider connectivityStateProvider = LazyProvider.of(new SourceFactory(connectivityProvider, (byte) 10));
      LazyProvider localeProvider = component.localeProvider;
      LazyProvider orientationProvider = component.orientationProvider;
      AssemblyFactory deviceAssembly = new AssemblyFactory(
         executorProvider,
         primaryFactory,
         localeProvider,
         this.cookieStoreProvider,
         this.bundleFactory,
         connectivityStateProvider,
         connectivityProvider,
         orientationProvider,
         contextStateProvider
      );
      BinaryFactory bannerContextFactory = new BinaryFactory(this.bannerProvider, contextStateProvider, (byte) 26);
      ContextTripleFactory signalConfigFactory = new ContextTripleFactory(contextHolder, signalConfigProvider, executorProvider, (byte) 1);
      ComposedFactory topicsComposed = new ComposedFactory(eventListenerSource, contextHolder, executorProvider, topicsContextFactory, this.bundleFactory, timeSource);
      // Builder arguments (38, 2) count what is added below: 40 calls, of which executorState and
      // windowContextTask use addCollectionProvider and the other 38 use addProvider. Adding or
      // removing a signal means updating the matching number.
      ProviderSetBuilder signalSetBuilder = ProviderSet.builder(38, 2);
      signalSetBuilder.addProvider(signalContextTask);
      signalSetBuilder.addProvider(primaryTask);
      signalSetBuilder.addProvider(connectivityTask);
      signalSetBuilder.addProvider(deviceContextTask);
      signalSetBuilder.addProvider(appSetIdSignal);
      signalSetBuilder.addProvider(attestationSignal);
      signalSetBuilder.addProvider(topicsSignal);
      signalSetBuilder.addProvider(signalContextSignal);
      signalSetBuilder.addProvider(locationSignal);
      signalSetBuilder.addProvider(batterySignal);
      signalSetBuilder.addProvider(storageSignal);
      signalSetBuilder.addProvider(audioTask);
      signalSetBuilder.addProvider(executorSignal);
      signalSetBuilder.addProvider(browserTask);
      signalSetBuilder.addProvider(deviceSignal);
      signalSetBuilder.addProvider(displayTask);
      signalSetBuilder.addProvider(hostOptionsTask);
      signalSetBuilder.addProvider(screenTask);
      signalSetBuilder.addCollectionProvider(executorState);
      signalSetBuilder.addProvider(inspectorTask);
      signalSetBuilder.addProvider(appContextTask);
      signalSetBuilder.addProvider(memoryTask);
      signalSetBuilder.addProvider(gmsSignal);
      signalSetBuilder.addProvider(timeContextTask);
      signalSetBuilder.addProvider(cacheSignal);
      signalSetBuilder.addCollectionProvider(windowContextTask);
      signalSetBuilder.addProvider(cookieSignal);
      signalSetBuilder.addProvider(localeContextTask);
      signalSetBuilder.addProvider(preferencesAssembly);
      signalSetBuilder.addProvider(schedulerContext);
      signalSetBuilder.addProvider(primarySetInput);
      signalSetBuilder.addProvider(appContextWrapper);
      signalSetBuilder.addProvider(requestOptionsInput);
      signalSetBuilder.addProvider(configPair);
      signalSetBuilder.addProvider(loggerTask);
      // component.extraSignalSource is passed straight from the component without being copied to
      // a local first.
      signalSetBuilder.addProvider(component.extraSignalSource);
      signalSetBuilder.addProvider(deviceAssembly);
      signalSetBuilder.addProvider(bannerContextFactory);
      signalSetBuilder.addProvider(signalConfigFactory);
      signalSetBuilder.addProvider(topicsComposed);
      ProviderSet signalSet = signalSetBuilder.build();
      // Combines contextHolder, the 40-entry signalSet, settingsProvider and packageInfoProvider.
      // The result goes into signalPipeline as its ninth argument.
      QuadFactory signalCollector = new QuadFactory(contextHolder, signalSet, this.settingsProvider, packageInfoProvider, (byte) 19);
      LazyProvider loggingConfigProvider = LazyProvider.of(
         new QuadFactory(schedulerProvider, preferencesProvider, this.bundleFactory, this.bannerProvider, (byte) 3)
      );
      LazyProvider loggingValueProvider = LazyProvider.of(new ValueFactory(loggingConfigProvider, (byte) 28));
      // No single providers and one collection provider, matching (0, 1). loggingConfigProvider is
      // also reused by the loggingStateProvider field.
      ProviderSetBuilder loggingSetBuilder = ProviderSet.builder(0, 1);
      loggingSetBuilder.addCollectionProvider(loggingValueProvider);
      ProviderSet loggingSet = loggingSetBuilder.build();
      LazyProvider loggingSetProvider = LazyProvider.of(new SetBackedFactory(loggingSet, (byte) 15));
      LazyProvider requestQueueProvider = component.requestQueueProvider;
      LazyProvider requestTrackerProvider = component.requestTrackerProvider;
      // Twelve positional inputs. signalPipeline is used twice: inside signalCompound and as the
      // ninth argument of AdResultFactory.
      PipelineFactory signalPipeline = new PipelineFactory(
         pipelineProvider,
         timeSource,
         requestQueueProvider,
         this.contextInputFactory,
         requestTrackerProvider,
         cookiePipelineProvider,
         eventListenerSource,
         queueProvider,
         signalCollector,
         this.bundleFactory,
         loggingSetProvider,
         contextStateProvider
      );
      CompoundFactory signalCompound = new CompoundFactory(contextHolder, signalPipeline, this.sharedStateProvider, this.eventSourceFactory, eventListenerSource);
      // signalEventProvider is read twice: by signalEventSource in the rendering set and by the
      // eventResultProvider field, with bytes 8 and 9.
      LazyProvider signalEventProvider = LazyProvider.of(new PairFactory(signalCompound, eventListenerSource, (byte) 26));
      LazyProvider signalEventSource = LazyProvider.of(new SourceFactory(signalEventProvider, (byte) 8));
      // Builder arguments (5, 2) match the seven calls below: measurementDerived and
      // renderingFactory are the collection providers and the other five are single providers.
      ProviderSetBuilder renderingSetBuilder = ProviderSet.builder(5, 2);
      renderingSetBuilder.addProvider(configContextSource);
      renderingSetBuilder.addProvider(adapterOptionsSource);
      renderingSetBuilder.addProvider(sessionStateSource);
      renderingSetBuilder.addCollectionProvider(measurementDerived);
      renderingSetBuilder.addCollectionProvider(renderingFactory);
      renderingSetBuilder.addProvider(settingsStateSource);
      renderingSetBuilder.addProvider(signalEventSource);
      ProviderSet renderingSet = renderingSetBuilder.build();
      // renderingProvider pairs scopeProvider with renderingSet and is later passed into
      // appOpenPipeline.
      this.renderingProvider = LazyProvider.of(new PairFactory(scopeProvider, renderingSet, (byte) 12));
      AppContextFactory appContextConfig = new AppContextFactory(context, (byte) 3);
      LazyProvider appOpenDefaults = LazyProvider.of(AppOpenDefaults.INSTANCE);
      // appOpenProvider needs formatConfigProvider, schedulerStateForwarder and
      // cookieStoreProvider, all built above. It feeds appOpenLoader and appOpenPipeline.
      this.appOpenProvider = LazyProvider.of(
         new AssemblyFactory(
            formatConfigProvider,
            timeSource,
            schedulerStateForwarder,
            requestConfigProvider,
            this.cookieStoreProvider,
            appContextConfig,
            appOpenDefaults,
            schedulerProvider,
            loggerProvider
         )
      );
      // Hands this instance out before the constructor ends. Fields assigned after this point,
      // including resultHolder and the fields at the end, are still null, so nothing built here
      // may read them through selfInstance before construction completes.
      InstanceFactory selfInstance = InstanceFactory.of(this);
      LinkedFactory cookieSelfFactory = new LinkedFactory(this.cookieStoreProvider, selfInstance, (byte) 3);
      BinaryFactory connectivityStateFactory = new BinaryFactory(connectivityStateProvider, connectivityProvider, (byte) 20);
      LazyProvider adapterRegistryProvider = component.adapterRegistryProvider;
      // rtbRenderer and thirdPartyRenderer both take pipelineProvider and adapterRegistryProvider;
      // each uses its own LinkedFactory over cookieStoreProvider and selfInstance, with bytes 3
      // and 2.
      QuadFactory rtbRenderer = new QuadFactory(pipelineProvider, adapterRegistryProvider, cookieSelfFactory, connectivityStateFactory, (byte) 0);
      // adLoaderProvider is used only inside the click assembly, which firstPartyRenderer in turn
      // receives.
      adLoaderProvider = LazyProvider.of(new ContextTripleFactory(contextHolder, executorProvider, this.settingsProvider, (byte) 0));
      BinaryFactory inspectorEventSource = component.inspectorEventSource;
      WrappingFactory inspectorEventFactory = new WrappingFactory(inspectorEventSource, (byte) 11);
      WrappingFactory clickHandlerSource = component.clickHandlerSource;
      LazyProvider urlOpenerProvider = component.urlOpenerProvider;
      LazyProvider intentProvider = component.intentProvider;
      LazyProvider clickAssemblyProvider = LazyProvider.of(
         new AssemblyFactory(
            this.cookieStoreProvider,
            loggerProvider,
            adLoaderProvider,
            timeSource,
            clickHandlerSource,
            this.adapterProvider,
            inspectorEventFactory,
            urlOpenerProvider,
            intentProvider
         )
      );
      LazyProvider webViewFactoryProvider = component.webViewFactoryProvider;
      FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(
         selfInstance,
         this.cookieStoreProvider,
         webViewFactoryProvider,
         clickAssemblyProvider,
         this.bundleFactory,
         timeSource,
         urlOpenerProvider,
         this.adProvider,
         packageInfoProvider
      );
      AppContextFactory appContextRenderer = new AppContextFactory(context, (byte) 5);
      RenderingModuleFactory renderingRecursive = new RenderingModuleFactory(scopeProvider, (byte) 14);
      // recursiveRenderer reaches scopeProvider through its own RenderingModuleFactory with byte
      // 14, together with formatConfigProvider and adContextProvider.
      CompoundFactory recursiveRenderer = new CompoundFactory(
         applicationInstance, appContextRenderer, renderingRecursive, formatConfigProvider, this.adContextProvider, (byte) 13
      );
      LinkedFactory cookieSelfLink = new LinkedFactory(this.cookieStoreProvider, selfInstance, (byte) 2);
      LazyProvider mediationProvider = component.mediationProvider;
      QuadFactory thirdPartyRenderer = new QuadFactory(pipelineProvider, adapterRegistryProvider, mediationProvider, cookieSelfLink, (byte) 11);
      // Capacity 4 matches the four renderer entries. Insertion order is kept by LinkedHashMap,
      // and each key is a distinct string that names one renderer factory.
      LinkedHashMap rendererMap = CollectionUtils.newLinkedHashMap(4);
      rendererMap.put("RtbRendererAppOpenInterstitial", rtbRenderer);
      rendererMap.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
      rendererMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
      rendererMap.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
      ProviderMap rendererProviders = new ProviderMap(rendererMap);
      LazyProvider rendererRegistryProvider = LazyProvider.of(new WrappingFactory(rendererProviders, (byte) 10));
      // appOpenLoader joins executorProvider, the renderer registry, formatConfigProvider and
      // appOpenProvider, and becomes the eleventh argument of appOpenPipeline.
      LoaderFactory appOpenLoader = new LoaderFactory(executorProvider, rendererRegistryProvider, formatConfigProvider, this.appOpenProvider, (byte) 3);
      // Twelve positional inputs, so any change has to keep each argument in its slot. The
      // finished pipeline is the fifth argument of AdResultFactory.
      PipelineFactory appOpenPipeline = new PipelineFactory(
         contextHolder,
         pipelineProvider,
         formatConfigProvider,
         this.renderingProvider,
         this.appOpenProvider,
         flagsProvider,
         rendererRegistryProvider,
         executorProvider,
         this.adContextProvider,
         this.settingsProvider,
         appOpenLoader,
         this.adProvider
      );
      ValueFactory schedulerStateValue = new ValueFactory(schedulerStateProvider, (byte) 26);
      LazyProvider adapterOptionsState = LazyProvider.of(new DerivedFactory(adapterOptionsProvider, (byte) 13));
      // Two single providers, matching (2, 0). stateSetProvider wraps the set and becomes the
      // sixth argument of AdResultFactory.
      ProviderSetBuilder stateSetBuilder = ProviderSet.builder(2, 0);
      stateSetBuilder.addProvider(schedulerStateValue);
      stateSetBuilder.addProvider(adapterOptionsState);
      ProviderSet stateSet = stateSetBuilder.build();
      LazyProvider stateSetProvider = LazyProvider.of(new SetBackedFactory(stateSet, (byte) 14));
      ContextBoundFactory webContextFactory = new ContextBoundFactory(contextHolder, (byte) 11);
      ContextPairFactory videoSource = component.videoSource;
      WrappingFactory videoFactory = new WrappingFactory(videoSource, (byte) 21);
      RegistrySource webViewSource = component.webViewSource;
      LazyProvider gestureProvider = component.gestureProvider;
      // webViewCompound is shared by webContextPair and cookieWebPair. Only webContextPair goes
      // straight into AdResultFactory; cookieWebPair reaches it through networkFactory.
      CompoundFactory webViewCompound = new CompoundFactory(contextHolder, webViewSource, videoFactory, gestureProvider, deviceInfoProvider, (byte) 7);
      PairFactory webContextPair = new PairFactory(webContextFactory, webViewCompound, (byte) 24);
      SourceFactory cookieStoreSource = new SourceFactory(this.cookieStoreProvider, (byte) 7);
      PairFactory cookieWebPair = new PairFactory(cookieStoreSource, webViewCompound, (byte) 22);
      ComposedFactory networkFactory = new ComposedFactory(
         contextHolder, this.bundleFactory, cookieWebPair, executorProvider, this.sharedStateProvider, this.settingsProvider
      );
      // Unlike the other maps, this one-entry map is wrapped in InstanceMap rather than
      // ProviderMap before it is paired with networkSignalFactory.
      LinkedHashMap networkMap = CollectionUtils.newLinkedHashMap(1);
      networkMap.put("Network", networkFactory);
      InstanceMap networkInstances = new InstanceMap(networkMap);
      ValueFactory schedulerStateEntry = new ValueFactory(schedulerStateProvider, (byte) 25);
      LazyProvider adapterOptionsEntry = LazyProvider.of(new DerivedFactory(adapterOptionsProvider, (byte) 15));
      LazyProvider queryContextProvider = LazyProvider.of(
         new ComposedFactory(contextHolder, this.bundleFactory, timeSource, eventListenerSource, queryInfoProvider, deviceInfoProvider)
      );
      LazyProvider queryContextForwarder = LazyProvider.of(new ForwardingFactory(queryContextProvider, (byte) 16));
      LazyProvider sdkVersionProvider = component.sdkVersionProvider;
      LazyProvider sdkVersionForwarder = LazyProvider.of(new ForwardingFactory(sdkVersionProvider, (byte) 14));
      LazyProvider sessionStateEntry = LazyProvider.of(new DerivedFactory(sessionStateProvider, (byte) 16));
      DerivedFactory measurementEntry = new DerivedFactory(this.measurementStateProvider, (byte) 27);
      RenderingModuleFactory renderingEntry = new RenderingModuleFactory(scopeProvider, (byte) 11);
      SourceFactory settingsStateEntry = new SourceFactory(this.settingsStateProvider, (byte) 3);
      ContextPairFactory audioContext = new ContextPairFactory(contextHolder, audioProvider, (byte) 4);
      LazyProvider audioEntry = LazyProvider.of(new WrappingFactory(audioContext, (byte) 20));
      LazyProvider packageInfoContext = LazyProvider.of(new ContextPairFactory(contextHolder, packageInfoProvider, (byte) 3));
      LazyProvider packageInfoEntry = LazyProvider.of(new SourceFactory(packageInfoContext, (byte) 5));
      // Builder arguments (8, 2) match the ten calls below: measurementEntry and renderingEntry
      // are the collection providers and the other eight are single providers.
      ProviderSetBuilder networkSignalSetBuilder = ProviderSet.builder(8, 2);
      networkSignalSetBuilder.addProvider(schedulerStateEntry);
      networkSignalSetBuilder.addProvider(adapterOptionsEntry);
      networkSignalSetBuilder.addProvider(queryContextForwarder);
      networkSignalSetBuilder.addProvider(sdkVersionForwarder);
      networkSignalSetBuilder.addProvider(sessionStateEntry);
      networkSignalSetBuilder.addCollectionProvider(measurementEntry);
      networkSignalSetBuilder.addCollectionProvider(renderingEntry);
      networkSignalSetBuilder.addProvider(settingsStateEntry);
      networkSignalSetBuilder.addProvider(audioEntry);
      networkSignalSetBuilder.addProvider(packageInfoEntry);
      ProviderSet networkSignalSet = networkSignalSetBuilder.build();
      SetBackedFactory networkSignalFactory = new SetBackedFactory(networkSignalSet, (byte) 10);
      PairFactory networkPair = new PairFactory(networkInstances, networkSignalFactory, (byte) 23);
      // Eleven positional inputs make up the root result. InstanceFactory.EMPTY fills the seventh
      // slot, and requestLoaderFactory, pipelineProvider and adContextProvider come from much
      // earlier steps.
      resultHolder = LazyProvider.of(
         new AdResultFactory(
            this.requestLoaderFactory,
            this.bundleFactory,
            pipelineProvider,
            settingActions,
            appOpenPipeline,
            stateSetProvider,
            InstanceFactory.EMPTY,
            webContextPair,
            signalPipeline,
            networkPair,
            this.adContextProvider
         )
      );
      // A short alias for measurementStateProvider, used by all the measurement-derived fields
      // below and by requestDefaultsFactory.
      LazyProvider measurementState = this.measurementStateProvider;
      measurementReportFactory = new DerivedFactory(measurementState, (byte) 25);
      // IndexedFactory is built here from a byte alone. idleStateFactory, defaultStateFactory,
      // fallbackStateFactory, emptyStateFactory, initialStateFactory and finalStateFactory differ
      // only in that byte.
      idleStateFactory = new IndexedFactory((byte) 17);
      stateValueFactory = new ValueFactory(schedulerStateProvider, (byte) 22);
      measurementEventFactory = new DerivedFactory(measurementState, (byte) 23);
      renderEventFactory = new RenderingModuleFactory(scopeProvider, (byte) 5);
      contextValueFactory = new AppContextFactory(context, (byte) 1);
      stateSnapshotFactory = new ValueFactory(schedulerStateProvider, (byte) 23);
      adapterStateProvider = LazyProvider.of(new DerivedFactory(adapterOptionsProvider, (byte) 12));
      measurementSourceFactory = new SourceFactory(measurementState, (byte) 0);
      renderStateFactory = new RenderingModuleFactory(scopeProvider, (byte) 4);
      renderConfigFactory = new RenderingModuleFactory(scopeProvider, (byte) 10);
      stateChangeFactory = new ValueFactory(schedulerStateProvider, (byte) 21);
      adapterEventProvider = LazyProvider.of(new DerivedFactory(adapterOptionsProvider, (byte) 10));
      measurementAuditFactory = new DerivedFactory(measurementState, (byte) 29);
      renderResultFactory = new RenderingModuleFactory(scopeProvider, (byte) 1);
      defaultStateFactory = new IndexedFactory((byte) 20);
      fallbackStateFactory = new IndexedFactory((byte) 22);
      renderTimingFactory = new RenderingModuleFactory(scopeProvider, (byte) 13);
      stateReportProvider = LazyProvider.of(new ValueFactory(schedulerStateProvider, (byte) 24));
      loggingStateProvider = LazyProvider.of(new ValueFactory(loggingConfigProvider, (byte) 27));
      adapterTimingProvider = LazyProvider.of(new DerivedFactory(adapterOptionsProvider, (byte) 14));
      adStateProvider = LazyProvider.of(new DerivedFactory(sessionStateProvider, (byte) 18));
      // The only use of the renderDefaults constructor argument. This DerivedFactory takes no
      // trailing byte, unlike the others over measurementState.
      requestDefaultsFactory = new DerivedFactory(renderDefaults, measurementState);
      renderOptionsFactory = new RenderingModuleFactory(scopeProvider, (byte) 6);
      // Unlike the other IndexedFactory fields, this one is built from scopeProvider instead of a
      // byte.
      this.renderingStateFactory = new IndexedFactory(scopeProvider);
      this.eventResultProvider = LazyProvider.of(new SourceFactory(signalEventProvider, (byte) 9));
      DerivedFactory measurementSetEntry = new DerivedFactory(measurementState, (byte) 28);
      RenderingModuleFactory renderingSetEntry = new RenderingModuleFactory(scopeProvider, (byte) 12);
      // Two collection providers and no singles, matching (0, 2). One is measurement-derived and
      // the other comes from the rendering module.
      ProviderSetBuilder measurementSetBuilder = ProviderSet.builder(0, 2);
      measurementSetBuilder.addCollectionProvider(measurementSetEntry);
      measurementSetBuilder.addCollectionProvider(renderingSetEntry);
      ProviderSet measurementSet = measurementSetBuilder.build();
      this.measurementSetProvider = LazyProvider.of(new SetBackedFactory(measurementSet, (byte) 13));
      this.renderInfoFactory = new RenderingModuleFactory(scopeProvider, (byte) 0);
      this.emptyStateFactory = new IndexedFactory((byte) 23);
      this.renderCompletionFactory = new RenderingModuleFactory(scopeProvider, (byte) 3);
      RenderingModuleFactory renderSetEntry = new RenderingModuleFactory(scopeProvider, (byte) 8);
      // A single collection provider matching (0, 1), wrapped by SetBackedFactory with byte 7.
      ProviderSetBuilder renderSetBuilder = ProviderSet.builder(0, 1);
      renderSetBuilder.addCollectionProvider(renderSetEntry);
      ProviderSet renderSet = renderSetBuilder.build();
      this.renderSetProvider = LazyProvider.of(new SetBackedFactory(renderSet, (byte) 7));
      this.initialStateFactory = new IndexedFactory((byte) 21);
      this.finalStateFactory = new IndexedFactory((byte) 19);
   }

   @Override
   public final RenderConfig getRenderConfig() {
      // Returns scopeProvider's field directly, without touching the provider graph built in the
      // constructor.
      return scopeProvider.renderConfig;
   }

   @Override
   public final AdContext getAdContext() {
      // The cast passes a null through unchanged. A wrong runtime type throws ClassCastException
      // before Checks.requireNonNullFromComponent runs.
      AdContext adContext = (AdContext) context.adContext;
      Checks.requireNonNullFromComponent(adContext);
      return adContext;
   }

   @Override
   public final AdResult getAdResult() {
      // get() is called on the LazyProvider that wraps AdResultFactory, and the returned object is
      // cast to AdResult.
      return (AdResult) resultHolder.get();
   }
}
