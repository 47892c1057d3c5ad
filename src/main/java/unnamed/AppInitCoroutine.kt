package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/AppInitCoroutine.kt: only variant 4 (the
// start-up work of AppStartViewModel), its state machine written as a suspend function over the
// real coroutine API, until the whole file comes in and replaces it. Step 6's AppSingletons is the
// built layer database (LayerDao).

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.StatFs
import android.util.DisplayMetrics
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import com.miberen.mapapp.TrackingService
import com.miberen.northamerica.free.R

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
            LayerDao.HOLDER.getInstance(ctx)
            progress(viewModel, 5)
            initHelper.getLayerCache(ctx)
            progress(viewModel, 7)
            ctx.startService(Intent(ctx, TrackingService::class.java))
            // The what's-new messages: loaded from the message server while online; the app offers
            // them when some came now or some are stored and not deleted.
            if (ctx.resources.getBoolean(R.bool.hasWhatsNewMessages) && isOnline(ctx)) {
                progress(viewModel, 6)
                try {
                    val manager = MessageRepository.getInstance(application)
                    var hasMessages = manager.loadMessages(ctx).isNotEmpty()
                    if (!hasMessages) {
                        var count = -1
                        try {
                            manager.database.compileStatement("SELECT COUNT(*) FROM messages WHERE state!=2 AND (tier='all' OR tier=?)").use { statement ->
                                statement.bindString(1, manager.tier)
                                count = statement.simpleQueryForLong().toInt()
                            }
                        } catch (e: Exception) {
                            // count stays -1
                        }
                        hasMessages = count > 0
                    }
                    AppConfig.messagesEnabled = hasMessages
                } catch (e: Exception) {
                    // start-up goes on without messages
                }
            }
            progress(viewModel, 9)
        } catch (e: Exception) {
            // the status reached so far is the result
        }
        return cacheStatus
    }

    private fun isOnline(ctx: Context): Boolean {
        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || network.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                || network.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
    }
}
