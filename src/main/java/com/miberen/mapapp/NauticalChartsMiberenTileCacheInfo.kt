/*
 * Describes a nautical chart tile cache layer that has a fixed UUID and a source annotation. It
 * declares no bounds, and getProvider returns null, so this class supplies no URL provider for its
 * tiles.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.LayerSource
import unnamed.TileCacheInfo
import unnamed.TileUrlProvider
import androidx.annotation.Keep

@Keep
class NauticalChartsMiberenTileCacheInfo : TileCacheInfo(
    R.string.layername_noaa_nautical_charts_with_coastal,
    15,
    "NauticalChartsAtl",
    ".jpg",
    "us_ncrncc"
) {

    override var layerUuid: String? = "0a908046-e5fb-423d-b171-43333e9f7cf8"

    override fun getBounds() = null

    override fun getSource(ctx: Context) =
        LayerSource(R.string.nautical_charts_miberen_annotation, false)

    /**
     * A null provider means the code shown here builds no tile URLs for this layer.
     */
    override fun getProvider(): TileUrlProvider? = null
}
