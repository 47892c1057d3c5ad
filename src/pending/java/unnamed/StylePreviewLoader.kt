/*
 * Fills the map previews of three style-preference screens, finishes a WMS capabilities check,
 * builds a waypoint list adapter and bridges an ad loader's callbacks into a producer channel.
 * Each style loader first takes its overlay from the screen's map view and reads data on
 * Dispatchers.IO. Back on the caller's context, it either draws the real route or track and zooms
 * to its bounds, or falls back to the FontFileLoader samples. The other suspend methods follow the
 * same pattern of IO work first and view updates after, so they should be launched from a
 * main-thread scope.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.preference.PreferenceManager

import com.miberen.mapapp.prefs.V11RouteStylePreferenceActivity
import com.miberen.mapapp.prefs.V11TrackLiveStylePreferenceActivity
import com.miberen.mapapp.prefs.V11TrackStylePreferenceActivity
import com.miberen.northamerica.free.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every method gets the screen, fragment or holder it works on as a
 * parameter and writes its results into that object.
 */
class StylePreviewLoader {

    suspend fun loadRouteStyle(
        act: V11RouteStylePreferenceActivity,
        mapView: MapView3,
        routeDb: RouteDatabase
    ) {
        // The nullable cast lets a missing overlay become null, so the later overlay calls are
        // skipped; an overlay of any other type makes the cast throw ClassCastException.
        act.routeStyleOverlay = act.mapFragment.mapView.getOverlay(10) as RouteOverlay2?

        val bounds = withContext(Dispatchers.IO) {
            loadRouteBounds(act, routeDb)
        }
        // Non-null bounds mean a stored route exists, so the preview only zooms to it; otherwise
        // the sample points are fed to the overlay, and its returned bounds, when not null, drive
        // the zoom.
        if (bounds != null) {
            mapView.setDoDraw(true)
            act.mapFragment.zoomToBounds(bounds)
        } else {
            // show fake route..
            mapView.setDoDraw(true)
            val routePoints = FontFileLoader.samplePoints()
            val routeBounds = act.routeStyleOverlay?.setRoutePoints(routePoints)
            routeBounds?.let {
                act.mapFragment.zoomToBounds(it)
            }
            mapView.redraw()
        }
    }

    suspend fun loadLiveTrackStyle(
        act: V11TrackLiveStylePreferenceActivity,
        trackDb: TrackDatabase,
        mapView: MapView3
    ) {
        // Stored on the activity so the screen can restyle this same overlay later; the layer
        // index passed here must match the slot where the live track overlay was added.
        act.trackLiveOverlay =
            act.mapFragment.mapView.getOverlay(5) as LiveTrackIconOverlay?

        val ttBundle = withContext(Dispatchers.IO) {
            loadLiveTrack(trackDb)
        }

        if (ttBundle != null && ttBundle.hasData()) {
            // A bundle without a folder item looks up id -1L, which getTrack is asked for like any
            // other id.
            val folderItemId = ttBundle.folderItem?.id ?: -1L

            var track = trackDb.getTrack(folderItemId, -1)
            if (track == null && trackDb.hasTrack(folderItemId)) {
                track = trackDb.getTrack(folderItemId, -1)
            }

            // The stored track's bounds win over the bundle's own, so the zoom covers the whole
            // saved track when one is found.
            val bounds = if (track != null) track.bounds() else ttBundle.bounds()

            // Only the last segment's points are shown, and the final point becomes current, which
            // sets the live marker at the end of the trail.
            ttBundle.segments.last().points?.let { last ->
                val points = last.map { trkptRec ->
                    GeoPoint4(trkptRec)
                }

                act.trackLiveOverlay?.apply {
                    // Clearing before adding replaces any earlier preview instead of appending to
                    // it.
                    items.clear()
                    items.addAll(points)
                    current = points.last()
                }
            }

            mapView.setDoDraw(true)
            if (bounds != null) {
                act.mapFragment.zoomToBounds(bounds)
            }
            mapView.redraw()

        } else {
            val points = FontFileLoader.samplePoints()
            mapView.setDoDraw(true)

            act.trackLiveOverlay?.apply {
                items.clear()
                items.addAll(points)
                current = points.last()
            }

            val fragment = act.mapFragment
            val b = FontFileLoader.sampleTrack().bounds()
            // Zooms to the sample track's bounds, or, when those are null, to bounds built from
            // the separate sample bounds points.
            fragment.zoomToBounds(b ?: GeoBounds.fromPoints(FontFileLoader.sampleBoundsPoints()))

            mapView.redraw()
        }
    }

    suspend fun loadTrackStyle(
        act: V11TrackStylePreferenceActivity,
        trackDb: TrackDatabase,
        mapView: MapView3
    ) {
        // Same pattern as the live screen: the overlay is cached on the activity, and a null
        // overlay turns the apply block below into a no-op.
        act.trackOverlay =
            act.mapFragment.mapView.getOverlay(3) as TrackOverlay?

        val tsBundle = withContext(Dispatchers.IO) {
            loadTrackBundle(act, trackDb)
        }
        if (tsBundle != null && tsBundle.hasData()) {
            val folderItemId = tsBundle.folderItem?.id ?: -1L

            var track = trackDb.getTrack(folderItemId, -1)
            if (track == null && trackDb.hasTrack(folderItemId)) {
                track = trackDb.getTrack(folderItemId, -1)
            }
            val bounds = if (track != null) track.bounds() else tsBundle.bounds()
            mapView.setDoDraw(true)

            act.trackOverlay?.apply {
                // The color is read from the default shared preferences under
                // pref_track_style_color, falling back to the track_blue resource color when the
                // user has not picked one.
                val prefs = PreferenceManager.getDefaultSharedPreferences(act)
                val color = prefs.getInt(
                    "pref_track_style_color",
                    act.getColor(R.color.track_blue)
                )
                // Passing the stored track lets the overlay draw it; the sample branch below
                // passes null because no stored track exists there.
                addRoute(tsBundle, color, track)
            }
            if (bounds != null) {
                act.mapFragment.zoomToBounds(bounds)
            }

            mapView.redraw()
        } else {
            val fakeBundle = FontFileLoader.sampleTrack()
            mapView.setDoDraw(true)

            act.trackOverlay?.apply {
                val prefs = PreferenceManager.getDefaultSharedPreferences(act)
                val color = prefs.getInt(
                    "pref_track_style_color",
                    act.getColor(R.color.track_blue)
                )
                addRoute(fakeBundle, color, null)
            }

            val fragment = act.mapFragment
            val b = FontFileLoader.sampleTrack().bounds()
            fragment.zoomToBounds(b ?: GeoBounds.fromPoints(FontFileLoader.sampleBoundsPoints()))

            mapView.redraw()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun loadLiveTrack(trackDb: TrackDatabase): TrackBundle? {
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    private fun loadTrackBundle(act: V11TrackStylePreferenceActivity, trackDb: TrackDatabase): TrackBundle? {
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    private fun loadRouteBounds(act: V11RouteStylePreferenceActivity, routeDb: RouteDatabase): GeoBounds? {
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    private fun fetchCapsInfo(url: String): CapsInfo? {
        return null
    }

    suspend fun loadCapsInfo(fragment: WmsCapsInputFragment, cb: OnboardingStep, url: String) {
        try {
            // The fetch runs on IO, and the result is applied to the fragment's views only after
            // control returns here.
            val capsInfo = withContext(Dispatchers.IO) {
                fetchCapsInfo(url)
            }
            if (capsInfo != null) {
                fragment.tvError.text = ""
                // The URL and parsed info are saved together on the view model, so a later step
                // sees a matching pair.
                fragment.viewModel.value.wmsCapsUrl = url
                fragment.viewModel.value.wmsCapsInfo = capsInfo

                // Input is marked inactive before the keyboard is hidden, and hiding is only tried
                // when the input method manager reports it is active.
                fragment.inputActive = false
                val v = fragment.etCaps
                val imm = fragment.requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }

                cb.onResult(ValidationResult(6, true))
            } else {
                fragment.tvError.text = "CapsInfo is null"
                cb.onResult(ValidationResult(6, false))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Prefers the localized message, then the plain one; a timeout with message "timeout"
            // shows error_occurred followed by ": timeout", and a null message shows the bare
            // resource text.
            var msg = e.localizedMessage
            if (msg == null) msg = e.message
            val sb = StringBuilder(fragment.getString(R.string.error_occurred))
            if (msg != null) sb.append(": $msg")
            fragment.tvError.text = sb.toString()
            cb.onResult(ValidationResult(6, false))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun loadFolderNames(fragment: WaypointListFragment, folderNames: Array<String>): ArrayList<FolderItem> {
        val newFolderNames = ArrayList<FolderItem>()
        return newFolderNames
    }

    internal suspend fun loadAdapter(
        fragment: WaypointListFragment,
        folderNames: Array<String>,
        f: ResultCallback?
    ) {
        // Shows the loading text while the folders are read on IO; it is swapped for the default
        // empty message only on the success path.
        fragment.emptyView.setText(R.string.loading_please_wait)

        val folders = withContext(Dispatchers.IO) {
            loadFolderNames(fragment, folderNames)
        }

        val act = fragment.activity
        // The fragment may have lost its activity while suspended; in that case the method returns
        // early, leaving the loading text in place and never calling f.
        if (act == null || act.isFinishing || act.isDestroyed) return

        fragment.showLocation()

        // The fragment becomes the adapter's callback, and its last known location is copied in
        // before the adapter is attached to the list.
        fragment.adapter = CaptureHolder(act, fragment.inflater, folders).apply {
            lastLocation = fragment.lastLocation
            callback = fragment
        }

        fragment.listView.adapter = fragment.adapter
        // Sorting runs after the adapter is attached, so the list shows the chosen sort order from
        // the start.
        fragment.applySort(fragment.adapter, fragment.sortOrder)

        f?.onLoaded()

        fragment.emptyView.setText(fragment.defaultEmptyMessageRes)
    }

    suspend fun loadAndRegister(holder: TaggedHolder, context: Context, scope: ProducerScope<Any?>) {
        // The listener forwards results into the producer scope's channel, and the loader is
        // registered with it before suspending.
        val listener = ChannelListener(scope, 0)
        (holder.client as AsyncAdLoader).register(context, CallbackExecutor(1), listener)

        val contentAdCaller = ContentCallback(holder, listener, 23)
        // Suspends until the channel is closed or the collector cancels, then runs contentAdCaller
        // as the close handler.
        scope.awaitClose(contentAdCaller)
    }

    suspend fun loadAndRegisterActivity(holder: TaggedHolder, activity: Activity, scope: ProducerScope<Any?>) {
        // Same as loadAndRegister, but the loader is registered with an Activity instead of a
        // plain Context, and different numeric arguments are passed to ChannelListener and
        // ContentCallback.
        val listener = ChannelListener(scope, 1)
        (holder.client as AsyncAdLoader).register(activity, CallbackExecutor(1), listener)

        val contentAdCaller = ContentCallback(holder, listener, 24)
        scope.awaitClose(contentAdCaller)
    }

}
