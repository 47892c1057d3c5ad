/*
 * Inflates the style-editing layout and binds its marker, outline and area controls into
 * late-initialised fields, while commitChanges asks the host activity's map preview to redraw. The
 * view model is scoped to the host activity, so any other fragment of that activity that asks for
 * it gets the same instance. Every field is assigned in onCreateView, so reading one before the
 * view exists throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.miberen.mapapp.shapes.EditGDObjectStylePropertiesWithMapActivity
import com.miberen.mapapp.view.WideSeekbar
import com.miberen.northamerica.free.R

class GdObjectEditPropertiesFragment: Fragment() {

    private val viewModel: GdObjectViewModel by activityViewModels()

    private lateinit var markerContainer: View
    private lateinit var outlineContainer: View
    private lateinit var areaContainer: View

    private lateinit var markerColorList: RecyclerView
    private lateinit var markerSizeSeekbar: WideSeekbar
    private lateinit var markerSymbolList: RecyclerView

    private lateinit var contourColorList: RecyclerView

    private lateinit var strokeWidthSeekbar: WideSeekbar
    private lateinit var strokeOpacitySeekbar: WideSeekbar

    private lateinit var fillColorList: RecyclerView
    private lateinit var fillOpacitySeekbar: WideSeekbar

    /**
     * Casts the host to EditGDObjectStylePropertiesWithMapActivity, so calling this from any other
     * activity throws a ClassCastException; it only invalidates the preview and stores nothing
     * itself.
     */
    fun commitChanges() {
        (activity as EditGDObjectStylePropertiesWithMapActivity).mapPreviewFragment.invalidateMap()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_gdobject_edit_properties, container, false)

        // The non-null assertions make a layout that lacks any of these ids fail here, at
        // creation, rather than later.
        markerContainer = root.findViewById<View>(R.id.containerMarker)!!
        outlineContainer = root.findViewById<View>(R.id.containerOutline)!!
        areaContainer = root.findViewById<View>(R.id.containerArea)!!

        markerColorList = root.findViewById<RecyclerView>(R.id.recyclerviewMarkerColor)!!
        markerSizeSeekbar = root.findViewById<WideSeekbar>(R.id.wsMarkerSize)!!
        markerSymbolList = root.findViewById<RecyclerView>(R.id.recyclerViewMarkerSymbol)!!

        contourColorList = root.findViewById<RecyclerView>(R.id.recyclerViewContourColor)!!
        strokeWidthSeekbar = root.findViewById<WideSeekbar>(R.id.wsStrokeWidth)!!
        strokeOpacitySeekbar = root.findViewById<WideSeekbar>(R.id.wsStrokeOpacity)!!

        fillColorList = root.findViewById<RecyclerView>(R.id.recyclerviewFillColor)!!
        fillOpacitySeekbar = root.findViewById<WideSeekbar>(R.id.wsFillOpacity)!!

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.editedObject.observe(viewLifecycleOwner) {
        }

        return root
    }
}
