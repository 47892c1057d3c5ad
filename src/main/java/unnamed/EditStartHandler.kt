package unnamed

import androidx.fragment.app.Fragment

/**
 * Route calculation screen shown on the map under the tag "frag_calc_route_on_map". Partial copy
 * of src/pending/java/unnamed/EditStartHandler.kt: the map screens only look it up by tag and
 * test its type, so the whole fragment (with its routing closure) waits in pending.
 */
open class EditStartHandler : Fragment()
