package unnamed

import android.net.Uri
import com.miberen.mapapp.backup.RestoreActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RestoreCompletionTask(
    private val activity: RestoreActivity,
    private val uri: Uri,
    private val backupSelected: Boolean,
    private val tracksSelected: Boolean,
    private val routesSelected: Boolean,
    private val photosSelected: Boolean,
    private val file: File
) {
    // show a dialog when restore completes
    suspend operator fun invoke() {
        // Child 2 is shown while the import runs; if importArchive throws, it stays shown and no
        // dialog appears.
        activity.viewFlipper.displayedChild = 2

        // Only the import runs on the IO dispatcher; the view changes around it stay on the
        // caller's dispatcher.
        withContext(Dispatchers.IO) {
            activity.importArchive(
                uri,
                backupSelected,
                tracksSelected,
                routesSelected,
                photosSelected,
                file
            )
        }
        activity.viewFlipper.displayedChild = 1

        val dialog = BaseActionDialogFragment()
        val args = BundleUtils.withInt(6, "action")
        args.putString("msg", activity.getString(R.string.dlg_restart_msg))
        // Only the negative button is shown, labelled with the platform OK text.
        args.putBoolean("bt.pos.visible", false)
        args.putString("bt.neg.txt", activity.getString(android.R.string.ok))
        dialog.arguments = args
        FragmentUtils.showDialog(activity, dialog, "dialog")
    }
}
