package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActivityTaskHelper.java: the flag the task
// service sets, the task-service role and the ad role the map screen uses (banner, its panels and
// the navigation instructions fragment), until the whole file, which needs the map screen's crop
// action mode, comes in and replaces it.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

import java.util.HashMap;

/**
 * Fields are untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types of one role: task service (47), ads (hideAd, animateOut, loadBannerAd), crop action
 * mode (540), connection events, or overlay (showOverlay). A method from one role fails with
 * ClassCastException on an instance built for another.
 */
public final class ActivityTaskHelper {
    public static boolean sharedFlag;

    /**
     * Empty constructor; the caller fills the slots for whichever role it uses.
     */
    public ActivityTaskHelper() {
    }

    public boolean bound;
    public Object host;
    /** Ad role: the interstitial's ad unit id (host holds the banner's). */
    public Object adUnitId;
    public Object trimRect;
    public Object trimBBoxOverlay;
    public Object views;
    public Object remoteService;

    /**
     * Ad role: the screen the banner was last attached to, and the navigation instructions
     * fragment the map screen shows above the banner (removed by removeNavFragment).
     */
    public FragmentActivity activity;
    public Fragment navFragment;

    /**
     * Task-service role: host is the activity, trimRect the callback, trimBBoxOverlay the
     * listener, and views the connection used later by unbindLmdService.
     */
    public ActivityTaskHelper(Activity host, TaskCallback2 trimRect, Listener5 trimBBoxOverlay) {
        this.host = host;
        this.trimRect = trimRect;
        this.trimBBoxOverlay = trimBBoxOverlay;
        ServiceConnectionImpl connection = new ServiceConnectionImpl(this, (byte) 4);
        views = connection;

        Intent i = new Intent(host, LongRunningTaskService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding starts the service if it is not running.
        host.bindService(i, connection, 1);
    }

    /**
     * Shows a one-button notice: the positive button is hidden and the negative button reads the
     * platform OK string.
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
     * Returns null both when no service is connected and when the remote call fails.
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
     * A missing service or a failed remote call counts as not idle. Callers then show the "another
     * task" dialog even when nothing is running.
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
     * Only acts while bound. The callback is unregistered before unbinding. If anything throws,
     * bound stays true and a later call tries again.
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
     * Returns -1 when the service is busy (the dialog is shown), not connected, or the call fails;
     * otherwise the service's result.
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
        this.activity = activity;
        AdView adView = new AdView(activity);
        adView.setAdUnitId((String) this.host);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            widthPixels = currentWindowMetrics.getBounds().width();
        }
        int adWidth = (int) (widthPixels / displayMetrics.density);
        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
        int height;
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
        adView.setAdSize(new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50)));
        layout.removeAllViews();
        layout.addView(adView);
        if (this.views == null) {
            this.views = new HashMap();
        }
        // Ad events are forwarded only when a holder is given.
        if (holder != null) {
            adView.setAdListener(new AdEventForwarder(holder, adView, this, activity));
        }
        adView.loadAd(new AdRequest.Builder().build());
        ((HashMap) this.views).put(activity, adView);
    }

    /**
     * Ad role: the view shown over the banner (trimBBoxOverlay) is detached from its parent, and
     * the banner of this activity is destroyed and dropped so the map no longer holds the activity.
     */
    public final void hideAd(Activity activity) {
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
        HashMap adViews = (HashMap) this.views;
        AdView adView = adViews != null ? (AdView) adViews.get(activity) : null;
        if (adView != null) {
            adView.destroy();
            adViews.remove(activity);
        }
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Removes the navigation instructions fragment from the screen it was added to.
     */
    public final void removeNavFragment() {
        Fragment fragment = this.navFragment;
        if (fragment != null) {
            FragmentManager fm = fragment.getParentFragmentManager();
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            this.navFragment = null;
        }
    }
}
