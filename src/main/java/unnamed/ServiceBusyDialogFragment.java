package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

/**
 * Tells the user that the tracking service is busy recording or navigating, so the asked action
 * has to wait until it is stopped.
 */
public final class ServiceBusyDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.service_busy) + "\n\n" + getString(R.string.please_stop_it_and_try_again))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
