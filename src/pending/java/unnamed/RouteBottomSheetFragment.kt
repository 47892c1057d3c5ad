/*
 * Bottom sheet that shows a route's details and action buttons, loading the route whose id is
 * passed in its arguments. Loading runs as a coroutine on the main dispatcher and hands the route
 * and the text views to the callback of the static navigationRequest. Nothing is loaded unless
 * that request and its callback are set beforehand. The sheet reloads when its route id appears in
 * a removed batch, and restyles its legend line when shared preferences change. Both listeners are
 * registered in onCreate and removed in onDestroy, while the load job is cancelled together with
 * the view.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.miberen.mapapp.ui.MapLegendView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RouteBottomSheetFragment : BaseBottomSheet<Long>(), OverlaySelectionListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var routeMan: RouteDatabase
    private lateinit var dateFormats: DateFormats
    private lateinit var mapLegendView: MapLegendView
    /**
     * Written only inside the load coroutine after getRoute returns, so it stays -1 until a first
     * load completes.
     */
    private var routeId = -1L
    private lateinit var nameText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var activityText: TextView
    private lateinit var dateText: TextView
    private lateinit var distanceText: TextView
    private lateinit var btStartRoute: Button
    private lateinit var containerPeek: View

    /**
     * The same instance is handed to the data callback on every load.
     */
    private val selectionState = DistanceValue(null, null)

    private var loadJob: Job? = null

    /**
     * Before the peek container is laid out, the fixed dip96 dimension is used; afterwards the
     * result is its measured height plus dip28.
     */
    override fun getPeekHeight(context: Context) =
        if (containerPeek.isLaidOut) resources.getDimensionPixelSize(R.dimen.dip28) + containerPeek.height
        else resources.getDimensionPixelSize(R.dimen.dip96)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext().also { ctx ->
            routeMan = RouteDatabase.getInstance(ctx)
            // Removed only in onDestroy, so it stays registered while the view is destroyed and
            // recreated.
            routeMan.addChangeListener(this)
            dateFormats = DateFormats(ctx)

            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            prefs.registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.bottomsheet_route, container, false)

        containerPeek = v.findViewById(R.id.container_peek)
        // Posted so the height is read after layout; that height plus dip16 becomes the minimum
        // height, so the container cannot shrink below it later.
        containerPeek.post {
            containerPeek.minimumHeight =
                containerPeek.height + resources.getDimensionPixelSize(R.dimen.dip16)
        }

        mapLegendView = v.findViewById(R.id.maplegendview)
        mapLegendView.type = LegendLineType.LINE

        nameText = v.findViewById(R.id.tv_name)
        descriptionText = v.findViewById(R.id.tv_desc)
        activityText = v.findViewById(R.id.tv_activity)
        dateText = v.findViewById(R.id.tv_date)
        distanceText = v.findViewById(R.id.tv_distance)
        v.findViewById<TextView>(R.id.tv_duration)

        btStartRoute = v.findViewById(R.id.bt_start_route)
        btStartRoute.setOnClickListener(MapActionClickListener(this, 0))
        applyInsetsListener(btStartRoute)

        v.findViewById<Button>(R.id.bt_cache_map)
            .setOnClickListener(MapActionClickListener(this, 1))
        v.findViewById<Button>(R.id.bt_details)
            .setOnClickListener(MapActionClickListener(this, 2))
        v.findViewById<Button>(R.id.bt_edit)
            .setOnClickListener(MapActionClickListener(this, 3))
        v.findViewById<Button>(R.id.bt_share)
            .setOnClickListener(MapActionClickListener(this, 4))
        v.findViewById<Button>(R.id.bt_close)
            .setOnClickListener(MapActionClickListener(this, 5))
        val ctx = requireContext()
        val btMore = v.findViewById<Button>(R.id.bt_more)
        btMore.setOnClickListener(ActionClickListener(ctx, btMore, this, 1))

        // Falls back to -1 when there are no arguments at all.
        val routeId = arguments?.getLong("routeId") ?: -1L
        loadRoute(requireContext(), routeId)

        return v
    }

    override fun onDestroyView() {
        // The coroutine writes into this view's text views, so it must not outlive the view.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        routeMan.removeChangeListener(this)
        context?.also {
            val prefs = PreferenceManager.getDefaultSharedPreferences(it)
            prefs.unregisterOnSharedPreferenceChangeListener(this)
        }
        super.onDestroy()
    }

    override fun onBatchAdded(selectionType: SelectionType, ids: LongArray) {
    }

    override fun onBatchRemoved(selectionType: SelectionType, ids: LongArray) {
        // Reacts only to route batches while the fragment is attached, and reloads only when the
        // currently shown id is among the removed ids.
        if (selectionType == SelectionType.ROUTE && isAdded) {
            context?.also { ctx ->
                if (routeId.isContainedIn(ids)) {
                    loadRoute(ctx, routeId)
                }
            }
        }
    }

    private fun loadRoute(ctx: Context, routeId: Long) {

        // The shared request is read at call time; with no request or no callback the method
        // returns before cancelling, so an earlier load keeps running.
        val r = navigationRequest
        val cb = r?.callback ?: return
        loadJob?.cancel()
        // This scope is not tied to the fragment lifecycle, so the job is cancelled explicitly in
        // onDestroyView and before each new load.
        loadJob = CoroutineScope(Dispatchers.Main).launch {

            val route = routeMan.getRoute(routeId)
            // Set only after the fetch, so until then onBatchRemoved still compares against the
            // previous id.
            this@RouteBottomSheetFragment.routeId = routeId

            cb.onData(routeId, selectionState, nameText, descriptionText, activityText, dateText, distanceText, route, ctx)
        }
    }

    /**
     * Listen to preference changes.
     *
     * @param sharedPreferences The shared prefs.
     * @param key The changed prefs key.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // With either argument null there is nothing to restyle.
        if (sharedPreferences == null || key == null) return
        when (key) {
            "pref_route_style_color" -> {
                // The current legend color serves as the default if the key holds no value.
                val color = sharedPreferences.getInt(key, mapLegendView.lineColor)
                mapLegendView.lineColor = color
                mapLegendView.postInvalidate()
            }
            "pref_track_style_line_width_int" -> {
                // The width is computed by StylePrefsProvider from the whole prefs rather than
                // read from the changed key.
                val width = StylePrefsProvider.getLineWidth(requireContext(), sharedPreferences)
                mapLegendView.lineWidth = width
                mapLegendView.postInvalidate()
            }
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance and outlives any single sheet; it must be set
         * before the view is created for the first load to run.
         */
        var navigationRequest: NavigationRequest? = null
    }
}
