package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlaceKt;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The leading content of a data set's row (a name MapDataSetsListActivity.DataSetItem calls and holds nowhere,
 * written from its caller): a place icon in the row's text colour, which marks the data sets chosen while editing.
 */
public final class ItemClickHandler implements Function2 {
    public final MapDataSetsListActivity activity;
    public final MapDataSet item;
    public final long textColor;

    public ItemClickHandler(MapDataSetsListActivity activity, MapDataSet item, long textColor) {
        this.activity = activity;
        this.item = item;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            IconComposables.icon(PlaceKt.getPlace(Icons.Filled.INSTANCE), null, null, textColor, c, 0, 4);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
