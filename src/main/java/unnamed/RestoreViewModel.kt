package unnamed

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.backup.JPCRestoreActivity
import com.miberen.mapapp.backup.RestoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/** State of the restore screen: the scanned backup file, the chosen categories and the dialogs. */
class RestoreViewModel : ViewModel() {
    @JvmField var selectedUri: Uri? = null
    /** What the scan of the chosen file found; null until a file has been scanned. */
    @JvmField val selection = mutableStateOf<MultiTaskCoroutine.BackupInfo?>(null)
    @JvmField val restoreWaypoints = mutableStateOf(false)
    @JvmField val restoreTracks = mutableStateOf(false)
    @JvmField val restoreRoutes = mutableStateOf(false)
    @JvmField val restorePhotos = mutableStateOf(false)
    // The app's backup files hold no layers and no settings, so these stay unchosen.
    @JvmField val restoreLayers = mutableStateOf(false)
    @JvmField val restoreSettings = mutableStateOf(false)
    /** The confirmation dialog before the restore. */
    @JvmField val dialogShown = mutableStateOf(false)
    /** The dialog after the restore that restarts the app. */
    @JvmField val dialogVisible = mutableStateOf(false)
    @JvmField val M = mutableStateOf(false)
    @JvmField val D = mutableStateOf(false)
    /** As on the views screen: photos alone do not enable the restore. */
    @JvmField val restoreEnabled = derivedStateOf { restoreWaypoints.value || restoreTracks.value || restoreRoutes.value }

    /** Scans the backup file off the main thread; a file that can't be read is refused with its error and the screen closes. */
    fun scanBackupFile(activity: Activity, uri: Uri?) {
        if (uri == null) return
        viewModelScope.launch {
            try {
                val info = withContext(Dispatchers.IO) { MultiTaskCoroutine.readBackupInfo(activity, uri) }
                selectedUri = uri
                selection.value = info
                // A category the new file can't offer stays unchosen, as the views screen restores enabled boxes only.
                if (!(info.hasWaypointsDb && MultiTaskCoroutine.WAYPOINTS_DB_VERSION >= info.waypointsDbVersion)) restoreWaypoints.value = false
                if (!(info.hasTracksDb && MultiTaskCoroutine.TRACKS_DB_VERSION >= info.tracksDbVersion)) restoreTracks.value = false
                if (!(info.hasRoutesDb && MultiTaskCoroutine.ROUTES_DB_VERSION >= info.routesDbVersion)) restoreRoutes.value = false
            } catch (e: Exception) {
                Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }
}

/** Coroutine body of the restore on the Compose screen: the views screen's import of the chosen categories (a failure is shown as a toast), then the restart dialog. */
class RestoreJob(
    completion: Continuation<Any?>?,
    private val model: RestoreViewModel,
    private val activity: JPCRestoreActivity,
    private val uri: Uri,
    private val picturesDir: File?,
    private val waypoints: Boolean,
    private val routes: Boolean,
    private val layers: Boolean,
    private val settings: Boolean,
    private val photos: Boolean,
    private val tracks: Boolean,
) : Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = {
            try {
                withContext(Dispatchers.IO) {
                    RestoreActivity.importArchive(activity, uri, waypoints, tracks, routes, photos, picturesDir)
                }
            } catch (e: Exception) {
                Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
            }
            model.dialogShown.value = false
            model.dialogVisible.value = true
        }
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion)
    }
}
