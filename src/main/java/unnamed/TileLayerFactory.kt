/*
 * Supplies a LayerAdapter, built from the given context and fragment manager, as this tab
 * fragment's adapter.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * [LayerToggleTabsFragment] that uses a [LayerAdapter].
 */
class TileLayerFactory : LayerToggleTabsFragment() {

    override fun createAdapter(context: Context, fm: FragmentManager): LayerAdapter {
        return LayerAdapter(context, fm)
    }
}
