/*
 * Checks the GDAL package. Running the check constructs AGDL and then requires a "defs" folder
 * under the cache root. It reports Ok or Error, with a details message on failure. Until the check
 * has passed, the resolve action opens a CacheFixFragment dialog that is given the cache root
 * path.
 */
package com.miberen.mapapp

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.miberen.northamerica.free.R

import java.io.File

import unnamed.Check
import unnamed.CheckResult
import unnamed.CacheFixFragment
import unnamed.DisplayText
import unnamed.StreamUtils

/**
 * Check the GDAL package.
 */
class GDALSystemCheck(ctx: Context) : Check(ctx, ctx.getString(R.string.gdal_public_name).let { DisplayText(it, it) }) {
    override fun getNeedsProVersion(): Boolean = true

    override fun internalRunCheck(activity: FragmentActivity, cacheRootDir: File): CheckResult {
        val error = CheckResult.Error
        try {
            // The instance is not used further, so any Throwable raised while creating it makes
            // the check fail with the error text.
            AGDL(activity.applicationContext)
            val defsRootDir = File(cacheRootDir, "defs")
            return if (defsRootDir.exists()) {
                CheckResult.Ok
            } else {
                val msg = "Missing resource files"
                setDetailsMsg(DisplayText(msg, msg))
                error
            }
        } catch (e: Throwable) {
            val msg = activity.getString(R.string.error_occurred)
            val detailedMsg = StreamUtils.errorMessage(msg, e)
            setDetailsMsg(DisplayText(detailedMsg, detailedMsg))
        }
        return error
    }

    override fun startResolveAction(activity: FragmentActivity, cacheRootDir: File) {
        // A check that has passed needs no resolving, so no dialog is shown.
        if (!passed) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()

            val frDlg = CacheFixFragment()
            val args = Bundle()
            args.putString("cache_root", cacheRootDir.absolutePath)
            frDlg.arguments = args
            frDlg.show(ft, "frDlg")
        }
    }
}
