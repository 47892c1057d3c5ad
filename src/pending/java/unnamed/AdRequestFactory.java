package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.ClientApi;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates ad request handlers for given ad specifications.
 */
public final class AdRequestFactory {
    public final Context context;
    public final VersionInfo config;
    public final ScheduledExecutorService scheduler;
    public final ClientApi clientApi;
    public final Clock clock;
    /**
     * Not set by the constructor; it stays null until assigned and is passed to handlers as it is.
     */
    public AdapterCreator adListener;

    /**
 * Assemble a factory with required dependencies for ad request handling.
 * @param context ambient Context used by ads subsystem
 * @param config version/config information for ads
 * @param scheduler scheduled executor handed to created handlers
 * @param clock time provider used by created handlers
 */
public AdRequestFactory(Context context, VersionInfo config, ScheduledExecutorService scheduler, Clock clock) {
    this.context = context;
    this.config = config;
    this.scheduler = scheduler;
    // One client instance is shared by every handler this factory creates.
    this.clientApi = new ClientApi();
    this.clock = clock;
}

    /**
     * Read from the config on every call, so each handler gets the minimum and maximum current at
     * its creation.
     */
    public static RefreshIntervals readRefreshIntervals() {
        ExperimentFlag minFlag = Flags2.MIN_INTERVAL;
        ConfigStore configStore = ConfigStore.INSTANCE;
        long min = (Long) configStore.values.lookup(minFlag);
        ExperimentFlag maxFlag = Flags2.MAX_INTERVAL;
        long max = (Long) configStore.values.lookup(maxFlag);
        return new RefreshIntervals(min, max);
    }

    /**
 * Produce a concrete AdRequest for the given spec and callback, matching the ad format.
 * @param spec share entry specifying ad version/format and parameters
 * @param callback delegate passed to the created handler
 * @return concrete handler instance, or null if no matching format is supported
 */
public AdRequest createHandler(
    ShareEntry spec,
    RequestCallback callback
) {
    // An unrecognised version key gives null instead of a handler.
    AdFormat adType = AdFormat.fromKey(spec.version);
    if (adType == null) return null;
    // Ordinals 1, 2 and 5 map to handler kinds 1, 2 and 0; every other format gives null.
    switch (adType.ordinal()) {
        case 1: return new AdRequest(clientApi, context, config.serviceVersion, adListener, spec, callback, scheduler, readRefreshIntervals(), clock, (byte) 1);
        case 2: return new AdRequest(clientApi, context, config.serviceVersion, adListener, spec, callback, scheduler, readRefreshIntervals(), clock, (byte) 2);
        case 5: return new AdRequest(clientApi, context, config.serviceVersion, adListener, spec, callback, scheduler, readRefreshIntervals(), clock, (byte) 0);
        default: return null;
    }
}
}
