/*
 * Shows a dialog with the background location title and disclosure message. The fragment needs an
 * int "reqCode" argument, which onCreate copies into requestCode before the dialog is built. OK is
 * handled by CloseDialogClickListener, which is given this fragment, and Cancel by
 * LocationCancelListener.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class BackgroundLocationDialogFragment : DialogFragment() {

    /**
     * Holds -1 only until onCreate runs, because a fragment without "reqCode" throws there
     * instead.
     */
    var requestCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null && args.containsKey("reqCode")) {
            requestCode = args.getInt("reqCode")
        } else {
            throw IllegalStateException("No request code given")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()


        // The dialog is created here and returned to the fragment, which shows it.
        return AlertDialog.Builder(ctx).apply {
            setTitle(R.string.background_location_access)
            setMessage(R.string.background_location_access_disclosure_msg)

            setPositiveButton(android.R.string.ok, CloseDialogClickListener(this@BackgroundLocationDialogFragment))
            setNegativeButton(android.R.string.cancel, LocationCancelListener())
        }.create()
    }
}
