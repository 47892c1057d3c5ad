/*
 * Runs the in-app billing check through a BillingManager obtained from the coroutine helper. It
 * fails when billing is unavailable. Otherwise it stores isProVersion and hasLicense and shows the
 * version as details. The resolve action and the check icon read those two fields, so they reflect
 * the latest run; before any run, both are false.
 */
package com.miberen.mapapp

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.miberen.northamerica.free.R

import java.io.File

import unnamed.BillingManager
import unnamed.Check
import unnamed.CheckResult
import unnamed.CoroutineScopes
import unnamed.DisplayText
import unnamed.EntitlementChecker
import unnamed.SkuEntry

/**
 * The In app billing system check.
 */
class IABSystemCheck5(ctx: Context) : Check(ctx, ctx.getString(R.string.in_app_billing).let { DisplayText(it, it) }) {

    var isProVersion = false
    var hasLicense = false

    override fun internalRunCheck(activity: FragmentActivity, file: File): CheckResult {
        val error = CheckResult.Error
        try {
            val appCtx = activity.applicationContext
            val helper = CoroutineScopes.getHelper(appCtx)
            val billing = helper.createProvider(activity.application) as BillingManager

            return if (billing.isBillingServiceAvailable(appCtx)) {
                // flag 256 marks the PRO version
                isProVersion = billing.hasFlag(appCtx, 256)
                val rentalText = if (isProVersion) billing.getRentalRemainingText(appCtx) else null
                // For a PRO user with rental text "5 days", this yields "PRO Version\n5 days".
                // Without rental text it is "PRO Version", and for any other user it is "Free
                // version".
                val displayText = (if (isProVersion) "PRO Version" else "Free version") + if (isProVersion && rentalText != null) "\n$rentalText" else ""

                setDetailsMsg(DisplayText(displayText, displayText))

                // The license is checked only for the PRO version; otherwise hasLicense keeps
                // whatever value it had before.
                if (isProVersion) {
                    val entitlements = EntitlementChecker.INSTANCE.of(appCtx)
                    @Suppress("UNCHECKED_CAST")
                    hasLicense = entitlements.check((billing.productList as List<SkuEntry>).toTypedArray())
                }
                return CheckResult.Ok
            } else error
        } catch (e: Exception) {
            // The short text falls back from the localized message to the plain message and then
            // to the generic error string. The detailed text falls back to the exception class
            // name.
            val localisedText = e.localizedMessage ?: e.message ?: activity.getString(R.string.error_occurred)
            val detailedText = e.message ?: e.javaClass.name
            setDetailsMsg(DisplayText(localisedText, detailedText))
        }
        return error
    }

    override fun startResolveAction(activity: FragmentActivity, file: File) {
        // A PRO user only gets a toast. Otherwise the market dialog opens, but only when the
        // created provider is a BillingManager.
        if (isProVersion) {
            val toast: Toast = Toast.makeText(activity, R.string.after_purchase_msg, Toast.LENGTH_SHORT)
            toast.show()
        } else {
            val helper = CoroutineScopes.getHelper(activity)
            val billing = helper.createProvider(activity.application)
            if (billing is BillingManager) {
                val url = helper.dataUri
                billing.showMarketDialog(activity, url)
            }
        }
    }

    override fun getCheckIconResource(checked: Boolean): Int {
        // The double green check needs both a passed check and a license.
        return if (checked && hasLicense) R.drawable.jk_check_double_green_24dp
        else super.getCheckIconResource(checked)
    }

}
