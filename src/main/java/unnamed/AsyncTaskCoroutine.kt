package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/AsyncTaskCoroutine.kt: only kind 0 (the map
// assistant's file inspection, written for this version of the assistant), kind 1 (store the
// waypoint of the add-from-coordinates screen), kind 9 (calculate the edited route; the progress
// bar, profile spinner and alternative buttons wait with the whole route editor) and kinds 11/12
// (the purchase cache and the owned purchases' expiry, run by ProductStore, which stands where the
// whole file names BillingManager and PurchaseListener), kind 18 (read the shape import screen's
// GeoJSON file; its map preview waits with the screen's map pane) and kind 13 (the same read for the
// older shape import screen, ImportShapesActivity), kinds 17 and 16 (the several-shapes import: post
// the picked zip to the conversion server, store the checked shapes), kind 29 (save the recording an
// autostop waypoint ended, and notify, its figures read from the saved track as the track details
// read them; the callbacks' onTrackSaved stay out), with their background tasks written out, and
// kind 30 (copy the photo picked on the waypoint details, which PreferenceListener kind 2 launches
// and the whole file lacks), kind 6 (a JSON request of the app's online services, RouteService2.fetchAsync,
// through the built HttpFetcher), until the whole file comes in and replaces it.

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.mapapp.TrackDetailsFragmentActivity
import com.miberen.mapapp.TrackingService
import com.miberen.mapapp.WaypointDetailsActivity
import com.miberen.mapapp.wizard.AddMapAssistantActivity
import com.miberen.mapapp.wizard.ImportShapesActivity
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import com.miberen.mapapp.wizard.JPCImportShapeActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.util.concurrent.TimeUnit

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

	/**
	 * Arguments land in these fields: target = store, payload = purchases, support = listener,
	 * extra = filter, flag = refresh.
	 */
	constructor(manager: ProductStore, purchases: HashSet<Purchase>, listener: ResultCallback?, refresh: Boolean, filter: Set<Purchase>?) :
		this(12, manager, purchases, listener, filter, refresh)

	/**
	 * Fields: target = store, payload = products, support = context, extra = expiries, flag =
	 * replaceAll.
	 */
	constructor(replaceAll: Boolean, manager: ProductStore, context: Context, products: ArrayList<String>, expiries: HashMap<String, Long>) :
		this(11, manager, products, context, expiries, replaceAll)

	constructor(uri: Uri, activity: JPCImportMultipleShapesActivity, model: ShapeImportViewModel, completion: Any?) :
		this(17, null, activity, model, uri, false)

	/** Kind 30: the photo picked on the waypoint details screen. */
	constructor(activity: WaypointDetailsActivity, callback: ResultCallback, uri: Uri, completion: Any?) :
		this(30, activity, callback, null, uri, false)

	override suspend fun invoke(input: Any?): Any? = when (kind) {
		0 -> showMapFileInfo()
		6 -> requestJson()
		9 -> calculateRoute()
		11 -> updatePurchaseCache()
		12 -> processPurchases()
		13 -> importShapes()
		16 -> renderShapes()
		17 -> uploadShapes()
		18 -> loadShape()
		29 -> notifyTrackSaved()
		30 -> copyPhoto()
		else -> createWaypoint()
	}

	private suspend fun requestJson(): Any? {
		val context = support as Context
		val callback = target as ErrorCallback2
		val result = withContext(Dispatchers.IO) { HttpFetcher.fetch(ElevationService.fetcher, extra as String, 0, 2) }
		val body = result.body
		val error = result.error
		if (body != null) {
			try {
				val json = org.json.JSONObject(body)
				// An "errorMessage" key takes precedence, so the result handler is not called
				// even if other data is present.
				if (json.has("errorMessage")) {
					callback.onError(json.getString("errorMessage"))
				} else {
					(payload as JsonResultHandler).onResult(json)
				}
			} catch (e: org.json.JSONException) {
				// A body that is not valid JSON is reported through onError rather than
				// thrown.
				callback.onError(e.localizedMessage)
			}
		} else if (error != null) {
			callback.onError(error)
		} else {
			// A request that produced nothing shows a generic message.
			callback.onError(context.getString(R.string.error_occurred))
		}
		return Unit
	}

	/**
	 * Saves the recording, named by the time it is saved and described by the text in extra, and
	 * offers its details in a notification.
	 */
	private suspend fun notifyTrackSaved(): Any? {
		val service = support as TrackingService
		val trackName = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
		val stats = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
		val trackId = withContext(Dispatchers.IO) {
			trackName.element = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(java.util.Date())
			val db = TrackDatabase.holder.getInstance(service) as TrackDatabase
			val id = db.saveRecording(TrackInfo(-1L, trackName.element as String, null, extra as String?, -1.0, -1, -1, -1, 0L))
			// The saved track's figures, as its details screen reads them (one part a segment).
			if (id != -1L) stats.element = db.loadBundle(id, -1)?.let { CompositeStats(it) }
			id
		}
		// -1 means the track was not saved, so no notification follows.
		if (trackId != -1L) {
			val builder = service.getNotificationBuilder()
			builder.setLargeIcon(android.graphics.BitmapFactory.decodeResource(service.resources, R.mipmap.icon))
			builder.setSmallIcon(R.drawable.ic_stat_notif_track_record)
			builder.setContentTitle(service.getString(R.string.track_saved) + " (" + trackName.element + ")")
			val trackStats = stats.element as CompositeStats?
			if (trackStats != null) {
				val text = StringBuilder()
				val size = trackStats.parts.size
				// The segment count is shown only when the track has more than one segment.
				if (size > 1) {
					text.append(service.resources.getQuantityString(R.plurals.segments, size, size))
					text.append(" ")
				}
				text.append(service.getString(R.string.distance)).append(": ")
					.append("<b>" + CompassFormat.formatDistance(trackStats.totalDistance.toDouble(), false, null).format(service, TextSize.NORMAL) + "</b>")
					.append(" ").append(service.getString(R.string.duration)).append(": ")
					.append("<b>" + DistanceFormatter.formatDuration(trackStats.duration) + "</b>")
				// The text holds <b> tags, so it is parsed as HTML for the bold values.
				builder.setContentText(android.text.Html.fromHtml(text.toString(), android.text.Html.FROM_HTML_MODE_LEGACY))
			}
			val intent = Intent(service, TrackDetailsFragmentActivity::class.java)
			intent.putExtra("trackId", trackId)
			val pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			builder.setContentIntent(pendingIntent)
			builder.setAutoCancel(true)
			builder.addAction(R.drawable.jk_nav_tracks_vector_daynight, service.getString(R.string.show_details), pendingIntent)
			service.getNotificationManager().notify(6, builder.build())
		}
		return Unit
	}

	/**
	 * Copies the picked photo into the app's pictures folder, named after the waypoint's row id as
	 * insertWaypoint names waypoint photos (the time keeps it apart from the photo it replaces), and
	 * hands the file, or null when it could not be read, to the callback.
	 */
	private suspend fun copyPhoto(): Any? {
		val activity = target as WaypointDetailsActivity
		val uri = extra as Uri
		val wp = activity.waypoint
		val file = if (wp == null) null else withContext(Dispatchers.IO) {
			val copy = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "${wp.id}_${System.currentTimeMillis()}.jpg")
			try {
				activity.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
				copy
			} catch (e: Exception) {
				copy.delete()
				null
			}
		}
		(payload as ResultCallback).onResult(file)
		return Unit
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
		// The map shows the new waypoint when it resumes.
		MapSessionState.addedWaypointId = waypoint.id
		Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint.name), Toast.LENGTH_SHORT).show()
		activity.finish()
		return Unit
	}

	private suspend fun calculateRoute(): Any? {
		val panel = target as RouteEditActionModeCallback
		val activity = panel.activity
		val context = activity.applicationContext
		val service = payload as RouteService
		panel.pbCalcRoute.visibility = View.VISIBLE
		panel.pbCalcRoute.setIndeterminate(true)
		panel.spinnerRouteType.isEnabled = false
		panel.cbCalcRoute.isEnabled = false
		// With no profile chosen, the first profile for the default locale's language is used.
		val profile = panel.trackHolder ?: service.getRouteTypes(context, Locale.getDefault().language).first() as RoutingProfile
		val result = withContext(Dispatchers.IO) {
			service.calculateRoutes(context, profile, extra as ArrayList<*>, 0, true, false, false)
		}
		// The progress bar and controls are restored before the result is checked, so failures
		// also re-enable them.
		panel.pbCalcRoute.visibility = View.GONE
		panel.spinnerRouteType.isEnabled = true
		panel.cbCalcRoute.isEnabled = true
		// A failed result goes on too: the bar shows its message (and toasts it) in place of a length.
		panel.routeAlternatives = result
		panel.refreshRouteUi()
		return Unit
	}

	private fun updatePurchaseCache(): Any? {
		val manager = target as ProductStore
		val cache = manager.cache
		val products = payload as ArrayList<String>
		val expiries = extra as HashMap<String, Long>
		// When the flag is set, both maps are cleared and rebuilt from this product list.
		// Otherwise the entries are merged in, and a listed product with no expiry loses any
		// expiry it had.
		if (flag) {
			// Both modes lock on purchaseTimes even though expiryTimes is changed as well, so
			// other writers must use the same lock.
			synchronized(cache.purchaseTimes) {
				val now = System.currentTimeMillis()
				cache.purchaseTimes.clear()
				cache.expiryTimes.clear()
				for (product in products) {
					cache.purchaseTimes[product] = now
					val expiry = expiries[product]
					if (expiry != null) {
						cache.expiryTimes[product] = expiry
					}
				}
				cache.save()
			}
		} else {
			synchronized(cache.purchaseTimes) {
				val now = System.currentTimeMillis()
				for (product in products) {
					cache.purchaseTimes[product] = now
					val expiry = expiries[product]
					if (expiry != null) {
						cache.expiryTimes[product] = expiry
					} else {
						cache.expiryTimes.remove(product)
					}
				}
				cache.save()
			}
		}
		return Unit
	}

	private fun processPurchases(): Any? {
		val listener = support as ResultCallback?
		val unit = TimeUnit.DAYS
		val manager = target as ProductStore
		val billingClient = manager.client
		val ownedPurchases = manager.productDetails
		val ownedProducts = manager.ownedSkus
		val productListener = manager
		val applicationContext = manager.context
		val purchases = payload as HashSet<Purchase>
		val products = ArrayList<String>()
		val expiries = HashMap<String, Long>()
		val now = System.currentTimeMillis()
		// subscriptions whose running time is over
		val expired = ArrayList<Purchase>()
		for (purchase in purchases) {
			// Pending purchases are never checked for expiry, so they always end up in the active
			// set.
			if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
				val ids = purchase.products
				val time = purchase.purchaseTime
				if (ids.isNotEmpty()) {
					val isExpired = ids.any { id ->
						val days = productListener.getSubscriptionDays(id)
						// A subscription counts as expired once now passes purchaseTime plus its
						// days in milliseconds; for 30 days that is 30 × 86,400,000 =
						// 2,592,000,000 ms. Products with zero or negative days never expire here.
						days > 0 && now > unit.toMillis(days.toLong()) + time
					}
					if (isExpired) {
						expired.add(purchase)
					}
				}
			}
		}
		// The active set is every purchase that was not found expired, pending ones included.
		val active = purchases - expired.toSet()
		for (purchase in active) {
			// Pending purchases are recorded as owned without the validity check, but they are not
			// added to the cached products or expiries.
			if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
				for (id in purchase.products) {
					ownedProducts.add(id)
					ownedPurchases[id] = purchase
				}
			} else if (manager.isValidPurchase(purchase)) {
				for (id in purchase.products) {
					ownedProducts.add(id)
					ownedPurchases[id] = purchase
				}
				for (id in purchase.products) {
					products.add(id)
					val days = productListener.getSubscriptionDays(id)
					if (days > 0) {
						// The stored expiry uses the same sum as the expiry test above, so the
						// cache and this check agree on when a product runs out.
						expiries[id] = unit.toMillis(days.toLong()) + purchase.purchaseTime
					}
				}
			}
		}
		// The cache write is launched on the main dispatcher and not awaited, so the code below
		// runs before the cache is saved.
		CoroutineScope(Dispatchers.Main).launch {
			AsyncTaskCoroutine(flag, manager, applicationContext, products, expiries).invoke(null)
		}
		// Only expired purchases that still pass the validity check are consumed; the rest are
		// skipped.
		for (purchase in expired) {
			if (!manager.isValidPurchase(purchase)) {
				continue
			}
			val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
			billingClient.consumeAsync(params) { _, _ -> }
		}
		// Every active purchase is acknowledged, pending ones included, each in its own async
		// call.
		for (purchase in active.toList()) {
			val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
			billingClient.acknowledgePurchase(params) { }
		}
		if (listener != null) {
			// A refresh is requested only when the flag is false.
			if (!flag) {
				manager.refreshPurchases()
			}
			listener.onResult(PurchaseResult(LoadStatus.OK, null))
		} else {
			// A null filter passes on all active purchases. An empty filter passes on none,
			// because every purchase is skipped.
			val filter = extra as Set<Purchase>?
			if (filter == null) {
				productListener.onPurchasesLoaded(active)
			} else {
				val matching = ArrayList<Purchase>()
				for (purchase in active) {
					if (filter.isEmpty()) {
						continue
					}
					for (other in filter) {
						// Purchases are matched by token alone, and each active purchase is added
						// at most once.
						if (other.purchaseToken == purchase.purchaseToken) {
							matching.add(purchase)
							break
						}
					}
				}
				productListener.onPurchasesLoaded(matching.toSet())
			}
		}
		return Unit
	}

	/**
	 * Reads the shape import screen's file: the counts of points, paths and polygons (each kind
	 * checked when there is one), the crs, the file's name as the title and the map pane's view of
	 * the shapes; a file without features or one that can't be read shows its error.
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
			// The map pane shows the map's layer around the shapes' centre at the map's zoom.
			val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
			val layer = (LayerDatabaseHelper.getDatabaseHelper(activity) as LayerDao).getLayerOrFallback(activity, LayerId(prefs.getLong("map.layer.id", -1L), null), null)
			val center = GeoBounds.computeCenter(shapes.computeBounds())
			model.resultFlow.value = ShapeListState(layer, center.lat, center.lon, prefs.getInt("map.zoom", 12))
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
				model.polygonsData.postValue((displayName(activity, uri) ?: activity.getString(R.string.shape)) + " contains no data!")
			}
		} catch (e: Exception) {
			model.polygonsData.postValue(e.message ?: activity.getString(R.string.error_occurred))
		}
		return Unit
	}

	/**
	 * Stores the checked shapes of the several-shapes import in one transaction: more than one go into
	 * a new folder of the dialog's name, one goes in without a parent.
	 */
	private suspend fun renderShapes(): Any? = withContext(Dispatchers.IO) {
		val store = target as ShapeDatabase
		val list = support as ArrayList<FeatureStore>
		val folderName = if (list.size > 1) (extra as ShapeImportViewModel).folderName.value else null
		val parentId = if (folderName != null) store.createShape(payload as Context, folderName) else -1L
		val db = store.database
		db.beginTransaction()
		try {
			val ids = list.filter { it.entry != null }.map { feature ->
				val id = store.saveShape(feature, feature.entry.name, feature.entry.label)
				if (parentId != -1L) {
					db.update("shapes", android.content.ContentValues().apply { put("parentId", parentId) }, "_id=?", arrayOf(id.toString()))
				}
				id
			}
			db.setTransactionSuccessful()
			ids
		} finally {
			db.endTransaction()
		}
	}

	/** Copies the picked file to the cache and posts it to the conversion server; its answer goes to ResultLambda. */
	private suspend fun uploadShapes(): Any? {
		val model = support as ShapeImportViewModel
		val uri = extra as Uri
		val activity = payload as JPCImportMultipleShapesActivity
		try {
			// If no name can be read from the uri, "shapes.zip" is used as the cache file name.
			val inputName = displayName(activity, uri) ?: "shapes.zip"
			model.inputName = inputName
			val file = File(activity.cacheDir, inputName)
			withContext(Dispatchers.IO) {
				activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
			}
			val client = OkHttpClient()
			val url = Utils.decodeString("HRodBR1TWkEEFB4aWw8dGQEOHB1HFgEEWh0BFB4MBkEKGgAfEBwdJgYIBQsa", "unit")
			val mediaType = "application/octet-stream".toMediaTypeOrNull()
			val body = MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addPart(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType)))
				.build()
			val request = Request.Builder()
				.url(HttpFetcher.serviceUrl(url))
				.post(body)
				.build()
			client.newCall(request).enqueue(ResultLambda(model, activity, 15))
		} catch (e: Exception) {
			model.showError(activity, e.message ?: activity.getString(R.string.error_occurred))
		}
		return Unit
	}
}
