/*
 * Declares the three binder calls a task listener receives: a task added, its progress, and its
 * end.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener of the long-running task service (descriptor
 * com.miberen.mapapp.lrt.ILongRunningTaskServiceCallback).
 */
public interface TaskCallback2 extends IInterface {

    void onTaskAdded(LongRunningTask task) throws RemoteException;

    /**
     * Progress is given against max for the task named by taskId.
     */
    void onProgress(String taskId, long progress, long max, CharSequence message) throws RemoteException;

    void onTaskFinished(String taskId, String message, boolean showAlert) throws RemoteException;
}
