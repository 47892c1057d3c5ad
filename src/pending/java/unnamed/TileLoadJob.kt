/*
 * Loads map tiles off the main thread and delivers them. The two loadIntoLayer variants build a
 * bitmap on the IO dispatcher through the controller, by asset load or by prepareBitmap. They
 * store it under the key and zoom level only when one is produced. fetchAndRelease fetches a raw
 * tile on the Default dispatcher, drops the key from the builder's pending set and then passes the
 * tile to the updater.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TileLoadJob {

    suspend fun loadIntoLayer(
        tiledMapLayer: GeoAppController,
        key: String,
        zoomLvl: Int,
        context: Context,
        tileId: Long,
        tileSize: Int,
        parser: TileParser,
        bmpOpts: BitmapLoadOptions?
    ) {
        val loadedBmp = withContext(Dispatchers.IO) {

            tiledMapLayer.loadBitmapFromAssets(
                context,
                tileId,
                key,
                tileSize,
                parser,
                bmpOpts
            )
        }
        if (null != loadedBmp) {
            tiledMapLayer.storeBitmap(loadedBmp, key, zoomLvl)
        }
    }

    suspend fun loadIntoLayerAlt(
        tiledMapLayer: GeoAppController,
        key: String,
        zoomLvl: Int,
        context: Context,
        tileSize: Int,
        tileId: Long,
        parser: TileParser,
        bmpOpts: BitmapLoadOptions?
    ) {
        val loadedBmp = withContext(Dispatchers.IO) {
            tiledMapLayer.prepareBitmap(
                context,
                key,
                tileSize,
                tileId,
                parser,
                bmpOpts
            )

        }
        if (null != loadedBmp) {
            tiledMapLayer.storeBitmap(loadedBmp, key, zoomLvl)
        }

    }

    suspend fun fetchAndRelease(
        extScope: BundleBuilder,
        key: Long,
        owner: EntryUpdater,
        context: Context,
        z: Int,
        ds: TiledMapLayer,
        iCoord: IGeoCoord,
        tileSize: Int
    ) {

        val tile = withContext(Dispatchers.Default) {
            ds.getTileRaw(context, z, iCoord, tileSize)
        }

        @Suppress("UNCHECKED_CAST")
        val jobsForZ = extScope.pendingJobs as HashSet<Long>
        // The cast assumes pendingJobs holds a HashSet of Long keys; the key is removed whatever
        // getTileRaw returned, before the owner sees the tile.
        jobsForZ.remove(key)

        owner.update(key, tile)
    }
}
