/*
 * Finishes rendering a native ad. call() waits for a rendered view and an event sender, builds a
 * large graph of providers, and returns the native ad result. Most providers take fields of the ad
 * component's parent (adsComponent2) and of its core component, and each factory is wrapped by
 * CachedProvider.of before other factories receive it. Listener providers are grouped by event
 * kind into ProviderJoin objects, each holding a list of single providers and a list of provider
 * sets. Once the graph is built, handlers from two listener bundles are written into the slots of
 * the event sender and of the native state under their locks, and web view handlers are
 * registered. The result is then read from a delegate that was filled midway through the wiring.
 * While renderingTimingEnabled is on, timing marks go into the context's bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * The constructor sets each field once and nothing reassigns them. call() copies every field into
 * a local before use.
 */
public final class AdRenderingCallable implements Callable {
  public final AdContext context;
  public final RendererFuture rendererFuture;
  public final ExecutableFuture infoFuture;
  public final AdListenerHolder adListener;
  public final TimeoutTracker timeoutTracker;
  public final JSONObject json;

  public AdRenderingCallable(
      AdContext adContext,
      RendererFuture rendererFuture,
      ExecutableFuture infoFuture,
      AdListenerHolder adListener,
      TimeoutTracker timeoutTracker,
      JSONObject json) {
    this.context = adContext;
    this.rendererFuture = rendererFuture;
    this.infoFuture = infoFuture;
    this.adListener = adListener;
    this.timeoutTracker = timeoutTracker;
    this.json = json;
  }

  /**
   * Both get() calls run before any wiring, so nothing is built until the view and the sender are
   * available. Failures of those waits leave the method through the declared InterruptedException
   * or ExecutionException.
   */
  @Override
  public final Object call() throws InterruptedException, ExecutionException {
    AdContext adContext = context;
    CallbackFuture rendererFuture = this.rendererFuture;
    Future infoFuture = this.infoFuture;
    AdListenerHolder adListener = this.adListener;
    TimeoutTracker timeoutTracker = this.timeoutTracker;
    JSONObject json = this.json;

    final RenderedView adWebView = (RenderedView) rendererFuture.get();
    final EventSender scionHelper = (EventSender) infoFuture.get();

    // The flag is looked up again at each timing point, so each of the three timing blocks checks
    // the value that is current at that point.
    ConfigFlag timingFlag = Flags2.renderingTimingEnabled;
    ConfigStore configStore = ConfigStore.instance;
    if ((Boolean) configStore.flags.get(timingFlag)) {
      Bundle timingBundle = adContext.timings.bundle;
      TimingUtils.recordTimestamp(AdsRuntime.instance, timingBundle, "rendering-webview-creation-end");
    }

    AdsComponent adsComponent = adContext.component;
    // This one StatefulHolder, which holds the listener and the timeout tracker, backs the Module
    // instances built below with tags 0 to 3: statefulModule, viewModule, settingsModule and
    // clickModule.
    StatefulHolder statefulHolder = new StatefulHolder(adListener, timeoutTracker, null);
    WebViewModule webViewModule = new WebViewModule(adWebView, (byte) 14);
    // discardTask wraps the json and the sender. Both JsonValueSupplier instances, with tags 0 and
    // 1, are built from it.
    DiscardTask discardTask = new DiscardTask(json, scionHelper, (byte) 10);
    CoreComponent coreComponent = adsComponent.core;
    // The parent component supplies the per-ad inputs (config, listener sets, size, request data).
    // The core component supplies executors, the app context and device data.
    AdsComponent adsComponent2 = adsComponent.parent;

    // Each provider is created before any factory that takes it as an argument, which fixes the
    // order of the statements below. timeProvider is shared by the partial-settings and JS
    // parameter providers.
    CachedProvider timeProvider =
        CachedProvider.of(new ProviderAdapter(coreComponent.timeSource, (byte) 12));
    Module statefulModule = new Module(statefulHolder, (byte) 0);
    JsonValueSupplier jsonSupplier = new JsonValueSupplier(discardTask, (byte) 0);
    CachedProvider statefulParametersProvider =
        CachedProvider.of(new PairFactory(statefulModule, jsonSupplier, (byte) 13));
    ListenerFactory stateListenerFactory = new ListenerFactory(statefulParametersProvider, (byte) 3);
    CachedProvider iiParametersProvider =
        CachedProvider.of(new ModuleFactory(stateListenerFactory, (byte) 13));
    ConstantFactory defaultFactory = MapLayerHost.defaultFactory;

    // baseGmsgParametersProvider is an input to both xmlParametersProvider and
    // partialSettingsGmsgParametersProvider, so it has to come first.
    final CachedProvider baseGmsgParametersProvider =
        CachedProvider.of(
            new TripleFactory(
                coreComponent.deviceInfo,
                iiParametersProvider,
                defaultFactory,
                (byte) 1));

    final CachedProvider xmlParametersProvider =
        CachedProvider.of(
            new ConfigFactory(coreComponent.appContext, baseGmsgParametersProvider, (byte) 2));

    final CachedProvider partialSettingsGmsgParametersProvider =
        CachedProvider.of(
            new ListenerPairFactory(baseGmsgParametersProvider, timeProvider, (byte) 0));

    // jsParametersProvider feeds four later providers: the new-engine, ad-event and shutdown
    // parameter pairs, and the renderer.
    final CachedProvider jsParametersProvider =
        CachedProvider.of(
            new ViewBinderFactory(
                timeProvider,
                xmlParametersProvider,
                coreComponent.backgroundExecutor,
                partialSettingsGmsgParametersProvider,
                coreComponent.uiExecutor));

    final CachedProvider newEngineGmsgParametersProvider =
        CachedProvider.of(
            new ListenerPairFactory(jsParametersProvider, iiParametersProvider, (byte) 2));

    // configContextProvider is reused by two SetElementFactory wrappers: tag 12 for the loaded
    // listeners and tag 13 for the overlay listeners.
    CachedProvider configContextProvider =
        CachedProvider.of(new ContextFactory(adsComponent2.adConfig, statefulModule, (byte) 0));
    CachedProvider loadedListenerProvider =
        CachedProvider.of(new SetElementFactory(configContextProvider, (byte) 12));
    int loadedSizeHint = ProviderJoin.sizeHint;
    List loadedListeners = new ArrayList<>(1);
    List loadedListenerSets = new ArrayList<>(3);
    loadedListenerSets.add(adsComponent2.adLoadedListeners);
    loadedListenerSets.add(adsComponent2.adLoadedListenerSets);
    loadedListenerSets.add(newEngineGmsgParametersProvider);
    loadedListeners.add(loadedListenerProvider);
    // The loaded join holds one single provider and three provider sets, the third being
    // newEngineGmsgParametersProvider. Here, as in the joins below, each list's initial capacity
    // matches the number of items added.
    ProviderJoin loadedJoin = new ProviderJoin(loadedListeners, loadedListenerSets);

    final CachedProvider webViewGmsgParametersProvider =
        CachedProvider.of(new ListenerSetFactory(loadedJoin, (byte) 3));

    // sharedExecutor is paired with the core background executor in ListenerPairFactory under tags
    // 8, 9, 10, 11, 13, 14 and 15.
    CachedProvider sharedExecutor = CachedProvider.of(ExecutorModule.sharedExecutor);

    final CachedProvider webViewContainerParametersProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 9));

    // clickModule and settingsModule wrap the same holder as statefulModule and differ only in
    // their tag.
    Module clickModule = new Module(statefulHolder, (byte) 3);
    Module settingsModule = new Module(statefulHolder, (byte) 2);
    CachedProvider settingsProvider =
        CachedProvider.of(new SettingsFactory(coreComponent.appContext, (byte) 15));
    CachedProvider boundsProvider = CachedProvider.of(MathUtils.boundsProvider);
    // signalsProvider is reused by storageSignalsProvider, listenerBundleProvider,
    // webViewBindingProvider and nativeListenersProvider.
    CachedProvider signalsProvider =
        CachedProvider.of(
            new SignalsFactory(
                coreComponent.appContext,
                coreComponent.versionInfo,
                settingsProvider,
                boundsProvider,
                coreComponent.signalCollector,
                coreComponent.scheduler));
    CachedProvider storageSignalsProvider =
        CachedProvider.of(
            new SignalsFactory(
                coreComponent.settingsStore,
                coreComponent.storageInfo,
                statefulModule,
                settingsModule,
                signalsProvider,
                adsComponent2.requestInfo));
    SimpleFactory simpleFactory = new SimpleFactory((byte) 1);
    ConstantFactory constantFactory = new ConstantFactory((byte) 29);

    // SetElementFactory wraps this provider six times, with tag 0 for impression, 1 for click, 2
    // for resume, 3 for ad event, 4 for overlay and 5 for video.
    final CachedProvider fwWebViewGmsgParametersProvider =
        CachedProvider.of(
            new ViewEventFactory(
                coreComponent.appContext,
                coreComponent.backgroundExecutor,
                coreComponent.scheduler,
                clickModule,
                statefulModule,
                adsComponent2.adSize,
                storageSignalsProvider,
                simpleFactory,
                constantFactory,
                coreComponent.eventLogger,
                adsComponent2.adFormat,
                adsComponent2.requestInfo,
                adsComponent2.requestContext));

    SetElementFactory clickEventElement =
        new SetElementFactory(fwWebViewGmsgParametersProvider, (byte) 1);
    CachedProvider clockProvider =
        CachedProvider.of(new PairFactory(statefulModule, coreComponent.clock, (byte) 3));
    SetElementFactory clockElement = new SetElementFactory(clockProvider, (byte) 18);
    List clickListeners = new ArrayList<>(4);
    List clickListenerSets = new ArrayList<>(2);
    clickListeners.add(adsComponent2.clickListener);
    clickListenerSets.add(adsComponent2.clickListenerSets);
    clickListenerSets.add(adsComponent2.clickListenerExtras);
    clickListeners.add(webViewContainerParametersProvider);
    clickListeners.add(clickEventElement);
    clickListeners.add(clockElement);
    // The click join holds four single providers (the parent's click listener, the container
    // parameters, the click event element and the clock element) and two provider sets.
    ProviderJoin clickJoin = new ProviderJoin(clickListeners, clickListenerSets);
    CachedProvider clickListenerProvider =
        CachedProvider.of(new ListenerSetFactory(clickJoin, (byte) 4));

    // nativeAssetsProvider is wrapped under four tags: 10 for impressions, 11 for ad events, 9 for
    // dispose and 6 for resume.
    CachedProvider nativeAssetsProvider =
        CachedProvider.of(
            new NativeAssetsFactory(
                coreComponent.appContext,
                coreComponent.assetLoader,
                coreComponent.networkMonitor,
                clickModule,
                statefulModule,
                coreComponent.visibilityTracker,
                defaultFactory));
    CachedProvider assetElementProvider =
        CachedProvider.of(new SetElementFactory(nativeAssetsProvider, (byte) 10));

    final CachedProvider iconLoadedParametersProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 8));

    CachedProvider reportingProvider =
        CachedProvider.of(
            new ReportingFactory(coreComponent.reportingClient, adsComponent2.context, (byte) 0));
    CachedProvider reportingElementProvider =
        CachedProvider.of(new SetElementFactory(reportingProvider, (byte) 8));
    SetElementFactory impressionEventElement =
        new SetElementFactory(fwWebViewGmsgParametersProvider, (byte) 0);
    List impressionListeners = new ArrayList<>(5);
    List impressionListenerSets = new ArrayList<>(3);
    impressionListeners.add(adsComponent2.impressionListener);
    impressionListeners.add(adsComponent2.impressionReporter);
    impressionListenerSets.add(adsComponent2.impressionListenerSets);
    impressionListenerSets.add(adsComponent2.impressionListenerExtras);
    impressionListeners.add(assetElementProvider);
    impressionListeners.add(iconLoadedParametersProvider);
    impressionListenerSets.add(reportingElementProvider);
    impressionListeners.add(impressionEventElement);
    // The impression join holds five single providers and three sets. The third set is
    // reportingElementProvider, built from the reporting client and the parent context.
    ProviderJoin impressionJoin = new ProviderJoin(impressionListeners, impressionListenerSets);
    CachedProvider impressionListenerProvider =
        CachedProvider.of(new ListenerSetFactory(impressionJoin, (byte) 0));

    CachedProvider adEventParametersProvider =
        CachedProvider.of(
            new ListenerPairFactory(jsParametersProvider, iiParametersProvider, (byte) 1));
    CachedProvider assetEventProvider =
        CachedProvider.of(new SetElementFactory(nativeAssetsProvider, (byte) 11));
    CachedProvider adEventExecutorProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 11));
    CachedProvider appEventExecutorProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 14));
    // callbackProvider is also passed directly to NativeAdFactory further down.
    CachedProvider callbackProvider = CachedProvider.of(LoadCallback.callbackProvider);
    ListenerFactory callbackListenerFactory = new ListenerFactory(callbackProvider, (byte) 6);
    List appEventListeners = new ArrayList<>(2);
    List appEventListenerSets = new ArrayList<>(1);
    appEventListenerSets.add(adsComponent2.appEventListenerSets);
    appEventListeners.add(appEventExecutorProvider);
    appEventListeners.add(callbackListenerFactory);
    ProviderJoin appEventJoin = new ProviderJoin(appEventListeners, appEventListenerSets);
    // App event listeners are paired with statefulModule and then adapted with tag 19, so they
    // reach the renderer through the ad event group rather than through a ListenerSetFactory of
    // their own.
    CachedProvider appEventProvider =
        CachedProvider.of(new PairFactory(appEventJoin, statefulModule, (byte) 11));
    ProviderAdapter appEventProviderAdapter = new ProviderAdapter(appEventProvider, (byte) 19);
    SetElementFactory adEventElement =
        new SetElementFactory(fwWebViewGmsgParametersProvider, (byte) 3);
    ModuleFactory webViewModuleFactory = new ModuleFactory(webViewModule, (byte) 15);
    CachedProvider webViewStateProvider =
        CachedProvider.of(
            new TripleFactory(
                webViewModuleFactory,
                stateListenerFactory,
                coreComponent.backgroundExecutor,
                (byte) 11));
    ListenerFactory webViewStateListener = new ListenerFactory(webViewStateProvider, (byte) 5);
    List adEventListeners = new ArrayList<>(7);
    List adEventListenerSets = new ArrayList<>(3);
    adEventListeners.add(adsComponent2.adEventListener);
    adEventListeners.add(adsComponent2.adEventReporter);
    adEventListenerSets.add(adsComponent2.adEventListenerSets);
    adEventListenerSets.add(adsComponent2.adEventListenerExtras);
    adEventListenerSets.add(adEventParametersProvider);
    adEventListeners.add(assetEventProvider);
    adEventListeners.add(adEventExecutorProvider);
    adEventListeners.add(appEventProviderAdapter);
    adEventListeners.add(adEventElement);
    adEventListeners.add(webViewStateListener);
    // The ad event join holds seven single providers and three sets. Among them are the app event
    // adapter and the web view state listener built just above.
    ProviderJoin adEventJoin = new ProviderJoin(adEventListeners, adEventListenerSets);
    CachedProvider adEventListenerProvider =
        CachedProvider.of(new ListenerSetFactory(adEventJoin, (byte) 2));

    SetElementFactory videoEventElement =
        new SetElementFactory(fwWebViewGmsgParametersProvider, (byte) 5);
    List videoListeners = new ArrayList<>(1);
    List videoListenerSets = new ArrayList<>(1);
    videoListenerSets.add(adsComponent2.videoListenerSets);
    videoListeners.add(videoEventElement);
    // The video join has one single provider, the tag 5 event element, and the parent's video
    // listener sets.
    ProviderJoin videoJoin = new ProviderJoin(videoListeners, videoListenerSets);
    CachedProvider videoListenerProvider =
        CachedProvider.of(new ListenerSetFactory(videoJoin, (byte) 18));

    CachedProvider pausedContextProvider =
        CachedProvider.of(new ContextFactory(statefulModule, coreComponent.settingsStore));
    ProviderAdapter pausedAdapter = new ProviderAdapter(pausedContextProvider, (byte) 29);
    List pausedListeners = new ArrayList<>(1);
    new ArrayList<>(1).add(adsComponent2.pausedListenerSets);
    pausedListeners.add(pausedAdapter);
    int pausedSizeHint = ProviderJoin.sizeHint;

    CachedProvider metadataExecutorProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 15));
    List metadataListeners = new ArrayList<>(1);
    List metadataListenerSets = new ArrayList<>(1);
    metadataListenerSets.add(adsComponent2.metadataListenerSets);
    metadataListeners.add(metadataExecutorProvider);
    // The metadata join pairs the shared and background executors (tag 15) with the parent's
    // metadata listener sets. Its provider goes to the renderer and to the native listeners.
    ProviderJoin metadataJoin = new ProviderJoin(metadataListeners, metadataListenerSets);
    CachedProvider metadataListenerProvider =
        CachedProvider.of(new ListenerSetFactory(metadataJoin, (byte) 19));

    CachedProvider overlayContextProvider =
        CachedProvider.of(new SetElementFactory(configContextProvider, (byte) 13));
    SetElementFactory overlayEventElement =
        new SetElementFactory(fwWebViewGmsgParametersProvider, (byte) 4);
    List overlayListeners = new ArrayList<>(6);
    List overlayListenerSets = new ArrayList<>(4);
    overlayListeners.add(adsComponent2.overlayListener);
    overlayListenerSets.add(adsComponent2.overlayListenerSets);
    overlayListeners.add(adsComponent2.overlayTracker);
    overlayListeners.add(adsComponent2.overlayReporter);
    overlayListenerSets.add(adsComponent2.overlayTrackerSets);
    overlayListenerSets.add(adsComponent2.overlayReporterSets);
    overlayListenerSets.add(adsComponent2.overlayLoggerSets);
    overlayListeners.add(adsComponent2.overlayLogger);
    overlayListeners.add(overlayContextProvider);
    overlayListeners.add(overlayEventElement);
    // The overlay join holds six single providers and four sets, all drawn from the parent
    // component except the config context element and the tag 4 event element.
    ProviderJoin overlayJoin = new ProviderJoin(overlayListeners, overlayListenerSets);
    CachedProvider overlayListenerProvider =
        CachedProvider.of(new ListenerSetFactory(overlayJoin, (byte) 5));

    // The failure listeners include the click listener provider, through this adapter and its tag
    // 7 element.
    CachedProvider clickAdapterProvider =
        CachedProvider.of(new ProviderAdapter(clickListenerProvider, (byte) 18));
    SetElementFactory clickAdapterElement = new SetElementFactory(clickAdapterProvider, (byte) 7);
    CachedProvider failureExecutorProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 13));
    List failureListeners = new ArrayList<>(2);
    List failureListenerSets = new ArrayList<>(1);
    failureListenerSets.add(adsComponent2.failureListenerSets);
    failureListeners.add(clickAdapterElement);
    failureListeners.add(failureExecutorProvider);
    ProviderJoin failureJoin = new ProviderJoin(failureListeners, failureListenerSets);
    CachedProvider failureListenerProvider =
        CachedProvider.of(new ListenerSetFactory(failureJoin, (byte) 9));

    List disposeListeners = Collections.EMPTY_LIST;
    new ArrayList<>(1).add(adsComponent2.disposeListenerSets);
    int disposeSizeHint = ProviderJoin.sizeHint;
    CachedProvider assetDisposeProvider =
        CachedProvider.of(new SetElementFactory(nativeAssetsProvider, (byte) 9));
    List assetListeners = new ArrayList<>(1);
    List assetListenerSets = Collections.EMPTY_LIST;
    assetListeners.add(assetDisposeProvider);
    int assetSizeHint = ProviderJoin.sizeHint;
    CachedProvider resumeExecutorProvider =
        CachedProvider.of(
            new ListenerPairFactory(sharedExecutor, coreComponent.backgroundExecutor, (byte) 10));
    SetElementFactory resumeEventElement =
        new SetElementFactory(fwWebViewGmsgParametersProvider, (byte) 2);
    List resumeListeners = new ArrayList<>(2);
    new ArrayList<>(1).add(adsComponent2.resumeListenerSets);
    resumeListeners.add(resumeExecutorProvider);
    resumeListeners.add(resumeEventElement);
    int resumeSizeHint = ProviderJoin.sizeHint;
    CachedProvider assetResumeProvider =
        CachedProvider.of(new SetElementFactory(nativeAssetsProvider, (byte) 6));
    List assetResumeListeners = new ArrayList<>(1);
    List assetResumeListenerSets = Collections.EMPTY_LIST;
    assetResumeListeners.add(assetResumeProvider);
    int assetResumeSizeHint = ProviderJoin.sizeHint;

    Module viewModule = new Module(statefulHolder, (byte) 1);
    // This five-argument ViewBinderFactory is a separate instance from jsParametersProvider's; it
    // is built from the modules and the parent's web view and render settings.
    ViewBinderFactory viewBinderFactory =
        new ViewBinderFactory(
            statefulModule,
            viewModule,
            adsComponent2.webViewSettings,
            settingsModule,
            adsComponent2.renderSettings);
    List engineListeners = new ArrayList<>(1);
    List engineListenerSets = new ArrayList<>(1);
    engineListenerSets.add(adsComponent2.engineListenerSets);
    engineListeners.add(adsComponent2.engineListener);
    ProviderJoin engineJoin = new ProviderJoin(engineListeners, engineListenerSets);
    ListenerSetFactory engineListenerFactory = new ListenerSetFactory(engineJoin, (byte) 6);
    // The engine combines the web view, overlay and video listener providers with the view binder.
    // It is consumed only by NativeAdFactory.
    EngineFactory engineFactory =
        new EngineFactory(
            clickModule,
            statefulModule,
            webViewGmsgParametersProvider,
            overlayListenerProvider,
            adsComponent2.engineConfig,
            viewBinderFactory,
            sharedExecutor,
            engineListenerFactory,
            videoListenerProvider);

    // jsonArraySupplier (tag 1) feeds the composed JSON provider, the renderer, the video group
    // factory and the video composed factory.
    JsonValueSupplier jsonArraySupplier = new JsonValueSupplier(discardTask, (byte) 1);
    CachedProvider jsonComposedProvider =
        CachedProvider.of(new ComposedFactory(jsonArraySupplier, coreComponent.uiExecutor));
    CachedProvider shutdownParametersProvider =
        CachedProvider.of(
            new ListenerPairFactory(jsParametersProvider, iiParametersProvider, (byte) 3));
    List shutdownListeners = Collections.EMPTY_LIST;
    List shutdownListenerSets = new ArrayList<>(2);
    shutdownListenerSets.add(adsComponent2.shutdownListenerSets);
    shutdownListenerSets.add(shutdownParametersProvider);
    // The shutdown join has no single providers; it has only the parent's shutdown sets and the
    // tag 3 parameter pair.
    ProviderJoin shutdownJoin = new ProviderJoin(shutdownListeners, shutdownListenerSets);
    CachedProvider shutdownProvider =
        CachedProvider.of(
            new TripleFactory(adsComponent2.adConfig, shutdownJoin, statefulModule, (byte) 10));

    // The renderer consumes the ad event, impression and metadata listener providers.
    // rendererListener wraps it for the video group and for NativeAdFactory.
    CachedProvider rendererProvider =
        CachedProvider.of(
            new RendererFactory(
                adsComponent2.adConfig,
                adsComponent2.sizeSpec,
                jsonSupplier,
                jsonArraySupplier,
                webViewModuleFactory,
                coreComponent.eventLogger,
                adEventListenerProvider,
                impressionListenerProvider,
                metadataListenerProvider,
                statefulModule,
                coreComponent.deviceInfo,
                adsComponent2.context,
                jsParametersProvider,
                jsonComposedProvider,
                coreComponent.uiExecutor,
                shutdownProvider,
                coreComponent.settingsStore,
                adsComponent2.requestInfo,
                coreComponent.memoryInfo,
                boundsProvider,
                coreComponent.crashReporter));
    ListenerFactory rendererListener = new ListenerFactory(rendererProvider, (byte) 4);
    CachedProvider deviceProvider =
        CachedProvider.of(new DeviceFactory(coreComponent.deviceInfo, (byte) 0));
    CachedProvider binderProvider =
        CachedProvider.of(
            new BinderFactory(
                deviceProvider,
                coreComponent.backgroundExecutor,
                adsComponent2.adConfig,
                coreComponent.uiExecutor,
                (byte) 1));
    ListenerGroupFactory videoGroupFactory =
        new ListenerGroupFactory(
            adsComponent2.videoConfig, jsonArraySupplier, binderProvider, rendererListener, (byte) 6);
    ComposedFactory videoComposedFactory =
        new ComposedFactory(adsComponent2.videoConfig, jsonArraySupplier);
    AdapterFactory webViewAdapterFactory = new AdapterFactory(webViewModuleFactory, (byte) 0);
    CachedProvider webViewAdapterProvider =
        CachedProvider.of(new ModuleFactory(webViewAdapterFactory, (byte) 14));
    // componentFactory is shared by componentGroupProvider and NativeAdFactory.
    ComponentFactory componentFactory =
        new ComponentFactory(
            coreComponent.versionInfo,
            adsComponent2.context,
            stateListenerFactory,
            webViewModuleFactory,
            videoGroupFactory,
            videoComposedFactory,
            coreComponent.backgroundExecutor,
            webViewAdapterProvider);

    // The native ad factory depends on providers built from this delegate, so it is set last.
    ProviderDelegate nativeAdDelegate = new ProviderDelegate();
    // The two LinkedFactory providers take identical inputs and differ only in tag, 1 versus 0.
    CachedProvider primaryLinkProvider =
        CachedProvider.of(
            new LinkedFactory(viewModule, nativeAdDelegate, webViewModuleFactory, (byte) 1));
    CachedProvider secondaryLinkProvider =
        CachedProvider.of(
            new LinkedFactory(viewModule, nativeAdDelegate, webViewModuleFactory, (byte) 0));
    CachedProvider networkGroupProvider =
        CachedProvider.of(
            new ListenerGroupFactory(
                viewModule,
                nativeAdDelegate,
                webViewModuleFactory,
                coreComponent.networkMonitor,
                (byte) 8));
    CachedProvider delegatePairProvider =
        CachedProvider.of(new PairFactory(nativeAdDelegate, webViewModuleFactory, (byte) 17));
    CachedProvider componentGroupProvider =
        CachedProvider.of(
            new ListenerGroupFactory(
                coreComponent.appContext,
                webViewModuleFactory,
                componentFactory,
                nativeAdDelegate,
                (byte) 7));
    MonitorFactory monitorFactory =
        new MonitorFactory(coreComponent.appContext, adsComponent2.context, (byte) 2);
    // This closes the loop. NativeAdFactory receives providers that each hold nativeAdDelegate,
    // and the value returned at the end of call() is read from this same delegate.
    ProviderDelegate.setDelegate(
        nativeAdDelegate,
        CachedProvider.of(
            new NativeAdFactory(
                engineFactory,
                coreComponent.backgroundExecutor,
                webViewModuleFactory,
                rendererListener,
                componentFactory,
                stateListenerFactory,
                adsComponent2.sizeSpec,
                primaryLinkProvider,
                secondaryLinkProvider,
                networkGroupProvider,
                delegatePairProvider,
                componentGroupProvider,
                monitorFactory,
                coreComponent.eventLogger,
                coreComponent.deviceInfo,
                coreComponent.appContext,
                webViewAdapterProvider,
                callbackProvider,
                coreComponent.featureSwitches)));

    // Its result is cast to ListenerBundle below. It draws on the impression, click and failure
    // listener providers together with the modules and signals.
    CachedProvider listenerBundleProvider =
        CachedProvider.of(
            new ComponentFactory(
                impressionListenerProvider,
                clickListenerProvider,
                adsComponent2.nativeConfig,
                failureListenerProvider,
                adsComponent2.mediaConfig,
                statefulModule,
                settingsModule,
                signalsProvider,
                (byte) 2));
    CachedProvider adConfigContextProvider =
        CachedProvider.of(new ContextFactory(adsComponent2.adConfig, statefulModule, (byte) 2));
    CachedProvider webViewBindingProvider =
        CachedProvider.of(
            new BinderFactory(
                coreComponent.backgroundExecutor,
                binderProvider,
                adConfigContextProvider,
                signalsProvider,
                (byte) 2));
    // Its result is cast to NativeListenerBundle below, and its handlers fill the native state's
    // slots.
    CachedProvider nativeListenersProvider =
        CachedProvider.of(
            new NativeListenersFactory(
                impressionListenerProvider,
                clickListenerProvider,
                adsComponent2.nativeConfig,
                failureListenerProvider,
                adsComponent2.mediaConfig,
                metadataListenerProvider,
                coreComponent.networkMonitor,
                coreComponent.settingsStore,
                coreComponent.visibilityTracker,
                signalsProvider));

    // A single currentTimeMillis reading is stored under both keys, so the component-creation end
    // and the configure-webview start share the same value.
    if ((Boolean) configStore.flags.get(timingFlag)) {
      AdsRuntime.instance.getClass();
      long currentTimeMillis = System.currentTimeMillis();
      adContext.timings.bundle.putLong("rendering-ad-component-creation-end", currentTimeMillis);
      adContext.timings.bundle.putLong("rendering-configure-webview-start", currentTimeMillis);
    }

    // This is the parent's input holder value, cast to AdInput before being handed to
    // CustomClickHandler.
    AdInput inputParameters = (AdInput) adsComponent2.inputHolder.value;

    Checks.checkNotNull(inputParameters);
    Checks.checkNotNull(adWebView);
    Checks.checkNotNull(scionHelper);

    LazyValue componentGroup = CachedProvider.lazy(componentGroupProvider);
    CustomClickHandler customClickHandler =
        new CustomClickHandler(inputParameters, adWebView, scionHelper, componentGroup);
    // The "/nativeAdCustomClick" handler is registered on the sender only when the new handler
    // exposes a non-null click listener.
    CustomClickListener gmsgHandler = (CustomClickListener) customClickHandler.clickListener;
    if (gmsgHandler != null) {
      ((EventSender) customClickHandler.sender)
          .registerHandler("/nativeAdCustomClick", customClickHandler);
    }

    ListenerBundle bvmViewBuilder = (ListenerBundle) listenerBundleProvider.get();
    AppEventHandler appEventHandler = bvmViewBuilder.appEventHandler;
    ListenerSlots uiNetwork = scionHelper.listenerSlots;
    // A null app event handler throws NullPointerException here, before any slot of the sender is
    // assigned.
    Objects.requireNonNull(appEventHandler);
    AppEventAdapter appEventAdapter = new AppEventAdapter(appEventHandler, (byte) 0);
    ClickHandler clickHandler = bvmViewBuilder.clickHandler;
    ImpressionHandler impressionHandler = bvmViewBuilder.impressionHandler;
    OverlayHandler overlayHandler = bvmViewBuilder.overlayHandler;
    EventHandler eventHandler = bvmViewBuilder.eventHandler;

    // All five slots are written while holding the slots object's monitor, so code that
    // synchronizes on it sees them change together.
    synchronized (uiNetwork) {
      uiNetwork.clickHandler = clickHandler;
      uiNetwork.impressionHandler = impressionHandler;
      uiNetwork.overlayHandler = overlayHandler;
      uiNetwork.eventHandler = eventHandler;
      uiNetwork.appEventAdapter = appEventAdapter;
    }

    TimeoutTracker bundleTracker = bvmViewBuilder.timeoutTracker;
    AdReporter reporter = bvmViewBuilder.reporter;
    ClickTracker clickTracker = bvmViewBuilder.clickTracker;
    // While holding the sender's lock, an existing pendingResult gets a callback that runs
    // ListenerUpdateTask on the sender's executor. When pendingResult is null, no callback is
    // added here.
    synchronized (scionHelper) {
      CallbackFuture pendingResult = scionHelper.pendingResult;
      if (pendingResult != null) {
        ListenerUpdateTask updateTask =
            new ListenerUpdateTask((byte) 26, scionHelper, bundleTracker, reporter, clickTracker, false);
        Executor executor = scionHelper.executor;
        pendingResult.addCallback(
            new FutureListenerRunnable(pendingResult, updateTask, (byte) 0), executor);
      }
    }

    // The binding's click tracker, observer, executor and registry are used only when the view has
    // a current handle; otherwise no listeners or handlers are registered on it.
    WebViewBinding rendererFactory = (WebViewBinding) webViewBindingProvider.get();
    Handle webViewHandle = adWebView.currentHandle();
    ClickTracker bindingClickTracker = rendererFactory.clickTracker;
    ActiveViewObserver activeViewObserver = rendererFactory.activeViewObserver;
    Executor bindingExecutor = rendererFactory.executor;
    ListenerRegistry listenerRegistry = rendererFactory.listenerRegistry;
    if (webViewHandle != null) {
      listenerRegistry.attachView(webViewHandle.getView());
      listenerRegistry.addListener(new WebViewEventListener(webViewHandle, (byte) 0), bindingExecutor);
      listenerRegistry.addListener(new WebViewEventListener(webViewHandle, (byte) 1), bindingExecutor);
      listenerRegistry.addListener(activeViewObserver, bindingExecutor);
      activeViewObserver.webView = webViewHandle;
      HandlerRegistry gmsgBuilder = webViewHandle.getHandlerRegistry();
      ConfigFlag clickFlag = Flags2.clickHandlerOverrideEnabled;
      // Under the click override flag, the existing "/click" handlers are removed before the new
      // ClickMessageHandler is added, and the binding's click tracker is then set on the registry.
      if ((Boolean) configStore.flags.get(clickFlag) && gmsgBuilder != null) {
        gmsgBuilder.removeHandlers("/click");
        ClickContext clickContext = gmsgBuilder.clickContext;
        gmsgBuilder.addHandler(
            "/click", new ClickMessageHandler(clickContext, bindingClickTracker, (byte) 0));
        gmsgBuilder.setClickTrackers(bindingClickTracker, null, null);
      }
      // ActiveViewHandler tag 0 serves track requests and tag 1 serves untrack requests, both
      // built on the same binding.
      webViewHandle.registerHandler(
          "/trackActiveViewUnit", new ActiveViewHandler(rendererFactory, (byte) 0));
      webViewHandle.registerHandler(
          "/untrackActiveViewUnit", new ActiveViewHandler(rendererFactory, (byte) 1));
    }

    NativeListenerBundle j69Builder = (NativeListenerBundle) nativeListenersProvider.get();
    NativeAdState nativeState = adContext.nativeState;

    // The handle is read once under adWebView's lock. The rest of the method works from this local
    // copy.
    Handle adWebViewHandle;
    synchronized (adWebView) {
      adWebViewHandle = adWebView.handle;
    }

    j69Builder.getClass();
    NativeListenerSlots webView = nativeState.listeners;
    AppEventHandler nativeAppEventHandler = j69Builder.appEventHandler;
    // A null native app event handler throws NullPointerException here, before the native slots
    // change.
    Objects.requireNonNull(nativeAppEventHandler);
    AppEventAdapter nativeAppEventAdapter = new AppEventAdapter(nativeAppEventHandler, (byte) 1);
    ClickHandler nativeClickHandler = j69Builder.clickHandler;
    ImpressionHandler nativeImpressionHandler = j69Builder.impressionHandler;
    OverlayHandler nativeOverlayHandler = j69Builder.overlayHandler;
    EventHandler nativeEventHandler = j69Builder.eventHandler;
    VideoHandler videoHandler = j69Builder.videoHandler;

    // Java monitors are reentrant, so the inner block on the same object does not block. The video
    // handler is also set while the lock is still held.
    synchronized (webView) {
      synchronized (webView) {
        webView.clickHandler = nativeClickHandler;
        webView.impressionHandler = nativeImpressionHandler;
        webView.overlayHandler = nativeOverlayHandler;
        webView.eventHandler = nativeEventHandler;
        webView.appEventAdapter = nativeAppEventAdapter;
      }
      webView.videoHandler = videoHandler;
    }

    ConfigFlag nativeFlag = Flags2.nativeHandlersEnabled;
    // The && chain stops at the first false test, so getHandlerRegistry is called only once the
    // flag is on and the handle is non-null.
    if ((Boolean) configStore.flags.get(nativeFlag)
        && adWebViewHandle != null
        && adWebViewHandle.getHandlerRegistry() != null) {
      HandlerRegistry gmsgBuilder2 = adWebViewHandle.getHandlerRegistry();
      gmsgBuilder2.setListeners(
          j69Builder.clickTracker, j69Builder.reportTarget, j69Builder.eventTracker);
      gmsgBuilder2.setClickTrackers(
          j69Builder.clickTracker, j69Builder.reportTarget, j69Builder.videoTracker);
    }

    // The end mark is written only if the flag is on at this point, independently of the earlier
    // marks.
    if ((Boolean) configStore.flags.get(timingFlag)) {
      Bundle endBundle = adContext.timings.bundle;
      TimingUtils.recordTimestamp(AdsRuntime.instance, endBundle, "rendering-configure-webview-end");
    }

    // The delegate was filled at setDelegate above, and its value is cast to NativeAdResult.
    return (NativeAdResult) nativeAdDelegate.get();
  }
}
