/*
 * Replays a data set composable when its scope restarts. It stores the activity, the list or
 * single data set, both click handlers and the changed flags. invoke chooses the method by kind
 * and passes the stored flags with their low bit set, ignoring the flags argument it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the data set list (kind 6) or one data set row (kind 7) with the same arguments. */
public final class LambdaAdapter7 implements Function2 {
    public final MapDataSetsListActivity activity;
    /**
     * Its type follows kind: a List for kind 6, a MapDataSet for any other kind.
     */
    public final Object value;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int changed;
    public final byte kind;

    public LambdaAdapter7(MapDataSetsListActivity activity, Object value, Function1 onClick, Function1 onLongClick, int changed, byte kind) {
        this.activity = activity;
        this.value = value;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Every kind other than 6 goes to DataSetItem, so value must then be a MapDataSet.
        if (kind == 6) {
            activity.DataSetList((java.util.List) value, onClick, onLongClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } else {
            activity.DataSetItem((MapDataSet) value, onClick, onLongClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
