/*
 * Builds the grouped layer menu for the map's layer picker and applies the chosen layer to the
 * map. createDefaultAdapter reads the current layer id from the host activity's map view, loads
 * layers from LayerDao and sorts them into groups. toItem, which builds every row, marks the row
 * that matches that id. onUpdate, registered as the adapter's update listener, sets the picked
 * layer on the activity and then closes the panel. callback must be a BaseMapActivity.
 */
package unnamed

import android.content.Context
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.northamerica.free.R

abstract class MapLayerListBase :
    LayerListFragment("scroll_pos_maplayers2", "collapsed_maplayers2"),
        UpdateListener {

    /**
     * -1 means no current layer, and toItem then leaves each row's selected flag untouched.
     */
    private var selectedLayerId = -1L

    final override fun toItem(held: LayerOptions) = NodeChain(held).apply {
        selectedLayerId.takeIf { it != -1L }?.also { selected = held.id == it }
    }

    override fun createDefaultAdapter(context: Context, showAll: Boolean): LayerMenu {
        val groups = ArrayList<LayerGroup>()

        val mapActivity = callback as BaseMapActivity
        val tiledMapView: ScreenTileMapView2 = mapActivity.getMapView()
        selectedLayerId = tiledMapView.getTiledMapLayer()?.id ?: -1L

        val online = !tiledMapView.offline
        val layersDBAdapter = LayerDao.HOLDER.get(context) as LayerDao
        // Unless showAll is set, only layers whose state is TileStatus.Ok are kept. The second
        // argument, false here and true for the overlays below, separates the two queries.
        val baseLayers = layersDBAdapter.getOverlayLayers(online, false)
            .let {
                if (showAll) it else ArrayList(it.filter { layer ->
                    layer.state == TileStatus.Ok
                })
            }

        // populateItems sees only these filtered layers, not the favourites or the overlays.
        populateItems(context, baseLayers)

        if (baseLayers.isNotEmpty()) {
            val groupWorld =
                LayerGroup(context.getString(R.string.world), 200).apply {
                    baseLayers.forEach { add(this@MapLayerListBase.toItem(it)) }
                }
            groups.add(groupWorld)
        }

        // Favourites are layers with favorite=1 and overlay=0 in id order, and this query is not
        // filtered by status or online mode.
        val selection = "favorite=? AND overlay=?"
        val selectionArgs = arrayOf("1", "0")
        val favoriteWorldLayers = layersDBAdapter.queryLayerRecords(
            selection,
            selectionArgs,
            "_id ASC"
        )
        if (favoriteWorldLayers.isNotEmpty()) {
            val groupFavorites =
                LayerGroup(context.getString(R.string.favorites), 202).apply {
                    favoriteWorldLayers.forEach { add(this@MapLayerListBase.toItem(it)) }
                }
            // Inserted at index 0, so the order is Favorites, World, User defined, and each group
            // appears only if it is non-empty.
            groups.add(0, groupFavorites)
        }

        val overlays = layersDBAdapter.getOverlayLayers(online, true)
        if (overlays.isNotEmpty()) {
            val groupOverlays =
                LayerGroup(context.getString(R.string.user_defined), 201).apply {
                    overlays.forEach { add(this@MapLayerListBase.toItem(it)) }
                }
            groups.add(groupOverlays)
        }

        return createAdapter(
            context,
            requireActivity().layoutInflater,
            groups,
            showAll
        ).apply { updateListener = this@MapLayerListBase }
    }

    final override fun onUpdate(item: NodeChain) {
        // Rows without a layer are ignored.
        val layer = item.item ?: return
        (callback as BaseMapActivity).setSelectedLayer(layer)
        val recyclerView = recyclerView
        // Closing is delayed 300 ms after the layer is selected; a panel closed meanwhile (this
        // list then has no parent) is left as it is.
        recyclerView.postDelayed({
            (parentFragment as LayerToggleTabsFragment?)?.removeLayerToggle()
        }, 300L)
    }
}
