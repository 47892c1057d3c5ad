/*
 * Combines three jobs in one ActionMode.Callback, and each job reads the shared untyped fields
 * host, trimRect, trimBBoxOverlay, views, remoteService and bound as different types. The jobs are
 * starting tasks through a bound LongRunningTaskService, placing and removing ad banners for each
 * activity, and running the map screen's crop-box action mode. Each method casts these fields to
 * its own job's types, so calling another job's method throws ClassCastException. In the crop job,
 * onCreateActionMode must run first, because it stores the crop overlay that the menu actions
 * read. onDestroyActionMode then undoes its changes to the map view, the north-up button and the
 * toolbar.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActivityTaskHelper.java: the flag the task
// service sets, the task-service role, the ad role the map screen uses (banner, its panels and
// the navigation instructions fragment) and the map screen's crop action mode (the trim box of a
// bulk download: ActionMode2/AnchorInfo/MenuItemRef are appcompat's ActionMode, Menu and MenuItem,
// XL.throwUninitialized is Intrinsics', AdViewJob kind 19 is SwitchRunnable kind 19, fadeInToolbar
// the built showToolbar; the crop overlay gets the map view's touches through a touch listener while
// the mode runs), until the whole file comes in and replaces it.

import android.app.Activity;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTaskHelper implements ActionMode.Callback {
    public static boolean sharedFlag;

    /**
     * Leaves every field null or false. The ad methods can start from this state, because attach
     * creates the banner map on first use and hideAd copes with its absence.
     */
    public ActivityTaskHelper() {
    }

    /**
     * In the task job, unbindLmdService does anything only while this is true. In the crop job, it
     * records whether the map was rotated with gestures enabled when the mode started, which tells
     * onDestroyActionMode to turn flag 8 back on and bring back the north-up button.
     */
    public boolean bound;
    /**
     * Holds the Activity that binds and unbinds the service in the task job, the BaseMapActivity
     * in the crop job, and the ad unit id String in the ad job.
     */
    public Object host;
    /** Ad role: the interstitial's ad unit id (host holds the banner's). */
    public Object adUnitId;
    /**
     * Holds the TaskCallback2 that is unregistered from the service in the task job. In the crop
     * job it holds the saved RectF, possibly null, that onCreateActionMode hands to the crop
     * overlay as its starting rectangle.
     */
    public Object trimRect;
    /**
     * Holds the Listener5 given to the task-job constructor, the CropOverlay stored by
     * onCreateActionMode, or, in the ad job, the view shown over the banner that hideAd detaches
     * and clears.
     */
    public Object trimBBoxOverlay;
    /**
     * Holds the ServiceConnectionImpl that must be passed unchanged to unbindService, the crop
     * job's map view, or the ad job's HashMap from activity to its AdView.
     */
    public Object views;
    /**
     * Read as ILongRunningTaskService in the task job, where null makes every service call return
     * its fallback value, and as the OverlayManager in the crop job.
     */
    public Object remoteService;

    /**
     * Ad role: the map screen that took this holder as its bottomPanelHolder (set in its onResume),
     * and the navigation instructions fragment it shows above the banner (removed by removeNavFragment).
     */
    public FragmentActivity activity;
    public Fragment navFragment;

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running. The same
     * connection object goes into views because unbindService needs it. Nothing here sets bound or
     * remoteService.
     */
    public ActivityTaskHelper(Activity host, TaskCallback2 trimRect, Listener5 trimBBoxOverlay) {
        this.host = host;
        this.trimRect = trimRect;
        this.trimBBoxOverlay = trimBBoxOverlay;
        ServiceConnectionImpl connection = new ServiceConnectionImpl(this, (byte) 4);
        views = connection;

        Intent i = new Intent(host, LongRunningTaskService.class);
        host.bindService(i, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds a dialog with the positive button hidden and the negative button labelled with the
     * platform OK text, so the message has a single dismiss button; it is shown under the tag
     * "dialog".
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
     * Returns the service's current task, or null when no service is held or the remote call
     * throws RemoteException.
     */
    public final LongRunningTask getResponseInfo() {
        try {
            ILongRunningTaskService service = (ILongRunningTaskService) this.remoteService;
            if (service != null) {
                return service.getCurrentTask();
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * True only when a service is held and reports itself idle. A missing service or a
     * RemoteException also gives false, which launchOrPrompt treats like a busy service.
     */
    public final boolean isRemoteAvailable() {
        try {
            ILongRunningTaskService service = (ILongRunningTaskService) this.remoteService;
            if (service != null) {
                return service.isIdle();
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * Unregisters the callback before unbinding, while the service binder is still usable. Any
     * exception is swallowed; if one is thrown before the last step, bound stays true and a later
     * call tries again.
     */
    public final void unbindLmdService() {
        if (this.bound) {
            try {
                TaskCallback2 callback = (TaskCallback2) this.trimRect;
                if (callback != null) {
                    ILongRunningTaskService service = (ILongRunningTaskService) this.remoteService;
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
     * Returns -1 after showing the another-task dialog when the service is busy or absent. It also
     * returns -1 when the start call throws or the service is gone by then; otherwise it returns
     * whatever startTask returns.
     */
    public final int launchOrPrompt(Context context, FragmentManager fm, LongRunningTask task) {
        if (!this.isRemoteAvailable()) {
            showAnotherTaskDialog(context, fm);
            return -1;
        }
        try {
            ILongRunningTaskService service = (ILongRunningTaskService) this.remoteService;
            if (service != null) {
                return service.startTask(task);
            }
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Ad role: host holds the ad unit id, views maps each activity to its banner. The banner is
     * sized to the window width (height follows the nearest standard banner, at most 15% of the
     * screen height and at least 50 dp) and is the only view of layout afterwards.
     */
    public final void attach(FragmentActivity activity, LinearLayout layout, Object holder) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId((String) this.host);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // From API 30 the width comes from the current window's bounds, which in split screen or
        // freeform mode is narrower than the display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            widthPixels = currentWindowMetrics.getBounds().width();
        }
        // Width in dp, truncated: 1080 px at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (widthPixels / displayMetrics.density);
        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        // Takes 15% of the screen height in dp, capped at 90. A 2340 px screen at density 2.75 is
        // 851 dp, 15% of that rounds to 128, so the cap is 90.
        int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
        int height;
        // Widths above 655 dp scale the 728x90 shape, 633 to 655 get 81, 527 to 632 scale 468x60,
        // 433 to 526 get 68, and narrower widths scale 320x50. For 392 dp this gives round(61.25)
        // = 61.
        if (adWidth > 655) {
            height = Math.round(adWidth * 90.0F / 728.0F);
        } else if (adWidth > 632) {
            height = 81;
        } else if (adWidth > 526) {
            height = Math.round(adWidth * 60.0F / 468.0F);
        } else if (adWidth > 432) {
            height = 68;
        } else {
            height = Math.round(adWidth * 50.0F / 320.0F);
        }
        // Clamps to maxHeight and then to at least 50, so 50 wins when 15% of the screen is
        // smaller: on a 300 dp tall screen maxHeight is 45 and the banner is still 50 high. For a
        // width of 392 dp the size is 392x61.
        adView.setAdSize(new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50)));
        layout.removeAllViews();
        layout.addView(adView);
        // The map is created on first use only, so banners from earlier calls stay in it.
        if (this.views == null) {
            this.views = new HashMap();
        }
        // Events are forwarded only when a holder is given; without one the banner loads with no
        // listener.
        if (holder != null) {
            adView.setAdListener(new AdEventForwarder(holder, adView, this, activity));
        }
        // The banner is stored after loadAd, keyed by activity, so a second attach for the same
        // activity replaces the stored banner with the new one.
        adView.loadAd(new AdRequest.Builder().build());
        ((HashMap) this.views).put(activity, adView);
    }

    /**
     * Ad role: the view shown over the banner (trimBBoxOverlay) is detached from its parent, and
     * the banner of this activity is destroyed and dropped so the map no longer holds the activity.
     */
    public final void hideAd(Activity activity) {
        // The overlay view is hidden, removed from its parent followed by a fresh layout pass, and
        // the field is cleared so a second call skips it.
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
        // A null map means attach never ran, and then only the overlay is handled. The banner is
        // destroyed before its entry is removed.
        HashMap adViews = (HashMap) this.views;
        AdView adView = adViews != null ? (AdView) adViews.get(activity) : null;
        if (adView != null) {
            adView.destroy();
            adViews.remove(activity);
        }
    }

    /**
     * Removes the navigation instructions fragment from the screen it was added to.
     */
    public final void removeNavFragment() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw. Clearing navFragment makes repeated calls do
        // nothing.
        Fragment fragment = this.navFragment;
        if (fragment != null) {
            FragmentManager fm = fragment.getParentFragmentManager();
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            this.navFragment = null;
        }
    }

    /**
     * Returns true for ids 101 to 104 whether or not the action could act. Returns false for any
     * other id, and for 102 when no overlay manager is held.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.views;
        BaseMapActivity activity = (BaseMapActivity) this.host;
        switch (item.getItemId()) {
            // Finishes the controller's running mode and clears its reference. With no controller
            // or no running mode, the click is still reported as handled.
            case 101: {
                ActionModeHelper controller = activity.actionModeController;
                if (controller != null) {
                    ActionMode actionMode = controller.actionMode;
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
                // The geographic box is read from the overlay manager's borderOverlay rather than
                // from trimBBoxOverlay. Without a box or without a base map layer, nothing happens
                // and the mode stays open.
                CropOverlay borderOverlay = overlayManager.borderOverlay;
                GeoBounds cropRect;
                if (borderOverlay != null) {
                    cropRect = borderOverlay.getCropRect();
                } else {
                    cropRect = null;
                }
                TiledMapLayer tiledMapLayer = mapView.getTiledMapLayer();
                if (cropRect != null && tiledMapLayer != null) {
                    // CacheMapSpecifyZoomActivity receives the BBox type, the base layer id and
                    // optional uuid, the optional overlay id and uuid, a start zoom, the box as a
                    // delimited string and the map's base scale.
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
                    CropOverlay cropOverlay = (CropOverlay) this.trimBBoxOverlay;
                    // The Intrinsics call throws UninitializedPropertyAccessException, so the
                    // throw below it is never reached. It fires only when onCreateActionMode did
                    // not store the overlay.
                    if (cropOverlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trimBBoxOverlay");
                        throw null;
                    }
                    // The overlay's screen rectangle is sent with the geographic box, in left,
                    // top, right, bottom order.
                    intent.putExtra("trimBBoxState", new RectF(cropOverlay.cropLeft, cropOverlay.cropTop, cropOverlay.cropRight, cropOverlay.cropBottom));
                    // Finishing the mode before the new screen starts runs onDestroyActionMode,
                    // which removes the crop overlay and its touch listener from the map.
                    ActionModeHelper controller = activity.actionModeController;
                    if (controller != null) {
                        ActionMode actionMode = controller.actionMode;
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
            // Example: if dip16 resolves to 32 px and dip64 to 128 px on a 1080x1920 overlay, the
            // rectangle becomes left 32, top 160, right 1048, bottom 1888. postInvalidate then
            // schedules the redraw.
            case 103: {
                Resources resources = activity.getResources();
                float margin = resources.getDimension(R.dimen.dip16);
                CropOverlay cropOverlay = (CropOverlay) this.trimBBoxOverlay;
                if (cropOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trimBBoxOverlay");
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
            // Puts the box on the clipboard as plain text "<bbox>N E S W</bbox>", each edge in
            // degrees as formatted by GeoUtils. A null box is ignored but still counted as
            // handled.
            case 104: {
                CropOverlay cropOverlay = (CropOverlay) this.trimBBoxOverlay;
                if (cropOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trimBBoxOverlay");
                    throw null;
                }
                GeoBounds cropRect = cropOverlay.getCropRect();
                if (cropRect != null) {
                    String north = GeoUtils.formatDegrees(cropRect.north);
                    String east = GeoUtils.formatDegrees(cropRect.east);
                    String south = GeoUtils.formatDegrees(cropRect.south);
                    String west = GeoUtils.formatDegrees(cropRect.west);
                    String bbox = "<bbox>" + north + " " + east + " " + south + " " + west + "</bbox>";
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                    // ClipboardManager holds.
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
     * Undoes onCreateActionMode: the map gets its own touches back, overlay 15 is removed, the
     * options menu is rebuilt and the map redrawn.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.views;
        BaseMapActivity activity = (BaseMapActivity) this.host;
        OverlayManager overlayManager = (OverlayManager) this.remoteService;
        mapView.setOnTouchListener(null);
        if (overlayManager != null) {
            overlayManager.removeOverlay(15);
        }

        activity.invalidateOptionsMenu();
        mapView.postInvalidate();
        // Clears the controller's running-mode reference. The trim box reference is cleared only
        // when it is this same mode, so a mode started since then is left alone.
        ActionModeHelper controller = activity.actionModeController;
        if (controller != null) {
            controller.actionMode = null;
            // The map screen restores a trim box mode as trimBBoxActionMode.
            if (controller.trimBBoxActionMode == mode) {
                controller.trimBBoxActionMode = null;
            }
        }

        // Runs only when the mode start hid the north-up button. Flag 8 is set again, and if the
        // button is not visible, a SwitchRunnable of kind 19 is posted to the UI thread.
        if (this.bound) {
            mapView.setFlag(8, true);
            View northUpButton = activity.northUpButton;
            if (northUpButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("northUpButton");
                throw null;
            }

            if (northUpButton.getVisibility() != View.VISIBLE) {
                activity.runOnUiThread(new SwitchRunnable(activity, northUpButton, (byte) 19));
            }
        }

        activity.showToolbar();
    }

    /**
     * Returning false when there is no overlay manager stops the mode from starting. Overlay 15
     * must be a CropOverlay, or the cast throws.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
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
        // A null saved rectangle leaves the overlay's own starting rectangle in place.
        if (initialRect != null) {
            cropOverlay.initialRect = initialRect;
        }
        // The crop overlay gets the map view's touches while the mode runs; a touch it does not
        // claim goes on to the map.
        mapView.setOnTouchListener((v, event) -> cropOverlay.handleTouchEvent(event, mapView));

        // Next (102) always sits in the bar, while Maximize (103) goes to the overflow menu.
        menu.add(0, 102, 0, R.string.next).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 103, 0, R.string.maximize).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // While the map is rotated, the north-up button is hidden for the action mode and restored afterwards
        boolean rotated;
        // The map counts as rotated only when gestures are enabled and the heading is anything
        // other than exactly 0. A map at heading 0, or with gestures off, keeps its north-up
        // button and flag 8.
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

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * The overlay manager and map view are fetched once here, and the helper keeps using those
     * instances. trimRectState may be null.
     */
    public ActivityTaskHelper(BaseMapActivity baseMapActivity, RectF trimRectState) {
        this.host = baseMapActivity;
        this.trimRect = trimRectState;
        this.remoteService = baseMapActivity.getOverlayManager();
        this.views = baseMapActivity.getMapView();
    }
}
