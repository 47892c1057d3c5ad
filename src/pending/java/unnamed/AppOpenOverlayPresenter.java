/*
 * Builds the overlay parcel for an app open ad and hands it to OverlayController.show. Its generic
 * Object fields are filled by one of two constructors, each storing different types. initialize
 * casts the fields to the types the nine-argument constructor stores, so it expects an instance
 * built that way. It gathers audio and validity settings, resolves a screen orientation and picks
 * overlay details before showing the overlay.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.ArrayList;

public final class AppOpenOverlayPresenter
        implements ServiceInitializer {
    public final Object appOpenIntent;
    public final Object appOpenHolder;
    public final Object adRequest;
    public final Object adConfig;
    public final Object adRenderer;
    public final Object adSettings;
    public Object listener;
    public Object overlayInfo;
    public boolean hasAdSettings;

    /**
     * Stores a context, period and intent in the shared fields and starts an empty list for
     * adRenderer. It also creates the holder, and a settings object that receives this presenter.
     */
    public AppOpenOverlayPresenter(Context context, RecurringPeriod recurringPeriod, Intent intent) {
        adRenderer = new ArrayList();
        this.adRequest = context;
        this.adConfig = recurringPeriod;
        this.appOpenIntent = intent;
        this.appOpenHolder = FontFileLoader.createHolder(new
                AppOpenHolderFactory((byte) 0));
        this.adSettings = new AdSettingsHolder(this, (byte) 0);
    }

    /**
     * Posts the runnable to the main handler taken from appOpenHolder, wrapped in a
     * TaskDispatcher2 that also receives this presenter; appOpenHolder must be a HandlerHolder
     * here.
     */
    public final void postOnMainThread(Runnable runnable) {
        ((Handler) ((HandlerHolder) appOpenHolder).getMainHandler()).post(new
                TaskDispatcher2(this, runnable, (byte) 0x13));
    }

    @Override
    public final void initialize(boolean hasAudioOutput, Context context, AdShowOptions showOptions) {
        boolean isValid;
        boolean isMuted;
        float volume;
        OverlayDetails overlayDetails;
        ValidationSettings validationSettings = (ValidationSettings) this.adSettings;
        AdRequestInfo adRequestInfo = (AdRequestInfo) this.adConfig;
        AdapterConfig2 adapterConfig = (AdapterConfig2) this.appOpenIntent;
        AdInfoHolder sessionInfo = (AdInfoHolder) ResourceHelperBase.unwrap(
                (AdSessionHolder) this.adRequest
        );

        CallbackTarget callbackTarget = (CallbackTarget) this.adRenderer;
        // The renderer is marked ready before any settings are read.
        callbackTarget.setReady(true);
        boolean hasSettings = this.hasAdSettings;
        // Without ad settings, defaults apply: valid, not muted, volume 0. With them, muted and
        // volume are read under the settings object's lock as two separate locked reads.
        if (hasSettings) {
            isValid = validationSettings.isValid(true);
        } else {
            isValid = true;
        }
        if (hasSettings) {
            synchronized (validationSettings) {
                isMuted = validationSettings.muted;
            }

            synchronized (validationSettings) {
                volume = validationSettings.volume;
            }
        } else {
            isMuted = false;
            volume = 0.0f;
        }
        boolean useOverlay = adRequestInfo.useOverlay;
        RenderSettings renderSettings = new RenderSettings(
                isValid, true, isMuted, volume,
                hasAudioOutput, useOverlay, false
        );

        // The release happens before the parcel is built, and the same reference is still passed
        // into it.
        if (showOptions != null) {
            showOptions.release();
        }

        OverlayController overlayController = AdsRuntime.instance.overlayController;
        Object adInfo = AdOverlayInfoParcel.CREATOR;
        ForwardingListener forwarding = (ForwardingListener) sessionInfo.holder.get();
        CallbackTarget callbackTarget2 = (CallbackTarget) this.adRenderer;
        int orientation = adRequestInfo.requestedOrientation;
        // A requested orientation of -1 is replaced from the adapter's targeting: target 1 gives 7
        // and target 2 gives 6. With no target, or any other value, a warning is logged and -1 is
        // kept.
        if (orientation == -1) {
            OrientationTarget orientationTarget = adapterConfig.orientationTarget;
            if (orientationTarget == null) {
                ClassIdMapper.logWarning(
                        "Error setting app open orientation; no" + " targeting orientation available.");
                orientation = adRequestInfo.requestedOrientation;
            } else {
                int targetOrientation = orientationTarget.value;
                if (targetOrientation == 1) {
                    orientation = 7;
                } else if (targetOrientation == 2) {
                    orientation = 6;
                } else {
                    ClassIdMapper.logWarning(
                            "Error setting app open orientation; no" + " targeting orientation available.");
                    orientation = adRequestInfo.requestedOrientation;
                }
            }
        }
        VersionInfo versionInfo = (VersionInfo) this.appOpenHolder;
        String adUnitId = adRequestInfo.adUnitId;
        AdDimensions adDimensions = adRequestInfo.adSize;
        String packageName = adDimensions.packageName;
        String appId = adDimensions.appId;
        // Overlay details are attached only when the request reports itself enabled; otherwise
        // null goes into the parcel.
        if (adRequestInfo.isEnabled()) {
            overlayDetails = (OverlayDetails) this.overlayInfo;
        } else {
            overlayDetails = null;
        }
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel(
                forwarding, callbackTarget2, orientation,
                versionInfo, adUnitId,
                renderSettings, packageName, appId,
                adapterConfig.configName, showOptions, overlayDetails, callbackTarget.getRequestId());
        // The listener field, cast to ConfigService, is passed through to the controller along
        // with the caller's context.
        OverlayController.show(
                context,
                adOverlayInfoParcel,
                true,
                (ConfigService) this.listener
        );
    }

    /**
     * Supplies every collaborator initialize reads; hasAdSettings decides whether
     * validationSettings is consulted at all.
     */
    public AppOpenOverlayPresenter(VersionInfo versionInfo, AdSessionHolder holder, AdRequestInfo request, CallbackTarget callbackTarget, AdapterConfig2 adapterConfig, boolean hasAdSettings, ValidationSettings validationSettings, OverlayDetails overlayDetails, ConfigService configService) {
        this.appOpenHolder = versionInfo;
        this.adRequest = holder;
        this.adConfig = request;
        this.adRenderer = callbackTarget;
        this.appOpenIntent = adapterConfig;
        this.hasAdSettings = hasAdSettings;
        this.adSettings = validationSettings;
        this.overlayInfo = overlayDetails;
        this.listener = configService;
    }
}
