/*
 * Describes a NOAA nautical chart layer whose tiles come from a WMS server. It has no geographic
 * bounds, and getProvider builds a WMS 1.1.1 URL provider that requests JPEG images for a fixed
 * list of server layers. The source annotation and its single linked source item share the same
 * string resource and flag.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.TileCacheInfo
import unnamed.TileUrlProvider
import unnamed.WmsUrlProvider
import unnamed.LayerContext
import unnamed.WmsVersion
import androidx.annotation.Keep

@Keep
class NauticalChartsENCTileCacheInfo : TileCacheInfo(
    R.string.layername_noaa_nautical_enc,
    18,
    "NauticalChartsENCNOAA",
    ".jpeg",
    "us_noaa_ntcl_enc"
) {

    /**
     * Null bounds means no geographic extent is declared for this layer.
     */
    override fun getBounds() = null

    /**
     * Builds a new LayerContext and provider on every call. No instance is cached.
     */
    override fun getProvider(): TileUrlProvider {
        val wmsUrl =
            "https://gis.charttools.noaa.gov/arcgis/rest/services/MCS/ENCOnline/MapServer/exts/Maritime%20Chart%20Server/WMSServer"
        // The spatial reference code, the layer list, the image format and the trailing empty
        // string are passed to LayerContext in that order.
        val ctx = LayerContext(
            WmsVersion.V1_1_1,
            wmsUrl,
            102113,
            "7,6,5,4,3,2,1,0",
            "image/jpeg",
            ""
        )
        return WmsUrlProvider(ctx)
    }

    override fun getSource(ctx: Context) =
        LayerSource(R.string.nautical_charts_noaa_enc_annotation, false)

    override fun getSourceItems(ctx: Context): List<SourceItem> {
        return listOf(
            SourceItem(
                LayerSource(R.string.nautical_charts_noaa_enc_annotation, false),
                "http://www.nauticalcharts.noaa.gov/mcd/chartno1.htm"
            )
        )
    }
}
