/*
 * Callback whose call() returns one of a WaypointListActivity's view-model objects, picked by the
 * kind byte fixed at construction: 0 gives the default factory, 1 the view-model store, and any
 * other value the default creation extras.
 */
package unnamed;

import com.miberen.mapapp.lists.WaypointListActivity;

public final class ActivityViewModelSource3 implements Callback {

    public final byte kind;
    public final WaypointListActivity activity;

    public ActivityViewModelSource3(WaypointListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        Object obj;
        switch (kind) {
            case 0:
                obj = activity.getDefaultViewModelProviderFactory();
                return (Object) obj;

            case 1:
                obj = activity.getViewModelStore();
                return (Object) obj;

            default:
                obj = activity.getDefaultViewModelCreationExtras();
                return (Object) obj;
        }
    }
}
