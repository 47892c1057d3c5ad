/*
 * One ServiceConnection shared by several owners: the type byte picks which class the owner is
 * cast to and how it is wired to the service. On connect, each case null-checks its arguments,
 * turns the binder into a service handle and stores it on the owner; types 3, 4, 5 and 7 also
 * register the owner's listener or callback and set a bound flag. On disconnect, the same case
 * unregisters that listener where there is one and clears the handle. Every case casts owner
 * unchecked, so a type that does not match the owner's class throws ClassCastException. Types
 * other than 1, 2, 3, 4, 5 and 7 do nothing.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ServiceConnectionImpl.java (type 7, the
// trip master's tracking service, type 3, the
// progress dialog of a long running task, type 4, the
// task-service role of ActivityTaskHelper, types 1 and 2, the routing service of the routing test
// screen and of BRouterEngine) until the whole file, which needs the routing, map,
// download and billing parts, comes in and replaces it.

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.lrt.ILongRunningTaskService;

public final class ServiceConnectionImpl implements ServiceConnection {
    /**
     * Selects the branch in both callbacks and is fixed at construction.
     */
    public final byte type;
    /**
     * The object being wired up; its class must match the type as each case expects.
     */
    public final Object owner;

    public ServiceConnectionImpl(Object obj, byte b) {
        this.type = b;
        this.owner = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.type) {
            case 5: {
                // These getClass calls throw NullPointerException on a null argument before the
                // owner is touched.
                componentName.getClass();
                iBinder.getClass();
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.owner;
                // Direct cast: this works only when the binder is the NavigationBinder object
                // itself, that is, when the service runs in this process; a proxy binder would
                // throw ClassCastException.
                NavigationBinder navigationBinder = (NavigationBinder) iBinder;
                baseMapActivity.navigationBinder = navigationBinder;
                try {
                    // A failed registration is ignored; the activity still counts as bound and
                    // still receives the current state below.
                    navigationBinder.registerListener(baseMapActivity.contentContainer);
                } catch (RemoteException ex) {
                }
                baseMapActivity.serviceBound = true;
                try {
                    NavigationBinder navigationBinder2 = baseMapActivity.navigationBinder;
                    // Pushes the service's current state flags, or 0 when no binder is stored, so
                    // the activity reflects the service state at bind time; any exception here is
                    // swallowed.
                    baseMapActivity.applyStateChange(navigationBinder2 != null ? navigationBinder2.service.stateFlags : 0, 0);
                } catch (Exception ex2) {
                }
                // Runs after binding regardless of how the two calls above turned out.
                baseMapActivity.showRatingPromptIfNeeded();
                return;
            }
            case 1: {
                componentName.getClass();
                iBinder.getClass();
                BRouterViewModel routingServiceModel = (BRouterViewModel) this.owner;
                // queryLocalInterface returns the service's own object when it lives in this
                // process; otherwise the raw binder is wrapped in a proxy that forwards calls
                // through it.
                IInterface routerInterface = iBinder.queryLocalInterface("btools.routingapp.IBRouterService");
                IBRouterService routerService;
                if (routerInterface != null && routerInterface instanceof IBRouterService) {
                    routerService = (IBRouterService) routerInterface;
                } else {
                    BRouterServiceProxy proxy = new BRouterServiceProxy();
                    routerService = proxy;
                    proxy.remote = iBinder;
                }
                routingServiceModel.routerService = routerService;
                // Observers of connected are notified only after routerService is set, so they
                // find a usable handle.
                routingServiceModel.connected.setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                componentName.getClass();
                iBinder.getClass();
                BRouterEngine bRouterEngine = (BRouterEngine) this.owner;
                // Same local-or-proxy resolution as type 1, but without any connected
                // notification.
                IInterface routerInterface = iBinder.queryLocalInterface("btools.routingapp.IBRouterService");
                IBRouterService routerService;
                if (routerInterface != null && routerInterface instanceof IBRouterService) {
                    routerService = (IBRouterService) routerInterface;
                } else {
                    BRouterServiceProxy proxy = new BRouterServiceProxy();
                    routerService = proxy;
                    proxy.remote = iBinder;
                }
                bRouterEngine.service = routerService;
                return;
            }
            case 3: {
                componentName.getClass();
                iBinder.getClass();
                LongRunningTaskDialogFragment longRunningTaskDialogFragment = (LongRunningTaskDialogFragment) this.owner;
                // Same local-or-proxy resolution, here for the long running task service.
                IInterface taskInterface = iBinder.queryLocalInterface("com.miberen.mapapp.lrt.ILongRunningTaskService");
                ILongRunningTaskService taskService;
                if (taskInterface != null && taskInterface instanceof ILongRunningTaskService) {
                    taskService = (ILongRunningTaskService) taskInterface;
                } else {
                    LongRunningTaskServiceProxy proxy = new LongRunningTaskServiceProxy();
                    taskService = proxy;
                    proxy.remote = iBinder;
                }
                // The handle is stored first so that getTaskService below returns it.
                longRunningTaskDialogFragment.setTaskService(taskService);
                try {
                    taskService.registerCallback(longRunningTaskDialogFragment.getTaskListener());
                    ILongRunningTaskService boundService = longRunningTaskDialogFragment.getTaskService();
                    // If the task with this fragment's id is no longer running at bind time, the
                    // dialog is dismissed at once; a null dialog is skipped.
                    if (boundService != null && !boundService.isRunning(longRunningTaskDialogFragment.getTaskId())) {
                        Dialog dialog = longRunningTaskDialogFragment.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } catch (RemoteException unused) {
                }
                // Set even when a RemoteException cut the steps above short.
                longRunningTaskDialogFragment.setBound(true);
                return;
            }
            case 4: {
                componentName.getClass();
                iBinder.getClass();
                ActivityTaskHelper activityTaskHelper = (ActivityTaskHelper) this.owner;
                IInterface taskInterface = iBinder.queryLocalInterface("com.miberen.mapapp.lrt.ILongRunningTaskService");
                ILongRunningTaskService taskService;
                if (taskInterface != null && taskInterface instanceof ILongRunningTaskService) {
                    taskService = (ILongRunningTaskService) taskInterface;
                } else {
                    LongRunningTaskServiceProxy proxy = new LongRunningTaskServiceProxy();
                    taskService = proxy;
                    proxy.remote = iBinder;
                }
                activityTaskHelper.remoteService = taskService;
                // trimRect and trimBBoxOverlay hold the helper's callback and listener; either may
                // be null, and then that step is skipped.
                TaskCallback2 taskCallback = (TaskCallback2) activityTaskHelper.trimRect;
                if (taskCallback != null) {
                    try {
                        taskService.registerCallback(taskCallback);
                    } catch (RemoteException unused2) {
                    }
                }
                Listener5 serviceListener = (Listener5) activityTaskHelper.trimBBoxOverlay;
                if (serviceListener != null) {
                    // Tells the helper's listener the service is available, after remoteService
                    // has been set.
                    serviceListener.onEvent();
                }
                activityTaskHelper.bound = true;
                return;
            }
            case 7: {
                componentName.getClass();
                iBinder.getClass();
                // Same in-process cast as type 5.
                NavigationBinder navigationBinder3 = (NavigationBinder) iBinder;
                TripMasterActivity tripMasterActivity = (TripMasterActivity) this.owner;
                tripMasterActivity.navigationBinder = navigationBinder3;
                try {
                    navigationBinder3.registerListener(tripMasterActivity.controllerListener);
                    FieldsPanel fieldsPanel = tripMasterActivity.tripMasterController;
                    if (fieldsPanel != null) {
                        fieldsPanel.trackingBinder = navigationBinder3;
                        // The controller receives the binder before message 5 is posted to the UI
                        // handler.
                        tripMasterActivity.uiHandler.sendEmptyMessage(5);
                    } else {
                        // A missing tripMasterController fails loudly: throwUninitialized reports
                        // it, and throw null guarantees the method cannot continue even if that
                        // call returns.
                        Objects2.throwUninitialized("tripMasterController");
                        throw null;
                    }
                } catch (RemoteException e) {
                }
                // bound is set even when registration threw RemoteException.
                tripMasterActivity.bound = true;
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.type) {
            case 5:
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.owner;
                componentName.getClass();
                try {
                    // The stored binder is read before it is cleared below; reversing these steps
                    // would skip the unregister call.
                    NavigationBinder navigationBinder = baseMapActivity.navigationBinder;
                    if (navigationBinder != null) {
                        navigationBinder.unregisterListener(baseMapActivity.contentContainer);
                    }
                } catch (RemoteException ex) {
                }
                baseMapActivity.navigationBinder = null;
                baseMapActivity.serviceBound = false;
                return;
            case 1:
                componentName.getClass();
                ((BRouterViewModel) this.owner).routerService = null;
                return;
            case 2:
                componentName.getClass();
                ((BRouterEngine) this.owner).service = null;
                return;
            case 3:
                LongRunningTaskDialogFragment longRunningTaskDialogFragment = (LongRunningTaskDialogFragment) this.owner;
                componentName.getClass();
                try {
                    // Read before the handle is set to null below, so the listener is removed from
                    // the same service it was registered on.
                    ILongRunningTaskService taskService = longRunningTaskDialogFragment.getTaskService();
                    if (taskService != null) {
                        taskService.unregisterCallback(longRunningTaskDialogFragment.getTaskListener());
                    }
                } catch (RemoteException unused) {
                }
                longRunningTaskDialogFragment.setTaskService(null);
                return;
            case 4:
                componentName.getClass();
                ActivityTaskHelper activityTaskHelper = (ActivityTaskHelper) this.owner;
                // The callback is unregistered only when one exists and a handle is stored; remote
                // errors are ignored, and the handle and bound flag are cleared regardless.
                TaskCallback2 taskCallback = (TaskCallback2) activityTaskHelper.trimRect;
                if (taskCallback != null) {
                    try {
                        ILongRunningTaskService taskService2 = (ILongRunningTaskService) activityTaskHelper.remoteService;
                        if (taskService2 != null) {
                            taskService2.unregisterCallback(taskCallback);
                        }
                    } catch (RemoteException unused2) {
                    }
                }
                activityTaskHelper.remoteService = null;
                activityTaskHelper.bound = false;
                return;
            case 7:
                TripMasterActivity tripMasterActivity = (TripMasterActivity) this.owner;
                componentName.getClass();
                try {
                    // As for type 5, the binder is read and the listener removed before the
                    // reference is cleared.
                    NavigationBinder navigationBinder2 = tripMasterActivity.navigationBinder;
                    if (navigationBinder2 != null) {
                        navigationBinder2.unregisterListener(tripMasterActivity.controllerListener);
                    }
                } catch (RemoteException e) {
                }
                tripMasterActivity.navigationBinder = null;
                tripMasterActivity.bound = false;
                return;
        }
    }
}
