package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

public final class ViewModelSource implements ComposeLambda1 {
    public final byte kind;
    public final MapDataSetsListActivity activity;
    
    public ViewModelSource(MapDataSetsListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object provide() {
        byte b = this.kind;
        MapDataSetsListActivity mapDataSetsListActivity = this.activity;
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
