/*
 * Base for route detail screens, sharing a RouteDetailsViewModel scoped to the host activity.
 * onCreateView inflates the route_details layout, wires the type distribution view and the
 * recycler view, gives the list a grid layout, and only then calls setupDetails.
 */
package com.miberen.mapapp.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.mapapp.BoolRes
import com.miberen.mapapp.IdRes
import com.miberen.mapapp.LayoutRes
import com.miberen.mapapp.views.TypeDistributionPathView
import routing.RouteDetailsViewModel

abstract class AbstractRouteDetailsFragment : Fragment() {

    val viewModel: RouteDetailsViewModel by activityViewModels()

    protected lateinit var typeDistView: TypeDistributionPathView

    protected lateinit var recyclerView: RecyclerView

    abstract fun setupDetails()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = context
        val view = inflater.inflate(LayoutRes.route_details, container, false)
        typeDistView = view.findViewById(IdRes.typeDistView)
        recyclerView = view.findViewById(IdRes.recyclerview)
        // The grid has 2 columns when the two_column_layout boolean resource is true, else 1;
        // vertical scrolling is turned off for this list.
        recyclerView.layoutManager = object : GridLayoutManager(ctx, if (resources.getBoolean(BoolRes.two_column_layout)) 2 else 1) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Runs after both lateinit views are assigned, so subclasses may use them; calling it
        // earlier would throw UninitializedPropertyAccessException.
        setupDetails()

        return view
    }
}
