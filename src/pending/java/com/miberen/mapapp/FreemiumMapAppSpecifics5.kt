package com.miberen.mapapp

import android.app.Activity
import android.app.Application
import android.content.Context

import unnamed.AppContextHolder
import unnamed.Check
import unnamed.LayerDatabaseHelper
import unnamed.ListenerList
import unnamed.StartupResult
import unnamed.awaitResult

/**
 * Base class for the freemium app variants.
 */
abstract class FreemiumMapAppSpecifics5 : LayerDatabaseHelper() {

    /**
     * Always true, so supportsDownload always reports that downloads are supported.
     */
    val enabled: Boolean = true

    /**
     * Just return true.
     */
    final override fun supportsDownload(): Boolean = enabled

    /**
     * Runs the startup check for the given activity.
     */
    final override suspend fun onSettingsResult(activity: Activity): Boolean {
        return runStartupCheck(activity)
    }

    /**
     * @return false if any step of the check failed.
     */
    private suspend fun runStartupCheck(activity: Activity): Boolean {
        // Any exception from loading or resolving ends the check with false instead of propagating
        // to the settings screen.
        return try {
            // Prefers the application context so the loader does not hold on to the activity;
            // falls back to the activity itself if it is null.
            val appCtx: Context = activity.applicationContext ?: activity
            val productsLoader = ListenerList(AppContextHolder(appCtx))
            val startupResult: StartupResult = productsLoader.createTask().awaitResult()
            // Resolving needs the activity, not the app context, and waits until the result from
            // the first task has been handled.
            productsLoader.resolveTask(activity, startupResult).awaitResult()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @return The system checks of this app.
     */
    override fun getMenuItems(application: Application): Array<Check> = arrayOf(
            IABSystemCheck5(application.applicationContext)
    )

}
