/*
 * Parses a coordinate entry on a background dispatcher and checks the result. A point with
 * latitude within ±85 and longitude within ±180 goes into the add-waypoint screen: map preview,
 * zoom, name, formatted coordinates, distance and, when animating, address and elevation lookups.
 * Any other result hides the result panel and flags an error. Either way, a finally block pins the
 * requested orientation, and the options menu is rebuilt if nothing threw. A second class drives a
 * reveal progress to 1, reports each frame to a listener and clears the animating flag however the
 * animation ends.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.AnimationSpec
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.northamerica.free.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is itself a suspend function type. Its invoke ignores the scope argument and always
 * returns Unit.
 */
internal class CoordinateParseCoroutine(
    val activity: AddWaypointFromCoordinatesActivity,
    val input: CoordinateItem,
    val animate: Boolean
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {

        // Parsing runs on the Default dispatcher. The result is cast to CoordinatePoint?, so null
        // means the input could not be parsed.
        val parsedCoord = withContext(Dispatchers.Default) {
            WaypointSuspendTask(input, activity, null, 2).invokeSuspend(Unit) as CoordinatePoint?
        }

        try {
            activity.parseButton.isEnabled = true

            // Example: latitude 45.5 with longitude -122.6 passes and is shown. Latitude 86.0
            // fails the first bound, so the out-of-range branch runs.
            if (parsedCoord != null
                && !(parsedCoord.latitude > 85.0) && !(parsedCoord.latitude < -85.0)
                && !(parsedCoord.longitude > 180.0) && !(parsedCoord.longitude < -180.0)
            ) {
                activity.currentCoord = parsedCoord
                activity.parseButton.isSelected = true

                // The preview bitmap is loaded on IO. A null bitmap or a missing minimap view
                // leaves the minimap as it was.
                withContext(Dispatchers.IO) {
                    activity.loadMapPreview(parsedCoord)
                }?.let { minimapPreview ->
                    activity.minimapView?.setImageBitmap(minimapPreview)
                }
                val previewFragment = activity.mapFragment
                // The coordinates are copied into locals before the MapReadyAction captures them,
                // so the zoom uses the values parsed now.
                val latitude = parsedCoord.latitude
                val longitude = parsedCoord.longitude
                previewFragment.runWhenMapReady(MapReadyAction {
                    previewFragment.mapView.zoomToBounds(latitude, longitude)
                })
                activity.mapFragment.mapView.setDoDraw(true)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activity.inputViewFlipper.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                ViewHelper.show(activity.resultContainer)

                activity.parseButton.isEnabled = true
                // The name is overwritten only when the parsed point carries one; otherwise the
                // previous text stays.
                parsedCoord.name?.let { name ->
                    activity.nameText.text = name
                }
                // The formatter follows the activity's current format and reference system, and
                // the coordinate parts are joined with a single space.
                activity.createFormatter(activity.currentFormat, activity.refSystem).let { formatter ->
                    activity.coordText.text = formatter.formatCoordinates(parsedCoord.latitude, parsedCoord.longitude, " ")
                }
                // The distance row is filled and made visible only when a last location is known;
                // otherwise its visibility is not touched.
                activity.lastLocation?.let { lastLoc ->
                    activity.distText.text = parsedCoord.distanceTo(activity, lastLoc)
                    activity.distText.visibility = View.VISIBLE
                }
                // With animate false, only the local UI is updated and neither the address nor the
                // elevation lookup starts.
                if (animate) {
                    if (activity.reverseGeocode) {
                        val addressLookup = RouteGeoHelper(activity)
                        // This scope is tied to the activity, so the lookup is cancelled
                        // when the activity is destroyed.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            // The address is formatted on IO and shown back on Main. A null
                            // address shows nothing.
                            withContext(Dispatchers.IO) { addressLookup.format(parsedCoord.latitude, parsedCoord.longitude) }?.let { address ->
                                activity.showAddress(parsedCoord, address)
                            }
                        }
                    }
                    if (activity.isEnabled) {
                        // The elevation result goes to onLookupResult. The second callback is
                        // empty, so a failed lookup changes nothing on screen.
                        ElevationService.fetchHeight(
                            activity,
                            parsedCoord.latitude,
                            parsedCoord.longitude,
                            { result -> activity.onLookupResult(result) },
                            { }
                        )
                    }
                }

                val imm2 =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // This second keyboard hide uses the parse button's window token and runs only
                // while the input method is active.
                if (imm2.isActive) {
                    imm2.hideSoftInputFromWindow(activity.parseButton.windowToken, 0)
                }
            } else {
                activity.hideResultWithAnimation()
                // A point that parsed but failed the range check gets the out-of-range message; a
                // failed parse gets the generic error.
                val errorRes = if (parsedCoord != null) {
                    R.string.err_out_of_range
                } else {
                    R.string.error_occurred
                }
                // only the UTM and MGRS inputs show the error on their edit field
                when (input.format.ordinal) {
                    3 -> activity.utmZoneEt.error = activity.getString(errorRes)
                    4 -> activity.mgrsEt.error = activity.getString(errorRes)
                }
                activity.parseButton.isSelected = false
            }
        } finally {
            // locks the screen to its current orientation
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND
                && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER
            ) {
                activity.requestedOrientation = activity.requestedOrientation
            } else {
                // Reached when the request is unspecified, behind or user. Portrait and landscape
                // lock to the matching fixed orientation, square maps to unspecified, and any
                // other configuration value leaves the request unchanged.
                when (activity.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Configuration.ORIENTATION_LANDSCAPE ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Configuration.ORIENTATION_SQUARE ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        // This line sits after the finally block, so an exception thrown in the parse path skips
        // the menu rebuild.
        activity.invalidateOptionsMenu()
        return Unit
    }


}

internal class RevealAnimationCoroutine(
    val resetFirst: Boolean,
    val state: RevealState,
    val animationSpec: AnimationSpec<Float>,
    val listener: RevealListener
) {

    suspend operator fun invoke() {
        // The flag and the progress holder are read once, so the finally block resets the same
        // flag object that was read at the start.
        val isAnimating = state.isAnimating
        val progress = state.progress
        try {
            // With resetFirst the animation always starts from 0. Otherwise it continues from the
            // current value, for example from 0.4 up to 1.
            if (resetFirst) {
                progress.snapTo(0f)
            }
            progress.animateTo(1f, animationSpec) {
                // Inside the block, value is the animated value of the current frame; the listener
                // receives the state with it on every frame.
                listener.onProgress(state, value)
            }
        } finally {
            // animateTo ends by throwing when its coroutine is cancelled, so this finally clears
            // the flag after completion and after cancellation alike.
            isAnimating.value = false
        }
    }
}
