/*
 * Runs about thirty unrelated coroutine bodies from one class, and state0 picks which one. The
 * arguments are kept in first, second and third. o builds a fresh copy through b, binding the
 * caller's value, and then runs u on that copy. Most bodies in u share one pattern. On the first
 * pass they start a call and set started; if that call hands back the COROUTINE_SUSPENDED marker,
 * u returns the marker at once. When resumed, u runs again with started true and reads the call's
 * value from result, then finishes on the main path. Values needed after a suspension are stored
 * back into the fields before it happens.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.miberen.mapapp.AddOfflineArchiveMapActivity
import com.miberen.mapapp.AddWaypointFromMapActivity
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import com.miberen.northamerica.free.R

import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Suspend lambda shared by several coroutine bodies; [state0] selects the body that runs. */
class SuspendTask : ac6, v92 {
    /**
     * Chooses the body in both b and u. Constructors 150, 158 and 164 fix it to 21, 17 and 20; the
     * other two constructors take it from their caller.
     */
    val state0: Byte
    /**
     * Holds an argument, but kinds 17 and 20 also use it as a slot. Kind 17 receives the bound
     * value here from b, and kind 20 saves its channel iterator here so it survives a suspension.
     */
    var second: Any? = null
    /**
     * Set once per instance and never reassigned. b copies it into each fresh task it builds, so
     * every run of a kind sees the same value.
     */
    val third: Any?
    var first: Any? = null
    /**
     * Records that the body has passed its first suspension point, so the next u call takes the
     * resume branch. Kind 21 never suspends and uses the field for shapesAllowed instead, which is
     * why b passes it on for that kind.
     */
    var started: Boolean = false

    /**
     * Constructor for kind 21. The holder receives the file info found for the uri, and
     * shapesAllowed is parked in started.
     */
    constructor(holder: oe5?, context: Context?, uri: Uri?, shapesAllowed: Boolean, completion: i01?) : super(2, completion) {
        state0 = 21
        first = holder
        second = context
        third = uri
        started = shapesAllowed
    }

    /**
     * Constructor for kind 17. second is left empty so that b can put the bound value there.
     */
    constructor(source: qd4?, target: s12?, completion: i01?) : super(2, completion) {
        state0 = 17
        first = source
        third = target
    }

    /**
     * Constructor for kind 20. Only the channel is kept; first and second are filled later with
     * the channel and its iterator.
     */
    constructor(channel: od0?, completion: i01?) : super(2, completion) {
        state0 = 20
        third = channel
    }

    /**
     * Leaves first null on purpose. Kinds 2, 4, 5, 6, 11 and 13 come through here, and for most of
     * them b then sets first to the value it was given. Kind 2 instead uses first to keep its
     * parser across a suspension.
     */
    constructor(arg1: Any?, arg2: Any?, completion: i01?, kind: Byte) : super(2, completion) {
        state0 = kind
        second = arg1
        third = arg2
    }

    /**
     * General constructor, used by b for every kind that simply copies its three fields into a new
     * task.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, completion: i01?, kind: Byte) : super(2, completion) {
        state0 = kind
        first = arg0
        second = arg1
        third = arg2
    }

    /**
     * Body of kind 28. It loads the shape data for third in the background through a kind 19
     * TripleArgTask. When data comes back, it builds a summary, marks it highlighted, and
     * publishes both on the view model. When the load gives null, nothing is published.
     */
    private fun loadShapeInfo(result: Any?): Any? {
        val context = first as Context
        val viewModel = second as ShapeDetailsViewModel
        val loaded: Any?
        if (started) {
            if (!started) {
                wt1.p("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            fc.x(result)
            loaded = result
        } else {
            fc.x(result)
            val task = TripleArgTask(viewModel, context, third as Shape?, null, 19.toByte())
            // started must be true before the call, because a suspended call re-enters u, and u
            // has to land in the resume branch.
            started = true
            loaded = j61.G(q81.c, task, this)
            val suspended = c31.COROUTINE_SUSPENDED
            if (loaded == suspended) {
                return suspended
            }
        }
        val shapeData = loaded as ShapeData?
        if (shapeData != null) {
            val summary = ShapeSummaries.create(context, shapeData)
            summary.highlighted = true
            viewModel.selectedShapeData.value = shapeData
            viewModel.selectedSummary.value = summary
        }
        return t47.a
    }

    /**
     * Builds the per-run copy that o executes. Kinds 4, 5, 6, 11 and 13 rebuild from second and
     * third and take first from value. Kind 17 takes value into second. Kind 21 also carries
     * started, since that field holds shapesAllowed. Any state0 above 28 is rebuilt as 29, which u
     * handles in its else branch.
     */
    override fun b(completion: i01?, value: Any?): i01 {
        return when (state0.toInt()) {
            0 -> SuspendTask(first, second, third, completion, 0.toByte())
            1 -> SuspendTask(first, second, third, completion, 1.toByte())
            // Kind 2 drops first, so a fresh run starts with no parser. The parser is created and
            // stored in first only on the first pass.
            2 -> SuspendTask(second, third, completion, 2.toByte())
            3 -> SuspendTask(first, second, third, completion, 3.toByte())
            4 -> {
                val task = SuspendTask(second, third, completion, 4.toByte())
                task.first = value
                task
            }
            5 -> {
                val task = SuspendTask(second, third, completion, 5.toByte())
                task.first = value
                task
            }
            6 -> {
                val task = SuspendTask(second, third, completion, 6.toByte())
                task.first = value
                task
            }
            7 -> SuspendTask(first, second, third, completion, 7.toByte())
            8 -> SuspendTask(first, second, third, completion, 8.toByte())
            9 -> SuspendTask(first, second, third, completion, 9.toByte())
            10 -> SuspendTask(first, second, third, completion, 10.toByte())
            11 -> {
                val task = SuspendTask(second, third, completion, 11.toByte())
                task.first = value
                task
            }
            12 -> SuspendTask(first, second, third, completion, 12.toByte())
            13 -> {
                val task = SuspendTask(second, third, completion, 13.toByte())
                task.first = value
                task
            }
            14 -> SuspendTask(first, second, third, completion, 14.toByte())
            15 -> SuspendTask(first, second, third, completion, 15.toByte())
            16 -> SuspendTask(first, second, third, completion, 16.toByte())
            17 -> {
                val task = SuspendTask(first as qd4?, third as s12?, completion)
                task.second = value
                task
            }
            18 -> SuspendTask(first, second, third, completion, 18.toByte())
            19 -> SuspendTask(first, second, third, completion, 19.toByte())
            20 -> SuspendTask(third as od0?, completion)
            // started is copied here because for kind 21 it is an input, not progress. Without it,
            // shapesAllowed would always read false.
            21 -> SuspendTask(first as oe5?, second as Context?, third as Uri?, started, completion)
            22 -> SuspendTask(first, second, third, completion, 22.toByte())
            23 -> SuspendTask(first, second, third, completion, 23.toByte())
            24 -> SuspendTask(first, second, third, completion, 24.toByte())
            25 -> SuspendTask(first, second, third, completion, 25.toByte())
            26 -> SuspendTask(first, second, third, completion, 26.toByte())
            27 -> SuspendTask(first, second, third, completion, 27.toByte())
            28 -> SuspendTask(first, second, third, completion, 28.toByte())
            else -> SuspendTask(first, second, third, completion, 29.toByte())
        }
    }

    override fun o(value: Any?, completion: Any?): Any? {
        // Each call runs on a new task from b rather than on this one, so started begins false
        // except in kind 21.
        return (b(completion as i01?, value) as SuspendTask).u(t47.a)
    }

    /**
     * Dispatches on state0. A branch returns the COROUTINE_SUSPENDED marker while its awaited call
     * is pending, and t47.a when it finishes. Kind 21 is the exception and returns its list of
     * import types directly.
     */
    override fun u(result: Any?): Any? {
        return when (state0.toInt()) {
            // Kind 0: awaits source.a with the interaction, then calls third's a, if third is set,
            // only after that call has completed.
            0 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val source = first as qd4
                    val interaction = second as m35?
                    started = true
                    if (source.a(interaction, this) == suspended) {
                        return suspended
                    }
                }
                (third as oh1?)?.a()
                return t47.a
            }
            // Kind 1: adds an offline archive layer in the background. On success it queues a
            // switch to the new layer for BaseMapActivity and closes this screen.
            1 -> {
                val activity = first as AddOfflineArchiveMapActivity
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = TripleArgTask(activity, second as String?, third as OfflineArchiveInfo?, null, 0.toByte())
                    started = true
                    // This call hands back the COROUTINE_SUSPENDED marker when the task has not
                    // finished. The same value arrives later as result, and the code below then
                    // works from loaded in both cases.
                    loaded = j61.G(ch1.a, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val vh = loaded as AddedLayerInfo?
                activity.requestedOrientation = -1
                if (vh != null) {
                    val context = activity.applicationContext
                    // A null uuid gives a null UUID. A uuid text that is not in UUID form makes
                    // UUID.fromString throw.
                    val uuid = vh.uuid?.let { UUID.fromString(it) }
                    val provider = LayerKey(vh.id, uuid)
                    val message = context.getString(R.string.layer_0_added_switch_to_it, vh.name)
                    BaseMapActivity.pendingLayerSwitch = LayerSwitchRequest(provider, vh.overlay, vh.name, message, vh.details)
                    activity.finish()
                }
                return t47.a
            }
            // Kind 2: looks up a place for the waypoint in the background and fills in its name
            // and address from the GeoJSON reply.
            2 -> {
                val lookup = second as WaypointLookup
                val activity = lookup.activity as BaseMapActivity
                val waypoint = third as Waypoint
                val suspended = c31.COROUTINE_SUSPENDED
                val parser: GeoJsonParser
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the parser comes back from first, where the first pass stored it
                    // before suspending, because a local does not survive the suspension.
                    parser = first as GeoJsonParser
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    parser = GeoJsonParser(20.toByte())
                    val task = PairArgTask(waypoint, parser, null, 1.toByte())
                    first = parser
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val response = (loaded as HttpResult).body
                // Nothing is changed when the reply has no body or the activity is going away.
                // Even then, the progress is hidden and the lookup is told the waypoint is done.
                if (response != null && !activity.isFinishing && !activity.isDestroyed) {
                    var placeName: String? = null
                    try {
                        val obj = JSONObject(response)
                        val features: JSONArray = obj.getJSONArray("features")
                        // Only the first feature is read, and its name wins over its street. For
                        // properties {"street":"Main St"} with no "name", the waypoint name
                        // becomes "Main St".
                        if (features.length() > 0) {
                            val properties = features.getJSONObject(0).getJSONObject("properties")
                            if (properties.has("name")) {
                                placeName = properties.getString("name")
                            } else if (properties.has("street")) {
                                placeName = properties.getString("street")
                            }
                        }
                        val location = parser.formatAddress(obj)
                        if (placeName != null) {
                            waypoint.name = placeName
                        }
                        waypoint.address = location
                    } catch (e: JSONException) {
                    }
                    // When d96.I0 holds for the current name, the name generator supplies the next
                    // name instead.
                    if (d96.I0(waypoint.name)) {
                        waypoint.name = (lookup.nameGenerator as WaypointNameGenerator).nextName("")
                    }
                }
                activity.hideProgress()
                lookup.onWaypointResolved(waypoint)
                return t47.a
            }
            // Kind 3: runs the block in first with the value in second, then calls gy3.g with
            // third once that block has finished.
            3 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val block = first as v92
                    val value = second
                    started = true
                    if (block.o(value, this) == suspended) {
                        return suspended
                    }
                }
                gy3.g(third as b31?, vg())
                return t47.a
            }
            // Kind 4: collects the flow made from second with an ah collector of kind 0. The
            // collector is given a fresh holder, the scope in first and the block in third.
            4 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val scope = first as b31?
                    val holder = oe5()
                    val flow = b13.V(second as f92?)
                    val collector = ah(holder, scope, third as v92?, 0.toByte())
                    started = true
                    if (flow.a(collector, this) == suspended) {
                        return suspended
                    }
                }
                return t47.a
            }
            // Kind 5: awaits target.f with the source taken from third's field i and the scope in
            // first.
            5 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val scope = first as d81?
                    val target = second as w92
                    val source = (third as kh).i as jh?
                    started = true
                    if (target.f(source, scope, this) == suspended) {
                        return suspended
                    }
                }
                return t47.a
            }
            // Kind 6: builds a flow from source and collects it with an ah collector of kind 1.
            // The collector is given the scope in first, the source, and third.
            6 -> {
                val source = second as a07?
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val scope = first as x45?
                    val flow = b13.V(iq(source, 1.toByte()))
                    val collector = ah(scope, source, third as re4?, 1.toByte())
                    started = true
                    if (flow.a(collector, this) == suspended) {
                        return suspended
                    }
                }
                return t47.a
            }
            // Kind 7: runs the query in the background and posts the text when one came back.
            // loading is set to false on every path that reaches the end, including when no text
            // came back.
            7 -> {
                val viewModel = first as QueryViewModel
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = PairArgTask(second as QuerySource?, third as Bundle?, null, 5.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val text = loaded as String?
                if (text != null) {
                    viewModel.result.i(text)
                    "result: " + text
                }
                viewModel.loading.i(false)
                return t47.a
            }
            // Kind 8: shows progress while a name for the waypoint is found in the background,
            // then opens AddWaypointFromMapActivity with the waypoint under the extra "wp".
            8 -> {
                val fragment = second as LocationMenuFragment
                val waypoint = third as Waypoint
                val activity: Activity = first as FragmentActivity
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    (activity as BaseMapActivity).showProgress(fragment.getString(R.string.op_in_progress))
                    val task = SingleArgTask(waypoint, null, 1.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val name = loaded as String?
                (activity as BaseMapActivity).hideProgress()
                // A null name keeps the waypoint's existing name.
                if (name != null) {
                    waypoint.name = name
                }
                val intent = Intent(activity, AddWaypointFromMapActivity::class.java)
                intent.putExtra("wp", waypoint)
                activity.startActivity(intent)
                fragment.Y()
                return t47.a
            }
            // Kind 9: queues a request built from node and the two arguments, and awaits a
            // continuation. The await is skipped when the request has no bounds or when fz0.g1
            // returns true for them.
            9 -> {
                val unit = t47.a
                val node = first as vc0
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val viewNode = node.u
                    val request = tc0(node, second as jj4?, third as mg?)
                    started = true
                    val bounds = request.a() as jd5?
                    var outcome: Any?
                    if (bounds != null && !fz0.g1(viewNode, bounds, 0L, 0L, 3)) {
                        val continuation = rj0(1, th9.p(this))
                        // The continuation is made here, and then either completed at once or
                        // added to requests together with the request.
                        continuation.u()
                        val entry = cz0(request, continuation)
                        val holder = viewNode.B
                        val requests = holder.b as ue4
                        val current = request.a() as jd5?
                        if (current == null) {
                            continuation.e(unit)
                        } else {
                            continuation.x(q1(holder, entry, 17.toByte()))
                            val range = e43.I(0, requests.c)
                            val lowest = range.a
                            // The walk runs from index range.b down to range.a. Each queued
                            // request with bounds is compared with current through current.g.
                            var index = range.b
                            // Insert the request after the newest one that contains it, cancelling non-overlapping ones.
                            run insert@{
                                if (lowest <= index) {
                                    while (true) {
                                        val other = (requests.a[index] as cz0).a.a() as jd5?
                                        if (other != null) {
                                            val intersection = current.g(other)
                                            // When current.g(other) equals current, the new entry
                                            // goes directly after that request and the walk stops.
                                            if (intersection == current) {
                                                requests.a(index + 1, entry)
                                                return@insert
                                            }
                                            // When the result differs from other, every request
                                            // from the end of the queue down to this index has its
                                            // continuation given the CancellationException cause.
                                            // Only then does the walk move on.
                                            if (intersection != other) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var i = requests.c - 1
                                                if (i >= index) {
                                                    while (true) {
                                                        (requests.a[i] as cz0).b.s(cause)
                                                        if (i == index) {
                                                            break
                                                        }
                                                        i--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == lowest) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached only when no request matched during the walk, or the
                                // range was empty. The entry then goes first.
                                requests.a(0, entry)
                            }
                            // viewNode.h1 is called only when viewNode.F is false.
                            if (!viewNode.F) {
                                viewNode.h1(0L)
                            }
                        }
                        outcome = continuation.q()
                        // Any value other than the marker ends the body with unit right away. The
                        // marker makes u return and wait.
                        if (outcome != suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = unit
                    }
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Kind 10: fetches a route of the given type in the background and publishes it on the
            // view model, or publishes an error message.
            10 -> {
                val routeType = second as RouteType?
                val context = third as Context
                val viewModel = first as RouteViewModel
                val errorMessage = viewModel.errorMessage
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = TripleArgTask(viewModel, context, routeType, null, 4.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val route = loaded as RouteResult?
                if (route != null) {
                    val routePointList = route.points
                    // A route counts only when success is set and it has points. A failed or empty
                    // result falls through to the error message below.
                    if (route.success && !routePointList.isEmpty()) {
                        routePointList.size
                        viewModel.route.i(route)
                        // A new route always starts at its first point, and pointCount is set to
                        // its size.
                        viewModel.selectedIndex.i(0)
                        val pointCount = viewModel.pointCount
                        pointCount.i(routePointList.size)
                        viewModel.selectedPoint.i(viewModel.currentPoint())
                        viewModel.routeAvailable.i(true)
                        val routeTypes = viewModel.routeTypes.d() as List<*>?
                        val lastDownLoadedRouteTypeIndex = routeTypes?.indexOf(routeType) ?: -1
                        if (lastDownLoadedRouteTypeIndex != -1) {
                            viewModel.preferences.edit().putInt("nav.last_route_type.index", lastDownLoadedRouteTypeIndex).apply()
                        }
                        // A successful route clears any earlier error.
                        errorMessage.i(null)
                        return t47.a
                    }
                }
                // Prefers the route's own message. A null route or a route with no message falls
                // back to the generic error string.
                val message = route?.message ?: context.getString(R.string.error_occurred)
                errorMessage.i(message)
                return t47.a
            }
            // Kind 11: starts a producer over the flow in third within the scope in first, then
            // has bx2.i feed it into the collector in second.
            11 -> {
                val unit = t47.a
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val scope = first as b31?
                    val collector = second as g22?
                    val flow = third as vl0
                    val context = flow.a
                    val capacity = flow.b
                    // A capacity of -3 is passed on as -2. Every other capacity is passed
                    // unchanged.
                    val adjustedCapacity = if (capacity == -3) -2 else capacity
                    val overflow = flow.c
                    val start = e31.ATOMIC
                    val block = r1(flow, null, 14.toByte())
                    val channel = j78.c(adjustedCapacity, 4, overflow)
                    val producerContext = fv2.w(scope, context)
                    val producer = y45(producerContext, channel)
                    producer.k0(start, producer, block)
                    // first is cleared before suspending, so the task no longer holds the scope
                    // while it waits.
                    first = null
                    started = true
                    val emitted = bx2.i(collector, producer, true, this)
                    // When the result is not the marker, the body finishes with unit. Only the
                    // marker suspends.
                    if ((if (emitted != suspended) unit else emitted) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Kind 12: loads WMTS capabilities for the settings in the background and configures
            // the layer with them.
            12 -> {
                val layer = second as CustomWMTSTiledMapLayer
                val settings = first as WmtsSettings
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = SingleArgTask(settings, null, 8.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val capabilities = loaded as WmtsCapabilities?
                if (capabilities != null) {
                    val source = WmtsLayerSource(capabilities, settings.layer, settings.style, settings.matrixSet)
                    layer.tileProvider = WmtsTileProvider(source)
                    layer.needsConfiguration = false
                    // The provider and both flags are all set before the host hears about the
                    // change, so the host never sees a half-configured layer.
                    layer.configured = true
                    (third as LayerHost).onLayerChanged(layer, null)
                }
                return t47.a
            }
            // Kind 13, started by kind 14: runs the block in third with the scope that b put into
            // first. The scrolling flag of the state in second is true while the block runs.
            13 -> {
                val scrolling = (second as k91).d
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure that is delivered on resume clears the flag before the error is
                    // rethrown, so the flag cannot stay true after an error.
                    try {
                        fc.x(result)
                    } catch (error: Throwable) {
                        scrolling.value = false
                        throw error
                    }
                } else {
                    fc.x(result)
                    val scope = first as es5?
                    scrolling.value = true
                    try {
                        val block = third as v92
                        started = true
                        if (block.o(scope, this) == suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        scrolling.value = false
                        throw error
                    }
                }
                scrolling.value = false
                return t47.a
            }
            // Kind 14: wraps the block in a kind 13 task and runs it through cf4, passing the
            // priority and the state's mutex and scroll scope.
            14 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val state = first as k91
                    val mutex = state.c
                    val scrollScope = state.b
                    val priority = second as xe4?
                    val block = third as v92?
                    val task = SuspendTask(state, block, null, 13.toByte())
                    started = true
                    if (gy3.p(cf4(priority, mutex, task, scrollScope, null), this) == suspended) {
                        return suspended
                    }
                }
                return t47.a
            }
            // Kind 15: builds the adapter's item list in the background from the list in third,
            // then hands the adapter to the hda in second.
            15 -> {
                val adapter = first as ItemAdapter
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = PairArgTask(adapter, third as List<*>?, null, 15.toByte())
                    started = true
                    loaded = j61.G(ch1.a, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                // The items are replaced before the call below, so that call receives the adapter
                // with its new items.
                adapter.items = loaded as ArrayList<Any?>?
                (second as hda).k0(adapter)
                return t47.a
            }
            // Kind 16: produces a file in the background and shares it through the FileProvider
            // authority built from targetPackage followed by ".SharedFilesProvider".
            16 -> {
                val context = first as Context
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = PairArgTask(second as String?, third as File?, null, 16.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val file = loaded as File
                file.absolutePath
                val targetPackage = context.getString(R.string.targetPackage)
                val uri = FileProvider.c(context, file, targetPackage + ".SharedFilesProvider")
                Objects.toString(uri)
                val shareTitle = context.getString(R.string.share)
                val projection = arrayOf("_display_name")
                val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
                var extension: String? = null
                // The extension is taken from the display name in the first row. For "track.gpx"
                // the dot is at index 5, which gives "gpx". A name ending in a dot gives "", and a
                // name with no dot leaves the extension null.
                if (cursor != null) {
                    var hasRow = false
                    try {
                        if (cursor.moveToFirst()) {
                            hasRow = true
                            val displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                            if (displayName != null) {
                                val dot = d96.K0(displayName, '.', 0, 6)
                                if (dot != -1) {
                                    extension = if (dot == displayName.length - 1) "" else displayName.substring(dot + 1)
                                }
                            }
                        }
                    } catch (error: Throwable) {
                        // On a failure the cursor is closed with the error as its cause before the
                        // error is rethrown.
                        ShareUtils.closeWithCause(cursor, error)
                        throw error
                    }
                    // The cursor is closed before sharing. The fallback below runs only for a null
                    // cursor or one with no row.
                    if (hasRow) {
                        cursor.close()
                        ShareUtils.shareFile(context, uri, shareTitle, null, null, MimeTypes.forExtension(extension))
                        return t47.a
                    }
                }
                // No display name available: fall back to the extension of the URI path.
                ShareUtils.closeWithCause(cursor, null)
                val path = uri.path
                if (path != null) {
                    // The same rule as for the display name is applied to the uri path. A path
                    // with no dot shares with a null extension.
                    val dot = d96.K0(path, '.', 0, 6)
                    if (dot != -1) {
                        extension = if (dot == path.length - 1) "" else path.substring(dot + 1)
                    }
                }
                ShareUtils.shareFile(context, uri, shareTitle, null, null, MimeTypes.forExtension(extension))
                return t47.a
            }
            // Kind 17: collects the interactions of the qd4 in first into a new list, using an ah
            // collector of kind 3 with the scope and target.
            17 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                var outcome: Any? = null
                if (started) {
                    if (started) {
                        fc.x(result)
                        outcome = t47.a
                    } else {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    fc.x(result)
                    val scope = second as b31?
                    val list = ArrayList<Any?>()
                    val interactions = (first as qd4).a
                    val collector = ah(list, scope, third as s12?, 3.toByte())
                    started = true
                    cz5.z(interactions, collector, this)
                    // The first pass returns the marker whatever cz5.z returns. The body therefore
                    // ends only when u is entered again with started set.
                    outcome = suspended
                }
                return outcome
            }
            // Kind 18: the same steps as kind 0, with an interaction of another type. It awaits
            // source.a, then calls third's a.
            18 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val source = first as qd4
                    val interaction = second as aw2?
                    started = true
                    if (source.a(interaction, this) == suspended) {
                        return suspended
                    }
                }
                (third as oh1?)?.a()
                return t47.a
            }
            // Kind 19 serves two callers, told apart by the type of first. An AppStartViewModel
            // takes the start-up branch below, and anything else must be an InfoViewModel.
            19 -> {
                // The app start hands an AppStartViewModel: its start-up work runs in the
                // background and the cache status it ends with is published as startState.
                val startModel = first as? AppStartViewModel
                if (startModel != null) {
                    val suspended = c31.COROUTINE_SUSPENDED
                    val status: Any?
                    if (started) {
                        fc.x(result)
                        status = result
                    } else {
                        fc.x(result)
                        started = true
                        // The status is whatever AppInitCoroutine finishes with. It is written to
                        // startState only after the background work has ended.
                        status = j61.G(ch1.a, AppInitCoroutine(startModel, null, 4.toByte()), this)
                        if (status == suspended) {
                            return suspended
                        }
                    }
                    startModel.startState.value = status
                    return t47.a
                }
                val viewModel = first as InfoViewModel
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    // InfoViewModel branch: loads the info in the background from the source and
                    // the hda, then stores the result, even a null one, in info.
                    val task = TripleArgTask(second as InfoSource?, third as hda?, viewModel, null, 9.toByte())
                    started = true
                    loaded = j61.G(ch1.a, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val info = loaded as InfoResult?
                viewModel.info.value = info
                return t47.a
            }
            // Kind 20: takes each element from the channel in third, one after another, until the
            // iterator reports no more.
            20 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                val channel: od0
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the channel comes from first, where it was saved before the
                    // suspension, not from third.
                    channel = first as od0
                } else {
                    fc.x(result)
                    channel = third as od0
                }
                try {
                    val iterator: nd0
                    var hasNext: Any?
                    if (started) {
                        iterator = second as nd0
                        fc.x(result)
                        hasNext = result
                    } else {
                        iterator = nd0(channel)
                        // The channel and iterator are saved before every suspension, because the
                        // resumed u has to find them in first and second.
                        first = channel
                        second = iterator
                        started = true
                        hasNext = iterator.b(this)
                        if (hasNext == suspended) {
                            return suspended
                        }
                    }
                    while (hasNext as Boolean) {
                        iterator.c()
                        // For each element, se2.b is set to false, and r36.c() is called only if
                        // r36.j.h, read under the lock, is set and its h() is true.
                        se2.b.set(false)
                        val pending = synchronized(r36.c) {
                            val state = r36.j.h
                            state != null && state.h()
                        }
                        if (pending) {
                            r36.c()
                        }
                        first = channel
                        second = iterator
                        started = true
                        hasNext = iterator.b(this)
                        if (hasNext == suspended) {
                            return suspended
                        }
                    }
                } catch (error: Throwable) {
                    // Any error other than a cancellation is wrapped in a CancellationException
                    // with the error as its cause. The channel is then closed with that exception
                    // and the original error is rethrown.
                    var cause = error as? CancellationException
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(error)
                    }
                    channel.c(cause)
                    throw error
                }
                // A normal end closes the channel with no cause.
                channel.c(null)
                return t47.a
            }
            // Kind 21: chooses the import types offered for the file at uri. It runs in one pass
            // with no suspension, and started holds shapesAllowed.
            21 -> {
                val map = ImportType.Map
                val shapes = ImportType.Shapes
                val geoItems = ImportType.GeoItems
                val shapesAllowed = started
                fc.x(result)
                val holder = first as oe5
                val context = second as Context
                val uri = third as Uri
                val fileInfo = FileNames.queryFileInfo(context, uri)
                // The file info is stored in the holder before the choice is made, so the caller
                // can read it whatever list comes back.
                holder.a = fileInfo
                val list: Any?
                if (fileInfo == null) {
                    // With no file info, or with a name that has no extension, both geo items and
                    // a map are offered.
                    list = wn7.L(arrayOf(geoItems, map))
                } else {
                    val extension = FileNames.extensionOf(fileInfo.name)
                    if (extension == null) {
                        list = wn7.L(arrayOf(geoItems, map))
                    } else if (extension.equals("gpx", ignoreCase = true)) {
                        list = wn7.K(geoItems)
                    } else if (extension.equals("kml", ignoreCase = true)) {
                        // KML and KMZ offer shapes next to geo items only when shapes are allowed.
                        // For example, "area.kml" with shapesAllowed false gives only geo items.
                        list = if (shapesAllowed) wn7.L(arrayOf(geoItems, shapes)) else wn7.K(geoItems)
                    } else if (extension.equals("kmz", ignoreCase = true)) {
                        list = if (shapesAllowed) wn7.L(arrayOf(geoItems, shapes)) else wn7.K(geoItems)
                    } else {
                        if (shapesAllowed) {
                            // JSON and GeoJSON give a single shape, and ZIP gives shapes. These
                            // checks happen only when shapes are allowed; otherwise such files
                            // fall through to the tests below.
                            if (extension.equals("json", ignoreCase = true) || extension.equals("geojson", ignoreCase = true)) {
                                return wn7.K(ImportType.Shape)
                            }
                            if (extension.equals("zip", ignoreCase = true)) {
                                return wn7.K(shapes)
                            }
                        }
                        if (extension.equals("atlbackup", ignoreCase = true)) {
                            list = wn7.K(ImportType.BackupFile)
                        } else {
                            // For any other extension, the type is chosen from the archive
                            // detected in the content. A mapping of 1 treats the file like KML,
                            // and every other value offers a map.
                            val archiveType = ArchiveDetector.detect(context, uri)
                            list = when (ArchiveTypeMappings.archiveTypeMap[archiveType.ordinal]) {
                                1 -> if (shapesAllowed) wn7.L(arrayOf(geoItems, shapes)) else wn7.K(geoItems)
                                else -> wn7.K(map)
                            }
                        }
                    }
                }
                return list
            }
            // Kind 22: awaits the controller's handling of the selected map. The map id is read
            // from the a field of the oe5 in third.
            22 -> {
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val controller = first as CachedMapsController
                    val activity = second as JPCCachedMapsListActivity?
                    val mapId = (third as oe5).a as Long?
                    started = true
                    if (controller.handleSelection(activity, mapId, this) == suspended) {
                        return suspended
                    }
                }
                return t47.a
            }
            // Kind 23: makes the given map the selected one and starts loading its shape summary.
            // It then stores the entry as the selected item.
            23 -> {
                val mapInfoEntry = second as MapEntry?
                val activity = first as JPCImportMultipleShapesActivity
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val viewModel = activity.viewModel()
                    viewModel.selectedMap.value = mapInfoEntry
                    // A map with no shape data gets no summary load, but it is still selected and
                    // stored.
                    val shapeData = viewModel.shapeDataByMap[mapInfoEntry] as ShapeData?
                    if (shapeData != null) {
                        // The summary load is launched in the view model's scope as a kind 24
                        // task, so it runs apart from this body. That task reads the view model
                        // from first, the shape data from second and the activity as context from
                        // third.
                        j61.s(viewModel.scope, null, null, SuspendTask(viewModel, shapeData, activity, null, 24.toByte()), 3)
                    }
                    val store = third as PreferenceStore
                    val key = PreferenceKeys.selectedItem
                    started = true
                    if (store.put(key, mapInfoEntry, this) == suspended) {
                        return suspended
                    }
                }
                return t47.a
            }
            // Kind 24: builds a summary of the shape data in the background, marks it highlighted,
            // and publishes both the data and the summary.
            24 -> {
                val viewModel = first as ImportShapesViewModel
                val shapeData = second as ShapeData?
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = PairArgTask(third as Context?, shapeData, null, 28.toByte())
                    started = true
                    loaded = j61.G(ch1.a, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val summary = loaded as ShapeSummary
                summary.highlighted = true
                viewModel.selectedShapeData.value = shapeData
                viewModel.selectedSummary.value = summary
                return t47.a
            }
            // Kind 25: reloads the model's shapes in the background for the ids in third. It then
            // replaces the items in place, in the same list object.
            25 -> {
                val model = first as ShapeListModel
                val items = model.items
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = PairArgTask(second as ShapeStore?, third as LongArray?, null, 29.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val list = loaded as List<Nothing>
                items.clear()
                items.addAll(list)
                // update runs before notifyChanged, so any listeners see the model after it has
                // been updated.
                model.update()
                model.notifyChanged()
                return t47.a
            }
            // Kind 26: stores the shape id as the selected item, and only after that write
            // finishes shows the shape.
            26 -> {
                val activity = third as JPCShapeListActivity
                val shape = second as Shape
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                } else {
                    fc.x(result)
                    val store = first as PreferenceStore
                    val key = PreferenceKeys.selectedItem
                    val id = shape.id
                    started = true
                    if (store.put(key, id, this) == suspended) {
                        return suspended
                    }
                }
                activity.shapeViewModel().showShape(activity, shape)
                return t47.a
            }
            // Kind 27: runs a kind 18 TripleArgTask in the background, then reloads the view model
            // and clears busy.
            27 -> {
                val viewModel = first as ShapeDetailsViewModel
                val suspended = c31.COROUTINE_SUSPENDED
                val loaded: Any?
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    fc.x(result)
                    loaded = result
                } else {
                    fc.x(result)
                    val task = TripleArgTask(viewModel, second as Context?, third as oe5?, null, 18.toByte())
                    started = true
                    loaded = j61.G(q81.c, task, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val shape = loaded as Shape?
                viewModel.reload()
                viewModel.busy.value = false
                return t47.a
            }
            // Kind 28 is kept in its own method, which follows the same started pattern.
            28 -> loadShapeInfo(result)
            else -> {
                val state = first as fl3
                val active = state.j
                val suspended = c31.COROUTINE_SUSPENDED
                if (started) {
                    if (!started) {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resume clears active before it is rethrown.
                    try {
                        fc.x(result)
                    } catch (error: Throwable) {
                        active.value = false
                        throw error
                    }
                } else {
                    fc.x(result)
                    try {
                        val animatable = state.q
                        val target = 0.0f
                        val spec = second as e66?
                        val onFrame = third as cg2?
                        val block = dl3(onFrame, state, 1.toByte())
                        started = true
                        if (uo.a(animatable, target, spec, block, this, 4) == suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        active.value = false
                        throw error
                    }
                }
                try {
                    // The k flag of the state is set only after the animation has finished. active
                    // is cleared even when setting it throws.
                    state.k.value = true
                } catch (error: Throwable) {
                    active.value = false
                    throw error
                }
                active.value = false
                return t47.a
            }
        }
    }
}
