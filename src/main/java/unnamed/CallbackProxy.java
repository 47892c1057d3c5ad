/*
 * Marshals the three listener calls into Parcels and sends each to the remote binder as a one-way
 * transaction, so the caller never waits for a reply. Every call writes the interface token first,
 * then its arguments in a fixed order under codes 1, 2 and 3, which the receiving side must read
 * back in the same way. remote must be set before any call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for a task-service listener living in another process. Calls are one-way;
 * a task cannot be parcelled, so onTaskAdded only tells that one was added.
 */
public final class CallbackProxy implements TaskCallback2 {

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onTaskAdded(LongRunningTask task) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskServiceCallback");
            // Only a 1 or 0 flag for whether a task was given crosses the process.
            data.writeInt(task != null ? 1 : 0);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onProgress(String taskId, long progress, long max, CharSequence message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskServiceCallback");
            data.writeString(taskId);
            data.writeLong(progress);
            data.writeLong(max);
            // A null message stays null; any other text is sent as a plain String.
            data.writeString(message != null ? message.toString() : null);
            remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onTaskFinished(String taskId, String message, boolean showAlert) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskServiceCallback");
            data.writeString(taskId);
            data.writeString(message);
            // The flag travels as an int, 1 for true and 0 for false.
            data.writeInt(showAlert ? 1 : 0);
            remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
