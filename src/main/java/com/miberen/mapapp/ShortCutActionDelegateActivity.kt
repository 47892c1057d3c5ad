/*
 * Handles shortcut intents by binding to the tracking service on resume. Once the service
 * connects, it acts on the intent's action, finishes, and unbinds on pause.
 */
package com.miberen.mapapp

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.miberen.northamerica.free.R
import unnamed.NavigationBinder

class ShortCutActionDelegateActivity : Activity(), TrackingServiceConnection.ServiceCallback {

    private var serviceHelper: TrackingServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        serviceHelper?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // A fresh connection is made on each resume to pair with the unbind in onPause.
        serviceHelper = TrackingServiceConnection(this, this)

    }

    override fun onTrackingServiceConnected(trackingBinder: NavigationBinder) {
        val intent = getIntent()
        intent?.let {
            AppInitializer.initialize(this)
            // Only the start-trackrecord action is acted on, and any other action shows a toast.
            when (it.action) {
                "com.miberen.mapapp.ts_start_trackrecord" -> {
                    trackingBinder.restartTracking()
                }
                else -> {
                    Toast.makeText(this, R.string.action_not_supported, Toast.LENGTH_SHORT).show()
                }
            }
            finish()
        }
    }
}
