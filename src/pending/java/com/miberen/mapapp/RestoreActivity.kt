/*
 * Lets the user pick a backup archive, reads its meta data and entry list, and restores the chosen
 * databases and photos from it. A URI can come from the launching intent's data, an extra, saved
 * state or the file picker. Each goes to startScan, which shows the flipper's second page and runs
 * ScanBackupTask on a worker thread; its result fills the labels and enables the option check
 * boxes. The restore button opens a confirmation dialog with action 5, and its positive button
 * starts ImportBackupTask on backupUri. Actions 6 and 7 send the result dialogs' negative buttons
 * to ProcessPhoenix.b or to finish, and a tracking service binding lives from onResume to onPause.
 */
package com.miberen.mapapp

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import com.miberen.mapapp.util.FileBrowseActivity
import com.miberen.mapapp.util.ProcessPhoenix
import utils.BackupDirs
import utils.DialogHelper
import utils.ErrorLogger
import utils.FileHelper
import utils.PermissionHelper
import utils.TimeFormatter
import org.json.JSONException
import org.json.JSONObject
import dialogs.MessageDialogFragment
import db.RoutesDbHelper
import db.TracksDbHelper
import db.WaypointsDbHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class RestoreActivity : BaseActivity(), TrackingServiceConnection.Listener,
    CompoundButton.OnCheckedChangeListener, MessageDialogFragment.Listener {
    /**
     * Pages are chosen by index: page 1 is shown while a scan runs, and page 3 when the tracking
     * service reports a nonzero state.
     */
    private lateinit var viewFlipper: ViewFlipper
    private lateinit var appNameTV: TextView
    private lateinit var versionTV: TextView
    private lateinit var timeTV: TextView
    /**
     * Each check box has a paired label, and updateOptionRow writes either the item count or the
     * reason the box is disabled into that label.
     */
    private lateinit var waypointsCB: CheckBox
    private lateinit var waypointsCBTV: TextView
    private lateinit var waypointPhotosCB: CheckBox
    private lateinit var waypointPhotosCBTV: TextView
    private lateinit var tracksCB: CheckBox
    private lateinit var tracksCBTV: TextView
    private lateinit var routesCB: CheckBox
    private lateinit var routesCBTV: TextView
    private lateinit var restoreButton: Button

    /**
     * Written by ScanBackupTask on its worker thread once it gets a non-null URI, kept across
     * recreation by onSaveInstanceState, and read when the confirmation dialog's positive button
     * starts the import.
     */
    private var backupUri: Uri? = null

    /**
     * Recreated on every onResume and unbound on every onPause, so it only exists while the
     * activity is in the foreground.
     */
    private var trackingConnection: TrackingServiceConnection? = null

    /**
     * Any trackingState other than 0 switches to the flipper's fourth page, replacing the page
     * with the restore controls. A RemoteException from reading the state is only logged.
     */
    override fun onTrackingServiceReady(binder: TrackingService.Binder) {
        try {
            when (binder.trackingState) {
                0 -> {}
                else -> {
                    viewFlipper.displayedChild = 3
                }
            }
        } catch (e: RemoteException) {
            ErrorLogger.logException(e)
        }
    }

    override fun onPositiveButtonClicked(action: Int, returnData: Intent?) {
        // Action 5 is the code carried by the restore button's confirmation dialog, so only that
        // dialog starts the import, using the URI recorded by the last scan.
        if (action == 5) {
            ImportBackupTask().execute(backupUri)
        }
    }

    override fun onNegativeButtonClicked(action: Int, returnData: Intent?) {
        when (action) {
            // Action 6 is set on both result dialogs of ImportBackupTask.
            6 -> {
                ProcessPhoenix.b(this@RestoreActivity)
            }
            // Action 7 is set on the error dialog of ScanBackupTask, so a backup that cannot be
            // read closes the activity.
            7 -> {
                finish()
            }
        }
    }

    override fun onMessageDialogDismissOrCancel(action: Int) {
    }

    override fun onNeutralButtonClicked(action: Int) {
    }

    /**
     * Request code 1 comes from the file picker launched in pickBackupFile, and 2 is the code
     * handed to PermissionHelper.checkOrRequest. A successful result with data from either one
     * starts a scan of the returned URI; cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) return

        if ((requestCode == 1 || requestCode == 2) && data != null) {
            startScan(data.data)
        }
    }

    /**
     * All four check boxes share this listener, so the restore button follows every toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateRestoreButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_restore)

        viewFlipper = findViewById(R.id.viewflipper)
        appNameTV = findViewById(R.id.tv_backup_app)
        versionTV = findViewById(R.id.tv_backup_version)
        timeTV = findViewById(R.id.tv_backup_time)
        waypointsCB = findViewById(R.id.cb_restore_waypoints)
        waypointsCB.setOnCheckedChangeListener(this)
        waypointPhotosCB = findViewById(R.id.cb_restore_waypoint_photos)
        waypointPhotosCB.setOnCheckedChangeListener(this)
        tracksCB = findViewById(R.id.cb_restore_tracks)
        tracksCB.setOnCheckedChangeListener(this)
        routesCB = findViewById(R.id.cb_restore_routes)
        routesCB.setOnCheckedChangeListener(this)
        waypointsCBTV = findViewById(R.id.tv_cb_restore_waypoints)
        waypointPhotosCBTV = findViewById(R.id.tv_cb_restore_waypoint_photos)
        // When photos are disabled, the photo option is only hidden; ImportBackupTask still reads
        // its checked state.
        if (!resources.getBoolean(R.bool.enable_photos)) {
            waypointPhotosCB.visibility = View.GONE
            waypointPhotosCBTV.visibility = View.GONE
        }
        tracksCBTV = findViewById(R.id.tv_cb_restore_tracks)
        routesCBTV = findViewById(R.id.tv_cb_restore_routes)
        findViewById<Button>(R.id.btn_pick).setOnClickListener {
            pickBackupFile()
        }
        restoreButton = findViewById(R.id.bt_restore)
        // The button does not restore directly. It shows a confirmation dialog tagged with action
        // 5, which onPositiveButtonClicked turns into the import.
        restoreButton.setOnClickListener {
            val df = MessageDialogFragment()
            val args = Bundle()
            args.putInt("action", 5)
            args.putString("msg", getString(R.string.restore_msg))
            args.putString("bt.pos.txt", getString(R.string.opt_restore))
            df.arguments = args
            DialogHelper.show(this, df)
        }

        // This runs only on a fresh start. After recreation, onRestoreInstanceState rescans the
        // saved URI instead, so one scan is not started twice.
        if (savedInstanceState == null) {
            Initializers.get(this).initialize(application).start(application,
                object :
                    LibInit.Callback {
                    override fun onInitResult(result: LibInit.Result) {
                        // OK and FALLBACK behave the same: they scan the intent's data URI if
                        // storage is ready, and otherwise show a toast and close. ERROR always
                        // closes, and any other status does nothing.
                        when (result.status()) {
                            LibInit.Result.Status.OK -> {
                                if (StorageHelper.isReady(application)) {
                                    intent?.data?.let {
                                        startScan(it)
                                    }
                                } else {
                                    Toast.makeText(
                                        applicationContext,
                                        R.string.err_no_storage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    finish()
                                }
                            }
                            LibInit.Result.Status.FALLBACK -> {
                                if (StorageHelper.isReady(application)) {
                                    intent?.data?.let {
                                        startScan(it)
                                    }
                                } else {
                                    Toast.makeText(
                                        applicationContext,
                                        R.string.err_no_storage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    finish()
                                }
                            }
                            LibInit.Result.Status.ERROR -> {
                                Toast.makeText(
                                    this@RestoreActivity,
                                    R.string.err_no_storage,
                                    Toast.LENGTH_SHORT
                                ).show()
                                finish()
                            }
                            else -> {}
                        }
                    }
                })

            // This check runs right after start() returns, not inside the callback, so a URI
            // passed as an extra is scanned whatever the init result turns out to be.
            if (intent.hasExtra("backup_file_uri")) {
                startScan(intent.getParcelableExtra<Uri>("backup_file_uri"))
            }
        }
    }

    override fun onPause() {
        super.onPause()

        trackingConnection?.unbind()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (savedInstanceState.containsKey("backup_file_uri")) {
            startScan(savedInstanceState.getParcelable<Uri>("backup_file_uri"))
        }
    }

    override fun onResume() {
        super.onResume()

        trackingConnection = TrackingServiceConnection(this, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The URI is saved under the same key the launching extra uses, so both restoring state
        // and launching with the extra lead into startScan.
        backupUri?.let { outState.putParcelable("backup_file_uri", it) }
    }

    /**
     * Shows the second flipper page before scanning. A null URI still starts the task, which
     * returns null without recording an error, so no labels change and no dialog follows.
     */
    private fun startScan(uri: Uri?) {
        viewFlipper.displayedChild = 1
        ScanBackupTask().execute(uri)
    }

    /**
     * Reads until the stream ends; on a ZipInputStream that is the end of the current entry, so
     * only that entry's text is consumed. Lines are joined without their line breaks, and the
     * reader is not closed, so the zip stream stays usable for the next entry.
     */
    private fun readText(inputStream: InputStream): String {
        return BufferedReader(InputStreamReader(inputStream)).lineSequence()
            .fold(StringBuilder()) { buff, line -> buff.append(line) }.toString()
    }

    /**
     * If checkOrRequest returns true, the method returns without opening the picker. Otherwise it
     * opens FileBrowseActivity filtered to the backup extension, and the pick comes back to
     * onActivityResult with code 1. Any exception is logged and its message shown in a toast.
     */
    private fun pickBackupFile() {
        try {
            if (PermissionHelper.checkOrRequest(
                    this,
                    2
                )
            ) {
                return
            } else {
                val intent = Intent(this, FileBrowseActivity::class.java)
                intent.action = "de.miberen.tilemapview.util.PICK_FILE"
                intent.putExtra("com.miberen.filebrowser.TITLETEXT", getString(R.string.opt_restore))
                intent.putExtra(
                    "start.dir",
                    StorageHelper.startDir(this).absolutePath
                )
                intent.putExtra("de.miberen.tilemapview.util.FILEEXT", ".atlbackup")
                startActivityForResult(intent, 1)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateOptionRow(
        cb: CheckBox,
        tv: TextView,
        hasDb: Boolean,
        appDbVersion: Int,
        foundDbVersion: Int,
        optText: String
    ) {
        // A backup may carry an older or equal database version, but not a newer one. Example: a
        // found version of 13 against an app version of 12 disables the box with the label DB
        // versions not matching (13 > 12). A version missing from meta.inf reads as -1, which
        // passes against the positive app versions given below.
        val dbVersionsMatching = appDbVersion >= foundDbVersion
        cb.isEnabled = hasDb && dbVersionsMatching
        if (!cb.isEnabled) {
            // A missing file wins over a version mismatch when both apply.
            when {
                !hasDb -> {
                    tv.text = "DB file not present."
                }
                !dbVersionsMatching -> {
                    tv.text =
                        "DB versions not matching ($foundDbVersion > $appDbVersion)"
                }
            }
        } else {
            tv.text = optText
        }
    }

    /**
     * The photo box takes no part in this test, so selecting photos alone cannot enable the
     * restore button.
     */
    private fun updateRestoreButton() {
        val wpOk = waypointsCB.isEnabled && waypointsCB.isChecked
        val tracksOk = tracksCB.isEnabled && tracksCB.isChecked
        val routesOk = routesCB.isEnabled && routesCB.isChecked
        restoreButton.isEnabled = wpOk || tracksOk || routesOk
    }

    /**
     * Only lists entry names and parses meta.inf, never extracting data, then hands a BackupInfo
     * to onPostExecute on the main thread.
     */
    private inner class ScanBackupTask : AsyncTask<Uri, Void, BackupInfo?>() {
        private var lastError: Exception? = null

        @Throws(JSONException::class)
        private fun readIntOrDefault(json: JSONObject, jsonField: String): Int {
            return if (json.has(jsonField))
                json.getInt(jsonField)
            else
                -1
        }

        override fun doInBackground(vararg params: Uri?): BackupInfo? {
            val uri = params[0] ?: return null

            // Recorded before the archive is opened, so even a scan that fails leaves this URI to
            // be saved by onSaveInstanceState.
            backupUri = uri

            val bi = BackupInfo()
            try {
                // A failure to open or read the archive, or a required meta.inf field that is
                // missing (getString and getInt throw JSONException, for example for app_name or
                // count_tracks), aborts the whole scan into the catch below.
                ZipInputStream(contentResolver.openInputStream(uri)).use { zipInputStream ->
                    var entry: ZipEntry? = zipInputStream.nextEntry
                    while (entry != null) {
                        when (entry.name) {
                            "meta.inf" -> {
                                val json = JSONObject(readText(zipInputStream))
                                bi.appName = json.getString("app_name")
                                bi.packageName = json.getString("package")
                                bi.versionString = json.getString("version_string")
                                bi.versionCode = json.getInt("version_code")
                                bi.timestamp = json.getLong("timestamp")
                                bi.waypointsDbVersion =
                                    readIntOrDefault(json, "db_waypoints_version")
                                bi.tracksDbVersion = readIntOrDefault(json, "db_tracks_version")
                                bi.routesDbVersion = readIntOrDefault(json, "db_routes_version")
                                bi.countWaypoints = json.getInt("count_waypoints")
                                bi.countTracks = json.getInt("count_tracks")
                                bi.countRoutes = json.getInt("count_routes")
                            }
                            "waypoints.db" -> bi.hasWaypointsDb = true
                            "tracks.db" -> bi.hasTracksDb = true
                            "routes.db" -> bi.hasRoutesDb = true
                            else -> {
                                // Every entry under the photo prefix counts once, so an archive
                                // with three photo entries shows a count of three.
                                if (entry.name.startsWith("wp_photos")) {
                                    bi.hasPhotos = true
                                    bi.countPhotos++
                                }
                            }
                        }
                        entry = zipInputStream.nextEntry
                    }
                }
                return bi
            } catch (e: Exception) {
                lastError = e
                ErrorLogger.logException(e)
            }
            return null
        }

        override fun onPostExecute(result: BackupInfo?) {

            // A null result, or a BackupInfo without meta.inf data (isComplete false), leaves the
            // labels as they were.
            result?.let { bi ->
                if (bi.isComplete()) {
                    appNameTV.text = bi.appName
                    versionTV.text = "${bi.versionString} (${bi.versionCode})"
                    timeTV.text = TimeFormatter.format(bi.timestamp)

                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument.
                    val wpText = resources.getQuantityString(
                        R.plurals
                            .waypoints, bi.countWaypoints, bi.countWaypoints
                    )
                    // The constants 11, 12 and 9 in these three calls are passed as appDbVersion
                    // and compared with the versions read from the backup.
                    updateOptionRow(
                        waypointsCB,
                        waypointsCBTV,
                        bi.hasWaypointsDb,
                        11,
                        bi.waypointsDbVersion,
                        wpText
                    )

                    val trText =
                        resources.getQuantityString(R.plurals.tracks, bi.countTracks, bi.countTracks)
                    updateOptionRow(
                        tracksCB,
                        tracksCBTV,
                        bi.hasTracksDb,
                        12,
                        bi.tracksDbVersion,
                        trText
                    )

                    val rtText =
                        resources.getQuantityString(R.plurals.routes, bi.countRoutes, bi.countRoutes)
                    updateOptionRow(
                        routesCB,
                        routesCBTV,
                        bi.hasRoutesDb,
                        9,
                        bi.routesDbVersion,
                        rtText
                    )

                    // Unlike the database rows, the photo row has no version check, and its label
                    // text is set even when the row is disabled.
                    waypointPhotosCB.isEnabled = bi.hasPhotos
                    waypointPhotosCBTV.isEnabled = bi.hasPhotos
                    waypointPhotosCBTV.text = resources.getQuantityString(
                        R.plurals.waypoint_photos,
                        bi.countPhotos,
                        bi.countPhotos
                    )

                    updateRestoreButton()
                }
            }

            // lastError is set only in the catch, so this dialog appears only after a failed scan;
            // action 7 makes its negative button finish the activity.
            lastError?.let { ex ->
                val msg = ex.localizedMessage ?: ex.message ?: ""
                val dlg = DialogHelper.messageDialog(getString(R.string.err_dlg_title), msg)
                dlg.arguments?.putInt("action", 7)
                DialogHelper.show(this@RestoreActivity, dlg)
            }
        }
    }

    /**
     * Extracts the selected databases and photos from the archive on a worker thread and replaces
     * the app's database files.
     */
    private inner class ImportBackupTask : AsyncTask<Uri, Void, Boolean>() {
        private var restoreWaypoints = false
        private var restorePhotos = false
        private var restoreTracks = false
        private var restoreRoutes = false
        private var lastError: Exception? = null
        /**
         * Resolved when the task is constructed on the main thread, before execute runs.
         */
        private val backupDir = BackupDirs.backupDir(applicationContext)

        override fun doInBackground(vararg params: Uri?): Boolean {
            val context = this@RestoreActivity
            try {
                // nextEntry skips the unread rest of the previous entry, so entries that are not
                // selected are passed over without extra code.
                ZipInputStream(contentResolver.openInputStream(params[0])).use { zipInputStream ->
                    while (true) {
                        val entry = zipInputStream.nextEntry ?: break
                        when (entry.name) {
                            "waypoints.db" -> {
                                if (restoreWaypoints) {
                                    WaypointsDbHelper.closeInstance()

                                    val dbFile = context.getDatabasePath(entry.name)
                                    // The old file is replaced only once the copy is in, so a
                                    // failed copy leaves it as it was.
                                    copyEntry(zipInputStream, dbFile)
                                }
                            }
                            "tracks.db" -> {
                                if (restoreTracks) {
                                    TracksDbHelper.closeInstance()

                                    val dbFile = context.getDatabasePath(entry.name)
                                    copyEntry(zipInputStream, dbFile)
                                }
                            }
                            "routes.db" -> {
                                if (restoreRoutes) {
                                    RoutesDbHelper.closeInstance()

                                    val dbFile = context.getDatabasePath(entry.name)
                                    copyEntry(zipInputStream, dbFile)
                                }
                            }
                            else -> {
                                if (restorePhotos) {
                                    if (entry.name.startsWith("wp_photos")) {
                                        // Drops the first ten characters, which are the
                                        // nine-character prefix plus the character after it, so
                                        // wp_photos/a.jpg becomes a.jpg.
                                        val name = entry.name.substring(10)
                                        val outFile = File(backupDir, name)
                                        // Entries whose name resolves outside backupDir, such as
                                        // one containing ../, are skipped without an error.
                                        if (isInsideDir(backupDir, outFile)) {
                                            FileOutputStream(outFile).use {
                                                zipInputStream.copyTo(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The first failure ends the import; databases replaced before it stay replaced.
                lastError = e
                ErrorLogger.logException(e)
                return false
            }
            return true
        }

        override fun onPreExecute() {
            // Snapshot taken on the main thread before doInBackground runs, so the worker never
            // reads views. Photos depend only on the check, not on isEnabled.
            restoreWaypoints = waypointsCB.isEnabled && waypointsCB.isChecked
            restorePhotos = waypointPhotosCB.isChecked
            restoreTracks = tracksCB.isEnabled && tracksCB.isChecked
            restoreRoutes = routesCB.isEnabled && routesCB.isChecked
        }

        /**
         * A false result shows an error dialog instead of the success dialog; the negative button
         * of either (action 6) restarts the process so the replaced databases get reopened.
         */
        override fun onPostExecute(result: Boolean) {
            // The activity may have finished while the task ran, and then no dialog is shown.
            if (isFinishing) return

            if (!result) {
                val ex = lastError
                val msg = ex?.localizedMessage ?: ""
                val dlg = DialogHelper.messageDialog(getString(R.string.err_dlg_title), msg)
                dlg.arguments?.putInt("action", 6)
                DialogHelper.show(this@RestoreActivity, dlg)
                return
            }

            val df = MessageDialogFragment()
            val args = Bundle()
            args.putInt("action", 6)
            args.putString("msg", getString(R.string.restore_done))
            // Only the negative button, labelled OK, is shown, so leaving the dialog through a
            // button always goes through action 6.
            args.putBoolean("bt.pos.visible", false)
            args.putString("bt.neg.txt", getString(android.R.string.ok))
            df.arguments = args
            DialogHelper.show(this@RestoreActivity, df)
        }

        private fun isInsideDir(dir: File, file: File): Boolean {
            // Canonical paths resolve .. and symbolic links. The separator is appended so that a
            // sibling such as /data/backup2/x does not count as inside /data/backup; the directory
            // itself does not count either.
            val basePath = dir.canonicalPath
            val targetPath = file.canonicalPath
            return targetPath.startsWith(basePath + File.separator)
        }

        private fun copyEntry(zipInputStream: ZipInputStream, dbFile: File) {
            // For waypoints.db, the temporary file is waypoints.db.restore in the same directory.
            val tmpFile = File(dbFile.path + ".restore")
            FileOutputStream(tmpFile).use { fos ->
                zipInputStream.copyTo(fos)
            }
            FileHelper.deleteFile(dbFile)
            // renameTo signals failure by returning false, so that case is turned into an
            // exception to reach doInBackground's catch.
            if (!tmpFile.renameTo(dbFile)) throw java.io.IOException("rename failed: $dbFile")
        }
    }

    /**
     * Filled by ScanBackupTask: the strings, versions and counts come from meta.inf, while the
     * has-flags and the photo count come from entry names.
     */
    private class BackupInfo {
        var appName: String? = null
        var packageName: String? = null
        var versionString: String? = null
        var versionCode = 0
        var timestamp: Long = 0
        var hasWaypointsDb = false
        var waypointsDbVersion = 0
        var hasTracksDb = false
        var tracksDbVersion = 0
        var hasRoutesDb = false
        var routesDbVersion = 0
        var hasPhotos = false
        var countPhotos = 0
        var countWaypoints = 0
        var countTracks = 0
        var countRoutes = 0

        /**
         * These three strings are set only while meta.inf is parsed, so true means meta.inf was
         * found and read.
         */
        fun isComplete(): Boolean {
            return appName != null && packageName != null && versionString != null
        }
    }

    companion object
}
