/*
 * Builds the data protection settings screen from an XML resource, initializes consent through
 * ConsentManager, and removes the ad consent options entry from its category. After the
 * preferences are inflated, it launches a main-thread coroutine that asks ConsentManager to update
 * this fragment's preferences. That coroutine starts only when the fragment has a context.
 */
package unnamed

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the data protection related settings to the user.
 */
class DataProtectionPreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_dataprotection)

        val context = requireContext()
        val consentInformation = ConsentManager.getInstance(context).initialize(context)
        val appContext = context.applicationContext

        // the ad consent options preference is removed from the data protection group
        val consentDialogPref = findPreference<Preference>("pkey_ad_consent_options")
        // Removal needs both the entry and its parent group. If either key is absent from the XML,
        // nothing is removed.
        if (consentDialogPref != null) {
            val dataProtectionCat = findPreference<PreferenceGroup>("pkey_dataprotection")
            dataProtectionCat?.removePreference(consentDialogPref)
        }

        preferenceManager.sharedPreferences

        this.context?.also { nnContext ->
            CoroutineScope(Dispatchers.Main).launch {
                ConsentManager.getInstance(nnContext).updatePreferences(this@DataProtectionPreferencesFragment)
            }
        }
    }
}
