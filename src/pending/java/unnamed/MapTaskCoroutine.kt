/*
 * Runs the slow steps of several map screens on Dispatchers.IO or Dispatchers.Default through
 * withContext, then updates views back on the caller's context. renderLocalMap and
 * loadOfflineArchive share one shape. The background block returns bounds and leaves a center and
 * an error cell. Then either a layer and a non-interactive preview are set up, or an error dialog
 * tagged with action 4711 is shown. The other methods report through a callback, a toast and
 * onSaved, a layer's items, or handlers launched for a channel's newest items.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.miberen.mapapp.AddLocalRenderedMapActivity
import com.miberen.mapapp.AddOfflineArchiveMapActivity
import com.miberen.mapapp.wizard.AddMapAssistantActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.max

class MapTaskCoroutine {

    suspend fun renderLocalMap(
        activity: AddLocalRenderedMapActivity,
        file: File,
        layer: TileLayer2
    ) {
        // center and the Ref cells are read back once the background block returns; the block's
        // result alone decides between preview and error.
        val center = LatLon()
        val initValues = Ref.ObjectRef<OffsetMapping>()
        val error = Ref.ObjectRef<Exception?>()
        val bbox = withContext(Dispatchers.Default) {
            buildPreview(activity, initValues, layer, file, center, error)
        }
        if (bbox != null) {
            activity.mapFile.setFile(bbox)
            // Zero or less leaves the max zoom field as it was.
            if (activity.unusedCounter > 0) {
                activity.etMaxZoom.text = activity.unusedCounter.toString()
            }
            // tile cache folder named after the current time
            val baseDir = StorageDirs.getBaseDir(activity)
            // Each run gets its own folder, tilecache/ plus the current millis, kept in tempFile.
            val timestamp = System.currentTimeMillis().toString()
            val cacheDir = File(baseDir, "tilecache/")
            activity.tempFile = File(cacheDir, timestamp)
            val application = activity.applicationContext as Application
            val cacheKey = CacheKey(
                application,
                file.absolutePath,
                activity.etLabel.text.toString(),
                baseDir,
                timestamp,
                ".jpg",
                bbox,
                0,
                20,
                null,
                null
            )
            val scopes = CoroutineScopes.of(activity)
            scopes.register(activity)
            layer.initialize(activity, cacheKey, null)

            val dimensionPixelSize = activity.resources.getDimensionPixelSize(
                R.dimen.dip256
            )
            val minZoom = layer.minZoom
            val values = initValues.element
                ?: throw UninitializedPropertyAccessException("lateinit property initValues has not been initialized")
            // -1 means no stored min zoom. Then the zoom that fits the box into a 256 dp square,
            // plus one, is used, floored at the layer's min zoom: a fit of 9 with layer min 3
            // gives 10, and a fit of 1 gives 3.
            val startZoom =
                if (values.getMinZoom() != -1) values.getMinZoom() else max(
                    minZoom,
                    GeoUtils.getZoomToFit(
                        bbox,
                        dimensionPixelSize,
                        dimensionPixelSize,
                        1.0f,
                        20,
                        256
                    ) + 1
                )
            activity.etMinZoom.setText(startZoom.toString())
            val previewOptions = MapPreviewOptions(layer, center.lat, center.lon, startZoom, true, true, true)
            // The preview is read-only and shares the layer's cache folder.
            previewOptions.interactive = false
            previewOptions.cacheDir = cacheKey.cacheDir
            activity.mapPreviewFragment.applyPreview(activity, previewOptions)
            val view: View? = layer.createView(
                activity, activity.layoutInflater
            )
            if (view != null) {
                activity.groupRenderConfig.addView(view)
                activity.groupRenderConfig.visibility = View.VISIBLE
                layer.bounds = activity
            }
        } else if (error.element != null) {
            val dialog = FragmentUtils.newAlertDialog(
                activity.getString(R.string.error_occurred),
                ExceptionText.format("", error.element as Exception)
            )
            dialog.arguments?.putInt("action", 4711)
            FragmentUtils.showDialog(activity, dialog, "dialog")
        }
    }

    suspend fun loadAssistantDetails(
        activity: AddMapAssistantActivity,
        file: File,
        list: java.util.ArrayList<FolderItem>,
        uri: Uri,
        fileInfo: FileInfo,
        callback: Callback
    ) {
        // Details held in the activity state are reused; only otherwise is the file read on
        // Dispatchers.IO.
        val info = activity.state.mapInfo ?: withContext(Dispatchers.IO) {
            StreamUtils.load(
                activity,
                uri,
                file,
                fileInfo
            )
        }

        if (info != null) {
            AddMapAssistantActivity.setOrIGoneTxt(activity.tvDetails, info.details)

            AddMapAssistantActivity.setOrIGoneTxt(activity.tvName, info.name)

            info.path?.let {
                // Both separators are split on, so C:\maps\a.jpg and maps/a.jpg both name a.jpg.
                val segments = it.split("/", "\\")
                val size = segments.size
                val checkedName = if (size == 0) it else segments[size - 1]
                val targetFile = File(file, checkedName)
                // Import mode 1 always asks for the image; otherwise only when it is missing from
                // the folder.
                if (AddMapAssistantActivity.importMode == 1 || !targetFile.exists()) {
                    list += FolderItem(activity, checkedName, file)
                }
            }
        }
        // Runs whether or not details were found.
        callback.onResult(list)
    }

    suspend fun loadOfflineArchive(
        activity: AddOfflineArchiveMapActivity,
        file: File,
        mapping: OffsetMapping,
        content: RouteContent,
        center: LatLon,
        error: Ref.ObjectRef<Exception?>
    ) {
        // As in renderLocalMap, center and error are read after this block.
        val bbox = withContext(Dispatchers.Default) {
            readArchiveBounds(
                mapping,
                center,
                error
            )
        }
        if (bbox != null) {
            FragmentUtils.show(activity.groupPreview)
            val baseDir = StorageDirs.getBaseDir(activity)
            val timestamp = System.currentTimeMillis().toString()
            val namedOverlay = NamedOverlay(
                file.absolutePath,
                bbox,
                timestamp,
                mapping.getTileWidth(),
                mapping.getTileHeight(),
                0
            )

            content.initialize(activity, namedOverlay, null)

            val dimensionPixelSize = activity.resources.getDimensionPixelSize(
                R.dimen.dip256
            )
            val minZoom = content.getMinZoom()
            // Same start-zoom rule as renderLocalMap, using the archive's min zoom and the
            // content's min zoom as floor.
            val startZoom = if (mapping.getMinZoom() != -1) mapping.getMinZoom() else max(
                minZoom,
                GeoUtils.getZoomToFit(
                    bbox,
                    dimensionPixelSize,
                    dimensionPixelSize,
                    1.0f,
                    20,
                    256
                ) + 1
            )
            val previewOptions = MapPreviewOptions(content, center.lat, center.lon, startZoom, true, true, true)
            previewOptions.interactive = false
            previewOptions.cacheDir = baseDir
            activity.mapPreviewFragment.applyPreview(activity, previewOptions)
        } else if (error.element != null) {
            val dialog = FragmentUtils.newAlertDialog(
                activity.getString(R.string.error_occurred),
                ExceptionText.format("", error.element as Exception)
            )
            dialog.arguments?.putInt("action", 4711)
            FragmentUtils.showDialog(activity, dialog, "dialog")
        }
    }

    suspend fun dispatchLatest(
        scope: CoroutineScope,
        channel: ReceiveChannel<Any?>,
        processor: ItemProcessor,
        firstBrush: Brush2,
        secondBrush: Brush2
    ) {
        // Ends only when the channel closes; handlers are launched without waiting, so they may
        // overlap.
        for (item in channel) {
            // take the newest queued element if one is already waiting
            val latest = channel.tryReceive().getOrNull() ?: item
            scope.launch {
                handleItem(latest, processor, firstBrush, secondBrush)
            }
        }
    }

    suspend fun saveDataSet(
        context: Context,
        onSaved: () -> Unit,
        store: MapDataSetStore,
        source: DataSetSource,
        firstBrush: Brush2,
        secondBrush: Brush2
    ) {
        // If the write throws, no toast is shown and onSaved is not called.
        withContext(Dispatchers.IO) {
            writeDataSet(store, context, source, firstBrush, secondBrush)
        }
        Toast.makeText(
            context,
            R.string.map_dataset_saved,
            Toast.LENGTH_SHORT
        ).show()
        onSaved()
    }

    suspend fun reloadWaypoints(
        context: Context,
        bundle: Bundle,
        keyPrefix: String,
        layer: WaypointLayer,
        targetLayer: WaypointLayer
    ) {
        val store = WaypointStore.getInstance(context)
        // Only a weak reference to targetLayer is held; if it is cleared before the read finishes,
        // the items are dropped.
        val layerRef = WeakReference(targetLayer)
        val list = withContext(Dispatchers.IO) {
            readWaypoints(bundle, keyPrefix, store, layerRef, layer)
        }
        // An empty result or a released layer changes nothing.
        if (list.isNotEmpty() && !layer.released) {
            val referencedLayer = layerRef.get()
            if (referencedLayer != null) {
                // Checked again after the reference is resolved, just before the items are set.
                if (!layer.released) {
                    referencedLayer.setItems(list)
                    // When a focused waypoint was saved under keyPrefix + "focused", both its
                    // found entry and the waypoint itself become the focus.
                    bundle.getParcelable<Waypoint>(keyPrefix + "focused")?.let {
                        referencedLayer.focusedEntry = referencedLayer.findEntry(it)
                        referencedLayer.focusedItem = it
                    }
                    referencedLayer.listener?.onChanged()
                }
            }
        }
    }
}
