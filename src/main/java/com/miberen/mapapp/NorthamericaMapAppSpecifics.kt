package com.miberen.mapapp

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/NorthamericaMapAppSpecifics.kt:
// only the main map class, the launch prerequisite (billing), the ads settings, the system checks,
// the routing providers, the app start initializers (GDAL), the built-in layer and overlay classes
// (GroupFilter) and the layer class of the GeoTIFF tag, until the whole file comes in and replaces it. The ads settings carry
// the banner and interstitial ids (the slots the whole file calls bannerId and interstitialId are host and adUnitId, the
// fields their readers use); SettingsInitTask waits.

import android.app.Application
import android.content.Context
import android.net.Uri
import com.miberen.northamerica.free.R
import com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo

import unnamed.ActivityTaskHelper
import unnamed.BillingFactory
import unnamed.BillingManager
import unnamed.Check
import unnamed.GroupFilter
import unnamed.PluginLoader
import unnamed.RouteProvider

class NorthamericaMapAppSpecifics : FreemiumMapAppSpecifics5() {

    @Volatile
    private var adConfig: ActivityTaskHelper? = null

    private val extraClasses: Array<Class<*>> = GroupFilter.extraClasses

    // SourceInfo in the pending file: the class its callers name RouteProvider.
    private val extraSources = listOf(
        RouteProvider("miberen_route_mediator", "Acme Pathfinder", 1),
        RouteProvider("brouter_offline", "BRouter offline", 0)
    )

    private val alternateClasses: Array<Class<*>> = GroupFilter.alternateClasses

    private val marketDetailsUri: Uri = Uri.parse("market://details?id=com.example.mapapp")

    // getMarketUri in the pending file: the store page the billing screens offer.
    override fun getDataUri(): Uri {
        return marketDetailsUri
    }

    override fun getLayerClass(): Class<*> =
        NorthAmericaFMActivity::class.java

    override fun getDownloadSettings(ctx: Context): ActivityTaskHelper {
        adConfig?.let { return it }

        return synchronized(this) {
            adConfig?.let { return it }
            val config = ActivityTaskHelper().apply {
                host = ctx.getString(R.string.admob_id_banner)
                adUnitId = ctx.getString(R.string.admob_id_interstitial)
            }
            adConfig = config
            config
        }
    }

    override fun getExtraSources() = extraSources

    override fun getPreferenceItems(app: Application): Array<PluginLoader> {
        return arrayOf(GDALAppStartInitializer())
    }

    override fun getMenuItems(app: Application): Array<Check> {
        val ctx = app.applicationContext

        return mutableListOf<Check>().apply {
            addAll(super.getMenuItems(app))
            add(SystemCheckActivity.MapLayerCreationTest(ctx))
            add(ProjGDALSystemCheck(ctx))
            add(GDALSystemCheck(ctx))
        }.toTypedArray()
    }

    override fun createProvider(app: Application): BillingManager {
        return BillingFactory.holder.getInstance(app)
    }

    override fun getOverlayClasses() = extraClasses

    override fun getLayerClasses() = alternateClasses

    /**
     * Maps a persisted layer tag to the class that restores it. Unknown tags give null.
     */
    override fun findLayerClass(tag: String): Class<*>? {
        return when (tag) {
            "tc.mbtiles" -> MBTilesTCInfo::class.java
            "tc.ozi" -> OZIRenderedTiledMapLayer2::class.java
            "tc.geotiff" -> GeoTiffRenderedMapLayer::class.java
            "tc.geopdf" -> GeoPDFRenderedMapLayer::class.java
            "tc.mpsfrg" -> MapsforgeTileCacheInfo::class.java
            else -> null
        }
    }
}
