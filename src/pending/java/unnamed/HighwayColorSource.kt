/*
 * Supplies a route-details screen that maps highway type names to display colors and, once content
 * is set up, feeds the current route's highway details to the shared item collector on the main
 * thread.
 */
package unnamed

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HighwayColorSource : BaseRouteDetailsFragment() {
    /**
     * Keys are highway type names; types not listed here get no color from this table.
     */
    val highwayColors = listOf(
        LabeledColor("cycleway", Color.BLUE),
        LabeledColor("service", 0xffa9a9a9.toInt()),
        LabeledColor("living_street", 0xffb0c4de.toInt()),
        LabeledColor("path", 0xffcd853f.toInt()),
        LabeledColor("platform", 0xff808080.toInt()),
        LabeledColor("footway", 0xff4682b4.toInt()),
        LabeledColor("steps", 0xff6a5acd.toInt()),
        LabeledColor("tertiary", 0xffffa500.toInt()),
        LabeledColor("track", 0xffa0522d.toInt()),
        LabeledColor("unclassified", Color.LTGRAY)
    )

    /**
     * Nothing is launched when the result state is null or carries no highway details.
     */
    override fun setupContent() {
        (viewModel.resultState.value as RouteOption?)?.highwayDetails?.let { hwDetails ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Runs in the fragment's lifecycle scope, so collection is cancelled when that
                // lifecycle is destroyed.
                collectItems(hwDetails)
            }
        }
    }
}
