/*
 * Refreshes the backup statistics screen. It loads the counts off the main thread through
 * BackupStatsLoader, then writes them into the text views and sets whether the button is enabled.
 */
package com.miberen.mapapp

import android.view.View
import android.widget.Button
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackupStatsUpdater(
    private val backupSizeView: TextView,
    private val activity: BackupActivity,
    private val statsView: TextView,
    private val recordView: TextView,
    private val countExisting: Boolean,
    private val existingView: TextView,
    private val button: Button
) {

    suspend fun update() {
        // Only the loading runs on Dispatchers.IO; the view updates below run after withContext
        // returns on the caller's dispatcher, which must be the main thread.
        withContext(Dispatchers.IO) {
            asyncLoadBackupStats()
        }

        backupSizeView.text = activity.backupSize.toString()
        statsView.text = activity.statsCount.toString()
        recordView.text = activity.recordCount.toString()
        if (countExisting) {
            existingView.text = activity.existingFileCount.toString()
        } else {
            existingView.visibility = View.GONE
        }
        // Enabled when any count is positive, e.g. size 0, stats 0 and records 3 gives true.
        button.isEnabled = activity.backupSize > 0 || activity.statsCount > 0 || activity.recordCount > 0
    }

    /**
     * Loads the stats shown by [update] into the activity.
     */
    private fun asyncLoadBackupStats() {
        val loader = BackupStatsLoader(activity, countExisting)
        loader.load()
    }
}
