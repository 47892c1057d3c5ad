package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/CoordinateParseCoroutine.kt: the parse and
// the result panel, without the map preview and minimap (they need the map view) and without the
// online address and coordinate lookups (reverse lookup part), until the whole file comes in and
// replaces it.

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses the entered coordinate, then either shows the result with preview, formatted text and
 * distance, or marks the input field with an error.
 */
class CoordinateParseCoroutine(
    val activity: AddWaypointFromCoordinatesActivity,
    val input: CoordinateItem,
    val animate: Boolean
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {

        // Parsing runs on the default dispatcher; everything after it touches views and expects
        // the main thread.
        val parsedCoord = withContext(Dispatchers.Default) {
            WaypointSuspendTask(input, activity, null, 2).invokeSuspend(Unit) as CoordinatePoint?
        }

        try {
            activity.parseButton.isEnabled = true

            // Accepts latitude within plus or minus 85 degrees and longitude within plus or minus
            // 180, bounds included; 85.1 north is rejected as out of range.
            if (parsedCoord != null
                && !(parsedCoord.latitude > 85.0) && !(parsedCoord.latitude < -85.0)
                && !(parsedCoord.longitude > 180.0) && !(parsedCoord.longitude < -180.0)
            ) {
                activity.currentCoord = parsedCoord
                activity.parseButton.isSelected = true

                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activity.inputViewFlipper.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                activity.resultContainer.visibility = View.VISIBLE

                activity.parseButton.isEnabled = true
                parsedCoord.name?.let { name ->
                    activity.nameText.text = name
                }
                activity.createFormatter(activity.currentFormat, activity.refSystem).let { formatter ->
                    activity.coordText.text = formatter.formatCoordinates(parsedCoord.latitude, parsedCoord.longitude, " ")
                }
                activity.lastLocation?.let { lastLoc ->
                    activity.distText.text = parsedCoord.distanceTo(activity, lastLoc)
                    activity.distText.visibility = View.VISIBLE
                }

                val imm2 =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm2.isActive) {
                    imm2.hideSoftInputFromWindow(activity.parseButton.windowToken, 0)
                }
            } else {
                activity.hideResultWithAnimation()
                // A parsed but out-of-range coordinate gets the range message; a failed parse gets
                // the generic one.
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
                when (activity.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Configuration.ORIENTATION_LANDSCAPE ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // A square configuration maps back to an unspecified orientation.
                    Configuration.ORIENTATION_SQUARE ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        activity.invalidateOptionsMenu()
        return Unit
    }
}
