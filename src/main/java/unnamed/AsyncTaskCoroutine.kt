package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/AsyncTaskCoroutine.kt: only kind 0 (the map
// assistant's file inspection, written for this version of the assistant), kind 1 (store the
// waypoint of the add-from-coordinates screen) and kind 9 (calculate the edited route; the progress
// bar, profile spinner and alternative buttons wait with the whole route editor) and kind 18 (read
// the shape import screen's GeoJSON file; its map preview waits with the screen's map pane) and
// kind 13 (the same read for the older shape import screen, ImportShapesActivity), with their
// background tasks written out, until the whole file comes in and replaces it.

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.mapapp.wizard.AddMapAssistantActivity
import com.miberen.mapapp.wizard.ImportShapesActivity
import com.miberen.mapapp.wizard.JPCImportShapeActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/** Suspending blocks of the app; [kind] selects which block runs with the values given to the constructor. */
class AsyncTaskCoroutine private constructor(
	private val kind: Int,
	private val target: Any?,
	private val payload: Any?,
	private val support: Any?,
	private val extra: Any?,
	private val flag: Boolean
) : suspend (Any?) -> Any? {

	constructor(target: Any?, payload: Any?, support: Any?, extra: Any?, kind: Byte) :
		this(kind.toInt(), target, payload, support, extra, false)

	constructor(model: ShapesViewModel, activity: ImportShapesActivity, uri: Uri, reader: MapProjection, completion: Any?) :
		this(13, model, activity, reader, uri, false)

	/** The fifth argument is unused. */
	constructor(target: Any?, payload: Any?, support: Any?, extra: Any?, unused: Any?, kind: Byte) :
		this(kind.toInt(), target, payload, support, extra, false)

	override suspend fun invoke(input: Any?): Any? = when (kind) {
		0 -> showMapFileInfo()
		9 -> calculateRoute()
		13 -> importShapes()
		18 -> loadShape()
		else -> createWaypoint()
	}

	/**
	 * Reads the picked file's format from its first bytes, shows path, name, size and format, and
	 * goes on with the import; an unknown format is shown as an error.
	 */
	private suspend fun showMapFileInfo(): Any? {
		val activity = target as AddMapAssistantActivity
		val info = payload as FileInfo
		val context = support as Context
		val uri = extra as Uri
		// Child 1 is shown while the file is read, child 0 again once it is filled in.
		activity.viewSwitcher.displayedChild = 1
		val format = withContext(Dispatchers.IO) { detectMapFormat(context, uri, info.name) }
		activity.state.type = format
		activity.tvPath.text = uri.path
		AddMapAssistantActivity.setTextOrHide(activity.tvName, info.name)
		activity.tvSize.text = DistanceFormatter.formatBytes(context, info.size)
		activity.tvMapFormat.text = context.getString(when (format) {
			MapFormat.OZI -> R.string.format_name_ozi
			MapFormat.MAPSFORGE -> R.string.format_name_mapsforge
			MapFormat.MBTILES -> R.string.format_name_mbtiles
			MapFormat.GARMIN -> R.string.format_name_garmin
			MapFormat.GEOPDF -> R.string.format_name_geopdf
			MapFormat.GTIFF -> R.string.format_name_gtiff
			MapFormat.KMZ -> R.string.format_name_kmz
			MapFormat.GDAL_GENERIC -> R.string.format_name_gdal
			else -> R.string.unknown
		})
		activity.viewSwitcher.displayedChild = 0
		if (format == MapFormat.UNKNOWN) {
			activity.showError(context.getString(R.string.unknown_map_format))
		} else {
			activity.startImport()
		}
		return Unit
	}

	/** The map format from the file's signature (magic bytes); a zip counts as KMZ only by name. */
	private fun detectMapFormat(context: Context, uri: Uri, name: String): MapFormat {
		val head = ByteArray(128)
		var n = 0
		context.contentResolver.openInputStream(uri)?.use { ins ->
			while (n < head.size) {
				val r = ins.read(head, n, head.size - n)
				if (r < 0) break
				n += r
			}
		} ?: return MapFormat.UNKNOWN
		val text = String(head, 0, n, Charsets.ISO_8859_1)
		return when {
			text.startsWith("OziExplorer Map Data File") -> MapFormat.OZI
			text.startsWith("mapsforge binary OSM") -> MapFormat.MAPSFORGE
			text.startsWith("SQLite format 3\u0000") -> MapFormat.MBTILES
			text.startsWith("%PDF") -> MapFormat.GEOPDF
			// little- and big-endian TIFF and BigTIFF
			text.startsWith("II*\u0000") || text.startsWith("MM\u0000*") || text.startsWith("II+\u0000") || text.startsWith("MM\u0000+") -> MapFormat.GTIFF
			// Garmin IMG: "DSKIMG" at 0x10, "GARMIN" at 0x41
			n >= 0x47 && text.startsWith("DSKIMG", 0x10) && text.startsWith("GARMIN", 0x41) -> MapFormat.GARMIN
			text.startsWith("PK\u0003\u0004") && name.lowercase(Locale.ROOT).endsWith(".kmz") -> MapFormat.KMZ
			else -> MapFormat.UNKNOWN
		}
	}

	private suspend fun createWaypoint(): Any? {
		val activity = target as AddWaypointFromCoordinatesActivity
		val name = payload as String
		val coordinate = support as CoordinatePoint
		val description = extra as String
		// The waypoint goes into the folder the screen was opened for (-1: no folder).
		val waypoint = withContext(Dispatchers.IO) {
			val wp = Waypoint(name, coordinate.latitude, coordinate.longitude, System.currentTimeMillis(), -1)
			wp.description = description
			wp.parentId = activity.cfgFolderId
			(WaypointStore.holder.getInstance(activity) as WaypointStore).insertWaypoint(wp, false)
			wp
		}
		Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint.name), Toast.LENGTH_SHORT).show()
		activity.finish()
		return Unit
	}

	private suspend fun calculateRoute(): Any? {
		val panel = target as RouteEditActionModeCallback
		val activity = panel.activity
		val context = activity.applicationContext
		val service = payload as RouteService
		// With no profile chosen, the first profile for the default locale's language is used.
		val profile = service.getRouteTypes(context, Locale.getDefault().language).first() as RoutingProfile
		val result = withContext(Dispatchers.IO) {
			service.calculateRoutes(context, profile, extra as ArrayList<*>, 0, true, false, false)
		}
		if (result.isDefault) {
			panel.routeAlternatives = result
			panel.refreshRouteUi()
		} else {
			val message = result.label ?: context.getString(R.string.error_occurred)
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
		}
		return Unit
	}

	/**
	 * Reads the shape import screen's file: the counts of points, paths and polygons (each kind
	 * checked when there is one), the crs and the file's name as the title; a file without
	 * features or one that can't be read shows its error.
	 */
	private suspend fun loadShape(): Any? {
		val activity = target as JPCImportShapeActivity
		val model = payload as SearchViewModel
		val uri = support as Uri
		try {
			val reader = MapProjection(activity)
			// Parsing runs on the Default dispatcher rather than IO.
			val shapes = withContext(Dispatchers.Default) { MapProjection.loadFromUri(reader, activity, uri) }
			if (shapes == null || shapes.features.isEmpty()) {
				model.errorFlow.value = "No features found."
				return Unit
			}
			val points = shapes.features.count { it.type == GeometryType.Point }
			val paths = shapes.features.count { it.type == GeometryType.Path }
			val polygons = shapes.features.size - points - paths
			model.queryFlow.value = reader.connection as String?
			model.loadingCounter.intValue = points
			model.refreshingFlow.value = points > 0
			model.refreshCounter.intValue = paths
			model.syncingFlow.value = paths > 0
			model.syncCounter.intValue = polygons
			model.pagingFlow.value = polygons > 0
			model.updateLoading()
			model.repository = shapes
			model.messageFlow.value = displayName(activity, uri) ?: activity.getString(R.string.shape)
		} catch (e: Exception) {
			model.errorFlow.value = e.message ?: activity.getString(R.string.error_occurred)
		}
		return Unit
	}

	/**
	 * Reads ImportShapesActivity's file: the shapes, the counts of points, paths and polygons and
	 * the file's name; a file without features or one that can't be read is toasted.
	 */
	private suspend fun importShapes(): Any? {
		val uri = extra as Uri
		val activity = payload as ImportShapesActivity
		val model = target as ShapesViewModel
		try {
			val shapes = withContext(Dispatchers.IO) { MapProjection.loadFromUri(support as MapProjection, activity, uri) }
			if (shapes != null && shapes.features.isNotEmpty()) {
				val points = shapes.features.count { it.type == GeometryType.Point }
				val paths = shapes.features.count { it.type == GeometryType.Path }
				model.nameData.postValue(shapes)
				model.countData.postValue(points)
				model.pointsData.postValue(paths)
				model.pathsData.postValue(shapes.features.size - points - paths)
				model.statusData.postValue(displayName(activity, uri))
			} else {
				model.polygonsData.postValue(displayName(activity, uri) + " contains no data!")
			}
		} catch (e: Exception) {
			model.polygonsData.postValue(e.message ?: activity.getString(R.string.error_occurred))
		}
		return Unit
	}
}
