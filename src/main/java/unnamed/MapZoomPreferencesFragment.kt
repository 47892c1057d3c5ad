/*
 * Fills the map zoom settings screen from its preference XML, then passes that screen to the base
 * class's shared setup.
 */
package unnamed

import android.os.Bundle
import com.miberen.northamerica.free.R

class MapZoomPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        addPreferencesFromResource(R.xml.preferences_map_zoom)
        setupPreferences(preferenceScreen)
    }
}
