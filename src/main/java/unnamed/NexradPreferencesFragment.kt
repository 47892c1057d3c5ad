/*
 * Inflates the preferences_nexrad XML into this fragment, then passes the filled preference screen
 * to the base class's setupPreferences.
 */
package unnamed

import android.os.Bundle
import com.miberen.northamerica.free.R

class NexradPreferencesFragment : BasePreferenceFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_nexrad)
        val screen = preferenceScreen
        setupPreferences(screen)
    }
}
