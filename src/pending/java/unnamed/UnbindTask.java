/*
 * Runnable task with two modes over a service connection. Mode 0 takes the RemoteServiceClient's
 * lock, counts down active calls and unbinds only when no other calls remain, then runs
 * afterUnbind. Any other mode treats the owner as a ServiceConnectionImpl, unlinks its client's
 * death recipient from the service binder and marks the client unbound.
 */
package unnamed;

import android.os.IBinder;

public final class UnbindTask extends ServiceTask {

    public final byte mode;
    public final Object owner;

    public UnbindTask(Object owner, byte mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Object obj;
                obj = ((RemoteServiceClient) this.owner).lock;
                synchronized (obj) {
                    // A count already at 0 or below is not decremented. Otherwise unbinding
                    // happens only when the decrement reaches 0; for example, 2 becomes 1 and the
                    // connection stays open.
                    if (((RemoteServiceClient) this.owner).activeCalls.get() <= 0 || ((RemoteServiceClient) this.owner).activeCalls.decrementAndGet() <= 0) {

                        RemoteServiceClient client = (RemoteServiceClient) this.owner;
                        // Unbinding happens only while a service is set, but afterUnbind runs
                        // either way.
                        if (client.service != null) {
                            client.logger.log("Unbind from service.");
                            RemoteServiceClient client2 = (RemoteServiceClient) this.owner;
                            client2.context.unbindService(client2.connection);
                            RemoteServiceClient client3 = (RemoteServiceClient) this.owner;
                            client3.bound = false;
                            client3.service = null;
                            client3.connection = null;
                        }
                        ((RemoteServiceClient) this.owner).afterUnbind();
                    } else {
                        ((RemoteServiceClient) this.owner).logger.log("Leaving the connection open for other ongoing calls.");
                    }

                }
                break;
            default:

                RemoteServiceClient manager = ((ServiceConnectionImpl) this.owner).target;
                manager.logger.log("unlinkToDeath");
                // Assumes a bound service held as a BinderServiceProxy, since its binder is read
                // before the fields are cleared.
                IBinder iBinder = ((BinderServiceProxy) manager.service).binder;
                IBinder.DeathRecipient deathRecipient = manager.deathRecipient;

                iBinder.unlinkToDeath(deathRecipient, 0);

                manager.service = null;
                manager.bound = false;
                break;
        }
    }

}
