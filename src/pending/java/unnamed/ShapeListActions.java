/*
 * Maps each kind byte to one callback of JPCShapeListActivity's shape list. Every branch gets the
 * activity's ShapeListViewModel and then resets or raises one state value, opens the vector view,
 * reloads the list, launches a ShapeTask or saves a renamed shape. Kinds 0 to 13 have their own
 * case, and any other value takes the default, which clears hasSelection. Kind 11 updates one row
 * of the shapes table directly before clearing the selection.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

public final class ShapeListActions implements ComposeLambda1 {
    /**
     * Fixed at construction, so one instance serves one callback.
     */
    public final byte kind;
    public final JPCShapeListActivity activity;

    public ShapeListActions(JPCShapeListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object run() {
        byte kind = this.kind;
        Object unit = t47.a;
        JPCShapeListActivity activity = this.activity;
        switch (kind) {
            case 0:
                int defaultZero = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel = activity.getViewModel();
                // Kind 0 lowers canCopy, which kind 13 raises.
                viewModel.canCopy.setValue(Boolean.FALSE);
                return unit;
            case 1:
                int defaultZero2 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel2 = activity.getViewModel();
                // Clears the delete message and has no other effect.
                viewModel2.deleteMessage.setValue(null);
                return unit;
            case 2:
                int defaultZero3 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel3 = activity.getViewModel();
                viewModel3.canMove.setValue(Boolean.FALSE);
                return unit;
            case 3:
                int defaultZero4 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel4 = activity.getViewModel();
                viewModel4.selectedEntry.setValue(null);
                return unit;
            case 4:
                int defaultZero5 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel5 = activity.getViewModel();
                // Kinds 4 and 5 are identical: both open the vector view with the activity.
                viewModel5.openVectorView(activity);
                return unit;
            case 5:
                int defaultZero6 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel6 = activity.getViewModel();
                viewModel6.openVectorView(activity);
                return unit;
            case 6:
                int defaultZero7 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel7 = activity.getViewModel();
                // Kinds 6 and 8 both lower canEdit, and kind 12 raises it.
                viewModel7.canEdit.setValue(Boolean.FALSE);
                return unit;
            case 7:
                int defaultZero8 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel8 = activity.getViewModel();
                BindingConfigurator bindingConfigurator = StreamUtils.viewModelScope(viewModel8);
                h91 dispatcher = ch1.a;
                // A ShapeTask of kind 1 runs on the main dispatcher in the view model's scope; the
                // call returns without waiting, and the trailing 2 passes to launch unchanged.
                CoroutineLauncher.launch(bindingConfigurator, DispatcherHolder.main, null, new ShapeTask(viewModel8, null, (byte) 1), 2);
                return unit;
            case 8:
                int defaultZero9 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel9 = activity.getViewModel();
                viewModel9.canEdit.setValue(Boolean.FALSE);
                return unit;
            case 9:
                int defaultZero10 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel10 = activity.getViewModel();
                // shapeSelection is cleared before reloadShapes is called, so the reload already
                // sees null.
                viewModel10.shapeSelection.setValue(null);
                viewModel10.reloadShapes();
                return unit;
            case 10:
                int defaultZero11 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel11 = activity.getViewModel();
                viewModel11.selectedEntry.setValue(null);
                return unit;
            case 11:
                int defaultZero12 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel12 = activity.getViewModel();
                MutableLiveValue description = viewModel12.shapeDescription;
                MutableLiveValue name = viewModel12.shapeName;
                MutableLiveValue entry = viewModel12.selectedEntry;
                ShapeEntry selectedEntry = (ShapeEntry) entry.getValue();
                // No write happens without a selected entry, or when the trimmed name and
                // description both equal the stored ones; e.g. "Lake " against "Lake" counts as
                // unchanged.
                if (selectedEntry != null && (!Objects2.equal(selectedEntry.name, StringUtils.trim((String) name.getValue()).toString()) || !Objects2.equal(selectedEntry.description, StringUtils.trim((String) description.getValue()).toString()))) {
                    ShapeDatabase database = viewModel12.database;
                    String[] selectionArgs = new String[1];
                    long id = selectedEntry.id;
                    // The untrimmed texts are what get stored, so "Lake2 " is saved with its
                    // trailing space.
                    String newName = (String) name.getValue();
                    String newDescription = (String) description.getValue();
                    // getClass throws NullPointerException on a null database or text before the
                    // row is touched.
                    database.getClass();
                    newName.getClass();
                    newDescription.getClass();
                    ContentValues values = new ContentValues();
                    values.put("name", newName);
                    values.put("desc", newDescription);
                    values.put("time", Long.valueOf(System.currentTimeMillis()));
                    SQLiteDatabase db = database.db;
                    selectionArgs[0] = String.valueOf(id);
                    // Updates the row whose _id equals the entry's id; the count of changed rows
                    // is not used.
                    db.update("shapes", values, "_id=?", selectionArgs);
                    // The entry object takes the same untrimmed values, so it matches the row; the
                    // list is not reloaded in this branch.
                    selectedEntry.setName((String) name.getValue());
                    selectedEntry.description = (String) description.getValue();
                }
                // Runs whether or not a write happened.
                entry.setValue(null);
                viewModel12.selectionMode.setValue(Boolean.FALSE);
                return unit;
            case 12:
                int defaultZero13 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel13 = activity.getViewModel();
                viewModel13.canEdit.setValue(Boolean.TRUE);
                return unit;
            case 13:
                int defaultZero14 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel14 = activity.getViewModel();
                viewModel14.canCopy.setValue(Boolean.TRUE);
                return unit;
            default:
                int defaultZero15 = JPCShapeListActivity.DEFAULT_ZERO;
                ShapeListViewModel viewModel15 = activity.getViewModel();
                viewModel15.hasSelection.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
