/*
 * Shows the current search results as an expandable list whose child rows can be checked, above a
 * row for the last known location. onCreate takes the location from the arguments, and takes the
 * results and a coordinate formatter from the context. onCreateView inflates the layout and keeps
 * its views and the inflater. onActivityCreated needs all of these: it builds the adapter, expands
 * every group and starts a lookup for the location. Each child click toggles that row's checked
 * state, and the action mode follows how many rows are checked.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.miberen.northamerica.free.R

class LocationSearchResultsFragment : Fragment(), ExpandableListView.OnChildClickListener {

    /**
     * Read in onCreate from the "loc.prc" argument; while null, the location label is left
     * unchanged and no lookup is started.
     */
    private var location: Location? = null
    /**
     * The last results, or else the pending ones, from SearchManager; if null, onActivityCreated
     * returns before any adapter is set.
     */
    private var results: ArrayList<*>? = null
    lateinit var coordStringProvider: CoordinateFormatter
    private lateinit var rootView: RelativeLayout
    lateinit var listView: ExpandableListView
    lateinit var locationRow: View
    private lateinit var locLabel: TextView
    lateinit var locationText: TextView
    private lateinit var inflater: LayoutInflater
    /**
     * Started by the first checked row and reset to null once no rows are checked, so at most one
     * is open.
     */
    private var actionMode: androidx.appcompat.view.ActionMode? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val act = activity ?: return

        // With no results the list never gets an adapter, so the empty view set in onCreateView is
        // what shows.
        val res = results ?: return

        // Unlock state is cached once it has been confirmed
        val application = act.application
        val unlocked: Boolean
        // Only a positive answer is cached, so a user who is not unlocked is checked with billing
        // on every call.
        if (ModifierUtils.premiumUnlocked) {
            unlocked = true
        } else {
            val appContext = application.applicationContext
            unlocked = BillingFactory.holder.getInstance(application).isPremium(appContext)
            if (unlocked) {
                ModifierUtils.premiumUnlocked = true
            }
        }

        val adapter = SearchResultsAdapter(
            act,
            inflater,
            res,
            coordStringProvider,
            unlocked,
        )
        listView.setAdapter(adapter)
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        // Expands group i for each index of results, e.g. three results expand groups 0, 1 and 2.
        for (i in res.indices) listView.expandGroup(i)

        val loc = location ?: return
        if (loc.hasAccuracy()) {
            // The formatted accuracy goes into the string, with ":" appended, e.g. the label
            // becomes that sentence followed by a colon.
            val s = getString(R.string.last_known_location_0, DistanceFormatter.format(loc.accuracy, null)) + ":"
            locLabel.setText(s)
        }

        requireContext().apply {
            val latitude = loc.latitude
            val longitude = loc.longitude
            val callback = DispatchFunction(this@LocationSearchResultsFragment, this, loc, 25)
            val geoHelper = RouteGeoHelper(this)
            // The lookup runs on a coroutine of the view's lifecycle, cancelled when the view is
            // destroyed; results come back through the callback.
            CoroutineLauncher.launch(
                viewLifecycleOwner.lifecycleScope,
                null,
                null,
                LocationLookupTask(callback, geoHelper, latitude, longitude, null),
                3,
            )
        }
    }

    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long,
    ): Boolean {
        // Checked state is stored by flat position, which counts group rows and expanded children,
        // so the packed group/child pair is converted first.
        val flatPos: Int = listView.getFlatListPosition(
            ExpandableListView.getPackedPositionForChild(groupPosition, childPosition),
        )
        val curCheckedState = listView.isItemChecked(flatPos)
        listView.setItemChecked(flatPos, !curCheckedState)

        // One or more checked ids opens the action mode if needed and sets its title to the count,
        // e.g. "3"; none finishes it.
        val selected = listView.getCheckedItemIds()
        if (selected.isNotEmpty()) {
            var ac = actionMode
            if (ac == null) {
                // The host activity must be a BaseActivity3, or this cast throws
                // ClassCastException.
                ac = (activity as BaseActivity3).startSupportActionMode(ProductRequest(this, 22))
                actionMode = ac
            }
            if (ac != null) {
                ac.setTitle(selected.size.toString())
                ac.invalidate()
            }
        } else {
            actionMode?.finish()
            actionMode = null
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            location = it.getParcelable("loc.prc")
        }

        requireContext().apply {
            // A non-null value that is not an ArrayList makes this cast throw; a null value leaves
            // results null.
            results = SearchManager.instance(this).let {
                (it.lastResults ?: it.pendingResults)?.value as ArrayList<*>?
            }
            coordStringProvider = FormatterFactory.forContext(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.expandable_list_searchresults, container, false)

        // The layout root must be a RelativeLayout, or this cast throws.
        rootView = v as RelativeLayout
        listView = rootView.requireViewById(android.R.id.list)
        listView.setOnChildClickListener(this)
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        listView.emptyView = rootView.requireViewById(android.R.id.empty)

        locationRow = rootView.requireViewById(R.id.location)
        locLabel = rootView.requireViewById(R.id.label_location)
        locationText = rootView.requireViewById(R.id.tv_location)

        val previewContainer: LinearLayout = rootView.requireViewById(R.id.preview_container)

        // Kept because the adapter is only built later, in onActivityCreated.
        this.inflater = inflater

        return rootView
    }
}
