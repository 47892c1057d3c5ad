/*
 * Shows the details of a shape's feature collection: a title, a description and numeric rows for
 * the centre, the bounds and the counts of points, lines, paths, polygons and multi-polygons. All
 * values come from a ShapeDetailsViewModel scoped to the activity, so whatever sets that model's
 * name, description and feature decides what is shown here. Each LiveData is observed with the
 * view lifecycle, so no updates reach the views once they are destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.miberen.mapapp.view.InlineLabelAndValueView
import com.miberen.mapapp.view.LabelAndValueView
import com.miberen.northamerica.free.R

class ShapeFeatureCollectionFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment reads the same instance that other fragments of
     * that activity write to.
     */
    private val viewModelDelegate: Lazy<ShapeDetailsViewModel> = activityViewModels<ShapeDetailsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val lay = inflater.inflate(R.layout.fragment_shape_details_featurecollection_numerics, container, false)
        // Each view must exist in the layout; !! throws at once if an id is missing.
        val tvTitle: TextView = lay.findViewById(R.id.tvTitle)!!
        val tvDesc: TextView = lay.findViewById(R.id.tvDesc)!!
        val lavCenter: InlineLabelAndValueView = lay.findViewById(R.id.lavCenter)!!
        val lavBounds: LabelAndValueView = lay.findViewById(R.id.lavBounds)!!
        val lavPoints: InlineLabelAndValueView = lay.findViewById(R.id.lavPoints)!!
        val lavLines: InlineLabelAndValueView = lay.findViewById(R.id.lavLines)!!
        val lavPaths: InlineLabelAndValueView = lay.findViewById(R.id.lavPaths)!!
        val lavPolygons: InlineLabelAndValueView = lay.findViewById(R.id.lavPolygons)!!
        val lavMultiPolygons: InlineLabelAndValueView = lay.findViewById(R.id.lavMultiPolygons)!!

        viewModelDelegate.value.name.observe(
            viewLifecycleOwner,
            ObserverAdapter(TextViewUpdater(tvTitle, 5.toByte()), 6.toByte())
        )
        viewModelDelegate.value.description.observe(
            viewLifecycleOwner,
            ObserverAdapter(TextViewUpdater(tvDesc, 6.toByte()), 6.toByte())
        )
        // The coordinate format is resolved once for each view creation and handed to the drawing
        // callback below.
        val locFmt = ClassIdMapper.resolveCoordinates(requireContext())

        // One callback fills the centre, bounds and all count rows from each feature value.
        viewModelDelegate.value.feature.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                DrawFunction(
                    lavCenter, locFmt, lavBounds, lavPoints, lavLines, lavPaths, lavPolygons, lavMultiPolygons
                ),
                6.toByte()
            )
        )

        return lay
    }
}
