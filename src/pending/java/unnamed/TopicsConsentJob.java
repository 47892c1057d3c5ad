/*
 * Produces a topics signal as a future, gated by flags, stored consent, request mode, service
 * version, OS level and an optional package allowlist. When any gate fails it returns an already
 * completed TopicsSignal built from fixed values. Otherwise it asks topicsFetcher for topics and
 * bounds that call with a timeout on scheduler. It then maps the result, or handles any failure,
 * on backgroundExecutor, and applies the same timeout again to the mapped future.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * All fields are final and set once in the constructor, so each call only reads the shared flags
 * and storage.
 */
public final class TopicsConsentJob implements SignalSource {
    public final Executor2 backgroundExecutor;
    public final Context context;
    public final RequestConfigHolder configHolder;
    public final TopicsFetcher topicsFetcher;
    public final VersionInfo sdkInfo;
    public final ScheduledExecutorService scheduler;
    public final AdPreferenceStore topicsStorage;

    public TopicsConsentJob(AdPreferenceStore topicsStorage, Context context, Executor2 backgroundExecutor, ScheduledExecutorService scheduler, TopicsFetcher topicsFetcher, RequestConfigHolder configHolder, VersionInfo sdkInfo) {
        this.topicsStorage = topicsStorage;
        this.context = context;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
        this.topicsFetcher = topicsFetcher;
        this.configHolder = configHolder;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public ExecutableFuture fetchTopics() {
        // The gates short-circuit in this order: the enable flag, stored consent, request mode 2
        // (only while the mode check flag is on), the service version minimum, then the SDK_INT
        // minimum.
        if (!(Boolean) FlagStore.INSTANCE.reader.get(Flags.TOPICS_SIGNAL_ENABLED) || !isTopicsAllowed()
                || ((Boolean) FlagStore.INSTANCE.reader.get(Flags.TOPICS_CHECK_REQUEST_MODE) && this.configHolder.request.mode == 2)
                || this.sdkInfo.serviceVersion < (Integer) FlagStore.INSTANCE.reader.get(Flags.TOPICS_MIN_SERVICE_VERSION)
                || Build.VERSION.SDK_INT < (Integer) FlagStore.INSTANCE.reader.get(Flags.TOPICS_MIN_SDK_VERSION)) {
            return FutureUtils.immediate(new TopicsSignal("", -1, (byte) 2));
        }
        if ((Boolean) FlagStore.INSTANCE.reader.get(Flags.TOPICS_PACKAGE_ALLOWLIST_ENABLED)) {
            String enabledPkgs = (String) FlagStore.INSTANCE.reader.get(Flags.TOPICS_PACKAGE_ALLOWLIST);
            // The allowlist is split on commas and matched exactly. For "a.b, c.d", the package
            // "c.d" does not match because of the leading space, and an empty or missing list
            // rejects every package.
            if (TextUtils.isEmpty(enabledPkgs) || !Arrays.asList(enabledPkgs.split(",")).contains(this.context.getPackageName())) {
                return FutureUtils.immediate(new TopicsSignal("", -1, (byte) 2));
            }
        }
        ExecutableFuture topicsFuture;
        try {
            // A fetch that throws synchronously becomes a failed future, so the catching step
            // below still handles it.
            topicsFuture = this.topicsFetcher.getTopics(false);
            Integer topicsTimeoutMs = (Integer) FlagStore.INSTANCE.reader.get(Flags.TOPICS_TIMEOUT_MS);
            topicsFuture = FutureUtils.withTimeout(topicsFuture, topicsTimeoutMs.intValue(), TimeUnit.MILLISECONDS, this.scheduler);
        } catch (Exception e) {
            topicsFuture = FutureUtils.immediateFailed(e);
        }
        // SwitchFunction kind 13 maps a successful result, and SwitchFallback kind 13 handles any
        // Throwable, including a timeout from the first bound. Both run on backgroundExecutor.
        TransformedFuture transformed = FutureUtils.catching(
                FutureUtils.transform(ChainableFuture.from(topicsFuture), new SwitchFunction((byte) 13), this.backgroundExecutor),
                Throwable.class, new SwitchFallback(this, (byte) 13), this.backgroundExecutor);
        // The timeout flag is read again here, so a value that changed in between gives the two
        // bounds different lengths.
        Integer topicsTimeoutMs = (Integer) FlagStore.INSTANCE.reader.get(Flags.TOPICS_TIMEOUT_MS);
        long timeoutMs = topicsTimeoutMs.intValue();
        return FutureUtils.withTimeout(transformed, timeoutMs, TimeUnit.MILLISECONDS, this.scheduler);
    }

    // Consent is only honoured while it has not expired.
    private boolean isTopicsAllowed() {
        AdPreferenceStore storage = this.topicsStorage;
        // ensureLoaded runs before the lock is taken. Consent counts only if preferences exist,
        // the expiry is at or after now, the stored flag is true and personalization is not
        // restricted. A missing expiry reads as 0 and fails the check.
        storage.ensureLoaded();
        synchronized (storage.lock) {
            SharedPreferences preferences = storage.preferences;
            if (preferences != null && preferences.getLong("topics_consent_expiry_time_ms", 0L) >= System.currentTimeMillis()) {
                return storage.preferences.getBoolean("is_topics_ad_personalization_allowed", false) && !storage.personalizationRestricted;
            }
            return false;
        }
    }

    @Override
    public int getJobId() {
        // Constant id that does not depend on any field.
        return 56;
    }
}
