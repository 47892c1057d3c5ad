/*
 * Runs one shape list menu action against the activity and its view model, picked by the byte
 * given at construction. Most kinds only set a view-model flag or call one view-model method. The
 * share and move kinds first copy the ids of the selected entries into a list, and the import kind
 * opens a file picker. Every branch writes false into the loading state before returning Unit,
 * including the branches that show nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Copy of src/pending/java/unnamed/ShapeListAction2.java, every kind (the shape list's menu entries;
// ShapeListContent names it ShapeListMenuAction, joined here), mended against the served runtime
// (ComposeLambda1.run -> Function0.invoke, StateList -> SnapshotStateList, MapLayer -> ShapeEntry,
// DEFAULT_ZERO -> DEFAULT_VALUE, BundleUtils.withInt -> Bundle.putInt): kinds 1 and 9 (delete),
// 2 and 7 (share), 3 (move: starts JPCMoveDBItemActivity), 4 (sorting), 5 (import), 6 (new folder)
// and 0 and 8 (rename: they fill the rename dialog). Share hands the ids under "dbItemIDs", the key the
// share dialog (DbItemDialog) reads, where the first commit has "".

public final class ShapeListAction2 implements Function0 {
    /**
     * Selects the switch branch; any value outside 0 to 8 takes the default branch, which runs the
     * same code as kind 1.
     */
    public final byte action;
    public final JPCShapeListActivity activity;
    /**
     * Compose state that every branch sets to false once its action has been started.
     */
    public final MutableState loading;

    public ShapeListAction2(JPCShapeListActivity activity, MutableState loading, byte action) {
        this.action = action;
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState loading = this.loading;
        JPCShapeListActivity activity = this.activity;
        // Kinds 0 and 8 have identical bodies, as do kind 1 and the default; kinds 2 and 7 both
        // open the share dialog but differ in their empty check and style flag.
        switch (this.action) {
            case 0:
                int defaultZero = JPCShapeListActivity.DEFAULT_VALUE;
                activity.getViewModel().updateSelection();
                loading.setValue(Boolean.FALSE);
                return unit;
            case 1:
                int defaultZero2 = JPCShapeListActivity.DEFAULT_VALUE;
                activity.getViewModel().updateDeleteMessage(activity);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 2:
                int defaultZero3 = JPCShapeListActivity.DEFAULT_VALUE;
                SnapshotStateList<ShapeEntry> selectedItems = activity.getViewModel().selectedItems;
                // The list is presized to the selection size, so copying the ids never has to grow
                // it.
                ArrayList selectedIds = new ArrayList(selectedItems.size());
                ListIterator<ShapeEntry> listIterator = selectedItems.listIterator();
                while (true) {
                    if (listIterator.hasNext()) {
                        // Boxes each selected entry's id; the loop is left only through the return
                        // in the else branch, once the iterator is exhausted.
                        selectedIds.add(Long.valueOf(listIterator.next().id));
                    } else {
                        long[] ids = CollectionUtils.toLongArray(selectedIds);
                        // With nothing selected no dialog is shown, but loading is still cleared
                        // below.
                        if (ids.length != 0) {
                            DbItemDialog dbItemDialog = new DbItemDialog();
                            Bundle bundle = new Bundle();
                            // The item type 10 is passed to the dialog unchanged, the same value
                            // the move intent carries.
                            bundle.putInt("dbItemType", 10);
                            bundle.putLongArray("dbItemIDs", ids);
                            // Only this share path sets explicit_set_style; kind 7 builds the same
                            // dialog without it.
                            bundle.putBoolean("explicit_set_style", true);
                            dbItemDialog.setArguments(bundle);
                            FragmentUtils.showDialog(activity, dbItemDialog, "dialog");
                        }
                        loading.setValue(Boolean.FALSE);
                        return unit;
                    }
                }
            case 3:
                int defaultZero4 = JPCShapeListActivity.DEFAULT_VALUE;
                // The move screen is started even when the selection is empty, in which case it
                // receives an empty id array.
                Intent intent = new Intent(activity, JPCMoveDBItemActivity.class);
                intent.putExtra("dbItemType", 10);
                SnapshotStateList<ShapeEntry> selectedItems2 = activity.getViewModel().selectedItems;
                ArrayList selectedIds2 = new ArrayList(selectedItems2.size());
                ListIterator<ShapeEntry> listIterator2 = selectedItems2.listIterator();
                while (true) {
                    if (listIterator2.hasNext()) {
                        selectedIds2.add(Long.valueOf(listIterator2.next().id));
                    } else {
                        // The ids travel as a long array extra, next to the item type and the
                        // localized shapes label.
                        intent.putExtra("", CollectionUtils.toLongArray(selectedIds2));
                        intent.putExtra("dbItemTypeName", activity.getString(R.string.shapes));
                        activity.startActivity(intent);
                        Boolean bool = Boolean.FALSE;
                        loading.setValue(bool);
                        // Selection mode is left only after the move screen has been started and
                        // only if it was on; the selected entries are cleared before the mode flag
                        // is turned off.
                        ShapeListViewModel viewModel = activity.getViewModel();
                        if (viewModel.selectionMode.getValue()) {
                            viewModel.selectedItems.clear();
                            viewModel.selectionMode.setValue(bool);
                        }
                        return unit;
                    }
                }
            case 4:
                int defaultZero5 = JPCShapeListActivity.DEFAULT_VALUE;
                // Only sets a view-model flag; whatever observes canMove does the rest.
                activity.getViewModel().canMove.setValue(Boolean.TRUE);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 5:
                // Opens a file picker limited to the GeoJSON extension list. Results arrive
                // through the activity's result launcher, so loading is cleared as soon as the
                // picker opens, not when the pick ends.
                FileUtils.pickFiles(activity, ImportGeoDataActivity.geoJsonExtensions, activity.resultLauncher);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 6:
                int defaultZero6 = JPCShapeListActivity.DEFAULT_VALUE;
                // Raising hasSelection is the whole of kind 6; no selected entry is read.
                activity.getViewModel().hasSelection.setValue(Boolean.TRUE);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 7:
                int defaultZero7 = JPCShapeListActivity.DEFAULT_VALUE;
                SnapshotStateList<ShapeEntry> selectedItems3 = activity.getViewModel().selectedItems;
                ArrayList selectedIds3 = new ArrayList(selectedItems3.size());
                ListIterator<ShapeEntry> listIterator3 = selectedItems3.listIterator();
                while (true) {
                    if (listIterator3.hasNext()) {
                        selectedIds3.add(Long.valueOf(listIterator3.next().id));
                    } else {
                        // Tests the boxed list rather than a converted array, with the same
                        // outcome: no dialog when nothing is selected.
                        if (!selectedIds3.isEmpty()) {
                            DbItemDialog dbItemDialog2 = new DbItemDialog();
                            Bundle arguments = new Bundle();
                            arguments.putInt("dbItemType", 10);
                            // The array is made only after the empty check, so an empty selection
                            // converts nothing.
                            arguments.putLongArray("dbItemIDs", CollectionUtils.toLongArray(selectedIds3));
                            dbItemDialog2.setArguments(arguments);
                            FragmentUtils.showDialog(activity, dbItemDialog2, "dialog");
                        }
                        loading.setValue(Boolean.FALSE);
                        return unit;
                    }
                }
            case 8:
                int defaultZero8 = JPCShapeListActivity.DEFAULT_VALUE;
                activity.getViewModel().updateSelection();
                loading.setValue(Boolean.FALSE);
                return unit;
            default:
                int defaultZero9 = JPCShapeListActivity.DEFAULT_VALUE;
                activity.getViewModel().updateDeleteMessage(activity);
                loading.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
