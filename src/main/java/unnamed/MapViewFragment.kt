package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base fragment holding a map view of type [T].
 */
abstract class MapViewFragment<T : MapView3> : Fragment() {

    /**
     * Must be assigned before first access, or reading it throws.
     */
    lateinit var mapView: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            // The map view id is read with a default of 0 but the result is not kept.
            it.getInt(ARG_MAPVIEW_ID, 0)
        }
    }

    companion object {
        private const val ARG_MAPVIEW_ID = "mapview_id"
    }
}
