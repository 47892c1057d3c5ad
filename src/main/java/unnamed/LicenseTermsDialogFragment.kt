/*
 * A first-start dialog that the user cannot cancel. By default it shows a welcome screen with
 * buttons for the terms, the privacy policy and accepting. When the arguments ask for the ads
 * consent tab, it shows a pager instead, and page changes drive a view flipper. onCreate reads the
 * arguments into showAdsConsentTab, and onCreateView then picks the layout from it. Both accept
 * buttons call acceptLicenseAndContinue, which records the acceptance, shows the cache root dialog
 * on a MapAppStartActivity2 host, and removes the fragment tagged "lic".
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import com.miberen.mapapp.MapAppStartActivity2
import com.miberen.northamerica.free.R

/**
 * Shows a welcoming text with the terms of use, or a pager with the license pages when the ads consent tab
 * is requested.
 *
 * Accepting stores the acceptance and opens the dialog for choosing the cache root directory.
 */
class LicenseTermsDialogFragment : DialogFragment() {
    /**
     * Written only in onCreate, and only while the euConformAdsConsent resource is true. It
     * decides which layout onCreateView inflates.
     */
    var showAdsConsentTab = false

    var termsAccepted = false

    /**
     * Set to true when the No button opens the exit dialog.
     */
    var dialogDismissed = false

    /**
     * Exposed to Java callers as a plain field, with no getter or setter.
     */
    @JvmField
    var pageFinished = false

    /**
     * The preference and the cache root dialog depend on the host being a MapAppStartActivity2,
     * but the removal of the "lic" fragment runs for any host.
     */
    fun acceptLicenseAndContinue() {
        activity?.let {
            if (it is MapAppStartActivity2) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(it)
                val editor = prefs.edit()
                editor.putBoolean("lic.accepted", true)
                // apply() writes in the background, so the flag may not be on disk yet when the
                // next dialog appears.
                editor.apply()

                CacheRootDialog().apply {
                    setStyle(STYLE_NORMAL, R.style.DialogWithTitle)
                    show(it.supportFragmentManager, "dlg.cache_root")
                }
            }
        }

        val fragmentManager = parentFragmentManager
        // The lookup is by tag rather than by this, so nothing is removed if the dialog was added
        // under another tag.
        fragmentManager.findFragmentByTag("lic")?.let { FragmentUtils.remove(fragmentManager, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeLicenseTerms)
        // Without this resource flag, any euAdsConsentTab argument is ignored and the welcome
        // screen is always shown.
        if (resources.getBoolean(R.bool.euConformAdsConsent)) {
            val args = arguments
            if (args != null && args.containsKey("euAdsConsentTab")) {
                showAdsConsentTab = args.getBoolean("euAdsConsentTab", false)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches cannot close the dialog. The user leaves only by
        // accepting or through the exit dialog.
        setCancelable(false)

        if (!showAdsConsentTab) {

            val v = inflater.inflate(R.layout.frag_welcome_terms, container, false)
            if (DebugViewLogger.enabled) {
                DebugViewLogger.logAllChildren(v)
            }

            val appName = getString(R.string.app_name)
            // Both texts use the app name as their only format argument.
            v.findViewById<TextView>(R.id.tv_welcome)!!.text = getString(R.string.welcome_to_0, appName)
            v.findViewById<TextView>(R.id.tv_safety_notice)!!.text = getString(R.string.first_start_safety_notice_0, appName)


            v.findViewById<Button>(R.id.bt_terms_of_use)!!.setOnClickListener {

                // The raw license text opens in an alert dialog on top of this one.
                openRawTextFileInAlertDialog(R.raw.license_en, getString(R.string.termsOfUse))

            }

            v.findViewById<Button>(R.id.bt_privacy_policy)!!.setOnClickListener {

                openRawTextFileInAlertDialog(R.raw.privacy_policy_en, getString(R.string.privacyPolicy))

            }

            v.findViewById<Button>(R.id.bt_accept_and_start)!!.setOnClickListener {
                acceptLicenseAndContinue()
            }
            return v
        }


        val v = inflater.inflate(R.layout.frag_license_and_pp, container, false)
        if (DebugViewLogger.enabled) {
            DebugViewLogger.logAllChildren(v)
        }

        val vp = v.findViewById<ViewPager>(R.id.viewpager)!!
        vp.adapter = if (showAdsConsentTab) {
            MainPagerAdapter(this, childFragmentManager)
        } else {
            FragmentPagerBase(this, childFragmentManager)
        }

        val btNo = v.findViewById<Button>(R.id.bt_no)!!
        // The exit dialog goes on the parent fragment manager, so it is not a child of this
        // fragment.
        btNo.setOnClickListener {
            dialogDismissed = true
            ExitAlertDialogFragment().show(
                    parentFragmentManager,
                    "exit"
            )
        }

        // The listener receives the flipper, the No button and this fragment, so all three follow
        // the current pager page.
        vp.addOnPageChangeListener(
                FlipperPageListener(
                        v.findViewById<ViewFlipper>(R.id.viewswitcher)!!,
                        btNo,
                        this
                )
        )

        v.findViewById<Button>(R.id.bt_i_accept)!!.setOnClickListener {
            acceptLicenseAndContinue()
        }

        v.findViewById<Button>(R.id.bt_continue)!!.setOnClickListener {
            // Continue jumps straight to the second page, at index 1.
            vp.currentItem = 1
        }
        return v
    }

}
