/*
 * Loads the after-track-save preference screen and sets the export switch's summary to a folder
 * path built from the Downloads directory name, the app name and the tracks label.
 */
package unnamed

import android.os.Bundle
import android.os.Environment

import androidx.preference.SwitchPreferenceCompat

import com.miberen.northamerica.free.R

class AfterTrackSavePrefsFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_after_track_save)
        setupPreferences(preferenceScreen)

        (findPreference<SwitchPreferenceCompat>("pkey_wf_track_save_export"))?.apply {
            // DIRECTORY_DOWNLOADS is only a folder name, not an absolute path. If the key is
            // missing from the XML, the safe call leaves the summary untouched.
            summary = "${Environment.DIRECTORY_DOWNLOADS}/${getString(R.string.app_name)}/${getString(R.string.tracks)}"
        }
    }
}
