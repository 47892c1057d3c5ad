package com.miberen.mapapp

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/ManageLayersListFragment.kt: the list
// of layers of the layer database and its filter, as the layer list screen uses them; the layers are
// read straight from the layer store (the whole file's list load continuations and row adapter wait
// in pending) until the whole file comes in and replaces it. The whole file's LayerFilter is
// FilterState; its saved filter ("mglrs_fc") and the scroll back to the chosen layer are in.

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.miberen.northamerica.free.R

import org.json.JSONException
import org.json.JSONObject

import unnamed.FilterState
import unnamed.LayerOptions
import unnamed.LayerDao
import unnamed.ManageLayersListener

/**
 * Shows the list of layers, optionally filtered.
 */
class ManageLayersListFragment : Fragment() {

    lateinit var listView: ListView
    lateinit var filterTextView: TextView
    lateinit var emptyTextView: TextView

    @JvmField var filter: FilterState? = null

    /** A list position waiting to be scrolled to once the list is loaded; -1 means none. */
    @JvmField var pendingPosition: Long = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.manage_layers_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterTextView = view.findViewById<TextView>(R.id.tv_filter)!!
        emptyTextView = view.findViewById<TextView>(R.id.empty)!!
        listView = view.findViewById<ListView>(R.id.list)!!
        // A tapped layer is shown by the screen (its details pane or screen); the list scrolls back
        // to it on return.
        listView.setOnItemClickListener { parent, _, position, _ ->
            val id = (parent.getItemAtPosition(position) as LayerOptions).id
            pendingPosition = id
            (activity as? ManageLayersListener)?.onLayerSelected(id)
        }

        if (filter == null) {
            activity?.getPreferences(Context.MODE_PRIVATE)?.let { prefs ->
                if (prefs.contains("mglrs_fc")) {
                    // Keys missing from the JSON keep the FilterState defaults; broken JSON yields
                    // no filter.
                    filter = try {
                        prefs.getString("mglrs_fc", null)?.let { fcJsonStr ->
                            JSONObject(fcJsonStr).let {
                                val tmp = FilterState()
                                if (it.has("filteroverlays")) tmp.overlays = it.getBoolean("filteroverlays")
                                if (it.has("filterhiddenlayers")) tmp.disabled = it.getBoolean("filterhiddenlayers")
                                if (it.has("filterBuiltinLayers")) tmp.builtIn = it.getBoolean("filterBuiltinLayers")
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
            // The filter label is hidden when the filter has no text.
            filterTextView.visibility = if (it.getSelection() == null) View.GONE else View.VISIBLE
            filterTextView.text = it.describe(requireContext())
        }
    }

    /** -1 reloads the whole list with the current filter. */
    fun loadLayers(id: Long) {
        val ctx = context ?: return
        val store = LayerDao.HOLDER.get(ctx) as LayerDao
        val layers: List<LayerOptions> = store.queryLayerRecords(filter?.getSelection(), null, "overlay ASC, label ASC")
        listView.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, layers)
        emptyTextView.visibility = if (layers.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume so changes made in other screens appear.
        loadLayers(-1)

        // The scroll is delayed by 300 ms so the reloaded list has a chance to lay out first.
        pendingPosition.takeIf { it != -1L }?.let { position ->
            listView.postDelayed({
                val adapter = listView.adapter ?: return@postDelayed
                (0 until adapter.count).firstOrNull { (adapter.getItem(it) as LayerOptions).id == position }?.let { listView.setSelection(it) }
            }, 300)
        }
    }

    override fun onDestroy() {
        filter?.let {
            // Only filters that have text are saved, as the three flags.
            if (it.getSelection() != null) {
                try {
                    requireActivity().let { a ->
                        a.getPreferences(Context.MODE_PRIVATE).edit().let { e ->
                            val tmp = JSONObject()
                            tmp.put("filteroverlays", it.overlays)
                            tmp.put("filterhiddenlayers", it.disabled)
                            tmp.put("filterBuiltinLayers", it.builtIn)
                            e.putString("mglrs_fc", tmp.toString()).apply()
                        }
                    }
                } catch (e: JSONException) { /* ignore */
                }
            }
        }
        super.onDestroy()
    }
}
