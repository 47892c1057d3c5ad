/*
 * Shows a fixed list of string pairs as rows inflated from item_labeled_value. The first of each
 * pair goes to the label view, the second to the value view. The row count is the list's size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R

/**
 * Rows of label and value for the labeled-values dialog.
 */
class LabeledValuesAdapter(
    private val inflater: LayoutInflater,
    private val items: List<Pair<String, String>>
) : RecyclerView.Adapter<LabeledValuesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if the layout lacks either id.
         */
        val label: TextView = view.findViewById(R.id.tv_label)!!
        val value: TextView = view.findViewById(R.id.tv_value)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater.inflate(R.layout.item_labeled_value, parent, false))

    /**
     * Rows are recycled, so both texts are set on every bind.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = items[position].first
        holder.value.text = items[position].second
    }

    override fun getItemCount(): Int = items.size
}
