/*
 * Implements several callback interfaces in one class and routes each call by kind, casting target
 * to whatever type that call needs. The insets callbacks pad or position views from system insets.
 * The result callbacks forward activity results or launch coroutines that load a picked URI, and
 * the fragment-message callbacks rename items or update endpoint names. send posts a
 * gzip-compressed JSON batch over HttpURLConnection and turns failures and replies into
 * TransportResponse values. The constructor's caller chooses the pairing of kind and target, and a
 * mismatch surfaces as a ClassCastException at the first callback.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.mapapp.AddWaypointFromMapActivity
import com.miberen.mapapp.CachedMapsListActivity
import com.miberen.mapapp.EditWaypointActivity
import com.miberen.mapapp.shapes.JPCShapeListActivity
import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import com.miberen.northamerica.free.R
import com.google.android.material.internal.CheckableImageButton
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONException
import org.json.JSONObject

/**
 * Single implementation of several callback interfaces; [kind] selects how the [target] is used.
 *
 * @param target the object the callbacks work on
 * @param kind selects the behaviour of the callbacks
 */
class DispatchHandler(@JvmField val target: Any, @JvmField val kind: Byte) :
    InsetsListener, ResultCallback, JsonListener, CommitContentListener, RetryFunction, ObjectConstructor<Any?>,
    FragmentMessageListener, IconStateListener, InstanceFactory, Disposer {

    /**
     * Every branch reads the same inset types through getInsets with the same mask and returns
     * InsetsInfo.CONSUMED; the branches differ only in which view gets the insets and how.
     */
    override fun onApplyInsets(delegate: View, windowInsets: InsetsInfo): InsetsInfo {
        when (kind.toInt()) {
            0 -> {
                val listView: View = target as ListView
                val sysInsets = windowInsets.impl.getInsets(647)
                val leftInit = sysInsets.left
                val topInit = sysInsets.top
                val rightInit = sysInsets.right
                val bottomInit = sysInsets.bottom
                delegate.setPadding(leftInit, topInit, rightInit, bottomInit)
                // The list gets the side and bottom insets but no top inset, because the top inset
                // went to the delegate. For example, insets (0, 48, 0, 96) give the delegate
                // padding (0, 48, 0, 96) and the list padding (0, 0, 0, 96).
                listView.setPadding(leftInit, 0, rightInit, bottomInit)
                return InsetsInfo.CONSUMED
            }

            20 -> {
                val fragment = target as MeasureController
                val sysInsets = windowInsets.impl.getInsets(647)
                val pad = fragment.activity.resources.getDimensionPixelSize(R.dimen.dip16)
                // Only the left edge gets the extra dip16 amount. For example, a left inset of 0
                // with dip16 at 42 px gives a left padding of 42, while the other edges match the
                // insets exactly.
                delegate.setPadding(sysInsets.left + pad, sysInsets.top, sysInsets.right, sysInsets.bottom)
                return InsetsInfo.CONSUMED
            }

            21 -> {
                val layout: View = target as LinearLayout
                val sysInsets = windowInsets.impl.getInsets(647)
                val layoutParams: ViewGroup.LayoutParams? = layout.layoutParams
                // The cast requires the layout to sit in a RelativeLayout. Here the insets become
                // margins rather than padding, and assigning layoutParams again requests a new
                // layout pass.
                val params = layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = sysInsets.left
                params.bottomMargin = sysInsets.bottom
                params.rightMargin = sysInsets.right
                params.topMargin = sysInsets.top
                layout.layoutParams = params
                return InsetsInfo.CONSUMED
            }

            22 -> {
                val controller = target as NexradAnimController
                val sysInsets = windowInsets.impl.getInsets(647)
                val pad = controller.context.resources.getDimensionPixelSize(R.dimen.dip16)
                // The top padding is forced to 0 while both sides get dip16 added to their insets.
                delegate.setPadding(sysInsets.left + pad, 0, sysInsets.right + pad, sysInsets.bottom)
                return InsetsInfo.CONSUMED
            }

            else -> {
                val baseMapActivity = target as BaseMapActivity
                val sysInsets = windowInsets.impl.getInsets(647)
                // The insets are kept on the activity so its other code can read them, and the
                // delegate is padded on all four edges.
                baseMapActivity.systemInsets = sysInsets
                delegate.setPadding(sysInsets.left, sysInsets.top, sysInsets.right, sysInsets.bottom)
                return InsetsInfo.CONSUMED
            }
        }
    }

    /**
     * Reads the first entry of the result array. If that entry has a height, it is stored as a
     * float altitude and marked known, and altTV shows it as the altitude label, a colon and the
     * formatted value. A missing height, a missing or empty result array, or any other
     * JSONException leaves the activity unchanged.
     */
    override fun onResponse(response: JSONObject) {
        val activity = target as AddWaypointFromCoordinatesActivity
        try {
            val obj = response.getJSONArray("result").getJSONObject(0)
            if (obj != null && obj.has("height")) {
                activity.altitude = obj.getDouble("height").toFloat()
                activity.altitudeKnown = true

                val tv: TextView = activity.altTV
                val builder = StringBuilder(activity.getString(R.string.altitude)).append(": ")
                val formatted = UnitFormat.formatAltitude(activity.altitude, null)
                val applicationContext = activity.applicationContext
                tv.text = builder.append(formatted.format(applicationContext, ValueStyle.NORMAL)).toString()
                tv.visibility = View.VISIBLE
                return
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Requests the URI permission first if asked for, then hands the committed content to the receiver.
     */
    override fun onCommitContent(content: CommittedContent, flags: Int, bundle: Bundle?): Boolean {
        val receiver = target as InputContentReceiver
        var optsBundle = bundle
        // Flag bit 1 asks for the content URI permission, and if requestPermission throws, the
        // content is refused with false. On success the info is put into a copy of the extras, or
        // into a new Bundle when none was given, so the caller's bundle is never modified.
        if ((flags and 1) != 0) {
            try {
                ((content.impl as CommittedContentImpl).info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = (content.impl as CommittedContentImpl).info as InputContentInfo
            optsBundle = if (optsBundle == null) {
                Bundle()
            } else {
                Bundle(optsBundle)
            }
            optsBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val x = content.impl as CommittedContentImpl
        val y = content.impl as CommittedContentImpl
        val description: ClipDescription = (x.info as InputContentInfo).description
        val uri = (y.info as InputContentInfo).contentUri
        val item = ClipData.Item(uri)
        val clipData = ClipData(description, item)
        val opts: ContentPayloadBuilder
        // API 31 and later use the platform builder, while older versions fill the compat
        // builder's fields directly; both get the same clip and source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            opts = PlatformPayloadBuilder(clipData, 2)
        } else {
            val compat = CompatPayloadBuilder()
            opts = compat
            compat.clip = clipData
            compat.source = 2
        }
        opts.setLinkUri((y.info as InputContentInfo).linkUri)
        opts.setExtras(optsBundle)
        // The commit counts as handled only when receiveContent hands back null.
        return ViewHelper.receiveContent(receiver, opts.build()) == null
    }

    /**
     * Kind 8 casts target to ProvidedInstance, which fails early if the wrong object was supplied;
     * every other kind returns target as it is, so the container gets the same instance on each
     * call.
     */
    override fun create(container: DependencyContainer): Any {
        return when (kind.toInt()) {
            8 -> target as ProvidedInstance
            else -> target
        }
    }

    override fun refresh() {
        // Resets the tooltip to the icon's current content description, so a description changed
        // since the last call shows up in the tooltip.
        val button: CheckableImageButton = (target as IconLayout).iconView
        TooltipHelper.setTooltip(button, button.contentDescription)
    }

    override fun construct(): Any? {
        return when (kind.toInt()) {
            // Kind 10 treats target as a Constructor, and every other kind treats it as a Class.
            10 -> ConstructorConstructor.e(target as Constructor<*>)
            else -> ConstructorConstructor.a(target as Class<*>)
        }
    }

    override fun onFragmentMessage(bundle: Bundle, requestKey: String) {
        when (kind.toInt()) {
            5 -> {
                val activity = target as CachedMapsListActivity
                // A rename applies only when the bundle has a non-null name and a non-empty
                // itemIds array. Only the first id is updated, with the name trimmed, so "  Trail
                // " is stored as "Trail"; other request keys are ignored.
                when (requestKey) {
                    "rename" -> {
                        val newName = bundle.getString("name")
                        if (newName != null) {
                            val items = bundle.getLongArray("itemIds")
                            if (items != null && items.isNotEmpty()) {
                                val v = ContentValues()
                                v.put("name", newName.trim())
                                activity.bulkMan.updateItem(items[0], v)
                            }
                        }
                    }
                }
            }

            6 -> {
                val fragment = target as EndpointNamesFragment
                // Each key updates only its own endpoint name, a missing name is ignored, and any
                // other request key does nothing.
                when (requestKey) {
                    "editStart" -> {
                        val name = bundle.getString("name")
                        if (name != null) {
                            fragment.requireModel().startName.update(name)
                        }
                    }

                    "editEnd" -> {
                        val name = bundle.getString("name")
                        if (name != null) {
                            fragment.requireModel().endName.update(name)
                        }
                    }
                }
            }

            else -> {
                // Every other kind hands the key and bundle unchanged to the target's
                // handleMessage.
                val handler = target as MessageHandler
                handler.handleMessage(requestKey, bundle)
            }
        }
    }

    /**
     * Posts the gzipped JSON request and reads the response.
     *
     * @param request url, body and optional api key of the request
     */
    @Throws(IOException::class)
    fun send(request: HttpRequest): TransportResponse {
        val backend = target as TransportBackend
        val newUrl = request.url as URL
        if (Log.isLoggable("TRuntime.CctTransportBackend", Log.INFO)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Making request to: %s", newUrl))
        }

        val conn = newUrl.openConnection() as HttpURLConnection

        // The connection may take up to 30 seconds to connect and 130 seconds to read.
        conn.connectTimeout = 30 * 1000
        conn.readTimeout = 130 * 1000

        conn.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 reply reaches the redirect branch below
        // with its Location header intact.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")

        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // use closes the gzip stream and then the connection stream, which writes the gzip
            // trailer before the response is read. Failures while connecting or writing are turned
            // into 500 or 400 responses instead of being thrown.
            conn.outputStream.use { os: OutputStream? ->
                GZIPOutputStream(os).use { gos ->
                    val dataEncoder = backend.dataEncoder
                    val reqBody = request.requestBody as BatchedRequest
                    val writer = BufferedWriter(OutputStreamWriter(gos))
                    val rec = dataEncoder.config as JsonEncoderConfig
                    val apiRequestEncoder =
                        JsonValueWriter(writer, rec.objectEncoders, rec.valueEncoders, rec.fallbackEncoder, rec.ignoreNullValues)
                    apiRequestEncoder.encode(reqBody)
                    apiRequestEncoder.finish()
                    apiRequestEncoder.jsonWriter.flush()
                }
            }
        } catch (ex: ConnectException) {
            // The ConnectException and UnknownHostException catches must stay above the
            // IOException catch, because both are IOException subclasses and would otherwise be
            // reported as 400.
            SharedUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
            return TransportResponse(500, null, 0L)
        } catch (ex: UnknownHostException) {
            SharedUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
            return TransportResponse(500, null, 0L)
        } catch (ex: EncodingFailure) {
            SharedUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
            return TransportResponse(400, null, 0L)
        } catch (ex: IOException) {
            SharedUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
            return TransportResponse(400, null, 0L)
        }

        // Reading the status is outside the try, so an IOException here propagates out of send as
        // declared.
        val responseCode = conn.responseCode
        if (Log.isLoggable("TRuntime.CctTransportBackend", Log.INFO)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Status Code: %d", responseCode))
        }
        SharedUtils.logDebug(conn.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        SharedUtils.logDebug(conn.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        // The three redirect codes return the Location header as the redirect URL with a zero
        // delay; if the header is missing, the URL constructor throws out of send.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val redirect = URL(conn.getHeaderField("Location"))
            return TransportResponse(responseCode, redirect, 0L)
        }

        // Any other status besides 200 is returned as it is, with no redirect and a next-request
        // delay of 0.
        if (responseCode != 200) {
            return TransportResponse(responseCode, null, 0L)
        }

        val inputStream: InputStream? = conn.inputStream
        return inputStream.use { i ->
            val tmpInput: InputStream? = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                GZIPInputStream(i)
            } else {
                i
            }

            tmpInput.use { input ->
                val reader = BufferedReader(InputStreamReader(input))
                // The nextRequestMillis parsed from the body becomes the delay in the returned
                // response, alongside the 200 status.
                val n = LogResponse.parse(reader).nextRequestMillis
                TransportResponse(responseCode, null, n)
            }
        }
    }

    /**
     * Removes the observer from the registered write observers.
     */
    fun dispose() {
        val observer = target as BinaryFunction
        // The observer list is read, reduced and written back while holding SnapshotRegistry.lock,
        // so a concurrent change between the read and the write cannot be lost.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.writeObservers = CollectionUtils.minus(observer, SnapshotRegistry.writeObservers)
        }
    }

    fun log(event: StateEvent, message: String) {
        val owner = target as StateOwner
        owner.currentState().toString()
        event.toString()
    }

    override fun onResult(o: Any?) {
        when (kind.toInt()) {
            1 -> {
                val host = target as ResultHost
                val cresult = o as ActivityOutcome
                val code = cresult.resultCode
                // Only RESULT_OK results are forwarded, under request code 9846 with the original
                // data; any other result code is dropped.
                if (code == Activity.RESULT_OK) {
                    ResultForwarder.forward(host, 9846, code, cresult.data)
                }
            }

            2 -> {
                val op = target as ValueHolder
                // The real handler is read from the holder at delivery time, so whatever handler
                // is stored when the result arrives receives it.
                val realOp = op.value as ResultHandler
                realOp.handle(o)
            }

            4 -> {
                val act = target as AddWaypointFromMapActivity
                val uri = o as Uri?

                if (uri != null) {
                    val helper = WaypointMapHandler(act, 3.toByte())
                    // A null uri launches nothing. Otherwise loading runs in a scope built from
                    // the main dispatcher rather than from the activity's lifecycle, unlike kind
                    // 17.
                    KotlinxHelpers.launch(
                        ScopeFactory.create(MainDispatcher.dispatcher), null, null,
                        UriLoadTask(act, helper, uri, null), 3
                    )
                }
            }

            12 -> {
                val act = target as EditWaypointActivity
                val uri = o as Uri?
                if (uri != null) {
                    val helper = WaypointEditHandler(act, 7.toByte())
                    KotlinxHelpers.launch(
                        ScopeFactory.create(MainDispatcher.dispatcher), null, null,
                        UriLoadTask(act, helper, uri, null), 3
                    )
                }
            }

            13 -> {
                val frag: Fragment = target as ImagePickingFragment
                val uri = o as Uri?

                if (uri != null) {
                    // requireContext throws if the fragment is no longer attached when the result
                    // arrives; the same context is given to both the helper and the load task.
                    val ctxt: Context = frag.requireContext()
                    val helper = ContextDispatchHandler(frag, ctxt, 10.toByte())
                    KotlinxHelpers.launch(
                        ScopeFactory.create(MainDispatcher.dispatcher), null, null,
                        UriLoadTask(ctxt, helper, uri, null), 3
                    )
                }
            }

            17 -> {
                val activity = target as JPCAddCustomOnlineGeoPDFLayerActivity
                val uri = o as Uri?
                if (uri != null) {
                    // This launch uses the activity's lifecycle scope, so the task is tied to that
                    // activity.
                    KotlinxHelpers.launch(
                        LifecycleScopes.of(activity), null, null,
                        ActivityUriTask(activity, uri, null, 5.toByte()), 3
                    )
                }
            }

            else -> {
                val activity: Context = target as JPCShapeListActivity
                val cresult = o as ActivityOutcome
                // On RESULT_OK the import activity is started with the returned intent's data; if
                // the result carries no intent, the data is null and the activity still starts.
                if (cresult.resultCode == Activity.RESULT_OK) {
                    val intent = Intent(activity, JPCImportMultipleShapesActivity::class.java)
                    val data = cresult.data?.data
                    intent.data = data
                    activity.startActivity(intent)
                }
            }
        }
    }
}
