/*
 * Shows a layer's title, abstract and legend buttons, filled from a capabilities lookup that falls
 * back to a local cache. createView binds the views and launches a task on the main scope.
 * fetchLegend checks for a network, fetches capabilities on the IO dispatcher, picks the layer and
 * stores the result through cacheLegend. readCachedLegend and cacheLegend share one JSON record
 * per cacheKey, so layer and style together select the entry.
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
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class CapsRequest(val layerName: String, val styleName: String) : LegendWebViewFactory(){

    lateinit var titleView: TextView
    lateinit var abstractView: TextView
    lateinit var legendButton: Button
    lateinit var detailsButton: Button

    /**
     * Each style of a layer gets its own cache entry, because the style name is appended after a #
     * separator.
     */
    val cacheKey = LayerKeys.keyFor(layerName) + "#" + styleName

    val scope = CoroutineScope(Dispatchers.Main)

    override fun createView(ctx: Context, inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.legend_wms_caps, container, false).apply {

        titleView = findViewById(R.id.tv_title)
        abstractView = findViewById(R.id.tv_abstract)
        legendButton = findViewById(R.id.bt_legend_graphic)
        legendButton.setOnClickListener(OwnerClickListener(this@CapsRequest, 2))
        detailsButton = findViewById(R.id.bt_details)
        detailsButton.setOnClickListener(ContextClickListener(ctx, this@CapsRequest, 25))

        scope.launch(block = ContextLaunchTask(this@CapsRequest, ctx, null, 10))
    }

    suspend fun fetchLegend(ctx: Context): LegendInfo? {

        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.getNetworkCapabilities(cm.activeNetwork)

        // Without a usable network the cached legend is used.
        if (network == null || !(network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
              || network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
              || network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
              || network.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || network.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
        ) {
            return readCachedLegend(ctx)
        }

        try {
            val r = withContext(Dispatchers.IO, BackgroundTask(this, null, 3))

            // A missing response or missing capabilities returns null without consulting the
            // cache.
            val caps = r?.capabilities ?: return null

            var l = caps.findLayer(styleName)
            if (l == null) {

                // Retries the lookup with the URL-decoded name, so a name such as a%20b also
                // matches a layer named "a b". A decoding failure returns null.
                val urlDecoded = try {
                    URLDecoder.decode(styleName, StandardCharsets.UTF_8.name())
                } catch (e: Exception) {
                    return null
                }
                l = caps.findLayer(urlDecoded)
            }

            if (l == null) {
                return null
            }

            val legendUrl = l.legendStyle?.payload as LegendUrl?
            val url = legendUrl?.url as String?
            val format = legendUrl?.format as String?
            // Legend graphics below 128 in either size are ignored.
            val te =
                if ((legendUrl?.width ?: 0) >= 128 && (legendUrl?.height ?: 0) >= 128) {
                    LegendInfo(l.title, l.summary, url, format, false)
                } else {
                    // Example: a 256 by 100 graphic fails the height check, so the legend is kept
                    // with a null URL and format. The false flag marks a freshly fetched result.
                    LegendInfo(l.title, l.summary, null, null, false)
                }

            // Only results that reach this point are cached. Any exception in the try block,
            // including one from cacheLegend, returns the cached entry instead.
            cacheLegend(ctx, te)

            return te
        } catch (e: Exception) {
            return readCachedLegend(ctx)
        }
    }

    fun readCachedLegend(ctx: Context): LegendInfo? {

        val dao = ResourceCache.holder.getInstance(ctx) as ResourceCache
        // Only the first matching entry is read, and no entry yields null. The final true marks
        // the result as coming from the cache.
        val found = CollectionUtils.firstOrNull(ResourceCache.queryEntries(dao, cacheKey)) as CacheEntry?
        return found?.text?.let {
            // Malformed text or a missing title throws JSONException out to the caller.
            val jsonObj = JSONObject(it)
            LegendInfo(
                jsonObj.getString("title"),
                JsonUtils.optStringOrNull("abstract", jsonObj),
                JsonUtils.optStringOrNull("legendGraphicURL", jsonObj),
                JsonUtils.optStringOrNull("legendGraphicFormat", jsonObj),
                true
            )
        }
    }

    @Throws(JSONException::class)
    fun cacheLegend(ctx: Context, te: LegendInfo) {
        val dao = ResourceCache.holder.getInstance(ctx) as ResourceCache
        val jsonObj = JSONObject()
        // org.json removes keys whose value is null, so an absent abstract or legend field is
        // simply missing from the stored record and is read back through the optional getters.
        jsonObj.put("title", te.title)
        jsonObj.put("abstract", te.summary)
        jsonObj.put("legendGraphicURL", te.legendUrl)
        jsonObj.put("legendGraphicFormat", te.legendFormat)
        dao.put(cacheKey, jsonObj.toString())
    }
}
