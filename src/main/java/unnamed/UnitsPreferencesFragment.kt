/*
 * Builds the units-and-formats settings screen and applies unit changes as they are saved. On
 * creation it loads the preferences XML, then either hands the coordinate format and reference
 * preferences to PrefUtils or, when the reference list has a single value, removes the reference
 * entry. Saved distance and compass unit strings are parsed and written into CompassFormat's unit
 * fields, and list changes go to PrefUtils. prefUtils is only assigned in onCreatePreferences, so
 * onListPreferenceChanged must not run before it.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.miberen.northamerica.free.R

class UnitsPreferencesFragment : BasePreferenceFragment(), PreferenceChangeListener {
    lateinit var prefUtils: PrefUtils

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_units_and_formats)
        val ps = preferenceScreen
        setupPreferences(ps)

        prefUtils = PrefUtils(requireContext())

        // -- coords
        val coordRefValues = resources.getIntArray(R.array.def_coord_ref_entryvalues)
        // The reference choice only matters when at least two reference values exist; with one
        // value the preference is removed rather than shown.
        if (coordRefValues.size > 1) {
            val coordFmtPref: Preference? = findPreference("pref_def_coord_format")
            val coordRefPref: Preference? = findPreference("pref_def_coord_ref")
            if (coordFmtPref != null && coordRefPref != null) {
                prefUtils.setupCoordinatePreferences(coordFmtPref, coordRefPref, this)
            }
        } else {
            // -- we do not need the default coordinates reference, remove it!
            preferenceManager.findPreference<PreferenceCategory>("pref_cat_format_coordinates")?.let { cat ->
                preferenceManager.findPreference<ListPreference>("pref_def_coord_ref")?.let { pref ->
                    cat.removePreference(pref)
                }
            }
        }
    }

    override val preferenceSharedPreferences: SharedPreferences?
        get() = preferenceScreen.sharedPreferences

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(prefs, key)
        // Null preferences or a null key, as sent when preferences are cleared, leave the units
        // untouched.
        if (prefs == null || key == null) return
        if (key == "cb_units_list") {
            // A missing value leaves the current units unchanged.
            val s = prefs.getString("cb_units_list", null) ?: return
            try {
                val tmp = s.toInt()
                // Only distance units 1, 2 and 3 are accepted, and the value is written to both
                // the length formatter and the distance unit type.
                if (tmp == 1 || tmp == 2 || tmp == 3) {
                    CompassFormat.lengthFormatter.unitType = tmp
                    CompassFormat.distanceUnitType = tmp
                } else {
                    throw IllegalArgumentException("Given type is not supported!")
                }
            } catch (e: NumberFormatException) {
            }
        } else if (key == "cb_units_compass_list") {
            try {
                val s = prefs.getString("cb_units_compass_list", null) ?: return
                val tmp = s.toInt()
                // Only compass units 10 and 11 are accepted; a non-numeric string is ignored the
                // same way as for distance units.
                if (tmp == 10 || tmp == 11) {
                    CompassFormat.compassUnitType = tmp
                } else {
                    throw IllegalArgumentException("Given compass unit is not supported!")
                }
            } catch (e: NumberFormatException) {
            }
        }
    }

    override fun onListPreferenceChanged(
        preference: ListPreference?,
        prefKey: String?,
        value: String?,
        id: String
    ) {
        // Depends on prefUtils having been created in onCreatePreferences.
        prefUtils.handleListPreferenceChange(this, preference, prefKey, value, id)
    }
}
