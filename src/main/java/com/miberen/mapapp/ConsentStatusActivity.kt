/*
 * Shows the user's ad-consent status and lets them reopen the consent form. onCreate requires an
 * "appId" extra, binds the two labels and the button, then calls requestConsentInfo, whose
 * listener writes the status into tvState and the EEA flag into tvLoc. The button builds and loads
 * a ConsentForm, and the form is shown only once it reports loaded. When the form closes,
 * requestConsentInfo runs again so the labels show the new choice. Form errors go to the log,
 * while URL and update errors appear in tvState.
 */
package com.miberen.mapapp

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.miberen.northamerica.free.R
import java.net.MalformedURLException
import java.net.URL

class ConsentStatusActivity : AppCompatActivity() {

    /**
     * Publisher id passed to requestConsentInfoUpdate; it is set in onCreate before the first
     * request, so it is ready whenever that request runs.
     */
    private lateinit var appId: String
    private lateinit var tvState: TextView
    private lateinit var tvLoc: TextView

    private fun onPrivacyClicked(view: View) {
        showConsentForm()
    }

    private fun showConsentForm() {
        // If the URL fails to parse, url stays null and the error text is shown in tvState before
        // the form is still built with it.
        var url: URL? = null
        try {
            url = URL("https://www.your.com/privacyurl")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            tvState.text = e.localizedMessage ?: e.message
        }

        // Declared lateinit before assignment so the listener below can refer to form; by the time
        // onConsentFormLoaded fires, build() has returned and form is set.
        lateinit var form: ConsentForm

        // The form is a dialog, so it is built on this activity.
        form = ConsentForm.Builder(this, url)
                .withListener(object : ConsentFormListener() {
                    override fun onConsentFormLoaded() {
                        logInfo("onConsentFormLoaded")
                        // runOnUiThread runs the block at once on the main thread, otherwise it
                        // posts it there, so show() always happens on the UI thread.
                        runOnUiThread { form.show() }
                    }

                    override fun onConsentFormOpened() {}

                    override fun onConsentFormClosed(
                            consentStatus: ConsentStatus,
                            userPrefersAdFree: Boolean
                    ) {
                        onConsentFormDismissed(consentStatus, userPrefersAdFree)
                    }

                    override fun onConsentFormError(errorDescription: String) {
                        logError(errorDescription)
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build()
        // load() only starts loading, and showing waits for onConsentFormLoaded.
        form.load()
    }

    /**
     * Both arguments are ignored, and the status is fetched again instead.
     */
    private fun onConsentFormDismissed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean) {
        requestConsentInfo()
    }

    private fun requestConsentInfo() {
        val c = ConsentInformation.getInstance(this)
        val publisherId = arrayOf<String>(appId)
        c.requestConsentInfoUpdate(publisherId, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                when (consentStatus) {
                    ConsentStatus.UNKNOWN -> {
                        tvState.text = "Unknown"
                    }
                    ConsentStatus.PERSONALIZED -> {
                        tvState.text = "Personalized"
                    }
                    ConsentStatus.NON_PERSONALIZED -> {
                        tvState.text = "Non Personalized"
                    }
                }

                // Read after the update callback so the flag reflects the answer just received.
                tvLoc.text = "isRequestLocationInEeaOrUnknown: " + c.isRequestLocationInEeaOrUnknown
            }

            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                tvState.text = errorDescription
            }
        })
    }

    private fun logError(s: String) {
        Log.e("com.miberen.admob", s)
    }

    private fun logInfo(s: String) {
        Log.i("com.miberen.admob", s)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra throws, so the activity cannot start without a publisher id.
        appId = intent.getStringExtra("appId") ?: throw IllegalStateException("No app id given !!")

        setContentView(R.layout.activity_consent_status)


        // requireViewById throws if the id is missing from the layout, rather than returning null.
        tvState = requireViewById(R.id.tv_state)
        tvLoc = requireViewById(R.id.tv_loc)
        requireViewById<Button>(R.id.bt_consent_form).setOnClickListener { onPrivacyClicked(it) }

        // The first status query runs on creation, and later ones run after each form close.
        requestConsentInfo()
    }
}
