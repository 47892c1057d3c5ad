/*
 * Builds the settings screen from the preferences XML and then prunes it. Entries are removed on
 * devices without the sw600dp flag, when a billing flag is missing, for users who are not premium
 * or have no active subscription, and when the EU ads-consent resource is off. After pruning it
 * sets up the tile cache entry and the coordinate entries. onCreatePreferences creates prefUtils,
 * so the list-change callback relies on it having run first, and a change to the custom-locale key
 * asks the host activity to show a restart dialog.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen

import com.miberen.mapapp.prefs.V11OptionsActivity
import com.miberen.northamerica.free.R

class SettingsFragment : BasePreferenceFragment(), PreferenceHost {

    /**
     * Assigned in onCreatePreferences; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefUtils: PrefUtils

    override fun getSharedPreferences(): SharedPreferences? {
        return preferenceScreen.sharedPreferences
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        setupPreferences(preferenceScreen)

        val ctx: Context = requireContext()
        prefUtils = PrefUtils(ctx)

        if (!this.resources.getBoolean(R.bool.is_sw600dp_device)) {
            prefUtils.removePreference(this, "prefs_tablet")
        }

        val application: Application = requireActivity().application
        val applicationContext = application.applicationContext
        val mainRepo = CoroutineScopes.getFeatures(applicationContext).createProvider(application) as BillingManager
        if (!mainRepo.hasFlag(applicationContext, 32768)) {
            prefUtils.removePreference(this, "ps_cat_navigation")
        }

        val act: Activity? = activity
        val prefsScreen: PreferenceGroup? = findPreference<PreferenceScreen>("pref_screen_root")
        // With no attached activity, the restore and subscription entries are both kept.
        if (act != null) {
            // If ModifierUtils.licensed is already true, the billing lookup is skipped; a true
            // lookup result is written back to licensed, and a false one is not.
            val isPremium = ModifierUtils.licensed || run {
                val appContext = act.application.applicationContext
                (CoroutineScopes.getFeatures(appContext).createProvider(act.application) as BillingManager).isPremium(appContext).also {
                    if (it) ModifierUtils.licensed = true
                }
            }
            if (!isPremium) {
                val pref = findPreference<Preference>("prefs_restore")
                // Removal only looks in the pref_cat_app category of the root screen, and nothing
                // is removed if the entry or the root screen is missing.
                if (pref != null && prefsScreen != null) {
                    prefsScreen.findPreference<PreferenceCategory>("pref_cat_app")?.removePreference(pref)
                }
            }
            val subRepo = CoroutineScopes.getFeatures(ctx).createProvider(act.application) as BillingManager
            if (subRepo.activeSku == null) {
                val pref = findPreference<Preference>("prefs_subscription")
                if (pref != null && prefsScreen != null) {
                    prefsScreen.findPreference<PreferenceCategory>("pref_cat_app")?.removePreference(pref)
                }
            }
        }

        val euConformAdsConsent = resources.getBoolean(R.bool.euConformAdsConsent)
        if (!euConformAdsConsent) {
            prefUtils.removePreference(this, "pkey_dataprotection")
        }

        findPreference<Preference>("tileCacheRoot")?.apply {
            // The summary shows the absolute path of the cache root resolved for this context.
            this.summary = ModifierUtils.getCacheRoot(ctx).absolutePath
            this.onPreferenceClickListener = PreferenceListener(
                this@SettingsFragment,
                1.toByte()
            )
        }

        val formatPref = findPreference<Preference>("pref_def_coord_format")
        val refPref = findPreference<Preference>("pref_def_coord_ref")

        // Coordinate setup needs both entries, so if either is missing neither is set up.
        if (formatPref != null && refPref != null) {
            prefUtils.setupCoordinatePreferences(formatPref, refPref, this)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        // The cast assumes the host is V11OptionsActivity and throws ClassCastException otherwise.
        if (key == "cb_custom_locale") {
            (activity as V11OptionsActivity).showRestartDialog()
        }
    }

    override fun onListPreferenceChanged(
        fragment: ListPreference?,
        selectedValue: String?,
        key: String?,
        summary: String
    ) {
        prefUtils.handleListPreferenceChange(this, fragment, selectedValue, key, summary)
    }
}
