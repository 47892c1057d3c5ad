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

/**
 * One class for three jobs chosen by variant: 0 sorts the selected shapes, 1 deletes the selected
 * items, and any other value lists, measures and sorts the children of the selected layer.
 */
public final class ShapeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ShapeListViewModel invoke;
  public final byte variant;

  public ShapeSyncCoroutine(ShapeListViewModel shapeListViewModel, Continuation continuation, byte b) {
    super(2, continuation);
    this.variant = b;
    this.invoke = shapeListViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ShapeListViewModel shapeListViewModel = this.invoke;
    ResultKt.throwOnFailure(obj);
    if (this.variant == 0) {
      return shapeListViewModel.sortList(new ArrayList(shapeListViewModel.items));
    }
    if (this.variant != 1) {
      ArrayList arrayListQueryShapes = shapeListViewModel.queryChildren();
      GeoDistance geoCalculator = shapeListViewModel.stateHolder;
      if (!arrayListQueryShapes.isEmpty()) {
        for (ShapeEntry layer : (ArrayList<ShapeEntry>) arrayListQueryShapes) {
          // Folders and shapes without a location get no distances; dist also needs a last known
          // location, while distMapCenter is set for every located shape.
          if (!layer.isFolder) {
            Location location = layer.location;
            if (location != null) {
              Location location2 = shapeListViewModel.lastLocation;
              if (location2 != null) {
                layer.putExtra("dist", geoCalculator.distanceBetween(new LatLon(location2.getLatitude(), location2.getLongitude()), new LatLon(location.getLatitude(), location.getLongitude())));
              }
              layer.putExtra(
                  "distMapCenter", geoCalculator.distanceBetween(shapeListViewModel.mapCenter, new LatLon(location.getLatitude(), location.getLongitude())));
            }
          }
        }
      }
      return shapeListViewModel.sortList(arrayListQueryShapes);
    }
    List persistentList3 = new ArrayList(shapeListViewModel.selectedItems);
    ShapeDatabase shapeDatabase = shapeListViewModel.database;
    shapeDatabase.getClass();
    // A null or empty selection deletes nothing but still returns Unit.
    if (persistentList3 != null && !persistentList3.isEmpty()) {
      ArrayList arrayList = new ArrayList();
      ArrayList itemsToDelete = new ArrayList();
      Iterator listIterator = persistentList3.listIterator(0);
      while (listIterator.hasNext()) {
        ShapeEntry layer = (ShapeEntry) listIterator.next();
        // Folders are split off so that their children, at every depth, are gathered and deleted
        // before the folders themselves.
        if (layer.isFolder) {
          arrayList.add(layer);
        } else {
          itemsToDelete.add(layer);
        }
      }
      if (!arrayList.isEmpty()) {
        for (int i = 0; i < arrayList.size(); i++) {
          Object next = arrayList.get(i);
          next.getClass();
          // Direct children are found; subfolders are queued to be searched in turn and every
          // other match is queued with the selected non-folder items.
          ArrayList queryShapes = ShapeDatabase.queryShapes(
              shapeDatabase, "parentId =?", new String[]{String.valueOf(((ShapeEntry) next).id)}, 8);
          for (Object child : queryShapes) {
            if (((ShapeEntry) child).isFolder) {
              arrayList.add(child);
            } else {
              itemsToDelete.add(child);
            }
          }
        }
      }
      ArrayList arrayList2 = new ArrayList();
      SQLiteDatabase sQLiteDatabase = shapeDatabase.database;
      // All deletes and the thumbnail cleanup share one transaction; an exception before
      // setTransactionSuccessful rolls back every delete.
      sQLiteDatabase.beginTransaction();
      try {
        Iterator it2 = itemsToDelete.iterator();
        it2.getClass();
        while (it2.hasNext()) {
          Object objNext = it2.next();
          objNext.getClass();
          ShapeEntry childLayer = (ShapeEntry) objNext;
          // An item that is both selected and inside a selected folder is visited twice; the
          // second delete matches no row.
          sQLiteDatabase.delete("shapes", "_id=?", new String[]{String.valueOf(childLayer.id)});
          arrayList2.add(Long.valueOf(childLayer.id));
        }
        // Folders are deleted last, after their children.
        Iterator it3 = arrayList.iterator();
        it3.getClass();
        while (it3.hasNext()) {
          Object next2 = it3.next();
          next2.getClass();
          ShapeEntry folderLayer = (ShapeEntry) next2;
          sQLiteDatabase.delete("shapes", "_id=?", new String[]{String.valueOf(folderLayer.id)});
          arrayList2.add(Long.valueOf(folderLayer.id));
        }
        // arrayList2 holds every id deleted above, children first and then folders.
        shapeDatabase.deleteThumbs(arrayList2);
        sQLiteDatabase.setTransactionSuccessful();
      } finally {
        sQLiteDatabase.endTransaction();
      }
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ShapeSyncCoroutine(this.invoke, continuation, this.variant);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Unit unit = Unit.INSTANCE;
    Continuation continuation = (Continuation) obj2;
    if (this.variant != 1) {
      return ((ShapeSyncCoroutine) create(obj, continuation)).invokeSuspend(unit);
    }
    ((ShapeSyncCoroutine) create(obj, continuation)).invokeSuspend(unit);
    return unit;
  }

}
