/*
 * Defines a NEXRAD WMS overlay that tracks time. createTileSource builds the WMS source from
 * params, and getTileUrl appends a TIME parameter from buildTimeParam, which caches its value for
 * five minutes. Times are computed and formatted in UTC through the shared companion formatter.
 */
package com.miberen.mapapp.overlays

import android.content.Context

import com.miberen.northamerica.free.R

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import kotlin.math.abs

import unnamed.ListFactory
import unnamed.LayerContext
import unnamed.LayerTileSource
import unnamed.NexradBase
import unnamed.NexradTimeLabel
import unnamed.TimeParam
import unnamed.WmsUrlProvider
import unnamed.WmsVersion

/**
 * NEXRAD from Iowa State Mesonet
 */
class NexradMesonetWTime : NexradBase(R.string.overlay_name_mesonet_nexrad, "nexrad", 18, false, true,
    "us_msnt_nxrd", "http://mesonet.agron.iastate.edu/cgi-bin/wms/nexrad/n0r.cgi?") {

    /**
     * calendar, lastUpdateMillis and timeParam together form the cache that buildTimeParam reuses
     * until five minutes have passed.
     */
    var calendar: Calendar? = null
    var lastUpdateMillis: Long = 0
    var timeParam: TimeParam? = null
    var legendLayer: NexradTimeLabel? = null
    val fmtHR: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    init {
        maxLatitude = 71f
    }

    /**
     * The value in params.time becomes the WMS layer, or nexrad-n0r-m05m when that value is null
     * or blank. params.layer is cast to the service URL and throws if it is null or not a String.
     */
    override fun createTileSource(): LayerTileSource {
        val p = params
        val layer = p.time as String?
        val target = if (layer.isNullOrBlank()) "nexrad-n0r-m05m" else layer
        val clSrc = LayerContext(WmsVersion.V1_1_1, p.layer as String, 900913, target, "image/png", "")
        clSrc.isTransparent = true
        return WmsUrlProvider(clSrc)
    }

    /**
     * Builds the WMS TIME parameter for the last completed 5 minute interval.
     * The result is cached until more than 5 minutes have passed.
     *
     * @return the WMS parameter together with the time it stands for.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildTimeParam(): TimeParam {

        /**
         * re-initialize the calendar if more than 5 min have passed
         */
        val forceUpdate = abs(System.currentTimeMillis() - lastUpdateMillis) > 1000L /* s */ * 60 /* min */ * 5
        // lastUpdateMillis starts at 0, so the first call always rebuilds. Because of abs, a clock
        // moved back by more than five minutes also forces a rebuild.
        if (calendar == null || forceUpdate) {
            calendar = Calendar.getInstance(utcZone)
            lastUpdateMillis = System.currentTimeMillis()
        }
        val currTimeParam = timeParam
        if (currTimeParam != null && !forceUpdate) return currTimeParam

        val calendar = calendar!!
        calendar.set(Calendar.SECOND, 0)

        val minutes = calendar[Calendar.MINUTE]
        // Rounds down to the 5-minute mark, and a time already on a mark steps back one more
        // interval: 14:37 gives 14:35, while 14:35 gives 14:30.
        calendar[Calendar.MINUTE] = minutes / 5 * 5

        if (minutes % 5 == 0) calendar.add(Calendar.MINUTE, -5)

        val time = calendar.time
        // The pattern gives a time part such as 14:30:00, and URL encoding turns its colons into
        // %3A.
        val t = URLEncoder.encode(timeStampFormat.format(time), "UTF-8")

        // build the return value
        val timeParam = TimeParam("&TIME=$t", time)
        this.timeParam = timeParam

        return timeParam
    }

    override fun getLegendItems(context: Context): List<Any>? {
        val ll = legendLayer ?: NexradTimeLabel(this).also { legendLayer = it }
        return ListFactory.singleton(ll)
    }

    override fun getTileUrl(x: Int, y: Long, z: Long): String? {
        val url = super.getTileUrl(x, y, z) ?: return null
        val sb = StringBuilder(url)

        // Every Java platform must support UTF-8, so this catch is not expected to run; if it did,
        // the URL would go out without TIME.
        try {
            sb.append(buildTimeParam().value)
        } catch (e: UnsupportedEncodingException) {
        }
        return sb.toString()
    }

    companion object {
        val utcZone: TimeZone = TimeZone.getTimeZone("UTC")
        val timeStampFormat: SimpleDateFormat
        init {
            timeStampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            timeStampFormat.timeZone = utcZone
        }
    }
}
