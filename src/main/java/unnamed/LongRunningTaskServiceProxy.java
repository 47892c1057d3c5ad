/*
 * Client-side Binder proxy that turns each ILongRunningTaskService call into a Parcel transaction
 * on the remote IBinder. Every method follows the same steps. It obtains a data and a reply parcel
 * and writes the interface token first, then any argument. It then transacts synchronously with
 * the method's code and calls readException before reading a result. Both parcels are recycled in
 * finally. The shared remote field must be assigned before any call, and asBinder hands it back.
 * Methods that do not declare RemoteException pass failures through sneakyThrow, so checked
 * exceptions still reach the caller unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.miberen.mapapp.lrt.ILongRunningTaskService;

public final class LongRunningTaskServiceProxy implements ILongRunningTaskService {

    /**
     * Binder for the service side; every method dereferences it, so calls made while it is null
     * throw NullPointerException.
     */
    public IBinder remote;

    @Override
    public int startTask(LongRunningTask progressData) {
        try {
            int readInt;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The descriptor string must match the one the receiving stub checks, and it has
                // to precede all arguments in the parcel.
                data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
                // Only a presence marker goes into the parcel: 1 when a task is given, 0 for null.
                if (progressData != null) {
                    data.writeInt(1);
                } else {
                    data.writeInt(0);
                }
                // Codes must match the service side: 1 submit, 2 cancel, 3 get task, 4 running, 5
                // idle, 6 register, 7 unregister. Flags 0 makes the call wait for the reply.
                remote.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply; it must run before
                // readInt, because the result follows the exception header.
                reply.readException();
                readInt = reply.readInt();
                return readInt;
            } finally {
                // Runs even when transact or readException throws, so both pooled parcels are
                // always returned.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as is; the RuntimeException return type only lets this
            // compile as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isIdle() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
            remote.transact(5, data, reply, 0);
            reply.readException();
            // Any nonzero int means true, and zero means false.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public LongRunningTask getCurrentTask() {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
                remote.transact(3, data, reply, 0);
                reply.readException();
                // A task in the reply cannot be read here and fails with a NullPointerException.
                if (reply.readInt() != 0) {
                    throw null;
                }
            } finally {
                reply.recycle();
                data.recycle();
            }
            // Reached only when the reply's marker int is 0.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void registerCallback(TaskCallback2 callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
            // Writes the callback's Binder object into the parcel, so the service receives a
            // handle it can call back through.
            data.writeStrongInterface(callback);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unregisterCallback(TaskCallback2 callback) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
                data.writeStrongInterface(callback);
                remote.transact(7, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isRunning(String str) {
        try {
            int readInt;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
                // The string is the only argument sent for this call.
                data.writeString(str);
                remote.transact(4, data, reply, 0);
                reply.readException();
                readInt = reply.readInt();
                return readInt != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean cancelTask(String str) throws RemoteException {
        int readInt;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.miberen.mapapp.lrt.ILongRunningTaskService");
            data.writeString(str);
            remote.transact(2, data, reply, 0);
            reply.readException();
            readInt = reply.readInt();
            return readInt != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        // Returns the same remote that every transaction uses, as IInterface requires.
        return this.remote;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it performs no runtime check and the original throwable
        // propagates; the method never returns normally.
        throw (T) thrown;
    }
}
