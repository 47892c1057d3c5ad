/*
 * Hosts a WebView showing a page and, on request, downloads a file from it into local storage.
 * Arguments read in onCreate fill the fields used later: the page URL is loaded in onCreateView,
 * and the download settings feed startDownload. onActivityResultReceived starts a download; on
 * Android 9 and below it first asks for write permission, and the download then continues from
 * onRequestPermissionsResult. startDownload checks the network, then either starts
 * ADownloadService with a progress dialog or shows a message dialog.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.miberen.mapapp.download.ADownloadService
import com.miberen.northamerica.free.R
import java.io.File

/**
 * Shows a web page in a WebView and downloads a file found there.
 */
class DownloadFragment : Fragment(), ActivityEventListener {

    /**
     * startDownload returns at once while this is null, so a download only starts once it has been
     * set.
     */
    var downloadUrl: String? = null

    var pageUrl: String? = null

    /**
     * Taken from the "dl.dir" argument; when null, startDownload falls back to
     * StorageDirs.getDownloadDir.
     */
    var downloadDir: File? = null

    /**
     * When null, the output name comes from the URL, but the request itself is given "" as its
     * name.
     */
    var fileName: String? = null

    var fileExt: String? = null
    /**
     * Set from "show.go_back"; it decides whether the back menu item is created and updated.
     */
    var showGoBack = false

    lateinit var webView: WebView

    /**
     * Read only by onPrepareOptionsMenu, where it sets whether the back item is enabled.
     */
    var navEnabled: Boolean = false

    var contentTypeId: String = ""

    /**
     * Starts only when both a URL and a context exist; otherwise it silently does nothing.
     */
    fun startDownload() {
        val url = downloadUrl ?: return
        val ctx = context ?: return

        val downloadDir = this.downloadDir ?: StorageDirs.getDownloadDir(ctx)

        // With no name given, everything after the last slash becomes the name, so "a/b/c" gives
        // "c"; a url without a slash is used whole.
        val fname = fileName ?: url.let {
            val idx = it.lastIndexOf("/")
            if (idx != -1) url.substring(idx + 1) else url
        }
        val outfile = File(downloadDir, fname)
        // The request targets a file URI built from downloadDir and fname, so the file lands where
        // the fallback logic above decided.
        val dlReq = DownloadRequest(url, Uri.fromFile(outfile), fileName ?: "", contentTypeId, TransferType.Download)
        // Notification, auto-open and Wi-Fi-only are all switched off for this request.
        dlReq.wifiOnly = false
        dlReq.notify = false
        dlReq.autoOpen = false

        // The returned instance is not kept.
        DownloadHelper.getInstance(ctx)
        // Checks run in order: offline gives the no-network text, and a metered network or a
        // non-Wi-Fi link gives the enable-Wi-Fi text. Only an online, unmetered Wi-Fi connection
        // builds a NetworkCheck with true.
        val optError = if (!NetworkUtils.isOnline(ctx)) {
            NetworkCheck(false, ctx.getString(R.string.no_network_connection))
        } else if ((ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered) {
            NetworkCheck(false, ctx.getString(R.string.enable_wifi_and_try_again))
        } else if (!NetworkUtils.isWifiConnected(ctx)) {
            NetworkCheck(false, ctx.getString(R.string.enable_wifi_and_try_again))
        } else {
            NetworkCheck(true, null)
        }

        // present is true only when every network check passed. The request goes to the service
        // under "request" and to the progress dialog under "arequest", and the dialog is told to
        // finish the activity when the download ends.
        if (optError.present) {
            val i = Intent(ctx, ADownloadService::class.java)
            i.putExtra("request", dlReq)
            ctx.startService(i)

            val progressDialog = DownloadProgressDialogFragment()
            val progressArgs = Bundle()
            progressArgs.putParcelable("arequest", dlReq)
            progressArgs.putBoolean("finish_act_on_dl_finish", true)
            progressDialog.arguments = progressArgs
            FragmentUtils.showDialog(requireActivity(), progressDialog, "dialog")
            return
        }

        // Any failed check shows its text in a note dialog, with the negative button hidden.
        val msgDialog = BaseActionDialogFragment()
        val msgArgs = Bundle()
        msgArgs.putString("title", getString(R.string.note))
        msgArgs.putString("msg", optError.text ?: "")
        msgArgs.putBoolean("bt.neg.visible", false)
        msgDialog.arguments = msgArgs
        FragmentUtils.showDialog(requireActivity(), msgDialog, "dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value is read only if its key exists, so missing keys leave the field defaults
        // unchanged.
        val args = arguments
        if (args != null) {
            if (args.containsKey("url")) {
                pageUrl = args.getString("url")
            }
            if (args.containsKey("dl.dir")) {
                // The !! throws if "dl.dir" exists but holds null.
                downloadDir = File(args.getString("dl.dir")!!)
            }
            if (args.containsKey("contentTypeId")) {
                contentTypeId = args.getString("contentTypeId", "")
            }
            if (args.containsKey("dl.name")) {
                fileName = args.getString("dl.name")
            }
            if (args.containsKey("dl.fext")) {
                fileExt = args.getString("dl.fext")
            }
            if (args.containsKey("show.go_back")) {
                showGoBack = args.getBoolean("show.go_back")
            }
            if (args.containsKey("mime_type")) {
                args.getString("mime_type")
            }
        }
        // Without this the fragment's menu callbacks are not invoked, so the back item would never
        // appear.
        if (showGoBack) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (showGoBack) {
            val miGo = menu.add(0, MENU_ITEM_ID_GO_BACK, 0, R.string.back)
            miGo.setIcon(R.drawable.jk_tb_reset_state)
            miGo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.webview_in_container, container, false)
        // The !! makes a layout without R.id.webview fail here rather than later.
        webView = rootView.findViewById<WebView>(R.id.webview)!!

        webView.webViewClient = DownloadWebViewClient(this, 0)
        // With no "url" argument the WebView stays empty.
        pageUrl?.let {
            webView.loadUrl(it)
        }

        return rootView
    }

    /**
     * Both listener callbacks are empty here.
     */
    override fun onErrorCode(code: Int) {}

    override fun onStateChange(state: Int) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_ITEM_ID_GO_BACK) {
            webView.goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs before the menu is shown, so after the menu is invalidated the back item's enabled
     * state follows navEnabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (showGoBack) {
            val miGo = menu.findItem(MENU_ITEM_ID_GO_BACK)
            miGo?.isEnabled = navEnabled
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked, and only request code 345 leads to a download.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQUEST_CODE_PERM_ACCESS_WRITE_EXT_STORAGE -> startDownload()
            }
        }
    }

    /**
     * requestCode and data are ignored. On API 28 and lower, write access to external storage
     * needs a runtime grant; if it is missing, the download waits for onRequestPermissionsResult.
     * From API 29 the download starts directly.
     */
    override fun onActivityResultReceived(requestCode: Int, data: Intent?) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_PERM_ACCESS_WRITE_EXT_STORAGE)
            } else {
                startDownload()
            }
        } else {
            startDownload()
        }
    }

    companion object {
        private const val REQUEST_CODE_PERM_ACCESS_WRITE_EXT_STORAGE = 345
        private const val MENU_ITEM_ID_GO_BACK = 1
    }
}
