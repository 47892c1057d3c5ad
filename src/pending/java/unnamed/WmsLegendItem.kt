/*
 * Builds a legend view for one WMS layer, showing its title and abstract. The details come from
 * the service's capabilities when a network transport is present, and from a JSON snapshot in
 * KeyValueCache when offline or when fetching throws. Each online result is written back to the
 * cache, so the cache holds the last successful fetch.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WmsLegendItem(val serviceUrl: String, val layerName: String) : LegendWebViewFactory() {

    /**
     * Adding the layer name gives each layer of the same service its own cache entry; a layer
     * "roads" gets the normalized URL followed by "#roads".
     */
    val cacheKey: String = CacheKeys.normalizeUrl(serviceUrl) + "#" + layerName

    /**
     * The Main dispatcher makes the text updates after loadDetails run on the UI thread; only the
     * capabilities read moves to IO.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    lateinit var titleView: TextView
    lateinit var abstractView: TextView
    lateinit var btDetails: Button

    override fun createView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View {
        val root = inflater.inflate(R.layout.legend_wms_caps, parent, false)
        titleView = root.findViewById(R.id.tv_title)
        abstractView = root.findViewById(R.id.tv_abstract)
        btDetails = root.findViewById(R.id.bt_details)
        btDetails.visibility = View.VISIBLE
        btDetails.setOnClickListener {
            // The button stays disabled while a load runs, so repeated presses do not stack loads;
            // it is re-enabled even when no details were found.
            btDetails.isEnabled = false
            scope.launch {
                val details = loadDetails(context)
                if (details != null) {
                    titleView.text = details.title
                    abstractView.text = details.description
                }
                btDetails.isEnabled = true
            }
        }

        // Immediately try to show details (online if possible; otherwise offline cache)
        scope.launch {
            val details = loadDetails(context)
            if (details != null) {
                titleView.text = details.title
                abstractView.text = details.description
            }
        }

        return root
    }

    suspend fun loadDetails(ctx: Context): LegendDetails? {
        // Prefer online fetch; if that fails, fallback to last cache snapshot
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        // This is true only when capabilities exist and list one of these five transports; having
        // no active network gives false and goes straight to the cache.
        val hasTransport = caps?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
        } == true

        return try {
            if (hasTransport) {
                val capabilities = withContext(Dispatchers.IO) {
                    WmsCapabilitiesReader().read(serviceUrl)
                }
                val e = capabilities?.findLayer(layerName)
                // A null capabilities result or a missing layer returns null without trying the
                // cache; only a thrown exception falls back to it.
                e?.let { LegendDetails(it.title, it.abstract, isCache = false).also { d -> writeDetailsToCache(ctx, d) } }
            } else {
                readDetailsFromCache(ctx)
            }
        } catch (_: Exception) {
            readDetailsFromCache(ctx)
        }
    }

    /**
     * Only the first entry for the key is used; malformed JSON or a missing field gives null
     * instead of throwing.
     */
    fun readDetailsFromCache(context: Context): LegendDetails? = KeyValueCache.getInstance(context).getEntries(cacheKey).firstOrNull()?.value?.let {
        try {
            val j = JSONObject(it)
            LegendDetails(j.getString("title"), j.getString("abstract"), isCache = true)
        } catch (_: Exception) { null }
    }

    fun writeDetailsToCache(ctx: Context, details: LegendDetails) {
        val cache = KeyValueCache.getInstance(ctx)
        val json = JSONObject().apply {
            put("title", details.title)
            put("abstract", details.description)
        }
        // The "title" and "abstract" keys must match the ones readDetailsFromCache parses.
        cache.put(cacheKey, json.toString())
    }
}
