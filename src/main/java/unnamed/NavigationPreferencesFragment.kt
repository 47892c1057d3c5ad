/*
 * Loads the navigation preference screen from XML and passes it to the base class setup. Change
 * callbacks with a null preferences object or key stop here and never reach the base handler.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import com.miberen.northamerica.free.R

/**
 * Preferences (settings) for the different navigation related options.
 */
class NavigationPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_navigation)
        setupPreferences(preferenceScreen)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences == null || key == null) return
        super.onSharedPreferenceChanged(sharedPreferences, key)
    }
}
