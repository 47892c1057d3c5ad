/*
 * Builds the grouped list of tile overlays that a user can toggle on the map, from the map view's
 * current state and the layer DAO. createDefaultAdapter gathers up to three groups in this final
 * order: favorites, then world overlays in projection 3857, then active user layers. toItem marks
 * the overlay currently on the map as selected. Toggling an entry asks the hosting map activity to
 * apply the overlay, stores its answer as the selection, and refreshes the parent tab fragment's
 * clear button.
 */
package unnamed

import android.content.Context
import android.view.View
import com.miberen.northamerica.free.R

abstract class TileOverlaysFragment : LayerListFragment(
    "scroll_pos_overlays2",
    "collapsed_overlays2"
), RouteAction {

    final override fun onDataReady() {
        descriptionView.visibility = View.GONE
    }

    /**
     * Only overlays whose crs equals this code enter the world group, and createDefaultAdapter
     * resets it to 3857 on each build.
     */
    var projection: Short = 3857

    /**
     * -1 means the map shows no overlay, and then toItem leaves every item's default selection
     * untouched.
     */
    var collapsedOverlayId = -1L

    final override fun toItem(layer: LayerOptions): NodeChain {
        return NodeChain(layer).apply {
            if (collapsedOverlayId != -1L) {
                this.selected = layer.id == this@TileOverlaysFragment.collapsedOverlayId
            }
        }
    }

    override fun createDefaultAdapter(ctx: Context, expandFirst: Boolean): LayerMenu {
        val groups = ArrayList<LayerGroup>()
        val mapView = (getCallback() as BaseMapActivity).getMapView()

        val onlineMode = !mapView.isOffline
        val tileOverlay = mapView.tiledOverlay
        // This must be set before any toItem call below, because it decides which item starts
        // selected.
        collapsedOverlayId = tileOverlay?.id ?: -1L

        val dao = LayerDao.HOLDER.get(ctx) as LayerDao

        val tileLayer = mapView.tiledMapLayer
        projection = 3857 // only overlays in this projection are listed
        // With no tile layer the size defaults to 256. The filter requires 256, so any other size
        // leaves the world group empty, for example 512.
        val tileSize = tileLayer?.tileSize ?: 256

        val tiledOverlays = ArrayList(
            dao.getActiveLayers(onlineMode, false, null).filter { it.crs == projection.toInt() && 256 == tileSize }
        )

        populateItems(ctx, tiledOverlays)

        if (tiledOverlays.isNotEmpty()) {
            LayerGroup(
                ctx.getString(R.string.world),
                200
            ).apply {
                tiledOverlays.forEach { add(toItem(it)) }
            }.run {
                groups.add(this)
            }
        }

        val favorites = dao.queryLayerRecords(
            "favorite=? AND overlay=?",
            arrayOf("1", "1"),
            "_id ASC"
        )
        if (favorites.isNotEmpty()) {
            LayerGroup(
                ctx.getString(R.string.favorites),
                202
            ).apply {
                favorites.forEach { add(toItem(it)) }
            }.run {
                // The group is inserted at index 0 so favorites come before the world group added
                // earlier, turning [world] into [favorites, world].
                groups.add(0, this)
            }
        }

        val actives = dao.getActiveLayers(onlineMode, true, tileLayer?.id)
        if (actives.isNotEmpty()) {
            LayerGroup(
                ctx.getString(R.string.user_defined),
                201
            ).apply {
                actives.forEach { add(toItem(it)) }
            }.run {
                groups.add(this)
            }
        }

        val inflater = requireActivity().layoutInflater

        return createAdapter(ctx, inflater, groups, expandFirst).apply {
            owner = this@TileOverlaysFragment
        }
    }

    final override fun onItemToggled(entry: NodeChain) {
        // An entry without an item is ignored.
        val lo = entry.item ?: return
        // The selection follows what the activity returns, not the tap itself, so a false answer
        // shows the entry unselected.
        entry.selected = ((getCallback() as BaseMapActivity).onOverlayLayerSelected(lo))
        (parentFragment as LayerToggleTabsFragment).updateClearMapButton()
    }
}
