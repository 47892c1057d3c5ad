/*
 * Loads the map preference screen from XML and passes it to the shared preference setup.
 */
package unnamed

import android.os.Bundle
import com.miberen.northamerica.free.R

class MapPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_map)
        setupPreferences(preferenceScreen)
    }
}
