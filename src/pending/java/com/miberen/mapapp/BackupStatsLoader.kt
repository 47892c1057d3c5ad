/*
 * Reads backup size, stats count and record count from three stores into the activity's fields.
 * When countExisting is set, it also counts listed backup entries whose files still exist.
 */
package com.miberen.mapapp

import java.io.File
import o0.StatsUtils
import z.BackupFileStore
import z.BackupRecordStore
import z.BackupStatsDb

internal class BackupStatsLoader(private val activity: BackupActivity, private val countExisting: Boolean) {

    fun load() {
        val context = activity.applicationContext

        val bfs = BackupFileStore.getInstance(context)
        activity.backupSize = StatsUtils.max(0L, bfs.totalSize)

        val stats = BackupStatsDb.getInstance(context)
        activity.statsCount = StatsUtils.max(0L, stats.count)

        val records = BackupRecordStore.getInstance(context)
        activity.recordCount = StatsUtils.max(0L, records.rows)

        if (countExisting) {
            //check existing files
            bfs.listEntries().forEach {
                val f = File(it.path)
                // The counter is only incremented here, never reset, so a second load on the same
                // activity adds to the earlier total.
                if (f.exists()) activity.existingFileCount++
            }
        }
    }
}
