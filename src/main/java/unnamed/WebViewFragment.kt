/*
 * Loads an HTML page from the app's assets into a WebView, taking the file name from the
 * asset.html argument. When chk_loc is true, it first looks for a variant named after the default
 * locale's language and uses that variant if the asset can be opened.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.miberen.northamerica.free.R
import java.util.Locale

class WebViewFragment : androidx.fragment.app.Fragment() {

    private lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.webview, container, false)

        webView = rootView.findViewById<WebView>(R.id.webview)!!

        arguments?.let {
            if (it.containsKey("asset.html")) {
                var filename = it.getString("asset.html")!!
                if (it.getBoolean("chk_loc", false)) {
                    // With no context attached, the base file name is used.
                    val assets = context?.assets
                    if (assets != null) {
                        // Only names with exactly one dot are localised: help.html with language
                        // de becomes help_de.html, while help.en.html or README keep their names.
                        val comp = filename.split(".")
                        if (comp.size == 2) {
                            val file = comp[0]
                            val ext = "." + comp[1]
                            val locFilename = buildString {
                                append(file)
                                append("_")
                                append(Locale.getDefault().language)
                                if (ext.isNotBlank()) {
                                    append(ext)
                                }
                            }

                            var success = true
                            try {
                                // Opening and closing the asset only probes that it exists; any
                                // exception falls back to the base name.
                                assets.open(locFilename).close()
                            } catch (e: Exception) {
                                success = false
                            }

                            if (success) {
                                filename = locFilename
                            }
                        }
                    }
                }
                webView.loadUrl("file:///android_asset/$filename")

            }
        }

        return rootView
    }
}
