package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.miberen.northamerica.free.R

/**
 * Screen explaining ad personalisation consent, with a switch for personalised ads.
 * Its callers (the licence screen's advertising page) name it AdvertisingFragment.
 */
class AdvertisingFragment : Fragment() {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.adconsent_with_desc, container, false)

    val ctx = requireContext()

    val providerName =
        AdHelper.getInstance(ctx).getConsentProvider(ctx)?.let { ctx.getString(R.string.provider_name) }
            ?: "AdProxy"

    val descView = root.findViewById<TextView>(R.id.tv_adconsent_desc_0)!!
    descView.text =
        getString(R.string.personalized_ads_consent_desc_0, providerName)

    val descOutroView = root.findViewById<TextView>(R.id.tv_adconsent_desc_outro_0)!!
    descOutroView.text =
        getString(R.string.personalized_ads_consent_desc_outro_0, providerName)

    val switchSummaryView = root.findViewById<TextView>(R.id.tv_switch_summary)!!
    val personalizedAdsSwitch = root.findViewById<Switch>(R.id.switch_personalized_ads)!!.apply {
      // Stores each toggle as the ads consent and keeps the summary text in step with it.
      setOnCheckedChangeListener { switch, checked ->
        ConsentInformation.getInstance(ctx).setConsentStatus(
            if (checked) ConsentStatus.PERSONALIZED else ConsentStatus.NON_PERSONALIZED)
        switchSummaryView.setText(
          if (switch.isChecked) {
            R.string.personalized_ads_consent_personalized_summary
          } else {
            R.string.personalized_ads_consent_unpersonalized_summary
          }
        )
      }
    }

    // Sets the summary for the initial state, since the listener fires only on changes.
    switchSummaryView.setText(
        if (personalizedAdsSwitch.isChecked) {
          R.string.personalized_ads_consent_personalized_summary
        } else {
          R.string.personalized_ads_consent_unpersonalized_summary
        }
    )

    // These calls discard their results; the listener above stores the switch's choice.
    personalizedAdsSwitch.isChecked
    AdHelper.getInstance(ctx).getConsentProvider(ctx)

    PreferenceManager.getDefaultSharedPreferences(ctx)

    return root
  }
}
