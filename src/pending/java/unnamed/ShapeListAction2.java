/*
 * When run is called, dispatches one shape list menu action chosen by a byte fixed at
 * construction. Each branch works through the activity and its view model, then writes false into
 * the loading state and returns Unit. The selection-based branches first copy the ids of the
 * selected entries into a list. They then either share those ids through a dialog or send them to
 * the move screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.ListIterator;

public final class ShapeListAction2 implements ComposeLambda1 {
    /**
     * Any value other than 0 to 8 goes to the default branch, which does what kind 1 does.
     */
    public final byte action;
    public final JPCShapeListActivity activity;
    /**
     * Set to false by every branch, including the branches that open nothing.
     */
    public final MutableState loading;

    public ShapeListAction2(JPCShapeListActivity activity, MutableState loading, byte action) {
        this.action = action;
        this.activity = activity;
        this.loading = loading;
    }

    @Override // unnamed.ComposeLambda1
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        MutableState loading = this.loading;
        JPCShapeListActivity activity = this.activity;
        // Two pairs have identical bodies: 0 and 8 refresh the selection, while 1 and the default
        // update the delete message.
        switch (this.action) {
            case 0:
                int defaultZero = JPCShapeListActivity.DEFAULT_ZERO;
                activity.getViewModel().updateSelection();
                loading.setValue(Boolean.FALSE);
                return unit;
            case 1:
                int defaultZero2 = JPCShapeListActivity.DEFAULT_ZERO;
                activity.getViewModel().updateDeleteMessage(activity);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 2:
                int defaultZero3 = JPCShapeListActivity.DEFAULT_ZERO;
                StateList selectedItems = activity.getViewModel().selectedItems;
                ArrayList arrayList = new ArrayList(CollectionUtil.capacityFor(selectedItems, 10));
                ListIterator listIterator = selectedItems.listIterator();
                while (true) {
                    // The iterator is cast to StateListIterator on each pass; the loop is left
                    // only through the return, once no entries remain.
                    StateListIterator iterator = (StateListIterator) listIterator;
                    if (iterator.hasNext()) {
                        // Each entry is cast to MapLayer and its id is boxed into the list.
                        arrayList.add(Long.valueOf(((MapLayer) iterator.next()).id));
                    } else {
                        long[] longArray = CollectionUtils.toLongArray(arrayList);
                        // An empty selection yields a zero-length array, so no dialog is shown,
                        // yet loading is still reset.
                        if (longArray.length != 0) {
                            DbItemDialog dbItemDialog = new DbItemDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("dbItemType", 10);
                            bundle.putLongArray("", longArray);
                            // This dialog gets explicit_set_style set to true, which kind 7's
                            // dialog does not.
                            bundle.putBoolean("explicit_set_style", true);
                            dbItemDialog.setArguments(bundle);
                            FragmentUtils.showDialog(activity, dbItemDialog, "dialog");
                        }
                        loading.setValue(Boolean.FALSE);
                        return unit;
                    }
                }
            case 3:
                int defaultZero4 = JPCShapeListActivity.DEFAULT_ZERO;
                // The move screen is started even with no selection, in which case the id array it
                // receives is empty.
                Intent intent = new Intent(activity, JPCMoveDBItemActivity.class);
                intent.putExtra("dbItemType", 10);
                StateList selectedItems2 = activity.getViewModel().selectedItems;
                ArrayList arrayList2 = new ArrayList(CollectionUtil.capacityFor(selectedItems2, 10));
                ListIterator listIterator2 = selectedItems2.listIterator();
                while (true) {
                    StateListIterator iterator2 = (StateListIterator) listIterator2;
                    if (iterator2.hasNext()) {
                        arrayList2.add(Long.valueOf(((MapLayer) iterator2.next()).id));
                    } else {
                        intent.putExtra("", CollectionUtils.toLongArray(arrayList2));
                        intent.putExtra("dbItemTypeName", activity.getString(R.string.shapes));
                        // The screen is launched before the selection is reset, so the ids are
                        // already copied into the intent by the time the list is cleared.
                        activity.startActivity(intent);
                        Boolean bool = Boolean.FALSE;
                        loading.setValue(bool);
                        ShapeListViewModel viewModel = activity.getViewModel();
                        // The state value is cast to Boolean and unboxed; the selection is reset
                        // only while selection mode is on.
                        if ((Boolean) viewModel.selectionMode.getValue()) {
                            viewModel.selectedItems.clear();
                            viewModel.selectionMode.setValue(bool);
                        }
                        return unit;
                    }
                }
            case 4:
                int defaultZero5 = JPCShapeListActivity.DEFAULT_ZERO;
                activity.getViewModel().canMove.setValue(Boolean.TRUE);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 5:
                // Picked files come back through the activity's result launcher, so loading is
                // cleared when the picker opens, not when the pick ends.
                FileUtils.pickFiles(activity, ImportGeoDataActivity.geoJsonExtensions, activity.resultLauncher);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 6:
                int defaultZero6 = JPCShapeListActivity.DEFAULT_ZERO;
                // Kind 6 only raises hasSelection and reads no selection.
                activity.getViewModel().hasSelection.setValue(Boolean.TRUE);
                loading.setValue(Boolean.FALSE);
                return unit;
            case 7:
                int defaultZero7 = JPCShapeListActivity.DEFAULT_ZERO;
                StateList selectedItems3 = activity.getViewModel().selectedItems;
                ArrayList arrayList3 = new ArrayList(CollectionUtil.capacityFor(selectedItems3, 10));
                ListIterator listIterator3 = selectedItems3.listIterator();
                while (true) {
                    StateListIterator iterator3 = (StateListIterator) listIterator3;
                    if (iterator3.hasNext()) {
                        arrayList3.add(Long.valueOf(((MapLayer) iterator3.next()).id));
                    } else {
                        // Kind 7 checks the boxed list instead of the array; either way nothing
                        // opens when no entry is selected.
                        if (!arrayList3.isEmpty()) {
                            DbItemDialog dbItemDialog2 = new DbItemDialog();
                            // The argument bundle comes from a helper instead of being built
                            // inline, and it gets no style flag.
                            Bundle withInt = BundleUtils.withInt(10, "dbItemType");
                            withInt.putLongArray("", CollectionUtils.toLongArray(arrayList3));
                            dbItemDialog2.setArguments(withInt);
                            FragmentUtils.showDialog(activity, dbItemDialog2, "dialog");
                        }
                        loading.setValue(Boolean.FALSE);
                        return unit;
                    }
                }
            case 8:
                int defaultZero8 = JPCShapeListActivity.DEFAULT_ZERO;
                activity.getViewModel().updateSelection();
                loading.setValue(Boolean.FALSE);
                return unit;
            default:
                int defaultZero9 = JPCShapeListActivity.DEFAULT_ZERO;
                activity.getViewModel().updateDeleteMessage(activity);
                loading.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
