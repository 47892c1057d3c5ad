/*
 * Builds the shape details view by inflating the layout, finding the title, description, center
 * and bounds views, and handing them with a coordinate formatter to a binder. The binder refills
 * those views each time the selected feature in the view model changes. The view model is scoped
 * to the activity through activityViewModels, so any fragment of the same activity shares the same
 * selection.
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

public class ShapeDetailsFragment : Fragment() {

    private val viewModel: ShapeDetailsViewModel by activityViewModels()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_shape_details_gdobject_numerics, container, false)
        val nameView = root.findViewById<TextView>(R.id.tvTitle)!!
        val descView = root.findViewById<TextView>(R.id.tvDesc)!!
        val centerView = root.findViewById<InlineLabelAndValueView>(R.id.lavCenter)!!
        val boundsView = root.findViewById<LabelAndValueView>(R.id.lavBounds)!!
        val context = requireContext()
        val formatter = CoordsPrefs.getFormatter(context)

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so the binder does not write into views from an old inflation.
        viewModel.selectedFeature.observe(viewLifecycleOwner, FunctionAdapter(ShapeDetailsBinder(this, nameView, descView, centerView, formatter, boundsView, 1), 2))

        return root
    }
}
