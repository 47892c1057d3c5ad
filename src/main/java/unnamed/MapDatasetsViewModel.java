/*
 * View model that keeps Compose snapshot state for map data sets: flags for loading, editing,
 * saving and importing, a status message, an error message, the selected item and two item lists.
 * The constructor gets the store for the application context, then immediately launches a
 * ReloadContinuation on this model. countDatasets reads the editing flag and the datasetItems
 * list, and it queries the store's database for started entries.
 */
package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteStatement;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import java.util.ListIterator;

public final class MapDatasetsViewModel extends AndroidViewModel {
    public final MapDataSetStore repository;
    public final MutableState isLoading = state(Boolean.FALSE);
    public final SnapshotStateList loadedItems = new SnapshotStateList();
    public final MutableState selectedItem = state(null);
    public final MutableState errorMessage = state(null);
    public final SnapshotStateList datasetItems = new SnapshotStateList();
    public final MutableState isEditing = state(Boolean.FALSE);
    public final MutableState isSaving = state(Boolean.FALSE);
    public final MutableState isImporting = state(Boolean.FALSE);
    public final MutableState statusMessage = state(null);

    public MapDatasetsViewModel(Application application) {
        super(application);
        // The store is looked up with the application context, not the Application itself, so the
        // key does not depend on which activity created the model.
        this.repository = (MapDataSetStore) MapDataSetStore.defaultStyle.get(application.getApplicationContext());
        // Runs last so the repository and every state field are already assigned when the reload
        // starts.
        new ReloadContinuation(this).launch();
    }

    /**
     * Each state notifies readers only when a new value is not structurally equal to the current
     * one; setting an equal value causes no recomposition.
     */
    private static MutableState state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** All data sets of the store, folders first (the order queryDataSets gives). */
    public final List fetchDatasetItems() {
        return MapDataSetStore.queryDataSets(repository, null, null, 14);
    }

    /**
     * Returns 0 unless editing is on. Otherwise each started entry adds its child row count and
     * every other entry adds 1. Example: one started folder with 3 children plus two plain items
     * gives 3 + 1 + 1 = 5.
     */
    public final int countDatasets() {
        int count = 0;
        if (((Boolean) this.isEditing.getValue()).booleanValue()) {
            ListIterator iterator = this.datasetItems.listIterator();
            while (iterator.hasNext()) {
                MapDataSet mapDataSet = (MapDataSet) iterator.next();
                if (Checks.isStarted(mapDataSet)) {
                    long dataSetId = mapDataSet.longId;
                    MapDataSetStore mapDataSetStore = this.repository;
                    mapDataSetStore.getClass();
                    // If the query throws, the exception is swallowed and this -1 is what gets
                    // added for that entry.
                    int childCount = -1;
                    try {
                        // Counts the rows whose parentId equals the entry's id; try-with-resources
                        // closes the compiled statement even when the query fails.
                        try (SQLiteStatement statement = mapDataSetStore.db.compileStatement("SELECT COUNT(_id) FROM mapdatasets WHERE parentId=" + dataSetId)) {
                            childCount = (int) statement.simpleQueryForLong();
                        }
                    } catch (Exception unused) {
                    }
                    count += childCount;
                } else {
                    count++;
                }
            }
        }
        return count;
    }
}
