/*
 * Shows a navigation status box and turn-instruction area on the map screen. The layout is
 * inflated and added into a container found inside the parent view, not returned as the fragment's
 * own view. All state changes go through updateNavState, which shows the text for a NavState and
 * fades the box in, or fades it out for OnRoute. The current state is kept in navState, saved by
 * ordinal and replayed when the fragment is recreated. Without saved state, the box and the
 * instructions start hidden.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import com.miberen.views.RouteSignView

class NavigationStatusFragment : Fragment() {

    /**
     * The toolbar or top container that receives the inflated layout; stays null if the container
     * lacks that id.
     */
    var parentContainer: ViewGroup? = null
    var contentView: View? = null
    var containerStatus: View? = null
    lateinit var tvStatus: TextView
    lateinit var navInstructionsContainer: LinearLayout
    var navSign: RouteSignView? = null
    var tvDistNext: TextView? = null

    /**
     * Last applied state. It is null until the first updateNavState call, is used to skip repeated
     * updates, and is what gets saved.
     */
    var navState: NavState? = null

    var muted: Boolean = false
    var active: Boolean = true

    /** Whether turn instructions are shown (preference "cb_nav_show_instructions"); set by the map screen. */
    @JvmField
    var showInstructions: Boolean = true

    /** Set by the map screen while it has faded the status box out (the map is moved off the position). */
    @JvmField
    var isNavVisible: Boolean = false

    /** The status box the map screen fades out and in. */
    @JvmField
    var navStatusView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = requireContext()
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        // With the toolbar at the bottom, the box goes into the top container; otherwise it goes
        // into the toolbar container, so it never sits under the toolbar.
        val toolbarAtBottom = prefs.getBoolean("map_tb_bottom", false)

        // If container is null or has no such child, nothing is inflated and tvStatus stays
        // uninitialized. updateNavState must only run after this block has run.
        container?.findViewById<ViewGroup>(if (toolbarAtBottom) R.id.top_container else R.id.toolbar_container)?.also {
            parentContainer = it
            // Inflated without attaching, so state can be restored on the views before the layout
            // is added to the parent.
            val view = inflater.inflate(R.layout.onmap_navigation_status, it, false)
            contentView = view

            containerStatus = view.findViewById(R.id.container_status)
            // navStatusView and containerStatus refer to the same view, so map-screen fades and
            // state changes act on one box.
            navStatusView = containerStatus
            tvStatus = view.findViewById<TextView>(R.id.nav_tv_status)!!

            navInstructionsContainer = view.findViewById<LinearLayout>(R.id.container_nav_instructions)!!
            navSign = view.findViewById(R.id.nav_sign)
            tvDistNext = view.findViewById(R.id.nav_tv_dist_next)

            when {
                savedInstanceState != null -> {
                    // -1 means nothing was saved, because navState was still null when the state
                    // was saved.
                    val idx = savedInstanceState.getInt("navStateOrd", -1)
                    if (idx != -1) {
                        // The ordinal is used as an index into the entries, so restoring depends
                        // on the NavState order staying the same.
                        val state = NavState.entries[idx]
                        // navState is still null here, so updateNavState always applies the
                        // restored state rather than skipping it.
                        context?.also { ctx ->
                            updateNavState(ctx, state)
                        }
                    }
                }
                else -> {
                    containerStatus?.visibility = View.GONE
                    navInstructionsContainer.visibility = View.GONE
                }
            }
            it.addView(view)
        }

        // Returns null, so the fragment has no view of its own; its content lives only inside
        // parentContainer.
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored while navState is null; a restore then reads -1 and leaves the views
        // as inflated.
        navState?.also {
            outState.putInt("navStateOrd", it.ordinal)
        }
    }

    fun updateNavState(ctx: Context, ns: NavState) {
        if (navState != null && navState == ns) {
            // do nothing if nothing has changed
            return
        }

        // OnRoute only hides the box; the old status text stays in place for the next time it is
        // shown.
        if (ns == NavState.OnRoute) {
            containerStatus?.also { statusContainer ->
                // only do animation if the status container is actually visible and not already hidden or in the process of hiding
                if (statusContainer.visibility != View.GONE) {
                    // When an ancestor is hidden or the view is detached, a fade would not be
                    // seen, so the box is set to GONE at once.
                    if (!statusContainer.isShown) {
                        statusContainer.visibility = View.GONE
                    } else {
                        val tag = statusContainer.tag
                        // The "inFadeOut" tag marks a fade that is already running, so repeated
                        // OnRoute calls do not restart it.
                        if (tag == null || tag != "inFadeOut") {
                            statusContainer.tag = "inFadeOut"
                            val inFadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
                            inFadeOut.setAnimationListener(FadeOutListener(statusContainer, 1))
                            statusContainer.startAnimation(inFadeOut)
                        }
                    }
                }
            }
        } else {
            // The when expression must cover every entry, so OnRoute is listed even though this
            // branch never receives it.
            tvStatus.text = when (ns) {
                NavState.NotStarted -> ctx.getString(R.string.not_started)
                NavState.SearchingForRouteStart -> ctx.getString(R.string.searching_for_route_start)
                NavState.OnRoute -> ctx.getString(R.string.on_route)
                NavState.OffRoute -> ctx.getString(R.string.off_route)
                NavState.BackToRoute -> ctx.getString(R.string.back_to_route)
                NavState.EndOfRouteReached -> ctx.getString(R.string.end_of_route_reached)
            }

            containerStatus?.also { statusContainer ->
                if (statusContainer.visibility != View.VISIBLE) {
                    val fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
                    statusContainer.startAnimation(fadeIn)
                    statusContainer.visibility = View.VISIBLE
                }
            }
        }

        // Recorded after the views change, so the duplicate check and the saved state match what
        // is shown.
        navState = ns
    }
}
