/*
 * Runs an archive import off the main thread and then reports the outcome in a dialog. The
 * activity's view flipper is switched to a busy child while importArchive runs on the IO
 * dispatcher, then back to child 1 before the dialog arguments are built. Exceptions from the
 * import are captured instead of rethrown, so the flipper is restored and a dialog appears after
 * both success and failure.
 */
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
        // Child 2 is shown while the import runs.
        activity.viewFlipper.displayedChild = 2

        // The try expression yields null when the import returns and the caught exception
        // otherwise, so one value drives both dialog variants.
        val error = try {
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
            null
        } catch (e: Exception) {
            e
        }
        // withContext has returned by now, so this runs back on the caller's dispatcher.
        activity.viewFlipper.displayedChild = 1

        val dialog = BaseActionDialogFragment()
        val args = BundleUtils.withInt(6, "action")
        // A failed import shows its error; the restart follows either way, as a database may
        // already be replaced.
        if (error != null) args.putString("title", activity.getString(R.string.err_dlg_title))
        // An exception with no localized message falls back to its toString; a successful import
        // gets the restart message instead.
        args.putString("msg", error?.let { it.localizedMessage ?: it.toString() } ?: activity.getString(R.string.dlg_restart_msg))
        // Only the negative button is visible, labeled OK.
        args.putBoolean("bt.pos.visible", false)
        args.putString("bt.neg.txt", activity.getString(android.R.string.ok))
        dialog.arguments = args
        FragmentUtils.showDialog(activity, dialog, "dialog")
    }
}
