/*
 * Shows the hosting activity's selectable items in a ListView and toggles an item's selection on
 * each tap. onCreate takes the selection model from the activity only when it implements
 * SelectionModelProvider. onCreateView then builds the adapter over that model's items, and
 * onItemClick flips the tapped item through the model before redrawing the list.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.miberen.northamerica.free.R

/**
 * Fragment for selecting from a list of items
 */
class BasicListFragment : AdapterFragment<SelectableItemAdapter>(), AdapterView.OnItemClickListener {
    var listView: ListView? = null
    var selectionModel: ItemSelectionModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { act ->
            if (act is SelectionModelProvider) {
                selectionModel = act.getSelectionModel()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no selection model from onCreate, the fragment has no view.
        val model = selectionModel ?: return null

        val ctx = requireContext()
        val view = inflater.inflate(R.layout.list_basic, container, false)
        val lv = view.findViewById<ListView>(android.R.id.list)
        listView = lv
        val adapter = SelectableItemAdapter(this, ctx, inflater, model.getItems())
        this.adapter = adapter
        listView!!.adapter = adapter
        listView!!.onItemClickListener = this
        // The ListView shows this view while the adapter has no rows.
        listView!!.emptyView = view.findViewById(android.R.id.empty)
        return view
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // A position that yields no item is ignored.
        val item = adapter?.getItem(position) as SelectableItem? ?: return
        selectionModel?.setSelected(item, !item.isSelected())
        adapter?.notifyDataSetChanged()
    }
}
