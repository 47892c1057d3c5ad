/*
 * Sizes the dialog on every resume to a share of the full display width, 42 percent in landscape
 * and 84 percent otherwise, with wrap-content height.
 */
package unnamed

import android.graphics.Rect
import android.content.res.Resources
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

open class ScaledWidthDialogFragment : DialogFragment() {
    final override fun onResume() {
        super.onResume()
        val maxPerc = if (resources.getBoolean(R.bool.landscape)) 42f else 84f
        val wFactor = maxPerc / 100f
        val dm = Resources.getSystem().displayMetrics
        // Example: a 1080 pixel wide display in portrait gives 1080 × 0.84 = 907.2, truncated to
        // 907.
        val w = (Rect(0, 0, dm.widthPixels, dm.heightPixels).width() * wFactor).toInt()

        dialog?.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
