/*
 * Runs one dialog button action, picked by a kind byte fixed at construction. The stored target is
 * cast to the dialog, fragment or activity type that kind expects, and that object does the work:
 * request a permission, dismiss, save, hide the keyboard, return dates or list selections to a
 * caller, or open a settings or store screen. The two final fields are the only state, and each
 * case returns after its single action. Any throwable, including checked parse errors from the
 * date case, is passed on unchecked through sneakyThrow, so onClick declares nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.util.ProcessPhoenix;

import java.util.ArrayList;

/**
 * One instance is bound to one button. The kind chosen at construction fixes its behaviour for the
 * instance's whole life.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 11 have their own case. Any other value, including a negative byte, runs the
     * default case, which treats target as a SystemCheckActivity.
     */
    public final byte kind;
    /**
     * Must be of the type the kind's case casts to, or onClick throws ClassCastException. A null
     * target passes the cast but fails at its first use, except for kind 8, which checks for null.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind, the reverse of the field order.
     */
    public DialogClickListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * The button index i is never read. The action depends only on kind, so the instance behaves
     * the same on whichever button it is set.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            switch (this.kind) {
                case 0:
                    LocationPermissionDialog locationPermissionDialog = (LocationPermissionDialog) this.target;
                    // The permission result comes back under the dialog's own requestCode. The
                    // dialog is dismissed afterwards, and only if it still holds a Dialog.
                    ComposableLambdas.requestPermissions(locationPermissionDialog.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, locationPermissionDialog.requestCode);
                    Dialog dialog2 = locationPermissionDialog.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    }
                    return;
                case 1:
                    EditNameDialogFragment editNameDialogFragment = (EditNameDialogFragment) this.target;
                    Dialog dialog3 = editNameDialogFragment.getDialog();
                    if (dialog3 != null) {
                        dialog3.dismiss();
                        return;
                    }
                    return;
                case 2:
                    TrackEditDialogFragment typeChooserDialog = (TrackEditDialogFragment) this.target;
                    // The fragment's save method does all the work, and the dialog is not
                    // dismissed here.
                    typeChooserDialog.saveChanges();
                    return;
                case 3:
                    FlipperHolder flipperHolder = (FlipperHolder) this.target;
                    Context requireContext = flipperHolder.requireContext();
                    // getClass() works here only as a null check: a null context throws
                    // NullPointerException before any keyboard work.
                    requireContext.getClass();
                    View view = flipperHolder.wpName;
                    if (view == null) {
                        // throwUninitialized reports the field that was never set and throws. The
                        // throw null after it only ends the path for the compiler.
                        LateinitChecks.throwUninitialized("wpName");
                        throw null;
                    }
                    // The keyboard is hidden through the name field's window token before the
                    // waypoint is saved. Flag 0 asks for no special hide behaviour.
                    Object systemService = requireContext.getSystemService("input_method");
                    systemService.getClass();
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    flipperHolder.saveWaypoint();
                    return;
                case 4:
                    Activity activity = ((StopAndQuitDialogFragment) this.target).getActivity();
                    // The exit runs only for a live host. An activity that is finishing, destroyed
                    // or not a MapHost turns the click into a no-op.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (activity instanceof MapHost)) {
                        ((MapHost) activity).exitOnBack();
                        return;
                    }
                    return;
                case 5:
                    FileShareDialog fileShareDialog = (FileShareDialog) this.target;
                    Dialog dialog4 = fileShareDialog.getDialog();
                    if (dialog4 != null) {
                        dialog4.dismiss();
                    }
                    return;
                case 6:
                    StoreInstallDialogFragment infoDialog = (StoreInstallDialogFragment) this.target;
                    try {
                        // Any exception from startActivity, for example when no app handles the
                        // market: link, is swallowed, so the click then does nothing.
                        infoDialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.earth")));
                    } catch (Exception unused) {
                    }
                    return;
                case 7:
                    DateRangeDialogFragment dateRangeDialogFragment = (DateRangeDialogFragment) this.target;
                    // Dates are returned only when a target fragment is set. Without one the click
                    // has no effect.
                    if (dateRangeDialogFragment.getTargetFragment() != null) {
                        Intent intent = new Intent();
                        TextView textView = dateRangeDialogFragment.startDateView;
                        if (textView == null) {
                            LateinitChecks.throwUninitialized("tvDateStart");
                            throw null;
                        }
                        DateFormats dateFormats = dateRangeDialogFragment.dateFormatter;
                        if (dateFormats == null) {
                            LateinitChecks.throwUninitialized("dateUtils");
                            throw null;
                        }
                        String obj = textView.getText().toString();
                        obj.getClass();
                        // The start text is parsed with the fragment's formatter into epoch
                        // milliseconds. If parsing throws, the target never gets onActivityResult.
                        intent.putExtra("start_ts", dateFormats.format.parse(obj).getTime());
                        TextView textView2 = dateRangeDialogFragment.endDateView;
                        if (textView2 == null) {
                            LateinitChecks.throwUninitialized("tvDateEnd");
                            throw null;
                        }
                        DateFormats dateFormats2 = dateRangeDialogFragment.dateFormatter;
                        if (dateFormats2 == null) {
                            LateinitChecks.throwUninitialized("dateUtils");
                            throw null;
                        }
                        String obj2 = textView2.getText().toString();
                        obj2.getClass();
                        intent.putExtra("end_ts", dateFormats2.format.parse(obj2).getTime());
                        Fragment targetFragment = dateRangeDialogFragment.getTargetFragment();
                        targetFragment.getClass();
                        // -1 is Activity.RESULT_OK. The target gets start_ts and end_ts as longs
                        // under the fragment's target request code.
                        targetFragment.onActivityResult(dateRangeDialogFragment.getTargetRequestCode(), -1, intent);
                        return;
                    }
                    return;
                case 8:
                    MapHost mapHost = (MapHost) this.target;
                    if (mapHost != null) {
                        mapHost.showLayerToggleFragment();
                        return;
                    }
                    return;
                case 9:
                    MultiChoiceDialogFragment multiChoiceDialogFragment = (MultiChoiceDialogFragment) this.target;
                    // The dialog must be an AlertDialog with a list. Checked positions come back
                    // from the SparseBooleanArray in ascending key order, and entries with a false
                    // value are skipped. Example: {0:true, 2:false, 3:true} gives [0, 3].
                    SparseBooleanArray checkedItemPositions = ((AlertDialog) dialogInterface).getListView().getCheckedItemPositions();
                    ArrayList arrayList = new ArrayList();
                    int size = checkedItemPositions.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        if (checkedItemPositions.valueAt(i2)) {
                            arrayList.add(Integer.valueOf(checkedItemPositions.keyAt(i2)));
                        }
                    }
                    int size2 = arrayList.size();
                    int[] iArr = new int[size2];
                    for (int i3 = 0; i3 < size2; i3++) {
                        // When returnValues is set, each checked position is used as an index into
                        // it, so it must cover every list position. Example: [0, 3] with {10, 20,
                        // 30, 40} gives {10, 40}. Without returnValues the positions themselves
                        // are sent.
                        int[] iArr2 = multiChoiceDialogFragment.returnValues;
                        if (iArr2 == null) {
                            Object obj3 = arrayList.get(i3);
                            obj3.getClass();
                            iArr[i3] = ((Number) obj3).intValue();
                        } else {
                            Object obj4 = arrayList.get(i3);
                            obj4.getClass();
                            iArr[i3] = iArr2[((Number) obj4).intValue()];
                        }
                    }
                    Fragment targetFragment2 = multiChoiceDialogFragment.getTargetFragment();
                    // A target fragment that implements SelectionListener takes priority. The
                    // activity is tried only after that, and if neither one listens the selection
                    // is dropped.
                    if (targetFragment2 != null && (targetFragment2 instanceof SelectionListener)) {
                        ((SelectionListener) targetFragment2).onSelectionChanged(iArr, multiChoiceDialogFragment.action);
                        return;
                    }
                    FragmentActivity activity2 = multiChoiceDialogFragment.getActivity();
                    if (activity2 instanceof SelectionListener) {
                        ((SelectionListener) activity2).onSelectionChanged(iArr, multiChoiceDialogFragment.action);
                        return;
                    }
                    return;
                case 10:
                    PowerSaveWarningDialog powerSaveWarningDialog = (PowerSaveWarningDialog) this.target;
                    try {
                        // The dialog is dismissed only after the power-usage screen starts. If
                        // startActivity throws, the dialog stays open and the error is swallowed.
                        powerSaveWarningDialog.startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
                        powerSaveWarningDialog.dismiss();
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                case 11:
                    ((TrackSaveDialogFragment) this.target).saveTrack();
                    return;
                default:
                    SystemCheckActivity systemCheckActivity = (SystemCheckActivity) this.target;
                    int state = SystemCheckActivity.initialState;
                    // The target must be a SystemCheckActivity. Only its application context is
                    // handed on.
                    ProcessPhoenix.a(systemCheckActivity.getApplicationContext());
                    return;
            }
        } catch (Throwable thrown) {
            // The original throwable, checked or not, goes back to the dialog framework unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as date parse errors) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is rethrown as it is while the
        // compiler sees no checked exception.
        throw (T) thrown;
    }
}
