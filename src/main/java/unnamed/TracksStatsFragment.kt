/*
 * Shows summary figures for a set of tracks. onCreate reads the track ids from the "trackIds"
 * argument, and onCreateView loads those tracks from TrackDatabase and fills in four text views:
 * the number of tracks, the earliest and latest start times, and the summed distance.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miberen.northamerica.free.R
import kotlin.math.max
import kotlin.math.min

/**
 * Display some high-level statistics about a list of tracks.
 */
class TracksStatsFragment : androidx.fragment.app.Fragment() {

    /**
     * Filled only in onCreate, in argument order, with any duplicates kept.
     */
    val trackIdList = ArrayList<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("trackIds")) {
                it.getLongArray("trackIds")?.forEach {
                    trackIdList.add(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.frag_tracks_stats, container, false)
        val ctx = requireContext()
        val tvCount = v.findViewById<TextView>(R.id.tv_count)!!
        val tvDateStart = v.findViewById<TextView>(R.id.tv_date_start)!!
        val tvDateEnd = v.findViewById<TextView>(R.id.tv_date_end)!!
        val tvDistanceSum = v.findViewById<TextView>(R.id.tv_distance_sum)!!

        val trackDB = TrackDatabase.holder.getInstance(ctx) as TrackDatabase
        // If the query gives null or an empty list, the four text views keep whatever the layout
        // supplies.
        val tracks = trackDB.queryByIds(trackIdList) as List<TrackInfo>?

        if (!tracks.isNullOrEmpty()) {
            // These sentinels are replaced by the first track. For times 500, 200 and 900, the
            // start shown is 200 and the end is 900.
            var minStart = Long.MAX_VALUE
            var maxStart = Long.MIN_VALUE
            var totalDistance = 0.0

            for (track in tracks) {
                minStart = min(minStart, track.time)
                maxStart = max(maxStart, track.time)
                totalDistance += track.distance
            }

            tvCount.text = tracks.size.toString()
            tvDateStart.text = minStart.formatDate()
            tvDateEnd.text = maxStart.formatDate()
            // Distances are added without conversion, then formatted once at normal text size.
            tvDistanceSum.text = CompassFormat.formatDistance(totalDistance, false, null).format(ctx, TextSize.NORMAL)
        }

        return v
    }
}
