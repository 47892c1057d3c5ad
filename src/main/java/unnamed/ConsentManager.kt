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
class ConsentManager private constructor() {

    fun initialize(context: Context): ConsentInformation = ConsentInformation.getInstance(context)

    /** Shows the stored ads consent as the summary of the consent entry. */
    fun updatePreferences(fragment: PreferenceFragmentCompat) {
        val pref = fragment.findPreference<Preference>("pkey_ad_consent_status") ?: return
        pref.summary = pref.context.getString(
            when (ConsentInformation.getInstance(pref.context).consentStatus) {
                ConsentStatus.PERSONALIZED -> R.string.personalized_ads_consent_personalized_summary
                ConsentStatus.NON_PERSONALIZED -> R.string.personalized_ads_consent_unpersonalized_summary
                else -> R.string.ad_consent_unknown
            }
        )
    }

    companion object {
        @JvmField
        val holder = InstanceHolder { ConsentManager() }

        @JvmStatic
        fun getInstance(context: Context): ConsentManager = holder.getInstance(context) as ConsentManager
    }
}
