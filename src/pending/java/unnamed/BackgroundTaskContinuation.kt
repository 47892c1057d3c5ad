/*
 * Runs one of fifteen background loads or writes picked by taskId, moves that work to a Default or
 * IO dispatcher with withContext, and then applies the result on the caller's context. The result
 * can go to views, observable values or a callback. target, index and extra are untyped and each
 * branch casts them to the types it needs, so taskId must be paired with matching objects or a
 * ClassCastException is thrown. index mostly serves as the item id handed to the task and reused
 * afterward. The UI branches check the owning activity before touching views, because the work may
 * finish after the screen is gone.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.mapapp.TileMapPreviewFragment
import com.miberen.northamerica.free.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one of several background loads, chosen by [taskId], and applies its result
 * on the calling coroutine's context.
 */
class BackgroundTaskContinuation(
    val `target`: Any,
    val `index`: Long,
    val `extra`: Any?,
    val taskId: Byte,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Forwards to the primary constructor with index and extra swapped, so callers may pass them
     * in either order.
     */
    constructor(target: Any, extra: Any?, index: Long, taskId: Byte) : this(target, index, extra, taskId)

    /**
     * Suspends inside withContext until the chosen task returns, then resumes on the caller's
     * dispatcher for the follow-up work; every branch ends with Unit.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Values 0 to 13 select named branches; any other byte falls through to the icon-loading
        // else branch.
        when (taskId.toInt()) {
            0 -> run {
                val thiz = (target as RouteInfoFragment)
                // The task result is cast to RouteInfo?; a null result skips every view update,
                // including onItemLoaded.
                val route: RouteInfo? = (withContext(Dispatchers.Default, LoadByIdTask(thiz, index, 0)) as RouteInfo?)
                // A null activity means the fragment is no longer attached, so nothing is touched.
                if (route != null && thiz.activity != null) {
                    // The activity must implement MapHost or this cast throws.
                    val overlays: OverlayManager? = (thiz.activity as MapHost).getOverlayManager()
                    val routeOverlay = overlays?.routeOverlay
                    if (routeOverlay != null) {
                        // The legend color comes from the route overlay for this same id, so it
                        // matches the line drawn on the map.
                        thiz.mapLegendView.setLineColor((routeOverlay.getColor(index)))
                        thiz.mapLegendView.invalidate()
                    }

                    thiz.tvName.text = (route.name)
                    ViewUtils.setTextOrHide(thiz.tvDesc, route.description)
                    ViewUtils.setTextOrHide(thiz.tvActivity, route.activityName)
                    thiz.tvDate.text = (thiz.dateUtils.format(route.time))

                    val distance = UnitFormatter.distance(route.length, false, thiz.unit)
                    // In this branch extra must be a Context.
                    thiz.tvDistance.text = (distance.format(extra as Context, FormatStyle.NORMAL))

                    val routeFlow = thiz.routeFlow
                    if (routeFlow != null) {
                        val type = routeFlow.config.type
                        // Only for these two config type values is the start button hidden; other
                        // types leave its visibility as it was.
                        if (type == 32 || type == 1024) {
                            // 8 = View.GONE
                            thiz.btStartRoute.visibility = (8)
                        }
                    }

                    // The id is stored only after every field is filled, just before onItemLoaded.
                    thiz.routeId = (index)
                    thiz.onItemLoaded()
                }
                Unit
            }
            1 -> run {
                val thiz = (target as TrackInfoFragment)
                // The track result is loaded before the activity checks, so the load still runs
                // when the screen has gone and its result is then dropped.
                val track: TrackInfo? = (withContext(Dispatchers.Default, LoadByIdTask(thiz, index, 1)) as TrackInfo?)
                val context: Activity? = (thiz.activity)
                if (context != null) {
                    val ctx: Context = (extra as Context)
                    // Views are updated only while the activity is neither finishing nor
                    // destroyed.
                    if (!context.isFinishing) {
                        if (!context.isDestroyed) {
                            if (track != null) {
                                val overlays: OverlayManager? = (context as MapHost).getOverlayManager()
                                val trackOverlay = overlays?.trackOverlay
                                if (trackOverlay != null) {
                                    thiz.mapLegendView.setLineColor((trackOverlay.getColor(index)))
                                    thiz.mapLegendView.invalidate()
                                }

                                thiz.tvName.text = (track.name)
                                ViewUtils.setTextOrHide(thiz.tvDesc, track.description)
                                ViewUtils.setTextOrHide(thiz.tvActivity, track.activityName)
                                thiz.tvDate.text = (thiz.dateUtils.format(track.time))

                                val distance = UnitFormatter.distance(track.length, false, thiz.unit)
                                thiz.tvDistance.text = (distance.format(ctx, FormatStyle.NORMAL))

                                // Without a duration the field is hidden rather than left blank.
                                if (track.hasDuration) {
                                    thiz.tvDuration.text = (UnitFormatter.duration(track.duration, thiz.unit).format(ctx, FormatStyle.NORMAL))
                                } else {
                                    thiz.tvDuration.visibility = (8)
                                }

                                thiz.trackId = (index)
                                thiz.onItemLoaded()
                            }
                        }
                    }
                }
                Unit
            }
            2 -> run {
                val thiz = (target as DataRequest)
                val manager = ItemManager.getInstance(thiz.context)
                // The result may be null and is passed to the callback as it is; the callback is
                // invoked after every completed load.
                val result: RequestResult? = (withContext(Dispatchers.IO, IoTask(manager, index, thiz, 1)) as RequestResult?)
                val callback: ResultCallback = (extra as ResultCallback)
                callback.onResult(result)
                Unit
            }
            3 -> run {
                val ctx: Context = (extra as Context)
                // A null profile leaves the elevation view unchanged.
                val profile: ElevationProfile? = (withContext(Dispatchers.IO, ContextTask(ctx, index, 0)) as ElevationProfile?)
                if (profile != null) {
                    val thiz = (target as ElevationProfileFragment)
                    thiz.elevView.setProfile(profile, ElevationViewListener(thiz, ctx, false))
                }
                Unit
            }
            4 -> run {
                val thiz = (target as ItemDetailsViewModel)
                // Fills the ViewModel's observable values instead of views, so no activity checks
                // are needed here.
                val item: LocationItem? = (withContext(Dispatchers.IO, LoadByIdTask(thiz, index, 3)) as LocationItem?)
                if (item != null) {
                    thiz.item.value = item
                    thiz.name.value = item.name

                    val itemLocation: Location? = (item.location)
                    if (itemLocation != null) {
                        val ctx: Context = (extra as Context)
                        // The distance text is set only when both the item location and a last
                        // known device location exist; otherwise it keeps its previous value. A
                        // null unit is passed to the formatter.
                        val loc: Location? = (LocationUtils.getLastKnownLocation(ctx))
                        if (loc != null) {
                            val distance = UnitFormatter.distance(thiz.geoCalc.distance(itemLocation, loc), false, null)
                            thiz.distanceText.value = distance.format(ctx, FormatStyle.NORMAL)
                        }
                    }
                }
                Unit
            }
            5 -> run {
                val thiz = (target as SelectionHandler)
                val ids = (extra as LongArray)
                // The write's return value is discarded and nothing follows it.
                withContext(Dispatchers.IO, IoTask(thiz, ids, index, 2))
                Unit
            }
            6 -> run {
                val thiz = (target as MeasureController)
                val host = thiz.host
                // Here extra is the store passed to the task, while target is the controller that
                // receives the result.
                val measurement: Measurement? = (withContext(Dispatchers.IO, LoadByIdTask(extra as MeasurementStore, index, 6)) as Measurement?)
                if (measurement != null) {
                    val overlay = thiz.overlay
                    if (overlay != null) {
                        // The overlay is inactive while it is rebuilt, and the history is cleared
                        // with its position reset to 0, so undo cannot reach points from the
                        // earlier measurement.
                        overlay.active = (false)
                        val history = overlay.history
                        history.entries.clear()
                        history.position = (0)
                        overlay.points.clear()
                        for (point in measurement.points) {
                            overlay.addPoint(host.getMapView(), point)
                        }

                        // Type 0 gives PATH and any other value gives AREA; onModeChanged fires
                        // only when the mode actually changes.
                        val mode = if (measurement.type == 0) MeasureMode.PATH else MeasureMode.AREA
                        if (mode != overlay.mode) {
                            overlay.mode = mode
                            thiz.onModeChanged(mode)
                        }

                        overlay.active = (true)
                    }
                    // Views are refreshed and the map is recentered even when no overlay exists.
                    thiz.updateViews()
                    val mapView: ScreenTileMapView2 = host.getMapView()
                    mapView.setMapCenter(measurement.centerLat, measurement.centerLon)
                    mapView.setZoom(measurement.zoomLevel)
                    mapView.postInvalidate()
                }
                Unit
            }
            7 -> run {
                val thiz = (target as RoutePointsFragment)
                // The result is cast to a non-null Boolean, so a null from the task would throw
                // here.
                val ok: Boolean = (withContext(Dispatchers.IO, IoTask(thiz, index, extra as Array<String>, 4)) as Boolean)
                if (ok) {
                    // On success the selection is cleared and editing ends before the list is
                    // reloaded.
                    thiz.getItemListView().clearChoices()
                    thiz.finishEditing()
                    thiz.reloadList()
                    val activity: Activity? = (thiz.activity)
                    if (activity != null) {
                        activity.window?.setSoftInputMode(2)
                    }

                    Toast.makeText(thiz.activity, R.string.route_updated, 0).show()
                }
                Unit
            }
            8 -> run {
                // The route is passed to setRoute even when it is null.
                val route: RouteInfo? = (withContext(Dispatchers.IO, LoadByIdTask(extra as RouteListModel, index, 8)) as RouteInfo?)
                (target as RouteReceiver).setRoute(route)
                Unit
            }
            9 -> run {
                val thiz = (target as RouteListModel)
                val name = (extra as String)
                // The rename finishes on IO before reload and notifyChanged run, so listeners see
                // the updated data.
                withContext(Dispatchers.IO, IoTask(thiz, index, name, 5))
                thiz.reload()
                thiz.notifyChanged()
                Unit
            }
            10 -> run {
                val ctx: Context = (extra as Context)
                val thiz = (target as TileMapPreviewFragment)
                // The result must be a non-null Pair; either of its parts may be null.
                val cacheEntry: Pair<*, *> = (withContext(Dispatchers.IO, ContextTask(ctx, index, 1)) as Pair<*, *>)
                val context: FragmentActivity? = (thiz.activity)
                if (context != null) {
                    if (!context.isFinishing) {
                        if (!context.isDestroyed) {
                            val points = (cacheEntry.first as ArrayList<*>?)
                            val bounds: MapBounds? = (cacheEntry.second as MapBounds?)
                            // A path preview needs both points and bounds; if either is missing,
                            // the preview falls back to the stored item for index.
                            thiz.setPreview(if (points != null && bounds != null) PathPreview(context, bounds, points) else StoredItemPreview(context, index))
                        }
                    }
                }
                Unit
            }
            11 -> run {
                val thiz = (target as TrackListModel)
                val name = (extra as String)
                withContext(Dispatchers.IO, IoTask(thiz, index, name, 7))
                thiz.reload()
                thiz.notifyChanged()
                Unit
            }
            12 -> run {
                val activity: FragmentActivity = (extra as FragmentActivity)
                // A null directory means nothing is launched.
                val dir: File? = (withContext(Dispatchers.IO, IoTask(target as GoogleEarthExport, activity, index, 8)) as File?)
                if (dir != null) {
                    // Any exception from building or starting the intent, for example when no
                    // activity matches, is caught so the branch still returns normally.
                    try {
                        val intet: Intent = Intent().setClassName("com.google.earth", "com.google.earth.EarthActivity")
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                        intet.addFlags(268435456 or 67108864)
                        // The exported file is passed as a file URI together with the KML MIME
                        // type.
                        val uri: Uri? = (Uri.fromFile(dir))
                        intet.setDataAndType(uri, "application/vnd.google-earth.kml+xml")
                        intet.putExtra("com.google.earth.EXTRA.tour_feature_id", "tour")
                        activity.startActivity(intet)
                    } catch (ex: Exception) {
                    }
                }
                Unit
            }
            13 -> run {
                val thiz = (target as ItemListModel)
                val name = (extra as String)
                withContext(Dispatchers.IO, IoTask(thiz, index, name, 10))
                thiz.reload()
                thiz.notifyChanged()
                Unit
            }
            else -> {
                // Runs for any taskId outside 0 to 13.
                val thiz = (target as IconLoader)
                // loadingIds is locked on every access, and the id is recorded before the load so
                // it shows as in progress while the load runs.
                synchronized(thiz.loadingIds) {
                    thiz.loadingIds.add(index)
                }
                val file: File = (extra as File)
                val bitmap: Bitmap? = (withContext(Dispatchers.IO, FileTask(thiz, file, 16)) as Bitmap?)
                if (bitmap != null) {
                    // The cache key is the id in decimal text; for example, 42 becomes "42".
                    thiz.cache.put("" + index, bitmap)
                    val fr: ItemIconFragment = (thiz.fragment as ItemIconFragment)
                    // The bitmap is cached even when the fragment is detached, but the view is set
                    // only while the fragment is added and its activity is alive.
                    if (fr.isAdded) {
                        val context: Activity? = (fr.activity)
                        if (context != null) {
                            if (!context.isFinishing) {
                                if (!context.isDestroyed) {
                                    fr.ivIcon.setImageBitmap(bitmap)
                                    fr.iconShown = (true)
                                }
                            }
                        }
                    }
                }
                // The id is removed once the load completes, whether or not a bitmap was produced.
                synchronized(thiz.loadingIds) {
                    thiz.loadingIds.remove(index)
                }
                Unit
            }
        }
    }
}
