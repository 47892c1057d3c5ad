/*
 * Bottom sheet that shows a feature-info result. onCreateView sets up the list and the raw-text
 * view, then fills them through showFeatureInfo when the attached object is a FeatureInfoResult.
 * showFeatureInfo flattens the groups into one list, with a category header followed by that
 * group's item rows. If no rows are produced, the raw source text is shown instead.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R

class FeatureInfoFragment : BaseBottomSheet<FeatureInfoResult>() {

    lateinit var recyclerView: RecyclerView
    lateinit var tvRawSource: TextView

    fun showFeatureInfo(ctx: Context, featureInfo: FeatureInfoResult) {
        // Returns without changing anything when the fragment is not attached to an activity.
        val act = activity ?: return

        // Example: groups with 2 and 0 items give Category, Item, Item, Category, so 4 rows. A
        // group with no items still adds a header, so the list is empty only when there are no
        // groups.
        val adapterItems = mutableListOf<FeatureInfoItem>()
        for (group in featureInfo.groups) {
            adapterItems.add(FeatureInfoItem(FeatureRowType.Category, group.title, null))
            for (item in group.items) {
                adapterItems.add(FeatureInfoItem(FeatureRowType.Item, item.title, item))
            }
        }
        if (adapterItems.isNotEmpty()) {
            recyclerView.adapter = ListenerHolder(ctx, act.layoutInflater!!, adapterItems, MapActionHandler(act, 0))
        } else {
            tvRawSource.text = featureInfo.rawSource
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottomsheet_featureinfo, container, false)

        val ctx = requireContext()

        tvRawSource = view.findViewById(R.id.tv_raw_source)
        // Lets long raw source text scroll inside the TextView.
        tvRawSource.movementMethod = ScrollingMovementMethod()
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(ctx)

        (attachedObject as? FeatureInfoResult)?.also {
            // Runs only for a FeatureInfoResult; otherwise the list and the raw text both stay
            // empty.
            showFeatureInfo(ctx, it)
        }

        view.findViewById<Button>(R.id.bt_close).setOnClickListener(ClickAction(this, 4))

        return view
    }
}
