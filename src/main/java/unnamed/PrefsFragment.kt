/*
 * Inflates preferences from the resource id in the "prefs_res_id" argument and passes the
 * resulting screen to setupPreferences; without that argument nothing is added.
 */
package unnamed

import android.os.Bundle

class PrefsFragment : BasePreferenceFragment() {
    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        val args = arguments
        if (args != null && args.containsKey("prefs_res_id")) {
            addPreferencesFromResource(args.getInt("prefs_res_id"))
            setupPreferences(preferenceScreen)
        }
    }
}
