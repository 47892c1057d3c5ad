/*
 * Route details screen with a fixed colour int for each surface name. setupContent reads the route
 * points from the view model's result and launches a RouteCoroutine with them on the main
 * dispatcher in lifecycleScope, so the work is cancelled with the fragment's lifecycle.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

class SurfaceColorProvider : BaseRouteDetailsFragment() {

    val surfaceColors: List<SurfaceColor> = Lists3.of(
        SurfaceColor("asphalt", -11184811),
        SurfaceColor("concrete", -5197648),
        SurfaceColor("cobblestone", -7650029),
        SurfaceColor("gravel", -2968436),
        SurfaceColor("ground", -6270419),
        SurfaceColor("missing", -65281),
        SurfaceColor("paved", -8355712),
        SurfaceColor("paving_stones", -5658199),
        SurfaceColor("compacted", -4017536),
        SurfaceColor("unpaved", -3308225)
    )

    override fun setupContent() {
        // When there is no result or it has no points, nothing is launched.
        val segments = viewModel.value.resultState.value?.points ?: return
        CoroutineLauncher.launch(
            lifecycleScope,
            Dispatchers.Main,
            null,
            RouteCoroutine(this, segments, null, 29.toByte()),
            2
        )
    }
}
