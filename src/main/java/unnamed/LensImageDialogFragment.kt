/*
 * Shows one image in a dialog, set up entirely from the argument bundle: optional removal of the
 * title bar, a title that falls back to the lens string, an optional background colour, and either
 * a bitmap passed in the bundle or an image URL that the scalable image view loads. onResume then
 * stretches the dialog window to fill the screen.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.miberen.mapapp.ui.ScalableImageView
import com.miberen.northamerica.free.R

class LensImageDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments nothing is built; the missing bundle is reported and no view is
        // returned.
        arguments?.let { args ->
            if (args.containsKey("no.title") && args.getBoolean("no.title")) {
                // The title bar is removed only when "no.title" is present and true.
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }

            if (!args.containsKey("title")) {
                dialog?.setTitle(getString(R.string.lens))
            } else {
                dialog?.setTitle(args.getString("title"))
            }

            val lay = LinearLayout(activity)
            if (args.containsKey("bg.color")) {
                lay.setBackgroundColor(args.getInt("bg.color"))
            }

            val imgView = ScalableImageView(requireContext(), null)
            if (args.containsKey("bmp")) {
                val bmp = args.getParcelable<Bitmap>("bmp")
                imgView.setImageBitmap(bmp)
                // The image row is four times the bitmap height (shl 2), but never lower than the
                // dip64 dimension; a 30 px bitmap asks for 120 px. The "bmp" key must hold a
                // non-null bitmap, or !! throws here.
                val minHeight = resources.getDimension(R.dimen.dip64).toInt().coerceAtLeast(bmp!!.height shl 2)
                lay.addView(imgView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight))
            } else if (args.containsKey("bmp_url")) {
                // In the URL branch the layout and the image both fill the parent. With neither
                // key, the empty layout is returned.
                lay.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                lay.addView(imgView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                imgView.setImageURL(args.getString("bmp_url")!!)
            }

            return lay
        }

        ErrorReporter.report("no arguments !!")
        return null
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.attributes?.let { params ->
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The attributes are assigned back to the window so that the match-parent size is
            // applied.
            dialog?.window?.attributes = params
        }
    }
}
