package unnamed

import androidx.fragment.app.Fragment

/**
 * The pages of a layer wizard: for the add tiled online layer wizard the URL page, then the name
 * page; for the add WMS layer wizard (LayerTabsFragment) the capabilities URL, the service
 * description, the layer choice and the name page.
 */
class SuggestionsAdapter(private val page: WizardPageFragment<*>) : WizardPagerAdapter(page) {

    override fun getItemCount(): Int = if (page is LayerTabsFragment) 4 else 2

    override fun createFragment(position: Int): Fragment =
        if (page is LayerTabsFragment) when (position) {
            0 -> WmsCapsInputFragment()
            1 -> WmsLayerDescriptionFragment()
            2 -> WmsLayerSelectFragment()
            else -> AddWmsLayerLastPageFragment()
        } else if (position == 0) TiledOnlineLayerUrlFragment() else AddLayerNameFragment()
}
