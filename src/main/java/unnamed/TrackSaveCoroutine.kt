/*
 * Saves a finished track and then runs the follow-up the user picked in settings. The screen
 * orientation is pinned while the record is inserted on the IO dispatcher, and restored once the
 * insert returns. Next comes an optional export on IO, which finishes before the follow-up starts.
 * The follow-up opens the track details, shows the track on the map, or shows a toast.
 */
package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/TrackSaveCoroutine.kt: saveTrack only (updateTracks
// needs CacheEntry and showRoute Route2, which exist nowhere), until the whole file comes in and replaces it.
// ExportCoroutine.run(context, format, id), which exists nowhere, is RouteTaskContinuation kind 9.

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.miberen.mapapp.TrackDetailsFragmentActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TrackSaveCoroutine {

    suspend fun saveTrack(
        activity: TrackingActivity,
        name: String?,
        activityType: String?,
        desc: String?,
        actId: Long
    ) {
        // lock the screen rotation while the track is saved
        val currentOrientation = activity.requestedOrientation
        // Explicit modes such as portrait or reverse landscape are kept as they are. The
        // unspecified, behind and user modes let the screen turn, so they are swapped for a fixed
        // mode that matches the current configuration. For example, a device held in landscape
        // gets SCREEN_ORIENTATION_LANDSCAPE.
        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_USER) {
            activity.requestedOrientation = currentOrientation
        } else {
            when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // Square has no fixed mode, so it stays unspecified, and any other configuration
                // value leaves the request unchanged.
                Configuration.ORIENTATION_SQUARE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        val id = withContext(Dispatchers.IO) {
            // The insert runs off the main thread, and its result is used as the new track's id.
            InsertRecordCoroutine(activity, name, activityType, desc, actId, null).invokeSuspend(Unit) as Long
        }
        // restore the previous screen orientation
        activity.requestedOrientation = currentOrientation
        // An id of -1 ends the method here, so nothing is exported and no screen or toast follows.
        if (id == -1L) return

        val context: Context = activity
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // export configured and enabled?
        if (prefs.getBoolean("pkey_wf_track_save_export", false)) {
            val usContext = context.applicationContext

            val exportFormatCode = prefs.getString("pkey_wf_track_save_export_format", "gpx")
            // A missing or unrecognised code falls back to GPX. Matching is case-sensitive, so
            // "KML" also gives GPX.
            val exportFormat = when (exportFormatCode) {
                "kml" -> ExportFormat.KML
                "kmz" -> ExportFormat.KMZ
                else -> ExportFormat.GPX
            }
            withContext(Dispatchers.IO) {
                // The export gets the application context rather than the activity, and the
                // follow-up below waits for it to return.
                RouteTaskContinuation(usContext, exportFormat, id, null).invokeSuspend(Unit)
            }
        }
        // With no stored value the track is shown on the map, and any unrecognised value shows the
        // toast.
        val actionCode = prefs.getString("pkey_wf_track_save", "pref_wf_show_on_map")
        when (actionCode) {
            "pref_wf_show_details" -> {
                val i = Intent(context, TrackDetailsFragmentActivity::class.java)
                i.putExtra("trackId", id)
                activity.startActivity(i)
            }

            "pref_wf_show_on_map" -> {
                TrackDatabase.openTrackList(activity, longArrayOf(id), false)
            }

            else -> Toast.makeText(activity, R.string.track_saved, Toast.LENGTH_SHORT).show()
        }
    }
}
