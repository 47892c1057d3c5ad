package unnamed

import androidx.fragment.app.Fragment

/** The pages of the add tiled online layer wizard: the URL page, then the name page. */
class SuggestionsAdapter(page: WizardPageFragment<*>) : WizardPagerAdapter(page) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) TiledOnlineLayerUrlFragment() else AddLayerNameFragment()
}
