package unnamed

import android.content.Context
import android.net.Uri
import android.text.format.DateFormat
import androidx.preference.PreferenceManager
import com.miberen.mapapp.SystemCheckActivity
import com.miberen.mapapp.backup.RestoreActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.zip.ZipInputStream
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Coroutine bodies chosen by kind. Kind 12: the restore screen scans a backup file - only its
 * listing and "meta.inf" are read, nothing is written - and shows what it holds so the user can
 * choose what to restore. A read failure is shown in an error dialog that closes the screen.
 * Kind 18: the system check screen runs its checks one after the other off the main thread,
 * refreshing the grid after each, then stores whether all passed ("all_syschecks_passed", shown by
 * the About screen's menu icon) and allows re-running them.
 */
class MultiTaskCoroutine(
    private val target: Any?,
    private val progress: Any?,
    private val arg: Any?,
    completion: Continuation<Any?>?,
    private val kind: Byte
) : Function2<Any?, Continuation<Any?>, Any?> {

    /** What the scan found in a backup file. */
    class BackupInfo {
        var appName: String? = null
        var packageName: String? = null
        var versionString: String? = null
        var versionCode = 0
        var timestamp = 0L
        var hasWaypointsDb = false
        var waypointsDbVersion = -1
        var hasTracksDb = false
        var tracksDbVersion = -1
        var hasRoutesDb = false
        var routesDbVersion = -1
        var countPhotos = 0
        var countWaypoints = 0
        var countTracks = 0
        var countRoutes = 0

        fun isComplete() = appName != null && packageName != null && versionString != null
    }

    companion object {
        // The schema versions of this build's waypoint, track and route databases; a backup made
        // with a newer schema cannot be restored.
        const val WAYPOINTS_DB_VERSION = 15
        const val TRACKS_DB_VERSION = 14
        const val ROUTES_DB_VERSION = 14

        @JvmStatic
        fun readBackupInfo(activity: Context, uri: Uri): BackupInfo {
            val bi = BackupInfo()
            ZipInputStream(activity.contentResolver.openInputStream(uri)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    when (entry.name) {
                        "meta.inf" -> {
                            // Reads only the current entry: the stream ends at each entry boundary.
                            val json = JSONObject(zip.readBytes().toString(Charsets.UTF_8))
                            bi.appName = json.getString("app_name")
                            bi.packageName = json.getString("package")
                            bi.versionString = json.getString("version_string")
                            bi.versionCode = json.getInt("version_code")
                            bi.timestamp = json.getLong("timestamp")
                            bi.waypointsDbVersion = json.optInt("db_waypoints_version", -1)
                            bi.tracksDbVersion = json.optInt("db_tracks_version", -1)
                            bi.routesDbVersion = json.optInt("db_routes_version", -1)
                            bi.countWaypoints = json.getInt("count_waypoints")
                            bi.countTracks = json.getInt("count_tracks")
                            bi.countRoutes = json.getInt("count_routes")
                        }
                        "waypoints.db" -> bi.hasWaypointsDb = true
                        "tracks.db" -> bi.hasTracksDb = true
                        "routes.db" -> bi.hasRoutesDb = true
                        else -> if (entry.name.startsWith("wp_photos")) bi.countPhotos++
                    }
                    entry = zip.nextEntry
                }
            }
            return bi
        }
    }

    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = if (kind.toInt() == 18) ({ runChecks() }) else ({ scanBackup() })
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion)
    }

    private suspend fun runChecks() {
        val activity = target as SystemCheckActivity
        @Suppress("UNCHECKED_CAST")
        val checks = progress as Array<Check>
        val dir = arg as File
        activity.checksRunning = true
        var failed = 0
        for (check in checks) {
            if (withContext(Dispatchers.IO) { check.runCheck(activity, dir) } == CheckResult.Error) failed++
            if (activity.isFinishing) return
            (activity.gridView.adapter as? MultiTypeListAdapter)?.notifyDataSetChanged()
        }
        PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
            .putBoolean("all_syschecks_passed", failed == 0).apply()
        activity.checksRunning = false
        activity.invalidateOptionsMenu()
    }

    private suspend fun scanBackup() {
        val activity = target as RestoreActivity
        val uri = arg as Uri
        @Suppress("UNCHECKED_CAST")
        val error = progress as Ref.ObjectRef<Exception?>
        val bi = withContext(Dispatchers.IO) {
            try {
                readBackupInfo(activity, uri)
            } catch (e: Exception) {
                error.element = e
                null
            }
        }
        if (activity.isFinishing) return
        activity.viewFlipper.displayedChild = 0
        if (bi == null) {
            val e = error.element
            val dlg = BaseActionDialogFragment()
            val args = BundleUtils.withInt(7, "action")
            args.putString("title", activity.getString(R.string.err_dlg_title))
            args.putString("msg", e?.localizedMessage ?: e?.toString() ?: "")
            args.putBoolean("bt.pos.visible", false)
            dlg.arguments = args
            FragmentUtils.showDialog(activity, dlg, "dialog")
            return
        }
        activity.backupFileUri = uri
        if (bi.isComplete()) {
            activity.tvBackupApp.text = bi.appName
            activity.tvBackupVersion.text = "${bi.versionString} (${bi.versionCode})"
            activity.tvBackupTime.text = DateFormat.getDateFormat(activity).format(Date(bi.timestamp)) + " " +
                    DateFormat.getTimeFormat(activity).format(Date(bi.timestamp))
        }
        val res = activity.resources
        RestoreActivity.setCheckBoxState(activity.waypointsCheckBox, activity.waypointsCBTV, bi.hasWaypointsDb, WAYPOINTS_DB_VERSION,
            bi.waypointsDbVersion, res.getQuantityString(R.plurals.waypoints, bi.countWaypoints, bi.countWaypoints))
        RestoreActivity.setCheckBoxState(activity.tracksCheckBox, activity.tracksCBTV, bi.hasTracksDb, TRACKS_DB_VERSION,
            bi.tracksDbVersion, res.getQuantityString(R.plurals.tracks, bi.countTracks, bi.countTracks))
        RestoreActivity.setCheckBoxState(activity.routesCheckBox, activity.routesCBTV, bi.hasRoutesDb, ROUTES_DB_VERSION,
            bi.routesDbVersion, res.getQuantityString(R.plurals.routes, bi.countRoutes, bi.countRoutes))
        // The photo row has no version check; it is enabled whenever a "wp_photos" entry was found.
        activity.waypointPhotosCheckBox.isEnabled = bi.countPhotos > 0
        activity.waypointPhotosCBTV.text = res.getQuantityString(R.plurals.waypoint_photos, bi.countPhotos, bi.countPhotos)
        activity.updateRestoreButton()
    }
}
