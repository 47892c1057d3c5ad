package unnamed;

import android.content.Intent;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

/**
 * Runs one of four activity actions chosen by the action code; codes other than 0, 1 and 2 clear
 * the status message.
 */
public final class MapDataSetsAction implements Callback {
    public final byte action;
    public final MapDataSetsListActivity activity;

    public MapDataSetsAction(MapDataSetsListActivity mapDataSetsListActivity, byte action) {
        this.action = action;
        this.activity = mapDataSetsListActivity;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        MapDataSetsListActivity mapDataSetsListActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = MapDataSetsListActivity.ZERO_VALUE;
                mapDataSetsListActivity.finish();
                break;
            case 1:
                int i2 = MapDataSetsListActivity.ZERO_VALUE;
                MapDatasetsViewModel viewModel = mapDataSetsListActivity.getViewModel();
                // The value held in errorMessage is used as the selected data set; when it is null
                // the first listed data set is used instead, and with no data sets nothing is
                // opened.
                MapDataSet mapDataSet = (MapDataSet) viewModel.errorMessage.getValue();
                if (mapDataSet == null) {
                    MapDataSet mapDataSet2 = (MapDataSet) ListUtils.firstOrNull(viewModel.datasetItems);
                    if (mapDataSet2 == null) {
                        break;
                    } else {
                        mapDataSet = mapDataSet2;
                    }
                }
                Intent intent = new Intent(mapDataSetsListActivity, CoroutineScopes.forActivity(mapDataSetsListActivity).viewActivityClass());
                intent.setAction("android.intent.action.VIEW");
                intent.putExtra("com.miberen.view.what", "com.miberen.apply.mds");
                intent.putExtra("mdsId", mapDataSet.id);
                mapDataSetsListActivity.startActivity(intent);
                break;
            case 2:
                int i3 = MapDataSetsListActivity.ZERO_VALUE;
                MapDatasetsViewModel viewModel2 = mapDataSetsListActivity.getViewModel();
                TaskDispatcher dispatcher = DispatcherRegistry.current;
                // Launches the reload on the view model's scope so it is tied to the view model
                // rather than the activity.
                CoroutineLauncher.launchTask(ScopeUtils.scopeOf(viewModel2), DispatcherHolder.dispatcher, null, new ReloadContinuation(viewModel2, null, (byte) 0), 2);
                break;
            default:
                int i4 = MapDataSetsListActivity.ZERO_VALUE;
                mapDataSetsListActivity.getViewModel().statusMessage.setValue(null);
                break;
        }
        return unit;
    }
}
