package unnamed

import android.content.SharedPreferences
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.miberen.mapapp.prefs.BaseStyleDialogPreference

/**
 * Base of the settings screens: shows the chosen entry of each list as its summary and follows
 * preference changes while the screen is resumed.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Sets the summaries of the list and text entries in [group] and its sub groups to their
     * current values.
     */
    fun setupPreferences(group: PreferenceGroup) {
        for (i in 0 until group.preferenceCount) {
            val pref = group.getPreference(i)
            when (pref) {
                is PreferenceGroup -> setupPreferences(pref)
                is ListPreference -> if (pref.summaryProvider == null && pref.entry != null) pref.summary = pref.entry
                is EditTextPreference -> if (pref.summaryProvider == null && pref.text != null) pref.summary = pref.text
            }
        }
    }

    /** A style entry (its swatch as summary) opens its screen through its intent, not a dialog. */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference !is BaseStyleDialogPreference) super.onDisplayPreferenceDialog(preference)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        key ?: return
        val pref = findPreference<androidx.preference.Preference>(key) ?: return
        if (pref is ListPreference) {
            val value = sharedPreferences?.getString(key, null) ?: pref.value
            val idx = pref.findIndexOfValue(value)
            val summary = if (idx >= 0) pref.entries[idx].toString() else ""
            onListPreferenceChanged(pref, value, key, summary)
        } else if (pref is EditTextPreference && pref.summaryProvider == null) {
            pref.summary = sharedPreferences?.getString(key, null)
        }
    }

    /**
     * Called when the value of the list [pref] changed to [value]; [summary] is the entry shown for
     * it.
     */
    open fun onListPreferenceChanged(pref: ListPreference?, value: String?, key: String?, summary: String) {
        if (pref != null && pref.summaryProvider == null) pref.summary = summary
    }
}
