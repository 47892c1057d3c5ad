package unnamed

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * Helpers shared by the settings screens.
 */
class PrefUtils(val context: Context) {

    /**
     * Removes the entry with [key] from the group holding it; a missing entry is ignored.
     */
    fun removePreference(fragment: PreferenceFragmentCompat, key: String) {
        val pref = fragment.findPreference<Preference>(key) ?: return
        pref.parent?.removePreference(pref)
    }

    /**
     * The coordinate reference applies to the latitude/longitude formats only (UTM, MGRS and NZTM
     * carry their own datum), so its entry is enabled only while such a format is chosen.
     */
    fun setupCoordinatePreferences(formatPref: Preference, refPref: Preference, fragment: BasePreferenceFragment) {
        val format = (formatPref as? ListPreference)?.value
            ?: formatPref.sharedPreferences?.getString(formatPref.key, DEF_FORMAT) ?: DEF_FORMAT
        refPref.isEnabled = isLatLonFormat(format)
    }

    /**
     * Shows the chosen entry as summary; a changed coordinate format updates the reference entry.
     */
    fun handleListPreferenceChange(fragment: BasePreferenceFragment, pref: ListPreference?, value: String?, key: String?, summary: String) {
        if (pref != null && pref.summaryProvider == null) pref.summary = summary
        if (key == "pref_def_coord_format") {
            fragment.findPreference<Preference>("pref_def_coord_ref")?.isEnabled = isLatLonFormat(value ?: DEF_FORMAT)
        }
    }

    private fun isLatLonFormat(format: String) = format.startsWith(DEF_FORMAT)

    companion object {
        private const val DEF_FORMAT = "pref_def_coords_latlon"
    }
}
