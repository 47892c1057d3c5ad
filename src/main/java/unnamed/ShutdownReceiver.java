/*
 * Broadcast receiver that, when a broadcast arrives, calls refresh on every CacheRegistry entry
 * and then unregisters itself from the context given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference registry = new AtomicReference();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The lock stays held across the whole loop, so the iteration over the shared entries map
        // is serialized with any other code that takes CacheRegistry.LOCK.
        synchronized (CacheRegistry.LOCK) {
            Iterator it = CacheRegistry.entries.values().iterator();
            while (it.hasNext()) {
                ((CacheRegistry) it.next()).refresh();
            }
        }
        // Because it unregisters after the loop, one registration yields at most one refresh pass;
        // the stored context must be the one it was registered with, or unregisterReceiver throws.
        this.context.unregisterReceiver(this);
    }
}
