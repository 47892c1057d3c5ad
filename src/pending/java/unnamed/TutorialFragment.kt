/*
 * Builds an ordered list of highlighted steps from the map activity's toolbar and map view and
 * hands them to a TutorialView for display. onCreate pins the screen orientation and records the
 * shown tutorial version. onCreateView measures each target view's on-screen rectangle with
 * getScreenRect and assembles the steps. The order is an opening text, the navigation button, up
 * to five action items, the overflow button, the map view, and a closing text that depends on the
 * license state. onSaveInstanceState carries the pre-tutorial orientation across recreation.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.preference.PreferenceManager
import com.miberen.mapapp.ui.TutorialView
import com.miberen.northamerica.free.R

class TutorialFragment : androidx.fragment.app.q() {

    /**
     * This is assigned in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tutorialView: TutorialView

    /**
     * The list is cleared and refilled on each onCreateView, so recreating the view does not
     * duplicate steps.
     */
    val tutorialSteps = ArrayList<OnboardingStep>()

    /**
     * The location used for calculating the screen location delta (top, left)
     */
    val screenLocation = IntArray(2)

    /** The orientation the activity requested before the tutorial started. */
    private var originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * screenLocation is reused as the output buffer of getLocationOnScreen, so the rectangle is in
     * screen coordinates rather than parent coordinates. For example, a 48x48 view at screen
     * position (100, 200) gives RectF(100, 200, 148, 248).
     */
    fun getScreenRect(view: View): RectF {
        view.getLocationOnScreen(screenLocation)
        val left = screenLocation[0].toFloat()
        val top = screenLocation[1].toFloat()
        val right = left + view.width
        val bottom = top + view.height
        return RectF(left, top, right, bottom)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        // On recreation originalOrientation comes from the saved state, because the activity's
        // requested orientation is by then the one set below, not the pre-tutorial value.
        if (activity != null) {
            // Only the unspecified, behind and user modes are replaced, by the current
            // orientation, so the measured step rectangles stay valid. Any other requested
            // orientation is kept. onDestroy restores the orientation requested before the tutorial.
            originalOrientation = savedInstanceState?.getInt("tutorial.orientation", activity.requestedOrientation) ?: activity.requestedOrientation
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER) {
                when (activity.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    Configuration.ORIENTATION_LANDSCAPE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    // A square configuration has no portrait or landscape to pin, so it is left
                    // unspecified.
                    Configuration.ORIENTATION_SQUARE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            } else {
                activity.requestedOrientation = activity.requestedOrientation
            }
        }

        // store the version of the shown tutorial
        val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // apply writes in the background, so the value is not guaranteed to be on disk when
        // onCreate returns.
        with(sp.edit()) {
            putInt("pres.tut.version", 2)
            apply()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.tutorial_fragment, container, false)
        tutorialView = v.findViewById(R.id.tut_view)

        v.findViewById<TextView>(R.id.tv_end).setText(R.string.hint_map_end)

        // This throws if the fragment is not attached when its view is created.
        val activity = activity!!
        tutorialSteps.clear()
        // For a finishing activity, or any activity that is not a BaseMapActivity, no steps are
        // added and the view is never activated.
        if (!activity.isFinishing && activity is BaseMapActivity) {

            tutorialSteps.add(OnboardingStep(getString(R.string.hint_map_start), null, 0))

            // Each matching toolbar child overwrites these slots. With several ImageButtons or
            // overflow children, the last one wins.
            var gotoStep: OnboardingStep? = null
            val actionStepList = ArrayList<OnboardingStep>()
            var moreStep: OnboardingStep? = null
            val toolbar = activity.getToolbar()

            val childMax = toolbar.childCount
            for (idx in 0 until childMax) {
                val child = toolbar.getChildAt(idx)
                if (child is ImageButton) {
                    gotoStep = OnboardingStep(getString(R.string.tut_in_app_nav_msg), getScreenRect(child), 3)
                } else if (child is ActionMenuView) {
                    val childCount = child.childCount
                    for (i in 0 until childCount) {
                        val childAt = child.getChildAt(i)
                        val clsName = childAt.javaClass.name
                        // The overflow button is recognised by its class name containing
                        // "Overflow", not by its position.
                        if (clsName.contains("Overflow")) {
                            moreStep = OnboardingStep(getString(R.string.tut_action_more_overflow), getScreenRect(childAt), 3)
                        } else {
                            // Action items are matched by child index, so index 0 gets the
                            // locate-me hint through to index 4 for adding a waypoint. Children
                            // beyond index 4 get no step, and an overflow child still takes up an
                            // index.
                            when (i) {
                                0 -> {
                                    actionStepList.add(OnboardingStep(getString(R.string.hint_map_locate_me), getScreenRect(childAt), 3))
                                }
                                1 -> {
                                    actionStepList.add(OnboardingStep(getString(R.string.hint_map_track_record), getScreenRect(childAt), 3))
                                }
                                2 -> {
                                    actionStepList.add(OnboardingStep(getString(R.string.tut_nav_msg), getScreenRect(childAt), 3))
                                }
                                3 -> {
                                    actionStepList.add(OnboardingStep(getString(R.string.hint_map_toggle_layers), getScreenRect(childAt), 3))
                                }
                                4 -> {
                                    actionStepList.add(OnboardingStep(getString(R.string.hint_map_add_waypoint), getScreenRect(childAt), 3))
                                }
                            }
                        }
                    }
                }
            }
            // Steps are appended in a fixed order, whatever their toolbar position: navigation
            // button, action items, then overflow.
            if (gotoStep != null) {
                tutorialSteps.add(gotoStep)
            }
            if (actionStepList.isNotEmpty()) {
                tutorialSteps.addAll(actionStepList)
            }
            if (moreStep != null) {
                tutorialSteps.add(moreStep)
            }

            val hintText = getString(R.string.tut_scaling_msg)
            // The map view's own screen rectangle is highlighted for the scaling hint.
            tutorialSteps.add(OnboardingStep(hintText, getScreenRect(activity.getMapView()), 1))

            val app = activity.application
            // A true ModifierUtils.licensed flag skips the license check. A positive check is
            // stored there, but a negative one is not, so the check runs again next time.
            val isLicensed = ModifierUtils.licensed || ActivityRegistry.getInstance(app.applicationContext).getLicenseChecker(app).isLicensed(app.applicationContext)
            if (isLicensed) {
                ModifierUtils.licensed = true
            }

            val stringRes = if (isLicensed) R.string.hint_map_end_pro else R.string.hint_map_end
            tutorialSteps.add(OnboardingStep(getString(stringRes), null, 0))
        }

        // With no steps, none of the view's state below is set and it stays inactive.
        if (tutorialSteps.isNotEmpty()) {
            val ctx = requireContext()
            val dimColor = ctx.getColor(R.color.tutorial_dim)
            val bgColor = ctx.getColor(R.color.tutorial_bg)
            val textColor = ctx.getColor(R.color.tutorial_text)
            val textSize = ctx.resources.getDimension(R.dimen.tutorial_text_size)
            val backdrop = TutorialBackdrop(
                dimColor,
                bgColor,
                textColor,
                textSize
            )
            // The same colors and text size go both into the backdrop and onto the view's own
            // paints.
            tutorialView.steps = tutorialSteps
            tutorialView.backdrop = backdrop
            tutorialView.host = this
            tutorialView.textPaint.textSize = textSize
            tutorialView.textPaint.color = textColor
            tutorialView.bgPaint.color = bgColor
            tutorialView.dimPaint.color = dimColor
            // The view is activated last, after its steps, host and paints are set.
            tutorialView.active = true
        }

        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The original orientation is saved so that a recreated fragment restores the pre-tutorial
        // orientation rather than the pinned one.
        outState.putInt("tutorial.orientation", originalOrientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation = originalOrientation
    }
}
