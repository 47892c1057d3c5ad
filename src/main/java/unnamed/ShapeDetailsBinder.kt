package unnamed

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.mapapp.view.InlineLabelAndValueView
import com.miberen.mapapp.view.LabelAndValueView

/**
 * Fills the feature page of the shape details screen from the selected feature: its name, its
 * description, the centre and the bounds of its points in the user's coordinate format.
 */
class ShapeDetailsBinder(
    private val fragment: Fragment,
    private val nameView: TextView,
    private val descView: TextView,
    private val centerView: InlineLabelAndValueView,
    private val formatter: CoordinateFormatter4j,
    private val boundsView: LabelAndValueView,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // No selection leaves the page as it is.
        val feature = value as ShapeOverlay.Feature? ?: return
        nameView.text = feature.name
        descView.text = feature.label
        if (feature.points.isEmpty()) return
        val bounds = GeoBounds(
            feature.points.maxOf { it.latitude }, feature.points.maxOf { it.longitude },
            feature.points.minOf { it.latitude }, feature.points.minOf { it.longitude }
        )
        val center = GeoBounds.computeCenter(bounds)
        centerView.setValueText(formatter.formatCoordinates(center.lat, center.lon, ", "))
        boundsView.setValueText(
            formatter.formatCoordinates(bounds.north, bounds.west, ", ") + "\n" +
                formatter.formatCoordinates(bounds.south, bounds.east, ", ")
        )
    }
}
