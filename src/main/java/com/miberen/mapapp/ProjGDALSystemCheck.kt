/*
 * Reports the PROJ library version as a system check, and offers a cache-fix dialog when the check
 * has not passed. internalRunCheck turns any Throwable into an error message and an Error result,
 * so a failing native call shows up as a failed check rather than a crash.
 */
package com.miberen.mapapp

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.miberen.northamerica.free.R

import java.io.File

import unnamed.Check
import unnamed.CacheFixFragment
import unnamed.CheckResult
import unnamed.DisplayText
import unnamed.StreamUtils

class ProjGDALSystemCheck(ctx: Context) : Check(ctx, DisplayText("PROJ", "PROJ")) {
    override fun internalRunCheck(activity: FragmentActivity, rootFolder: File): CheckResult {
        try {
            val version = ProjUtilGDAL(activity.applicationContext).version()
            setDetailsMsg(DisplayText(version, version))
        } catch (e: Throwable) {
            val sb = StreamUtils.errorMessage(activity.getString(R.string.error_occurred), e)
            setDetailsMsg(DisplayText(sb, sb))
            return CheckResult.Error
        }
        return CheckResult.Ok
    }

    override fun startResolveAction(activity: FragmentActivity, rootFolder: File) {
        // Nothing is shown when passed is true.
        if (!passed) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()

            CacheFixFragment().apply {
                arguments = Bundle().apply {
                    // The dialog receives the check's root folder as an absolute path under
                    // "cache_root".
                    putString("cache_root", rootFolder.absolutePath)
                }
            }.show(ft, "frDlg")
        }
    }
}
