package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

public final class MapDataSetTask implements Callback {
    public final byte mode;
    public final BlockInvoke callback;
    public final MapDataSet result;

    @Override
    public final Object run() {
        // Both branches do the same thing: pass the stored data set to the callback and return the
        // shared unit value.
        switch (mode) {
            case 0:
                int i = MapDataSetsListActivity.ZERO_VALUE;
                callback.invoke(result);
                return t47.a;
            default:
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                callback.invoke(result);
                return t47.a;
        }
    }

    public MapDataSetTask(BlockInvoke function, MapDataSet mapDataSet, byte mode) {
        this.mode = mode;
        callback = function;
        result = mapDataSet;
    }
}
