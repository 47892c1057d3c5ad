package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DialogClickListener.java: only the system
// check's restart (the default kind), the track edit dialog's save (kind 2), stop and quit
// (kind 4), the export result's close (kind 5), the Google Earth download (kind 6), the multi-choice
// dialog's answer (kind 9) and the track save dialog's save (kind 11), until the dialogs of the other
// kinds come in and the whole
// file replaces it.

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.util.ProcessPhoenix;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public DialogClickListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 2:
                ((TrackEditDialogFragment) this.target).saveChanges();
                return;
            case 4:
                Activity activity = ((StopAndQuitDialogFragment) this.target).getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (activity instanceof BaseMapActivity)) {
                    ((BaseMapActivity) activity).exitApplication();
                    return;
                }
                return;
            case 5: {
                // Close button of the export result dialog.
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) this.target).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 6:
                try {
                    ((StoreInstallDialogFragment) this.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.earth")));
                } catch (Exception unused) {
                }
                return;
            case 9:
                MultiChoiceDialogFragment multiChoiceDialogFragment = (MultiChoiceDialogFragment) this.target;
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
                    int[] iArr2 = multiChoiceDialogFragment.getReturnValues();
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
                if (targetFragment2 != null && (targetFragment2 instanceof MultiActionListener)) {
                    ((MultiActionListener) targetFragment2).onActionsSelected(iArr, multiChoiceDialogFragment.getAction());
                    return;
                }
                FragmentActivity activity2 = multiChoiceDialogFragment.getActivity();
                if (activity2 instanceof MultiActionListener) {
                    ((MultiActionListener) activity2).onActionsSelected(iArr, multiChoiceDialogFragment.getAction());
                    return;
                }
                return;
            case 11:
                ((TrackSaveDialogFragment) this.target).saveTrack();
                return;
            default:
                SystemCheckActivity systemCheckActivity = (SystemCheckActivity) this.target;
                int state = SystemCheckActivity.initialState;
                ProcessPhoenix.triggerRebirth(systemCheckActivity.getApplicationContext());
                return;
        }
    }
}
