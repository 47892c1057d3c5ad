/*
 * Runs one of many suspending blocks of the app as a function object that coroutine builders can
 * call, choosing the block by an integer kind that the constructors fix. Every constructor fills
 * the same five fields, and each block casts target, payload, support and extra to the types it
 * needs, so a caller must put values of the right types in the right slots for its kind or a
 * ClassCastException follows. Most blocks hand heavy work to a task object run with withContext on
 * the IO or Default dispatcher, then apply the result to views, view models or callbacks on the
 * calling dispatcher. Only kinds 2, 8, 10 and 23 read the argument given to invoke, and the
 * purchase blocks share BillingManager's maps, cache and billing client.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.compose.foundation.MutatePriority
import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase

import com.miberen.mapapp.AddLocalRenderedMapActivity
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.mapapp.TrackDetailsFragmentActivity
import com.miberen.mapapp.TrackingService
import com.miberen.mapapp.wizard.AddMapAssistantActivity
import com.miberen.mapapp.wizard.ImportShapesActivity
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import com.miberen.mapapp.wizard.JPCImportShapeActivity
import com.miberen.northamerica.free.R

import de.miberen.tilemapview.tcs.CustomTileCacheInfo

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONException
import org.json.JSONObject

/** Suspending blocks of the app; [kind] selects which block runs with the values given to the constructor. */
class AsyncTaskCoroutine private constructor(
	private val kind: Int,
	private val target: Any?,
	private val payload: Any?,
	private val support: Any?,
	private val extra: Any?,
	private val flag: Boolean
) : suspend (Any?) -> Any? {

	/**
	 * Kind 12 puts the manager in target, the purchases in payload, the listener in support and
	 * the filter in extra, and keeps refresh in flag, which processPurchases reads.
	 */
	constructor(manager: BillingManager, purchases: HashSet<Purchase>, listener: PurchaseListener?, refresh: Boolean, filter: Set<Purchase>?) :
		this(12, manager, purchases, listener, filter, refresh)

	/**
	 * Kind 9 puts the routing service in payload and the route's points in extra, and leaves
	 * support null.
	 */
	constructor(panel: RoutePanel, routingService: RoutingService, points: ArrayList<*>) :
		this(9, panel, routingService, null, points, false)

	/**
	 * Kind 4 leaves target null and puts the layer in payload, the context in support and the
	 * listener in extra, which are the slots initLayer reads.
	 */
	constructor(layer: TiledLayer, listener: LayerListener, context: Context) :
		this(4, null, layer, context, listener, false)

	constructor(model: ImportShapesViewModel, activity: ImportShapesActivity, uri: Uri, reader: ShapeFileReader) :
		this(13, model, activity, reader, uri, false)

	/**
	 * Kind 14 swaps the parameter order: the request goes to payload and the context to support,
	 * matching runOnMain's casts.
	 */
	constructor(controller: ImportController, context: Context, request: ImportRequest, activity: Activity) :
		this(14, controller, request, context, activity, false)

	constructor(context: Context, resultView: ImportResultView, uri: Uri) :
		this(21, null, resultView, context, uri, false)

	/**
	 * Kind 5 puts first in target, second in payload, the context in support and third in extra,
	 * matching runWithTimeout's casts.
	 */
	constructor(context: Context, first: String, second: String, third: String) :
		this(5, first, second, context, third, false)

	constructor(uri: Uri, activity: JPCImportMultipleShapesActivity, model: MultiShapeImportModel) :
		this(17, null, activity, model, uri, false)

	/**
	 * Generic constructors serve kinds whose blocks leave target, or both target and payload,
	 * null; the kind byte is widened to Int.
	 */
	constructor(support: Any?, extra: Any?, kind: Byte) :
		this(kind.toInt(), null, null, support, extra, false)

	constructor(payload: Any?, support: Any?, extra: Any?, kind: Byte) :
		this(kind.toInt(), null, payload, support, extra, false)

	constructor(target: Any?, payload: Any?, support: Any?, extra: Any?, kind: Byte) :
		this(kind.toInt(), target, payload, support, extra, false)

	/**
	 * Kind 11 keeps replaceAll in flag and puts the products in payload, the context in support
	 * and the expiry map in extra.
	 */
	constructor(replaceAll: Boolean, manager: BillingManager, context: Context, products: ArrayList<String>, expiries: HashMap<String, Long>) :
		this(11, manager, products, context, expiries, replaceAll)

	/**
	 * Kinds 0 to 28 map to their own blocks; any other value, 29 included, saves a track and sends
	 * a notification. Only collectEvents, forwardDownloadEvents, runAnimationCommand and
	 * handleGestures use input.
	 */
	override suspend fun invoke(input: Any?): Any? = when (kind) {
		0 -> showMapFileInfo()
		1 -> createWaypoint()
		2 -> collectEvents(input)
		3 -> animateToTarget()
		4 -> initLayer()
		5 -> runWithTimeout()
		6 -> requestJson()
		7 -> loadLayerInfo()
		8 -> forwardDownloadEvents(input)
		9 -> calculateRoute()
		10 -> runAnimationCommand(input)
		11 -> updatePurchaseCache()
		12 -> processPurchases()
		13 -> importShapes()
		14 -> runOnMain()
		15 -> readFile()
		16 -> renderShapes()
		17 -> uploadShapes()
		18 -> loadShape()
		19 -> importRenderedFiles()
		20 -> scrollToTarget()
		21 -> readImport()
		22 -> shareLocation()
		23 -> handleGestures(input)
		24 -> detectDrag()
		25 -> showTracks()
		26 -> centerOnItems()
		27 -> checkTileLayer()
		28 -> prepareReplay()
		else -> notifyTrackSaved()
	}

	private suspend fun showMapFileInfo(): Any? {
		val entry = payload as FileEntry
		val uri = extra as Uri
		val context = support as Context
		val activity = target as AddMapAssistantActivity
		activity.viewswitcher.displayedChild = 1
		// LoadTask kind 0 reads the map file's details on the IO dispatcher while child 1 of the
		// switcher stays visible; the switcher returns to child 0 once the labels are filled.
		val info = withContext(Dispatchers.IO, LoadTask(context, uri, 0)) as MapFileInfo
		activity.importState.mapInfo = info
		activity.tvPath.text = entry.path
		activity.tvSize.text = FormatUtils.formatFileSize(context, entry.size)
		// Format codes 1 to 7 and 123 have names; any other code, including an unrecognised file,
		// shows the unknown label.
		val format = when (info.format) {
			1 -> context.getString(R.string.format_name_ozi)
			2 -> context.getString(R.string.format_name_mapsforge)
			3 -> context.getString(R.string.format_name_mbtiles)
			4 -> context.getString(R.string.format_name_garmin)
			5 -> context.getString(R.string.format_name_geopdf)
			6 -> context.getString(R.string.format_name_gtiff)
			7 -> context.getString(R.string.format_name_kmz)
			123 -> context.getString(R.string.format_name_gdal)
			else -> context.getString(R.string.unknown)
		}
		activity.tvMapFormat.text = format
		activity.viewswitcher.displayedChild = 0
		// From API 29 the file is stored, or null when its path does not exist, and the state is
		// refreshed. On older versions a missing file is shown as an error; otherwise the map info
		// and the file go to onMapFileSelected.
		if (Build.VERSION.SDK_INT >= 29) {
			val path = uri.path!!
			// document provider paths may carry the real file path after "/raw:"
			val index = path.indexOf("/raw:")
			// For a path like /document/raw:/sdcard/a.map, the index finds /raw: and
			// substring(index + 5) keeps /sdcard/a.map; a path without the marker is used whole.
			// uri.path!! throws on a Uri that has no path.
			val file = File(if (index != -1) path.substring(index + 5) else path)
			activity.importState.file = if (file.exists()) file else null
			activity.refreshState()
		} else {
			val path = uri.path!!
			val index = path.indexOf("/raw:")
			var file: File? = File(if (index != -1) path.substring(index + 5) else path)
			if (!file!!.exists()) {
				file = null
			}
			if (file == null) {
				activity.showErrorMessage(activity.getString(R.string.err_no_input))
			} else {
				activity.onMapFileSelected(info, file)
			}
		}
		return Unit
	}

	private suspend fun createWaypoint(): Any? {
		val activity = target as AddWaypointFromCoordinatesActivity
		// BackgroundTask kind 1 turns the name, input and description into a Waypoint on the IO
		// dispatcher; the toast and finish wait until it returns.
		val waypoint = withContext(
			Dispatchers.IO,
			BackgroundTask(payload as String, support as WaypointInput, activity, extra as String, 1)
		) as Waypoint
		Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint.name), Toast.LENGTH_SHORT).show()
		activity.finish()
		return Unit
	}

	private suspend fun collectEvents(input: Any?): Any? {
		// ScopedTask runs in a child scope, so invoke suspends until every coroutine it starts has
		// ended. The block is typed Nothing, so the throw after it marks that point as
		// unreachable; this method ends only by cancellation or an exception.
		coroutineScope(ScopedTask(input as EventScope, payload as EventSource, support as EventHandler, extra as EventState, 0))
		throw KotlinNothingValueException()
	}

	private suspend fun animateToTarget(): Any? {
		val state = payload as SwipeState
		// Nothing animates when the state already rests at the target value, and the callback is
		// not called in that case either.
		if (target == state.currentValue.value) {
			return Unit
		}
		// The spec and the callback are read from their observable holders at call time, so their
		// latest values apply. The callback, when set, receives the swipe's target value after the
		// animation ends.
		state.animateTo(target, (support as ObservableValue).value as AnimSpec)
		val callback = (extra as ObservableValue).value as ((Any?) -> Unit)?
		callback?.invoke(state.swipe.targetValue.value)
		return Unit
	}

	private suspend fun initLayer(): Any? {
		val listener = extra as LayerListener
		val layer = payload as TiledLayer
		val fallback = Ref.ObjectRef<Any?>()
		// BackgroundTask kind 2 returns the URL builder or null; when it returns null it may leave
		// a fallback builder in the ref.
		val builder = withContext(Dispatchers.IO, BackgroundTask(layer, fallback, support as Context, listener, 2)) as UrlBuilder?
		if (builder != null) {
			layer.urlBuilder = builder
			listener.onLayerReady(layer, builder.baseUrl())
		} else {
			// When there is neither a builder nor a fallback, the listener gets no call; the layer
			// is marked initialized on every path.
			val fallbackBuilder = fallback.element
			if (fallbackBuilder != null) {
				layer.urlBuilder = fallbackBuilder as UrlBuilder
				listener.onLayerError(layer, LayerErrorCode.ERR_NO_TILESERVER_URL_USING_FALLBACK, "Using fallback URL Builder")
			}
		}
		layer.initialized = true
		return Unit
	}

	private suspend fun runWithTimeout(): Any? {
		// withTimeout cancels the task after 1000 ms and throws TimeoutCancellationException out
		// of invoke, so the caller sees a timeout as an exception.
		withTimeout(1000L, BackgroundTask(support as Context, target as String, payload as String, extra as String, 3))
		return Unit
	}

	private suspend fun requestJson(): Any? {
		val context = support as Context
		val callback = target as ResultCallback
		// LoadTask kind 4 fetches the URL held in extra on the IO dispatcher; a null result
		// reports the generic error message.
		val result = withContext(Dispatchers.IO, LoadTask(context, extra as String, 4)) as HttpResult?
		if (result != null) {
			val body = result.body
			val error = result.error
			// A body takes precedence over an error. A JSON body with an errorMessage key reports
			// that text, other JSON goes to the payload handler, and unparsable text reports the
			// parse exception. When there is neither a body nor an error, no callback is made.
			if (body != null) {
				try {
					val json = JSONObject(body)
					if (json.has("errorMessage")) {
						callback.onError(json.getString("errorMessage"))
					} else {
						(payload as JsonResultHandler).onResult(json)
					}
				} catch (e: JSONException) {
					callback.onError(ErrorMessages.format("", e))
				}
			} else if (error != null) {
				callback.onError(error)
			}
		} else {
			callback.onError(context.getString(R.string.error_occurred))
		}
		return Unit
	}

	private suspend fun loadLayerInfo(): Any? {
		// ImportTask kind 3 fills the layer info from the source and context on the IO dispatcher;
		// the two-argument function in target then receives the info, with null as its second
		// argument.
		val info = withContext(Dispatchers.IO, ImportTask(payload as LayerSource, support as Context, extra as LayerInfo, 3)) as LayerInfo
		(target as (Any?, Any?) -> Any?).invoke(info, null)
		return Unit
	}

	private suspend fun forwardDownloadEvents(input: Any?): Any? {
		// The ref holds the current event, so an event already set before the call is handled
		// first; each pass reads it, forwards any progress, then replaces it.
		val current = support as Ref.ObjectRef<Any?>
		val onProgress = input as (Any?) -> Unit
		// passes progress events on until the download finished or failed
		while (true) {
			val event = current.element
			if (event is DownloadFinished || event is DownloadFailed) {
				return Unit
			}
			val progress = event as? DownloadProgress
			if (progress != null) {
				onProgress(progress)
			}
			val events = (extra as DownloadJob).events
			// receive suspends until the job's channel yields the next event; when there is no
			// channel, null is left in the ref.
			current.element = if (events != null) events.receive() as DownloadEvent? else null
		}
	}

	private suspend fun calculateRoute(): Any? {
		val panel = target as RoutePanel
		val activity = panel.activity
		// While routing runs, the progress bar is shown and the profile spinner and checkbox are
		// disabled, so the profile can't change mid-calculation. All three are restored before the
		// result is examined, on success and on failure.
		panel.pbCalcRoute.visibility = View.VISIBLE
		panel.pbCalcRoute.isIndeterminate = true
		panel.spinnerRouteType.isEnabled = false
		panel.cbCalcRoute.isEnabled = false
		val context = activity.applicationContext
		var profile = panel.routeProfile
		// With no profile chosen, the first profile for the default locale's language is used;
		// first() throws if the service offers none.
		if (profile == null) {
			val language = Locale.getDefault().language
			profile = (payload as RoutingService).getProfiles(context, language).first() as RouteProfile
		}
		// BackgroundTask kind 6 calculates the route through the points held in extra on the IO
		// dispatcher.
		val result = withContext(
			Dispatchers.IO,
			BackgroundTask(context, payload as RoutingService, extra as ArrayList<*>, profile, 6)
		) as RouteResult
		panel.pbCalcRoute.visibility = View.GONE
		panel.spinnerRouteType.isEnabled = true
		panel.cbCalcRoute.isEnabled = true
		val routes = result.routes
		if (result.success) {
			panel.routeResult = result
			// On success the first route is drawn on the edit overlay and the map is redrawn; edit
			// mode 4 is set before the views update.
			EditMode.current = 4
			val route = routes.first() as Route
			panel.editRouteOverlay.setRoute(route.points)
			activity.getMapView().postInvalidate()
			panel.updateViews()
			val ctx = panel.appContext
			// A single route hides the alternatives bar and sets selectedAlternative to -1; two or
			// more routes rebuild the bar with one numbered button per route.
			if (routes.size < 2) {
				panel.selectedAlternative = -1
				panel.containerAlternatives.visibility = View.GONE
			} else {
				panel.containerAlternatives.removeAllViews()
				var index = 0
				// For three routes the buttons read 1, 2 and 3. Index 0 starts selected and bold
				// and is recorded as selectedButton, each listener keeps its route and 0-based
				// index, and index = number moves on to the next position.
				for (alternative in routes) {
					val number = index + 1
					val label = number.toString()
					val button = LayoutInflater.from(ctx)
						.inflate(R.layout.actionbutton_routealternative, panel.containerAlternatives, false) as Button
					button.text = label
					button.contentDescription = label
					(button.layoutParams as LinearLayout.LayoutParams).bottomMargin = ctx.resources
						.getDimensionPixelSize(R.dimen.dp6)
					panel.containerAlternatives.addView(button)
					if (index == 0) {
						button.isSelected = true
						button.typeface = Typeface.DEFAULT_BOLD
						panel.selectedButton = button
						panel.selectedAlternative = 0
					}
					button.setOnClickListener(AlternativeClickListener(panel, button, alternative as Route, index))
					index = number
				}
				panel.containerAlternatives.visibility = View.VISIBLE
			}
		} else {
			// A failed result shows its message, or the generic one, in a long toast, and the
			// stored routes and the overlay stay as they were.
			val message = result.errorMessage ?: context.getString(R.string.error_occurred)
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
		}
		return Unit
	}

	private suspend fun runAnimationCommand(input: Any?): Any? {
		val animatable = support as FloatTarget
		// Ordinal 0 runs the animation on the target, 1 does nothing, and 2 snaps to the value
		// held in extra; an unspecified value triggers failUnspecified before the snap.
		when ((input as AnimationCommand).ordinal) {
			0 -> (payload as FloatAnimation).runOn(animatable)
			1 -> {}
			2 -> {
				val value = extra as Float?
				if (value === FloatDefaults.unspecified) {
					animatable.failUnspecified()
				}
				animatable.snapTo(value)
			}
			else -> throw NoWhenBranchMatchedException()
		}
		return Unit
	}

	private fun updatePurchaseCache(): Any? {
		val manager = target as BillingManager
		val cache = manager.cache as PurchaseCache
		val products = payload as ArrayList<String>
		val expiries = extra as HashMap<String, Long>
		// When flag is true the cache is replaced: both maps are cleared, each product gets the
		// current time, and only products with a known expiry get one back. For example, products
		// [a, b] with expiries {a: E} leave purchaseTimes {a: now, b: now} and expiryTimes {a: E}.
		if (flag) {
			// Both maps and the save are guarded by the purchaseTimes lock, so other code that
			// locks the same map never sees a half-updated cache.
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
			// When flag is false the update merges. Listed products get the current time, an
			// expiry is set where one is known and removed where none is, so no stale expiry
			// remains; products not in the list stay untouched.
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
		// When support holds a listener, the result is reported to it; otherwise the manager's own
		// listener receives the loaded purchases, filtered by extra when a filter is set.
		val listener = support as PurchaseListener?
		val unit = TimeUnit.DAYS
		val manager = target as BillingManager
		val app = manager.application as Application
		val billingClient = manager.billingClient as BillingClient
		val ownedPurchases = manager.ownedPurchases as HashMap<String, Purchase>
		val ownedProducts = manager.ownedProducts as HashSet<String>
		val productListener = manager.listener as PurchaseListener
		val applicationContext = app.applicationContext
		val purchases = payload as HashSet<Purchase>
		val products = ArrayList<String>()
		val expiries = HashMap<String, Long>()
		val now = System.currentTimeMillis()
		// subscriptions whose running time is over
		val expired = ArrayList<Purchase>()
		// A non-pending purchase counts as expired when any of its products is a subscription
		// whose term has ended. For example, 30 subscription days bought at time T expire once now
		// exceeds T + 2,592,000,000 ms. Products with zero days never expire, and pending
		// purchases are never marked expired.
		for (purchase in purchases) {
			if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
				val ids = purchase.products
				val time = purchase.purchaseTime
				if (ids.isNotEmpty()) {
					val isExpired = ids.any { id ->
						val days = productListener.getSubscriptionDays(id)
						days > 0 && now > unit.toMillis(days.toLong()) + time
					}
					if (isExpired) {
						expired.add(purchase)
					}
				}
			}
		}
		// Set difference by equality leaves the purchases that have not expired.
		val active = purchases - expired.toSet()
		for (purchase in active) {
			// Pending purchases are recorded as owned without a validity check but add nothing to
			// the cache lists. Valid completed purchases are owned and also listed, with
			// purchaseTime plus their days as the expiry when they are subscriptions. Invalid
			// completed purchases are skipped.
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
						expiries[id] = unit.toMillis(days.toLong()) + purchase.purchaseTime
					}
				}
			}
		}
		// The cache update is launched on the main dispatcher and not awaited, so the consume,
		// acknowledge and listener steps below do not wait for it.
		CoroutineScope(Dispatchers.Main).launch(
			block = PurchaseCacheUpdate(flag, target as BillingManager, applicationContext, products, expiries)
		)
		// Expired purchases that pass isValidPurchase are consumed. The acknowledgement loop that
		// follows sends every active purchase, including pending and invalid ones.
		for (purchase in expired) {
			if (!manager.isValidPurchase(purchase)) {
				continue
			}
			val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
			billingClient.consumeAsync(params, PurchaseLambda(purchase, 15))
		}
		for (purchase in active.toList()) {
			val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
			billingClient.acknowledgePurchase(params, BillingLambda(14))
		}
		// With a listener, purchases are refreshed only when flag is false, and the listener then
		// gets an OK result.
		if (listener != null) {
			if (!flag) {
				manager.refreshPurchases()
			}
			listener.onResult(ResultLambda(BillingStatus.OK, null, 12))
		} else {
			// A null filter passes every active purchase on. Otherwise only active purchases whose
			// token matches one in the filter are passed, so an empty filter yields an empty set.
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

	private suspend fun importShapes(): Any? {
		val uri = extra as Uri
		val activity = payload as ImportShapesActivity
		val model = target as ImportShapesViewModel
		val errorMessage = model.errorMessage
		try {
			// ImportTask kind 10 reads the file with the reader held in support on the IO
			// dispatcher. The line count adds lines and multi-lines, and the polygon count adds
			// polygons and multi-polygons.
			val shapes = withContext(Dispatchers.IO, ImportTask(support as ShapeFileReader, activity, uri, 10)) as ShapeCollection?
			if (shapes != null && !shapes.isEmpty()) {
				model.shapes.post(shapes)
				model.pointCount.post(shapes.points.size)
				model.lineCount.post(shapes.lines.size + shapes.multiLines.size)
				model.polygonCount.post(shapes.polygons.size + shapes.multiPolygons.size)
				model.fileName.post(UriUtils.getFileName(activity, uri))
			} else {
				// A null or empty collection posts the file name followed by the no-data text; a
				// read failure posts the described exception instead.
				errorMessage.post(UriUtils.getFileName(activity, uri) + " contains no data!")
			}
		} catch (e: Exception) {
			errorMessage.post(ErrorMessages.describe(e, activity))
		}
		return Unit
	}

	private suspend fun runOnMain(): Any? {
		// BackgroundTask kind 8 runs on the main dispatcher and this block waits for it, so the
		// import work handles the controller, context, request and activity on the UI thread.
		withContext(
			Dispatchers.Main,
			BackgroundTask(target as ImportController, support as Context, payload as ImportRequest, extra as Activity, 8)
		)
		return Unit
	}

	private suspend fun readFile(): Any? {
		val model = payload as FileImportViewModel
		val state = model.state
		// The state starts at progress 0 before the file is opened. runCatching turns a failure to
		// open into an ImportError carrying its message, or a fixed fallback text when there is
		// none.
		state.value = ImportProgress(0.0f)
		val resolver = support as ContentResolver
		val uri = extra as Uri
		val result = runCatching { FileReaders.open(resolver, uri, CallbackLambda(model, 19)) }
		val error = result.exceptionOrNull()
		if (error == null) {
			val data = result.getOrThrow()
			// On success the parse flow runs wrapped with the model's error handler, and each
			// emission is collected into the model's state; invoke suspends until the flow
			// completes.
			CatchingFlow(FlowWrapper(ParseTask(model.parser, data), 1), ErrorHandlerTask(model), 0)
				.collect(StateCollector(model, 4))
		} else {
			state.value = ImportError(error.message ?: "Could not read file")
		}
		return Unit
	}

	private suspend fun renderShapes(): Any? {
		// BackgroundTask kind 12 works with the checked shapes on the IO dispatcher; this block
		// returns Unit, not the task's result.
		withContext(
			Dispatchers.IO,
			BackgroundTask(target as ShapeRenderer, payload as JPCImportMultipleShapesActivity, support as ArrayList<*>, extra as MultiShapeImportModel, 12)
		)
		return Unit
	}

	private suspend fun uploadShapes(): Any? {
		val model = support as MultiShapeImportModel
		val uri = extra as Uri
		val activity = payload as JPCImportMultipleShapesActivity
		try {
			// The picked file's name, or shapes.zip when no name is known, names the cache copy
			// and is kept on the model.
			val inputName = UriUtils.getFileName(activity, uri) ?: "shapes.zip"
			model.inputName = inputName
			val file = File(activity.cacheDir, inputName)
			// ImportTask kind 15 copies the picked content into that cache file on the IO
			// dispatcher before the request body reads it.
			withContext(Dispatchers.IO, ImportTask(file, activity, uri, 15))
			val client = OkHttpClient()
			val url = Utils.decodeString("HRodBR1TWkEEFB4aWw8dGQEOHB1HFgEEWh0BFB4MBkEKGgAfEBwdJgYIBQsa", "unit")
			val mediaType = "application/octet-stream".toMediaTypeOrNull()
			val body = MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addPart(MultipartParts.fileFormData(file.name, file.asRequestBody(mediaType)))
				.build()
			val request = Request.Builder()
				.url(url)
				.post(body)
				.build()
			// enqueue returns at once, so the server's answer reaches ResultLambda on OkHttp's
			// callback thread after invoke has returned. Failures before the call, while naming,
			// copying or building, show their message through the model.
			client.newCall(request).enqueue(ResultLambda(model, activity, 15))
		} catch (e: Exception) {
			model.showError(activity, ErrorMessages.describe(e, activity))
		}
		return Unit
	}

	private suspend fun loadShape(): Any? {
		val uri = extra as Uri
		val activity = payload as JPCImportShapeActivity
		val model = support as ShapeImportModel
		val errorMessage = model.errorMessage
		try {
			// The reader is created here so that its layer name can be read once loading is done.
			val reader = ShapeFileReader(activity)
			// ImportTask kind 16 parses the file on the Default dispatcher; a null collection
			// shows the no-features text and ends the block.
			val shapes = withContext(Dispatchers.Default, ImportTask(reader, activity, uri, 16)) as ShapeCollection?
			if (shapes == null) {
				errorMessage.value = "No features found."
				return Unit
			}
			val polygons = shapes.polygons
			val multiLines = shapes.multiLines
			val points = shapes.points
			model.layerName.value = reader.layerName as String
			// Each count is paired with a flag that is true only when that count is above zero;
			// updateState runs after all six values are set.
			model.pointCount.intValue = points.size
			model.hasPoints.value = points.isNotEmpty()
			model.lineCount.intValue = multiLines.size
			model.hasLines.value = multiLines.isNotEmpty()
			model.polygonCount.intValue = polygons.size
			model.hasPolygons.value = polygons.isNotEmpty()
			model.updateState()
			// The preview is built from the shapes and set to fit their bounds. The title falls
			// back to the shape string when the file name is unknown.
			val preview = ShapePreviewFactory.create(activity, shapes)
			preview.fitToBounds = true
			model.preview.value = preview
			model.shapes = shapes
			val name = UriUtils.getFileName(activity, uri)
			if (name != null) {
				model.title.value = name
			} else {
				model.title.value = activity.getString(R.string.shape)
			}
		} catch (e: Exception) {
			errorMessage.value = ErrorMessages.describe(e, activity)
		}
		return Unit
	}

	private suspend fun importRenderedFiles(): Any? {
		// FileCollectTask kind 7 gathers files from the two File arguments on the IO dispatcher;
		// each file is then imported in turn on the calling dispatcher.
		val files = withContext(Dispatchers.IO, FileCollectTask(support as File, extra as File, 7)) as ArrayList<File>
		for (file in files) {
			(target as RenderedMapImporter).importFile(payload as AddLocalRenderedMapActivity, file)
		}
		return Unit
	}

	private suspend fun scrollToTarget(): Any? {
		val controller = target as ScrollController
		// mutate with PreventUserInput holds the controller's mutex so user scrolling can't
		// interrupt, and this block suspends until ScrollTask ends.
		controller.mutex.mutate(
			MutatePriority.PreventUserInput,
			ScrollTask(controller, payload as ScrollTarget, extra as ScrollRequest, support as ScrollAnimation)
		)
		return Unit
	}

	private suspend fun readImport(): Any? {
		val context = support as Context
		val failure = Ref.ObjectRef<Any?>()
		// ImportTask kind 26 reads the Uri on the IO dispatcher and may leave an exception in the
		// failure ref. The result is shown in every case, with a message only when a failure was
		// recorded.
		val result = withContext(Dispatchers.IO, ImportTask(extra as Uri, context, failure, 26)) as ImportResult
		var message: String? = null
		val error = failure.element
		if (error != null) {
			message = (error as Exception).message ?: context.getString(R.string.error_occurred)
		}
		(payload as ImportResultView).showResult(result, message)
		return Unit
	}

	private suspend fun shareLocation(): Any? {
		val activity = target as FragmentActivity
		// BackgroundTask kind 14 exports on the IO dispatcher. The result is checked in the order
		// file, text, error, so only the first value that is set is acted on.
		val result = withContext(
			Dispatchers.IO,
			BackgroundTask(payload as LocationExporter, activity, support as File, extra as String, 14)
		) as ExportResult
		val file = result.file
		val text = result.text
		val error = result.error
		if (file != null) {
			val name = file.name
			// A blank file name gives the share the waypoint string as its title; otherwise the
			// trimmed name is used.
			val title = if (!name.isBlank()) name.trim() else activity.getString(R.string.waypoint)
			ShareUtils.shareFile(activity, file, title)
		} else if (text != null) {
			val subject = activity.getString(R.string.app_name) + ": " + activity.getString(R.string.share_location)
			// The text is sent with ACTION_SEND as plain text through a chooser with an empty
			// title; the subject joins the app name and the share-location string.
			val intent = Intent("android.intent.action.SEND")
			intent.putExtra("android.intent.extra.SUBJECT", subject)
			intent.putExtra("android.intent.extra.TEXT", text)
			intent.type = "text/plain"
			activity.startActivity(Intent.createChooser(intent, ""))
		} else if (error != null) {
			Toast.makeText(activity, ErrorMessages.describe(error, activity), Toast.LENGTH_SHORT).show()
		}
		return Unit
	}

	private suspend fun handleGestures(input: Any?): Any? {
		val pointerScope = payload as PointerScope
		// The gesture loop runs in the pointer scope. input must be the CoroutineScope that
		// CollectTask launches into, and the drag handler and callback come from support and
		// extra.
		Utils.awaitGestures(
			pointerScope,
			CollectTask(input as CoroutineScope, PointerScopeHandle(pointerScope), support as DragHandler, extra as (Any?) -> Unit)
		)
		return Unit
	}

	private suspend fun detectDrag(): Any? {
		val controller = target as DragController
		val dragState = controller.dragState
		val dragTarget = payload as DragTarget
		val pointerScope = support as PointerScope
		val callbacks = extra as DragCallbacks
		// The cancel lambda is wrapped into the end handler, and all handlers run in a child
		// scope, so detectDrag returns only when the drag coroutines finish.
		val onCancel = ControllerLambda(controller, 11)
		val onStart = DragStartTask(dragState, dragTarget)
		val onEnd = DragEndLambda(callbacks, dragTarget, onCancel, 2)
		coroutineScope(ScopedTask(pointerScope, onStart, onEnd, PointerScopeHandle(pointerScope), 16))
		return Unit
	}

	private suspend fun showTracks(): Any? {
		val trackIds = payload as LongArray
		val activity = target as MapViewActivity
		// LayerTask kind 4 computes the tracks' bounds on the Default dispatcher; views are
		// touched only while the activity is neither finishing nor destroyed.
		val bounds = withContext(
			Dispatchers.Default,
			LayerTask(support as TrackDatabase, extra as OverlayManager, trackIds, 4)
		) as BBox?
		if (!activity.isFinishing && !activity.isDestroyed) {
			if (bounds != null) {
				activity.zoomToBounds(bounds, -1)
			}
			// A single track is shown only when settings exist and the display flags share no bit
			// with 0xc60. Any other count, zero included, shows all tracks.
			if (trackIds.size == 1) {
				val settings = activity.mapSettings
				if (settings != null && (settings.display.flags and 0xc60) <= 0) {
					activity.trackOverlay?.showTrack(trackIds.first())
				}
			} else {
				activity.trackOverlay?.showAll()
			}
		}
		return Unit
	}

	private suspend fun centerOnItems(): Any? {
		val activity = support as MapViewActivity
		// select starts true and selection starts empty; BackgroundTask kind 16 may clear select
		// or store an item while it computes the position from the items on the Default
		// dispatcher.
		activity.onBeforeLoad()
		val selection = Ref.ObjectRef<Any?>()
		val select = Ref.BooleanRef()
		select.element = true
		val position = withContext(
			Dispatchers.Default,
			BackgroundTask(extra as List<*>, select, activity, selection, 16)
		) as MapPosition?
		if (!activity.isFinishing && !activity.isDestroyed && position != null) {
			// A null position or a closing activity leaves the map unchanged. Otherwise the centre
			// and zoom are set, and then a recorded item is selected in overlay 28 and in the
			// track overlay.
			val view = activity.requireMapView()
			view.setMapCenter(position.center)
			view.setZoomLevel(position.zoom)
			view.invalidate()
			if (select.element) {
				val item = selection.element as GeoItem?
				if (item != null) {
					val overlay = activity.overlayManager?.getOverlay(28) as ItemOverlay?
					overlay?.setSelected(item)
					activity.trackOverlay?.select(item)
				}
			}
		}
		return Unit
	}

	private suspend fun checkTileLayer(): Any? {
		val layer = payload as CustomTileCacheInfo
		val fragment = target as LayerCheckFragment
		// LayerTask kind 7 tests the layer's URL on the IO dispatcher. The page is blocked from
		// then on, and only some of the paths below unblock it.
		val result = withContext(Dispatchers.IO, LayerTask(fragment, layer, extra as UrlSource, 7)) as LayerCheckResult?
		fragment.getPageState().blocked = true
		if (result != null) {
			val message = result.message
			val statusCode = result.statusCode
			val error = result.error
			val url = result.url
			if (error == null) {
				try {
					// A status counts as reachable when it is not -1 and is below 400, or is
					// exactly 403: 200 and 403 pass, while 404 and -1 go to the status dialog.
					if (statusCode != -1 && (statusCode < 400 || statusCode == 403)) {
						if (result.isBitmap) {
							val context = fragment.context
							if (context != null) {
								// The map opens at the layer's minimum zoom, but at least 1. It is
								// created on first use and otherwise reset and reloaded, and the
								// seekbar's range and both thumbs span the layer's zoom levels.
								val zoom = Math.max(1, layer.minZoomLevel)
								if (!fragment.getMapHost().initialized) {
									fragment.mapViewRoot.visibility = View.VISIBLE
									fragment.getMapHost().initMap(context, MapConfig(layer, 0.0, 0.0, zoom, false, true, true))
								} else {
									val view = fragment.getMapHost().getMapView()
									view.reset()
									view.setTiledMapLayer(layer)
									view.setZoomLevel(zoom)
									view.postInvalidate()
								}
								val seekbar = fragment.sbZoomLevel
								seekbar.setMinValue(layer.minZoomLevel)
								seekbar.setValueLow(layer.minZoomLevel)
								seekbar.setMaxValue(layer.maxZoomLevel)
								seekbar.setValueHigh(layer.maxZoomLevel)
								seekbar.invalidate()
								fragment.zoomContainerView.visibility = View.VISIBLE
								// Only a bitmap answer with a context available marks the page
								// validated and tells the wizard parent that the step is complete.
								fragment.getPageState().validated = true
								fragment.getPageState().blocked = false
								(fragment.parentFragment as WizardParentFragment).onStepComplete(fragment)
							}
						} else {
							// A non-bitmap answer opens a dialog showing the URL, with an
							// open-in-browser button that carries the URL in its return data.
							val dialog = AlertDialogFragment()
							val msg = StringBuilder(fragment.getString(R.string.not_a_bitmap)).append("\n").append(url)
								.toString()
							val args = Bundle()
							args.putString("title", fragment.getString(R.string.not_a_bitmap))
							args.putString("msg", msg)
							args.putString("bt.pos.txt", fragment.getString(R.string.open_in_browser))
							args.putInt("action", 123)
							val data = Intent()
							data.putExtra("url", url)
							args.putParcelable("returnData", data)
							dialog.arguments = args
							DialogUtils.showDialog(fragment, dialog)
						}
					} else {
						val dialog = AlertDialogFragment()
						val args = Bundle()
						args.putString("title", fragment.getString(R.string.error_occurred))
						// The status dialog lists the code and any message. The browser button
						// appears only for URLs starting with http, in any letter case, and is
						// hidden otherwise.
						val builder = StringBuilder("Status code: ")
						builder.append(statusCode.toString())
						if (message != null) {
							builder.append("\n")
							builder.append(message)
						}
						args.putString("msg", builder.toString())
						fragment.getPageState()
						val isHttp = url != null && url.lowercase(Locale.ROOT).startsWith("http")
						if (isHttp) {
							args.putString("bt.pos.txt", fragment.getString(R.string.open_in_browser))
							args.putInt("action", 123)
							val data = Intent()
							data.putExtra("url", url)
							args.putParcelable("returnData", data)
						} else {
							args.putBoolean("bt.pos.visible", false)
						}
						dialog.arguments = args
						DialogUtils.showDialogTagged(fragment.activity, dialog, "dialog")
					}
				} catch (e: Exception) {
					// An exception while updating the views is shown in a toast when a context
					// exists, and the page is unblocked.
					val ctx = fragment.context
					if (ctx != null) {
						Toast.makeText(ctx, ErrorMessages.describe(e, ctx), Toast.LENGTH_LONG).show()
					}
					fragment.getPageState().blocked = false
				}
			} else {
				// An error from the check shows its localized message above the URL, offers the
				// browser button only for http URLs, and unblocks the page.
				val dialog = AlertDialogFragment()
				val args = Bundle()
				args.putString("title", fragment.getString(R.string.error_occurred))
				val builder = StringBuilder()
				if (error.localizedMessage != null) {
					val localizedMessage = error.localizedMessage
					builder.append(localizedMessage ?: error.message)
					builder.append("\n")
				}
				args.putString("msg", builder.append(url).toString())
				fragment.getPageState()
				if (url != null) {
					if (url.lowercase(Locale.ROOT).startsWith("http")) {
						args.putString("bt.pos.txt", fragment.getString(R.string.open_in_browser))
						args.putInt("action", 123)
						val data = Intent()
						data.putExtra("url", url)
						args.putParcelable("returnData", data)
					} else {
						args.putBoolean("bt.pos.visible", false)
					}
				} else {
					args.putBoolean("bt.pos.visible", false)
				}
				dialog.arguments = args
				DialogUtils.showDialog(fragment, dialog)
				fragment.getPageState().blocked = false
			}
		}
		// The sink is completed on every path, including a null result and caught exceptions.
		val sink = support as ResultSink?
		sink?.complete(true)
		return Unit
	}

	private suspend fun prepareReplay(): Any? {
		// BackgroundTask kind 18 prepares the replay on the Default dispatcher, and the fragment's
		// replay is read afterwards; a null replay ends the block without any change.
		val fragment = target as TrackReplayFragment
		withContext(
			Dispatchers.Default,
			BackgroundTask(fragment, payload as ArrayList<*>, support as Context, extra as ReplaySettings, 18)
		)
		val replay = fragment.replay
		if (replay != null) {
			fragment.tvWalkTime.text = fragment.dateUtils.formatDuration(replay.walkTime)
			// The seekbar counts whole seconds, rounded up: 90,500 ms gives 91.
			fragment.seekbarWalk.max = Math.ceil(replay.totalMillis / 1000.0).toInt()
			fragment.ready = true
			val root = fragment.root
			if (root is ScrollView) {
				// scrolls the map into view
				val location = IntArray(2)
				root.getLocationOnScreen(location)
				val rootTop = location[1]
				fragment.mapContainer.getLocationInWindow(location)
				// The offset is the map container's top in the window minus the scroll view's top
				// on screen; only a positive offset scrolls, by exactly that distance.
				val offset = location[1] - rootTop
				if (offset > 0) {
					(fragment.root as ScrollView).smoothScrollBy(0, offset)
				}
			}
			fragment.startReplay()
		}
		return Unit
	}

	private suspend fun notifyTrackSaved(): Any? {
		val service = support as TrackingService
		val trackName = Ref.ObjectRef<Any?>()
		val stats = Ref.ObjectRef<Any?>()
		// BackgroundTask kind 19 saves the track on the IO dispatcher, returns its id and fills
		// the name and stats refs. An id of -1 means nothing was saved, so no notification or
		// callback follows.
		val trackId = (withContext(
			Dispatchers.IO,
			BackgroundTask(service, trackName, extra as String, stats, 19)
		) as Number).toLong()
		if (trackId != -1L) {
			val builder = service.getNotificationBuilder()
			builder.setLargeIcon(BitmapFactory.decodeResource(service.resources, R.mipmap.icon))
			builder.setSmallIcon(R.drawable.ic_stat_notif_track_record)
			builder.setContentTitle(service.getString(R.string.track_saved) + " (" + trackName.element + ")")
			val trackStats = stats.element as TrackStats?
			if (trackStats != null) {
				val text = StringBuilder()
				// The segment count appears only when there is more than one segment. For 2
				// segments the text is the plural phrase followed by distance and duration with
				// bold values, rendered from HTML.
				val size = trackStats.segments.size
				if (size > 1) {
					text.append(service.resources.getQuantityString(R.plurals.segments, size, size))
					text.append(" ")
				}
				text.append(service.getString(R.string.distance)).append(": ")
					.append("<b>" + FormatUtils.formatDistance(trackStats.distance, false, null).format(service, TextSize.NORMAL) + "</b>")
					.append(" ").append(service.getString(R.string.duration)).append(": ")
					.append("<b>" + FormatUtils.formatDuration(trackStats.duration) + "</b>")
				builder.setContentText(Html.fromHtml(text.toString(), 0))
			}
			val intent = Intent(service, TrackDetailsFragmentActivity::class.java)
			intent.putExtra("trackId", trackId)
			// One pending intent opens the details for this track id, both on tap and from the
			// action button; auto-cancel removes the notification once it is tapped.
			val pendingIntent = PendingIntent.getActivity(service, 0, intent, 335544320)
			builder.setContentIntent(pendingIntent)
			builder.setAutoCancel(true)
			builder.addAction(R.drawable.jk_nav_tracks_vector_daynight, service.getString(R.string.show_details), pendingIntent)
			// Notification id 6 is reused, so a newly saved track replaces the previous notice.
			service.getNotificationManager().notify(6, builder.build())
			// RemoteCallbackList allows only one broadcast at a time, so the list's lock
			// serialises begin and finish. An exception from one callback is swallowed so the
			// others still get onTrackSaved, and finishBroadcast runs even if the loop fails.
			synchronized(service.callbacks) {
				try {
					val count = service.callbacks.beginBroadcast()
					for (i in 0 until count) {
						try {
							(service.callbacks.getBroadcastItem(i) as TrackCallback).onTrackSaved(trackId)
						} catch (e: Exception) {
						}
					}
				} finally {
					service.callbacks.finishBroadcast()
				}
			}
		}
		return Unit
	}
}
