package unnamed;

import android.content.Intent;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a tap (kind 0) or a long press (kind 1) on a data set of the list does. While editing, a tap
 * adds or removes the data set from the chosen ones; otherwise it opens the map with the data set
 * applied. A long press starts editing with that data set chosen.
 */
public final class MapDataSetsActionWrapper implements Function1 {
    public final MapDataSetsListActivity activity;
    public final byte kind;

    public MapDataSetsActionWrapper(MapDataSetsListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        MapDatasetsViewModel model = activity.getViewModel();
        MapDataSet dataSet = (MapDataSet) item;
        if (kind == 0 && !(Boolean) model.isEditing.getValue()) {
            Intent intent = new Intent(activity, CoroutineScopes.getFeatures(activity).getLayerClass());
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("com.miberen.view.what", "com.miberen.apply.mds");
            intent.putExtra("mdsId", dataSet.longId);
            activity.startActivity(intent);
        } else if (kind == 0 && model.datasetItems.contains(dataSet)) {
            model.datasetItems.remove(dataSet);
        } else if (!model.datasetItems.contains(dataSet)) {
            model.isEditing.setValue(Boolean.TRUE);
            model.datasetItems.add(dataSet);
        }
        return Unit.INSTANCE;
    }
}
