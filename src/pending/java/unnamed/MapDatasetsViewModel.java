package unnamed;

import android.app.Application;

import java.util.ListIterator;

/**
 * Holds dataset lists and UI flags; loading starts in the constructor, so the store must be
 * available by then.
 */
public final class MapDatasetsViewModel extends AndroidViewModel {
    public final MapDataSetStore repository;
    public final MutableLiveValue isLoading = MimeTypes.createLiveValue(Boolean.FALSE);
    public final StateListFlow loadedItems = new StateListFlow();
    public final MutableLiveValue selectedItem = MimeTypes.createLiveValue(null);
    public final MutableLiveValue errorMessage = MimeTypes.createLiveValue(null);
    public final StateListFlow datasetItems = new StateListFlow();
    public final MutableLiveValue isEditing = MimeTypes.createLiveValue(Boolean.FALSE);
    public final MutableLiveValue isSaving = MimeTypes.createLiveValue(Boolean.FALSE);
    public final MutableLiveValue isImporting = MimeTypes.createLiveValue(Boolean.FALSE);
    public final MutableLiveValue statusMessage = MimeTypes.createLiveValue(null);

    public MapDatasetsViewModel(Application application) {
        super(application);
        this.repository = (MapDataSetStore) MapDataSetStore.defaultStyle.get(application.getApplicationContext());
        BuildersKt.launch(ViewModelKt.viewModelScope(this), Scopes.dispatcher, null, new ReloadContinuation(this, null, (byte) 1), 2);
    }

    /**
     * Returns 0 unless editing. A started dataset counts its children by parentId, others count as
     * one.
     */
    public final int countDatasets() {
        int i = 0;
        if (((Boolean) this.isEditing.getValue()).booleanValue()) {
            ListIterator iterator = this.datasetItems.listIterator();
            while (iterator.hasNext()) {
                MapDataSet mapDataSet = (MapDataSet) iterator.next();
                if (Checks.isStarted(mapDataSet)) {
                    long j = mapDataSet.id;
                    MapDataSetStore mapDataSetStore = this.repository;
                    mapDataSetStore.getClass();
                    int i2 = -1;
                    try {
                        // On a query error this adds -1, so the total can come out lower than the
                        // real count or negative.
                        i2 = (int) mapDataSetStore.db.compileStatement("SELECT COUNT(_id) FROM mapdatasets WHERE parentId=" + j).simpleQueryForLong();
                    } catch (Exception unused) {
                    }
                    i += i2;
                } else {
                    i++;
                }
            }
        }
        return i;
    }
}
