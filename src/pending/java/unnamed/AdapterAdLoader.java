/*
 * Loads ads through a LegacyAdapter, with type choosing between two behaviours. For type 0, load
 * asks the adapter for an alternate-format or standard-format ad depending on the request's
 * formatType; for other types it starts the adapter's initialize after registering a Context3 as
 * onInitialized, or, when already initialized, calls loadAd through notifyLoadFailure. loadAsync
 * builds an AdLoaderBuilder from adapterFactory, subscribes an AdLoadRequest on executor, then
 * hands the callback a renderer (type 0) or stores an AdResult in it. Adapter Throwables are
 * wrapped in AdapterException.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdapterAdLoader implements AdLoader2 {
  /**
   * Branch selector for load and loadAsync: 0 takes one branch, every other value the other.
   */
  public final byte type;
  public final Context context;
  public final Executor executor;
  public final AdComponent adapterFactory;

  public AdapterAdLoader(Context context, final Executor executor, AdComponent adapterFactory, final byte type) {
    this.type = type;
    this.context = context;
    this.executor = executor;
    this.adapterFactory = adapterFactory;
  }

  /**
   * Calls the adapter's loadAd with the server JSON text and the request's AdRequest; any failure,
   * including the wrapped AdapterException, is caught and logged with the adapter name instead of
   * propagating.
   */
  public static final void notifyLoadFailure(final AdLoadContext adLoadContext, final AdRequestInfo adRequestInfo, final AdapterWrapper adapterWrapper) {
    try {
      LegacyAdapter legacyAdapter = (LegacyAdapter) adapterWrapper.adapter;
      AdRequest adRequest = ((AdapterConfig2) adLoadContext.request.config).adRequest;
      String json = adRequestInfo.serverJson.toString();
      try {
        legacyAdapter.adapter.loadAd(json, adRequest);
        return;
      } catch (Throwable e) {
        throw new AdapterException(e);
      }
    } catch (Exception e) {
      ClassIdMapper.warn("Fail to load ad from adapter " + adapterWrapper.adapterName, e);
    }
  }

  /**
   * Here the AdLoadContext parameter is named adapterWrapper and the AdapterWrapper one
   * adLoadContext. Type 0 failures are logged and swallowed, while a failing initialize in the
   * other branch leaves as AdapterException.
   */
  @Override
  public final void load(AdLoadContext adapterWrapper, AdRequestInfo adRequestInfo,
                         AdapterWrapper adLoadContext) throws AdapterException {
    switch (type) {
      case 0: {
        JSONObject json = adRequestInfo.serverJson;
        AdCallback2 callback = adLoadContext.callback;
        Context ctx = context;

        try {
          AdapterConfig2 adapterConfig = (AdapterConfig2) adapterWrapper.request.config;
          AdRequest adRequest = adapterConfig.adRequest;
          Object adapter = adLoadContext.adapter;

          // formatType 3 selects loadAlternateFormatAd; every other value uses
          // loadStandardFormatAd with the same arguments.
          if (adapterConfig.formatInfo.formatType == 3) {
            LegacyAdapter legacyAdapter = (LegacyAdapter) adapter;
            String jsonText = json.toString();
            AdCallback adCallback = (AdCallback) callback;
            try {
              legacyAdapter.adapter.loadAlternateFormatAd(new AdBinderHelper(ctx), adRequest, jsonText, adCallback);
            } catch (Throwable e) {
              throw new AdapterException(e);
            }
          } else {
            LegacyAdapter legacyAdapter = (LegacyAdapter) adapter;
            String jsonText = json.toString();
            AdCallback adCallback = (AdCallback) callback;
            try {
              legacyAdapter.adapter.loadStandardFormatAd(new AdBinderHelper(ctx), adRequest, jsonText, adCallback);
            } catch (Throwable e) {
              throw new AdapterException(e);
            }
          }
        } catch (Exception e) {
          ClassIdMapper.warn("Fail to load ad from adapter ".concat(String.valueOf(adLoadContext.adapterName)), e);
        }

        return;
      }
      default: {
        if (!((LegacyAdapter) adLoadContext.adapter).isInitialized()) {
          // load once the adapter reports that it is initialized
          Context3 listener = new Context3(this, adapterWrapper, adRequestInfo, adLoadContext, (byte) 0);
          AdapterConfig config = (AdapterConfig) adLoadContext.callback;
          // The listener is installed under the callback's lock before initialize starts.
          synchronized (config) {
            config.onInitialized = listener;
          }

          LegacyAdapter legacyAdapter = (LegacyAdapter) adLoadContext.adapter;
          AdapterConfig2 adapterConfig = (AdapterConfig2) adapterWrapper.request.config;
          ResultCallback6 resultCallback = (ResultCallback6) adLoadContext.callback;
          String json = adRequestInfo.serverJson.toString();
          AdRequest adRequest = adapterConfig.adRequest;
          try {
            legacyAdapter.adapter.initialize(new AdBinderHelper(context), adRequest, resultCallback, json);
          } catch (Throwable e) {
            throw new AdapterException(e);
          }
        } else {
          // Already initialized, so the ad is loaded at once.
          notifyLoadFailure(adapterWrapper, adRequestInfo, adLoadContext);
        }
      }
    }
  }

  /**
   * Both branches wrap the request in a StatefulHolder, build an AdLoaderBuilder from
   * adapterFactory's parentComponent and componentState, and subscribe an AdLoadRequest for the
   * adapter on executor; they differ in the task's first argument (Logger2 or
   * RewardedVideoController) and in what is attached to the callback before buildAdLoader returns.
   */
  @Override
  public final Object loadAsync(final AdLoadContext adLoadContext, final AdRequestInfo adRequestInfo, final AdapterWrapper adapterWrapper) {
    StatefulHolder holder;
    switch (type) {
      case 0: {
        holder = new StatefulHolder(adLoadContext, adRequestInfo, adapterWrapper.adapterName);
        AdLoadTask task = new AdLoadTask(new Logger2(adapterWrapper, (byte) 10), null, (byte) 0);
        AdComponent component = adapterFactory;
        AdLoaderBuilder builder = new AdLoaderBuilder(component.parentComponent, component.componentState, holder, task);
        ((SetSnapshot) builder.setSnapshotProvider.get()).subscribe(
            new AdLoadRequest((LegacyAdapter) adapterWrapper.adapter, (byte) 0), executor);
        ((RtbAdapterConfig) adapterWrapper.callback).setRenderer((AdRenderer) builder.adRendererProvider.get());
        // For type 0 the adapter's callback first receives the builder's renderer.
        return builder.buildAdLoader();
      }
      default: {
        holder = new StatefulHolder(adLoadContext, adRequestInfo, adapterWrapper.adapterName);
        AdLoadTask task = new AdLoadTask(new RewardedVideoController(adapterWrapper), null, (byte) 0);
        AdComponent component = adapterFactory;
        AdLoaderBuilder builder = new AdLoaderBuilder(component.parentComponent, component.componentState, holder, task);
        ((SetSnapshot) builder.setSnapshotProvider.get()).subscribe(
            new AdLoadRequest((LegacyAdapter) adapterWrapper.adapter, (byte) 0), executor);
        AdResponseParser responseParser = (AdResponseParser) builder.responseParserProvider.get();
        SetWrapper2 setWrapper = (SetWrapper2) builder.setWrapperProvider.get();
        AdProvider adProvider = (AdProvider) builder.adProviderProvider.get();
        EventBatch eventBatch = (EventBatch) builder.eventBatchProvider.get();
        AdapterConfig config = (AdapterConfig) adapterWrapper.callback;
        // Other types bundle four builder products into an AdResult stored on the callback under
        // its lock.
        AdResult adResult = new AdResult(adProvider, setWrapper, responseParser, eventBatch);
        synchronized (config) {
          config.adResult = adResult;
        }

        return builder.buildAdLoader();
      }
    }
  }
}
