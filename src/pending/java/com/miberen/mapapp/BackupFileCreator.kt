/*
 * Creates a backup file from the given file, using a key fetched with the activity's application
 * context.
 */
package com.miberen.mapapp

import java.io.File
import java.io.IOException
import o0.BackupKeyProvider
import o0.BackupManager
import o0.ErrorLogger

class BackupFileCreator(private val file: File, private val activity: BackupActivity) {

    fun create(): File? {
        return try {
            val pkey = BackupKeyProvider.getKey(activity.applicationContext)
            BackupManager.createBackupFile(file, pkey)
        } catch (e: IOException) {
            ErrorLogger.logException(e)
            // An IOException is logged and yields null instead of a file.
            null
        }
    }
}
