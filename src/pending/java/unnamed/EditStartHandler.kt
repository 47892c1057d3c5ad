/*
 * Route calculation screen on the map. onCreate reads the start and end points from the arguments
 * and initialises the activity-scoped RouteProviderViewModel. onCreateView inflates the main
 * layout and a separate bottom sheet, attaches the sheet to the host activity's bottom_sheet_root
 * and wires the click listeners. It then observes the model's states and starts routing.
 * onDestroyView detaches the sheet and stops tracking, releases the map and removes overlay 30.
 * The remaining helpers build a route name, close the instructions fragment and open a name dialog
 * whose result comes back through a fragment result listener keyed by the action code.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.mapapp.ui.ElevationProfileView
import com.miberen.mapapp.view.ExpandableTitledLinearLayout
import com.miberen.mapapp.view.WideSeekbar
import com.miberen.northamerica.free.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EditStartHandler : Fragment() {

    lateinit var rootView: View
    lateinit var containerProgress: LinearLayout
    lateinit var containerError: LinearLayout
    lateinit var errorMessageView: TextView
    lateinit var inverseButton: ImageButton

    lateinit var routeTypesGroup: DelegatingHandler
    lateinit var routeAlternativesGroup: DelegatingHandler

    lateinit var roundTripDistanceSeekbar: WideSeekbar

    lateinit var bottomSheetView: View
    /**
     * Set only in onCreateView, and only when the activity has a bottom_sheet_root;
     * showBottomSheet must not run without it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    var mapView: ScreenTileMapView2? = null
    var mapOverlay: RouteOverlay3? = null

    lateinit var distanceView: TextView
    lateinit var timeView: TextView
    lateinit var btStart: Button
    lateinit var elevationProfileView: ElevationProfileView
    lateinit var elevXyScaleView: TextView
    lateinit var elevMinView: TextView
    lateinit var elevMaxView: TextView
    lateinit var elevGainView: TextView
    lateinit var elevLossView: TextView
    lateinit var surfaceExpandableLayout: ExpandableTitledLinearLayout
    lateinit var roadClassesExpandableLayout: ExpandableTitledLinearLayout
    lateinit var expandableInstructionsTitleView: ExpandableTitledLinearLayout

    /**
     * Assigned by a cast in onCreateView, so the host activity must be a BaseMapActivity.
     */
    lateinit var mapActivity: BaseMapActivity

    /**
     * Optional.
     */
    var optionsHolder: GeoBounds? = null

    var primaryButton: Button? = null
    var secondaryButton: Button? = null

    val placeholderState = CompassAngleState(null, null)
    /**
     * Scoped to the activity, so the routing state outlives a re-created view of this fragment.
     */
    val viewModel: RouteProviderViewModel by activityViewModels()

    /**
     * Hides the progress view and shows the sheet collapsed at its peek height. The state leaves
     * hidden first, and then hiding is turned off so the sheet can no longer be swiped away.
     */
    fun showBottomSheet() {
        containerProgress.visibility = View.GONE
        bottomSheetView.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.isHideable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The end point may be absent. Without a start point the model is never initialised and
        // only an error is reported.
        var startGP: GeoPoint? = null
        var endGP: GeoPoint? = null
        var fetchStartName = false

        arguments?.let { args ->
            startGP = BundleCompat.getParcelable(args, "startPoint", GeoPoint::class.java)
            endGP = BundleCompat.getParcelable(args, "endPoint", GeoPoint::class.java)
            fetchStartName = args.getBoolean("fetchStartName", false)
        }

        startGP?.let {
            viewModel.init(requireContext(), it, endGP, fetchStartName)
        } ?: ErrorReporter.report("start point is missing !!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val layoutResId: Int = R.layout.frag_calc_route_on_map_main
        rootView = inflater.inflate(layoutResId, container, false)

        if (DebugUtils.enabled) {
            val rootContainer: RelativeLayout = rootView.findViewById(R.id.route_root_container)
            DebugUtils.markLayout(rootContainer)
        }

        // On landscape devices below sw600dp, the route input row at the top is hidden to save
        // height.
        if (!resources.getBoolean(R.bool.is_sw600dp_device) && resources.getBoolean(R.bool.landscape)) {
            val topContainerRouteInput = rootView.findViewById<ViewGroup>(R.id.route_input_top_contsainer)
            topContainerRouteInput.visibility = View.GONE
        }

        val btClose = rootView.findViewById<View>(R.id.btClose)
        btClose.setOnClickListener(ClickHandler(this, 0.toByte()))

        containerProgress = rootView.findViewById(R.id.container_progress)
        containerError = rootView.findViewById(R.id.container_error)
        errorMessageView = rootView.findViewById(R.id.tv_err_msg)

        rootView.findViewById<Button>(R.id.bt_error_ok).setOnClickListener(ClickHandler(this, 5.toByte()))

        val tvRouteStart = rootView.findViewById<TextView>(R.id.tv_route_start)
        tvRouteStart.setOnClickListener(ViewClickHandler(this, tvRouteStart, 4.toByte()))

        viewModel.pointsState.observe(
            viewLifecycleOwner,
            ObserverAdapter(TextViewUpdater(tvRouteStart, 3.toByte()), 2.toByte())
        )

        val tvRouteEnd = rootView.findViewById<TextView>(R.id.tv_route_end)
        tvRouteEnd.setOnClickListener(ClickHandler(this, 1.toByte()))

        viewModel.dataState.observe(
            viewLifecycleOwner,
            ObserverAdapter(TextViewUpdater(tvRouteEnd, 4.toByte()), 2.toByte())
        )

        roundTripDistanceSeekbar = rootView.findViewById(R.id.ws_roundtrip_distance)
        // The round-trip distance seekbar is shown and given a distance formatter only while the
        // model's loading flag is set; otherwise it is gone.
        if (viewModel.loading) {
            val mapper = DistanceLabelFormatter(requireContext())
            mapper.callback = AdapterHolder(this, 6.toByte())
            roundTripDistanceSeekbar.valueMapper = mapper
            roundTripDistanceSeekbar.visibility = View.VISIBLE
        } else roundTripDistanceSeekbar.visibility = View.GONE

        inverseButton = rootView.findViewById(R.id.bt_route_inverse)
        inverseButton.setOnClickListener(ClickHandler(this, 2.toByte()))

        routeTypesGroup = DelegatingHandler(
            rootView.findViewById<ViewGroup>(R.id.buttonContainerRouteTypes),
            27.toByte()
        )

        routeAlternativesGroup =
            DelegatingHandler(
                rootView.findViewById<ViewGroup>(R.id.buttonContainerRouteAlternatives),
                27.toByte()
            )

        val context = requireContext()
        mapActivity = activity as BaseMapActivity

        // Inflated with the container only for layout params and not attached here. It is added to
        // the activity's sheet root below and stays GONE until showBottomSheet.
        bottomSheetView = inflater.inflate(R.layout.frag_calc_route_on_map_bottomsheet, container, false)
        bottomSheetView.visibility = View.GONE

        distanceView = bottomSheetView.findViewById(R.id.tv_distance)
        timeView = bottomSheetView.findViewById(R.id.tv_time)

        btStart = bottomSheetView.findViewById(R.id.btStart)
        // Start stays disabled until the route observers enable it.
        btStart.isEnabled = false
        btStart.setOnClickListener(ClickHandler(this, 3.toByte()))

        val btMore = bottomSheetView.findViewById<Button>(R.id.bt_more)
        btMore.setOnClickListener(ActionClickListener(context, btMore, this, 4.toByte()))

        elevationProfileView = bottomSheetView.findViewById(R.id.elevView)
        // Caps the x-y scale of the elevation profile at 10.0.
        elevationProfileView.setXyScaleMax(10.0)

        elevXyScaleView = bottomSheetView.findViewById(R.id.tvElevViewXYScale)
        elevMinView = bottomSheetView.findViewById(R.id.tvElevMin)
        elevMaxView = bottomSheetView.findViewById(R.id.tvElevMax)
        elevGainView = bottomSheetView.findViewById(R.id.tvElevGain)
        elevLossView = bottomSheetView.findViewById(R.id.tvElevLoss)

        surfaceExpandableLayout = bottomSheetView.findViewById(R.id.expandable_surface)
        surfaceExpandableLayout.setExpandedStateChangedListener(TaggedHolder(this, 5.toByte()))

        roadClassesExpandableLayout = bottomSheetView.findViewById(R.id.expandable_road_classes)
        roadClassesExpandableLayout.setExpandedStateChangedListener(
            CheckedListener(
                this,
                4.toByte()
            )
        )

        expandableInstructionsTitleView = bottomSheetView.findViewById(R.id.expandable_instructions)
        expandableInstructionsTitleView.setExpandedStateChangedListener(
            TextListener(
                this,
                6.toByte()
            )
        )

        // The sheet is forced hidden before the peek height is set, so it stays invisible until
        // showBottomSheet collapses it and turns hiding off. If the root is missing, none of the
        // sheet setup happens.
        mapActivity.findViewById<LinearLayout>(R.id.bottom_sheet_root)?.let { llRoot ->
            val behavior = BottomSheetBehavior.from(llRoot)
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            behavior.peekHeight = resources.getDimensionPixelSize(R.dimen.dip96)
            bottomSheetBehavior = behavior

            // The sheet lives in the activity's view tree, so onDestroyView has to remove it
            // again.
            llRoot.addView(bottomSheetView)
            llRoot.setOnClickListener(ClickHandler(this, 4.toByte()))
        }

        viewModel.selectionState.observe(viewLifecycleOwner, ObserverAdapter(RouteSheetUpdater(this, 0.toByte()), 2.toByte()))
        // Routing starts on every view creation, for example again after a rotation.
        viewModel.route(requireContext())

        viewModel.errorState.observe(viewLifecycleOwner, ObserverAdapter(RouteSheetUpdater(this, 1.toByte()), 2.toByte()))

        viewModel.progressState.observe(viewLifecycleOwner, ObserverAdapter(RouteSheetUpdater(this, 2.toByte()), 2.toByte()))

        viewModel.indexState.observe(viewLifecycleOwner, ObserverAdapter(RouteSheetUpdater(this, 3.toByte()), 2.toByte()))

        viewModel.hasResultState.observe(viewLifecycleOwner, ObserverAdapter(RouteSheetUpdater(this, 4.toByte()), 2.toByte()))

        viewModel.routesState.observe(viewLifecycleOwner, ObserverAdapter(RouteSheetUpdater(this, 5.toByte()), 2.toByte()))

        viewModel.resultState.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                RouteSheetUpdater(this, 6.toByte()),
                2.toByte()
            )
        )
        return rootView
    }

    /**
     * With both a start and an end name, e.g. "A" and "B", the label is from_0_to_1 formatted with
     * them. Otherwise the route database makes a unique name based on the route string. Both state
     * values must be String or null, or the casts throw.
     */
    fun buildRouteLabel(): String {
        val start = viewModel.pointsState.value as String?
        val end = viewModel.dataState.value as String?
        if (start != null && end != null) {
            return getString(R.string.from_0_to_1, start, end)
        }
        return RouteDatabase.instanceKey.get(requireContext()).uniqueRouteName(getString(R.string.route))
    }

    override fun onDestroyView() {
        // The sheet and its click listener are taken off the activity's root before the view is
        // destroyed, so a later view can attach a fresh sheet.
        mapActivity.findViewById<LinearLayout>(R.id.bottom_sheet_root)?.let { llRoot ->
            llRoot.removeView(bottomSheetView)
            llRoot.setOnClickListener(null)
        }

        mapActivity.also {
            it.stopTracking()
            it.releaseMap()
            // Overlay 30 is removed from the overlay manager before the map view is asked to
            // redraw.
            it.overlayManager?.removeOverlay(30)
            mapView?.postInvalidate()
        }

        super.onDestroyView()
    }

    /**
     * Returns true only if a fragment with the tag was found and handed to PaintFactory.remove,
     * and false otherwise.
     */
    fun removeFragmentByTag(tag: String): Boolean {
        parentFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            PaintFactory.remove(parentFragmentManager, fragment)
            return true
        } ?: return false
    }

    fun closeInstructions(): Boolean {
        val result = removeFragmentByTag("frag_instr")
        // The instructions section is collapsed even if no instructions fragment was found.
        expandableInstructionsTitleView.setExpanded(false)
        return result
    }

    fun showActionDialog(filePath: String, actionCode: String) {
        // The listener is registered under the action code before the dialog is shown and is bound
        // to the view lifecycle. Results arrive only while this view exists.
        parentFragmentManager.setFragmentResultListener(
            actionCode,
            viewLifecycleOwner, DispatchHandler(this, 6.toByte())
        )
        val dlg = EditTextDialogFragment()
        dlg.arguments = Bundle().apply {
            // The dialog gets the suggested name and the action code its result is sent back
            // under.
            putString("name.sug", filePath)
            putString("actionCode", actionCode)
        }

        ViewAnimations.showDialog(activity, dlg, "dialog")
    }
}
