package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web client of DownloadFragment's page (kind 0): a link to a file with the fragment's file
 * extension is downloaded instead of opened; other links open in the page. After each page the
 * back item follows whether the page can go back.
 */
class DownloadWebViewClient(val fragment: DownloadFragment, val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val ext = fragment.fileExt
        if (ext != null && url.endsWith(ext, ignoreCase = true)) {
            fragment.downloadUrl = url
            fragment.onActivityResultReceived(0, null)
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        fragment.navEnabled = view.canGoBack()
        fragment.activity?.invalidateOptionsMenu()
    }
}
