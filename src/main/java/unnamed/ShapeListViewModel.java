/*
 * Holds the Compose state of the shape list screen in an AndroidViewModel: the sort order, the
 * loading flag, the listed entries, the opened folder, the selection, and the texts and flags that
 * the actions read. The constructor reads the last known location and the stored map center once,
 * and the sort order goes back to the preferences only in onCleared. countShapes feeds
 * updateActionState and updateDeleteMessage, and all three depend on selectionMode and
 * selectedItems, so they must run after those change. reloadShapes hands the reload to a
 * coroutine, queryChildren lists the opened folder from the database, and openVectorView starts a
 * VIEW activity for one shape's id.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// PARTIAL copy of src/pending/java/unnamed/ShapeListViewModel.java: the state the shape list screen
// reads when it starts (preferences, sort order, the current folder, the loaded entries, the loading
// flag, selection mode), the reload of the current folder's shapes (ShapeSyncCoroutine's listing
// branch, without the distances and the sorting, which stay in the pending file), the opening of
// the selected shape on the map and the delete question of the selection.

public final class ShapeListViewModel extends AndroidViewModel {

    /**
     * Taken from ShapeDatabase's shared instance holder; countShapes compiles its COUNT queries on
     * its database handle, and queryChildren passes it to queryShapes.
     */
    public final ShapeDatabase database;

    /**
     * The constructor never assigns this, so whoever creates the model has to set it; onCleared is
     * its only reader here.
     */
    public SharedPreferences preferences;

    /**
     * Starts at Date. Its ordinal picks the comparator in sortList and is the number onCleared
     * stores under the key sortOrder.
     */
    public final MutableState<SortOrder> sortOrder = SnapshotStateKt.mutableStateOf(SortOrder.Date, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Starts true, so the screen begins in the loading state.
     */
    public final MutableState<Boolean> loading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());

    public final SnapshotStateList<ShapeEntry> items = new SnapshotStateList<>();

    /**
     * queryChildren treats this entry as the folder whose children are listed; null stands for the
     * top level.
     */
    public final MutableState<ShapeEntry> shapeSelection = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    // Whether we're in selection mode
    public final MutableState<Boolean> selectionMode = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * The entries picked in selection mode. countShapes, updateActionState, updateDeleteMessage
     * and openVectorView read all of it, and updateSelection takes only its first element.
     */
    public final SnapshotStateList<ShapeEntry> selectedItems = new SnapshotStateList<>();

    /** The shape shown in the detail pane (the shape list's tap, ImportAction kind 26). */
    public final MutableState<ShapeEntry> currentShape = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Written by updateActionState: true only when countShapes finds at least one shape.
     */
    public final MutableState<Boolean> hasShapes = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<ShapeEntry> selectedEntry = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Null until updateDeleteMessage builds the confirmation question.
     */
    public final MutableState<String> deleteMessage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Filled by updateSelection from the chosen entry; the description becomes an empty string
     * when the entry has no label.
     */
    public final MutableState<String> shapeName = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> shapeDescription = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<Boolean> hasSelection = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Written by updateActionState, which sets it to false as soon as any selected item is a
     * folder.
     */
    public final MutableState<Boolean> canDelete = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> canEdit = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> canMove = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> canCopy = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /** The shown shape's features (the detail pane's counts) and its map pane's state. */
    public final MutableState<FeatureStore> featureStore = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<ShapeListState> listState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /** The detail card's date texts by entry, formatted once. */
    public final HashMap<ShapeEntry, String> formattedDates = new HashMap<>();

    // Last known location
    public final Location lastLocation;
    // Map center stored in the preferences
    public final LatLon mapCenter;
    public final GeoDistance stateHolder;

    public ShapeListViewModel(final Application application) {
        super(application);
        // The application context is used for the database lookup, the location and the
        // preferences, so the model keeps no activity reference.
        this.database = (ShapeDatabase) ShapeDatabase.instance.getInstance(application.getApplicationContext());
        final Context context = application.getApplicationContext();
        this.lastLocation = ArgUtils.getLastKnownLocation(context);
        // Example: map.lat 45500000 and map.lon -73600000 give a center of 45.5, -73.6. A missing
        // key reads as 0, so the center falls back to 0, 0.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // coordinates are stored as micro degrees
        this.mapCenter = new LatLon(
                prefs.getInt("map.lat", 0) / 1E06,
                prefs.getInt("map.lon", 0) / 1E06
        );
        this.stateHolder = new GeoDistance();
    }

    @Override
    public final void onCleared() {
        final SharedPreferences prefs = preferences;
        // preferences is never assigned in this class, so it must be set from outside before the
        // model is cleared (the activity's onCreate). Otherwise this throws.
        if (prefs == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property preferences has not been initialized");
        }
        final SharedPreferences.Editor editor = prefs.edit();

        // Only the ordinal is stored, so reordering SortOrder's constants changes which order a
        // saved number refers to.
        editor.putInt("sortOrder", this.sortOrder.getValue().ordinal());
        // apply queues the write instead of blocking, so clearing the model does not wait on disk
        // I/O.
        editor.apply();
    }

    public final void reloadShapes() {
        // The coroutine runs in the view model's scope on the main dispatcher, so clearing the
        // model cancels it. The work itself is ReloadDataCoroutineKt.reloadData, called with this
        // model and the byte 2.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ReloadDataCoroutineKt.reloadData(this, (byte) 2, continuation));
    }

    /**
     * Counts the shapes in the selection. Outside selection mode the result is 0. Inside it, each
     * selected shape adds 1 and each selected folder adds its row count from the shapes table; for
     * example, a folder with 4 children, an empty folder and one shape give 4 + 0 + 1 = 5.
     */
    public final int countShapes() {
        int n = 0;
        if (selectionMode.getValue().booleanValue()) {
            final ListIterator<ShapeEntry> listIterator = selectedItems.listIterator();
            while (listIterator.hasNext()) {
                final ShapeEntry item = listIterator.next();
                if (item.isFolder) {
                    int count = -1;
                    // Counts only rows whose parentId is this folder's id. A subfolder adds one
                    // row here, and its own children are not added.
                    try (SQLiteStatement statement = database.database.compileStatement("SELECT COUNT(_id) FROM shapes WHERE parentId=" + item.id)) {
                        count = (int) statement.simpleQueryForLong();
                    } catch (Exception e) {
                        // a failed query counts as -1
                    }
                    // If the query failed, count is still -1, so the total drops by one.
                    n += count;
                } else {
                    ++n;
                }
            }
        }
        return n;
    }

    /**
     * Recomputes canDelete and hasShapes from selectedItems. Neither flag updates by itself, so
     * call this after the selection or the selection mode changes.
     */
    public final void updateActionState() {
        // true when a folder is among the selected items
        boolean b = false;
        final SnapshotStateList<ShapeEntry> snapshotStateList = selectedItems;
        if (!snapshotStateList.isEmpty()) {
            final Iterator<ShapeEntry> iterator = snapshotStateList.iterator();
            while (iterator.hasNext()) {
                final ShapeEntry item = iterator.next();
                if (item.isFolder) {
                    b = true;
                    break;
                }
            }
        }

        this.canDelete.setValue(!b);
        // countShapes returns 0 outside selection mode, so there hasShapes is false whatever is in
        // selectedItems.
        this.hasShapes.setValue(countShapes() > 0);
    }

    /**
     * Builds the delete question from countShapes and the number of selected folders. Any
     * exception from resource lookup or formatting replaces it with the fixed
     * dlg_delete_confirm_msg text.
     */
    public final void updateDeleteMessage(final Context context) {
        final int countShapes = this.countShapes();
        final ArrayList<ShapeEntry> folders = new ArrayList<>();
        final Iterator<ShapeEntry> iterator = this.selectedItems.iterator();
        while (iterator.hasNext()) {
            final ShapeEntry e = iterator.next();
            if (e.isFolder) {
                folders.add(e);
            }
        }
        final int folderCount = folders.size();
        final Context applicationContext = context.getApplicationContext();
        final MutableState message = this.deleteMessage;
        try {
            // With no folders, the only argument is the shapes plural. With folders, the folders
            // plural follows in parentheses: countShapes 5 and one folder give the shapes text for
            // 5 followed by the folders text for 1 in brackets.
            if (folderCount == 0) {
                final Resources resources = applicationContext.getResources();
                final Object[] array = {resources.getQuantityString(R.plurals.shapes, countShapes, countShapes)};
                message.setValue(applicationContext.getString(R.string.qst_delete_0, array));
            } else {
                final Resources resources2 = applicationContext.getResources();
                final String shapeCountText = resources2.getQuantityString(R.plurals.shapes, countShapes, countShapes);
                final Resources resources3 = applicationContext.getResources();
                final String folderCountText = resources3.getQuantityString(R.plurals.folders, folderCount, folderCount);
                final Object[] array2 = {shapeCountText + " (" + folderCountText + ")"};
                message.setValue(applicationContext.getString(R.string.qst_delete_0, array2));
            }
        } catch (Exception e) {
            message.setValue(applicationContext.getString(R.string.dlg_delete_confirm_msg));
        }
    }

    /**
     * Uses the shown shape, or else the first selected item, and returns without starting anything
     * when both are missing.
     */
    public final void openVectorView(final Context context) {
        // The shown shape (currentShape in this build of the screen, where shapeSelection is the
        // opened folder).
        ShapeEntry shapeEntry = this.currentShape.getValue();

        if (shapeEntry == null && (shapeEntry = (ShapeEntry) CollectionUtils.firstOrNull((List) this.selectedItems)) == null) {
            return;
        }
        // The target activity class comes from the features object for this context. Only the
        // shape's id is passed, in the extra shapeId, next to the view kind extra.
        final Intent intent = new Intent(context, CoroutineScopes.getFeatures(context).getLayerClass());
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.miberen.view.what", "com.miberen.view.vector_ft");
        intent.putExtra("shapeId", shapeEntry.id);
        context.startActivity(intent);
    }

    /** The children of the selected folder, or the top level (parentId -1) with none selected. */
    public final ArrayList<ShapeEntry> queryChildren() {
        ShapeEntry selected = shapeSelection.getValue();
        // The folder id is bound to the parentId placeholder as a string, so with nothing selected
        // the query matches entries stored with parentId -1.
        return ShapeDatabase.queryShapes(database, "parentId=?", new String[]{String.valueOf(selected != null ? selected.id : -1L)}, 12);
    }

    /**
     * Returns arg sorted by the comparator for the current order. Ordinal 0 uses ItemComparator 4,
     * ordinal 1 and any unlisted ordinal use ItemComparator 5, ordinal 2 uses the key "dist" and
     * ordinal 3 uses "distMapCenter". Kotlin's sortedWith returns a new list and leaves arg
     * unchanged.
     */
    public final List sortList(final List arg) {
        final Comparator comparator;
        switch (this.sortOrder.getValue().ordinal()) {
            default: {
                comparator = new ItemComparator((byte) 5);
                break;
            }
            case 3: {
                comparator = new ItemComparator("distMapCenter");
                break;
            }
            case 2: {
                comparator = new ItemComparator("dist");
                break;
            }
            case 1: {
                comparator = new ItemComparator((byte) 5);
                break;
            }
            case 0: {
                comparator = new ItemComparator((byte) 4);
                break;
            }
        }
        return CollectionsKt.sortedWith(arg, comparator);
    }

    /**
     * Copies the name, description and entry of the chosen shape into the edit fields: the first
     * selected item in selection mode, currentShape otherwise. When neither exists, the fields
     * keep their earlier values.
     */
    public final void updateSelection() {
        ShapeEntry selectedItem;
        if (selectionMode.getValue().booleanValue()) {
            selectedItem = (ShapeEntry) CollectionUtils.firstOrNull(this.selectedItems);
        }else{
            // the shown shape (currentShape in this build of the screen, where shapeSelection is
            // the opened folder)
            selectedItem = this.currentShape.getValue();
        }
        if (selectedItem != null) {
            this.shapeName.setValue(selectedItem.name);
            final MutableState<String> shapeDescription = this.shapeDescription;
            shapeDescription.setValue(selectedItem.label !=null ? selectedItem.label : "");
            this.selectedEntry.setValue(selectedItem);
        }
    }
}
