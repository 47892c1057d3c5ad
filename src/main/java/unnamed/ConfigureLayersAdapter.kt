/*
 * Feeds the layer dialog's expandable list from the fragment's current OptionGroups. Titles give
 * the groups. Labels and items, indexed in parallel by group and child position, give each child's
 * text and the object a tap passes to ConfigureChildClickListener. Groups are read from the
 * fragment on every call, so a new value there shows on the next refresh.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * The rows of [ConfigureLayersDialogFragment]: each group of its [OptionGroups] under its title,
 * each child its label; a child's item is what a tap picks. A name the fragment creates and none
 * holds, written from it.
 */
class ConfigureLayersAdapter(val fragment: ConfigureLayersDialogFragment, val inflater: LayoutInflater) : BaseExpandableListAdapter() {
    /**
     * This is a getter, not a stored copy, so the adapter follows whatever the fragment holds at
     * the moment of each call.
     */
    private val groups: OptionGroups? get() = fragment.groups

    /**
     * A null groups counts as zero groups, so the list asks for nothing else; the other methods
     * assume groups is set once any group is counted.
     */
    override fun getGroupCount(): Int = groups?.titles?.size ?: 0

    override fun getChildrenCount(groupPosition: Int): Int = groups!!.labels[groupPosition].size

    override fun getGroup(groupPosition: Int): Any = groups!!.titles[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups!!.items[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat across groups, since child 0 of every group is 0, and hasStableIds false
     * tells the list not to rely on them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given; the cast relies on the platform layout's root being a
        // TextView.
        val view = (convertView ?: inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false)) as TextView
        view.text = groups!!.titles[groupPosition]
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        view.text = groups!!.labels[groupPosition][childPosition]
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
