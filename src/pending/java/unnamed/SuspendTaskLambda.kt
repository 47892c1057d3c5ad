/*
 * Each suspend helper here runs one piece of work and applies its result on the caller's context,
 * many of them by handing a task object to withContext on the IO or Default dispatcher. The work
 * covers track and waypoint lists, the map center, bitmap printing, file sharing, WMS and WMTS
 * capability views, text-to-speech voices, text input sessions and composition cleanup. The task
 * classes (MapActivityTask, BackgroundTask and others) take a byte that selects which job they
 * run, so one class serves several helpers. Several helpers that touch views first check that the
 * activity is neither finishing nor destroyed after the background step resumes.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.print.PrintAttributes
import android.print.PrintManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.miberen.mapapp.CM
import com.miberen.mapapp.TrackDetailsFragmentActivity
import com.miberen.mapapp.TrackingService
import com.miberen.northamerica.free.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Suspends until TtsInitListener resumes the continuation with the voice list for model.locale.
 * The holder is filled only after the TextToSpeech constructor returns, so the listener, which
 * must exist before that call, can reach the engine through it.
 */
suspend fun loadLocaleVoices(context: Context, model: SpeechSettingsModel) {
    val locale = model.locale
    val list = suspendCancellableCoroutine { continuation ->
        val ttsHolder = ObjectHolder()
        val listener = TtsInitListener(ttsHolder, continuation, locale)
        ttsHolder.value = TextToSpeech(context, listener)
    }
    // Voices are appended to whatever the model already holds, and loading is cleared only after
    // they are added.
    model.voices.addAll(list)
    model.loading.value = false
}

/**
 * Collects the node's edit state, layout state, IME options for its line mode, action handler,
 * content receiver and view configuration. It then hands them to TextInputSessions.runSession and
 * suspends until that call returns.
 */
suspend fun initTrackerAndInvoke(scope: InputSessionScope, node: TextInputNode) {
    val editState = node.editState
    val layoutState = node.layoutState
    val imeOptions = node.keyboardConfig.imeOptionsFor(node.lineMode)
    // A bound reference, so IME actions reach this particular node instance.
    val onImeAction = node::onImeActionPerformed
    val callback = InputNodeCallback(node, 12.toByte())
    val contentReceiver = node.contentReceiver
    // The cast requires the composition local to resolve to an InputViewConfig; any other type
    // throws ClassCastException.
    val viewConfig = NodeLocals.currentValueOf(node, Locals.viewConfiguration) as InputViewConfig
    val action = InputNodeAction(node, 7.toByte())
    TextInputSessions.runSession(scope, editState, layoutState, imeOptions, onImeAction, callback, contentReceiver, viewConfig, action)
}

suspend fun collectFlow(node: ObservingNode, scope: CoroutineScope) {
    // StateReader's values from the node become a flow, and each one goes to StateCollector, which
    // also gets the scope. collect suspends until the flow completes or the caller is cancelled.
    FlowBuilders.observe(StateReader(node, 19.toByte())).collect(StateCollector(node, scope, 9.toByte()))
}

suspend fun applyStateUpdate(holder: StateHolder, update: StateUpdate) {
    StateHolder.applyUpdate(holder, update)
}

suspend fun loadAndShowTileBitmap(activity: MapActivity, ids: LongArray) {
    val dispatcher = Dispatchers.Default
    val task = MapActivityTask(activity, ids, null, 25.toByte())
    // The items are built on Default; a null or empty list leaves the activity untouched.
    val result = withContext(dispatcher, task)
    val list = result as ArrayList<*>?
    if (list != null) {
        if (!list.isEmpty()) {
            activity.showItems(list)
        }
    }
}

suspend fun refreshMapCenter(activity: MapActivity, items: List<*>) {
    // onLoadStarted runs on the caller's context before the dispatcher switch.
    activity.onLoadStarted()
    val dispatcher = Dispatchers.Default
    val task = MapActivityTask(activity, items, null, 26.toByte())
    val result = withContext(dispatcher, task)
    val center = result as MapPosition?
    if (!activity.isFinishing && !activity.isDestroyed && center != null) {
        val mapView = activity.getMapView()
        mapView.setMapCenter(center.center)
        mapView.setZoom(center.zoom)
        mapView.invalidate()
    }
}

suspend fun shareExportedFile(source: MapActivity, activity: MapActivity) {
    val dispatcher = Dispatchers.IO
    val task = FileExportTask(source, null, 2.toByte())
    val result = withContext(dispatcher, task)
    // The non-null cast throws if the export task returns null.
    val file = result as File
    val name = file.getName()
    // A blank name falls back to the waypoint string, and any other name is trimmed, e.g. "
    // trip.gpx " becomes "trip.gpx". The file is shared from source, while the fallback string
    // comes from activity.
    val fileName = if (!name.isBlank()) {
        name.trim()
    } else {
        activity.getString(R.string.waypoint)
    }
    FileSharing.shareFile(source, file, fileName)
}

suspend fun cancelTileJobs(activity: MapActivity, id: Long?) {
    withContext(Dispatchers.IO, MapActivityTask(activity, id, null, 27.toByte()))
    // The refresh runs only after the IO job returns, and only if a list controller is present.
    activity.listController?.refresh()
}

suspend fun printBitmap(activity: MapActivity) {
    // holds the exception if the bitmap could not be created
    val errorHolder = ObjectHolder()
    // The task either returns a bitmap or leaves its exception in errorHolder. Both are read only
    // after the activity is confirmed to be alive.
    val result = withContext(Dispatchers.IO, MapActivityTask(activity, errorHolder, null, 29.toByte()))
    val bitmap = result as Bitmap?
    if (!activity.isFinishing && !activity.isDestroyed) {
        if (bitmap != null) {
            val printHelper = PrintJobHelper(activity)
            printHelper.scaleMode = 1
            val jobName = activity.getString(R.string.app_name)
            val callback = PrintFinishedCallback(bitmap, 29.toByte())
            // "print" is the value of Context.PRINT_SERVICE.
            val printManager = activity.getSystemService("print") as PrintManager
            val builder = PrintAttributes.Builder()
            // Colour mode 2 is PrintAttributes.COLOR_MODE_COLOR.
            builder.setColorMode(2)
            // A square or taller bitmap prints portrait and a wider one landscape, e.g. 600x600
            // gives portrait and 800x600 landscape.
            if (bitmap.width <= bitmap.height) {
                builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT)
            } else {
                builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE)
            }
            // Reads back the scale mode set to 1 above, so the adapter and the helper agree.
            val scaleMode = printHelper.scaleMode
            printManager.print(jobName, BitmapPrintAdapter(printHelper, jobName, scaleMode, bitmap, callback), builder.build())
        } else {
            // The stored exception is turned into a user message through ErrorMessages. A toast
            // duration of 0 is Toast.LENGTH_SHORT.
            val exception = errorHolder.value as Exception?
            Toast.makeText(activity, if (exception != null) ErrorMessages.getMessage(exception, activity) else null, 0).show()
        }
    }
}

suspend fun fetchFromDelegate(source: DelegatingSource, request: FetchRequest): Any? {
    return source.delegate.fetch(request)
}

suspend fun deleteTrackAndFinish(details: TrackDetails, activity: TrackDetailsFragmentActivity) {
    val dispatcher = Dispatchers.IO
    val task = BackgroundTask(details, activity, null, 2.toByte())
    withContext(dispatcher, task)
    // The static listChanged flag is set only after the deletion task returns normally, and then
    // the activity finishes.
    TrackListFragment.listChanged = true
    activity.finish()
}

suspend fun refreshCheckedItems(fragment: TrackListFragment, ids: LongArray) {
    val dispatcher = Dispatchers.IO
    val task = BackgroundTask(fragment, ids, null, 3.toByte())
    val result = withContext(dispatcher, task)
    // Only a true result leads to UI changes, and false leaves the list and its selection as they
    // were. The cast throws if the task returns anything other than a Boolean.
    if (result as Boolean) {
        val activity = fragment.getActivity()
        if (activity != null) {
            if (!activity.isFinishing && !activity.isDestroyed()) {
                fragment.getItemListView().clearChoices()
                val adapter = fragment.adapter
                if (adapter != null) {
                    // For each id, a linear scan finds the first adapter item with that id,
                    // re-reading count after each removal. For example, ids [5, 9] over 100 items
                    // check up to 200 entries.
                    for (trackId in ids) {
                        val count = adapter.count
                        var found: ListItem? = null
                        var index = 0
                        while (index < count) {
                            val item = adapter.getItem(index) as ListItem?
                            if (item != null && item.id == trackId) {
                                found = item
                                break
                            }
                            index++
                        }
                        val track = found as TrackItem?
                        adapter.remove(track)
                    }
                    // The adapter is notified once after all removals, while onItemsChanged runs
                    // even when the fragment has no adapter.
                    adapter.notifyDataSetChanged()
                }
                fragment.onItemsChanged()
            }
        }
    }
}

suspend fun loadTracksIntoList(model: TrackListModel) {
    val statusText = model.statusText
    val context = model.application.getApplicationContext()
    // A loading message is published before the query. It is then replaced by an empty-state
    // message or an empty string.
    statusText.publish(context.getString(R.string.loading_please_wait))
    val dispatcher = Dispatchers.IO
    val task = TrackQueryTask(model, null, 1.toByte())
    val result = withContext(dispatcher, task)
    val tracks = result as ArrayList<*>
    if (tracks.isEmpty()) {
        // An empty result shows no_items when a filter is set and no_tracks_yet otherwise. A
        // non-empty one is sorted by model.sortOrder before the status is cleared.
        statusText.publish(context.getString(if (model.filter != null) R.string.no_items else R.string.no_tracks_yet))
    } else {
        model.sortItems(tracks, model.sortOrder)
        statusText.publish("")
    }
    // The list is published in every case, including when it is empty.
    model.items.publish(tracks)
}

suspend fun processLastKnownLocation(service: TrackingService, controller: TrackingController) {
    val dispatcher = Dispatchers.IO
    val task = LocationQueryTask(controller, null, 29.toByte())
    // Queries the last known location on IO through LocationQueryTask; a null result ends the
    // function without side effects.
    val result = withContext(dispatcher, task)
    val location = result as Location?
    if (location != null) {
        // When state 4096 is set, the location is ignored entirely: nothing is stored, forwarded
        // or shown.
        if (!service.hasState(4096)) {
            service.lastLocation = location
            val current = service.currentRecord
            var record: LocationRecord? = null
            // Only a current record whose state is 3 is copied into the service's recordCopy and
            // forwarded, and otherwise onNewLocation gets null.
            if (current.state == 3) {
                record = service.recordCopy
                record.copyFrom(current)
            }
            service.onNewLocation(location, record)
            val sb = StringBuilder()
            sb.append(service.getString(R.string.last_known_location_0, CM.getString(location.getProvider())))
            sb.append("\n")
            sb.append(Formatting.formatTime(location.getTime()))
            if (location.hasAccuracy()) {
                sb.append("\n")
                // Accuracy is formatted in the service's distanceUnit. The label is built as the
                // acc string, then ": ", then that text.
                val accuracy = UnitFormat.formatDistance(location.getAccuracy(), service.distanceUnit)
                val context = service.applicationContext
                val localLabels = arrayOf(": ", accuracy.toText(context, TextSize.NORMAL))
                val label = StringBuilder(
                    if (service.applicationContext == null) {
                        "err: frs!"
                    } else {
                        service.applicationContext.getResources().getString(R.string.label_acc)
                    }
                )
                for (localLabel in localLabels) {
                    label.append(localLabel)
                }
                sb.append(label.toString())
            }
            // A toast duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(service.applicationContext, sb.toString(), 1).show()
        }
    }
}

suspend fun deleteTrackWithToast(activity: FragmentActivity, controller: TrackingController) {
    val dispatcher = Dispatchers.IO
    val task = TrackDeleteTask(activity, null, 1.toByte())
    // The toast and TrackEvents.onTrackDeleted follow only a normal return from the IO task, and
    // an exception there skips both.
    withContext(dispatcher, task)
    Toast.makeText(activity, R.string.track_deleted, 0).show()
    TrackEvents.onTrackDeleted(activity, controller)
}

suspend fun emitValue(value: Any?, collector: FlowCollector<Any?>) {
    collector.emit(value)
}

suspend fun processFile(handler: FileHandler, file: File) {
    val dispatcher = Dispatchers.IO
    val task = BackgroundTask(handler, file, null, 8.toByte())
    // Suspends until the handler's job for this file finishes on IO; no result is read.
    withContext(dispatcher, task)
}

suspend fun updateLayerViews(fragment: WmsInfoFragment, serviceUrl: String) {
    val task = CapabilitiesRequestTask(serviceUrl, null, 2.toByte())
    // A null capabilities result skips every text view. The view switcher below still moves to
    // child 1.
    val result = withContext(Dispatchers.IO, task)
    val capabilities = result as WmsCapabilities?
    if (capabilities != null) {
        // Service fields show only when hideServiceInfo is false and a service section exists. The
        // last showText argument is false for name and title and true for the other fields.
        if (!fragment.hideServiceInfo) {
            val serviceInfo = capabilities.service
            if (serviceInfo != null) {
                val tvServiceName = fragment.tvServiceName
                fragment.showText(tvServiceName, serviceInfo.name as String?, false)
                val tvServiceTitle = fragment.tvServiceTitle
                fragment.showText(tvServiceTitle, serviceInfo.title as String?, false)
                val tvServiceAbstract = fragment.tvServiceAbstract
                fragment.showText(tvServiceAbstract, serviceInfo.abstractText as String?, true)
                val tvServiceAccessConstraints = fragment.tvServiceAccessConstraints
                fragment.showText(tvServiceAccessConstraints, serviceInfo.accessConstraints as String?, true)
                val tvServiceFees = fragment.tvServiceFees
                fragment.showText(tvServiceFees, serviceInfo.fees as String?, true)
                val tvServiceContactMail = fragment.tvServiceContactMail
                fragment.showText(tvServiceContactMail, serviceInfo.contactMail as String?, true)
            }
        }
        val curLayer = fragment.layerName
        val layers = capabilities.layers
        // With a layerName set, the named layer is used, or the root layer if no such layer is
        // found. Without a name the root is used, and with no layer list there is no layer. For
        // example, layerName "roads" missing from the list falls back to the root.
        val layer = if (layers != null) {
            if (curLayer != null) {
                layers.findLayer(curLayer) ?: layers.rootLayer as WmsLayer?
            } else {
                layers.rootLayer as WmsLayer?
            }
        } else {
            null
        }
        if (layer != null) {
            val tvLayerName = fragment.tvLayerName
            fragment.showText(tvLayerName, layer.name, false)
            val tvLayerTitle = fragment.tvLayerTitle
            fragment.showText(tvLayerTitle, layer.title, false)
            val tvLayerAbstract = fragment.tvLayerAbstract
            fragment.showText(tvLayerAbstract, layer.abstractText, true)
            // CRS codes are joined with ", " and no trailing separator, e.g. ["EPSG:4326",
            // "EPSG:3857"] gives "EPSG:4326, EPSG:3857".
            if (!fragment.hideCrs) {
                val tvLayerCRS = fragment.tvLayerCRS
                val crsList = layer.crs
                val listLength = crsList.size
                val sb = StringBuilder()
                var index = 0
                for (crsItem in crsList) {
                    sb.append(crsItem)
                    if (index < listLength - 1) {
                        sb.append(", ")
                    }
                    index++
                }
                fragment.showText(tvLayerCRS, sb.toString(), false)
            }
        } else {
            val containerLayer = fragment.groupLayer
            // With no layer to show, the layer group is hidden; 8 is View.GONE.
            containerLayer.setVisibility(8)
        }
    }
    val viewSwitcher = fragment.viewSwitcher
    // Runs after every outcome, so child 1 is shown whether or not capabilities were fetched.
    viewSwitcher.displayedChild = 1
}

suspend fun updateGroupViews(fragment: WmtsInfoFragment, serviceUrl: String) {
    val task = CapabilitiesRequestTask(serviceUrl, null, 4.toByte())
    val result = withContext(Dispatchers.IO, task)
    val capabilities = result as WmtsCapabilities?
    val activity = fragment.getActivity()
    if (activity != null) {
        if (!activity.isFinishing && !activity.isDestroyed()) {
            // View updates need a live activity, an attached context and a non-null result. The
            // switcher below still moves to child 1 in every case.
            if (fragment.getContext() != null && capabilities != null) {
                val serviceInfo = capabilities.service
                if (!fragment.hideServiceInfo) {
                    val tvServiceTitle = fragment.tvServiceTitle
                    fragment.showText(tvServiceTitle, serviceInfo.title, false)
                    val tvServiceAbstract = fragment.tvServiceAbstract
                    fragment.showText(tvServiceAbstract, serviceInfo.abstractText, true)
                    val tvServiceAccessConstraints = fragment.tvServiceAccessConstraints
                    fragment.showText(tvServiceAccessConstraints, serviceInfo.accessConstraints, true)
                    val tvServiceFees = fragment.tvServiceFees
                    fragment.showText(tvServiceFees, serviceInfo.fees, true)
                    val tvServiceContactMail = fragment.tvServiceContactMail
                    // Newlines in the contact text become HTML line breaks, e.g. "a\nb" becomes
                    // "a<br />b".
                    fragment.showText(tvServiceContactMail, capabilities.contact.toString().replace("\n", "<br />"), true)
                }
                val layerId = fragment.layerId
                // The layer is looked up only by an explicit layerId, with no root fallback. A
                // missing id or no match hides the layer group.
                val layer = if (layerId != null) {
                    capabilities.findLayer(layerId)
                } else {
                    null
                }
                if (layer != null) {
                    val tvLayerTitle = fragment.tvLayerTitle
                    fragment.showText(tvLayerTitle, layer.title, false)
                    val tvLayerAbstract = fragment.tvLayerAbstract
                    fragment.showText(tvLayerAbstract, layer.abstractText, true)
                } else {
                    val containerLayer = fragment.groupLayer
                    containerLayer.setVisibility(8)
                }
            }
        }
    }
    val viewSwitcher = fragment.viewSwitcher
    viewSwitcher.displayedChild = 1
}

suspend fun removeCheckedWaypoints(fragment: WaypointListFragment, ids: LongArray) {
    val dispatcher = Dispatchers.IO
    val task = BackgroundTask(fragment, ids, null, 14.toByte())
    // The removal runs on IO first. The list is then updated only if the activity is still alive.
    withContext(dispatcher, task)
    val activity = fragment.getActivity()
    if (activity != null) {
        if (!activity.isFinishing && !activity.isDestroyed()) {
            fragment.getItemListView().clearChoices()
            // Both selection collections are emptied along with the list view's choices, so no
            // removed id stays selected.
            fragment.selectedIds.clear()
            fragment.selectedItems.clear()
            for (waypointId in ids) {
                // The adapter is re-read for each id and may be null. A null adapter or an id with
                // no matching item gives null for that id.
                val adapter = fragment.adapter
                val waypoint = if (adapter != null) {
                    val count = adapter.count
                    var index = 0
                    var found: ListItem? = null
                    while (index < count) {
                        val item = adapter.getItem(index) as ListItem?
                        if (item != null && item.id == waypointId) {
                            found = item
                            break
                        } else {
                            index++
                        }
                    }
                    found as WaypointItem?
                } else {
                    null
                }
                val adapter2 = fragment.adapter
                adapter2?.remove(waypoint)
            }
            val adapter = fragment.adapter
            // One notification after the loop; onItemsChanged runs whether or not an adapter
            // exists.
            adapter?.notifyDataSetChanged()
            fragment.onItemsChanged()
        }
    }
}

suspend fun loadWaypointsIntoList(model: WaypointListModel) {
    val statusText = model.statusText
    val context = model.application.getApplicationContext()
    // A loading message is published before the query. It is then replaced by an empty-state
    // message, or by an empty string once the list is sorted.
    statusText.publish(context.getString(R.string.loading_please_wait))
    val dispatcher = Dispatchers.IO
    val task = WaypointQueryTask(model, null, 1.toByte())
    val result = withContext(dispatcher, task)
    val waypoints = result as ArrayList<*>
    if (waypoints.isEmpty()) {
        // An empty result shows no_items when a filter is set and no_waypoints_yet otherwise. The
        // list itself is published in both cases.
        statusText.publish(context.getString(if (model.filter != null) R.string.no_items else R.string.no_waypoints_yet))
    } else {
        model.sortItems(waypoints, model.sortOrder)
        statusText.publish("")
    }
    model.items.publish(waypoints)
}

suspend fun showWaypointList(fragment: WaypointSelectionFragment, query: WaypointQuery) {
    val task = BackgroundTask(fragment, query, null, 17.toByte())
    val result = withContext(Dispatchers.IO, task)
    val waypoints = result as List<*>
    val containerProgress = fragment.containerProgress
    // The progress container is hidden as soon as results arrive, before the context check. It is
    // hidden even when the fragment has no context.
    containerProgress.setVisibility(8)
    val context = fragment.getContext()
    if (context != null) {
        // Non-empty results get a new recycler adapter whose click handler is bound to this
        // fragment. An empty result leaves the adapter alone and sets the title to
        // no_waypoints_yet.
        if (!waypoints.isEmpty()) {
            val recyclerView = fragment.recyclerView
            val layoutInflater = fragment.getLayoutInflater()
            val clickHandler = WaypointClickHandler(fragment, 1.toByte())
            recyclerView.setAdapter(WaypointRecyclerAdapter(context, layoutInflater, waypoints, clickHandler))
        } else {
            val tvTitle = fragment.tvTitle
            tvTitle.setText(R.string.no_waypoints_yet)
        }
    }
}

suspend fun runBlockInView(controller: RecomposeController, view: View) {
    try {
        val predicate = StatePredicate(2, null, 0.toByte())
        // Suspends until the controller's state flow yields a value that matches StatePredicate.
        // The finally block runs on normal return, failure or cancellation alike.
        FlowAwait.firstMatching(controller.state, predicate)
    } finally {
        // clear the view's composition context only if it still points at this controller
        if (CompositionTags.get(view) == controller) {
            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}
