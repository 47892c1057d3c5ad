package unnamed

import android.location.Location
import android.os.Handler
import android.os.Looper

/**
 * The current location's sheet as a client of the tracking service: each fix, with the service's
 * heading, goes to the sheet on the main thread (SwitchRunnable2 kind 1).
 */
class PeekCallback(val sheet: CurrentLocationBottomSheet) : TrackingCallback {
    override fun onLocationChanged(location: Location) {
        val heading = sheet.trackingBinder?.service?.orientationState
        Handler(Looper.getMainLooper()).post(SwitchRunnable2(sheet, location, heading, 1))
    }

    override fun onStateChanged(state: Int, oldState: Int) {
    }
}
