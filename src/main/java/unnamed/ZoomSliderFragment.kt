/*
 * Shows zoom controls over the map while the fragment's view exists. It hides the activity's
 * toolbar, zoom buttons, north-up button and data fields, and restores them in onDestroyView. A
 * zoom seekbar spans the integer levels from minZoom to maxZoom. When the map supports smooth
 * zoom, a second seekbar spans scales 1.0 to 4.0 in steps of 0.1. onCreate records undoState and
 * baseScale, onCreateView binds the views, and onActivityCreated then configures the seekbars from
 * them. The zoom range, undo zoom, undo scale and base scale are kept across recreation through
 * the saved bundle.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.miberen.northamerica.free.R

class ZoomSliderFragment : Fragment() {

    /**
     * viewActive lives in the companion, so it is shared by every instance and is true between
     * onCreateView and onDestroyView.
     */
    companion object {
        @JvmField
        var viewActive: Boolean = false

        private const val BUNDLE_KEY_UNDO_ZOOM = "bkey.zoomundo.zoom"
        private const val BUNDLE_KEY_UNDO_SCALE = "bkey.zoomundo.scale"
        private const val BUNDLE_KEY_BASE_SCALE = "bkey.scale"
        private const val BUNDLE_KEY_ZOOM_MIN = "zoom_min"
        private const val BUNDLE_KEY_ZOOM_MAX = "zoom_max"
    }

    /**
     * Holds the map zoom and base scale as they were when the slider opened, passed to the undo
     * listener through this fragment.
     */
    @JvmField
    var undoState: ZoomUndoState? = null

    var minZoom: Int = 0

    var maxZoom: Int = 0

    /**
     * Starting scale for the scale seekbar and its label, taken from the map or from the saved
     * bundle.
     */
    var baseScale: Float = 0f

    lateinit var zoomMin: TextView
    lateinit var zoomMax: TextView
    lateinit var zoomValTV: TextView
    lateinit var zoomSB: SeekBar
    /**
     * Set in onActivityCreated; scaleScale stays null when smooth zoom is unsupported.
     */
    @JvmField
    var zoomScale: ValueScale? = null

    lateinit var scaleContainer: View
    lateinit var scaleMin: TextView
    lateinit var scaleMax: TextView
    lateinit var scaleValTV: TextView
    lateinit var scaleSB: SeekBar
    @JvmField
    var scaleScale: ValueScale? = null

    lateinit var undoButton: ImageButton

    /**
     * Once true, showUndoButton does nothing, so the fade-in runs at most once.
     */
    @JvmField
    var undoShown = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val act = activity as BaseMapActivity

        act.fadeOutToolbar()

        val zoomCtrlsContainer = act.zoomControls
        // If the controls are not on screen, they are hidden at once. Otherwise a single fade-out
        // starts, and the "inFadeOut" tag stops a second one from starting while it runs. The tag
        // is cleared when the animation ends.
        if (zoomCtrlsContainer.visibility != View.GONE) {
            if (!zoomCtrlsContainer.isShown) {
                zoomCtrlsContainer.visibility = View.GONE
            } else {
                if (zoomCtrlsContainer.tag == null || zoomCtrlsContainer.tag != "inFadeOut") {
                    zoomCtrlsContainer.tag = "inFadeOut"
                    val fadeOut: Animation = AnimationUtils.loadAnimation(act, R.anim.fade_out)
                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            zoomCtrlsContainer.visibility = View.GONE
                            zoomCtrlsContainer.tag = null
                        }

                        override fun onAnimationStart(animation: Animation?) {}
                    })
                    zoomCtrlsContainer.startAnimation(fadeOut)
                }
            }
        }

        act.fadeOutNorthUp()
        act.hideDatafieldContainer()

        val mapView = act.mapView

        // On first creation the range comes from the tiled map layer, or 0 if there is none. After
        // recreation it comes from the bundle, so it matches what was saved.
        if (savedInstanceState == null) {
            val mc = mapView.tiledMapLayer
            minZoom = mc?.minZoom ?: 0
            maxZoom = mc?.maxZoom ?: 0
        } else {
            minZoom = savedInstanceState.getInt(BUNDLE_KEY_ZOOM_MIN)
            maxZoom = savedInstanceState.getInt(BUNDLE_KEY_ZOOM_MAX)
        }

        val min = minZoom.toFloat()
        val current = mapView.zoomLevel.toFloat()
        val max = maxZoom.toFloat()

        val zoomStep = 1f
        // For example, with min 3, max 18 and step 1, the bar gets max 15, and current zoom 10
        // maps to round(7 times factor).
        zoomSB.max = ((max - min) / zoomStep).toInt()
        zoomScale = ValueScale(zoomSB, zoomStep, min)
        zoomSB.progress = MathUtils.round((current - min) * zoomScale!!.factor)
        zoomSB.setOnSeekBarChangeListener(ZoomSeekListener(this, mapView, act))

        zoomMin.text = minZoom.toString()
        zoomMax.text = maxZoom.toString()
        zoomValTV.text = mapView.zoomLevel.toString()

        val supportsSmoothZoom = mapView.smoothZoomSupported
        scaleContainer.visibility = if (supportsSmoothZoom) View.VISIBLE else View.GONE
        if (supportsSmoothZoom) {
            // These labels match the bar: 30 steps of 0.1 above the minimum of 1.0 reach 4.0.
            scaleMin.text = "1.0"
            scaleMax.text = "4.0"

            updateScaleLabel(baseScale)

            var progress = baseScale
            scaleSB.max = 30
            val scale = 0.100f
            scaleScale = ValueScale(scaleSB, scale, 1f)

            progress -= 1f // progress counts from the minimum scale of 1.0

            scaleSB.progress = MathUtils.round(progress * scaleScale!!.factor)
            scaleSB.setOnSeekBarChangeListener(ZoomSeekListener(this, act, mapView))
        }

        // The undo listener is told whether the scale bar is in use.
        undoButton.setOnClickListener(ZoomUndoClickListener(this, supportsSmoothZoom, act))
    }

    fun showUndoButton() {
        if (undoShown) {
            return
        }

        val ctx = activity
        // The fade-in is skipped when the fragment is detached or the button is already visible,
        // but undoShown is still set.
        if (ctx != null && undoButton.visibility != View.VISIBLE) {
            val anim = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            undoButton.startAnimation(anim)
            undoButton.visibility = View.VISIBLE
        }

        undoShown = true
    }

    fun updateScaleLabel(scale: Float) {
        // For example, a scale of 2.5 shows as "2.5x".
        scaleValTV.text = "${scale}x"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The undo point is captured only on first creation; after recreation, the saved values
        // are restored instead.
        if (savedInstanceState == null) {
            val act = activity as BaseMapActivity
            val mapView = act.mapView
            undoState = ZoomUndoState(mapView.zoomLevel, mapView.baseScale)
            baseScale = mapView.baseScale
        } else {
            val zoom = savedInstanceState.getInt(BUNDLE_KEY_UNDO_ZOOM)
            val scale = savedInstanceState.getFloat(BUNDLE_KEY_UNDO_SCALE)
            undoState = ZoomUndoState(zoom, scale)
            baseScale = savedInstanceState.getFloat(BUNDLE_KEY_BASE_SCALE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.zoomslider_fragment, container, false)

        zoomMin = v.findViewById<TextView>(R.id.tv_zoom_min)!!
        zoomMax = v.findViewById<TextView>(R.id.tv_zoom_max)!!
        zoomValTV = v.findViewById<TextView>(R.id.zoomlevel_val)!!
        zoomSB = v.findViewById<SeekBar>(R.id.sb_zoom)!!

        scaleContainer = v.findViewById<View>(R.id.scale_container)!!
        scaleMin = v.findViewById<TextView>(R.id.tv_scale_min)!!
        scaleMax = v.findViewById<TextView>(R.id.tv_scale_max)!!
        scaleValTV = v.findViewById<TextView>(R.id.scale_val)!!
        scaleSB = v.findViewById<SeekBar>(R.id.sb_scale)!!

        val closeButton = v.findViewById<ImageButton>(R.id.bt_close)!!
        closeButton.setOnClickListener(ActionClickListener2(this, 4.toByte()))

        undoButton = v.findViewById<ImageButton>(R.id.bt_undo)!!

        // The margins on left, top and right are dip3 pixels, with no bottom margin, and the width
        // fills the parent.
        val dip3 = resources.getDimensionPixelSize(R.dimen.dip3)
        val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(dip3, dip3, dip3, 0)
        v.layoutParams = lp

        if (DebugUtils.enabled) DebugUtils.applyTo(v as ViewGroup)
        viewActive = true
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewActive = false

        val act = activity as BaseMapActivity
        // Restoring the controls is bracketed by showToolbar and showDatafieldsIfHidden on the activity.
        act.showToolbar()

        val zoomCtrlsContainer = act.zoomControls
        // The zoom controls fade back in only if they are not already visible.
        if (zoomCtrlsContainer.visibility != View.VISIBLE) {
            val fadeIn: Animation = AnimationUtils.loadAnimation(act, R.anim.fade_in)
            zoomCtrlsContainer.startAnimation(fadeIn)
            zoomCtrlsContainer.visibility = View.VISIBLE
        }

        // The north-up button is restored only when the activity marked it hidden, and the flag is
        // cleared only if the button was not visible.
        if (act.northUpHidden) {
            val northUpButton = act.northUpButton
            if (northUpButton.visibility != View.VISIBLE) {
                if (northUpButton.visibility != View.VISIBLE) {
                    val fadeIn: Animation = AnimationUtils.loadAnimation(act, R.anim.fade_in)
                    northUpButton.startAnimation(fadeIn)
                    northUpButton.visibility = View.VISIBLE
                }
                act.northUpHidden = false
            }
        }
        act.showDatafieldsIfHidden()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val undoState = this.undoState
        // The base scale is written only together with the undo state. When it is absent, getFloat
        // in onCreate reads 0.
        if (undoState != null) {
            outState.putInt(BUNDLE_KEY_UNDO_ZOOM, undoState.zoom)
            outState.putFloat(BUNDLE_KEY_UNDO_SCALE, undoState.scale)
            outState.putFloat(BUNDLE_KEY_BASE_SCALE, baseScale)
        }

        // The zoom range is always saved, so onActivityCreated can reuse it without querying the
        // map layer.
        outState.putInt(BUNDLE_KEY_ZOOM_MIN, minZoom)
        outState.putInt(BUNDLE_KEY_ZOOM_MAX, maxZoom)
    }

}
