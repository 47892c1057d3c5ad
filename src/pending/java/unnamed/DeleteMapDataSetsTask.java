/*
 * Callback tied to the map data sets list screen and a loading flag; its byte kind picks one of
 * two actions. Kind 0 launches a coroutine on the view model's scope. Kind 1, or any other value,
 * writes a status message built from the data set counts. Both paths end by setting the loading
 * flag to false and returning Unit.
 */
package unnamed;

import android.content.res.Resources;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.ListIterator;

public final class DeleteMapDataSetsTask implements Callback {

    public final byte kind;

    public final MapDataSetsListActivity activity;
    public final Brush2 loadingState;

    public DeleteMapDataSetsTask(MapDataSetsListActivity activity, Brush2 loadingState, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.loadingState = loadingState;
    }

    @Override
    public Object run() {
        // Any kind other than 0 takes the message path.
        switch (kind) {
            case 0: return run0();
            default: return run1();
        }
    }

    private Object run1() {
        Unit unit = Unit.INSTANCE;
        Brush2 loadingState = this.loadingState;
        MapDataSetsListActivity activity = this.activity;

        int zeroValue = MapDataSetsListActivity.ZERO_VALUE;
        MapDatasetsViewModel vm = activity.getViewModel();
        MutableLiveValue statusMessage = vm.statusMessage;
        Resources res = activity.getResources();

        // The total comes from the view model's count, while the started subset is filtered from
        // the dataset item list, so the two numbers are read from different sources.
        int size = vm.countDatasets();
        SnapshotStateList items = vm.datasetItems;
        ArrayList<MapDataSet> startedItems = new ArrayList<>();
        ListIterator<MapDataSet> itemsIterator = items.listIterator();
        while (itemsIterator.hasNext()) {
            Object item = itemsIterator.next();
            if (Checks.isStarted((MapDataSet) item)) {
                startedItems.add((MapDataSet) item);
            };
        }

        int startedCount = startedItems.size();

        // Example: with 3 data sets and 1 started, the format argument is the 3-set plural label
        // followed by the 1-count label in parentheses; with none started, only the first label is
        // passed.
        if (startedCount == 0) {
            Object[] formatArgs = new Object[1];
            formatArgs[0] = res.getQuantityString(R.plurals.map_data_set, size, size);
            statusMessage.setValue(activity.getString(R.string.qst_delete_0, formatArgs));
        } else {
            Object[] formatArgs = new Object[1];
            String datasetsLabel = res.getQuantityString(R.plurals.map_data_set, size, size);
            String startedLabel = res.getQuantityString(R.plurals.folders, startedCount, startedCount);
            formatArgs[0] = new StringBuilder(datasetsLabel).append(" (").append(startedLabel).append(")").toString();
            statusMessage.setValue(activity.getString(R.string.qst_delete_0, formatArgs));
        }

        loadingState.setValue(Boolean.FALSE);
        return unit;
    }

    private Object run0() {
        int zeroValue = MapDataSetsListActivity.ZERO_VALUE;

        MapDatasetsViewModel vm = activity.getViewModel();
        CoroutineScope2 contextScope = ViewModelScopes.getScope(vm);
        CoroutineDispatcherBase dispatcher = DispatcherDefaults.dispatcher;
        RouteCoroutine co = new RouteCoroutine(activity, vm, null, (byte) 5);
        // The coroutine is launched with DispatcherHolder's dispatcher, and the loading flag is
        // cleared as soon as the launch call returns.
        CoroutineLauncher.launch(contextScope, DispatcherHolder.dispatcher, null, co, 2);

        Unit unit = Unit.INSTANCE;
        loadingState.setValue(Boolean.FALSE);
        return unit;
    }
}
