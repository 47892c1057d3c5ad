/*
 * Settings screen for waypoints that shows the current waypoint size as the summary of the size
 * slider, refreshed in onCreatePreferences and whenever updateSummary is called.
 */
package com.miberen.mapapp.prefs

import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.preference.SeekBarPreference
import com.miberen.northamerica.free.R
import java.text.DecimalFormat
import unnamed.BasePreferenceFragment
import unnamed.StylePrefsProvider

class V11MapWaypointsPreferenceFragment : BasePreferenceFragment() {

    /**
     * The trailing x is literal text: a size of 1.5 shows as "1.5x" and 2 as "2.0x".
     */
    private val sizeFormat = DecimalFormat("#0.0x")

    fun updateSummary() {
        // Does nothing while the fragment has no context.
        context?.let { ctx ->
            val sp = PreferenceManager.getDefaultSharedPreferences(ctx)
            val stylePrefs = StylePrefsProvider.holder.getInstance(ctx)
            val waypointSize = stylePrefs.getWaypointSize(sp)
            findPreference<SeekBarPreference>("wp.size_100")?.let {
                it.summary = sizeFormat.format(waypointSize)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_map_waypoints)
        setupPreferences(preferenceScreen)
        updateSummary()
    }
}
