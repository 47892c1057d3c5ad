/*
 * Holds three suspend workflows that move work to the IO dispatcher and then touch the UI.
 * saveTrack pins the orientation, inserts the track, optionally exports it, and then runs the
 * follow-up chosen in settings. updateTracks refreshes each cache entry for one track and then
 * refreshes the view model's list. showRoute loads a route into a RouteDetailsFragment and fills
 * its rows, the map preview, the coordinates and the elevation profile, hiding rows that have no
 * data.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.miberen.mapapp.TrackDetailsFragmentActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Objects

object TrackSaveCoroutine {

    suspend fun saveTrack(
        activity: TrackingActivity,
        name: String?,
        desc: String?,
        activityType: String?,
        actId: Long
    ) {
        // lock the screen rotation while the track is saved
        val currentOrientation = activity.requestedOrientation
        // A fixed mode is kept. A rotating mode is replaced by the fixed mode of the current
        // configuration, so the screen cannot turn during the insert.
        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_USER) {
            activity.requestedOrientation = currentOrientation
        } else {
            when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Configuration.ORIENTATION_SQUARE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        val id = withContext(Dispatchers.IO) {
            // Name, description and activity type are passed in that order, and the returned value
            // is the new track's id.
            InsertRecordCoroutine.run(activity, name, desc, activityType, actId)
        }
        // restore the previous screen orientation
        activity.requestedOrientation = currentOrientation
        // -1 stops the method before any export or follow-up action.
        if (id == -1L) return

        val context: Context = activity
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // export configured and enabled?
        if (prefs.getBoolean("pkey_wf_track_save_export", false)) {
            val usContext = context.applicationContext

            val exportFormatCode = prefs.getString("pkey_wf_track_save_export_format", "gpx")
            // A null or unrecognised format code gives GPX.
            val exportFormat = when (exportFormatCode) {
                "kml" -> ExportFormat.KML
                "kmz" -> ExportFormat.KMZ
                else -> ExportFormat.GPX
            }
            withContext(Dispatchers.IO) {
                // The export finishes before the follow-up action below starts.
                ExportCoroutine.run(usContext, exportFormat, id)
            }
        }
        // The default value opens the map, and any unrecognised value just shows the toast.
        val actionCode = prefs.getString("pkey_wf_track_save", "pref_wf_show_on_map")
        when (actionCode) {
            "pref_wf_show_details" -> {
                val i = Intent(context, TrackDetailsFragmentActivity::class.java)
                i.putExtra("trackId", id)
                activity.startActivity(i)
            }

            "pref_wf_show_on_map" -> {
                // The single saved id is passed as a one-element array.
                TrackDatabase.showTrack(activity, longArrayOf(id), false)
            }

            else -> Toast.makeText(activity, R.string.track_saved, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Entries are handled one at a time. Each entry triggers its own list update and reload,
     * always with the whole list, so three entries give three updates. An empty list does nothing.
     */
    suspend fun updateTracks(entries: List<CacheEntry>, vm: CacheViewModel, trackId: Long) {
        for (entry in entries) {
            withContext(Dispatchers.IO) {
                vm.refreshCache(entry, trackId)
            }
            val context = vm.getApplication<Application>().applicationContext
            // The list update is launched and not awaited, so the reload on the next line does not
            // wait for it.
            vm.viewModelScope.launch(Dispatchers.Main) {
                vm.updateList(context, entries)
            }
            vm.reload()
        }
    }

    suspend fun showRoute(fragment: RouteDetailsFragment, routeId: Long) {
        // The result is stored in the fragment before the null check, so a route that fails to
        // load also clears fragment.route.
        fragment.route = withContext(Dispatchers.IO) {
            Route2.load(routeId)
        }
        val route = fragment.route ?: return

        // A fragment with no context stops here, so none of the views are filled.
        val ctx = fragment.context ?: return

        val routeName = route.name

        fragment.activity?.let {
            // The title is the route label string followed by the quoted route name.
            it.title = "${fragment.getString(R.string.route)} \"$routeName\""
        }

        fragment.tvName.let { tv ->
            tv.text = routeName
        }

        fragment.tvDesc.let { tv ->
            val desc = route.desc
            // A blank or missing description hides the whole row, not just the text.
            if (desc.isNullOrBlank()) {
                RouteDetailsFragment.hideParentRow(tv)
            } else {
                tv.text = desc
            }
        }

        // Only the five profile codes listed get a label. Any other code, or null, hides the row.
        fragment.tvRouteProfile.let { tv ->
            val profileName = when (route.profile) {
                "FootWalking" -> ctx.getString(R.string.walking)
                "FootHiking" -> ctx.getString(R.string.hiking)
                "CyclingRegular" -> ctx.getString(R.string.cycling)
                "CyclingMountain" -> ctx.getString(R.string.cycling_mtb)
                "DrivingCar" -> ctx.getString(R.string.car)
                else -> null
            }
            if (profileName.isNullOrBlank()) {
                RouteDetailsFragment.hideParentRow(tv)
            } else {
                tv.text = profileName
            }
        }

        fragment.tvDist.let { tv ->
            val distStr = DistanceFormatter.format(route.distance, false, null)
            tv.text = distStr.toDisplayString(ctx, DistanceUnit.NORMAL)
        }
        fragment.updateEstimatedTimes(route)

        var instructionCount = 0
        // The instruction count is set as a side effect inside the IO block, while the block's
        // result becomes the bounds. Both are ready once withContext returns.
        val bounds = withContext(Dispatchers.IO) {
            instructionCount = fragment.countInstructions(routeId)
            fragment.loadBounds(route)
        }

        // With zero instructions the row is hidden instead of showing "0".
        if (instructionCount == 0) {
            RouteDetailsFragment.hideParentRow(fragment.tvRouteInstructionsCount)
        } else {
            fragment.tvRouteInstructionsCount.text = instructionCount.toString()
        }

        fragment.tvPoints.let { tv ->
            tv.text = StringBuilder(route.pointCount.toString()).apply {
                if (fragment.instructions != null) {
                    append(" / ")
                    append(fragment.instructions?.size.toString())
                }
            }.toString()
        }

        val points = fragment.routePoints
        // Without route points, the map, the coordinate rows and the elevation profile are all
        // left untouched.
        if (points != null) {
            fragment.mapPreviewFrag.let {
                val polyLoader =
                    TrackPolylineLoader(Objects.requireNonNull(it.requireActivity()), bounds, fragment.instructions ?: points)
                it.runWhenMapReady(polyLoader)
            }

            ViewAnimations.reveal(fragment.mapContainer)

            // For a single point the start and end are the same point. An empty list hides both
            // coordinate rows.
            val startPt = points.firstOrNull()
            fragment.tvStartCoord.let { tv ->
                if (startPt != null) {
                    tv.text = fragment.coordProv.format(startPt)
                    tv.setOnClickListener {
                        fragment.onStartClicked(startPt)
                    }
                } else {
                    RouteDetailsFragment.hideParentRow(tv)
                }
            }

            val endPt = points.lastOrNull()
            fragment.tvEndCoord.let { tv ->
                if (endPt != null) {
                    tv.text = fragment.coordProv.format(endPt)
                    tv.setOnClickListener {
                        fragment.onEndClicked(endPt)
                    }
                } else {
                    RouteDetailsFragment.hideParentRow(tv)
                }
            }

            // show elevation profile
            // try to get existing/already calculated profile
            val elevDb = ElevationDatabase.instance(ctx)
            // A profile already stored for this route id is tried first.
            val cachedProfile = elevDb.getProfile(
                2,
                -1,
                routeId
            )
            val detailPoints = fragment.instructions
            if (cachedProfile != null) {
                fragment.showElevationProfile(cachedProfile)
            } else if (detailPoints.isNullOrEmpty()) {
                // With no cached profile and no instructions, the flipper shows child 2.
                fragment.viewflipperElevProfile.displayedChild = 2
            } else {
                // can not use cached profile, needs to be calculated
                val profile = withContext(Dispatchers.IO) {
                    // The profile is built on the IO dispatcher from the instructions and the
                    // route, and it is not written to the elevation database here.
                    ElevationProfile.build(detailPoints, route)
                }
                // A built profile without elevation data gets the same child 2 as the case with no
                // instructions.
                if (profile.hasElevationData) {
                    fragment.showElevationProfile(profile)
                } else {
                    fragment.viewflipperElevProfile.displayedChild =
                        2
                }
            }
        }
    }
}
