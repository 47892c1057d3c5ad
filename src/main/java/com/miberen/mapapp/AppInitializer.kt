package com.miberen.mapapp

import android.content.Context
import unnamed.CoroutineScopes

/** Makes what the app sets up at its start (its scope and its features) for screens that can come first. */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        CoroutineScopes.forContext(context.applicationContext)
        CoroutineScopes.getFeatures(context.applicationContext)
    }
}
