/*
 * Shows the waypoint-sharing preference screen: it loads the XML resource, then passes the screen
 * to setupPreferences.
 */
package unnamed

import android.os.Bundle

import com.miberen.northamerica.free.R

/**
 * Preferences for sharing waypoints.
 *
 */
class ShareWaypointsPreferenceFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_share_waypoints)
        setupPreferences(this.preferenceScreen)
    }
}
