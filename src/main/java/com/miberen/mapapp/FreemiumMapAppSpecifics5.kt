package com.miberen.mapapp

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/FreemiumMapAppSpecifics5.kt: only
// supportsDownload and the system checks, until the whole file (startup check) comes in and replaces it.

import android.app.Application
import unnamed.Check
import unnamed.LayerDatabaseHelper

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

    override fun getMenuItems(application: Application): Array<Check> = arrayOf(
            IABSystemCheck5(application.applicationContext)
    )

}
