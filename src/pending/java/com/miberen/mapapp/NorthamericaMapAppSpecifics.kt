/*
 * Supplies the North America flavour's app-specific settings to the freemium base class. These
 * include the map activity class, the store URI, two route providers, id arrays, the layer classes
 * looked up by tag, extra system checks, the billing and overlay providers, and a version number.
 * The ad settings are built lazily, once, under a lock, and building them starts a background
 * SettingsInitTask. clearCaches drops the cached settings, so the next getDownloadSettings call
 * builds a new object and launches the init task again.
 */
package com.miberen.mapapp

import android.app.Application
import android.content.Context
import android.net.Uri

import com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo
import com.miberen.northamerica.free.R

import java.util.HashMap

import unnamed.ActivityTaskHelper
import unnamed.BillingFactory
import unnamed.BillingManager
import unnamed.Check
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.Dispatcher2
import unnamed.GroupFilter
import unnamed.ListenerRegistry
import unnamed.PluginLoader
import unnamed.ProviderFactory
import unnamed.Provider2
import unnamed.SettingsInitTask
import unnamed.RouteProvider

class NorthamericaMapAppSpecifics : FreemiumMapAppSpecifics5() {

    @Volatile
    private var adConfig: ActivityTaskHelper? = null

    /**
     * The same array instance is returned from getPrimaryIds on every call.
     */
    private val primaryIds = arrayOf(4267, 32118, 100000)

    private val secondaryIds = arrayOf(3347, 3348, 100000)

    private val extraClasses: Array<Class<*>> = GroupFilter.extraClasses

    private val extraSources = listOf(
        RouteProvider("miberen_route_mediator", "Acme Pathfinder", 1),
        RouteProvider("brouter_offline", "BRouter offline", 0)
    )

    private val alternateClasses: Array<Class<*>> = GroupFilter.alternateClasses

    private val marketDetailsUri: Uri = Uri.parse("market://details?id=com.example.mapapp")

    override fun getLayerClass(): Class<*> =
        NorthAmericaFMActivity::class.java

    override fun getDataUri(): Uri {
        return marketDetailsUri
    }

    override fun getPrimaryIds() = primaryIds

    override fun getSecondaryIds() = secondaryIds

    override fun getDownloadSettings(ctx: Context): ActivityTaskHelper {
        // Fast path without the lock. The field is checked again inside synchronized, so only one
        // config is built and one init launch happens.
        adConfig?.let { return it }

        return synchronized(this) {
            adConfig?.let { return it }
            val config = ActivityTaskHelper().apply {
                bannerId = ctx.getString(R.string.admob_id_banner)
                interstitialId = ctx.getString(R.string.admob_id_interstitial)
                extras = HashMap()
            }
            // Launched inside the lock, once per built config, before the config is published.
            CoroutineLauncher.launch(
                CoroutineScopes.createScope(Dispatcher2.background),
                null,
                null,
                SettingsInitTask(ctx, null, 1),
                3
            )
            // The volatile field is written only after the config is fully set up, so the
            // lock-free fast path never sees a half-filled object.
            adConfig = config
            config
        }
    }

    override fun getPreferenceItems(app: Application): Array<PluginLoader> {
        return arrayOf(GDALAppStartInitializer())
    }

    override fun getExtraSources() = extraSources

    /**
     * The context is ignored, and every call returns ListenerRegistry.instance.value.
     */
    override fun loadLayerCache(ctx: Context): ListenerRegistry = ListenerRegistry.instance.value

    /**
     * The base class's checks come first, followed by the three checks added here in this order.
     */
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

    override fun getVersion() = 98

    override fun getOverlayClasses() = extraClasses

    override fun getLayerClasses() = alternateClasses

    /**
     * An unknown tag returns null.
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

    override fun createOverlayCache(ctx: Context): Provider2 {
        return ProviderFactory.holder.getInstance(ctx)
    }

    /**
     * The superclass caches are cleared first. Then the ad settings are dropped, so the next
     * getDownloadSettings call rebuilds them.
     */
    override fun clearCaches() {
        super.clearCaches()
        if (null != adConfig) {
            adConfig = null
        }
    }
}
