package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.miberen.northamerica.free.R

/**
 * The pages of the layer toggle panel: the map layers tab (picks the map's layer) and the overlays
 * tab (puts one overlay on the map or takes it off).
 */
class LayerAdapter(val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) MapLayerListFragment() else OverlayListFragment()

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.maps else R.string.overlays)
}

/** The map layers tab. */
class MapLayerListFragment : MapLayerListBase() {
    override fun populateItems(context: Context, growTheOwn: ArrayList<*>) {}
}

/** The overlays tab. */
class OverlayListFragment : TileOverlaysFragment() {
    override fun populateItems(context: Context, growTheOwn: ArrayList<*>) {}
}
