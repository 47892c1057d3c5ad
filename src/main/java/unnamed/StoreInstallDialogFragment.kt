package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

/**
 * DialogFragment telling that something is not installed, offering a download
 * when the store is available.
 */
class StoreInstallDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.ge_not_installed)

        // check if the store is installed
        val activity = activity!!
        var marketAvailable = false
        try {
            // getPackageInfo throws NameNotFoundException when the store is absent, leaving
            // marketAvailable false.
            val pkgInfo = activity.packageManager.getPackageInfo("com.android.vending", 0)
            marketAvailable = pkgInfo != null
        } catch (nnfe: PackageManager.NameNotFoundException) {
            // store not installed
        }

        // Download is only offered when the store package exists; Cancel is always present.
        if (marketAvailable) {
            builder.setPositiveButton(R.string.download, DialogClickListener(this, 6.toByte()))
        }
        builder.setNegativeButton(android.R.string.cancel, LocationCancelListener(2))

        return builder.create()
    }

}
