/*
 * Builds the map-marker settings screen from its XML resource, looks up the layer cache's
 * listeners for the MapMarker section, removes the text-size preference and passes the screen to
 * setupPreferences.
 */
package unnamed

import android.os.Bundle
import androidx.preference.ListPreference
import com.miberen.northamerica.free.R

/**
 * Configure the "Map Markers" related settings.
 */
class MapMarkerPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_map_marker)

        // Any exception from the cache lookup is swallowed, so the screen is still built.
        try {
            val context = activity
            val cache = CoroutineScopes.getFeatures(context!!).getLayerCache(context)
            val list = cache.listeners[SettingsSection.MapMarker] as List<*>?
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    item ?: throw NullPointerException()
                    throw ClassCastException()
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        val textSizePref: ListPreference? = findPreference("mrkr.textsize")

        // The preference is removed only if the resource defines it.
        textSizePref?.let { preferenceScreen.removePreference(it) }

        setupPreferences(preferenceScreen)
    }
}
