/*
 * Handles the button and dialog callbacks of JPCShapeListActivity, one per kind byte. Each branch
 * fetches the activity's ShapeListViewModel and then resets or raises one of its state values,
 * opens the vector view, reloads the list, launches a reload coroutine or saves a renamed shape.
 * The kind is fixed at construction, so one instance stands for one callback. Kind 11 updates one
 * row of the shapes table directly before clearing the selection. Any kind without its own case, 0
 * included, takes the default branch and clears hasSelection.
 */
package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// PARTIAL copy of src/pending/java/unnamed/ShapeListActions.java: kind 9 (the opened folder's back
// icon), kind 5 (the shown shape's Show on map), kind 4 (the selection's Show on map), kind 7 (the
// delete dialog's confirm: the view model's scope runs ReloadDataCoroutine's mode 1, ShapeTask ->
// reloadData as ShapeListViewModel.reloadShapes runs it), kind 8 (the pin info dialog's button), kinds 1, 2, 3 and 6 (the dismissal of the delete, move, rename and pin info dialogs) and
// kind 13 (the counts' info icon), kinds 10 and 11 (the rename dialog's cancel and save), kind 12 (the pin row's info
// icon) and the default (the new folder dialog's dismissal), mended against the served runtime (ComposeLambda1.run ->
// Function0.invoke, t47.a -> kotlin.Unit.INSTANCE, DEFAULT_ZERO -> DEFAULT_VALUE, MutableLiveValue -> MutableState,
// Objects2.equal -> Objects.equals, StringUtils.trim -> StringsKt.trim, the entry's description -> its label, db ->
// database). Kind 0 stays in the pending file.

public final class ShapeListActions implements Function0 {
    /**
     * Chooses the branch in invoke(); values 1 to 13 have their own case and every other value
     * takes the default.
     */
    public final byte kind;
    /**
     * Activity whose view model each branch reads through getViewModel().
     */
    public final JPCShapeListActivity activity;

    public ShapeListActions(JPCShapeListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object unit = kotlin.Unit.INSTANCE;
        JPCShapeListActivity activity = this.activity;
        switch (kind) {
            case 1:
                int defaultZero2 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel2 = activity.getViewModel();
                // Setting deleteMessage to null is the whole effect; nothing is deleted here.
                viewModel2.deleteMessage.setValue(null);
                return unit;
            case 2:
                int defaultZero3 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel3 = activity.getViewModel();
                // Resets canMove to false and touches no other state.
                viewModel3.canMove.setValue(Boolean.FALSE);
                return unit;
            case 3:
                int defaultZero4 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel4 = activity.getViewModel();
                // Drops the selected entry without saving, unlike kind 11, which may write it
                // first.
                viewModel4.selectedEntry.setValue(null);
                return unit;
            case 4:
                int defaultZero5 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel5 = activity.getViewModel();
                // Kinds 4 and 5 behave the same: both open the vector view with the activity as
                // context.
                viewModel5.openVectorView(activity);
                return unit;
            case 5:
                int defaultZero6 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel6 = activity.getViewModel();
                viewModel6.openVectorView(activity);
                return unit;
            case 6:
                int defaultZero7 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel7 = activity.getViewModel();
                // Kinds 6 and 8 both set canEdit to false, the reverse of kind 12.
                viewModel7.canEdit.setValue(Boolean.FALSE);
                return unit;
            case 7:
                int defaultZero8 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel8 = activity.getViewModel();
                // The coroutine runs on the main dispatcher inside the view model's scope, so it
                // is cancelled along with the view model; reloadData gets mode byte 1 and the
                // continuation, and this call returns without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel8), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> ReloadDataCoroutineKt.reloadData(viewModel8, (byte) 1, continuation));
                return unit;
            case 8:
                int defaultZero9 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel9 = activity.getViewModel();
                viewModel9.canEdit.setValue(Boolean.FALSE);
                return unit;
            case 9:
                int defaultZero10 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel10 = activity.getViewModel();
                // shapeSelection is cleared before reloadShapes is called, so the reload already
                // sees the null value.
                viewModel10.shapeSelection.setValue(null);
                viewModel10.reloadShapes();
                return unit;
            case 10:
                int defaultZero11 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel11 = activity.getViewModel();
                // Same effect as kind 3: the entry is dropped with no write.
                viewModel11.selectedEntry.setValue(null);
                return unit;
            case 11:
                int defaultZero12 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel12 = activity.getViewModel();
                MutableState description = viewModel12.shapeDescription;
                MutableState name = viewModel12.shapeName;
                MutableState entry = viewModel12.selectedEntry;
                // Nothing is written when no entry is selected or when both trimmed fields equal
                // the stored name and label; e.g. a typed "Lake " against a stored "Lake" counts
                // as unchanged.
                ShapeEntry selectedEntry = (ShapeEntry) entry.getValue();
                if (selectedEntry != null && (!Objects.equals(selectedEntry.name, StringsKt.trim((String) name.getValue()).toString()) || !Objects.equals(selectedEntry.label, StringsKt.trim((String) description.getValue()).toString()))) {
                    ShapeDatabase database = viewModel12.database;
                    String[] selectionArgs = new String[1];
                    long id = selectedEntry.id;
                    // The stored values are the untrimmed field texts, although the change test
                    // compared trimmed ones; with a stored "Lake", a typed "Lake2 " is saved with
                    // its trailing space.
                    String newName = (String) name.getValue();
                    String newDescription = (String) description.getValue();
                    // These getClass calls throw NullPointerException on a null database or a null
                    // text before any row is touched.
                    database.getClass();
                    newName.getClass();
                    newDescription.getClass();
                    ContentValues values = new ContentValues();
                    values.put("name", newName);
                    values.put("desc", newDescription);
                    // time is set to the current wall-clock milliseconds on every saved edit.
                    values.put("time", Long.valueOf(System.currentTimeMillis()));
                    SQLiteDatabase db = database.database;
                    selectionArgs[0] = String.valueOf(id);
                    // The row is matched by _id through a bound argument, and the count of changed
                    // rows that update returns is not used.
                    db.update("shapes", values, "_id=?", selectionArgs);
                    // The in-memory entry takes the same untrimmed texts, so it matches the row
                    // just written.
                    selectedEntry.name = (String) name.getValue();
                    selectedEntry.label = (String) description.getValue();
                    // The list's rows don't see a change inside an entry: the list is read again.
                    viewModel12.reloadShapes();
                }
                // Reached whether or not anything was saved: the entry is cleared and selection
                // mode is switched off.
                entry.setValue(null);
                viewModel12.selectionMode.setValue(Boolean.FALSE);
                return unit;
            case 12:
                int defaultZero13 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel13 = activity.getViewModel();
                // Raises canEdit, which kinds 6 and 8 lower.
                viewModel13.canEdit.setValue(Boolean.TRUE);
                return unit;
            case 13:
                int defaultZero14 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel14 = activity.getViewModel();
                // Raises canCopy; no branch in this class lowers it.
                viewModel14.canCopy.setValue(Boolean.TRUE);
                return unit;
            default:
                int defaultZero15 = JPCShapeListActivity.DEFAULT_VALUE;
                ShapeListViewModel viewModel15 = activity.getViewModel();
                // Any kind outside 1 to 13, including 0, clears hasSelection.
                viewModel15.hasSelection.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
