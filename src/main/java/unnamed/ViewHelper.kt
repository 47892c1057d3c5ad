package unnamed

import android.view.View

/** View helpers of the coordinate entry screen (CoordinateParseCoroutine). */
object ViewHelper {
    /** Shows a view that a hide animation (hideResultWithAnimation) left hidden. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
