/*
 * Wraps one of four actions on a map data sets list screen in a Kotlin Function0, chosen by the
 * action byte. 0 closes the screen, 1 opens the layer screen for a data set, 2 starts a reload
 * through the view model, and any other value clears the status message. invoke returns Unit
 * whichever branch ran.
 */
package unnamed;

import android.content.Intent;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapDataSetsAction implements Function0 {
    /**
     * Selector read only by invoke; any value above 2 falls to the default branch.
     */
    public final byte action;
    public final MapDataSetsListActivity activity;

    public MapDataSetsAction(MapDataSetsListActivity mapDataSetsListActivity, byte action) {
        this.action = action;
        this.activity = mapDataSetsListActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MapDataSetsListActivity mapDataSetsListActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = MapDataSetsListActivity.ZERO_VALUE;
                mapDataSetsListActivity.finish();
                break;
            case 1:
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                MapDatasetsViewModel viewModel = mapDataSetsListActivity.getViewModel();
                // The value held in selectedItem is used as the selected data set; when it is null
                // the first listed data set is used instead, and with no data sets nothing is
                // opened.
                MapDataSet mapDataSet = (MapDataSet) viewModel.selectedItem.getValue();
                if (mapDataSet == null) {
                    MapDataSet firstDataSet = (MapDataSet) CollectionUtils.firstOrNull(viewModel.datasetItems);
                    if (firstDataSet == null) {
                        break;
                    } else {
                        mapDataSet = firstDataSet;
                    }
                }
                // The target class comes from the activity's features at call time. The intent
                // carries the VIEW action, a view-what marker and the chosen data set's longId
                // under mdsId.
                Intent intent = new Intent(mapDataSetsListActivity, CoroutineScopes.getFeatures(mapDataSetsListActivity).getLayerClass());
                intent.setAction("android.intent.action.VIEW");
                intent.putExtra("com.miberen.view.what", "com.miberen.apply.mds");
                intent.putExtra("mdsId", mapDataSet.longId);
                mapDataSetsListActivity.startActivity(intent);
                break;
            case 2:
                int i3 = MapDataSetsListActivity.ZERO_VALUE;
                MapDatasetsViewModel viewModel2 = mapDataSetsListActivity.getViewModel();
                // A new ReloadContinuation is built on every call, so each invocation launches its
                // own reload.
                new ReloadContinuation(viewModel2).launch();
                break;
            default:
                int i4 = MapDataSetsListActivity.ZERO_VALUE;
                // Setting null on statusMessage clears any message shown.
                mapDataSetsListActivity.getViewModel().statusMessage.setValue(null);
                break;
        }
        return unit;
    }
}
