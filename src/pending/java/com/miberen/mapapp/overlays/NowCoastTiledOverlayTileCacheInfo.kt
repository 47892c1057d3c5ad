/*
 * Describes NOAA nowCoast weather and ocean overlays whose tiles are requested from an ArcGIS
 * MapServer export call, one rendered image per tile. For each tile, getTileUrl turns the tile
 * column, row and zoom into a projected bounding box and stamps the request time into the URL.
 * getSources later reports that time, or the file time recorded by isCachedFileValid, together
 * with the legend links. The scratch objects used to compute the box are shared by all calls and
 * guarded by a lock on bounds. Each nested subclass fixes the service URL, layer list, cache name
 * and legend links for one overlay.
 */
package com.miberen.mapapp.overlays

import android.content.Context
import com.miberen.mapapp.AtlTileCacheInfo
import com.miberen.mapapp.TileSource
import model.TileSetInfo
import overlay.OverlayData
import tile.TileExtent
import util.ErrorLogger
import util.NetworkState
import util.Projector
import res.Res
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The constructor is private, so instances come only from the nested subclasses below; the .png
 * extension, the value 20 and both boolean flags are the same for every one of them.
 */
open class NowCoastTiledOverlayTileCacheInfo private constructor(
    atlId: String,
    fallbackUrl: String,
    private val layers: String,
    labelResId: Int,
    localCacheName: String,
    private val legendGraphicUrl: String?,
    private val legendDescUrl: String
) : AtlTileCacheInfo(
    labelResId,
    localCacheName,
    ".png",
    20,
    false,
    true,
    atlId,
    fallbackUrl
) {

    /**
     * Uses US symbols so the decimal separator is always a dot whatever the device locale; a comma
     * separator would clash with the comma-separated bbox. It keeps up to nine fraction digits and
     * drops trailing zeros, e.g. -8238310.25 gives -8238310.25, and 0.25 gives .25 because no
     * integer digit is required.
     */
    private val coordFormat = DecimalFormat("##.#########", DecimalFormatSymbols(Locale.US))
    /**
     * These scratch objects are reused for every tile instead of being allocated per call, and
     * they are only touched inside the synchronized(bounds) block in getTileUrl.
     */
    private val projector = Projector()
    private val tileExtent = TileExtent()
    private val bounds = TileSetInfo()
    private val minCorner = DoubleArray(2)
    private val maxCorner = DoubleArray(2)

    /**
     * Milliseconds of the latest getTileUrl call, or -1 until a URL has been built; getSources
     * prefers this time over lastModifiedTime.
     */
    private var requestTime: Long = -1
    /**
     * Modification time of the last cached file that isCachedFileValid found younger than ten
     * minutes, or -1 until that happens.
     */
    private var lastModifiedTime: Long = -1

    /**
     * Sent as the dpi query parameter of every export request.
     */
    private val dpi: Int = 72

    /**
     * Each overlay starts with the opacity value 71, set through the base class.
     */
    init {
        //initial opacity
        setOpacity(71f)
    }

    private fun formatCoord(value: Double): String {
        return coordFormat.format(value)
    }

    override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? {

        var ret: String? = null

        // When getBaseUrl gives null the let block is skipped and the elvis returns null;
        // otherwise the block ends in an assignment, yields Unit, and ret holds the URL.
        getBaseUrl()?.let { baseUrl ->

            requestTime = System.currentTimeMillis()

            // The layers text is appended unchanged, so it must already be percent-encoded. The
            // time range uses the same instant twice, e.g. requestTime 5000 gives
            // time=5000%2C5000.
            val sb = StringBuilder(baseUrl)
                .append("/MapServer/export?dpi=$dpi")
                .append("&transparent=true")
                .append("&format=png32")
                .append("&layers=").append(layers)
                .append("&time=").append(requestTime.toString()).append("%2C").append(requestTime.toString())
                .append("&bbox=")

            // bounds, tileExtent, minCorner and maxCorner are shared by all calls, so concurrent
            // tile requests must not interleave while filling and reading them.
            val b4326 = synchronized(bounds) {
                // Fills bounds with the tile's edges, then projects its north-west and south-east
                // corners into the two corner arrays.
                tileExtent.fillBounds(tx, ty, zoomLevel, bounds)
                //To get the bounds string as needed:
                projector.project(bounds.north(), bounds.west(), minCorner)
                projector.project(bounds.south(), bounds.east(), maxCorner)

                // Appends minCorner[1], maxCorner[0], maxCorner[1] and minCorner[0] in that order,
                // separated by the encoded comma %2C.
                sb
                    .append(formatCoord(minCorner[1])).append("%2C")
                    .append(formatCoord(maxCorner[0])).append("%2C")
                    .append(formatCoord(maxCorner[1])).append("%2C")
                    .append(formatCoord(minCorner[0]))
            }

            // Declares spatial reference 3857 for both the box and the output image and asks for a
            // 256 by 256 image.
            ret = b4326.append("&bboxSR=3857&imageSR=3857&size=256%2C256&f=image").toString()
        } ?: return null

        return ret
    }

    override fun isCachedFileValid(ctx: Context, f: File): Boolean {
        // When offline this returns false at once, without looking at the file.
        if (!NetworkState.isOnline(ctx)) {
            return false
        }

        var expired = false
        if (f.exists()) {
            val now = System.currentTimeMillis()
            val lastModified = f.lastModified()
            // Age of the file in milliseconds; e.g. a file written 700000 ms ago gives 700000 >
            // 600000, so expired is true, while one written 300000 ms ago gives false.
            val timeDiff = now - lastModified

            //check every 10 minutes (600k millis)
            expired = timeDiff > 600000

            ErrorLogger.i("expired: $expired")

            if (!expired) {
                // Remembers the file's time so getSources has a time to report even before this
                // instance has built any tile URL.
                this.lastModifiedTime = lastModified
            }
        } else {
            // A missing file is treated the same as one older than ten minutes.
            expired = true
        }

        return expired
    }

    override fun getSources(ctx: Context): List<TileSource> {

        // Uses the latest request time if a tile URL has been built, else the recorded file time,
        // and -1 if neither has been set.
        val time = if (requestTime == -1L) lastModifiedTime else requestTime

        // When a subclass gives no legend graphic URL, an empty string is passed in its place.
        val overlay = OverlayData(
            getLabel(ctx),
            legendGraphicUrl ?: "",
            legendDescUrl,
            time
        )

        return listOf(overlay)
    }

    /**
     * Each subclass fixes one nowCoast service, its layer list and a cache name; this one and the
     * next pass null as the legend graphic URL.
     */
    class HazardWarnings : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_ld_hzrds",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/wwa_meteoceanhydro_longduration_hazards_time",
        "show%3A1%2C4%2C8%2C11%2C15%2C18%2C22%2C25%2C28%2C34%2C31%2C37%2C40",
        Res.nowCoastHazardWarnings,
        "NCHazards",
        null,
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/wwa_meteoceanhydro_longduration_hazards_time/MapServer/legend"
    )

    class TropicalCycloneTrackForecast : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_trpcl_ccln",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/wwa_meteocean_tropicalcyclones_trackintensityfcsts_time",
        "show%3A3%2C4%2C5%2C2%2C7%2C8",
        Res.nowCoastTropicalCycloneTrack,
        "NCTropicalCycloneTrack",
        null,
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/wwa_meteocean_tropicalcyclones_trackintensityfcsts_time/MapServer/legend"
    )

    /**
     * This and the next five subclasses share one forecast service and the atlId us_nc_fcst, but
     * each has its own layer list and localCacheName.
     */
    class TotalCloudCover : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_fcst",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time",
        "show%3A27",
        Res.nowCoastTotalCloudCover,
        "TotalCloudCover",
        "https://nowcoast.noaa.gov/images/legends/skycover.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time/MapServer/legend"
    )

    class WindVectorForecast : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_fcst",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time",
        "show%3A51",
        Res.nowCoastWindVectorForecast,
        "NCWindvector",
        "https://nowcoast.noaa.gov/images/legends/wind-speed.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time/MapServer/legend"
    )

    class PrecipitationForecast : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_fcst",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time",
        "show%3A23",
        Res.nowCoastPrecipitationForecast,
        "NCFcPre",
        "https://nowcoast.noaa.gov/images/legends/probabilityofprecip.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time/MapServer/legend"
    )

    class SurfaceAirTemperature : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_fcst",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time",
        "show%3A7",
        Res.nowCoastSurfaceAirTemperature,
        "NCSurfaceTemp",
        "https://nowcoast.noaa.gov/images/legends/airtemperature.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time/MapServer/legend"
    )

    class Precipitation : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_fcst",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time",
        "show%3A15",
        Res.nowCoastPrecipitation,
        "NCPrec6h",
        "https://nowcoast.noaa.gov/images/legends/precipitation.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time/MapServer/legend"
    )

    class WindVelocity : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_fcst",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time",
        "show%3A3",
        Res.nowCoastWindVelocity,
        "NCWind",
        "https://nowcoast.noaa.gov/images/legends/flowvis-windbarbs.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/forecast_meteoceanhydro_sfc_ndfd_time/MapServer/legend"
    )

    class WindTempPress : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_obs_wtp",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/obs_meteocean_insitu_sfc_time",
        "show%3A1%2C12%2C23",
        Res.nowCoastWindTempPress,
        "NCWtp",
        "https://nowcoast.noaa.gov/images/legends/obs-meteocean-marinewx.png",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/obs_meteocean_insitu_sfc_time/MapServer/legend"
    )

    /**
     * Its legend graphic comes from a WMS GetLegendGraphic request rather than a static image
     * file.
     */
    class RasRidge : NowCoastTiledOverlayTileCacheInfo(
        "us_nc_nxrd",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/radar_meteo_imagery_nexrad_time",
        "show%3A3",
        Res.nowCoastRasRidge,
        "NexradRasRidge",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/radar_meteo_imagery_nexrad_time/MapServer/WmsServer?request=GetLegendGraphic&version=1.3.0&format=image/png&layer=3",
        "https://nowcoast.noaa.gov/arcgis/rest/services/nowcoast/radar_meteo_imagery_nexrad_time/MapServer/legend"
    )

    companion object

}
