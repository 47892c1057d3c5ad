/*
 * Builds an alert dialog warning about location. Its positive button opens the system location
 * settings and its negative button only dismisses the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class GpsWarningDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val args = arguments
        // The default title and message are used only when there are no arguments; a bundle
        // without "title" or "msg" leaves that part unset.
        if (args == null) {
            builder.setTitle(R.string.dlg_wrn_nogps_title)
            builder.setMessage(R.string.dlg_wrn_nogps_msg)
        } else {
            if (args.containsKey("title")) {
                builder.setTitle(args.getString("title"))
            }
            if (args.containsKey("msg")) {
                builder.setMessage(args.getString("msg"))
            }
        }
        builder.setPositiveButton(R.string.open_settings) { _, _ ->
            val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(i)
        }

        builder.setNegativeButton(android.R.string.cancel) { _, _ -> }

        return builder.create()
    }
}
