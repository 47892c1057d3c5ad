/*
 * Shows the layer list in a RecyclerView with an optional LayerFilter. The filter comes from the
 * saved instance state, or else from the JSON stored under "mglrs_fc" in the activity preferences.
 * On destroy it is written back there if it has filter text. Each resume launches a list reload on
 * the fragment's coroutine scope and, if pendingPosition is set, posts a scroll to it. Outside
 * attach, callbacks holds the shared no-op listener.
 */
package com.miberen.mapapp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miberen.northamerica.free.R

import org.json.JSONException
import org.json.JSONObject

import unnamed.ContextCoroutineScope
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DispatcherHolder
import unnamed.DividerDecoration
import unnamed.ErrorReporter
import unnamed.FragmentCallbacks
import unnamed.LayerFilter
import unnamed.LayerRefreshCoroutine
import unnamed.LayerStore
import unnamed.ListLoadContinuation
import unnamed.NoOpTickListener
import unnamed.ScrollToPositionRunnable

/**
 * Shows the list of layers, optionally filtered.
 */
class ManageLayersListFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: LayerStore

    /**
     * Holds the activity only while attached and only if that activity implements
     * FragmentCallbacks; otherwise it holds NO_OP_CALLBACKS.
     */
    var callbacks: FragmentCallbacks = NO_OP_CALLBACKS

    lateinit var filterTextView: TextView
    lateinit var emptyTextView: TextView

    val scope: ContextCoroutineScope = CoroutineScopes.createScope(DispatcherHolder.dispatcher)

    var filter: LayerFilter? = null
    /**
     * The value -1 means there is no position to scroll to; onResume checks for it.
     */
    var pendingPosition: Long = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.manage_layers_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()

        filterTextView = view.findViewById(R.id.tv_filter)
        emptyTextView = view.findViewById(R.id.empty)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            setLayoutManager(LinearLayoutManager())
            h(DividerDecoration(ctx, 1))
        }

        // The parcelled filter of a recreated fragment takes priority, because the preferences are
        // read only while filter is still null.
        if (savedInstanceState != null && savedInstanceState.containsKey("filter")) {
            filter = savedInstanceState.getParcelable<Parcelable>("filter") as LayerFilter
        }

        if (filter == null) {
            activity?.getPreferences(Context.MODE_PRIVATE)?.let { prefs ->
                if (prefs.contains("mglrs_fc")) {
                    // Keys missing from the JSON keep the LayerFilter defaults, and malformed JSON
                    // leaves filter null.
                    filter = try {
                        prefs.getString("mglrs_fc", null)?.let { fcJsonStr ->
                            JSONObject(fcJsonStr).let {
                                val tmp = LayerFilter()
                                if (it.has("filteroverlays")) tmp.filterOverlays = it.getBoolean("filteroverlays")
                                if (it.has("filterhiddenlayers")) tmp.filterHiddenLayers = it.getBoolean("filterhiddenlayers")
                                if (it.has("filterBuiltinLayers")) tmp.filterBuiltinLayers = it.getBoolean("filterBuiltinLayers")
                                tmp
                            }
                        }
                    } catch (e: JSONException) {
                        /* ignore */
                        null
                    }
                }
            }
        }

        filter?.let {
            // The filter line is hidden when the filter has no text, but its display text is set
            // either way.
            filterTextView.visibility = if (it.filterText() == null) View.GONE else View.VISIBLE
            filterTextView.text = it.displayText(activity)
        }

        // This is assigned last in onViewCreated, so adapter must not be read before the view
        // exists.
        adapter = LayerStore.instance.forContext(ctx) as LayerStore
    }

    fun loadLayers(id: Long) {
        val ctx = context ?: return

        // An id of -1 reloads the whole list with the filter text and the selected names, where an
        // empty name set is passed as null. Any other id refreshes only that layer through
        // LayerRefreshCoroutine.
        if (id == -1L) {
            CoroutineLauncher.launch(
                    scope,
                    block = ListLoadContinuation(this, ctx, filter?.filterText(), filter?.selectedNames?.takeIf { !it.isEmpty() }?.toTypedArray(), id, null)
            )
        } else {
            CoroutineLauncher.launch(scope, block = LayerRefreshCoroutine(this, id, null))
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host without FragmentCallbacks is reported but not rejected, and callbacks keep the
        // no-op listener.
        if (activity is FragmentCallbacks) {
            callbacks = activity
        } else {
            val msg = "Activity must implement fragment's callbacks."
            ErrorReporter.reportError(msg)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        filter?.let {
            outState.putParcelable("filter", it)
        }
    }

    override fun onDestroy() {
        filter?.let {
            // Only filters with text are saved, as three booleans. A filter without text leaves
            // any earlier saved JSON in place.
            if (it.filterText() != null) {
                try {
                    requireActivity().let { a ->
                        a.getPreferences(Context.MODE_PRIVATE).edit().let { e ->
                            val tmp = JSONObject()
                            tmp.put("filteroverlays", it.filterOverlays)
                            tmp.put("filterhiddenlayers", it.filterHiddenLayers)
                            tmp.put("filterBuiltinLayers", it.filterBuiltinLayers)
                            e.putString("mglrs_fc", tmp.toString()).apply()
                        }
                    }
                } catch (e: JSONException) { /* ignore */
                }
            }
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Replacing the activity with the no-op listener means the fragment no longer holds the
        // detached activity.
        callbacks = NO_OP_CALLBACKS
    }

    override fun onResume() {
        super.onResume()

        loadLayers(-1)

        // For example, a pendingPosition of 42 posts a ScrollToPositionRunnable for 42 after 300
        // ms, while -1 posts nothing.
        pendingPosition.takeIf { it != -1L }?.let { position ->
            recyclerView.postDelayed(ScrollToPositionRunnable(this, position), 300)
        }
    }

    companion object {
        val NO_OP_CALLBACKS: NoOpTickListener = NoOpTickListener()
    }
}
