package com.miberen.mapapp

import android.app.Activity
import model.IdUtils
import model.Waypoint

/**
 * Wraps the 'Waypoint List' fragment.
 *
 */
class WaypointListFragmentActivity : BaseFragmentActivity() {

    override fun createFragment(): WaypointListFragment {
        return WaypointListFragment()
    }

    /**
     * Returns the given [Waypoint] to the calling activity.
     *
     * @param wp The [Waypoint] to return.
     */
    fun addWaypoint(wp: Waypoint) {
        // Wraps the single waypoint in a list so it follows the same result path.
        this.returnWaypoints(arrayListOf(wp))
    }

    /**
     * Puts the ids of the given waypoints into the result intent and finishes this activity.
     * Does nothing if the list is empty.
     */
    fun returnWaypoints(wps: ArrayList<Waypoint>) {
        // An empty list leaves the activity open and sets no result.
        if (wps.isNotEmpty()) {
            val intent = this.intent
            // Only ids travel in the result under "wps_ids"; the caller has to resolve them to
            // waypoints again.
            intent.putExtra("wps_ids", IdUtils.toIds(wps))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
