/*
 * Shows a list of items to pick from in a dialog fragment. onCreate reads an optional location
 * from the arguments. onCreateView inflates the layout, sets up the RecyclerView with a linear
 * layout manager and a divider, and gets the RouteDatabase. It then launches RouteCoroutine on the
 * scope built from DispatcherHolder.dispatcher and wires the items and cancel buttons to
 * ItemButtonListener.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miberen.northamerica.free.R

/// Fragment showing a list of items to select from
class GotoDialogFragment() : BaseDialogFragment() {
    /**
     * Stays null when there are no arguments or no "orderLoc" entry.
     */
    var orderLocation: Location? = null
    val requestCode: Byte  = 25
    lateinit var tvTitle: TextView
    lateinit var containerProgress: View
    lateinit var recyclerView: RecyclerView
    val lazyValue = LazyValue(ValueFactory(4))

    fun dismissSelf() {
    	val fragmentManager = parentFragmentManager
        val transaction = fragmentManager?.let { androidx.fragment.app.a(it) }

        transaction?.l(this)
        transaction?.i()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            orderLocation = it.getParcelable("orderLoc")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootLayout = inflater.inflate(R.layout.dlg_item_select, container, false)
        val ctx = requireContext()

        // These lateinit views are assigned before the coroutine launch and the button listeners
        // below are created.
        tvTitle = rootLayout.findViewById(R.id.tvTitle)
        containerProgress = rootLayout.findViewById(R.id.container_progress)
        recyclerView = rootLayout.findViewById(R.id.recyclerview)

        // Recycler View Layout Manager
        val layoutManager = LinearLayoutManager()
        recyclerView.layoutManager = layoutManager
        recyclerView.h(DividerDecoration(ctx, layoutManager.p))

        val db = RouteDatabase.routeItemSortKey.get(requireContext()) as RouteDatabase

        CoroutineLauncher.launch(ScopeUtils.scopeOf(DispatcherHolder.dispatcher), null, null, RouteCoroutine(this, db, null, 23),3)

        // Both buttons share ItemButtonListener and are told apart only by its second argument.
        rootLayout.findViewById<Button>(R.id.btItems).setOnClickListener(ItemButtonListener(this, 0))
        rootLayout.findViewById<Button>(R.id.btCancel).setOnClickListener(ItemButtonListener(this, 1))

        return rootLayout
    }
}
