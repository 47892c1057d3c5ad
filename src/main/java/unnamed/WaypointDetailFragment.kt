package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/WaypointDetailFragment.kt: only what the map
// screen uses (a tap on the map collapses an open sheet), until the whole file and its closure
// (BottomSheetBaseFragment, the result list and the place details) come in and replace it. The
// sheet's behaviour is read from the view's CoordinatorLayout parameters (bottomSheetBehavior of
// BottomSheetBaseFragment in the whole file).

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet with the search results shown on the map and the details of a picked one.
 */
class WaypointDetailFragment : Fragment() {

  /** Collapses the sheet to its peek height; without a laid out sheet nothing happens. */
  fun collapse() {
    val params = view?.layoutParams as? CoordinatorLayout.LayoutParams ?: return
    (params.behavior as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_COLLAPSED
  }
}
