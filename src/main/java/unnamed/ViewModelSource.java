/*
 * Supplies one of the activity's view-model objects on each invoke, picked by the kind fixed at
 * construction.
 */
package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource implements Function0 {
    public final byte kind;
    public final MapDataSetsListActivity activity;
    
    public ViewModelSource(MapDataSetsListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        byte b = this.kind;
        MapDataSetsListActivity mapDataSetsListActivity = this.activity;
        // Kind 0 gives the default provider factory, 1 the view-model store, and any other value,
        // such as 2 or -1, the default creation extras.
        switch (b) {
            case 0: {
                return mapDataSetsListActivity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return mapDataSetsListActivity.getViewModelStore();
            }
            default: {
                return mapDataSetsListActivity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
