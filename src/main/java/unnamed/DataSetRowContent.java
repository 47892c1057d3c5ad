package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One row of the data sets list (a name DispatchTask3 kind 5 calls and holds nowhere, written from its caller):
 * the data set at the row's index, drawn by the activity's DataSetItem with the list's tap and long press.
 */
public final class DataSetRowContent implements Function4 {
    public final List dataSets;
    public final MapDataSetsListActivity activity;
    public final Function1 onSelect;
    public final Function1 onAction;

    public DataSetRowContent(List dataSets, MapDataSetsListActivity activity, Function1 onSelect, Function1 onAction) {
        this.dataSets = dataSets;
        this.activity = activity;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // DataSetItem is a restartable group of its own that skips when its data set and callbacks are unchanged.
        activity.DataSetItem((MapDataSet) dataSets.get((Integer) index), onSelect, onAction, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
