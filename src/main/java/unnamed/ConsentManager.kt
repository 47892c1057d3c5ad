package unnamed

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.miberen.northamerica.free.R

/**
 * The app's hold on the ads consent: the stored consent information, and the data protection
 * settings that show it.
 */
class ConsentManager private constructor(private val appContext: Context) {

    fun initialize(context: Context): ConsentInformation = ConsentInformation.getInstance(context)

    /** Shows the stored ads consent as the summary of the consent entry. */
    fun updatePreferences(fragment: PreferenceFragmentCompat) {
        val pref = fragment.findPreference<Preference>("pkey_ad_consent_status") ?: return
        pref.summary = appContext.getString(
            when (ConsentInformation.getInstance(appContext).consentStatus) {
                ConsentStatus.PERSONALIZED -> R.string.personalized_ads_consent_personalized_summary
                ConsentStatus.NON_PERSONALIZED -> R.string.personalized_ads_consent_unpersonalized_summary
                else -> R.string.ad_consent_unknown
            }
        )
    }

    companion object {
        private var instance: ConsentManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ConsentManager =
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: ConsentManager(context.applicationContext).also { instance = it }
    }
}
