/*
 * Shows one track's name, description, date and distance in a bottom sheet and keeps them current.
 * onCreate subscribes to the track database and to the default shared preferences, and onDestroy
 * drops both subscriptions. onCreateView binds the views and starts the first load from the
 * trackId argument. loadTrackInfo reads the track on the IO dispatcher and fills the views on the
 * main thread, and the database callback runs it again when the shown track changes. Preference
 * changes restyle only the legend line.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.preference.PreferenceManager

import com.miberen.mapapp.ui.MapLegendView
import com.miberen.northamerica.free.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackBottomSheetFragment : BottomSheetBaseFragment<Long>(), WaypointListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var trackMan: TrackDatabase
    lateinit var trackFormatter: DateFormats
    lateinit var containerPeek: View

    lateinit var mapLegendView: MapLegendView
    lateinit var tvName: TextView
    lateinit var tvDesc: TextView
    lateinit var tvActivity: TextView
    lateinit var tvDate: TextView
    lateinit var tvDistance: TextView
    lateinit var tvDuration: TextView

    @JvmField
    var trackId: Long = -1L

    val lifecycleHelper = CompassAngleState(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ctx = requireContext()
        trackMan = TrackDatabase.holder.getInstance(ctx) as TrackDatabase
        trackMan.addListener(this)

        trackFormatter = DateFormats(ctx)

        PreferenceManager.getDefaultSharedPreferences(ctx)
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_track, container, false)

        containerPeek = view.findViewById(R.id.container_peek)!!
        // View.post holds the task until the view is attached, then runs it on the main thread.
        containerPeek.post(TaskRunnable(this, 20))

        mapLegendView = view.findViewById(R.id.maplegendview)!!
        mapLegendView.type = LegendLineType.LINE

        tvName = view.findViewById(R.id.tv_name)!!
        tvDesc = view.findViewById(R.id.tv_desc)!!
        tvActivity = view.findViewById(R.id.tv_activity)!!
        tvDate = view.findViewById(R.id.tv_date)!!
        tvDistance = view.findViewById(R.id.tv_distance)!!
        tvDuration = view.findViewById(R.id.tv_duration)!!

        // The five buttons share MenuClickListener and differ only in the index passed with the
        // fragment, 0 to 4 in the order below.
        view.findViewById<Button>(R.id.bt_cache_map)!!.setOnClickListener(MenuClickListener(this, 0))
        view.findViewById<Button>(R.id.bt_details)!!.setOnClickListener(MenuClickListener(this, 1))
        view.findViewById<Button>(R.id.bt_edit)!!.setOnClickListener(MenuClickListener(this, 2))
        view.findViewById<Button>(R.id.bt_share)!!.setOnClickListener(MenuClickListener(this, 3))
        view.findViewById<Button>(R.id.bt_close)!!.setOnClickListener(MenuClickListener(this, 4))

        val ctx = requireContext()
        view.findViewById<Button>(R.id.bt_more)!!.apply {
            BottomSheetBaseFragment.addInsetPadding(this)
            setOnClickListener(ActionClickListener(ctx, this, this@TrackBottomSheetFragment, 3))
        }

        // A null arguments bundle gives -1. A bundle without the key gives 0, because
        // Bundle.getLong defaults to 0. Either value is still passed to loadTrackInfo.
        val id = arguments?.getLong("trackId") ?: -1L
        loadTrackInfo(requireContext(), id)

        return view
    }

    /**
     * containerPeek must already be bound by onCreateView, or reading the lateinit property
     * throws. Example: before layout the result is the dip96 size. Once the container is laid out
     * at 300 px, the result is 300 plus the dip28 size in pixels.
     */
    override fun getPeekHeight(ctx: Context): Int {
        // a fixed height is used until the peek container has been laid out
        return if (!containerPeek.isLaidOut) {
            resources.getDimensionPixelSize(R.dimen.dip96)
        } else {
            containerPeek.height + resources.getDimensionPixelSize(R.dimen.dip28)
        }
    }

    override fun onDestroy() {
        trackMan.removeListener(this)
        // The default preferences are looked up through the context, so the listener is
        // unregistered only while a context is still attached.
        context?.let { ctx ->
            PreferenceManager.getDefaultSharedPreferences(ctx).unregisterOnSharedPreferenceChangeListener(this)
        }

        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the two track style keys below are handled; anything else leaves the legend
        // unchanged.
        if (sharedPreferences == null || key == null) return
        when (key) {
            "pref_track_style_color" -> {
                // Keeps the current color when the key holds no value. postInvalidate schedules a
                // redraw and may be called off the main thread.
                mapLegendView.lineColor = sharedPreferences.getInt(key, mapLegendView.lineColor)
                mapLegendView.postInvalidate()
            }

            "pref_track_style_line_width_int" -> {
                mapLegendView.lineWidth =
                    StylePrefsProvider.holder.getInstance(requireContext()).trackLineWidth(requireContext(), sharedPreferences)
                mapLegendView.postInvalidate()
            }
        }
    }

    /**
     * Removals are ignored, so the sheet keeps the last loaded details.
     */
    override fun onBatchRemoved(type: ChangeType, ids: LongArray) {}

    override fun onBatchAdded(type: ChangeType, ids: LongArray) {
        context?.let { ctx ->
            if (type == ChangeType.TRACK && isAdded && ids.contains(trackId)) {
                loadTrackInfo(ctx, trackId)
            }
        }
    }

    fun loadTrackInfo(ctx: Context, id: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            val nfo = withContext(Dispatchers.IO) {
                trackMan.loadTrack(id)
            }
            // The load can finish after the fragment is detached, so views are touched only while
            // it is added. A null result leaves the views and trackId as they were.
            if (isAdded) {
                nfo?.let {
                    trackId = id
                    mapLegendView.lineColor = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("pref_track_style_color", mapLegendView.lineColor)
                    tvName.text = it.name
                    tvDesc.text = it.description
                    tvDate.text = trackFormatter.formatDateTime(it.time)
                    tvDistance.text = it.formatDistance(ctx)
                }
            }
        }
    }

}
