/*
 * Builds a pro-version dialog from two optional arguments: "piap" sets piapEnabled, and "msg"
 * replaces the default message. The Go Pro button's GoProListener gets this fragment, the activity
 * and the same arguments bundle. When the dialog is dismissed, the host activity is told too.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

/**
 * Dialog fragment to inform the user about a missing feature and the option to
 * get the PRO version.
 */
class GoProDialogFragment : DialogFragment() {

    /**
     * Set from "piap" each time the dialog is built, and stays false when that argument is absent.
     */
    var piapEnabled = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        var msg: String? = null
        if (args != null) {
            if (args.containsKey("piap")) {
                piapEnabled = args.getBoolean("piap")
            }
            if (args.containsKey("msg")) {
                msg = args.getString("msg")
            }
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.dlg_pro_version_feature_title)
        if (msg != null) {
            builder.setMessage(msg)
        } else {
            builder.setMessage(R.string.dlg_feature_not_available_in_free_version_msg)
        }

        builder.setPositiveButton(R.string.bt_go_pro, GoProListener(this, requireActivity(), args))

        return builder.create()
    }

    /**
     * The dismissal is passed on only when the host activity implements
     * DialogInterface.OnDismissListener; other hosts get no notice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }
}
