/*
 * Builds tile URLs by appending query parameters to baseUrl: x=3, y=5 and zoom 2 give baseUrl
 * followed by "x=3&y=5&z=2".
 */
package de.miberen.tilemapview.tcs

import androidx.annotation.Keep
import unnamed.TiledMapLayer

@Keep
class CustomGoogleTileCacheInfo : TiledMapLayer() {

      override fun buildUrl(zoom: Int, x: Long, y: Long): String = "$baseUrl" + "x=$x" + "&y=$y" + "&z=$zoom"
}
