/*
 * Builds one of six objects from a single Provider3. switchId, fixed by the constructor used,
 * picks which object get() builds, and the eight provider fields are read as whatever source types
 * that kind needs. Kind 0 builds a RequestConfig, 1 a SignalCoordinator, 2 a LoaderCoordinator, 3
 * a GestureDetector2, 4 an AdSession, and any other value a ReportDispatcher. Every get() call
 * constructs a new object and pulls each dependency from its provider at that moment. A provider
 * whose type does not match the casts of its kind fails with ClassCastException on get().
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class RequestDispatcher implements Provider3 {
    /**
     * Selects the branch in get(). The constructors set 0, 1, 4 or 5, or take the value from the
     * caller.
     */
    public final byte switchId;
    /**
     * These two slots are LazyProvider in every constructor and are read with get() in every kind.
     */
    public final LazyProvider seventhProvider;
    public final LazyProvider eighthProvider;
    /**
     * The other six slots hold different provider types for each kind, and each branch casts them
     * to what the matching constructor put there.
     */
    public final ProviderBase firstProvider;
    public final ProviderBase secondProvider;
    public final ProviderBase thirdProvider;
    public final ProviderBase fourthProvider;
    public final ProviderBase fifthProvider;
    public final ProviderBase sixthProvider;

    /**
     * Kind 0, read by buildConfig: a BindingFactory, a ContextModule, a plain ProviderBase, an
     * ObjectSource and two Provider3 sources fill the first six slots.
     */
    public RequestDispatcher(BindingFactory firstProvider,
                             ContextModule secondProvider,
                             ProviderBase thirdProvider,
                             ObjectSource fourthProvider,
                             Provider3 fifthProvider,
                             Provider3 sixthProvider,
                             LazyProvider seventhProvider,
                             LazyProvider eighthProvider) {
        this.switchId = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    /**
     * Pulls seven dependencies in slot order, adds the main executor as the eighth argument after
     * Checks.notNull, and takes the ninth from eighthProvider. Slot order and argument order
     * therefore differ at the end.
     */
    public final RequestConfig buildConfig() {
        SdkEnvironment firstArg = ((BindingFactory) this.firstProvider).provide();
        AdapterConfig secondArg = ((ContextModule) this.secondProvider).provide();
        ViewSettings thirdArg = (ViewSettings) this.thirdProvider.get();
        ProducerInput fourthArg = ((ObjectSource) this.fourthProvider).provide();
        RequestMonitor fifthArg = (RequestMonitor) ((Provider3) this.fifthProvider).get();
        RequestTracker sixthArg = (RequestTracker) ((Provider3) this.sixthProvider).get();
        Executor seventhArg = (Executor) this.seventhProvider.get();
        ExecutorWrapper eighthArg = Executors2.mainExecutor;
        Checks.notNull(eighthArg);
        RequestLogger ninthArg = (RequestLogger) this.eighthProvider.get();

        return new RequestConfig(firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg, eighthArg, ninthArg);
    }

    /**
     * Kind 4 differs from kind 0: the first slot is a ProviderSource read through its value field,
     * the fourth a ContextProvider and the fifth a LazyValueProvider. The main executor is the
     * fifth argument and the String from thirdProvider the sixth. Each call also gets a fresh
     * RequestFlags of kind 5, with the ScheduledExecutorService from sixthProvider last.
     */
    public final AdSession buildSession() {
        CoreComponent firstArg = (CoreComponent) ((ProviderSource) this.firstProvider).value;
        Context secondArg = ((ContextProvider) this.fourthProvider).provide();
        VersionInfo thirdArg = ((LazyValueProvider) this.fifthProvider).provide();
        AdapterConfig fourthArg = ((ContextModule) this.secondProvider).provide();
        ExecutorWrapper fifthArg = Executors2.mainExecutor;
        Checks.notNull(fifthArg);
        String sixthArg = (String) this.thirdProvider.get();
        ServiceHandle seventhArg = (ServiceHandle) this.seventhProvider.get();
        SignalCollector eighthArg = (SignalCollector) this.eighthProvider.get();
        RequestFlags ninthArg = new RequestFlags((byte) 5);
        ScheduledExecutorService tenthArg = (ScheduledExecutorService) ((LazyProvider) this.sixthProvider).get();

        return new AdSession(firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg, eighthArg, ninthArg, tenthArg);
    }

    /**
     * Dispatches on switchId, and each call builds a new instance.
     */
    @Override
    public final Object get() {
        byte switchId = this.switchId;
        ProviderBase sixthProvider = this.sixthProvider;
        ProviderBase fifthProvider = this.fifthProvider;
        ProviderBase fourthProvider = this.fourthProvider;
        ProviderBase thirdProvider = this.thirdProvider;
        LazyProvider eighthProvider = this.eighthProvider;
        ProviderBase secondProvider = this.secondProvider;
        LazyProvider seventhProvider = this.seventhProvider;
        ProviderBase firstProvider = this.firstProvider;

        switch (switchId) {
            case 0:
                return this.buildConfig();
            // Kind 1: every slot except secondProvider is a LazyProvider, and the ContextModule
            // supplies the AdapterConfig as the first argument.
            case 1: {
                AdapterConfig adapterConfig = ((ContextModule) secondProvider).provide();
                Executor executor = (Executor) seventhProvider.get();
                EventReporter eventReporter = (EventReporter) eighthProvider.get();
                Context context = (Context) ((LazyProvider) firstProvider).get();
                ConfigService configService = (ConfigService) ((LazyProvider) thirdProvider).get();
                TimerSource timerSource = (TimerSource) ((LazyProvider) fourthProvider).get();
                CacheStore cacheStore = (CacheStore) ((LazyProvider) fifthProvider).get();
                SignalSource signalSource = (SignalSource) ((LazyProvider) sixthProvider).get();
                return new SignalCoordinator(adapterConfig, executor, eventReporter, context, configService, timerSource, cacheStore, signalSource);
            }
            // Kind 2 reads the fourth and fifth slots as Module, the fourth through provide() and
            // the fifth through its component's resultMonitor().
            case 2: {
                LoaderFactory loaderFactory = (LoaderFactory) seventhProvider.get();
                LoaderRegistry loaderRegistry = (LoaderRegistry) eighthProvider.get();
                LoaderCache loaderCache = (LoaderCache) ((LazyProvider) firstProvider).get();
                LoaderQueue loaderQueue = (LoaderQueue) ((LazyProvider) secondProvider).get();
                LoaderSettings loaderSettings = (LoaderSettings) ((LazyProvider) thirdProvider).get();
                ResultSink resultSink = ((Module) fourthProvider).provide();
                ResultMonitor resultMonitor = ((Module) fifthProvider).component.resultMonitor();
                LoadScheduler loadScheduler = (LoadScheduler) ((LazyProvider) sixthProvider).get();
                return new LoaderCoordinator(loaderFactory, loaderRegistry, loaderCache, loaderQueue, loaderSettings, resultSink, resultMonitor, loadScheduler);
            }
            // Kind 3: the second slot is a ContextProvider, the third a LazyValueProvider and the
            // sixth a StringProvider. Each call creates two fresh EventCounters.
            case 3: {
                RenderQueue renderQueue = (RenderQueue) seventhProvider.get();
                RenderStore renderStore = (RenderStore) eighthProvider.get();
                RenderCache renderCache = (RenderCache) ((LazyProvider) firstProvider).get();
                Context context = ((ContextProvider) secondProvider).provide();
                VersionInfo versionInfo = ((LazyValueProvider) thirdProvider).provide();
                JsonSnapshotBuilder snapshotBuilder = (JsonSnapshotBuilder) ((LazyProvider) fourthProvider).get();
                RenderTracker renderTracker = (RenderTracker) ((LazyProvider) fifthProvider).get();
                EventCounter firstCounter = new EventCounter();
                EventCounter secondCounter = new EventCounter();
                String value = ((StringProvider) sixthProvider).provide();
                return new GestureDetector2(renderQueue, renderStore, renderCache, context, versionInfo, snapshotBuilder, renderTracker, firstCounter, secondCounter, value);
            }
            case 4:
                return this.buildSession();
            // Reached with kind 5 and with any unlisted value. The first two slots are
            // ProviderSource objects read through value, as a String and a Context.
            default: {
                String value = (String) ((ProviderSource) firstProvider).value;
                ReportBuilder reportBuilder = (ReportBuilder) seventhProvider.get();
                Context context = (Context) ((ProviderSource) secondProvider).value;
                DelegatingListener3 listener = (DelegatingListener3) eighthProvider.get();
                ReportSender reportSender = (ReportSender) ((LazyProvider) thirdProvider).get();
                VersionInfo versionInfo = ((LazyValueProvider) fourthProvider).provide();
                ReportQueue reportQueue = (ReportQueue) ((LazyProvider) fifthProvider).get();
                ConfigService configService = (ConfigService) ((LazyProvider) sixthProvider).get();
                return new ReportDispatcher(value, reportBuilder, context, listener, reportSender, versionInfo, reportQueue, configService);
            }
        }
    }

    /**
     * Kind 1 constructor: every slot except the second is a LazyProvider, matching the casts in
     * case 1.
     */
    public RequestDispatcher(ContextModule secondProvider,
                             LazyProvider seventhProvider,
                             LazyProvider eighthProvider,
                             LazyProvider firstProvider,
                             LazyProvider thirdProvider,
                             LazyProvider fourthProvider,
                             LazyProvider fifthProvider,
                             LazyProvider sixthProvider) {
        this.switchId = 1;
        this.secondProvider = secondProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Takes the kind from the caller, so slot types must match the branch that kind selects. For
     * example, kind 2 needs Module in the fourth and fifth slots, and kind 3 needs a
     * StringProvider in the sixth.
     */
    public RequestDispatcher(LazyProvider seventhProvider,
                             LazyProvider eighthProvider,
                             LazyProvider firstProvider,
                             ProviderBase secondProvider,
                             ProviderBase thirdProvider,
                             ProviderBase fourthProvider,
                             ProviderBase fifthProvider,
                             ProviderBase sixthProvider,
                             byte switchId) {
        this.switchId = switchId;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Kind 4 constructor, with slot types as buildSession expects them.
     */
    public RequestDispatcher(ProviderSource firstProvider,
                             ContextProvider fourthProvider,
                             LazyValueProvider fifthProvider,
                             ContextModule secondProvider,
                             ProviderBase thirdProvider,
                             LazyProvider seventhProvider,
                             LazyProvider eighthProvider,
                             LazyProvider sixthProvider) {
        this.switchId = 4;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Kind 5 constructor, which feeds the default branch of get().
     */
    public RequestDispatcher(ProviderSource firstProvider,
                             LazyProvider seventhProvider,
                             ProviderSource secondProvider,
                             LazyProvider eighthProvider,
                             LazyProvider thirdProvider,
                             LazyValueProvider fourthProvider,
                             LazyProvider fifthProvider,
                             LazyProvider sixthProvider) {
        this.switchId = 5;
        this.firstProvider = firstProvider;
        this.seventhProvider = seventhProvider;
        this.secondProvider = secondProvider;
        this.eighthProvider = eighthProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }
}
