package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The folder picker's rows, one per folder of the open level (parentId; -1 the top level). */
class FolderAdapter(val context: Context, val inflater: LayoutInflater, val folders: List<BaseFolder>) : BaseAdapter() {
    var parentId = -1L

    override fun getCount(): Int = folders.size

    override fun getItem(position: Int): BaseFolder? = folders.getOrNull(position)

    override fun getItemId(position: Int): Long = folders[position].item.id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = folders[position].item.name
        return view
    }

    /** Rows are not checked in the picker (a tap opens or picks a folder), so none is selected. */
    fun getSelectedItemCount(): Int = 0

    fun clearSelection() {
        notifyDataSetChanged()
    }
}
