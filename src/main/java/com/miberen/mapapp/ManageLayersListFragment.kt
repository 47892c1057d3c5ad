package com.miberen.mapapp

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/ManageLayersListFragment.kt: the list
// of layers of the layer database and its filter, as the layer list screen uses them; the layers are
// read straight from the layer store (the whole file's list load continuations, saved filter and
// scroll position wait in pending) until the whole file comes in and replaces it.

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.miberen.northamerica.free.R

import unnamed.FilterState
import unnamed.LayerOptions
import unnamed.LayerDao
import unnamed.ManageLayersListener

/**
 * Shows the list of layers, optionally filtered.
 */
class ManageLayersListFragment : Fragment() {

    lateinit var listView: ListView
    lateinit var emptyTextView: TextView

    @JvmField var filter: FilterState? = null

    /** A list position waiting to be scrolled to once the list is loaded; -1 means none. */
    @JvmField var pendingPosition: Long = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.manage_layers_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyTextView = view.findViewById<TextView>(R.id.empty)!!
        listView = view.findViewById<ListView>(R.id.list)!!
        // A tapped layer is shown by the screen (its details pane or screen).
        listView.setOnItemClickListener { parent, _, position, _ ->
            (activity as? ManageLayersListener)?.onLayerSelected((parent.getItemAtPosition(position) as LayerOptions).id)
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
    }
}
