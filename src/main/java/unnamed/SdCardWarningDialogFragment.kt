/*
 * Builds an AlertDialog warning about choosing a folder on an external SD card. It shows the
 * requested path together with the app's own directory on secondary storage. Every button routes
 * to StorageDialogClickListener with this fragment and a code from 0 to 3.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.miberen.northamerica.free.R
import java.io.File
import androidx.fragment.app.DialogFragment

/**
 * A dialog to inform the user about selecting a folder on an external sdcard
 */
class SdCardWarningDialogFragment : DialogFragment() {

    /**
     * Stays 0 until onCreateDialog fills it from the "action" argument or, failing that, from
     * targetRequestCode.
     */
    @JvmField
    var action = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val args = arguments
        val ctx = requireContext()

        action = if (args != null && args.containsKey("action")) args.getInt("action") else targetRequestCode
        // Without a "path" argument, the message shows the sdcardFolder path.
        val path = if (args != null && args.containsKey("path")) args.getString("path") else ctx.sdcardFolder.absolutePath

        builder.setTitle(getString(R.string.dlg_wrn_sdcard_title))

        val sdcardDirs = ctx.getExternalFilesDirs(null)
        // Index 0 is the primary storage and index 1 the first secondary volume; entries can be
        // null when a volume is unavailable, and either case shows the not_available text instead.
        val sdcardDir: File? = if (sdcardDirs != null && sdcardDirs.size > 1) sdcardDirs[1] else null
        builder.setMessage(getString(R.string.dlg_wrn_kitkat_sdcard_0_0, path, sdcardDir?.let {
            sdcardDir.absolutePath
        } ?: "< ${getString(R.string.not_available)} >"))

        builder.setPositiveButton(R.string.set, StorageDialogClickListener(this, 0))
        builder.setNegativeButton(
            if (args != null && args.containsKey("bt.neg.txt")) {
                args.getString("bt.neg.txt")
            } else {
                getString(android.R.string.cancel)
            },
            StorageDialogClickListener(this, 1)
        )
        builder.setNeutralButton(R.string.more_info, StorageDialogClickListener(this, 2))

        // A custom positive label replaces the button set above, and its listener gets code 3
        // instead of 0.
        if (args != null && args.containsKey("bt.pos.txt")) {
            builder.setPositiveButton(args.getString("bt.pos.txt"), StorageDialogClickListener(this, 3))
        }

        return builder.create()
    }
}
