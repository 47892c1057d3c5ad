/*
 * Supplies app-level constants to LayerDatabaseHelper: the main activity class, a version number,
 * a store link chosen by distribution, two arrays of codes and the layer and overlay class lists
 * taken from GroupFilter.
 */
package com.miberen.mapapp

import android.net.Uri
import unnamed.Distribution
import unnamed.GroupFilter
import unnamed.LayerDatabaseHelper
import unnamed.MainActivity

/**
 * Base class to provide map application specifics.
 *
 */
abstract class NAMBaseMapAppSpecifics : LayerDatabaseHelper() {

    /**
     * version exposes this byte as an Int, so it always reads 98.
     */
    private val flavorCode: Byte = 98

    override val mainClass: Class<*> = MainActivity::class.java

    override val version: Int get() = flavorCode.toInt()

    /**
     * Evaluated once, when the instance is constructed. Play Store and every other distribution
     * get the market link, and only Amazon gets the web link.
     */
    override val dataUri: Uri =
        when (Distribution.current) {
            Distribution.PLAY_STORE -> Uri.parse("market://details?id=com.miberen.northamerica")
            Distribution.AMAZON_STORE -> Uri.parse("https://www.amazon.com/gp/mas/dl/android?p=com.miberen.northamerica")
            else -> Uri.parse("market://details?id=com.miberen.northamerica")
        }

    override val primaryCodes = arrayOf(4267, 32118, 100000)
    override val secondaryCodes = arrayOf(100000, 3347, 3348)

    /**
     * Both arrays are read from GroupFilter when the instance is constructed.
     */
    override val layerClasses: Array<Class<*>> = GroupFilter.layerClasses
    override val overlayClasses: Array<Class<*>> = GroupFilter.overlayClasses
}
