package unnamed

import android.content.Context
import android.content.Intent

/**
 * The radar app that shows the way to a place (its SHOW_RADAR action with the place's latitude and
 * longitude); the search result sheet offers it when a radar app is installed.
 */
object NearbySupport {

    fun getRadarIntent(sr: SearchItem): Intent =
        Intent("com.google.android.radar.SHOW_RADAR")
            .putExtra("latitude", sr.lat.toFloat())
            .putExtra("longitude", sr.lon.toFloat())

    fun isInstalled(context: Context): Boolean =
        context.packageManager.queryIntentActivities(Intent("com.google.android.radar.SHOW_RADAR"), 0).isNotEmpty()
}
