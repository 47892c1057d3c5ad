/*
 * Adapts a fixed list to a BaseAdapter. getView reuses the recycled row when one is given and sets
 * its icon and title on every call.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.miberen.northamerica.free.R

/** A list whose rows show one icon (iconID) beside each item's title (its toString). */
class SimpleIconWithTitleAdapter(val item: List<*>) : BaseAdapter() {

    /**
     * One icon is shared by all rows and read only when a row is bound, so set it before the list
     * is shown.
     */
    var iconID: Int = 0

    override fun getCount(): Int = item.size

    override fun getItem(position: Int): Any? = item[position]

    /**
     * The position serves as the id, so ids follow the list order, not the items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.listitem_icon_title, parent, false)
        row.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(iconID)
        // Kotlin's toString on a null item gives the text "null" instead of throwing.
        row.findViewById<TextView>(R.id.tv_title)!!.text = item[position].toString()
        return row
    }
}
