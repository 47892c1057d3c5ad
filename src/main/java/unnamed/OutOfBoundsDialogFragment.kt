/*
 * Builds an alert saying the map lies outside the current layer's bounds. onCreateDialog copies
 * the bounding box, initial location, zoom range and previous layer id from the arguments into
 * public fields, where the click listeners built with this fragment can reach them. The neutral
 * and negative buttons share MapDialogClickListener and are told apart by a byte. The switch
 * button appears only when "showSwitchBt" is set.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

import com.miberen.northamerica.free.R

/**
 * Dialog telling the user that the map is out of the bounds of the current layer.
 *
 */
class OutOfBoundsDialogFragment : DialogFragment() {

    @JvmField var boundingBox: GeoBounds? = null
    @JvmField var initialLocation: GeoPoint3? = null
    @JvmField var minZoom = 0
    @JvmField var maxZoom = 0
    /**
     * This stays -1 only until arguments exist; after that, Bundle.getLong returns 0 for a missing
     * key.
     */
    @JvmField var prevLayerId = -1L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var msg: String? = null
        var showSwitchButton = false
        arguments?.let {
            boundingBox = it.getParcelable("bbox")
            initialLocation = it.getParcelable("initLoc")
            minZoom = it.getInt("minz")
            maxZoom = it.getInt("maxz")
            prevLayerId = it.getLong("prevLayerId")
            showSwitchButton = if (it.containsKey("showSwitchBt")) it.getBoolean("showSwitchBt") else false
            msg = it.getString("msg")
        }

        // A null activity gives a null host, and the button actions then pass null or do nothing;
        // an activity of another type makes the cast throw.
        val mapHost = activity as BaseMapActivity?
        val ctx = context
        return AlertDialog.Builder(ctx).also { ad ->
            ad.setTitle(R.string.dlg_map_out_of_bounds_title)
            // A "msg" argument replaces the default message resource.
            msg?.let { ad.setMessage(msg) } ?: ad.setMessage(R.string.dlg_map_out_of_bounds_msg)
            if (showSwitchButton) {
                ad.setPositiveButton(R.string.switch_map) { _, _ -> mapHost?.showLayerToggle() }
            }
            ad.setNeutralButton(R.string.set_map_to_bounds, MapDialogClickListener(this, mapHost, 0.toByte()))
            ad.setNegativeButton(android.R.string.cancel, MapDialogClickListener(this, mapHost, 1.toByte()))
        }.create()
    }

}
