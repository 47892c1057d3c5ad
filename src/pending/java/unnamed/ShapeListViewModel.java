/*
 * Keeps the shape list screen's Compose-observable state (sort order, loading flag, shapes,
 * folder, selection, edit fields and action flags) together with the shared database, the last
 * location, the stored map center and the default vibrator. The sort order is written to
 * privatePrefs in onCleared, so the creator must assign privatePrefs first. countShapes underlies
 * updateActionState and updateDeleteMessage. selectShape records the chosen shape and then either
 * launches SelectBlock or clears the folder and details. openVectorView and updateSelection work
 * on shapeSelection or the first selected item.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class ShapeListViewModel extends AndroidViewModel {

    public final ShapeDatabase database;

    /**
     * The creator assigns this after construction; only onCleared reads it, to save the sort
     * order.
     */
    public SharedPreferences privatePrefs;

    /**
     * Copied from StorageDirs once, when the model is created.
     */
    public final boolean useMetric = StorageDirs.useMetric;

    /**
     * Starts as Date. sortList picks its comparator from the ordinal, and onCleared persists that
     * ordinal.
     */
    public final MutableLiveValue<SortOrder> sortOrder;

    public final MutableLiveValue<Boolean> loading = ComposeStates.of(Boolean.TRUE);

    public final MutableLiveValue<Boolean> hasShapes = ComposeStates.of(Boolean.FALSE);

    public final SnapshotStateList<ShapeEntry> shapes = new SnapshotStateList();

    public final MutableLiveValue currentFolder = ComposeStates.of(null);

    /**
     * Set by selectShape. openVectorView prefers it over the selection list, and updateSelection
     * reads it outside selection mode.
     */
    public final MutableLiveValue<ShapeEntry> shapeSelection = ComposeStates.of(null);

    /**
     * Emptied together with shapeDetails when selectShape receives null.
     */
    public final MutableLiveValue<ShapeEntry> shapeFolder = ComposeStates.of(null);

    // Details of the selected shape
    public final MutableLiveValue<ShapeDetails> shapeDetails = ComposeStates.of(null);

    // Whether we're in selection mode
    public final MutableLiveValue<Boolean> selectionMode = ComposeStates.of(Boolean.FALSE);
    /**
     * countShapes, updateActionState and updateDeleteMessage read all of it; openVectorView and
     * updateSelection take its first element.
     */
    public final SnapshotStateList<ShapeEntry> selectedItems = new SnapshotStateList();

    public final MutableLiveValue<ShapeEntry> selectedEntry = ComposeStates.of(null);

    public final MutableLiveValue<String> deleteMessage = ComposeStates.of(null);
    public final MutableLiveValue<String> shapeName = ComposeStates.of("");
    public final MutableLiveValue<String> shapeDescription = ComposeStates.of("");

    public final MutableLiveValue<Boolean> hasSelection = ComposeStates.of(Boolean.FALSE);
    public final MutableLiveValue<Boolean> canEdit = ComposeStates.of(Boolean.FALSE);
    public final MutableLiveValue<Boolean> canDelete = ComposeStates.of(Boolean.FALSE);
    public final MutableLiveValue<Boolean> canMove = ComposeStates.of(Boolean.FALSE);
    public final MutableLiveValue<Boolean> canCopy = ComposeStates.of(Boolean.FALSE);

    // Last known location
    public final Location lastLocation;
    // Map center stored in the preferences
    public final LatLon mapCenter;
    public final GeoDistance stateHolder;

    public final HashMap<?, ?> sortCache = new HashMap();
    public final BundleBuilder locationStore;
    public final SortHelper sortHelper = new SortHelper();

    public final Vibrator vibrator;

    public ShapeListViewModel(final Application application) {
        super(application);
        this.database = (ShapeDatabase) ShapeDatabase.instanceHolder.get(application.getApplicationContext());
        // Built from the application context; requireNonNull throws if that context is null.
        this.locationStore = new BundleBuilder(Objects.requireNonNull(application.getApplicationContext()), (byte) 13);

        final Context context = application.getApplicationContext();
        this.lastLocation = ArgUtils.lastKnownLocation(context);
        this.sortOrder = ComposeStates.of(SortOrder.Date);
        Vibrator defaultVibrator;
        // API 31 and later reach the vibrator through VibratorManager's default vibrator; older
        // versions read the plain vibrator service.
        if (Build.VERSION.SDK_INT >= 31) {
            defaultVibrator = ((VibratorManager) context.getSystemService("vibrator_manager")).getDefaultVibrator();
        } else {
            defaultVibrator = (Vibrator) context.getSystemService("vibrator");
        }
        this.vibrator = defaultVibrator;
        // Example: stored values 45500000 and -73600000 become 45.5 and -73.6, and unset keys
        // become 0.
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
        final SharedPreferences prefs = privatePrefs;
        // Without privatePrefs the method ends in an exception and nothing is saved.
        if (prefs == null) {
            Objects2.uninitialized("privatePrefs");
            throw null;
        }
        final SharedPreferences.Editor editor = prefs.edit();

        // Only the ordinal is saved, so what a stored value means depends on the order of
        // SortOrder's constants.
        editor.putInt("sortOrder", this.sortOrder.getValue().ordinal());
        editor.apply();
    }
    public final void reloadShapes() {
        final CoroutineScope coroutineScope = ViewModelKt.viewModelScope(this);

        final BackgroundDispatcher defaultDispatcher = Dispatchers.Default;
        // ReloadBlock, built with this model and the byte 2, runs in the view model's scope on the
        // main dispatcher, so clearing the model cancels it.
        CoroutineLauncher.launch(coroutineScope, DispatcherHolder.main, null, new ReloadBlock(this, null, (byte) 2), (int) 2);
    }
    /**
     * Outside selection mode the result is 0. Inside it, each selected shape adds 1 and each
     * selected folder adds the rows directly under it; folders with 3 and 0 children plus two
     * shapes give 5.
     */
    public final int countShapes() {
        int n = 0;
        if (selectionMode.getValue().booleanValue()) {
            final ListIterator<ShapeEntry> listIterator = selectedItems.listIterator();
            while (listIterator.hasNext()) {
                final ShapeEntry item = listIterator.next();
                if (item.isFolder) {
                    int count = -1;
                    // A subfolder counts as one row here, and its own children are not added.
                    try (SQLiteStatement statement = database.db.compileStatement("SELECT COUNT(_id) FROM shapes WHERE parentId=" + item.id)) {
                        count = (int) statement.simpleQueryForLong();
                    } catch (Exception e) {
                        // a failed query counts as -1
                    }
                    // A failed query leaves count at -1, which lowers the total by one.
                    n += count;
                } else {
                    ++n;
                }
            }
        }
        return n;
    }
    public final void selectShape(final Context context, final ShapeEntry arg) {
        // shapeSelection is set before the branch, so it holds arg, including null, whatever
        // follows.
        this.shapeSelection.setValue(arg);
        if (arg != null) {
            final BackgroundDispatcher defaultDispatcher = Dispatchers.Default;
            // SelectBlock gets the context, this model and arg. It is launched through a scope
            // made from the main dispatcher rather than through viewModelScope.
            final CoroutineScope coroutineScheduler = CoroutineScopes.scopeOf(DispatcherHolder.main);
            CoroutineLauncher.launch(coroutineScheduler, null, null, new SelectBlock(context, this, arg, null, (byte) 28), 3);
        } else {
            // With no shape chosen, the folder and detail state are emptied so that no stale
            // details remain.
            this.shapeFolder.setValue(null);
            this.shapeDetails.setValue(null);
        }
    }
    /**
     * Sets deleteMessage from countShapes and the folder count. For example, 5 shapes and 1 folder
     * give the shapes plural for 5 followed by the folders plural for 1 in parentheses, and with
     * no folder only the shapes plural is used. An exception in resource lookup or formatting
     * falls back to dlg_delete_confirm_msg.
     */
    public final void updateDeleteMessage(final Context obj) {
        final int countShapes = this.countShapes();
        final ArrayList<ShapeEntry> list = new ArrayList<>();
        final Iterator<ShapeEntry> iterator = this.selectedItems.iterator();
        while (iterator.hasNext()) {
            final ShapeEntry e = iterator.next();
            if (e.isFolder) {
                list.add(e);
            }
        }
        final int size = list.size();
        final Context applicationContext = obj.getApplicationContext();
        final MutableLiveValue mutableLiveValue = this.deleteMessage;
        try {
            if (size == 0) {
                final Resources resources = applicationContext.getResources();
                final Object[] array = {resources.getQuantityString((int) R.plurals.shapes, countShapes, countShapes)};
                mutableLiveValue.setValue(applicationContext.getString(R.string.qst_delete_0, array));
            } else {
                final Resources resources2 = applicationContext.getResources();
                final String quantityString = resources2.getQuantityString((int) R.plurals.shapes, countShapes, countShapes);
                final Resources resources3 = applicationContext.getResources();
                final String quantityString2 = resources3.getQuantityString((int) R.plurals.folders, size, size);
                final Object[] array2 = {quantityString + " (" + quantityString2 + ")"};
                mutableLiveValue.setValue(applicationContext.getString(R.string.qst_delete_0, array2));
            }
        } catch (Exception e) {
            mutableLiveValue.setValue(applicationContext.getString(R.string.dlg_delete_confirm_msg));
        }
    }
    /**
     * Takes shapeSelection, or else the first selected item, and returns without an intent when
     * both are missing. The activity class comes from CoroutineScopes.forContext, and only the id
     * travels, in the shapeId extra.
     */
    public final void openVectorView(final Context context) {
        ShapeEntry shapeEntry = this.shapeSelection.getValue();

        if (shapeEntry == null && (shapeEntry = (ShapeEntry) CollectionUtils.firstOrNull((List) this.selectedItems)) == null) {
            return;
        }
        final Intent intent = new Intent(context, (Class) CoroutineScopes.forContext(context).viewActivity());
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.miberen.view.what", "com.miberen.view.vector_ft");
        intent.putExtra("shapeId", shapeEntry.id);
        context.startActivity(intent);
    }
    /**
     * Returns arg sorted for the current order. Ordinal 0 uses SortComparator 4, ordinal 1 and any
     * unlisted ordinal use SortComparator 5, ordinal 2 uses the key "dist" and ordinal 3 uses
     * "distMapCenter".
     */
    public final List sortList(final List arg) {
        final Comparator comparator;
        switch (this.sortOrder.getValue().ordinal()) {
            default: {
                comparator = new SortComparator((byte) 5);
                break;
            }
            case 3: {
                comparator = new SortComparator("distMapCenter");
                break;
            }
            case 2: {
                comparator = new SortComparator("dist");
                break;
            }
            case 1: {
                comparator = new SortComparator((byte) 5);
                break;
            }
            case 0: {
                comparator = new SortComparator((byte) 4);
                break;
            }
        }
        return CollectionUtils.sortedWith(arg, comparator);
    }
    /**
     * Reads shapeSelection outside selection mode and the first selected item inside it. A null
     * description becomes "", and with no entry the fields keep their earlier values.
     */
    public final void updateSelection() {
        ShapeEntry selectedItem;
        if (selectionMode.getValue().booleanValue()) {
            selectedItem = (ShapeEntry) CollectionUtils.firstOrNull(this.selectedItems);
        }else{
            selectedItem = this.shapeSelection.getValue();
        }
        if (selectedItem != null) {
            this.shapeName.setValue(selectedItem.name);
            final MutableLiveValue<String> shapeDescription = this.shapeDescription;
            shapeDescription.setValue(selectedItem.description !=null ? selectedItem.description : "");
            this.selectedEntry.setValue(selectedItem);
        }
    }
    /**
     * Call this after the selection changes. canDelete turns false once any selected item is a
     * folder, and hasShapes follows countShapes, which is 0 outside selection mode.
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
        this.hasShapes.setValue(countShapes() > 0);
    }
}
