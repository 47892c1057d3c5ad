/*
 * Combines several jobs that share the untyped fields host, trimRect, trimBBoxOverlay, views,
 * remoteService and bound, and each method casts them to its own job's types. The jobs are
 * starting tasks through LongRunningTaskService, loading, animating and destroying banners for
 * each activity, and running the map screen's crop-box action mode. They also include passing
 * connection status to a ConnectionManager and binding to and driving an LMD overlay client.
 * Calling a method of a job the fields were not set up for throws ClassCastException. In the
 * overlay job, showOverlay binds on demand and stores the callback target and app id that
 * reportError and createSessionInfo read later.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

import java.util.Arrays;
import java.util.HashMap;

public final class ActivityTaskHelper implements ActionModeCallback, ConnectionEventListener {
    public static boolean sharedFlag;
    /**
     * Gates unbindLmdService in the task job. In the crop job it records whether the map was
     * rotated at mode start. In the overlay job, bindLmdService sets it true once an overlay
     * client holder exists.
     */
    public boolean bound;
    /**
     * Holds an Activity (task), a BaseMapActivity (crop), the banner's ad unit id (ad), or the
     * session token read by createSessionInfo (overlay).
     */
    public Object host;
    /**
     * Holds a TaskCallback2, the saved crop RectF, the CacheKey that forwardEvent looks up, or the
     * overlay app id that showOverlay stores when the app-id flag is on.
     */
    public Object trimRect;
    /**
     * Holds a Listener5, the CropOverlay, the view shown over the banner, or the CallbackTarget
     * whose presence lets reportError dispatch onError.
     */
    public Object trimBBoxOverlay;
    /**
     * Holds a ServiceConnectionImpl, the map view, the activity-to-banner HashMap, the
     * ConnectionManager, or the LmdOverlayCallback created on demand.
     */
    public Object views;
    /**
     * Holds the task service interface, the OverlayManager, or the ServiceHolder wrapping the LMD
     * overlay client. In the task job, null makes each service call return its fallback.
     */
    public Object remoteService;

    public ActivityTaskHelper() {
    }

    /**
     * Binds with flag 1, Context.BIND_AUTO_CREATE, which creates the service if it is not running.
     * The connection is kept in views for the matching unbindService.
     */
    public ActivityTaskHelper(Activity host, TaskCallback2 trimRect, Listener5 trimBBoxOverlay) {
        this.host = host;
        this.trimRect = trimRect;
        this.trimBBoxOverlay = trimBBoxOverlay;
        ServiceConnectionImpl connection = new ServiceConnectionImpl(this, (byte) 4);
        views = connection;

        Intent i = new Intent(host, LongRunningTaskService.class);
        host.bindService(i, connection, 1);
    }

    /**
     * Shows a one-button message with the positive button hidden and the negative button labelled
     * with the platform OK text, under the tag "dialog".
     */
    public static void showAnotherTaskDialog(Context ctx, FragmentManager fm) {
        BaseActionDialogFragment df = new BaseActionDialogFragment();
        Bundle b = new Bundle();
        b.putString("msg", ctx.getString(R.string.another_task_running));
        b.putBoolean("bt.pos.visible", false);
        b.putString("bt.neg.txt", ctx.getString(android.R.string.ok));
        df.setArguments(b);
        FragmentUtils.showDialog(fm, df, true, "dialog");
    }

    /**
     * The map is cast and read without a null check, so views must already hold the banner map.
     * The overlay view is hidden, detached with a layout pass and forgotten. This activity's
     * banner, if any, is destroyed and then dropped from the map.
     */
    public final void hideAd(Activity activity) {
        HashMap adViews = (HashMap) this.views;
        View overlayView = (View) this.trimBBoxOverlay;
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) overlayView.getParent();
            if (parent != null) {
                parent.removeView(overlayView);
                parent.requestLayout();
            }

            this.trimBBoxOverlay = null;
        }

        AdViewBase adView = (BannerAdView) adViews.get(activity);
        if (adView != null) {
            adView.destroy();
            adViews.remove(activity);
        }
    }

    /**
     * Returns the current task from the service, or null when no service is held or on
     * RemoteException.
     */
    public final LongRunningTask getResponseInfo() {
        try {
            LongRunningTaskInterface service = (LongRunningTaskInterface) this.remoteService;
            if (service != null) {
                return service.getCurrentTask();
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * The status is posted to the manager's handler, so it is handled on that handler's thread
     * after this call returns, not on the caller's thread.
     */
    @Override
    public final void dispatchEvent(ConnectionStatus status) {
        ((ConnectionManager) this.views).handler.post(new ExecutorTask(this, status, false, (byte) 11));
    }

    /**
     * Plays push_bottom_out on the overlay view and on this activity's banner, each only if it is
     * currently shown. Unlike hideAd, it neither destroys the banner nor removes it from the map,
     * which views must already hold.
     */
    public final void animateOut(Activity activity) {
        View overlayView = (View) this.trimBBoxOverlay;

        if (overlayView != null) {
            if (overlayView.isShown()) {
                Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.push_bottom_out);
                animOut.setAnimationListener(new FadeOutListener(overlayView, (byte) 0));
                overlayView.startAnimation(animOut);
            }
        }

        View adView = (BannerAdView) ((HashMap) this.views).get(activity);

        if (adView != null) {
            if (adView.isShown()) {
                Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.push_bottom_out);
                animOut.setAnimationListener(new FadeOutListener(adView, (byte) 0));
                adView.startAnimation(animOut);
            }
        }

    }

    /**
     * True only if a service is held and idle. An absent service and a RemoteException both give
     * false, which the start methods treat as busy.
     */
    public final boolean isRemoteAvailable() {
        try {
            LongRunningTaskInterface service = (LongRunningTaskInterface) this.remoteService;
            if (service != null) {
                return service.isIdle();
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * Returns true for ids 101 to 104 even when nothing could be done. Returns false for other
     * ids, and for 102 when there is no overlay manager.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.views;
        BaseMapActivity activity = (BaseMapActivity) this.host;
        switch (item.getItemId()) {
            // Finishes and clears the controller's running mode if there is one; the click is
            // handled either way.
            case 101: {
                ActionModeHelper controller = activity.actionModeController;
                if (controller != null) {
                    ActionMode2 actionMode = controller.actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                        controller.actionMode = null;
                        return true;
                    }
                }
                return true;
            }
            case 102: {
                OverlayManager overlayManager = (OverlayManager) this.remoteService;
                if (overlayManager == null) {
                    break;
                }
                // The box comes from the overlay manager's borderOverlay, not from
                // trimBBoxOverlay. Without a box or a base layer, the click does nothing and the
                // mode stays open.
                CropOverlay borderOverlay = overlayManager.borderOverlay;
                GeoBounds cropRect;
                if (borderOverlay != null) {
                    cropRect = borderOverlay.getCropRect();
                } else {
                    cropRect = null;
                }
                TiledMapLayer tiledMapLayer = mapView.getTiledMapLayer();
                if (cropRect != null && tiledMapLayer != null) {
                    Intent intent = new Intent(activity, CacheMapSpecifyZoomActivity.class);
                    TiledMapLayer tiledOverlay = mapView.getTiledOverlay();
                    intent.putExtra("cacheMapType", CacheMapType.BBox);
                    intent.putExtra("tcId", tiledMapLayer.id);
                    String baseLayerUuid = tiledMapLayer.getUrl();
                    if (baseLayerUuid != null) {
                        intent.putExtra("baseLayerUUID", baseLayerUuid);
                    }
                    if (tiledOverlay != null) {
                        intent.putExtra("overlayId", tiledOverlay.id);
                        String overlayUuid = tiledOverlay.getUrl();
                        if (overlayUuid != null) {
                            intent.putExtra("overlayUUID", overlayUuid);
                        }
                    }
                    intent.putExtra("zoomStart", tiledOverlay != null ? tiledOverlay.getTileHeight() : mapView.getZoomLevel());
                    intent.putExtra("bboxString", cropRect.toDelimitedString());
                    intent.putExtra("baseScale", mapView.getBaseScale());
                    // XL.throwUninitialized throws, so the throw after it is never reached. It
                    // fires when onCreateActionMode has not stored the overlay.
                    CropOverlay cropOverlay = (CropOverlay) this.trimBBoxOverlay;
                    if (cropOverlay == null) {
                        XL.throwUninitialized("trimBBoxOverlay");
                        throw null;
                    }
                    intent.putExtra("trimBBoxState", new RectF(cropOverlay.cropLeft, cropOverlay.cropTop, cropOverlay.cropRight, cropOverlay.cropBottom));
                    ActionModeHelper controller = activity.actionModeController;
                    if (controller != null) {
                        ActionMode2 actionMode = controller.actionMode;
                        if (actionMode != null) {
                            actionMode.finish();
                            controller.actionMode = null;
                        }
                    }
                    activity.startActivity(intent);
                    return true;
                }
                return true;
            }
            // Example: with dip16 at 32 px and dip64 at 128 px on a 1080x1920 overlay, the box
            // becomes left 32, top 160, right 1048, bottom 1888.
            case 103: {
                Resources resources = activity.getResources();
                float margin = resources.getDimension(R.dimen.dip16);
                CropOverlay cropOverlay = (CropOverlay) this.trimBBoxOverlay;
                if (cropOverlay == null) {
                    XL.throwUninitialized("trimBBoxOverlay");
                    throw null;
                }
                // Stretch the crop rectangle over the whole view, leaving room for the toolbar at the top
                cropOverlay.cropTop = resources.getDimension(R.dimen.dip64) + margin;
                cropOverlay.cropBottom = cropOverlay.viewHeight - margin;
                cropOverlay.cropLeft = margin;
                cropOverlay.cropRight = cropOverlay.viewWidth - margin;
                mapView.postInvalidate();
                return true;
            }
            // Copies the edges in north, east, south, west order between <bbox> and </bbox>,
            // separated by spaces, as plain text labelled "label". A null box is still reported as
            // handled.
            case 104: {
                CropOverlay cropOverlay = (CropOverlay) this.trimBBoxOverlay;
                if (cropOverlay == null) {
                    XL.throwUninitialized("trimBBoxOverlay");
                    throw null;
                }
                GeoBounds cropRect = cropOverlay.getCropRect();
                if (cropRect != null) {
                    CoordinateFormat format = CoordinateFormats.defaultFormat;
                    String north = GeoUtils.formatDegrees(cropRect.north);
                    String east = GeoUtils.formatDegrees(cropRect.east);
                    String south = GeoUtils.formatDegrees(cropRect.south);
                    String west = GeoUtils.formatDegrees(cropRect.west);
                    String bbox = Helpers.appendFourStrings(Helpers.buildFourStrings("<bbox>", north, " ", east, " "), south, " ", west, "</bbox>");
                    Object systemService = activity.getSystemService("clipboard");
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("label", bbox));
                    return true;
                }
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Creates a banner with the ad unit id from host and sizes it from the window width. It makes
     * the banner the only child of layout, loads it and stores it under activity in views, which
     * must already be a HashMap.
     */
    public final void loadBannerAd(FragmentActivity activity, LinearLayout layout, TaggedHolder holder) {
        BannerAdView adView = new BannerAdView(activity);
        adView.setAdUnitId((String) this.host);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // From API 30 the width comes from the current window's bounds, which in split screen is
        // narrower than the display.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            widthPixels = currentWindowMetrics.getBounds().width();
        }
        // Width in dp, truncated: 1080 px at density 2.75 is 392.7, so 392.
        int adWidth = (int) (widthPixels / displayMetrics.density);
        BannerSize standardSize = BannerSize.standard;
        ClientUtil clientUtil = ClientUtils.util;
        // The screen height comes from the application context when there is one. Missing
        // resources, metrics or configuration give -1, which selects BannerSize.invalid instead of
        // a computed size.
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics screenMetrics;
        int screenHeightDp;
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        BannerSize adSize;
        if (screenHeightDp == -1) {
            adSize = BannerSize.invalid;
        } else {
            // Height follows the aspect of the nearest standard banner, capped at 15% of the screen height
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            float width;
            float baseWidth;
            float baseHeight;
            int height;
            // Above 655 dp the 728x90 base is used, 633 to 655 get 81, 527 to 632 use the 468x60
            // base, 433 to 526 get 68, and anything narrower uses the 320x50 base.
            if (adWidth > 655) {
                width = adWidth;
                baseWidth = 728.0F;
                baseHeight = 90.0F;
                height = SizeMath.scaledRound(width, baseWidth, baseHeight);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                width = adWidth;
                baseWidth = 468.0F;
                baseHeight = 60.0F;
                height = SizeMath.scaledRound(width, baseWidth, baseHeight);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                width = adWidth;
                baseWidth = 320.0F;
                baseHeight = 50.0F;
                height = SizeMath.scaledRound(width, baseWidth, baseHeight);
            }
            // 50 wins over maxHeight: on a 300 dp tall screen maxHeight is 45, yet the height is
            // still 50. Example: a width of 640 dp gives 81, a 600 dp screen gives maxHeight 90,
            // so 81 stays.
            int clampedHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new BannerSize(adWidth, clampedHeight);
        }
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        layout.removeAllViews();
        layout.addView(adView);
        TextListener requestBuilder = new TextListener((byte) 3);
        AdLoadRequest request = new AdLoadRequest(requestBuilder);
        // The forwarding listener is attached only when a holder is given.
        if (holder != null) {
            adView.setAdListener(new AdEventForwarder(holder, adView, this, activity));
        }
        // The banner is stored after loadAd, so a repeat call for the same activity replaces its
        // map entry.
        adView.loadAd(request);
        ((HashMap) this.views).put(activity, adView);
    }

    /**
     * Unregisters the callback before unbinding. Exceptions are swallowed, and if one is thrown,
     * bound stays true so a later call can retry.
     */
    public final void unbindLmdService() {
        if (this.bound) {
            try {
                TaskCallback2 callback = (TaskCallback2) this.trimRect;
                if (callback != null) {
                    LongRunningTaskInterface service = (LongRunningTaskInterface) this.remoteService;
                    if (service != null) {
                        service.unregisterCallback(callback);
                    }
                }
                ((Activity) this.host).unbindService((ServiceConnectionImpl) this.views);
                this.bound = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns -1 with the dialog when the service is busy or missing, and -1 when the start call
     * throws. Otherwise it returns startTask's value.
     */
    public final int launchOrPrompt(Context context, FragmentManager fm, LongRunningTask task) {
        if (!this.isRemoteAvailable()) {
            showAnotherTaskDialog(context, fm);
            return -1;
        }
        try {
            LongRunningTaskInterface service = (LongRunningTaskInterface) this.remoteService;
            if (service != null) {
                return service.startTask(task);
            }
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Uses the same busy check as launchOrPrompt. TaskLauncher.launch runs only when startTask
     * returns 1, and a missing service counts as -1, so nothing launches. RemoteException is
     * swallowed.
     */
    public final void requestInterstitial(Activity activity, FragmentManager fm, LongRunningTask task, boolean launchFlag) {
        if (!this.isRemoteAvailable()) {
            showAnotherTaskDialog(activity, fm);
            return;
        }
        try {
            LongRunningTaskInterface service = (LongRunningTaskInterface) this.remoteService;
            if ((service != null ? service.startTask(task) : -1) == 1) {
                TaskLauncher.launch(activity, fm, task, launchFlag);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Removes overlay 15, rebuilds the options menu, redraws the map and clears the controller's
     * running mode. If the mode start hid the north-up button, flag 8 is set back and an AdViewJob
     * of kind 19 goes to the UI thread when the button is not visible. The toolbar fades in last.
     */
    @Override
    public final void onActionModeDestroyed(ActionMode2 mode) {
        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.views;
        BaseMapActivity activity = (BaseMapActivity) this.host;
        OverlayManager overlayManager = (OverlayManager) this.remoteService;
        if (overlayManager != null) {
            overlayManager.removeOverlay(15);
        }

        activity.invalidateOptionsMenu();
        mapView.postInvalidate();
        ActionModeHelper controller = activity.actionModeController;
        if (controller != null) {
            controller.actionMode = null;
        }

        if (this.bound) {
            mapView.setFlag(8, true);
            View northUpButton = activity.northUpButton;
            if (northUpButton == null) {
                XL.throwUninitialized("northUpButton");
                throw null;
            }

            if (northUpButton.getVisibility() != View.VISIBLE) {
                activity.runOnUiThread(new AdViewJob(activity, northUpButton, (byte) 19));
            }
        }

        activity.fadeInToolbar();
    }

    /**
     * Looks up the client registered under the CacheKey in trimRect; an unknown key drops the
     * status silently. Unlike dispatchEvent, this handles the status on the calling thread.
     */
    public final void forwardEvent(ConnectionStatus status) {
        ConnectionClient client = (ConnectionClient) ((ConnectionManager) this.views).clients.get((CacheKey) this.trimRect);
        if (client != null) {
            client.handleStatus(status);
        }
    }

    /**
     * Returns false when there is no overlay manager, so the mode does not start, and overlay 15
     * must be a CropOverlay. A null saved rectangle keeps the overlay's own starting box.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode2 mode, AnchorInfo menu) {
        BaseMapActivity activity = (BaseMapActivity) this.host;
        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.views;
        OverlayManager overlayManager = (OverlayManager) this.remoteService;
        if (overlayManager == null) {
            return false;
        }
        MapOverlay2 overlay = overlayManager.getOverlay(15);
        CropOverlay cropOverlay = (CropOverlay) overlay;
        this.trimBBoxOverlay = cropOverlay;
        RectF initialRect = (RectF) this.trimRect;
        if (initialRect != null) {
            cropOverlay.initialCropRect = initialRect;
        }

        ((MenuItemRef) menu.add(0, 102, 0, R.string.next)).setShowAsAction(2);
        ((MenuItemRef) menu.add(0, 103, 0, R.string.maximize)).setShowAsAction(0);
        // While the map is rotated, the north-up button is hidden for the action mode and restored afterwards
        boolean rotated;
        // Rotated requires gestures enabled and a heading other than exactly 0.
        if (mapView.isGestureEnabled() && mapView.getHeading() != 0.0F) {
            rotated = true;
        } else {
            rotated = false;
        }
        this.bound = rotated;

        if (rotated) {
            mapView.setFlag(8, false);
            activity.fadeOutNorthUp();
        }

        activity.fadeOutToolbar();
        return true;
    }

    /**
     * Hands the name and arguments to a CallbackRunnable on the background executor; this call
     * returns without waiting for it.
     */
    public final void dispatchCallback(String name, HashMap args) {
        Executors2.backgroundExecutor.execute(new CallbackRunnable(this, name, args, (byte) 9));
    }

    /**
     * Always logs the message. onError, carrying the message and action, is sent only while a
     * callback target is stored, as showOverlay sets it.
     */
    public final void reportError(String message, String action) {
        LogUtil.logError(message);

        if ((CallbackTarget) this.trimBBoxOverlay != null) {
            HashMap args = new HashMap<>();
            args.put("message", message);
            args.put("action", action);
            dispatchCallback("onError", args);
        }
    }

    /**
     * Stores cb first, so that a failed bind can still report through it.
     */
    public final void showOverlay(CallbackTarget cb, OverlayShowRequest req) {
        String appId = req.appId;

        this.trimBBoxOverlay = cb;
        // Binds on demand. If Play Store is missing or no client holder results, the error is
        // reported with action on_play_store_bind and nothing is shown.
        if (!this.bound && !this.bindLmdService(cb.getContext())) {
            this.reportError("LMDOverlay not bound", "on_play_store_bind");
            return;
        }

        // The app id is kept for createSessionInfo only while the app-id flag is on; otherwise
        // trimRect keeps its previous value.
        FlagKey appIdFlag = Flags2.overlayAppIdFlag;
        if ((Boolean) ConfigStore.instance.flags.getValue(appIdFlag)) {
            this.trimRect = appId;
        }

        // The callback is created once and reused by later calls.
        LmdOverlayCallback callback = (LmdOverlayCallback) this.views;
        if (callback == null) {
            callback = new LmdOverlayCallback(this, (byte) 24);
            this.views = callback;
        }

        // With no holder, the request is dropped without a report. With no presenter, a log line
        // is written and nothing else happens.
        ServiceHolder holder = (ServiceHolder) this.remoteService;
        if (holder != null) {
            LmdOverlayClient client = (LmdOverlayClient) holder.service;
            AppOpenOverlayPresenter presenter = client.presenter;
            if (presenter == null) {
                LmdOverlayClient.logger.log("error: %s", "Play Store not found.");
                return;
            }
            // The request is posted through the presenter's main thread only when validateIds
            // returns true. validateIds receives the callback, the failure text and the list of a
            // null entry followed by appId.
            if (LmdOverlayClient.validateIds(callback, "Failed to apply OverlayDisplayShowRequest: missing appId and sessionToken.",
                    Arrays.asList(new String[]{null, appId}))) {
                ShowOverlayTask task = new ShowOverlayTask(client, req, callback, (byte) 23);
                presenter.postOnMainThread(new PresenterTask(presenter, task, (byte) 19));
            }
        }
    }

    /**
     * Synchronized so that two callers cannot build client holders at once. Returns false without
     * Play Store, and a NullPointerException while building the client is logged and reported
     * instead of thrown.
     */
    public final synchronized boolean bindLmdService(Context context) {
        if (!PlayStoreCheck.isInstalled(context)) {
            return false;
        }

        try {
            Context appCtx = context.getApplicationContext();
            this.remoteService = new ServiceHolder(new LmdOverlayClient(appCtx != null ? appCtx : context), (byte) 14);
        } catch (NullPointerException ex) {
            LogUtil.logError("Error connecting LMD Overlay service");
            ErrorReporting.instance.reporter.report("LastMileDeliveryOverlay.bindLastMileDeliveryService", ex);
        }

        // Without a holder, bound is cleared and false is returned. Otherwise the callback is
        // created if needed and bound is set.
        if ((ServiceHolder) this.remoteService == null) {
            this.bound = false;
            return false;
        }

        if ((LmdOverlayCallback) this.views == null) {
            this.views = new LmdOverlayCallback(this, (byte) 24);
        }

        this.bound = true;
        return true;
    }

    /**
     * Sends either an app id or a session token, never both. A non-empty app id wins when the flag
     * is on, otherwise host's token is used; with neither, an error is reported and both are null.
     * Flag on with trimRect "a" gives (null, "a"); flag off with host "t" gives ("t", null).
     */
    public final SessionInfo createSessionInfo() {
        FlagKey appIdFlag = Flags2.overlayAppIdFlag;
        boolean appIdEnabled = (Boolean) ConfigStore.instance.flags.getValue(appIdFlag);
        String sessionToken = null;
        String appId;
        if (appIdEnabled && !TextUtils.isEmpty((String) this.trimRect)) {
            appId = (String) this.trimRect;
        } else {
            String token = (String) this.host;
            if (token != null) {
                appId = null;
                sessionToken = token;
            } else {
                this.reportError("Missing session token and/or appId", "onLMDupdate");
                appId = null;
            }
        }

        return new SessionInfo(sessionToken, appId);
    }

    /**
     * Returning false tells the mode that its menu was not changed.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode2 mode, AnchorInfo menu) {
        return false;
    }

    /**
     * The overlay manager and map view are captured once here, and trimRectState may be null.
     */
    public ActivityTaskHelper(BaseMapActivity baseMapActivity, RectF trimRectState) {
        this.host = baseMapActivity;
        this.trimRect = trimRectState;
        this.remoteService = baseMapActivity.getOverlayManager();
        this.views = baseMapActivity.getMapView();
    }
}
