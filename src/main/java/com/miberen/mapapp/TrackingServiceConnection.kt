package com.miberen.mapapp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import unnamed.NavigationBinder

/**
 * Binds the tracking service for a screen as soon as it is made and hands the service's binder
 * to the callback once connected; unbind() lets it go again.
 */
class TrackingServiceConnection(private val context: Context, private val callback: ServiceCallback) : ServiceConnection {

    /** A screen that drives the tracking service. */
    interface ServiceCallback {
        fun onTrackingServiceConnected(trackingBinder: NavigationBinder)
    }

    private var bound = context.bindService(Intent(context, TrackingService::class.java), this, Context.BIND_AUTO_CREATE)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        (service as? NavigationBinder)?.let { callback.onTrackingServiceConnected(it) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    fun unbind() {
        if (bound) {
            bound = false
            context.unbindService(this)
        }
    }
}
