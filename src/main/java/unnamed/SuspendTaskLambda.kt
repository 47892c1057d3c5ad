/*
 * Reads the last known location on the IO dispatcher, using the location source held by the
 * controller's service. If a location comes back and the service lacks flag 4096, it is stored as
 * the service's last fix. It is then broadcast, together with the orientation state when the
 * magnetic sensor state's what equals 3. Last, a long toast names the provider, the fix time and,
 * when known, the accuracy.
 */
package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/SuspendTaskLambda.kt: only
// processLastKnownLocation (SuspendTaskLambda kind 13, which NavigationBinder.loadAndStart
// launches), with the build's last-location read (ArgUtils.getLastKnownLocation), time
// (DateFormats.formatTime) and distance (CompassFormat.formatDistance) formatters and the built
// TrackingService's members, until the whole file comes in and replaces it.

import android.location.Location
import android.widget.Toast
import com.miberen.mapapp.CM
import com.miberen.mapapp.TrackingService
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processLastKnownLocation(service: TrackingService, controller: NavigationBinder) {
    val dispatcher = Dispatchers.IO
    val task: suspend CoroutineScope.() -> Location? = { ArgUtils.getLastKnownLocation(controller.service) }
    // withContext suspends until the read returns, and the rest runs back on the caller's context;
    // a null result ends the function with no side effects.
    val result = withContext(dispatcher, task)
    val location = result as Location?
    if (location != null) {
        if (!service.hasFlag(4096)) {
            service.lastFixLocation = location
            val current = service.magSensorState
            var record: OrientationData? = null
            // Only a sensor state whose what is 3 is passed on, and otherwise broadcastLocation
            // gets null. The service's orientationState object is overwritten in place from the
            // current state rather than newly allocated.
            if (current.what == 3) {
                record = service.orientationState
                record.set(current)
            }
            service.broadcastLocation(location, record)
            val sb = StringBuilder()
            sb.append(service.getString(R.string.last_known_location_0, CM.getString(location.getProvider())))
            sb.append("\n")
            sb.append(DateFormats(service).formatTime(location.getTime()))
            if (location.hasAccuracy()) {
                sb.append("\n")
                // Location reports accuracy as a Float in metres, widened here to Double for
                // formatDistance.
                val accuracy = CompassFormat.formatDistance(location.getAccuracy().toDouble(), false, null)
                val context = service.applicationContext
                // The label is the acc resource string followed by ": " and the formatted
                // distance, appended in array order.
                val localLabels = arrayOf(": ", accuracy.format(context, TextSize.NORMAL))
                val label = StringBuilder(
                    if (service.applicationContext == null) {
                        "err: frs!"
                    } else {
                        service.applicationContext.getResources().getString(R.string.label_acc)
                    }
                )
                for (localLabel in localLabels) {
                    label.append(localLabel)
                }
                sb.append(label.toString())
            }
            Toast.makeText(service.applicationContext, sb.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
