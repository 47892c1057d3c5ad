/*
 * Shows the details of one track, or of one segment of it when segmentIndex is not -1. The page
 * holds the name, activity and description rows, the timing, distance and speed figures, the
 * elevation figures and profile, the speed and acceleration graphs, a map preview and a walk
 * panel. onCreateView reads the trackId and track.segment arguments and binds the views. It wires
 * the click and seek handlers and then calls initFromSegmentOrTrackId, which starts
 * LoadTrackCoroutine on the view's lifecycle scope. The options menu stays hidden until trackInfo
 * is set, and each item id picks a dialog, an elevation action or the fullscreen view. The walk
 * fields (walkExpanded, walkPaused, playbackRequested, handler) are shared by toggleWalkPanel,
 * updatePlayButton and onPause.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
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
import android.widget.Toast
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.PrintWriter
import java.util.HashMap

/**
 * Fragment to show track details (name, activity, track start time, distance, points, ...
 * and elevation info (min/max height, ascent, descent, ...). Offers ways to
 * share/export/delete the track.
 */
class TrackDetailsFragment : Fragment(), View.OnClickListener, MapTapListener {

    /**
     * Maps each clickable row, which is the parent of a name, description or activity text view,
     * to its request code (1601, 1602 or 1603). onClick looks the tapped view up here and falls
     * back to 1603 when the view was never registered.
     */
    val viewActions = HashMap<View, Int>()

    /**
     * -1 means no track. resetElevationProfile and the enabling of menu item 8 both test for it
     * before doing anything.
     */
    var trackId = -1L
    /**
     * -1 means the whole track. Any other value picks one segment: the name, activity and
     * description rows are hidden, and the map and fullscreen intents carry the segment number.
     */
    var segmentIndex: Int = -1

    lateinit var root: View
    lateinit var tvName: TextView
    lateinit var tvActivity: TextView
    lateinit var tvDesc: TextView

    lateinit var tvStartTime: TextView
    var elevationRequested = false
    lateinit var tvDuration: TextView
    lateinit var tvDistance: TextView
    lateinit var tvMaxSpeed: TextView
    lateinit var tvAvgSpeed: TextView
    lateinit var tvAltMinMax: TextView
    lateinit var tvAltGain: TextView
    lateinit var tvAltLoss: TextView
    lateinit var tvPointsLabel: TextView
    lateinit var tvPoints: TextView

    lateinit var tvAltDataSource: TextView
    lateinit var tvElevationXYScale: TextView

    lateinit var tvDistanceWalk: TextView
    lateinit var btCollapseExpandWalk: ImageButton
    lateinit var walkContainer: View
    lateinit var seekbarWalk: SeekBar
    lateinit var btPlayWalk: ImageButton
    lateinit var btSpeedMultiply: MultiplyButton

    lateinit var axisViewSpeed: AxisView
    lateinit var axisViewAcc: AxisView
    lateinit var viewflipperElevProfile: ViewFlipper
    lateinit var axisViewElevation: ElevationProfileView

    /**
     * walkExpanded is kept on the fragment, not the view, so a recreated view opens its walk
     * container in the last toggled state. playbackRequested feeds updatePlayButton.
     */
    var walkExpanded = false
    var playbackRequested = false

    lateinit var mapContainer: View
    var emptyView: View? = null

    lateinit var mapFrag: TileMapPreviewFragment

    /**
     * toggleWalkPanel dereferences this with !! when it collapses the panel, so it must be set
     * before the panel is ever collapsed.
     */
    var walkLayer: TrackBundle? = null
    val tempPoint = TrackPoint()
    /**
     * While a walk runs this is non-null. onPause removes its message 0 and drops it.
     */
    var handler: WalkHandler? = null
    /**
     * updateSeekbar measures the seekbar position from this object's startTime, so it must be set
     * before that call.
     */
    var walkStats: WalkStats? = null
    var walkState: WalkState? = null
    var walkPosition: WalkPosition? = null
    var walkTime = 0L
    var walkPaused = false

    lateinit var tvDate: TextView

    lateinit var dateFormats: DateFormats

    var trackInfo: TrackInfo? = null
    /**
     * These are null when the matching graph has no data. updateGraphs and toggleWalkPanel then
     * skip that graph.
     */
    var speedGraph: AxisGraphData? = null
    var elevGraph: AxisGraphData? = null
    var accGraph: AxisGraphData? = null

    var elevationData: ElevationData? = null
    /**
     * The height-fetch menu item is enabled only while this is null or its providerType is not 2.
     * The profile export dereferences it with !!.
     */
    var elevStats: ElevationStats? = null

    /**
     * This one instance is passed to every distance, speed and altitude formatting call in this
     * class.
     */
    val distanceValue = DistanceValue(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the framework never invokes onCreateOptionsMenu or
        // onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        // requireContext succeeds here because onCreate runs only after the fragment is attached.
        dateFormats = DateFormats(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false. The container attaches the returned view
        // itself.
        val root = inflater.inflate(R.layout.frag_track_details, container, false)

        // The arguments must be read before the rows are bound, because segmentIndex decides below
        // whether each row is hidden or made clickable.
        val args = arguments
        if (args != null) {
            if (args.containsKey("trackId")) trackId = args.getLong("trackId")
            if (args.containsKey("track.segment")) segmentIndex = args.getInt("track.segment")
        }
        // The field holds the inner R.id.root view, which is shown and hidden as a whole. The
        // local root is the whole inflated layout, and that is what gets returned.
        this.root = root.findViewById(R.id.root)
        this.mapContainer = root.findViewById(R.id.map_container)

        this.tvName = root.findViewById(R.id.title)
        // For a segment the name's whole row is hidden. For the whole track the row becomes a
        // click target with request code 1601, so a tap opens the edit dialog.
        if (segmentIndex != -1) hideParent(tvName) else registerClickTarget(tvName, 1601)

        this.tvDate = root.findViewById(R.id.date)

        this.tvActivity = root.findViewById(R.id.activity)
        if (segmentIndex != -1) hideParent(tvActivity) else registerClickTarget(tvActivity, 1603)

        this.tvDesc = root.findViewById(R.id.desc)
        if (segmentIndex != -1) hideParent(tvDesc) else registerClickTarget(tvDesc, 1602)


        this.tvDuration = root.findViewById(R.id.track_duration)
        this.tvDistance = root.findViewById(R.id.track_distance)
        this.tvStartTime = root.findViewById(R.id.track_start_time)
        this.tvMaxSpeed = root.findViewById(R.id.track_max_speed)
        this.tvAvgSpeed = root.findViewById(R.id.track_speed_avg)
        this.tvAltMinMax = root.findViewById(R.id.track_alt_min_max)
        this.tvAltGain = root.findViewById(R.id.track_alt_gain)
        this.tvAltLoss = root.findViewById(R.id.track_alt_loss)
        this.tvPointsLabel = root.findViewById(R.id.track_points_label)
        this.tvPoints = root.findViewById(R.id.track_points)

        this.viewflipperElevProfile = root.findViewById(R.id.viewflipper_elev_profile)
        this.axisViewElevation = root.findViewById(R.id.elev_profile)
        // Child 1 holds the profile. resetElevationProfile switches to child 0 while loading, and
        // deleting the elevation data switches to child 2.
        this.viewflipperElevProfile.displayedChild = 1
        this.tvAltDataSource = root.findViewById(R.id.tv_datasource)
        this.tvElevationXYScale = root.findViewById(R.id.tv_xy_scale)

        root.findViewById<Button>(R.id.bt_fetch_elev_profile).setOnClickListener(ClickHandler(this, 0))

        this.axisViewSpeed = root.findViewById(R.id.axisview_speed)
        axisViewSpeed.setAxisViewTouchListener(AxisTouchListener(this, 28))
        this.axisViewAcc = root.findViewById(R.id.axisview_acc)

        val ctx = requireContext()
        val mapFM = this.childFragmentManager
        // The cast throws if the child fragment with that id is missing or is of another type.
        this.mapFrag = mapFM.findFragmentById(R.id.map) as TileMapPreviewFragment
        // This may return null. In that case the preview options below are not applied, and the
        // preview keeps its own defaults.
        val mapPreviewState = TileMapPreviewFragment.createFromPreferences(ctx, 0.0, 0.0, 0)
        if (mapPreviewState != null) {
            mapPreviewState.showLabel = false
            mapPreviewState.showZoomControls = true
            mapPreviewState.showPoint = true
            mapPreviewState.showChooseMap = true
            mapFrag.applyPreview(ctx, mapPreviewState)
        }
        this.mapFrag.setToggleButtonVisible(resources.getBoolean(R.bool.showLayerToggleInDetails))
        // The fragment itself is assigned here as a MapTapListener.
        this.mapFrag.layerCallback = this

        // The content is hidden at first and shown again by initFromSegmentOrTrackId at the end of
        // this method.
        this.root.visibility = View.GONE
        this.emptyView = root.findViewById(R.id.empty)

        this.tvDistanceWalk = root.findViewById(R.id.tv_distance_walk)
        this.btCollapseExpandWalk = root.findViewById(R.id.bt_expand_collapse_walk)
        this.btCollapseExpandWalk.visibility = View.GONE
        this.btCollapseExpandWalk.setOnClickListener(ClickHandler(this, 1))

        this.btPlayWalk = root.findViewById(R.id.bt_play_walk)
        // This matches what updatePlayButton computes for a fresh fragment, since
        // playbackRequested starts false.
        this.btPlayWalk.isSelected = true
        this.btPlayWalk.setOnClickListener(ClickHandler(this, 2))

        this.btSpeedMultiply = root.findViewById(R.id.bt_play_speed_multiply)
        this.btSpeedMultiply.setMultiplyFactor(4)

        root.findViewById<ImageButton>(R.id.bt_fullscreen).setOnClickListener(ClickHandler(this, 3))

        this.walkContainer = root.findViewById(R.id.container_expand_collapse_walk)
        // GONE on a fresh fragment, because walkExpanded starts false.
        this.walkContainer.visibility = if (walkExpanded) View.VISIBLE else View.GONE

        this.seekbarWalk = root.findViewById(R.id.seekbar_walk)
        this.seekbarWalk.setOnSeekBarChangeListener(SeekListener(this, 3))

        // This must come last: the load fills the views bound above, and it shows the root that
        // was hidden just before.
        initFromSegmentOrTrackId(trackId)

        return root
    }

    /**
     * Every item is added to group 123, so onPrepareOptionsMenu can show or hide all of them in
     * one call.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val menuGrpMain = 123

        menu.add(menuGrpMain, 5, 0, R.string.export)
        menu.add(menuGrpMain, 6, 0, R.string.share)
        menu.add(menuGrpMain, 1, 0, R.string.show_on_map)
        menu.add(menuGrpMain, 8, 0, R.string.fetch_height_data)

        menu.add(menuGrpMain, 4, 0, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuGrpMain = 123
        // The whole group stays hidden until a load has set trackInfo.
        menu.setGroupVisible(menuGrpMain, trackInfo != null)

        // When trackInfo is null, readOnly == false evaluates to false, so the item stays
        // disabled. findItem returns null when there is no item 9, and then the block is skipped.
        menu.findItem(9)?.also { item ->
            item.isEnabled = trackInfo?.readOnly == false
        }

        // Enabled only when all of these hold: a track id is set, the active network has one of
        // the listed transports, and no elevation profile with providerType 2 is loaded. For
        // example, on Wi-Fi with providerType 2 loaded the item is disabled. With no active
        // network, getNetworkCapabilities returns null and the item stays disabled.
        menu.findItem(8)?.also { item ->
            var anOs = false
            if (trackId != -1L) {
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.getNetworkCapabilities(cm.activeNetwork)?.also { nc ->
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
                    ) {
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
            11 -> {
                // The coroutine runs in a new scope on the main dispatcher. Destroying the view
                // does not cancel it, unlike the load started in initFromSegmentOrTrackId.
                CoroutineScope(Dispatchers.Main).launch {
                    LayerUrlCoroutine(this@TrackDetailsFragment)
                }
                return true
            }

            3 -> {
                val intent = Intent(activity, EditTrackActivity::class.java)
                intent.putExtra("trackId", trackId)
                startActivity(intent)
                return true
            }
            4 -> {
                ConfirmDialog().apply {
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
                    // export_only is the only difference between export (item 5) and share (item
                    // 6). Both pass item type 2 and a one-element ID array.
                    putBoolean("export_only", true)
                    putInt("dbItemType", 2)
                    putLongArray("dbItemIDs", longArrayOf(trackId))
                }
                // Export is shown through the activity under the tag "dialog". Share, below, is
                // shown from this fragment.
                ViewAnimations.showDialog(activity, dlg, "dialog")
                return true
            }
            6 -> {
                val dlg = DbItemDialog()
                dlg.arguments = BundleUtils.withType(2, "dbItemType").apply {
                    putLongArray("dbItemIDs", longArrayOf(trackId))
                }
                ViewAnimations.showDialogFromFragment(this@TrackDetailsFragment, dlg)
                return true
            }
            8 -> {
                resetElevationProfile()
                return true
            }
            9 -> {
                // getPackageInfo throws NameNotFoundException when the named package is not
                // installed. The catch turns that into null, and the elvis then shows an
                // InfoDialog instead of starting FetchElevationCoroutine. Any other exception in
                // this branch is swallowed, and the item still counts as handled.
                try {
                    val context = requireContext()
                    try {
                        context.packageManager.getPackageInfo("com.google.earth", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }?.also {
                        val ctx = requireActivity()
                        // The id is copied before the launch, so the coroutine uses the track that
                        // was shown when the item was picked.
                        val tId = trackId
                        val db = TrackDatabase.getInstance(ctx)
                        CoroutineScope(Dispatchers.Main).launch {
                            FetchElevationCoroutine(db, ctx, tId)
                        }
                    } ?: run {
                        InfoDialog().also {
                            InfoDialog().also { infoDialog ->
                                infoDialog.show(childFragmentManager, InfoDialog::class.java.name)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // do nothing
                }
                return true
            }
            21 -> {
                val elevationDb = ElevationDatabase.getInstance(requireContext())

                // For the whole track, every elevation row for trackId is deleted. For a segment,
                // its id is looked up with type 1, and deleted stays false when the lookup returns
                // -1.
                val deleted = segmentIndex.takeIf { it == -1 }?.let {
                    elevationDb.deleteForTrack(trackId)
                } ?: run {
                    val tmp = elevationDb.findSegmentId(1, segmentIndex, trackId)
                    if (tmp != -1L) {
                        elevationDb.deleteSegment(tmp)
                    } else false
                }

                // After a successful delete the flipper switches to child 2, the page shown when
                // there is no elevation data.
                if (deleted) {
                    Toast.makeText(context, "Elevation data deleted", Toast.LENGTH_SHORT).show()
                    viewflipperElevProfile.displayedChild = 2
                } else {
                    Toast.makeText(context, "Nothing to delete", Toast.LENGTH_SHORT).show()
                }

                return true
            }
            22 -> {
                // Profile export
                val ctx = requireContext()

                // Writes elevation.csv into the "tracks" directory, replacing any file of that
                // name. The file has a "Distance;Altitude" header and then one semicolon-separated
                // line per point. With null points only the header is written. use closes the
                // writer even if a write throws. The file's URI is then handed to the result
                // dialog under "furi".
                val dir = StorageDirs.subDir(ctx, "tracks")
                (elevStats!!).also { stats ->
                    val f = File(dir, "elevation.csv")
                    PrintWriter(f.bufferedWriter(Charsets.UTF_8)).use { writer ->
                        writer.write("Distance;Altitude\n")
                        stats.points?.forEach { point ->
                            writer.println("${point.distance};${point.altitude}")
                        }
                    }

                    val exportResultDialogFragment = ExportResultDialogFragment()
                    exportResultDialogFragment.arguments = Bundle().apply {
                        putParcelable("furi", Uri.fromFile(f))
                    }
                    ViewAnimations.showDialog(activity, exportResultDialogFragment, "dialog")
                }
                return true
            }
            23 -> {
                openFullscreen()
                return true
            }
            24 -> {
                val db = TrackDatabase.getInstance(requireContext())
                val where = "track_id =?"
                val whereArgs = arrayOf(trackId.toString())

                if (db.query(where, whereArgs) != null) {
                    ActivityRegistry.forContext(requireContext())
                }
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The intent carries the current map layer (its timestamp under "layer_id", and its url when
     * there is one), the map center and the zoom. It also carries item type 1 for a whole track,
     * or 2 plus the segment number, and autostart true.
     */
    fun openFullscreen() {
        Intent(
            activity,
            TrackAnimationFullscreenActivity::class.java
        ).also { intent ->
            mapFrag.mapView.also { mapView ->
                mapView.tiledMapLayer?.also { tml ->
                    intent.putExtra("layer_id", tml.timestamp)
                    (tml.url)?.also { url ->
                        intent.putExtra("layer_uuid", url)
                    }
                }
                intent.putExtra("map_center", mapView.centerOf())
                intent.putExtra("zoom",  mapView.zoomLevel)
            }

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

    /**
     * The request codes are the ones set by registerClickTarget and passed through
     * setTargetFragment in onClick. The name changes only when one is returned. The description
     * and activity rows fade out when their value is null or blank, whichever row opened the
     * dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1603, 1601, 1602 -> {
                data?.getStringExtra("name")?.also { tvName.text = it }
                setTextWithFade(tvDesc, data?.getStringExtra("desc"))
                setTextWithFade(tvActivity, data?.getStringExtra("activity"))
            }
        }

    }

    /**
     * Stops a running walk before the fragment pauses: the pending message 0 is removed, the walk
     * is marked paused and the handler is released. Nothing happens when no walk handler exists.
     */
    override fun onPause() {
        handler?.also {
            it.removeMessages(0)
            walkPaused = true
            handler = null
        }
        super.onPause()
    }

    /**
     * The request code picks which field the dialog edits: 1602 gives fcsd 1, 1603 gives fcsd 2
     * and 1601 gives 0. For example, tapping the description row sends 1602 and fcsd 1. The same
     * code comes back in onActivityResult.
     */
    override fun onClick(v: View) {
        val what = viewActions[v] ?: 1603
        val dlgFragment = TrackEditDialogFragment()
        val args = Bundle().apply {
            putLong("track_id", trackId)

            val fcsd = when (what) {
                1602 -> 1
                1603 -> 2
                else -> 0
            }
            putInt("fcsd", fcsd)
        }
        dlgFragment.arguments = args
        dlgFragment.setTargetFragment(this, what)
        ViewAnimations.showDialogFromFragment(this, dlgFragment)
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        openTrackView()
        return true
    }

    /**
     * Shows the details view and loads the track with the given ID.
     */
    private fun initFromSegmentOrTrackId(id: Long) {
        // The content is made visible before the isAdded check. A fragment that is not added
        // therefore shows its empty views without starting a load.
        root.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        if (!isAdded) return

        val ctx = requireContext()
        TrackDatabase.getInstance(ctx).also { db ->
            // the view's lifecycle scope cancels the load when the view is destroyed
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                LoadTrackCoroutine(this@TrackDetailsFragment, id, ctx, db)
            }
        }
    }

    /**
     * The row, not the text view, becomes clickable, and its tag holds the text view.
     * setTextWithFade later replaces that tag with the "inFadeOut" marker when it fades the row
     * out.
     */
    fun registerClickTarget(view: TextView, menuAction: Int) {
        val parent = view.parent as View
        parent.tag = view
        parent.setOnClickListener(this)
        viewActions[parent] = menuAction
    }

    /**
     * Does nothing without a track id. Otherwise it shows the flipper's loading page and asks the
     * elevation database to load the profile for the track, or for the current segment.
     */
    fun resetElevationProfile() {
        if (-1L != trackId) {
            viewflipperElevProfile.displayedChild = 0

            val ctx = requireContext()
            ElevationDatabase.getInstance(ctx).also { elevDb ->
                elevDb.loadElevation(trackId, segmentIndex, StatefulHolder(elevDb, this, ctx, 19))
            }
        }
    }

    /**
     * With elevation data, fills "min / max", the ascent prefixed by ↗, the descent prefixed by ↘,
     * the provider name and the profile view's current scale text. Without it, the min/max text
     * becomes null_value and all three rows are hidden.
     */
    fun showElevationStats(stats: ElevationStats) {
        if (stats.hasElevationData) {
            context?.also { ctx ->
                tvAltMinMax.text = StringUtils2.join(
                    DistanceFormatter.convert(stats.minElevation, distanceValue).format(ctx, DistanceUnit.NORMAL),
                    " / ",
                    DistanceFormatter.convert(stats.maxElevation, distanceValue).format(ctx, DistanceUnit.NORMAL))

                tvAltGain.text = StringUtils2.join("↗",
                    DistanceFormatter.convert(stats.totalAscent, distanceValue).format(ctx, DistanceUnit.NORMAL))

                tvAltLoss.text = StringUtils2.join("↘",
                    DistanceFormatter.convert(stats.totalDescent, distanceValue).format(ctx, DistanceUnit.NORMAL))

                tvAltDataSource.text = stats.getProviderName(ctx)
                tvAltDataSource.visibility = View.VISIBLE

                tvElevationXYScale.text = axisViewElevation.xyScaleString
            }
        } else {
            tvAltMinMax.setText(R.string.null_value)

            hideParent(tvAltMinMax)
            hideParent(tvAltGain)
            hideParent(tvAltLoss)
        }
    }

    /**
     * Builds "prefix (speed)", and when the point has an altitude, a second line "Altitude:
     * value", then shows it on the walk position. Nothing is shown when there is no context or no
     * walk position.
     */
    fun showPointInfo(curPoint: TrackPoint, prefix: String) {
        context?.let { ctx ->
            walkPosition?.also { wp ->
                val sb = StringBuilder(prefix)
                sb.append(" (")
                sb.append(DistanceFormatter.convertFull(curPoint.speed, false, false, distanceValue).format(ctx, DistanceUnit.NORMAL))
                sb.append(")")

                if (curPoint.hasAltitude) {
                    sb.append("\n")
                    sb.append(getString(R.string.altitude))
                    sb.append(": ")
                    sb.append(DistanceFormatter.convert(curPoint.altitude, distanceValue).format(ctx, DistanceUnit.NORMAL))
                }

                wp.showInfo(sb.toString())
            }
        }
    }

    /**
     * Sets the text and fades the parent view in, or fades the parent view out
     * if the text is blank.
     */
    fun setTextWithFade(view: TextView, text: String?) {
        // With text, the row fades in only if it was not already visible. Without text, a row that
        // is not on screen (isShown false) is set GONE at once. A row on screen gets one fade-out,
        // and the "inFadeOut" tag keeps a repeated call from restarting it. Nothing changes
        // visibility when the fragment has no context.
        val parent = view.parent as ViewGroup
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
                    if (!parent.isShown) {
                        parent.visibility = View.GONE
                    } else {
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

    /**
     * The seekbar counts whole seconds from the walk's start, truncated. For example, 90500 ms
     * after the start gives 90.5, which becomes progress 90.
     */
    fun updateSeekbar(startTime: Long) {
        val secs = (startTime - walkStats!!.startTime) / 1000.0
        seekbarWalk.progress = secs.toInt()
    }

    /**
     * A whole track opens the track list with its one ID. A segment gets an ACTION_VIEW intent
     * with the track id and segment number, sent to the class that ActivityRegistry returns.
     * Without an activity nothing happens.
     */
    fun openTrackView() {
        activity?.also { activity ->
            if (segmentIndex == -1) {
                TrackDatabase.openTrackList(activity, longArrayOf(trackId), true)
            } else {
                Intent(activity, ActivityRegistry.forContext(activity).trackViewClass()).also { intent ->
                    intent.action = Intent.ACTION_VIEW
                    // With SINGLE_TOP, an instance already on top of the task receives the intent
                    // in onNewIntent instead of being created again.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("com.miberen.view.what", "com.miberen.view.track_segment")
                    intent.putExtra("trackId", trackId)
                    intent.putExtra("track.segment", segmentIndex)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Toggle visibility of the suplementary UI parts (walk data, graphs, ...).
     */
    fun toggleWalkPanel() {
        // Collapsing marks the walk paused and fades the container out, using the same rules as
        // setTextWithFade. It then reloads the map layer from walkLayer with ids -1 and -1.
        // Expanding fades the container in, sets the map zoom from the tiled layer's tileWidth,
        // and centers the map on the walk position when there is one.
        walkExpanded = !walkExpanded
        updatePlayButton()
        btCollapseExpandWalk.isSelected = walkExpanded

        if (!walkExpanded) {
            walkPaused = true
            activity?.also { activity ->
                if (walkContainer.visibility != View.GONE) {
                    if (!walkContainer.isShown) {
                        walkContainer.visibility = View.GONE
                    } else {
                        if (walkContainer.tag == null || walkContainer.tag != "inFadeOut") {
                            walkContainer.tag = "inFadeOut"
                            val aFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
                            aFadeOut.setAnimationListener(FadeOutListener(walkContainer, 1))
                            walkContainer.startAnimation(aFadeOut)
                        }
                    }
                }
            }

            // reset the track without walk information
            mapFrag.loadLayerAsync(walkLayer!!, true, -1L, -1, MapCallback(26))
        } else {
            activity?.also { activity ->
                if (walkContainer.visibility != View.VISIBLE) {
                    val aFadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
                    walkContainer.startAnimation(aFadeIn)
                    walkContainer.visibility = View.VISIBLE
                }
            }
            mapFrag.mapView.also { mv ->
                mv.tiledMapLayer?.also { tml -> mv.setZoomLevel(tml.tileWidth) }
                walkPosition?.also { wp ->
                    mv.setMapCenter(wp.point)
                }
            }
        }

        // The walk position's highlight and the three graph markers follow walkExpanded.
        // postInvalidate asks the map to redraw on its next frame.
        walkPosition?.highlighted = walkExpanded
        mapFrag.mapView.postInvalidate()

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

    /**
     * Each graph that exists gets the point at distance x with a formatted label, and then its
     * view is redrawn. Nothing happens without a context.
     */
    fun updateGraphs(x: Float, curPoint: TrackPoint) {
        context?.also { ctx ->
            speedGraph?.also {
                val speed = curPoint.speed.toFloat()
                val label = DistanceFormatter.convertFull(speed.toDouble(), false, false, distanceValue).format(ctx, DistanceUnit.NORMAL)
                it.addPoint(x, speed, label)
                axisViewSpeed.invalidate()
            }

            elevGraph?.also {
                val elevation = curPoint.altitude
                val elevationLabel = DistanceFormatter.convert(elevation, distanceValue).format(ctx, DistanceUnit.NORMAL)
                it.addPoint(x, elevation.toFloat(), elevationLabel)
                axisViewElevation.invalidate()
            }

            accGraph?.also {
                val acc = curPoint.acceleration
                val accLabel = DistanceFormatter.convertAccel(acc, distanceValue).format(ctx, DistanceUnit.NORMAL)
                it.addPoint(x, acc, accLabel)
                axisViewAcc.invalidate()
            }
        }
    }

    /**
     * Selected whenever playback has not been requested or the walk is paused. It is unselected
     * only while a requested walk is running.
     */
    fun updatePlayButton() {
        btPlayWalk.isSelected = !playbackRequested || walkPaused
    }

    companion object {

        /**
         * When the parent is not a ViewGroup, the as? cast yields null and nothing is hidden.
         */
        fun hideParent(view: TextView) {
            (view.parent as? ViewGroup)?.visibility = View.GONE
        }

        /**
         * This only ever hides the row. With text it sets the text but leaves the row's visibility
         * as it was.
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

        /**
         * Adds an extra x-axis label at each point's distance, starting from the second point. For
         * example, points at 0, 500 and 1200 m give labels at 500 and 1200. Fewer than two points
         * add nothing, and a point that is not an ElevationPoint makes the cast throw.
         */
        fun addDistanceLabels(view: AxisView, data: ElevationData) {
            val points = data.points
            val numPoints = points.size

            if (numPoints > 1) {
                for (i in 1 until numPoints) {
                    val it = points[i] as ElevationPoint
                    view.xAxisExtraLabels.add(it.distance.toFloat())
                }
            }
        }
    }
}
