/*
 * Builds the grouped overlay layer list behind the map layer menu. createDefaultAdapter puts
 * overlays whose key is in GroupFilter.keys into a USA group. It then fills nautical, chart bundle
 * and elevation groups by layer key and removes every grouped layer from the working list, so only
 * the rest land in a World group. User-defined overlays form the last group, and the list is
 * wrapped in a MapLayerMenuImpl owned by this factory.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.northamerica.free.R

import java.util.ArrayList

class MapLayerListFactory : MapLayerListBase() {

    companion object {
        @JvmStatic
        fun removeGroupLayers(group: LayerGroup, list: ArrayList<LayerInfo>) {
            group.items.forEach {
                list.remove(it.item)
            }
        }
    }

    override fun populateItems(context: Context, list: ArrayList<Any>) {}

    override fun createDefaultAdapter(context: Context, swMode: Boolean): LayerListAdapter {
        val list = ArrayList<Any>()

        // mapActivity must be a BaseMapActivity, or the cast throws ClassCastException.
        val mapView: ScreenTileMapView2 = (mapActivity as BaseMapActivity).mapView

        // Set to -1 when the map view has no tiled layer.
        selectedLayerId = mapView.tiledMapLayer?.id ?: -1L

        val offlineOnly = !mapView.offline
        val layerMan = LayerDao.get(context)

        val overlayLayerItems = layerMan.getOverlayLayers(offlineOnly, false)

        val usaLayers = ArrayList<LayerInfo>()
        val defaultLayers = ArrayList<LayerInfo>()
        // Example: keys a, b and c, with only a in GroupFilter.keys, give usaLayers [a] and
        // defaultLayers [b, c]. nmLayers copies the latter, so the key-based groups below never
        // see USA layers.
        overlayLayerItems.forEach {
            if (GroupFilter.keys.contains(it.key)) usaLayers.add(it) else defaultLayers.add(it)
        }

        val nmLayers = ArrayList(defaultLayers)

        // USA group
        val usaGroup = LayerGroup(context.getString(R.string.layergroup_usa), 100)
        usaLayers.forEach {
            usaGroup.add(createLayerItem(it))
        }
        // remove the grouped layers from the main list
        removeGroupLayers(usaGroup, overlayLayerItems)
        list.add(usaGroup)

        // Nautical group
        val nauticalGroup = LayerGroup(getString(R.string.layergroup_nautical), 102)
        nauticalGroup.addAll(extractMatching(nmLayers) {
            it.key == LAYER_KEY_NOAA_INT || it.key == LAYER_KEY_EUNIS_SEACHARTS
        })
        removeGroupLayers(nauticalGroup, overlayLayerItems)

        // Chart bundles
        val chartBundleGroup = LayerGroup(getString(R.string.layergroup_chartbundle), 101)
        chartBundleGroup.addAll(extractMatching(nmLayers) { it.key == LAYER_KEY_BSB_CHART_BUNDLES })
        removeGroupLayers(chartBundleGroup, overlayLayerItems)

        // NationalMap elevation maps
        val elevationGroup = LayerGroup(getString(R.string.layergroup_nationalmap_elevationmaps), 103)
        elevationGroup.addAll(extractMatching(nmLayers) { it.key == LAYER_KEY_NM_DEM_AND_SHADING })
        removeGroupLayers(elevationGroup, overlayLayerItems)

        // The World group is added only when something remains. The elevation, nautical and chart
        // bundle groups below are added even when empty, in that order.
        if (overlayLayerItems.isNotEmpty()) {
            // World group
            val worldGroup = LayerGroup(context.getString(R.string.world), 200)
            overlayLayerItems.forEach {
                worldGroup.add(createLayerItem(it))
            }
            list.add(worldGroup)
        }

        list.add(elevationGroup)
        list.add(nauticalGroup)
        list.add(chartBundleGroup)

        // User defined
        val overlayUserLayerItems = layerMan.getOverlayLayers(offlineOnly, true)
        if (overlayUserLayerItems.isNotEmpty()) {
            val userGroup = LayerGroup(context.getString(R.string.user_defined), 201)
            overlayUserLayerItems.forEach {
                userGroup.add(createLayerItem(it))
            }

            list.add(userGroup)
        }

        val layoutInflater = hostActivity.layoutInflater
        // Only this path sets owner; createAdapter returns its adapter without it.
        return MapLayerMenuImpl(context, layoutInflater, list, swMode).apply {
            owner = this@MapLayerListFactory
        }
    }

    override fun createAdapter(
        context: Context,
        inflater: LayoutInflater,
        list: ArrayList<Any>,
        switchMode: Boolean
    ): LayerListAdapter = MapLayerMenuImpl(context, inflater, list, switchMode)

}
