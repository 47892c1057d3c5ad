/*
 * Shows a full-screen dialog where the user picks a file name and a format for waypoints, tracks,
 * routes, shapes or a measurement, then shares or exports them. onCreate copies the fragment
 * arguments (item type, database ids or temporary waypoints, export flag) into the activity-scoped
 * ShareExporter view model. onCreateView reads that state back to build a default name and a
 * per-type format list, and the first format in that list becomes the selection. The format
 * adapter's callback writes each new pick into the view model. The share button runs
 * shareOrExport, which writes the file or message and then closes the dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R

class DbItemDialog : DialogFragment() {

    /**
     * The view model is scoped to the host activity, so type, ids, items and format outlive this
     * dialog; with no arguments, the values left by an earlier use in the same activity stay in
     * effect.
     */
    private val viewModel by activityViewModels<ShareExporter>()

    private lateinit var nameContainer: View
    /**
     * Assigned only in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etName: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var btShare: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.getBoolean("explicit_set_style", false)) {
                setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_DayNight_Dialog)
            }

            viewModel.run {
                // A missing key keeps the type already stored in the view model.
                type = it.getInt("dbItemType", type)

                // Ids take precedence over temporary waypoints; items is emptied so that earlier
                // waypoints are not mixed with the new ids.
                if (it.containsKey("dbItemIDs")) {
                    items.clear()
                    ids = it.getLongArray("dbItemIDs")
                } else if (it.containsKey("tmpWPs")) {
                    // ids is cleared, and items is replaced only when the list is non-empty, so a
                    // null or empty list keeps the previous items.
                    ids = null
                    val tmpWPs = it.getParcelableArrayList<Waypoint>("tmpWPs")
                    if (!tmpWPs.isNullOrEmpty()) {
                        items.clear()
                        items.addAll(tmpWPs)
                    }
                }

                // Defaults to sharing whenever the flag is absent.
                isExport = it.getBoolean("export_only", false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val vRoot = inflater.inflate(R.layout.frag_dbitem_share, container, false)
        val ctx = requireContext()

        vRoot.findViewById<TextView>(R.id.tvTitle)!!.text = viewModel.getShareTitle(ctx)

        // This resource picks the layout for both orientations: 2 name lines and 3 grid columns in
        // landscape, 5 lines and 1 column otherwise.
        val isLandscape = resources.getBoolean(R.bool.landscape)

        nameContainer = vRoot.findViewById<View>(R.id.etNameContainer)!!
        etName = vRoot.findViewById<EditText>(R.id.etName)!!

        // item types: 0 waypoints, 2 tracks, 3 routes, 10 shapes, 11 track measurements
        etName.setText(
            when (viewModel.type) {
                0 -> {
                    // Waypoints come from getItems rather than ids, which covers both the stored
                    // and the temporary ones; a null result shows the no_items text.
                    viewModel.getItems(ctx)?.let { items ->
                        MapUiUtils.buildUniqueName(
                            items,
                            ctx.getString(R.string.waypoint),
                            ctx.getString(R.string.waypoints)
                        )
                    } ?: ctx.getString(R.string.no_items)
                }
                2 -> {
                    // The elvis applies to the whole chain, so both null ids and a null query
                    // result fall back to no_items.
                    viewModel.ids?.let {
                        (TrackDatabase.holder.getInstance(ctx) as TrackDatabase).queryByIds(it.toList())?.let { tracks ->
                            MapUiUtils.buildUniqueName(
                                tracks,
                                ctx.getString(R.string.track),
                                ctx.getString(R.string.tracks)
                            )
                        }
                    } ?: ctx.getString(R.string.no_items)
                }
                3 -> {
                    viewModel.ids?.let {
                        (RouteDatabase.holder.getInstance(ctx) as RouteDatabase).getRoutesByIds(it.toList())?.let { routes ->
                            MapUiUtils.buildUniqueName(
                                routes,
                                ctx.getString(R.string.route),
                                ctx.getString(R.string.routes)
                            )
                        }
                    } ?: ctx.getString(R.string.no_items)
                }
                10 -> {
                    viewModel.ids?.let {
                        (ShapeDatabase.instance.getInstance(ctx) as ShapeDatabase).getShapes(it).let { shapes ->
                            MapUiUtils.buildUniqueName(
                                shapes,
                                ctx.getString(R.string.shape),
                                ctx.getString(R.string.shapes)
                            )
                        }
                    } ?: ctx.getString(R.string.no_items)
                }
                11 -> {
                    val m = when {
                        viewModel.type == 11 && viewModel.ids != null -> {
                            (MeasurementStore.holder.getInstance(ctx) as MeasurementStore).findMeasurementById(viewModel.ids!!.first())
                        }
                        else -> null
                    }
                    if (m != null) {
                        // A single measurement is passed, so the same string serves as both
                        // singular and plural.
                        MapUiUtils.buildUniqueName(
                            listOf(m),
                            ctx.getString(R.string.measurement),
                            ctx.getString(R.string.measurement)
                        )
                    } else {
                        ctx.getString(R.string.no_items)
                    }
                }
                else -> {
                    ctx.getString(R.string.no_items)
                }
            }
        )

        etName.maxLines = if (isLandscape) {
            2
        } else {
            5
        }

        recyclerView = vRoot.findViewById<RecyclerView>(R.id.recyclerview)!!

        btShare = vRoot.findViewById<Button>(R.id.btShare)!!
        if (viewModel.isExport) btShare.setText(R.string.export)
        btShare.setOnClickListener {
            shareOrExport()
        }

        // The first entry is preselected; for example type 2 gives GPX, KML, KMZ, so GPX is
        // selected.
        val formats = when (viewModel.type) {
            2,
            3 -> {
                listOf(ExportFormat.GPX, ExportFormat.KML, ExportFormat.KMZ)
            }
            10 -> {
                listOf(ExportFormat.GEOJSON, ExportFormat.KML)
            }
            0 -> {
                if (viewModel.isExport) {
                    WaypointStore.formats as List<ExportFormat>
                } else {
                    // The store's list is copied before TEXT is appended, so WaypointStore.formats
                    // itself is left unchanged; TEXT is offered only when sharing.
                    ArrayList<ExportFormat>(WaypointStore.formats as List<ExportFormat>).apply { add(ExportFormat.TEXT) }
                }
            }
            11 -> {
                listOf(ExportFormat.KML)
            }
            else -> {
                listOf()
            }
        }
        // With an empty list, the format left from earlier use stays in the view model.
        if (formats.isNotEmpty()) {
            viewModel.format = formats.first()
        }

        recyclerView.layoutManager = GridLayoutManager(ctx, if (isLandscape) 3 else 1)
        // The current format is passed in so the adapter can show it as selected.
        recyclerView.adapter = ShareFormatAdapter(ctx, formats, viewModel.format) { item: ExportFormat, _: Int ->
            viewModel.format = item
        }

        return vRoot
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, to stretch it to full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Writes the items in the chosen format under the typed name: into the export folder of their
     * type when exporting, else into the app's "shared" folder, offered to other apps (waypoints as Text:
     * a message). Waypoints (stored or the given temporary ones), tracks, routes and shapes (the first selected one) so far; other types close
     * the dialog without a file.
     */
    private fun shareOrExport() {
        val ctx = requireActivity()
        val name = etName.text.toString()
        val ids = viewModel.ids
        val dir = if (viewModel.isExport) {
            // Types other than 0, 3 and 10 use the "tracks" export folder.
            StorageDirs.getExportDir(ctx.applicationContext, when (viewModel.type) { 0 -> "waypoints"; 3 -> "routes"; 10 -> "shapes"; else -> "tracks" })
        } else {
            // mkdir creates only this one level, which is enough because filesDir already exists.
            java.io.File(ctx.filesDir, "shared").apply { if (!exists()) mkdir() }
        }
        if (viewModel.type == 0 && viewModel.format == ExportFormat.TEXT) {
            // Text shares the waypoints as a message rather than a file.
            val list = viewModel.getItems(ctx)
            if (list != null && list.isNotEmpty()) {
                val subject = ctx.getString(R.string.app_name) + ": " + ctx.getString(R.string.share_location)
                val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
                    .putExtra(android.content.Intent.EXTRA_TEXT, WaypointStore.shareText(ctx, list))
                startActivity(android.content.Intent.createChooser(send, ""))
            }
        } else if ((viewModel.type == 2 || viewModel.type == 0 || viewModel.type == 3 || viewModel.type == 10) && (ids != null || viewModel.type == 0)) {
            val file = if (viewModel.type == 10) (ShapeDatabase.instance.getInstance(ctx) as ShapeDatabase)
                .exportToFile(ctx, viewModel.format, dir, name, ids)
            else if (viewModel.type == 0) viewModel.getItems(ctx)?.let { (WaypointStore.holder.getInstance(ctx) as WaypointStore)
                .writeExport(ctx, viewModel.format, dir, name, it) }
            else if (viewModel.type == 3) (RouteDatabase.holder.getInstance(ctx) as RouteDatabase)
                .exportWaypoints(ctx, viewModel.format, dir, name, ids)
            else (TrackDatabase.holder.getInstance(ctx) as TrackDatabase)
                .exportTracks(ctx, viewModel.format, dir, name, ids)
            if (file != null && !viewModel.isExport) {
                // getUriForFile throws IllegalArgumentException unless the file lies under a path
                // configured for this authority.
                val uri = androidx.core.content.FileProvider.getUriForFile(ctx, ctx.packageName + ".SharedFilesProvider", file)
                MapUiUtils.shareFile(ctx, uri, getString(R.string.share), name, null, "application/octet-stream")
            }
        }
        // Runs on every path, including when no file or message was produced.
        dismiss()
    }
}
