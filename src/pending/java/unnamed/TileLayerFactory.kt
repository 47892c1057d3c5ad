package unnamed

import android.content.Context
import androidx.fragment.app.a0

/**
 * [LayerToggleTabsFragment] that uses a [LayerAdapter].
 */
class TileLayerFactory : LayerToggleTabsFragment() {

    /**
     * Each call builds a new adapter from the given context and fragment manager.
     */
    override fun createAdapter(context: Context, fm: a0): LayerAdapter {
        return LayerAdapter(context, fm)
    }
}
