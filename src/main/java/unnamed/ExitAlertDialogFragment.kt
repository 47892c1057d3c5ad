package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

/**
 * Asked when the user does not accept the licence terms: exit closes the app, back returns to the
 * terms.
 */
class ExitAlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.exit)
                .setMessage(R.string.dlg_exit_no_terms_msg)
                .setPositiveButton(R.string.exit) { _, _ -> activity?.finish() }
                .setNegativeButton(R.string.back, null)
                .create()
    }
}
