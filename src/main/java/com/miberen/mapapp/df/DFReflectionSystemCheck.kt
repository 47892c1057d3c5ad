/*
 * Wraps a Check whose implementation is obtained by reflection. internalRunCheck loads a class,
 * builds it with the application context, keeps it as delegate and runs it, and startResolveAction
 * then forwards to that delegate.
 */
package com.miberen.mapapp.df

import android.content.Context

import androidx.fragment.app.FragmentActivity

import java.io.File

import unnamed.Check
import unnamed.CheckResult

/**
 * Loads the actual system check by reflection and delegates to it.
 */
class DFReflectionSystemCheck protected constructor() : Check(null, null) {

    var delegate: Check? = null
    override fun getNeedsProVersion() = false

    override fun internalRunCheck(activity: FragmentActivity, licenseFile: File): CheckResult {
        // Any exception while loading, constructing or running the delegate ends in
        // CheckResult.Error, as does a loaded object that is not a Check.
        return try {
            val clazz = Class.forName(null)
            val constructor = clazz.getConstructor(Context::class.java)
            val obj = constructor.newInstance(activity.applicationContext)
            if (obj is Check) {
                delegate = obj
                obj.internalRunCheck(activity, licenseFile)
            } else {
                CheckResult.Error
            }
        } catch (e: Exception) {
            CheckResult.Error
        }
    }

    /**
     * Needs an earlier internalRunCheck that set delegate; otherwise the !! throws.
     */
    override fun startResolveAction(activity: FragmentActivity, licenseFile: File) {
        delegate!!.startResolveAction(activity, licenseFile)
    }
}
