/*
 * Registers a new bulk download: looks up a place name for the bounding box, builds the tile
 * layer, adds a database entry, and stores layer and new id on the activity.
 */
package com.miberen.mapapp

import z.BlkDlDb

class DownloadStarter(
    private val info: BlkDlDb.Info, private val activity: BulkDownloadProgressFragmentActivity,
    private val context: BulkDownloadProgressFragmentActivity
) {

    fun start(): Long {
        val bbox = info.bbox
        if (bbox != null) {
            val placeName = activity.findPlaceName(bbox)

            activity.layer = TiledLayerFactory.create(context, info)
            val dlDb = BlkDlDb.getInstance(context)
            activity.restartId =
                dlDb.addDownload(context, placeName, null, activity.layer!!, bbox, info.minZoom, info.maxZoom, info.scale)
            return activity.restartId
        }

        // -1 means the info had no bounding box and nothing was added.
        return -1L
    }
}
