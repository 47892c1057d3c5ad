package de.miberen.tilemapview.tcs

import unnamed.TileSourceRegistration
import unnamed.UrlTileCacheInfo

/**
 * Registers a tile source that adds nothing to UrlTileCacheInfo.
 */
@TileSourceRegistration
class CustomOSMTileCacheInfo : UrlTileCacheInfo()
