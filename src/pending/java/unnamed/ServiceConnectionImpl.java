/*
 * Routes service bind and unbind callbacks to one owner object, chosen by the type byte given at
 * construction. On connect, most cases store the service interface or the raw binder on the owner,
 * register the owner's listener or callback, and set a bound flag. On disconnect, they unregister
 * that listener where there is one, clear the stored reference and reset the flag. Cases that may
 * get a binder from another process wrap it in a proxy when queryLocalInterface returns nothing
 * usable. Type 9 and the default case pass the work to the owner's executor or handler instead of
 * doing it inside the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.miberen.mapapp.TripMasterActivity;

/**
 * One connection class is shared by many owners. The type byte selects how the binder is wired
 * into the owner, so type and owner class must match or the cast fails.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    /**
     * Values 0 to 9 each select a case in both callbacks. Any other value falls to the default
     * case, which expects a ServiceClient owner.
     */
    public final byte type;
    /**
     * Cast to the class fixed by type in every callback. The reference is held as long as this
     * connection object is, so the owner stays reachable through it.
     */
    public final Object owner;

    /**
     * Owner comes first and type second. Nothing is checked here, so a mismatched pair fails only
     * at the first callback, with a ClassCastException.
     */
    public ServiceConnectionImpl(Object obj, byte b) {
        this.type = b;
        this.owner = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Every case returns on its own path, so no case falls through into the next.
        switch (this.type) {
            case 0:
                // These calls fail fast with an exception when either argument is null.
                componentName.getClass();
                iBinder.getClass();
                // This cast only succeeds for a binder from the same process.
                DownloadBinder downloadBinder = (DownloadBinder) iBinder;
                // closed is set to true here and back to false on disconnect, so it serves as this
                // owner's connected flag.
                CacheEditor cacheEditor = (CacheEditor) this.owner;
                cacheEditor.closed = true;
                // The fragment is taken from the editor's values field. It gets the binder and is
                // added to the service's listener list, so the service can call it directly.
                DownloadDialogFragment downloadDialogFragment = (DownloadDialogFragment) cacheEditor.values;
                downloadDialogFragment.downloadHolder = downloadBinder;
                downloadBinder.service.listeners.add(downloadDialogFragment);
                return;
            case 1: {
                componentName.getClass();
                iBinder.getClass();
                // The binder is not cast here. It is looked up by interface descriptor, so this
                // case also works when the service runs in another process.
                RoutingServiceModel routingServiceModel = (RoutingServiceModel) this.owner;
                // A binder from the same process is used directly. Otherwise calls go through a
                // proxy that wraps the remote binder.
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
                // connected is set only after routerService is assigned, so an observer that
                // reacts to true finds the service already in place.
                routingServiceModel.connected.setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                componentName.getClass();
                iBinder.getClass();
                // Same lookup as type 1, but only the service field is stored. No flag or
                // observable value changes.
                BRouterEngine bRouterEngine = (BRouterEngine) this.owner;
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
                IInterface taskInterface = iBinder.queryLocalInterface("com.miberen.mapapp.lrt.ILongRunningTaskService");
                ILongRunningTaskService taskService;
                if (taskInterface != null && taskInterface instanceof ILongRunningTaskService) {
                    taskService = (ILongRunningTaskService) taskInterface;
                } else {
                    LongRunningTaskServiceProxy proxy = new LongRunningTaskServiceProxy();
                    taskService = proxy;
                    proxy.remote = iBinder;
                }
                // The field is assigned before registering, so the running check below and the
                // disconnect path can both reach the service through it.
                longRunningTaskDialogFragment.taskCallback = taskService;
                try {
                    // A RemoteException from registering or from the running check skips the
                    // dismissal, but bound is still set to true afterwards.
                    taskService.registerCallback(longRunningTaskDialogFragment.cancelListener);
                    ILongRunningTaskService boundService = longRunningTaskDialogFragment.taskCallback;
                    // If the task has already finished by the time the binding completes, the
                    // progress dialog is closed immediately.
                    if (boundService != null && !boundService.isTaskRunning(longRunningTaskDialogFragment.taskId)) {
                        Dialog dialog = longRunningTaskDialogFragment.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } catch (RemoteException unused) {
                }
                longRunningTaskDialogFragment.bound = true;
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
                activityTaskHelper.taskService = taskService;
                // The callback and the listener are both optional, and each is used only when the
                // helper has one set. A failed registration is ignored, so onServiceBound still
                // runs.
                TaskCallback taskCallback = (TaskCallback) activityTaskHelper.taskCallback;
                if (taskCallback != null) {
                    try {
                        taskService.registerCallback(taskCallback);
                    } catch (RemoteException unused2) {
                    }
                }
                TaskServiceListener serviceListener = (TaskServiceListener) activityTaskHelper.serviceListener;
                if (serviceListener != null) {
                    serviceListener.onServiceBound();
                }
                // bound becomes true only after onServiceBound has returned, so the listener runs
                // while bound is still unset.
                activityTaskHelper.bound = true;
                return;
            }
            case 5:
                componentName.getClass();
                iBinder.getClass();
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.owner;
                // The binder is cast directly rather than looked up by descriptor, so this case
                // works only with a service in the same process.
                NavigationBinder navigationBinder = (NavigationBinder) iBinder;
                baseMapActivity.navigationBinder = navigationBinder;
                try {
                    navigationBinder.registerListener(baseMapActivity.contentContainer);
                } catch (RemoteException ex) {
                }
                // Set even when listener registration threw a RemoteException, so the activity
                // counts as bound without a registered listener.
                baseMapActivity.serviceBound = true;
                try {
                    NavigationBinder navigationBinder2 = baseMapActivity.navigationBinder;
                    // A missing binder is treated as state 0. Any exception here is swallowed so
                    // the rating prompt still runs.
                    baseMapActivity.applyStateChange(navigationBinder2 != null ? navigationBinder2.service.stateFlags : 0, 0);
                } catch (Exception ex2) {
                }
                // Called on every connect, whatever the state change above did. Whether a prompt
                // appears is decided inside that method.
                baseMapActivity.showRatingPromptIfNeeded();
                return;
            case 6:
                componentName.getClass();
                iBinder.getClass();
                ErrorTask errorTask = (ErrorTask) this.owner;
                NavigationBinder binder = (NavigationBinder) iBinder;
                // Binder and bound are set before the listener is told, so code reached from
                // onBinderConnected already sees the task as bound.
                errorTask.binder = binder;
                errorTask.bound = true;
                BinderListener binderListener = (BinderListener) errorTask.listener;
                if (binderListener != null) {
                    binderListener.onBinderConnected(binder);
                    return;
                }
                return;
            case 7:
                componentName.getClass();
                iBinder.getClass();
                NavigationBinder navigationBinder3 = (NavigationBinder) iBinder;
                TripMasterActivity tripMasterActivity = (TripMasterActivity) this.owner;
                tripMasterActivity.navigationBinder = navigationBinder3;
                try {
                    navigationBinder3.registerListener(tripMasterActivity.controllerListener);
                    FieldsPanel fieldsPanel = tripMasterActivity.tripMasterController;
                    if (fieldsPanel != null) {
                        fieldsPanel.trackingBinder = navigationBinder3;
                        // Message 5 is sent only after the panel has received the binder.
                        tripMasterActivity.uiHandler.sendEmptyMessage(5);
                    } else {
                        // This throws, so the trailing throw is never reached. Because it is not a
                        // RemoteException, it is not caught below.
                        Intrinsics.throwUninitializedPropertyAccessException("tripMasterController");
                        throw null;
                    }
                } catch (RemoteException e) {
                }
                // Set even if registerListener threw a RemoteException.
                tripMasterActivity.bound = true;
                return;
            case 8:
                // Unlike most other cases, componentName and iBinder are not checked for null
                // here.
                Log2.info("BillingClientTesting", "Billing Override Service connected.");
                BillingEventLogger billingEventLogger = (BillingEventLogger) this.owner;
                IBillingOverrideService overrideService = null;
                // Only this case tolerates a null binder. In that case the override service stays
                // null while the state is still set to 2.
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    // A local object that implements the interface is used as is. Anything else is
                    // wrapped in a proxy built from the binder and the same descriptor.
                    overrideService = queryLocalInterface instanceof IBillingOverrideService ? (IBillingOverrideService) queryLocalInterface
                            : new BinderProxy(iBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", (byte) 2);
                }
                billingEventLogger.overrideService = overrideService;
                // State 2 on connect pairs with state 0 on disconnect. Event 26 is reported only
                // on this connect path.
                billingEventLogger.overrideState = 2;
                billingEventLogger.reportEvent(26);
                return;
            case 9:
                LmdServiceConnectionManager connectionManager = (LmdServiceConnectionManager) this.owner;
                ((TagLogger) connectionManager.logger).debug("LmdServiceConnectionManager.onServiceConnected(%s)", componentName);
                // The work is moved onto the manager's executor instead of running on the callback
                // thread.
                connectionManager.execute(new TaskDispatcher2(this, iBinder, (byte) 20));
                return;
            default:
                // Only the component name is logged here. The binder is passed on to the posted
                // task.
                ServiceClient serviceClient = (ServiceClient) this.owner;
                serviceClient.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // Connection handling runs on the client's handler thread.
                serviceClient.getHandler().post(new ServiceConnectedTask(this, iBinder));
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Each case undoes what the matching connect case set on the same owner.
        switch (this.type) {
            case 0:
                componentName.getClass();
                ((CacheEditor) this.owner).closed = false;
                return;
            case 1:
                componentName.getClass();
                ((RoutingServiceModel) this.owner).routerService = null;
                return;
            case 2:
                componentName.getClass();
                ((BRouterEngine) this.owner).service = null;
                return;
            case 3:
                LongRunningTaskDialogFragment longRunningTaskDialogFragment = (LongRunningTaskDialogFragment) this.owner;
                componentName.getClass();
                try {
                    // The callback is unregistered before the reference is cleared. A remote
                    // failure does not stop the clearing.
                    ILongRunningTaskService taskService = longRunningTaskDialogFragment.taskCallback;
                    if (taskService != null) {
                        taskService.unregisterCallback(longRunningTaskDialogFragment.cancelListener);
                    }
                } catch (RemoteException unused) {
                }
                longRunningTaskDialogFragment.taskCallback = null;
                return;
            case 4:
                componentName.getClass();
                ActivityTaskHelper activityTaskHelper = (ActivityTaskHelper) this.owner;
                // Unregistering is tried only when a callback exists and the service reference is
                // still set.
                TaskCallback taskCallback = (TaskCallback) activityTaskHelper.taskCallback;
                if (taskCallback != null) {
                    try {
                        ILongRunningTaskService taskService2 = (ILongRunningTaskService) activityTaskHelper.taskService;
                        if (taskService2 != null) {
                            taskService2.unregisterCallback(taskCallback);
                        }
                    } catch (RemoteException unused2) {
                    }
                }
                // Both fields are reset even when unregistering failed.
                activityTaskHelper.taskService = null;
                activityTaskHelper.bound = false;
                return;
            case 5:
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.owner;
                componentName.getClass();
                try {
                    NavigationBinder navigationBinder = baseMapActivity.navigationBinder;
                    if (navigationBinder != null) {
                        navigationBinder.unregisterListener(baseMapActivity.contentContainer);
                    }
                } catch (RemoteException ex) {
                }
                // Cleared only after the unregister attempt, because that attempt needs this
                // reference.
                baseMapActivity.navigationBinder = null;
                baseMapActivity.serviceBound = false;
                return;
            case 6:
                componentName.getClass();
                ErrorTask errorTask = (ErrorTask) this.owner;
                // The listener told on connect is not notified here. Only the binder and the flag
                // are cleared.
                errorTask.binder = null;
                errorTask.bound = false;
                return;
            case 7:
                TripMasterActivity tripMasterActivity = (TripMasterActivity) this.owner;
                componentName.getClass();
                try {
                    NavigationBinder navigationBinder2 = tripMasterActivity.navigationBinder;
                    if (navigationBinder2 != null) {
                        navigationBinder2.unregisterListener(tripMasterActivity.controllerListener);
                    }
                } catch (RemoteException e) {
                }
                // Reset after the unregister attempt. A RemoteException from that attempt does not
                // stop it.
                tripMasterActivity.navigationBinder = null;
                tripMasterActivity.bound = false;
                return;
            case 8:
                Log2.warn("BillingClientTesting", "Billing Override Service disconnected.");
                BillingEventLogger billingEventLogger = (BillingEventLogger) this.owner;
                billingEventLogger.overrideService = null;
                // The service becomes null and the state becomes 0. No event is reported on this
                // path.
                billingEventLogger.overrideState = 0;
                return;
            case 9:
                LmdServiceConnectionManager connectionManager = (LmdServiceConnectionManager) this.owner;
                ((TagLogger) connectionManager.logger).debug("LmdServiceConnectionManager.onServiceDisconnected(%s)", componentName);
                // As on connect, the work runs on the manager's executor and not in this callback.
                connectionManager.execute(new DeferredCall(this, (byte) 26));
                return;
            default:
                ServiceClient serviceClient = (ServiceClient) this.owner;
                serviceClient.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                // As on connect, the disconnect work is posted to the client's handler and not
                // done in this callback.
                serviceClient.getHandler().post(new ServiceDisconnectedTask(this, (byte) 1));
                return;
        }
    }
}
