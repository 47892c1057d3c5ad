package com.miberen.mapapp

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.miberen.northamerica.free.R

import java.io.File

import unnamed.Check
import unnamed.CheckDetails
import unnamed.CheckStatus
import unnamed.CacheFixFragment
import unnamed.ErrorUtils
import unnamed.FragmentUtils

class ProjGDALSystemCheck(ctx: Context) : Check(ctx, CheckDetails("PROJ", "PROJ")) {
    /**
     * The check passes when the PROJ version can be read. The details show that version, or on any
     * exception the error text, and the result is Error.
     */
    override fun internalRunCheck(activity: FragmentActivity, rootFolder: File): CheckStatus {
        try {
            val version = ProjUtilGDAL(activity.applicationContext).version()
            setDetailsMsg(CheckDetails(version, version))
        } catch (e: Exception) {
            val sb = ErrorUtils.withException(activity.getString(R.string.error_occurred), e)
            setDetailsMsg(CheckDetails(sb, sb))
            return CheckStatus.Error
        }
        return CheckStatus.Ok
    }

    override fun startResolveAction(activity: FragmentActivity, rootFolder: File) {
        // The cache-fix dialog is only offered after a failed check. It receives the checked root
        // folder as "cache_root".
        if (!passed) {
            val fm = activity.supportFragmentManager
            val ft = FragmentUtils.beginTransaction(fm, fm)

            CacheFixFragment().apply {
                arguments = Bundle().apply {
                    putString("cache_root", rootFolder.absolutePath)
                }
            }.show(ft, "frDlg")
        }
    }
}
