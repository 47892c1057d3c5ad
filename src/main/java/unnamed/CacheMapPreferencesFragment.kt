/*
 * Inflates the cache map preferences from XML, then passes the built screen to the base class's
 * setupPreferences.
 */
package unnamed

import android.os.Bundle
import com.miberen.northamerica.free.R

class CacheMapPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_cache_map)

        setupPreferences(preferenceScreen)
    }
}
