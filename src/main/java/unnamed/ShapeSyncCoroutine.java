/*
 * Runs one of three jobs for a ShapeListViewModel, chosen by the variant byte. Variant 0 sorts a
 * copy of the view model's items. Variant 1 deletes the selected shapes and every shape under any
 * selected folder, at any depth, inside one SQLite transaction, then removes their thumbnails. Any
 * other variant queries child entries, stores each one's distances to the last known location and
 * to the map center as extras, and sorts them. create builds a new instance with the same view
 * model and variant, and invoke creates one and runs its body straight away with Unit.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Copy of src/pending/java/unnamed/ShapeSyncCoroutine.java, mended against the served runtime
// (Results.throwOnFailure -> ResultKt.throwOnFailure, StateSources.current(list).items -> a copy of the
// SnapshotStateList, the first commit's selectedShapes -> items, ItemList -> ArrayList, MapLayer ->
// ShapeEntry, putValue -> putExtra, GeoCalculator's distances -> GeoDistance.distanceBetween).

public final class ShapeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * View model that every variant reads from; create passes it on unchanged.
   */
  public final ShapeListViewModel invoke;
  /**
   * Picks the job: 0 sorts items, 1 deletes the selection, and any other value refreshes
   * distances.
   */
  public final byte variant;

  public ShapeSyncCoroutine(ShapeListViewModel shapeListViewModel, Continuation continuation, byte variant) {
    super(2, continuation);
    this.variant = variant;
    this.invoke = shapeListViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ShapeListViewModel shapeListViewModel = this.invoke;
    // Rethrows if the resume value is a failed Result; invoke resumes with Unit, which passes
    // through.
    ResultKt.throwOnFailure(obj);
    if (this.variant == 0) {
      // Hands sortList a new ArrayList built from items, not the items collection itself.
      return shapeListViewModel.sortList(new ArrayList(shapeListViewModel.items));
    }
    if (this.variant != 1) {
      // Each child gets its distance extras written before the list is sorted.
      ArrayList children = shapeListViewModel.queryChildren();
      GeoDistance geoCalculator = shapeListViewModel.stateHolder;
      if (!children.isEmpty()) {
        for (ShapeEntry layer : (ArrayList<ShapeEntry>) children) {
          // Folders get no extras. Only non-folder entries with a location are measured.
          if (!layer.isFolder) {
            Location location = layer.location;
            if (location != null) {
              Location lastLocation = shapeListViewModel.lastLocation;
              // The "dist" extra is written only when a last location is known, so located entries
              // may lack it. "distMapCenter" is written for every located non-folder entry.
              if (lastLocation != null) {
                layer.putExtra("dist", geoCalculator.distanceBetween(new LatLon(lastLocation.getLatitude(), lastLocation.getLongitude()), new LatLon(location.getLatitude(), location.getLongitude())));
              }
              layer.putExtra(
                  "distMapCenter", geoCalculator.distanceBetween(shapeListViewModel.mapCenter, new LatLon(location.getLatitude(), location.getLongitude())));
            }
          }
        }
      }
      // Returns the same entry objects, sorted, now carrying their extras.
      return shapeListViewModel.sortList(children);
    }
    // Takes a snapshot of the selection, so this run works on a fixed list of entries.
    List selection = new ArrayList(shapeListViewModel.selectedItems);
    ShapeDatabase shapeDatabase = shapeListViewModel.database;
    // Called only to fail fast with a NullPointerException when database is null.
    shapeDatabase.getClass();
    // An empty selection deletes nothing, and the method returns Unit.
    if (selection != null && !selection.isEmpty()) {
      ArrayList folders = new ArrayList();
      ArrayList itemsToDelete = new ArrayList();
      Iterator listIterator = selection.listIterator(0);
      while (listIterator.hasNext()) {
        ShapeEntry layer = (ShapeEntry) listIterator.next();
        // Folders are split off so that their children, at every depth, are gathered and deleted
        // before the folders themselves.
        if (layer.isFolder) {
          folders.add(layer);
        } else {
          itemsToDelete.add(layer);
        }
      }
      if (!folders.isEmpty()) {
        // Iterates by index while the loop appends to folders, so each subfolder found here is
        // itself searched later. This makes the walk breadth-first over the whole tree. Example:
        // selecting folder A that holds folder B, which holds shape s, leaves folders as [A, B]
        // and puts s in itemsToDelete. A shape that is selected and also lies under a selected
        // folder is listed twice. Its second delete matches no row, but its id is still added to
        // deletedIds.
        for (int i = 0; i < folders.size(); i++) {
          Object next = folders.get(i);
          next.getClass();
          // Direct children are found; subfolders are queued to be searched in turn and every
          // other match is queued with the selected non-folder items.
          ArrayList queryShapes = ShapeDatabase.queryShapes(
              shapeDatabase, "parentId =?", new String[]{String.valueOf(((ShapeEntry) next).id)}, 8);
          for (Object child : queryShapes) {
            if (((ShapeEntry) child).isFolder) {
              folders.add(child);
            } else {
              itemsToDelete.add(child);
            }
          }
        }
      }
      // Collects ids in deletion order for the thumbnail step.
      ArrayList deletedIds = new ArrayList();
      SQLiteDatabase sQLiteDatabase = shapeDatabase.database;
      // The row deletes and deleteThumbs share one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every delete.
      sQLiteDatabase.beginTransaction();
      try {
        Iterator itemIterator = itemsToDelete.iterator();
        itemIterator.getClass();
        while (itemIterator.hasNext()) {
          Object nextItem = itemIterator.next();
          nextItem.getClass();
          ShapeEntry childLayer = (ShapeEntry) nextItem;
          // Deletes by primary key, one row per entry; non-folder entries go first.
          sQLiteDatabase.delete("shapes", "_id=?", new String[]{String.valueOf(childLayer.id)});
          deletedIds.add(Long.valueOf(childLayer.id));
        }
        Iterator folderIterator = folders.iterator();
        folderIterator.getClass();
        while (folderIterator.hasNext()) {
          Object nextFolder = folderIterator.next();
          nextFolder.getClass();
          ShapeEntry folderLayer = (ShapeEntry) nextFolder;
          // Folders go last, in discovery order, so a parent is deleted before its subfolders.
          sQLiteDatabase.delete("shapes", "_id=?", new String[]{String.valueOf(folderLayer.id)});
          deletedIds.add(Long.valueOf(folderLayer.id));
        }
        // deletedIds holds every id deleted above, children first and then folders.
        shapeDatabase.deleteThumbs(deletedIds);
        sQLiteDatabase.setTransactionSuccessful();
      } finally {
        // Runs on every path and commits only if the transaction was marked successful above.
        sQLiteDatabase.endTransaction();
      }
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Ignores its first argument; only the continuation is new.
    return new ShapeSyncCoroutine(this.invoke, continuation, this.variant);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Each call runs a fresh instance resumed with Unit, so calling this object's invoke again
    // leaves this object unchanged.
    Unit unit = Unit.INSTANCE;
    Continuation continuation = (Continuation) obj2;
    // Variant 1 discards the body's result and returns Unit. The other variants return what the
    // body returns, which is the sorted list.
    if (this.variant != 1) {
      return ((ShapeSyncCoroutine) create(obj, continuation)).invokeSuspend(unit);
    }
    ((ShapeSyncCoroutine) create(obj, continuation)).invokeSuspend(unit);
    return unit;
  }

}
