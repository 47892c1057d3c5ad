package com.miberen.mapapp.lrt;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

import unnamed.LongRunningTask;
import unnamed.TaskCallback2;

/**
 * Interface of the {@link LongRunningTaskService} binder.
 */
public interface ILongRunningTaskService extends IInterface {

    String DESCRIPTOR = "com.miberen.mapapp.lrt.ILongRunningTaskService";

    /**
     * @return 1 when the task was started, -2 while another task is running
     */
    int startTask(LongRunningTask task) throws RemoteException;

    boolean cancelTask(String taskId) throws RemoteException;

    LongRunningTask getCurrentTask() throws RemoteException;

    boolean isRunning(String taskId) throws RemoteException;

    boolean isIdle() throws RemoteException;

    void registerCallback(TaskCallback2 callback) throws RemoteException;

    void unregisterCallback(TaskCallback2 callback) throws RemoteException;

    /**
     * Service side of the interface.
     */
    abstract class Stub extends Binder implements ILongRunningTaskService {
    }
}
