/*
 * Shows the current location in a bottom sheet. The view model publishes accuracy, altitude,
 * place, speed, bearing, time, provider and coordinates as live data. Each value is bound to one
 * view for the life of the sheet's view, and the sheet's own location data, when present, seeds
 * the model. Buttons save the location as a waypoint, share it, open the locate-me settings or
 * close the sheet, and a tap on the header centres the map. The peek callback is registered in
 * attachBehavior and removed in onPause, and onResume draws the header icon from the map's
 * location overlay paints.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.miberen.mapapp.AddWaypointFromMapActivity
import com.miberen.mapapp.prefs.V11LocateMePreferenceActivity
import com.miberen.mapapp.ui.ImageViewWRecycle
import com.miberen.mapapp.view.InlineLabelAndValueView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CurrentLocationBottomSheet : BottomSheetBaseFragment<Location>() {

    /**
     * One instance is kept, so the object registered in attachBehavior is the same one
     * unregistered in onPause.
     */
    private val peekCallback = PeekCallback(this)

    override fun attachBehavior(trackingBinder: NavigationBinder) {
        this.trackingBinder = trackingBinder
        trackingBinder.registerListener(peekCallback)
    }

    private val draggable: Boolean = true
    /**
     * draggable is a constant true, so the sheet always fits to its contents.
     */
    override fun shouldFitToContents(): Boolean = draggable

    override fun getPeekHeight(context: Context): Int {
        // until the peek container has been laid out a default height is used
        return if (containerPeek.isLaidOut) {
            // Example: before the first layout the height is the dip96 dimension; afterwards it is
            // the measured height of the header.
            containerPeek.height
        } else {
            resources.getDimensionPixelSize(R.dimen.dip96)
        }
    }

    protected lateinit var containerPeek: View
    private lateinit var ivIcon: ImageViewWRecycle

    val viewModel: LocationViewModel by viewModels()

    private var peekHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        sis: Bundle?
    ): View? {
        val content = inflater.inflate(R.layout.bottomsheet_current_location, container, false)
        // The observers below use the view lifecycle, so they stop when the view is destroyed,
        // even while the fragment itself lives on.
        val lifeCycleOwner = viewLifecycleOwner

        containerPeek = content.findViewById<View>(R.id.container_peek)!!
        containerPeek.setOnClickListener { onContainerClick() }

        ivIcon = content.findViewById<ImageViewWRecycle>(R.id.iv_icon)!!
        peekHeight = resources.getDimensionPixelSize(R.dimen.dip42)

        val lavAcc = content.findViewById<InlineLabelAndValueView>(R.id.lavAcc)!!
        viewModel.accuracyLive.observe(lifeCycleOwner) {
            lavAcc.setValueText(it)
        }
        val lavAlt = content.findViewById<InlineLabelAndValueView>(R.id.lavAlt)!!
        viewModel.altitudeLive.observe(lifeCycleOwner) {
            lavAlt.setValueText(it)
        }
        // Place and altitude share one row: the place sets the row's label, while the altitude
        // sets its value.
        viewModel.placeLive.observe(lifeCycleOwner) {
            lavAlt.setLabelText(it)
        }
        val lavSpeed = content.findViewById<InlineLabelAndValueView>(R.id.lavOrientation)!!
        // Only the speed row starts with the null_value placeholder; the other views stay empty
        // until their first emission.
        lavSpeed.setValueText(getString(R.string.null_value))
        viewModel.speedLive.observe(lifeCycleOwner) {
            lavSpeed.setValueText(it)
        }

        val tvBearing = content.findViewById<TextView>(R.id.tvOrientationAdd)!!
        viewModel.bearingLive.observe(lifeCycleOwner) {
            tvBearing.text = it
        }

        val tvTime = content.findViewById<TextView>(R.id.tvTime)!!
        viewModel.timeLive.observe(lifeCycleOwner) {
            tvTime.text = it
        }

        val tvProvider = content.findViewById<TextView>(R.id.tvLocProvider)!!
        viewModel.providerLive.observe(lifeCycleOwner) {
            tvProvider.text = it
        }

        val tvCoords = content.findViewById<TextView>(R.id.tvCoords)!!
        viewModel.coordsLive.observe(lifeCycleOwner) {
            tvCoords.text = it
        }

        with(content.findViewById<Button>(R.id.bt_save)!!) {
            setOnClickListener {
                onSaveClick()
            }
            // Inset padding is added to the save button only.
            BottomSheetBaseFragment.addInsetPadding(this)
        }

        content.findViewById<Button>(R.id.bt_share)!!.setOnClickListener {
            onShareClick()
        }

        content.findViewById<Button>(R.id.bt_settings)!!.setOnClickListener {
            onSettingsClick()
        }

        content.findViewById<Button>(R.id.bt_close)!!.setOnClickListener {
            onCloseClick()
        }

        // With no location data the rows stay as they are until the model receives an update.
        data?.let { lastLocation ->
            viewModel.updateLocation(lastLocation)
        }

        return content
    }

    override fun onPause() {
        // Peek updates stop before the base pause runs. onResume does not register the callback
        // again; that happens only in attachBehavior.
        trackingBinder?.unregisterListener(peekCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        (activity as BaseMapActivity).getOverlayManager()?.locationOverlay?.let { locationOverlay ->
            CoroutineScope(Dispatchers.Main).launch {
                // Runs only when the activity has an overlay manager with a location overlay;
                // otherwise the icon is left unchanged.
                showOverlayIcon(locationOverlay)
            }
        }
    }

    /** Save: the add-waypoint screen with a waypoint at the current location. */
    private fun onSaveClick() {
        // Without a current place the tap does nothing.
        val wp = viewModel.getCurrentPlace() ?: return
        // The waypoint travels under the "wp" extra, and the sheet is finished after the new
        // screen starts.
        startActivity(Intent(requireActivity(), AddWaypointFromMapActivity::class.java).putExtra("wp", wp))
        finishSheet()
    }

    /** Share: the share dialog of the current location as a waypoint. */
    private fun onShareClick() {
        val wp = viewModel.getCurrentPlace() ?: return
        // The dialog receives item type 0 and the waypoint wrapped in a one-element temporary
        // list.
        val f = DbItemDialog()
        f.arguments = Bundle().apply {
            putInt("dbItemType", 0)
            putParcelableArrayList("tmpWPs", arrayListOf(wp))
        }
        ViewAnimations.showDialog(requireActivity(), f, "dialog")
    }

    /** Settings: the locate-me settings. */
    private fun onSettingsClick() {
        startActivity(Intent(requireActivity(), V11LocateMePreferenceActivity::class.java))
    }

    private fun onCloseClick() {
        finishSheet()
    }

    /** A tap on the header centres the map on the current location. */
    private fun onContainerClick() {
        // The tap is ignored when no location is known, when the activity is not a BaseMapActivity
        // or when it has no map view.
        val location = viewModel.lastLocation ?: return
        (activity as? BaseMapActivity)?.getMapView()?.setCenter(location.latitude, location.longitude)
    }

    /** The sheet's icon: the location marker as the map draws it. */
    private fun showOverlayIcon(locationOverlay: LocationOverlay) {
        // Example: a 126 px icon puts both circles at centre 63, 63 with a radius of 37.8. The
        // fill is drawn first, so the outline lies on top of it.
        val size = resources.getDimensionPixelSize(R.dimen.dip42)
        val icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(icon)
        canvas.drawCircle(size / 2f, size / 2f, size * 0.3f, locationOverlay.fillPaint)
        canvas.drawCircle(size / 2f, size / 2f, size * 0.3f, locationOverlay.outlinePaint)
        ivIcon.setImageBitmap(icon)
    }
}
