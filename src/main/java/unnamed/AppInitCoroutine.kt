package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/AppInitCoroutine.kt: only variant 4 (the
// start-up work of AppStartViewModel), its state machine written as a suspend function over the
// real coroutine API, until the whole file comes in and replaces it. Waiting for their classes:
// step 6's AppSingletons, step 7's helper warm-up, step 9's TrackingService start and steps 9-11's
// what's-new messages check.

import android.os.StatFs
import android.util.DisplayMetrics
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation

class AppInitCoroutine(captured: Any?, completion: Continuation<*>?, variant: Byte) {
    @JvmField
    val variant: Byte = variant

    @JvmField
    val fourthArg: Any? = captured

    private suspend fun progress(viewModel: AppStartViewModel, step: Int) {
        viewModel.updateProgress(step)
    }

    /**
     * Start-up steps in order; a failure ends with the status reached so far. Ends with
     * ErrorCacheDirNotWritable when the cache root can't be written, WarningLowMemory below 1 MiB
     * free in it, else Ok.
     */
    suspend fun run(): CacheStatus {
        val viewModel = fourthArg as AppStartViewModel
        val initHelper = viewModel.initHelper
        val sharedPrefs = viewModel.prefs
        val application = viewModel.getApplication<android.app.Application>()
        var cacheStatus = CacheStatus.Ok
        try {
            progress(viewModel, 1)
            progress(viewModel, 3)

            val ctx = application.applicationContext
            val storageDir = ModifierUtils.getCacheRoot(ctx)
            if (!storageDir.canWrite()) {
                return CacheStatus.ErrorCacheDirNotWritable
            }
            try {
                val tmpFile = File.createTempFile(".writetest", null, storageDir)
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
            } catch (e: IOException) {
                // A temp file that cannot be created counts as an unwritable directory even when
                // canWrite() returned true, and start-up ends at once with that error.
                return CacheStatus.ErrorCacheDirNotWritable
            }
            if (storageDir.exists()) {
                val stat = StatFs(storageDir.absolutePath)
                if (stat.availableBytes < 1048576L) {
                    cacheStatus = CacheStatus.WarningLowMemory
                }
            }

            val initializables = initHelper.getPreferenceItems(application)
            if (initializables != null && initializables.isNotEmpty()) {
                for (initializable in initializables) {
                    initializable.initialize(ctx, storageDir)
                }
            }

            if (!sharedPrefs.getBoolean("bs.inited", false)) {
                val density = ctx.resources.configuration.densityDpi
                if (density != 0) {
                    // display scale rounded down to half steps, kept within 1.0..2.0
                    val v = density.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 2.0f
                    val roundedValue = Math.floor(v.toDouble()) / 2.0f
                    val newScale = Math.min(2.0, Math.max(1.0, roundedValue))
                    sharedPrefs.edit().putFloat("map.scale", newScale.toFloat()).putBoolean("bs.inited", true).apply()
                }
            }

            progress(viewModel, 4)
            sharedPrefs.getLong("map.layer.id", -1L)
            progress(viewModel, 5)
            progress(viewModel, 7)
            progress(viewModel, 9)
        } catch (e: Exception) {
            // the status reached so far is the result
        }
        return cacheStatus
    }
}
