/*
 * Inflates a shared details layout that holds a type-distribution view and a recycler list, and
 * stores both views in lateinit fields. It then picks a one- or two-span layout manager from a
 * landscape boolean resource and calls the abstract setupContent hook. The hook runs last, so
 * subclasses can rely on both views being assigned by then.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.miberen.mapapp.route.`AbstractRouteDetailsFragment$onCreateView$1`
import com.miberen.mapapp.views.TypeDistributionPathView
import com.miberen.northamerica.free.R

/**
 * Shows a type distribution and a list; subclasses fill in the content in [setupContent].
 */
abstract class BaseRouteDetailsFragment : Fragment() {
    lateinit var typeDistView: TypeDistributionPathView
    lateinit var recyclerView: RecyclerView

    @JvmField
    val routeProviderViewModel: LazyRef = KotlinxHelpers.viewModelLazy(
        this,
        RouteProviderViewModel::class,
        ModelSourceProvider(this, 0.toByte()),
        ModelSourceProvider(this, 1.toByte()),
        ModelSourceProvider(this, 2.toByte())
    )

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ll = inflater.inflate(R.layout.frag_route_surface_details, container, false)
        typeDistView = ll.findViewById<View>(R.id.typeDistView) as TypeDistributionPathView
        val list = ll.findViewById<View>(R.id.recyclerview) as RecyclerView
        recyclerView = list
        getContext()
        // The span count is 2 when the landscape resource flag is true and 1 otherwise, and it is
        // passed to the layout manager's constructor.
        val spanCount = if (resources.getBoolean(R.bool.landscape)) 2 else 1
        list.layoutManager = `AbstractRouteDetailsFragment$onCreateView$1`(spanCount)
        setupContent()
        return ll
    }

    /**
     * Called exactly once per onCreateView, after typeDistView and recyclerView are assigned;
     * reading either field before the first onCreateView throws
     * UninitializedPropertyAccessException.
     */
    abstract fun setupContent()
}
