package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Supplies the pages of a wizard (WizardPageFragment) to its pager and finds a made page again by
 * its position.
 */
abstract class WizardPagerAdapter(private val host: Fragment) : FragmentStateAdapter(host) {

    /** The page at the position, once the pager made it; FragmentStateAdapter tags it "f" + its item id. */
    fun getPage(position: Int): OnboardingStepFragment? =
        host.childFragmentManager.findFragmentByTag("f" + getItemId(position)) as? OnboardingStepFragment
}
