package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.mapapp.AboutActivity;
import com.miberen.northamerica.free.R;

/**
 * Names the app and its version; "more info" opens the about screen.
 */
public final class AboutDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.version) + " " + ModifierUtils.getVersionName(requireContext()))
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.more_info, (d, which) -> startActivity(new Intent(requireContext(), AboutActivity.class)))
                .create();
    }
}
