/*
 * Preview WMS tile layer set to load without retries, use the TileRetrieve cache mode and a fixed
 * out-of-bounds tile. Any cached tile file last modified before this layer was created counts as
 * outdated.
 */
package com.miberen.mapapp.wizard

import android.content.Context
import com.miberen.mapapp.CustomWMSTiledMapLayer
import java.io.File
import unnamed.CacheMode
import unnamed.LoadMode

class CustomPreviewWMSTiledMapLayer : CustomWMSTiledMapLayer() {

    init {
        oobTileName = "tile_oob_miberen_sl_white.png"
        loadMode = LoadMode.NoRetry
        cacheMode = CacheMode.TileRetrieve
    }

    @JvmField
    var createdAt: Long = System.currentTimeMillis()

    override fun isTileOutdated(ctx: Context, f: File): Boolean {
        return f.lastModified() < createdAt
    }
}
