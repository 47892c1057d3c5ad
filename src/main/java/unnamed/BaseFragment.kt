package unnamed

import com.miberen.mapapp.TileMapPreviewFragment

/**
 * A wizard page with a map preview: proceed runs onNextClicked, the proceed text is
 * getNextButtonTextRes.
 */
abstract class BaseFragment : OnboardingStepFragment() {

    var mapFragment: TileMapPreviewFragment? = null

    fun requireMapFragment(): TileMapPreviewFragment =
        mapFragment ?: throw IllegalStateException("Fragment $this has no map fragment.")

    open fun isNavigateUpAllowed(): Boolean = true

    abstract fun getNextButtonTextRes(): Int

    open fun isNextEnabled(): Boolean = true

    abstract fun onNextClicked(validator: OnboardingStep)

    final override fun getNextTextRes(): Int = getNextButtonTextRes()

    final override fun setupActions(step: OnboardingStep) = onNextClicked(step)
}
