/*
 * Fills a backup status panel: it has the activity load its backup counts on the IO dispatcher,
 * then writes the backup, restorable and deleteable counts, and the size if wanted, into their
 * text views. The restore button is enabled when at least one of the three counts is positive.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.backup.BackupActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

internal class BackupStatusCoroutine(
    val backupsView: TextView,
    val activityOrList: BackupActivity,
    val restorableView: TextView,
    val deleteableView: TextView,
    val hasBackupSizeView: Boolean,
    val backupSizeView: TextView,
    val restoreButton: Button
) {

    suspend operator fun invoke() {
        // counts are collected off the main thread and stored in the activity
        withContext(Dispatchers.IO) {
            activityOrList.loadBackupCounts(hasBackupSizeView)
        }

        // These writes run after withContext has returned, so they happen on the caller's
        // dispatcher. Android views must be touched on the main thread, so the caller has to be
        // there.
        backupsView.text = activityOrList.backupsCount.toString()
        restorableView.text = activityOrList.restorableCount.toString()
        deleteableView.text = activityOrList.deleteableCount.toString()
        if (hasBackupSizeView) {
            backupSizeView.text = activityOrList.backupSize.toString()
        } else {
            backupSizeView.visibility = View.GONE
        }
        // Example: counts 0, 0 and 2 make the and-chain false, so the button is enabled. The
        // button is disabled only when all three counts are zero or below.
        restoreButton.isEnabled = !(activityOrList.backupsCount <= 0L
                && activityOrList.restorableCount <= 0L
                && activityOrList.deleteableCount <= 0L)
    }
}
