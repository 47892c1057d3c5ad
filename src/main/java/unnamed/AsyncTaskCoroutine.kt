package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/AsyncTaskCoroutine.kt: only kind 1 (store the
// waypoint of the add-from-coordinates screen) and kind 9 (calculate the edited route; the progress
// bar, profile spinner and alternative buttons wait with the whole route editor), with their
// background tasks written out, until the whole file comes in and replaces it.

import android.widget.Toast
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/** Suspending blocks of the app; [kind] selects which block runs with the values given to the constructor. */
class AsyncTaskCoroutine private constructor(
	private val kind: Int,
	private val target: Any?,
	private val payload: Any?,
	private val support: Any?,
	private val extra: Any?,
	private val flag: Boolean
) : suspend (Any?) -> Any? {

	constructor(target: Any?, payload: Any?, support: Any?, extra: Any?, kind: Byte) :
		this(kind.toInt(), target, payload, support, extra, false)

	override suspend fun invoke(input: Any?): Any? = when (kind) {
		9 -> calculateRoute()
		else -> createWaypoint()
	}

	private suspend fun createWaypoint(): Any? {
		val activity = target as AddWaypointFromCoordinatesActivity
		val name = payload as String
		val coordinate = support as CoordinatePoint
		val description = extra as String
		// The waypoint goes into the folder the screen was opened for (-1: no folder).
		val waypoint = withContext(Dispatchers.IO) {
			val wp = Waypoint(name, coordinate.latitude, coordinate.longitude, System.currentTimeMillis(), -1)
			wp.description = description
			wp.parentId = activity.cfgFolderId
			(WaypointStore.holder.getInstance(activity) as WaypointStore).insertWaypoint(wp, false)
			wp
		}
		Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint.name), Toast.LENGTH_SHORT).show()
		activity.finish()
		return Unit
	}

	private suspend fun calculateRoute(): Any? {
		val panel = target as RouteEditActionModeCallback
		val activity = panel.activity
		val context = activity.applicationContext
		val service = payload as RouteService
		// With no profile chosen, the first profile for the default locale's language is used.
		val profile = service.getRouteTypes(context, Locale.getDefault().language).first() as RoutingProfile
		val result = withContext(Dispatchers.IO) {
			service.calculateRoutes(context, profile, extra as ArrayList<*>, 0, true, false, false)
		}
		if (result.isDefault) {
			panel.routeAlternatives = result
			panel.refreshRouteUi()
		} else {
			val message = result.label ?: context.getString(R.string.error_occurred)
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
		}
		return Unit
	}
}
