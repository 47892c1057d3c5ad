/*
 * Runs a nearby search for a coordinate: it shows a progress message, runs SearchCoroutine on the
 * IO dispatcher, and then acts on the grouped results in the activity. An empty result shows a
 * "nothing found" toast, a single group with at most one place shows one waypoint, and anything
 * else opens the result list titled with the formatted coordinates. The started flag splits the
 * first call from the resume after the search suspends.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.widget.Toast

import com.miberen.northamerica.free.R

import java.util.ArrayList

class NearbySearchCoroutine(
    val activity: BaseMapActivity,
    val appContext: Context,
    val latitude: Double,
    val longitude: Double,
    val location: Location?,
    val provider: SearchManager,
    val categories: List<*>?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Becomes true just before the search is launched, so the resume skips the launch and reads
     * the search result.
     */
    var started = false

    /**
     * Copies all constructor values into a new instance for the given completion; the input value
     * is not used.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val provider = this.provider
        val categories = this.categories
        return NearbySearchCoroutine(activity, appContext, latitude, longitude, location, provider, categories, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<Any?>, scope) as NearbySearchCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val started = this.started
        var waypoint: Waypoint? = null
        val appContext = this.appContext
        val activity = this.activity
        if (started) {
            if (!started) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(value)
        } else {
            ResultKt.throwOnFailure(value)
            activity.showProgress(activity.getString(R.string.pgr_searching))
            val searchCoroutine = SearchCoroutine(provider, appContext, latitude, longitude, categories, null)
            // The flag is set before withContext, so a suspended search resumes into the branch
            // above.
            this.started = true
            value = CoroutineLauncher.withContext(IoDispatcher.instance, searchCoroutine, this)
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        val results = value as ArrayList<*>
        // Progress is hidden in every case, even if the activity is finishing.
        activity.hideProgress()
        // Nothing is shown when the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (results.isEmpty()) {
                Toast.makeText(appContext, appContext.getString(R.string.nothing_found_for_0, ""), 0).show()
            } else if (results.size <= 1 && (results[0] as SearchGroup).places.size <= 1) {
                val place = CollectionUtils.firstOrNull((CollectionUtils.firstOrNull(results) as SearchGroup).places) as PlaceDetails?
                if (place != null) {
                    val description = place.displayName
                    // A place of type 1 refers to a stored waypoint, looked up by its id; any
                    // other place becomes a new waypoint at its coordinates, stamped with the
                    // current time.
                    if (place.type == 1) {
                        waypoint = (WaypointStore.holder.getInstance(appContext) as WaypointStore).getWaypoint(place.waypointId)
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        val created = Waypoint(place.label, place.latitude, place.longitude, currentTimeMillis, 12)
                        // The display name is used unless it is null or blank, in which case the
                        // place name is used.
                        created.name = if (description == null || StringChecks.isBlank(description)) place.name else description
                        waypoint = created
                    }
                }
                // Reports nothing found if the single group held no place, or if no stored waypoint
                // was returned for the id.
                if (waypoint != null) {
                    activity.showWaypoints(ListFactory.listOf(arrayOf(waypoint)))
                } else {
                    Toast.makeText(appContext, appContext.getString(R.string.nothing_found_for_0, ""), 0).show()
                }
            } else {
                // The title joins the coordinates, formatted for this context, with a space.
                val formatted = CoordinateFormats.formatterFor(appContext).format(latitude, longitude, " ")
                val string = activity.getString(R.string.nearby_0, formatted)
                activity.showSearchResults(string, location, results)
            }
        }
        return Unit
    }
}
