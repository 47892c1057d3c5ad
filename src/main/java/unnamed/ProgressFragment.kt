/*
 * Shows a dialog with a message and either a spinning or a horizontal progress bar, configured
 * once from its arguments Bundle when the view is created. onCreateView binds the views and
 * applies the message, an optional background colour, the choice of bar and its maximum. It can
 * also pin the activity's screen orientation, and onDestroyView releases that pin.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.miberen.northamerica.free.R

/**
 * Progress fragment showing a message with a radial or a horizontal progress bar
 */
class ProgressFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Both views are lateinit and bound in onCreateView, so calling setMessage before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var messageView: TextView
    private lateinit var horizontalProgressBar: ProgressBar

    /**
     * Updates the progress message.
     */
    fun setMessage(s: String) {
        messageView.text = s
    }

    /**
     * Set only when the lck_or argument is true, so onDestroyView touches the orientation only for
     * dialogs that asked for the lock.
     */
    private var orientationLocked: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_progress, container, false)

        // The !! makes a layout that lacks any of these ids fail here with a NullPointerException.
        messageView = view.findViewById<TextView>(R.id.tv_prg_msg)!!
        val radialProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
        horizontalProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar_horizontal)!!

        arguments?.let {
            if (it.containsKey("msg")) {
                messageView.text = it.getString("msg")
            }
            if (it.containsKey("lck_or") && it.getBoolean("lck_or")) {
                activity?.let { activity ->
                    when {
                        // For requested orientations that still let the screen rotate, the current
                        // configuration becomes a fixed request: a screen now in landscape
                        // requests SCREEN_ORIENTATION_LANDSCAPE and stays landscape while the
                        // dialog is shown.
                        activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ||
                                activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND ||
                                activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER -> {
                            val orientation = activity.resources.configuration.orientation
                            when (orientation) {
                                Configuration.ORIENTATION_LANDSCAPE -> {
                                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                }
                                Configuration.ORIENTATION_PORTRAIT -> {
                                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                }
                                Configuration.ORIENTATION_SQUARE -> {
                                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                }
                                else -> {
                                    // other orientations leave the requested orientation unchanged
                                }
                            }
                        }
                        else ->  {
                            // Any other requested orientation is already fixed, so it is assigned
                            // back unchanged.
                            activity.requestedOrientation = activity.requestedOrientation
                        }
                    }
                }
                // Marked whenever the argument is true, even if activity was null and nothing was
                // changed.
                orientationLocked = true
            }

            if (it.containsKey("bg_scrim")) {
                view.findViewById<View>(R.id.pgr_root)!!.setBackgroundColor(it.getInt("bg_scrim"))
            }

            // The presence of prg_hor alone selects the horizontal bar; its value is not read.
            if (it.containsKey("prg_hor")) {
                radialProgressBar.visibility = View.GONE
                horizontalProgressBar.visibility = View.VISIBLE
                if (it.containsKey("prg_ind")) {
                    if (it.getBoolean("prg_ind")) {
                        // A false prg_ind leaves the layout's indeterminate setting as it is.
                        horizontalProgressBar.isIndeterminate = true
                    }
                }

                // Without prg_max the bar runs to 3, and it always starts at 1, so the default
                // shows 1 of 3 filled.
                horizontalProgressBar.max = if (it.containsKey("prg_max")) it.getInt("prg_max") else 3
                horizontalProgressBar.progress = 1
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (orientationLocked) {
            // Releases the pin by requesting UNSPECIFIED, whatever the activity had requested
            // before the lock.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
