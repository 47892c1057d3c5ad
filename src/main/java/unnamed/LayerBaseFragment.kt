package unnamed

import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.mapapp.TileMapPreviewFragment

/**
 * A wizard page that shows what it configures on a preview map (WmsLayerSelectFragment): proceed
 * asks validateStep, reaching the page loads its options (loadLayerOptions), and the page's hint is
 * its title.
 */
abstract class LayerBaseFragment : OnboardingStepFragment() {

    lateinit var previewFragment: TileMapPreviewFragment

    val mapView: ScreenTileMapView2
        get() = previewFragment.mapView

    abstract val titleRes: Int

    abstract fun validateStep(stepValidator: OnboardingStep)

    open fun canSkip(): Boolean = false

    abstract fun loadLayerOptions()

    override fun setupActions(step: OnboardingStep) = validateStep(step)

    override fun onNextPressed() = loadLayerOptions()

    override fun getSkipTextRes(): Int = titleRes

    override fun isSkippable(): Boolean = canSkip()
}
