/*
 * Base for a connection to a remote ad request service. It holds the service, its channel, a
 * request queue, and connected and disconnecting flags guarded by a lock. It logs a disconnect or
 * a fallback to the local instance.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

public abstract class AdServiceConnection implements ListenerCallbacks, EventCallback {

    public AdService adService;
    public Channel channel;
    public final RequestQueue requestQueue = new RequestQueue();
    public final Object lock = new Object();
    public boolean connected = false;
    public boolean disconnecting = false;

    /**
     * The connector task is queued on the given executor only when the remote or the local ad flag
     * is on; otherwise nothing is scheduled.
     */
    public static void scheduleRequest(Context context, RequestQueue requestQueue, Executor2 executor2) {
        if (((Boolean) AdFlags.REMOTE_ENABLED.get()).booleanValue() || ((Boolean) AdFlags.LOCAL_ENABLED.get()).booleanValue()) {
            requestQueue.addListener(new ExecutorTask(requestQueue, new AdRequestConnector(context, false), (byte) 0), executor2);
        }
    }

    @Override // unnamed.ListenerCallbacks
    public void onServiceDisconnected(ConnectionStatus status) {
        ClassIdMapper.log("Disconnected from remote ad request service.");
        // After logging, the queue is completed with a service task of kind 1.
        this.requestQueue.complete(new ServiceTask(1));
    }

    @Override // unnamed.EventCallback
    public final void onPositionChanged(int i) {
        // Only logs; the int argument is ignored.
        ClassIdMapper.log("Cannot connect to remote service, fallback to local instance.");
    }

    public final void disconnect() {
        // Holding the lock makes setting the disconnecting flag and releasing the channel one step
        // for other code that synchronizes on the same lock.
        synchronized (this.lock) {
            this.disconnecting = true;
            // The channel is released only while it is connecting or connected; it must be
            // non-null here.
            if (this.channel.isConnecting() || this.channel.isConnected()) {
                this.channel.release();
            }
            // Sends any Binder commands still pending on the current thread to the kernel driver.
            Binder.flushPendingCommands();
        }
    }
}
