/*
 * Coroutine body bound to a MapDatasetsViewModel, with two behaviours chosen by mode. Mode 0
 * deletes the datasets listed in the view model's datasetItems from the mapdatasets table in one
 * transaction. Entries that Checks.isStarted accepts are treated as folders, and their direct
 * children are deleted along with them. Any other mode returns the datasets whose parentId matches
 * the current parent. create copies the view model and maps any non-zero mode to 1, and invoke
 * runs a fresh instance.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapDatasetDeleter extends SuspendLambda implements Function2 {
    // 0 deletes the datasets of the view model, any other value loads the children of the current parent
    public final byte mode;
    public final MapDatasetsViewModel viewModel;

    public MapDatasetDeleter(MapDatasetsViewModel mapDatasetsViewModel, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.viewModel = mapDatasetsViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.mode) {
            case 0:
                return new MapDatasetDeleter(this.viewModel, continuation, (byte) 0);
            default:
                return new MapDatasetDeleter(this.viewModel, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.mode) {
            case 0:
                ((MapDatasetDeleter) create((Continuation) continuation, obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((MapDatasetDeleter) create((Continuation) continuation, obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                ResultUtil.throwOnFailure(obj);

                SnapshotStateList snapshotStateList = this.viewModel.datasetItems;
                ContentSource contentSource = CoroutineScopes.of(snapshotStateList).items;
                MapDataSetStore mapDataSetStore = this.viewModel.repository;
                // A null or empty list leaves the database untouched.
                if (contentSource != null && !contentSource.isEmpty()) {
                    ArrayList folders = new ArrayList();
                    ItemList itemList = new ItemList(new FontKeyProvider((byte) 15));
                    Iterator datasetIterator = contentSource.listIterator(0);
                    while (datasetIterator.hasNext()) {
                        MapDataSet mapDataSet = (MapDataSet) datasetIterator.next();
                        // Accepted entries go to folders and are deleted last. All others go
                        // straight into the delete list.
                        if (Checks.isStarted(mapDataSet)) {
                            folders.add(mapDataSet);
                        } else {
                            itemList.add(mapDataSet);
                        }
                    }
                    if (!folders.isEmpty()) {
                        Iterator folderIterator = folders.iterator();
                        while (folderIterator.hasNext()) {
                            MapDataSet folder = (MapDataSet) folderIterator.next();
                            // Only direct children are fetched by parentId, so grandchildren are
                            // not collected.
                            ArrayList children = MapDataSetStore.queryDataSets(mapDataSetStore, "parentId =?", new String[]{String.valueOf(folder.longId)}, 8);
                            if (!children.isEmpty()) {
                                itemList.addAll(children);
                            }
                        }
                    }
                    ArrayList deletedIds = new ArrayList();
                    SQLiteDatabase db = mapDataSetStore.db;
                    // All deletes share one transaction. If any delete throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls everything
                    // back. For example, with plain dataset 9 and folder 5 holding children 7 and
                    // 8, rows 9, 7 and 8 go in itemList's order, then row 5.
                    db.beginTransaction();
                    try {
                        // Plain datasets and children go first, the folders themselves last.
                        Iterator deleteIterator = itemList.iterator();
                        while (deleteIterator.hasNext()) {
                            long id = ((MapDataSet) deleteIterator.next()).longId;
                            db.delete("mapdatasets", "_id=?", new String[]{String.valueOf(id)});
                            deletedIds.add(Long.valueOf(id));
                        }
                        Iterator folderDeleteIterator = folders.iterator();
                        while (folderDeleteIterator.hasNext()) {
                            long id = ((MapDataSet) folderDeleteIterator.next()).longId;
                            db.delete("mapdatasets", "_id=?", new String[]{String.valueOf(id)});
                            deletedIds.add(Long.valueOf(id));
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                ResultUtil.throwOnFailure(obj);
                MapDataSet parent = (MapDataSet) this.viewModel.currentParent.getValue();
                // With no current parent, the query selects rows whose parentId is -1.
                long parentId = parent != null ? parent.longId : -1L;
                return MapDataSetStore.queryDataSets(this.viewModel.repository, "parentId=?", new String[]{String.valueOf(parentId)}, 12);
            }
        }
    }
}
