/*
 * Runs a bulk download screen that either registers a new download from a parcelable intent extra
 * or reloads a saved one by id. Each path does its database and network work on Dispatchers.IO,
 * which fills layer and restartId, and creates a DownloadController only on success. The listener
 * callback onDownloadRequested builds a DownloadTask from whichever info is set and shows the
 * progress fragment once start succeeds. Back presses either finish at once or ask for
 * confirmation first.
 */
package com.miberen.mapapp

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import c0.GeoBounds
import c0.GeoPoint
import k0.ReverseGeocodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o0.DialogHelper
import o0.ErrorLogger
import o0.HttpClient
import o0.ProgressIndicator
import org.json.JSONObject
import p.MessageDialogFragment
import y.DownloadController
import z.BlkDlDb

class BulkDownloadProgressFragmentActivity : AppCompatActivity(), DownloadController.Listener,
    MessageDialogFragment.Listener {

    /**
     * Null until a start or restart succeeds, so every ?. call on it does nothing before then.
     */
    private var controller: DownloadController? = null
    private var startInfo: BlkDlDb.Info? = null
    /**
     * Set only after DownloadInfoLoader finds a saved record; startInfo takes precedence when both
     * are set.
     */
    private var restartInfo: BlkDlDb.Info? = null
    /**
     * Written from the IO coroutine by DownloadStarter or DownloadInfoLoader before controller is
     * created.
     */
    internal var layer: TiledMapLayer? = null
    /**
     * -1 until DownloadStarter stores the id from addDownload or DownloadInfoLoader stores the
     * saved record's id.
     */
    internal var restartId = -1L

    private val requestClient = HttpClient()

    override fun onDownloadProgress(progress: Int) {

    }

    override fun onDownloadRequested() {
        val info = startInfo ?: restartInfo
        val task = if (info != null) createDownloadTask(info) else null
        if (task != null) {
            // The fragment is added only when start returns true, and the tag lookup keeps a
            // repeated request from adding a second copy.
            if (controller?.start(task) == true) {
                val fm = supportFragmentManager
                val f = fm.findFragmentByTag("blk_frg")
                if (f == null) {
                    val fragment = BulkDownloadProgressFragment()
                    fm.beginTransaction().replace(android.R.id.content, fragment, "blk_frg")
                        .commit()
                }
            }
        }
    }


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        startInfo = intent.getParcelableExtra("toStart_blDlInfo")
        val restartInfoId = intent.getLongExtra("toRestart_blDlInfoId", -1L)

        val info = startInfo

        if (info != null) {
            // Removing the extra after reading it means later reads of this intent no longer carry
            // start info.
            intent.removeExtra("toStart_blDlInfo")
            setContentView(R.layout.activity_asylum)

            val activity = this
            lifecycleScope.launch {
                ProgressIndicator.setBusy(activity, true)
                val downloaderId = withContext(Dispatchers.IO) {
                    DownloadStarter(info, activity, activity).start()
                }
                ProgressIndicator.setBusy(activity, false)
                // DownloadStarter returns -1 when the info has no bounding box, and then no
                // controller is created.
                if (downloaderId != -1L) {
                    controller = DownloadController(activity, null, activity)
                } else {
                    Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            val id = restartInfoId

            if (id != -1L) {
                val activity = this
                lifecycleScope.launch {
                    val blkInfo = withContext(Dispatchers.IO) {
                        DownloadInfoLoader(activity, id, activity).load()
                    }

                    if (blkInfo != null) {
                        restartInfo = blkInfo
                        controller = DownloadController(activity, null, activity)
                    } else {
                        Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                // With neither extra, the fragment is added only on a fresh start; after
                // recreation the fragment manager restores the existing one.
                if (savedState == null) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            android.R.id.content,
                            BulkDownloadProgressFragment()
                        ).commit()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // True when there is no controller or canExit returns true; only a false from canExit
            // opens the confirmation dialog.
            if (controller?.canExit() != false) {
                finish()
            } else {
                val fragment = MessageDialogFragment()
                val b = Bundle()
                b.putString("msg", getString(R.string.bulkdl_interrupt_msg))
                b.putString("bt.pos.txt", getString(R.string.yes))
                b.putString("bt.neg.txt", getString(R.string.no))
                b.putInt("action", 45654)
                fragment.arguments = b
                DialogHelper.show(this, fragment)
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onDialogDismissed(requestCode: Int) {

    }

    override fun onDialogPositive(requestCode: Int, data: Intent?) {
        // Cancels the controller's job before closing, while the negative answer closes without
        // cancelling.
        controller?.job?.cancel()
        finish()
    }

    override fun onDialogNegative(requestCode: Int, data: Intent?) {
        finish()
    }

    /**
     * Needs layer and bbox to be set; the !! operators throw NullPointerException if either is
     * null.
     */
    private fun createDownloadTask(blkDlInfo: BlkDlDb.Info): DownloadTask {
        return DownloadTask(
            this,
            layer!!,
            blkDlInfo.bbox!!,
            blkDlInfo.minZoom,
            blkDlInfo.maxZoom,
            blkDlInfo.scale,
            restartId
        )
    }

    /**
     * Blocking, since DownloadStarter calls it from an IO coroutine; when reverseGeocode returns
     * null it falls back to a GeocodingSource lookup of the center.
     */
    internal fun findPlaceName(bbox: GeoBounds): String {
        val center = bbox.center()

        //return a "friendly" name, if possible...
        return reverseGeocode(center) ?: center.let {
            GeocodingSource.forContext(this).lookup(it)
        }
    }

    /**
     * Any exception, including network or JSON errors, is logged and leaves the result null, as
     * does a null response body.
     */
    private fun reverseGeocode(center: GeoPoint): String? {
        var ret: String? = null
        try {
            val req = ReverseGeocodeRequest(this)
            val url = req.execute(center.latitude, center.longitude)
            val result = requestClient.get(url).body
            if (result != null) {
                val json = JSONObject(result)
                val address = json.getJSONObject("address")
                ret = ReverseGeocodeRequest.extractName(address, "county", "state", "country", "continent")
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        return ret
    }

    companion object
}
