/*
 * A deferred callback: when invoked as a Kotlin Function0, it hands the stored MapDataSet to the
 * stored Function1 and returns Unit.
 */
package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapDataSetTask implements Function0 {
    public final byte mode;
    public final Function1 callback;
    public final MapDataSet result;

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so mode has no effect on the outcome. Any value, such
        // as 0 or 5, passes result to callback and returns Unit.INSTANCE.
        switch (mode) {
            case 0:
                int i = MapDataSetsListActivity.ZERO_VALUE;
                callback.invoke(result);
                return Unit.INSTANCE;
            default:
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                callback.invoke(result);
                return Unit.INSTANCE;
        }
    }

    public MapDataSetTask(Function1 function, MapDataSet mapDataSet, byte mode) {
        this.mode = mode;
        callback = function;
        result = mapDataSet;
    }
}
