/*
 * Kotlin Function0 that returns one of three view-model lookups from a TrackListActivity, chosen
 * by the kind byte fixed at construction.
 */
package unnamed;

import com.miberen.mapapp.lists.TrackListActivity;

public final class ViewModelSource4 implements kotlin.jvm.functions.Function0 {
    public final byte kind;
    public final TrackListActivity activity;
    
    public ViewModelSource4(TrackListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the default factory, 1 the view-model store, and any other value the
        // default creation extras. Each call asks the activity afresh rather than caching the
        // result.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();

        }
    }
}
