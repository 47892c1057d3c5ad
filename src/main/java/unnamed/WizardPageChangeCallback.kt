package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Keeps a wizard's position text, proceed button, hint and menu in step with the page shown. */
class WizardPageChangeCallback(private val fragment: WizardPageFragment<*>, kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
        fragment.updatePositionText()
        // The pager makes a page after it is selected the first time: then it is bound once made.
        fragment.getPageItem(position)?.let { fragment.bindPage(it) }
            ?: fragment.viewpager.post { fragment.getPageItem(position)?.let { fragment.bindPage(it) } }
        fragment.activity?.invalidateOptionsMenu()
    }
}
