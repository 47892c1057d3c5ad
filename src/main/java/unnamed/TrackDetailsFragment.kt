package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/TrackDetailsFragment.kt, with the part of
// TrackDetailsLoading.kt's loadTrackDetails it needs: one page of the track details screen showing a segment's
// length, duration, speeds and elevation profile, with the map preview showing the track (a tap
// opens it on the map) and its fullscreen button, the track's name, activity and description, whose rows open the track edit
// dialog, the menu's show on map, export, share, edit and delete, and Fetch height data with its
// button and the elevation figures, until the whole file comes in and replaces it. The walk controls
// (whole file 173-175, 196-214) run through ClickAction's case 2, UiUpdateHandler kind 1 and
// SeekBarChangeHandler's default case over TrackInterpolator; the speed and acceleration graphs draw
// on the built part of AxisView.

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Paint
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.miberen.mapapp.EditTrackActivity
import com.miberen.mapapp.TileMapPreviewFragment
import com.miberen.mapapp.TrackAnimationFullscreenActivity
import com.miberen.mapapp.ui.AxisView
import com.miberen.mapapp.ui.ElevationProfileView
import com.miberen.mapapp.ui.MultiplyButton
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment to show track details (distance, duration, speed and the elevation profile).
 */
class TrackDetailsFragment : Fragment(), View.OnClickListener, MapTapListener {

    val viewActions = HashMap<View, Int>()

    var trackId = -1L
    var segmentIndex: Int = -1

    lateinit var root: View
    lateinit var tvName: TextView
    lateinit var tvActivity: TextView
    lateinit var tvDesc: TextView

    lateinit var tvDuration: TextView
    lateinit var tvDistance: TextView
    lateinit var tvMaxSpeed: TextView
    lateinit var tvAvgSpeed: TextView
    lateinit var viewflipperElevProfile: ViewFlipper
    lateinit var axisViewElevation: ElevationProfileView
    lateinit var tvAltMinMax: TextView
    lateinit var tvAltGain: TextView
    lateinit var tvAltLoss: TextView
    lateinit var tvAltDataSource: TextView
    lateinit var tvElevationXYScale: TextView
    lateinit var mapFrag: TileMapPreviewFragment
    var emptyView: View? = null

    var trackInfo: TrackInfo? = null
    var stats: CompositeStats? = null
    var elevStats: ElevationProfile? = null

    lateinit var tvDistanceWalk: TextView
    lateinit var btCollapseExpandWalk: ImageButton
    lateinit var walkContainer: View
    lateinit var seekbarWalk: SeekBar
    lateinit var btPlayWalk: ImageButton
    lateinit var btSpeedMultiply: MultiplyButton
    lateinit var axisViewSpeed: AxisView
    lateinit var axisViewAcc: AxisView
    var walkExpanded = false
    @JvmField var playbackRequested = false
    @JvmField var walkPaused = false
    // the whole file's WalkHandler: UiUpdateHandler kind 1 ticks the walk
    @JvmField var handler: Handler? = null
    // the walk along the loaded points by time; walkState holds the walked position at walkTime
    @JvmField var walkStats: TrackInterpolator? = null
    @JvmField var walkState = ViewportState()
    @JvmField var walkTime = 0L
    val tempPoint = TrackPoint()
    lateinit var tvDate: TextView
    lateinit var dateFormats: DateFormats
    // the walked position's marker on the speed, elevation and acceleration graphs (the whole file's AxisGraphData)
    var speedGraph: MarkerLabel? = null
    var elevGraph: MarkerLabel? = null
    var accGraph: MarkerLabel? = null

    val distanceValue = CompassAngleState(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        dateFormats = DateFormats(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.frag_track_details, container, false)

        val args = arguments
        if (args != null) {
            if (args.containsKey("trackId")) trackId = args.getLong("trackId")
            if (args.containsKey("track.segment")) segmentIndex = args.getInt("track.segment")
        }
        this.root = root.findViewById<View>(R.id.root)!!

        this.tvName = root.findViewById<TextView>(R.id.title)!!
        this.tvDate = root.findViewById<TextView>(R.id.date)!!
        // Name, activity and description can be edited only for a whole track. For a single
        // segment (segmentIndex not -1) their rows are hidden.
        if (segmentIndex != -1) hideParent(tvName) else registerClickTarget(tvName, 1601)

        this.tvActivity = root.findViewById<TextView>(R.id.activity)!!
        if (segmentIndex != -1) hideParent(tvActivity) else registerClickTarget(tvActivity, 1603)

        this.tvDesc = root.findViewById<TextView>(R.id.desc)!!
        if (segmentIndex != -1) hideParent(tvDesc) else registerClickTarget(tvDesc, 1602)

        this.tvDuration = root.findViewById<TextView>(R.id.track_duration)!!
        this.tvDistance = root.findViewById<TextView>(R.id.track_distance)!!
        this.tvMaxSpeed = root.findViewById<TextView>(R.id.track_max_speed)!!
        this.tvAvgSpeed = root.findViewById<TextView>(R.id.track_speed_avg)!!
        this.viewflipperElevProfile = root.findViewById<ViewFlipper>(R.id.viewflipper_elev_profile)!!
        this.axisViewElevation = root.findViewById<ElevationProfileView>(R.id.elev_profile)!!
        // The elevation profile starts on child 1. Child 0 is shown while loading, and child 2
        // when there is no elevation data.
        this.viewflipperElevProfile.displayedChild = 1
        this.tvAltMinMax = root.findViewById<TextView>(R.id.track_alt_min_max)!!
        this.tvAltGain = root.findViewById<TextView>(R.id.track_alt_gain)!!
        this.tvAltLoss = root.findViewById<TextView>(R.id.track_alt_loss)!!
        this.tvAltDataSource = root.findViewById<TextView>(R.id.tv_datasource)!!
        this.tvElevationXYScale = root.findViewById<TextView>(R.id.tv_xy_scale)!!

        // the whole file's ClickHandler(this, 0)
        root.findViewById<Button>(R.id.bt_fetch_elev_profile)!!.setOnClickListener { resetElevationProfile() }

        val ctx = requireContext()
        val mapFM = this.childFragmentManager
        this.mapFrag = mapFM.findFragmentById(R.id.map) as TileMapPreviewFragment
        val mapPreviewState = TileMapPreviewFragment.createFromPreferences(ctx, 0.0, 0.0, 0)
        if (mapPreviewState != null) {
            // the whole file also sets showLabel = false and showPoint = true, which the options don't have yet
            mapPreviewState.showZoomControls = true
            mapPreviewState.showChooseMapButton = true
            mapFrag.applyPreview(ctx, mapPreviewState)
        }
        this.mapFrag.setToggleButtonVisible(resources.getBoolean(R.bool.showLayerToggleInDetails))
        this.mapFrag.layerCallback = this

        // the whole file's ClickHandler(this, 3)
        root.findViewById<ImageButton>(R.id.bt_fullscreen)!!.setOnClickListener { openFullscreen() }

        // The details stay hidden until initFromSegmentOrTrackId makes them visible. emptyView is
        // shown in the meantime.
        this.root.visibility = View.GONE
        this.emptyView = root.findViewById<View>(R.id.empty)

        this.axisViewSpeed = root.findViewById<AxisView>(R.id.axisview_speed)!!
        axisViewSpeed.setAxisViewTouchListener(AxisTouchListener(this, 28))
        this.axisViewAcc = root.findViewById<AxisView>(R.id.axisview_acc)!!

        this.tvDistanceWalk = root.findViewById<TextView>(R.id.tv_distance_walk)!!
        this.btCollapseExpandWalk = root.findViewById<ImageButton>(R.id.bt_expand_collapse_walk)!!
        this.btCollapseExpandWalk.visibility = View.GONE
        // the whole file's ClickHandler(this, 1); its ClickHandler(this, 2) is ClickAction's case 2
        this.btCollapseExpandWalk.setOnClickListener { toggleWalkPanel() }
        this.btPlayWalk = root.findViewById<ImageButton>(R.id.bt_play_walk)!!
        this.btPlayWalk.isSelected = true
        this.btPlayWalk.setOnClickListener(ClickAction(this, 2))
        this.btSpeedMultiply = root.findViewById<MultiplyButton>(R.id.bt_play_speed_multiply)!!
        this.btSpeedMultiply.setMultiplyFactor(4)
        this.walkContainer = root.findViewById<View>(R.id.container_expand_collapse_walk)!!
        // walkExpanded starts out false, so the walk panel is collapsed when the view is created.
        this.walkContainer.visibility = if (walkExpanded) View.VISIBLE else View.GONE
        this.seekbarWalk = root.findViewById<SeekBar>(R.id.seekbar_walk)!!
        this.seekbarWalk.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 3))

        initFromSegmentOrTrackId(trackId)

        return root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val menuGrpMain = 123

        menu.add(menuGrpMain, 5, 0, R.string.export)
        menu.add(menuGrpMain, 6, 0, R.string.share)
        menu.add(menuGrpMain, 1, 0, R.string.show_on_map)
        menu.add(menuGrpMain, 8, 0, R.string.fetch_height_data)
        // item 3 has its branch below but no menu entry in the whole file
        menu.add(menuGrpMain, 3, 0, R.string.edit)

        menu.add(menuGrpMain, 4, 0, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuGrpMain = 123
        // The whole main group is hidden until trackInfo is set, so no item can act on a track
        // that has not been loaded yet.
        menu.setGroupVisible(menuGrpMain, trackInfo != null)

        menu.findItem(8)?.also { item ->
            var anOs = false
            // Without a stored track (trackId -1) the fetch item is always disabled, whatever the
            // network state.
            if (trackId != -1L) {
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.getNetworkCapabilities(cm.activeNetwork)?.also { nc ->
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
                    ) {
                        // The fetch item stays enabled when no stats are loaded yet or their
                        // providerType is not 2, and only while a network with one of these
                        // transports is active.
                        anOs = elevStats == null || elevStats!!.providerType != 2
                    }
                }
            }

            item.isEnabled = anOs
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> {
                openTrackView()
                return true
            }
            3 -> {
                val intent = Intent(activity, EditTrackActivity::class.java)
                intent.putExtra("trackId", trackId)
                startActivity(intent)
                return true
            }
            4 -> {
                // the whole file's ConfirmDialog: the answer goes to the activity as action 4
                BaseActionDialogFragment().apply {
                    val b = Bundle()
                    b.putString("title", this@TrackDetailsFragment.getString(R.string.delete))
                    b.putString("msg", this@TrackDetailsFragment.getString(R.string.dlg_delete_confirm_msg))
                    b.putString("bt.pos.txt", this@TrackDetailsFragment.getString(R.string.delete))
                    b.putInt("action", 4)
                    arguments = b
                }.also {
                    ViewAnimations.showDialogFromFragment(this@TrackDetailsFragment, it)
                }
                return true
            }
            5 -> {
                val dlg = DbItemDialog()
                dlg.arguments = Bundle().apply {
                    putBoolean("export_only", true)
                    putInt("dbItemType", 2)
                    putLongArray("dbItemIDs", longArrayOf(trackId))
                }
                ViewAnimations.showDialog(activity, dlg, "dialog")
                return true
            }
            6 -> {
                val dlg = DbItemDialog()
                dlg.arguments = Bundle().apply {
                    putInt("dbItemType", 2)
                    putLongArray("dbItemIDs", longArrayOf(trackId))
                }
                ViewAnimations.showDialogFromFragment(this@TrackDetailsFragment, dlg)
                return true
            }
            8 -> {
                resetElevationProfile()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK, such as a cancelled edit, leave the displayed texts
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1603, 1601, 1602 -> {
                // The name is replaced only when the result carries one. A blank desc or activity
                // instead fades its row out through setTextWithFade.
                data?.getStringExtra("name")?.also { tvName.text = it }
                setTextWithFade(tvDesc, data?.getStringExtra("desc"))
                setTextWithFade(tvActivity, data?.getStringExtra("activity"))
            }
        }

    }

    override fun onClick(v: View) {
        // A view without a registered action falls back to 1603, the activity editor.
        val what = viewActions[v] ?: 1603
        val dlgFragment = TrackEditDialogFragment()
        val args = Bundle().apply {
            putLong("track_id", trackId)

            // The action is mapped to a field code for the dialog: 1602 gives 1, 1603 gives 2, and
            // every other action, including 1601, gives 0.
            val fcsd = when (what) {
                1602 -> 1
                1603 -> 2
                else -> 0
            }
            putInt("fcsd", fcsd)
        }
        dlgFragment.arguments = args
        // The action code doubles as the request code, so onActivityResult receives 1601, 1602 or
        // 1603.
        dlgFragment.setTargetFragment(this, what)
        ViewAnimations.showDialogFromFragment(this, dlgFragment)
    }

    /**
     * The listener and the tag are placed on the parent, so the whole row is clickable.
     * viewActions is keyed by that parent, which is the view that onClick later receives.
     */
    fun registerClickTarget(view: TextView, menuAction: Int) {
        val parent = view.parent as View
        parent.tag = view
        parent.setOnClickListener(this)
        viewActions[parent] = menuAction
    }

    /**
     * Sets the text and fades the parent view in, or fades the parent view out
     * if the text is blank.
     */
    fun setTextWithFade(view: TextView, text: String?) {
        val parent = view.parent as ViewGroup
        // A blank or null text fades the parent out instead of setting the text, so the old text
        // stays in the view while it fades.
        if (text != null && !StringUtils.isBlank(text)) {
            view.text = text
            context?.also { ctx ->
                if (parent.visibility != View.VISIBLE) {
                    val aFadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
                    parent.startAnimation(aFadeIn)
                    parent.visibility = View.VISIBLE
                }
            }
        } else {
            context?.also { ctx ->
                if (parent.visibility != View.GONE) {
                    // A parent that is not on screen is simply hidden, because a fade-out
                    // animation would not be seen.
                    if (!parent.isShown) {
                        parent.visibility = View.GONE
                    } else {
                        // The "inFadeOut" tag stops a second fade-out from starting while one is
                        // still running. The tag replaces the TextView that registerClickTarget
                        // stored on the same parent.
                        if (parent.tag == null || parent.tag != "inFadeOut") {
                            parent.tag = "inFadeOut"
                            val aFadeOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
                            aFadeOut.setAnimationListener(FadeOutListener(parent, 1))
                            parent.startAnimation(aFadeOut)
                        }
                    }
                }
            }
        }
    }

    fun openTrackView() {
        activity?.also { activity ->
            if (segmentIndex == -1) {
                TrackDatabase.openTrackList(activity, longArrayOf(trackId), true)
            } else {
                Intent(activity, CoroutineScopes.getFeatures(activity).getLayerClass()).also { intent ->
                    intent.action = Intent.ACTION_VIEW
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("com.miberen.view.what", "com.miberen.view.track_segment")
                    intent.putExtra("trackId", trackId)
                    intent.putExtra("track.segment", segmentIndex)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        openTrackView()
        return true
    }

    /**
     * Shows the details view and loads the track with the given ID.
     */
    private fun initFromSegmentOrTrackId(id: Long) {
        root.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        if (!isAdded) return

        val db = TrackDatabase.holder.getInstance(requireContext()) as TrackDatabase
        // the view's lifecycle scope cancels the load when the view is destroyed
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            loadTrackDetails(db, id)
        }
    }

    /** Loads the track (or segment) off the main thread, then fills the detail views. */
    suspend fun loadTrackDetails(db: TrackDatabase, trackId: Long) {
        val ctx = requireContext()
        val l = withContext(Dispatchers.IO) { db.loadBundle(trackId, segmentIndex) } ?: return
        val t = l.track
        trackInfo = t
        // the whole file's LoadTrackCoroutine (which exists nowhere) fills the rows of a whole track
        if (segmentIndex == -1) {
            tvName.text = t.name
            setTextOrHideParent(tvActivity, t.activity)
            setTextOrHideParent(tvDesc, t.description)
        }

        // the whole file's callback, Initializer(this), serves the walk panel, which waits in pending
        mapFrag.loadLayerAsync(l, true, trackId, segmentIndex, Callback { null })

        val s = withContext(Dispatchers.Default) { CompositeStats(l) }
        stats = s
        // The stats duration wins; the stored track duration is a fallback only for the whole
        // track, and neither being positive hides the view.
        val dur = if (s.duration > 0) DistanceFormatter.formatDuration(s.duration) else if (segmentIndex == -1 && t.duration > 0) {
            DistanceFormatter.formatDuration(t.duration)
        } else null
        setTextOrHide(tvDuration, dur)
        tvDistance.text = CompassFormat.formatDistance(s.totalDistance, false, distanceValue).format(ctx, TextSize.NORMAL)
        setTextOrHide(tvMaxSpeed, if (t.hasSpeed || t.timed) CompassFormat.formatSpeed(s.maxSpeed, false, false, distanceValue).format(ctx, TextSize.NORMAL) else null)
        setTextOrHide(tvAvgSpeed, if (t.timed) CompassFormat.formatSpeed(s.averageSpeed, false, false, distanceValue).format(ctx, TextSize.NORMAL) else null)

        // The profile is built only for more than two points; otherwise the view is left untouched.
        if (s.pointCount > 2) {
            // heights fetched for the track (Fetch height data) are shown before the recorded ones
            val ep = withContext(Dispatchers.IO) { ElevationDatabase.getInstance(ctx).getProfile(1, segmentIndex, trackId) } ?: withContext(Dispatchers.Default) { loadElevation(l) }
            if (!ep.hasElevationData) {
                viewflipperElevProfile.displayedChild = 2
            } else {
                axisViewElevation.setDataSet(ep, null)
                elevGraph = MarkerLabel(ctx, 0f).also { axisViewElevation.markers.add(it) }
            }
            elevStats = ep
            showElevationStats(ep)

            val graphs = withContext(Dispatchers.Default) { loadSpeedGraphs(l) }
            val strokeW = resources.getDimension(R.dimen.dp1) / 2
            speedGraph = showGraph(axisViewSpeed, graphs[0], strokeW) { CompassFormat.formatSpeed(it.toDouble(), false, false, null).format(ctx, TextSize.NORMAL) }
            accGraph = showGraph(axisViewAcc, graphs[1], strokeW) { CompassFormat.accelerationFormat.format(it) + " " + CompassFormat.unitLabel(ctx, MeasurementUnit.ACCELERATIONS, TextSize.NORMAL) }
            val points = ArrayList<Any>()
            for (seg in l.segments) points.addAll((seg as CachedSegmentList).items)
            val first = points.first() as TrackPoint
            val last = points.last() as TrackPoint
            // Only a timed track can be walked: its points are walked by their times.
            if (t.timed && last.time > first.time) {
                walkStats = TrackInterpolator(points)
                seekbarWalk.max = ((last.time - first.time) / 1000).toInt()
                btCollapseExpandWalk.visibility = View.VISIBLE
            }
        }

        val act = activity
        // The coroutine may resume after the activity is gone, so the menu is touched only while
        // it is alive.
        if (!(act == null || act.isFinishing || act.isDestroyed)) {
            act.invalidateOptionsMenu()
        }
    }

    /** The elevation profile of the loaded segments' recorded altitudes. */
    fun loadElevation(l: TileSource2): ElevationProfile {
        val points = ArrayList<GeoPoint2>()
        for (seg in l.segments) {
            for (p in (seg as CachedSegmentList).items) {
                val tp = p as TrackPoint
                val w = Waypoint(tp.lat, tp.lon, tp.time, "")
                if (l.track.hasElevation) w.location.altitude = tp.altitude.toDouble()
                points.add(w)
            }
        }
        val ep = ElevationProfile()
        ep.points = ep.buildProfile(points, null)
        return ep
    }

    /**
     * The speed in m/s (recorded, or else from distance and time between points) and the
     * acceleration in m/s² over the distance in metres, as AxisView's points.
     */
    fun loadSpeedGraphs(l: TileSource2): Array<ArrayList<PointF>> {
        val speeds = ArrayList<PointF>()
        val accs = ArrayList<PointF>()
        val dist = GeoDistance()
        var along = 0.0
        for (seg in l.segments) {
            var prev: TrackPoint? = null
            var prevSpeed = 0.0
            for (p in (seg as CachedSegmentList).items) {
                val tp = p as TrackPoint
                val dt = if (prev != null) (tp.time - prev.time) / 1000.0 else 0.0
                val speed = if (l.track.hasSpeed) tp.speed.toDouble() else if (dt > 0) dist.distance(prev!!, tp) / dt else prevSpeed
                val acc = if (dt > 0) (speed - prevSpeed) / dt else 0.0
                if (prev != null) along += dist.distance(prev, tp)
                speeds.add(PointF(along.toFloat(), speed.toFloat()))
                accs.add(PointF(along.toFloat(), acc.toFloat()))
                prev = tp
                prevSpeed = speed
            }
        }
        return arrayOf(speeds, accs)
    }

    /** Draws the points over the distance with labels in the distance units and in the given y unit. */
    fun showGraph(view: AxisView, points: ArrayList<PointF>, strokeW: Float, yLabels: LabelFormatter): MarkerLabel? {
        if (points.size > 1) {
            val ctx = view.context
            view.setXLabelProvider { CompassFormat.formatDistance(it.toDouble(), false, null).format(ctx, TextSize.NORMAL) }
            view.setYLabelProvider(yLabels)
            view.setData(points, PaintPair(AggregateMode.AVERAGE, createStrokePaint(view.avRes.strokePaint.color, strokeW)))
            view.visibility = View.VISIBLE
            return MarkerLabel(ctx, 0f).also { view.markers.add(it) }
        }
        return null
    }

    /**
     * Marks the walked position, x metres along the track, on the graphs: the walked point's own
     * speed (recorded speeds change steadily between points, a speed worked out from the points
     * holds over the way to the next one) and acceleration (which holds over the way between two
     * points), and its height on the elevation profile.
     */
    fun updateWalkMarker(x: Float) {
        tempPoint.speed = valueAt(axisViewSpeed, x, trackInfo!!.hasSpeed)
        tempPoint.acceleration = valueAt(axisViewAcc, x, false)
        tempPoint.altitude = (elevStats?.getElevationAt(x.toDouble()) ?: 0.0).toFloat()
        updateGraphs(x, tempPoint)
    }

    /** The graph's value at x: the next point's, or joined straight between the points on either side. */
    fun valueAt(view: AxisView, x: Float, between: Boolean): Float {
        val points = view.points.map { it as PointF }
        val i = points.indexOfFirst { it.x > x }
        if (i <= 0) return points.last().y
        val a = points[i - 1]
        val b = points[i]
        return if (between) a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x) else b.y
    }

    fun updateGraphs(x: Float, curPoint: TrackPoint) {
        context?.also { ctx ->
            speedGraph?.also {
                val speed = curPoint.speed
                val label = CompassFormat.formatSpeed(speed.toDouble(), false, false, distanceValue).format(ctx, TextSize.NORMAL)
                it.setLabel(x, speed, label)
                axisViewSpeed.invalidate()
            }

            elevGraph?.also {
                val elevation = curPoint.altitude
                val elevationLabel = CompassFormat.formatAltitude(elevation, distanceValue).format(ctx, TextSize.NORMAL)
                it.setLabel(x, elevation, elevationLabel)
                axisViewElevation.invalidate()
            }

            accGraph?.also {
                val acc = curPoint.acceleration
                val accLabel = axisViewAcc.yLabelProvider.format(acc)
                it.setLabel(x, acc, accLabel)
                axisViewAcc.invalidate()
            }
        }
    }

    /**
     * Toggle visibility of the suplementary UI parts (walk data, ...). Collapsing pauses the walk.
     */
    fun toggleWalkPanel() {
        walkExpanded = !walkExpanded
        if (!walkExpanded) walkPaused = true
        updatePlayButton()
        btCollapseExpandWalk.isSelected = walkExpanded
        walkContainer.visibility = if (walkExpanded) View.VISIBLE else View.GONE
        speedGraph?.also {
            it.visible = walkExpanded
            axisViewSpeed.invalidate()
        }
        elevGraph?.also {
            it.visible = walkExpanded
            axisViewElevation.invalidate()
        }
        accGraph?.also {
            it.visible = walkExpanded
            axisViewAcc.invalidate()
        }
    }

    fun updatePlayButton() {
        // The button is selected (the play state) when no playback was requested or the walk is
        // paused.
        btPlayWalk.isSelected = !playbackRequested || walkPaused
    }

    fun updateSeekbar(startTime: Long) {
        // The seekbar progress is given in whole seconds since the walk start. For example, a
        // start time 12,500 ms after walkStats.startTime sets the progress to 12. This needs
        // walkStats to be set.
        val secs = (startTime - walkStats!!.startTime) / 1000.0
        seekbarWalk.progress = secs.toInt()
    }

    /**
     * Pending walk messages are removed and the walk is marked paused, so playback steps stop
     * running while the fragment is not visible. Setting handler to null keeps this from running
     * twice.
     */
    override fun onPause() {
        handler?.also {
            it.removeMessages(0)
            walkPaused = true
            handler = null
        }
        super.onPause()
    }

    fun openFullscreen() {
        Intent(
            activity,
            TrackAnimationFullscreenActivity::class.java
        ).also { intent ->
            mapFrag.mapView.also { mapView ->
                mapView.tiledMapLayer?.also { tml ->
                    intent.putExtra("layer_id", tml.id)
                    (tml.url)?.also { url ->
                        intent.putExtra("layer_uuid", url)
                    }
                }
                intent.putExtra("map_center", mapView.getMapCenter(GeoPoint4()))
                intent.putExtra("zoom",  mapView.zoomLevel)
            }

            // Item type 1 opens the whole track, and item type 2 a single segment, which also
            // needs the segment index.
            if (segmentIndex == -1) intent.putExtra("item_type", 1)
            else {
                intent.putExtra("item_type", 2)
                intent.putExtra("segment", segmentIndex)
            }
            intent.putExtra("item_id", trackId)
            intent.putExtra("autostart", true)

            startActivity(intent)
        }

    }

    fun resetElevationProfile() {
        // Elevation data is loaded only for a stored track. With trackId -1 the profile is left as
        // it is.
        if (-1L != trackId) {
            viewflipperElevProfile.displayedChild = 0

            val ctx = requireContext()
            ElevationDatabase.getInstance(ctx).also { elevDb ->
                elevDb.loadElevation(trackId, segmentIndex, StatefulHolder(elevDb, this, ctx, 19))
            }
        }
    }

    fun showElevationStats(stats: ElevationProfile) {
        if (stats.hasElevationData) {
            context?.also { ctx ->
                // the whole file joins DistanceFormatter.convert texts with StringUtils2.join
                tvAltMinMax.text = CompassFormat.formatAltitude(stats.minElevation.toFloat(), null).format(ctx, TextSize.NORMAL) +
                    " / " + CompassFormat.formatAltitude(stats.maxElevation.toFloat(), null).format(ctx, TextSize.NORMAL)

                tvAltGain.text = "↗" + CompassFormat.formatAltitude(stats.totalAscent.toFloat(), null).format(ctx, TextSize.NORMAL)

                tvAltLoss.text = "↘" + CompassFormat.formatAltitude(stats.totalDescent.toFloat(), null).format(ctx, TextSize.NORMAL)

                tvAltDataSource.text = stats.getProviderName(ctx)
                tvAltDataSource.visibility = View.VISIBLE

                tvElevationXYScale.text = axisViewElevation.xyScaleString
                // rows hidden for a track without recorded heights show the fetched ones
                for (tv in arrayOf(tvAltMinMax, tvAltGain, tvAltLoss)) (tv.parent as View).visibility = View.VISIBLE
            }
        } else {
            // Without elevation data, the min/max text gets the null value before its row, like
            // the gain and loss rows, is hidden.
            tvAltMinMax.setText(R.string.null_value)

            hideParent(tvAltMinMax)
            hideParent(tvAltGain)
            hideParent(tvAltLoss)
        }
    }

    fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    companion object {

        fun hideParent(view: TextView) {
            (view.parent as? ViewGroup)?.visibility = View.GONE
        }

        /**
         * Unlike setTextWithFade, this never shows a hidden parent again. It only hides the parent
         * or sets the text.
         */
        fun setTextOrHideParent(view: TextView, text: String?) {
            val parent = view.parent as ViewGroup
            if (text == null || StringUtils.isBlank(text)) {
                parent.visibility = View.GONE
            } else {
                view.text = text
            }
        }

        fun createStrokePaint(lineColor: Int, strokeWidth: Float): Paint {
            val p = Paint()
            p.color = lineColor
            p.strokeWidth = strokeWidth
            p.isAntiAlias = true
            p.style = Paint.Style.STROKE
            p.strokeJoin = Paint.Join.ROUND
            p.strokeMiter = 2f
            return p
        }
    }
}
