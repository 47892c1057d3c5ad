/*
 * Loads the location preferences from XML into the screen, then hands the whole screen to the base
 * class's setupPreferences.
 */
package unnamed

import android.os.Bundle
import com.miberen.northamerica.free.R

internal class LocationPrefsFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.prefs_location_alm)
        setupPreferences(preferenceScreen)
    }

}
