/*
 * Runs one of three jobs for a ShapeListViewModel, chosen by the variant byte. Variant 0 sorts the
 * current items of selectedShapes. Variant 1 deletes the selected shapes and every shape under any
 * selected folder, at any depth, in one SQLite transaction, then removes their thumbnails. Any
 * other variant queries the children of the selected layer, stores their distances to the last
 * location and to the map center as extras, and sorts them. create copies the instance for a new
 * continuation, and invoke runs that copy at once with Unit.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShapeSyncCoroutine extends SuspendLambda implements Function2 {

  /**
   * View model that every branch reads from; create passes it on unchanged.
   */
  public final ShapeListViewModel invoke;
  /**
   * Picks the branch: 0 sorts, 1 deletes, and any other value refreshes distances.
   */
  public final byte variant;

  public ShapeSyncCoroutine(ShapeListViewModel shapeListViewModel, Continuation continuation, byte b) {
    super(2, continuation);
    this.variant = b;
    this.invoke = shapeListViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    byte b = this.variant;
    ShapeListViewModel shapeListViewModel = this.invoke;
    switch (b) {
      case 0:
        // Each branch first rethrows a failed Result; invoke resumes with Unit, which passes
        // through.
        Results.throwOnFailure(obj);
        StateSource selectedShapes = shapeListViewModel.selectedShapes;
        selectedShapes.getClass();
        // Sorts the items of selectedShapes' current state.
        return shapeListViewModel.sortList(StateSources.current(selectedShapes).items);
      case 1:
        Results.throwOnFailure(obj);
        StateSource selectedItems = shapeListViewModel.selectedItems;
        selectedItems.getClass();
        // The selection is read as the items of its current state at this moment.
        PersistentList persistentList3 = StateSources.current(selectedItems).items;
        ShapeDatabase shapeDatabase = shapeListViewModel.database;
        shapeDatabase.getClass();
        // A null or empty selection deletes nothing, and the branch returns Unit.
        if (persistentList3 != null && !persistentList3.isEmpty()) {
          ArrayList arrayList = new ArrayList();
          ItemList itemsToDelete = new ItemList(new ByteConstant((byte) 4));
          Iterator listIterator = persistentList3.listIterator(0);
          while (listIterator.hasNext()) {
            MapLayer layer = (MapLayer) listIterator.next();
            // Folders are split off so that their children, at every depth, are gathered and
            // deleted before the folders themselves.
            if (layer.isFolder) {
              arrayList.add(layer);
            } else {
              itemsToDelete.add(layer);
            }
          }
          if (!arrayList.isEmpty()) {
            // Indexes the list while appending subfolders to it, so the search reaches every depth
            // breadth-first. Example: selected folder A holds folder B, which holds shape s. The
            // list grows to [A, B], and s joins itemsToDelete.
            for (int i = 0; i < arrayList.size(); i++) {
              Object next = arrayList.get(i);
              next.getClass();
              // Direct children are found; subfolders are queued to be searched in turn and every
              // other match is queued with the selected non-folder items.
              ArrayList queryShapes = ShapeDatabase.queryShapes(
                  shapeDatabase, "parentId =?", new String[]{String.valueOf(((MapLayer) next).id)}, 8);
              for (Object child : queryShapes) {
                if (((MapLayer) child).isFolder) {
                  arrayList.add(child);
                } else {
                  itemsToDelete.add(child);
                }
              }
            }
          }
          // Ids in deletion order, passed to deleteThumbs.
          ArrayList arrayList2 = new ArrayList();
          SQLiteDatabase sQLiteDatabase = shapeDatabase.database;
          // If any delete or deleteThumbs throws, setTransactionSuccessful is skipped and
          // endTransaction rolls back every row delete.
          sQLiteDatabase.beginTransaction();
          try {
            Iterator it2 = itemsToDelete.iterator();
            it2.getClass();
            while (it2.hasNext()) {
              Object objNext = it2.next();
              objNext.getClass();
              MapLayer childLayer = (MapLayer) objNext;
              // Non-folder entries are deleted by primary key before any folder.
              sQLiteDatabase.delete("shapes", "_id=?", new String[]{String.valueOf(childLayer.id)});
              arrayList2.add(Long.valueOf(childLayer.id));
            }
            Iterator it3 = arrayList.iterator();
            it3.getClass();
            while (it3.hasNext()) {
              Object next2 = it3.next();
              next2.getClass();
              MapLayer folderLayer = (MapLayer) next2;
              // Folders go last, in discovery order, so a parent is deleted before its subfolders.
              sQLiteDatabase.delete("shapes", "_id=?", new String[]{String.valueOf(folderLayer.id)});
              arrayList2.add(Long.valueOf(folderLayer.id));
            }
            shapeDatabase.deleteThumbs(arrayList2);
            sQLiteDatabase.setTransactionSuccessful();
          } finally {
            sQLiteDatabase.endTransaction();
          }
        }
        return Unit.INSTANCE;
      default:
        Results.throwOnFailure(obj);
        // With no selected layer, the query uses -1 as the parent id.
        MapLayer selectedLayer = (MapLayer) shapeListViewModel.shapeSelection.getValue();
        ArrayList arrayListQueryShapes = ShapeDatabase.queryShapes(
            shapeListViewModel.database, "parentId=?",
            new String[]{String.valueOf(selectedLayer != null ? selectedLayer.id : -1L)}, 12);
        GeoCalculator geoCalculator = shapeListViewModel.stateHolder;
        if (!arrayListQueryShapes.isEmpty()) {
          for (MapLayer layer : (ArrayList<MapLayer>) arrayListQueryShapes) {
            // Folders get no extras. Only non-folder entries with a location are measured.
            if (!layer.isFolder) {
              Location location = layer.location;
              if (location != null) {
                Location location2 = shapeListViewModel.lastLocation;
                if (location2 != null) {
                  // "dist" is set only when a last location exists. "distMapCenter" is set for
                  // every located non-folder entry.
                  layer.putValue("dist", geoCalculator.distanceBetween(location2, location));
                }
                layer.putValue(
                    "distMapCenter", geoCalculator.distanceToPoint(shapeListViewModel.mapCenter, location));
              }
            }
          }
        }
        // Returns the queried entries, sorted, now carrying their extras.
        return shapeListViewModel.sortList(arrayListQueryShapes);
    }
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    // Takes the continuation first and ignores obj. Any variant other than 0 or 1 is rebuilt as 2,
    // which runs the same default branch.
    byte b = this.variant;
    ShapeListViewModel shapeListViewModel = this.invoke;
    switch (b) {
      case 0:
        return new ShapeSyncCoroutine(shapeListViewModel, continuation, (byte) 0);
      case 1:
        return new ShapeSyncCoroutine(shapeListViewModel, continuation, (byte) 1);
      default:
        return new ShapeSyncCoroutine(shapeListViewModel, continuation, (byte) 2);
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte b = this.variant;
    Unit unit = Unit.INSTANCE;
    Continuation continuation = (Continuation) obj2;
    // Variant 1 discards the body's result and returns Unit. The others return the sorted list.
    switch (b) {
      case 0:
        return ((ShapeSyncCoroutine) create(continuation, obj)).invokeSuspend(unit);
      case 1:
        ((ShapeSyncCoroutine) create(continuation, obj)).invokeSuspend(unit);
        return unit;
      default:
        return ((ShapeSyncCoroutine) create(continuation, obj)).invokeSuspend(unit);
    }
  }

}
