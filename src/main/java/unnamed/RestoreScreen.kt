/*
 * Builds the pieces of the Compose restore screen: the card with the chosen backup file and its
 * picker button, the card of categories with their checkboxes, the dialog that restarts the app,
 * and the fixed titles and button texts. The cards read the activity's RestoreViewModel. Its
 * selection supplies the scanned backup, and each category row reads and writes one of the model's
 * boolean states. A category is enabled only when the backup holds it. For the databases, the
 * app's schema version must also be at least the backup's.
 */
@file:JvmName("RestoreScreen")

package unnamed

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.backup.JPCRestoreActivity
import com.miberen.mapapp.backup.RestoreActivity
import com.miberen.mapapp.util.ProcessPhoenix
import com.miberen.northamerica.free.R
import java.util.Date

/** The second card shown while flags M and D of the view model allow; nothing sets M yet. */
val restoreExtraCard: @Composable ColumnScope.() -> Unit = {}

/** The chosen backup file (app, version, time) and the button to choose one. */
@Composable
fun backupFileCard(activity: JPCRestoreActivity) {
    // selection is Compose state, so the card recomposes when a scan stores a new BackupInfo. It
    // is null before any scan.
    val info = activity.getViewModel().selection.value
    val context = LocalContext.current
    // The three rows appear only for an info that isComplete accepts. appName!! still throws if
    // its app name is null.
    if (info != null && info.isComplete()) {
        activity.InfoRow(stringResource(R.string.backup), info.appName!!, currentComposer, 0)
        activity.InfoRow(stringResource(R.string.version), "${info.versionString} (${info.versionCode})", currentComposer, 0)
        // The date and the time come from the same timestamp in the device's formats and are
        // joined by a space.
        activity.InfoRow(stringResource(R.string.date), DateFormat.getDateFormat(context).format(Date(info.timestamp)) + " " +
                DateFormat.getTimeFormat(context).format(Date(info.timestamp)), currentComposer, 0)
    }
    // The button shows with or without a selection. Its click runs RestoreActivityAction with kind
    // 0.
    Button({ RestoreActivityAction(activity, 0.toByte()).invoke() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.restore_pick_file)) }
}

/** The categories of the scanned backup, each with its box; the views screen's rule says which can be chosen. */
@Composable
fun categoriesCard(activity: JPCRestoreActivity) {
    val model = activity.getViewModel()
    val info = model.selection.value
    if (info != null) {
        val res = LocalContext.current.resources
        // Each count both picks the plural form and fills it in, so a count of 5 gives the plural
        // text with 5 in it.
        restoreDbCategory(model.restoreWaypoints, R.string.waypoints, info.hasWaypointsDb, MultiTaskCoroutine.WAYPOINTS_DB_VERSION,
            info.waypointsDbVersion, res.getQuantityString(R.plurals.waypoints, info.countWaypoints, info.countWaypoints))
        // hasWaypointPhotos is a resource flag; builds where it is false show no photo row at all.
        if (res.getBoolean(R.bool.hasWaypointPhotos)) {
            // As on the views screen: no version check, enabled whenever the backup holds photos.
            restoreCategory(model.restorePhotos, R.string.photos, info.countPhotos > 0,
                res.getQuantityString(R.plurals.waypoint_photos, info.countPhotos, info.countPhotos))
        }
        restoreDbCategory(model.restoreTracks, R.string.tracks, info.hasTracksDb, MultiTaskCoroutine.TRACKS_DB_VERSION,
            info.tracksDbVersion, res.getQuantityString(R.plurals.tracks, info.countTracks, info.countTracks))
        restoreDbCategory(model.restoreRoutes, R.string.routes, info.hasRoutesDb, MultiTaskCoroutine.ROUTES_DB_VERSION,
            info.routesDbVersion, res.getQuantityString(R.plurals.routes, info.countRoutes, info.countRoutes))
    }
}

@Composable
private fun restoreDbCategory(chosen: MutableState<Boolean>, name: Int, present: Boolean, appVersion: Int, dbVersion: Int, text: String) {
    // A database category is enabled only if it is present and the app's version is not below the
    // backup's. App 3 with backup 4 disables it; app 4 with backup 3 enables it. categoryText
    // builds the note from the same values.
    restoreCategory(chosen, name, present && appVersion >= dbVersion, RestoreActivity.categoryText(present, appVersion, dbVersion, text))
}

@Composable
private fun restoreCategory(chosen: MutableState<Boolean>, name: Int, enabled: Boolean, note: String) {
    // The whole row toggles the state, with a checkbox role. The value shown is chosen && enabled,
    // so a disabled category shows unchecked even while its state is still true.
    Row(Modifier.toggleable(chosen.value && enabled, enabled = enabled, role = Role.Checkbox) { chosen.value = it },
        verticalAlignment = Alignment.CenterVertically) {
        // The checkbox has no change callback of its own, so a click reaches only the row's
        // toggleable and is handled once.
        Checkbox(chosen.value && enabled, null, enabled = enabled)
        Column {
            Text(stringResource(name))
            Text(note, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** After the restore: the app must restart to use the restored data. */
@Composable
fun RestoreDoneDialog(activity: JPCRestoreActivity) {
    // The dismiss callback is empty, so tapping outside or pressing back leaves the dialog open.
    // Only OK closes it, and it restarts the process through ProcessPhoenix.
    AlertDialog({}, { TextButton({ ProcessPhoenix.triggerRebirth(activity) }) { Text(stringResource(android.R.string.ok)) } },
        text = { Text(stringResource(R.string.dlg_restart_msg)) })
}

/**
 * Only the title has a modifier: it is indented 16 dp.
 */
val restoreTitle: @Composable () -> Unit = { Text(stringResource(R.string.prefs_restore), Modifier.padding(start = 16.dp)) }
val restoreConfirmText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.restore)) }
val restoreCancelText: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
val restoreButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.restore)) }

/** The restore question's icon, title and text. */
val restoreDialogIcon: @Composable () -> Unit = { Icon(Icons.Filled.Warning, null) }
val restoreDialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.restore)) }
val restoreDialogText: @Composable () -> Unit = { Text(stringResource(R.string.confirm_restore)) }
