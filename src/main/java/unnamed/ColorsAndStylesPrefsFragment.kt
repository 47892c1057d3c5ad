/*
 * Fills the preference screen from the colors-and-styles XML, then passes it to the shared
 * setupPreferences.
 */
package unnamed

import android.os.Bundle
import com.miberen.northamerica.free.R

class ColorsAndStylesPrefsFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_colors_and_styles)
        setupPreferences(preferenceScreen)
    }
}
