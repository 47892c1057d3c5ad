/*
 * Loads a saved bulk download record by id on the calling thread and, when it is found, builds its
 * tile layer and stores that layer and the record id on the activity.
 */
package com.miberen.mapapp

import z.BlkDlDb

class DownloadInfoLoader(private val context: BulkDownloadProgressFragmentActivity, private val id: Long, private val activity: BulkDownloadProgressFragmentActivity) {

    fun load(): BlkDlDb.Info? {
        val dlDb = BlkDlDb.getInstance(context)
        val info = dlDb.getInfo(id)

        if (info != null) {
            val layer = TiledLayerFactory.create(context, info)
            activity.layer = layer
            activity.restartId = info.id
        }

        return info
    }
}
