/*
 * Builds the common settings screen from an XML resource and removes entries that do not apply.
 * The custom locale entry is always removed. The theme group is removed when day/night mode is
 * unsupported or the device runs API 35 or later. Preference changes go to the base class first,
 * and a change to the custom locale key then shows a restart prompt.
 */
package unnamed

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.preference.ListPreference
import com.miberen.northamerica.free.R

/**
 * Settings screen with the common preferences.
 */
class CommonPreferencesFragment : BasePreferenceFragment(){

    lateinit var prefUtils: PrefUtils

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_common)

        val root = preferenceScreen
        setupPreferences(root)

        prefUtils = PrefUtils(requireActivity())


        findPreference<ListPreference>("cb_custom_locale")?.let {
            root.removePreference(it)
        }



        val ctx = requireContext()
        if (!ctx.resources.getBoolean(R.bool.supportDayNightMode) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findPreference<ListPreference>("app_theme")?.let {
                val preferenceGroup = it.parent
                // The whole parent group of the theme list is removed from the root, not just the
                // list itself.
                preferenceGroup?.let{ grp ->
                    root.removePreference(grp)
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A missing preferences object or key ends the handler before the base class sees the
        // change.
        sharedPreferences?:return
        key ?: return

        super.onSharedPreferenceChanged(sharedPreferences, key)

        // Fails if the preferences were not created yet.
        prefUtils

        val act = requireActivity()
        when (key) {
            "cb_custom_locale" -> {
                val builder = AlertDialog.Builder(act).apply {
                    setMessage(R.string.dlg_restart_msg)
                    setPositiveButton(R.string.restart_now, DiscardClickListener(act, 0))
                    setNegativeButton(android.R.string.ok, null)
                }
                builder.create().show()

            }
        }
    }
}
