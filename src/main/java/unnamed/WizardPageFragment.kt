package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.miberen.northamerica.free.R

/**
 * Abstract base class for fragments containing a page wizard.
 *
 * @param T The type of the [WizardPagerAdapter] in use.
 */
abstract class WizardPageFragment<T : WizardPagerAdapter> : androidx.fragment.app.Fragment() {

    /**
     * The [ViewPager2] used to navigate through the wizard steps.
     */
    lateinit var viewpager: ViewPager2

    /**
     * Adapter to supply the [OnboardingStepFragment] pages.
     */
    lateinit var wizardPageAdaper: WizardPagerAdapter

    /**
     * Use to show the position.
     */
    lateinit var tvPosition: TextView

    /**
     * Use to show the hint of the current page.
     */
    lateinit var tvPageHint: TextView

    /**
     * Use to go forward.
     */
    lateinit var btProceed: Button

    /**
     * The progress is shown overlaying this view.
     */
    lateinit var progressRootView: View

    var currentPage = 0

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val vg = inflater.inflate(R.layout.frag_add_wms_layer, container, false)
        progressRootView = vg.findViewById<View>(R.id.pgr_root)!!

        viewpager = vg.findViewById<ViewPager2>(R.id.viewpager)!!
        // Keeps up to three pages on each side alive, so getPageItem can find nearby pages that
        // are not on screen.
        viewpager.offscreenPageLimit = 3

        // The adapter must exist before it is set on the pager and before the page-change callback
        // is registered.
        wizardPageAdaper = createAdapter(this)
        viewpager.adapter = wizardPageAdaper

        viewpager.registerOnPageChangeCallback(WizardPageChangeCallback(this, 0))

        tvPosition = vg.findViewById<TextView>(R.id.tv_position)!!
        tvPageHint = vg.findViewById<TextView>(R.id.tv_page_hint)!!
        btProceed = vg.findViewById<Button>(R.id.bt_process)!!.apply {
            setOnClickListener(ClickDispatcher(this@WizardPageFragment, 0))
        }

        return vg
    }

    abstract fun createPageSource(): LayerOptions?
    abstract fun createAdapter(page: WizardPageFragment<T>): WizardPagerAdapter

    fun goBack(): Boolean {
        // Returns false on the first page so the caller can handle back itself.
        return if (viewpager.currentItem == 0) {
            false
        } else {
            val step = viewpager.currentItem - 1
            viewpager.currentItem = step
            // If the adapter has no fragment for the previous page, the pager has still moved but
            // labels stay stale and false is returned.
            getPageItem(step)?.let { frag: OnboardingStepFragment ->
                updatePositionText()
                bindPage(frag)
                true
            } ?: false
        }
    }

    fun goToPage(page: Int) {
        // Pages at or past itemCount are ignored; within range a missing fragment throws through
        // the non-null assertion.
        if (page < wizardPageAdaper.itemCount) {
            val step = getPageItem(page)!!
            val isSkippable = step.isSkippable()

            // Only skippable steps show the progress overlay.
            if (isSkippable) {
                progressRootView.visibility = View.VISIBLE
            }

            // Proceeding stays disabled and isBusy true until the step's action completes through
            // the OnboardingStep handler.
            btProceed.isEnabled = false
            isBusy = true

            step.setupActions(OnboardingStep(this, page, step, isSkippable))
        }
    }

    fun getPageItem(page: Int): OnboardingStepFragment? {
        return wizardPageAdaper.getPage(page)
    }

    fun bindPage(frag: OnboardingStepFragment) {
        btProceed.setText(frag.getNextTextRes())
        val hintRes = frag.getSkipTextRes()
        // A hint resource of -1 means none, so the hint text is cleared rather than left from the
        // previous page.
        if (hintRes != -1) tvPageHint.setText(hintRes)
        else tvPageHint.text = ""
    }

    /**
     * Use to update the 'position' text view.
     */
    fun updatePositionText() {
        // One-based, e.g. item 0 of 5 reads "1 / 5".
        tvPosition.text = "${viewpager.currentItem + 1} / ${wizardPageAdaper.itemCount}"
    }

    var isBusy = false
}
