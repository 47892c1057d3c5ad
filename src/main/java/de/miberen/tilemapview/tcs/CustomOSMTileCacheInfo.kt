package de.miberen.tilemapview.tcs

import androidx.annotation.Keep
import unnamed.TiledMapLayer

/**
 * Registers a tile source that adds nothing to TiledMapLayer (z/x/y tile URLs).
 */
@Keep
class CustomOSMTileCacheInfo : TiledMapLayer()
