package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DispatchingReceiver.java (kind 4 for LayerDao,
// kind 5 for LongRunningTaskService) until part start brings the whole file in; the whole file replaces it.
// The application's kind 6 receiver (a downloaded mapsforge map opens the add-map screen) is
// registered but waits for AddLocalRenderedMapActivity to come into the build.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.Collection;
import java.util.Iterator;

import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;

/**
 * One receiver class for many targets; kind selects which branch runs and what type target is cast
 * to, so the two must match.
 */
public final class DispatchingReceiver extends BroadcastReceiver {
    public final byte kind;
    public final Object target;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        byte kind = this.kind;

        switch (kind) {
            case 4: {
                LayerDao dao = (LayerDao) this.target;
                Collection<TiledMapLayer> clsList = dao.networkRetryLayers;
                // Re-attaches waiting layers only when the broadcast does not report lost
                // connectivity; a missing extra counts as connected.
                if (intent != null && !intent.getBooleanExtra("noConnectivity", false)) {
                    if (!clsList.isEmpty()) {
                        Iterator<TiledMapLayer> layers = clsList.iterator();

                        while (layers.hasNext()) {
                            TiledMapLayer next = layers.next();
                            next.onLayerAttached(dao.appContext, dao);
                        }
                    }
                }
                break;
            }
            case 5: {
                ILongRunningTaskService binder = ((LongRunningTaskService) this.target).binder;
                if (binder != null && intent != null) {
                    try {
                        String action = intent.getAction();
                        // The hash check is a fast prefilter; equals decides the match.
                        if (action != null && action.hashCode() == 1629162434 && action.equals("stop_Task")) {
                            String taskId = intent.getStringExtra("task_id");
                            if (taskId != null) {
                                // A stop request without a task id is ignored.
                                binder.cancelTask(taskId);
                            }
                        }
                    } catch (RemoteException e) {
                        // ignored
                    }
                }
                break;
            }
        }
    }

    public DispatchingReceiver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
