package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActivityTaskHelper.java: only the flag the
// task service sets and the task-service role, until the whole file, which needs the map and ads
// parts, comes in and replaces it.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

/**
 * Fields are untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types of one role: task service (47), ads (hideAd, animateOut, loadBannerAd), crop action
 * mode (540), connection events, or overlay (showOverlay). A method from one role fails with
 * ClassCastException on an instance built for another.
 */
public final class ActivityTaskHelper {
    public static boolean sharedFlag;
    public boolean bound;
    public Object host;
    public Object trimRect;
    public Object trimBBoxOverlay;
    public Object views;
    public Object remoteService;

    /**
     * Task-service role: host is the activity, trimRect the callback, trimBBoxOverlay the
     * listener, and views the connection used later by unbindLmdService.
     */
    /**
     * Empty constructor; the caller fills the slots for whichever role it uses.
     */
    public ActivityTaskHelper() {
    }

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
}
