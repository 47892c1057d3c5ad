/*
 * Shows the tracking-service preferences and rebuilds the location-provider section whenever the
 * chosen provider changes. onCreatePreferences inflates the base screen and then calls
 * refreshProviderSettings, which removes any existing provider screen and adds the provider
 * settings resource again. setupPreferences then runs on the whole screen. Both onResume and the
 * refresh set the altitude category's summary from MathUtils.getAltitudeSummary.
 * onSharedPreferenceChanged triggers the refresh only for the provider key.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.miberen.northamerica.free.R

class LocationProviderPrefsFragment : BasePreferenceFragment() {

    /**
     * Re-Inflate the provider settings because they may have changed.
     */
    fun refreshProviderSettings() {
        try {
            val ctx = requireContext()
            preferenceManager.sharedPreferences

            // The old screen is removed first so that repeated refreshes do not stack a second
            // copy of the provider screen.
            findPreference<PreferenceScreen>("ps_loc_provider_settings")?.apply {
                preferenceScreen.removePreference(this)
            }

            val appCtx = ctx.applicationContext
            // The value falls back to "ALocationProviderALM" both when the key is absent and when
            // getString yields null.
            val providerIdStr = PreferenceManager.getDefaultSharedPreferences(ctx.applicationContext)
                .getString("location_provider_typeid", "ALocationProviderALM") ?: "ALocationProviderALM"
            CoroutineScopes.getFeatures(appCtx)
            val locProvider = BoundsCodec.providerFor(appCtx, providerIdStr) ?: LocationProvider(appCtx)
            addPreferencesFromResource(R.xml.prefs_provider_settings_alm)

            findPreference<PreferenceScreen>("ps_loc_provider_settings")
            context?.let { ctx1 ->
                findPreference<PreferenceScreen>("ps_cat_trackingservice_altitudes")?.apply {
                    summary = MathUtils.getAltitudeSummary(ctx1)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_trackingservice)
        refreshProviderSettings()
        setupPreferences(preferenceScreen)
    }

    override fun onResume() {
        super.onResume()
        // The summary is recomputed on every resume, so altitude settings changed on another
        // screen are reflected when this one returns.
        context?.let { ctx ->

            findPreference<PreferenceScreen>("ps_cat_trackingservice_altitudes")?.apply {
                summary = MathUtils.getAltitudeSummary(ctx)
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Null preferences or a null key are ignored before the superclass sees them.
        if (sharedPreferences == null) return
        if(key == null) return
        super.onSharedPreferenceChanged(sharedPreferences, key)
        if (key == "location_provider_typeid") {
            refreshProviderSettings()
        }
    }
}
