/*
 * Loads a track and its layer, then fills the track details fragment with text, speed profiles and
 * an elevation profile. A loading label is shown first. Database reads and profile building run on
 * the IO or Default dispatcher. The view writes happen between those withContext calls. If the
 * track or layer is missing, the function returns early and no fields are filled. The options menu
 * is refreshed only when the activity is still alive.
 */
package unnamed

import android.content.Context
import android.view.View
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

internal suspend fun TrackDetailsFragment.loadTrackDetails(db: TrackDatabase, trackId: Long, ctx: Context) {
    val tvEmpty = mapFrag.tvInitLabel
    tvEmpty.setText(R.string.loading_please_wait)
    tvEmpty.visibility = View.VISIBLE

    val (t, l) = withContext(Dispatchers.IO) {
        db.loadTrackAndLayer(trackId)
    }

    // On this early return the loading label stays visible and track and layer keep their previous
    // values.
    if (l == null || t == null) {
        return
    }

    track = t
    layer = l

    // The map layer starts loading before the stats are computed, so the two can overlap.
    mapFrag.loadLayerAsync(l, true, trackId, mode, Initializer(this))

    val s = withContext(Dispatchers.Default) {
        db.loadStats(l, t)
    }
    stats = s
    activity?.title = "${getString(R.string.track)} \"${t.name}\""
    tvName.text = t.name
    // Points are shown per segment only in mode -1 with more than one segment; for example, 120
    // points in 3 segments shows "120 / 3".
    val hasWallPoints = mode == -1 && t.segmentCount > 1
    tvActivity.setTextOrHide(t.activityType)
    tvDesc.setTextOrHide(if (mode == -1) t.description else null)
    tvDate.text = dateUtils.formatDate(t.timestamp)
    // Stats duration comes first; the track's own stored duration is used only in mode -1, and
    // with neither the field is hidden.
    val dur = if (s.duration > 0) UnitFormats.formatDuration(s.duration) else if (mode == -1 && t.duration > 0) {
        UnitFormats.formatDuration(t.duration)
    } else null
    tvDuration.setTextOrHide(dur)
    tvDistance.text = UnitFormats.formatDistance(s.distance, false, distanceSetting).format(ctx, ValueStyle.NORMAL)

    if (hasWallPoints) {
        tvPointsLabel.text = "${getString(R.string.points)}/${getString(R.string.segments)}"
    }
    tvPoints.text = if (!hasWallPoints) s.pointCount.toString() else "${s.pointCount} / ${max(1, t.segmentCount)}"
    if (t.hasTimestamps) {
        tvStartTime.text = dateUtils.formatTime(s.startTime)
    } else {
        tvStartTime.hideView()
    }

    // Max speed is hidden only when sensor data was checked and neither measured nor derived speed
    // exists.
    val speedMax =
        if (t.sensorDataChecked && !t.hasSpeed && !t.hasDerivedSpeed) null
        else UnitFormats.formatSpeed(s.maxSpeed, false, false, distanceSetting).format(ctx, ValueStyle.NORMAL)
    tvSpeedMax.setTextOrHide(speedMax)

    val speedAvg =
        if (t.hasTimestamps) UnitFormats.formatSpeed(s.avgSpeed, false, false, distanceSetting).format(ctx, ValueStyle.NORMAL) else null

    tvSpeedAvg.setTextOrHide(speedAvg)

    // Charts and the elevation profile are built only for tracks with more than two points.
    if (s.pointCount > 2) {
        if (t.sensorDataChecked) {
            val noData = "[${getString(R.string.no_data)}]"
            val labelSize = resources.getDimension(R.dimen.sp16)
            if (!t.hasSpeed && !t.hasDerivedSpeed) {
                axisViewSpeed.setViewLabel(noData)
                axisViewSpeed.setViewLabelTextSize(labelSize)
            }
            if (!t.hasAcceleration) {
                axisViewAcc.setViewLabel(noData)
                axisViewAcc.setViewLabelTextSize(labelSize)
            }
        }

        // The stroke width is half of one dp.
        val strokeW =
            resources.getDimension(R.dimen.dp1) / 2
        val labelTextSize = resources.getDimension(R.dimen.dp2)

        // When sensor data has not been checked, the speed profile is still built.
        if (!t.sensorDataChecked || t.hasDerivedSpeed || t.hasSpeed) {
            withContext(Dispatchers.Default) { fillSpeedProfile(s, ctx, strokeW, labelTextSize) }
            axisViewSpeed.invalidate()
        } else {
            // With no speed data, the chart's parent container is hidden rather than the chart
            // alone.
            axisViewSpeed.parent.let { (it as View).visibility = View.GONE }
        }

        if (!t.sensorDataChecked || t.hasAcceleration) {
            withContext(Dispatchers.Default) { fillAccelerationProfile(s, ctx, strokeW, labelTextSize) }
            axisViewAcc.invalidate()
        } else {
            axisViewAcc.parent.let { (it as View).visibility = View.GONE }
        }

        val ep = withContext(Dispatchers.Default) { loadElevation(t) }
        // Child 2 of the flipper is shown when there is no elevation profile or it has no data.
        if (ep == null || ep.hasData.not()) {
            viewflipperElevProfile.displayedChild = 2
        } else {
            // The x start offset is applied only for positive modes.
            if (mode > 0) {
                axisViewElevation.setXStartOffset(s.startOffset.toFloat())
            }
            axisViewElevation.setElevationProfile(ep, ElevationProfileCallback(this))

            updateElevationLabels(ep)
        }
        // elevation is stored even when it is null or empty.
        elevation = ep
    }

    val act = activity
    // Guards against touching a finishing or destroyed activity after the suspended work returns.
    if (!(act == null || act.isFinishing || act.isDestroyed)) {
        btCollapseExpandWalk.visibility = if (t.hasTimestamps) View.VISIBLE else View.GONE
        activity?.invalidateOptionsMenu()
    }
}
