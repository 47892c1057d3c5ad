package unnamed;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * OK of the checkbox dialog: the target fragment gets RESULT_OK for the action with the box's
 * state ("res.cb.state") and the bundle it passed in ("com.miberen.mapapp.ptbundle").
 */
public final class CheckBoxPositiveListener implements DialogInterface.OnClickListener {
    public final CheckBoxDialogFragment fragment;
    public final int action;

    public CheckBoxPositiveListener(CheckBoxDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment target = fragment.getTargetFragment();
        if (target != null) {
            Intent data = new Intent();
            data.putExtra("res.cb.state", fragment.getCheckBox().isChecked());
            data.putExtra("com.miberen.mapapp.ptbundle", fragment.getExtraBundle());
            target.onActivityResult(action, Activity.RESULT_OK, data);
        } else if (fragment.getActivity() instanceof JPCCachedMapsListActivity) {
            // The cached maps list hears the answer with the box's state and the passed bundle.
            ((JPCCachedMapsListActivity) fragment.getActivity()).onConfirmDialogResult(action, fragment.getCheckBox().isChecked(), fragment.getExtraBundle());
        } else if (fragment.getActivity() instanceof ItemActionListener) {
            // The route list's copy: the box asks for the reversed copy.
            ((ItemActionListener) fragment.getActivity()).onRouteCopyRequested(action, fragment.getCheckBox().isChecked(), fragment.getExtraBundle());
        }
    }
}
