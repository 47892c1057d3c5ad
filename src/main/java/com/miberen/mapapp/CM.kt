package com.miberen.mapapp

import java.text.MessageFormat
import java.util.Arrays
import java.util.MissingResourceException
import java.util.ResourceBundle

/**
 * String lookup backed by the "com.miberen.mapapp.CM" resource bundle. If the bundle cannot load,
 * every lookup returns the key itself.
 */
object CM {

    /**
     * Prefix for the individual translation keys of period based subscription products.
     */
    const val SUBSCRIPTION_PERIOD_PREFIX = "subsprd_"

    /**
     * Prefix for the individual translation key of the terms for per period.
     */
    const val SUBSCRIPTION_PER_PERIOD_PREFIX = SUBSCRIPTION_PERIOD_PREFIX + "per_"

    /**
     * Prefix for the 'for' term for period based products.
     */
    const val SUBSCRIPTION_FOR_PERIOD_PREFIX = SUBSCRIPTION_PERIOD_PREFIX + "for_"

    private var res: ResourceBundle? = null

    init {
        try {
            res = ResourceBundle.getBundle("com.miberen.mapapp.CM")
        } catch (ignore: Exception) {
            // fall through
        }
    }

    /**
     * A null key gives "". A missing bundle or a missing entry gives the key unchanged.
     */
    fun getString(key: String?): String {
        try {
            return if (key == null) {
                ""
            } else res?.getString(key) ?: key
        } catch (mre: MissingResourceException) {
            return key ?: ""
        }
    }

    internal fun getString(key: String, vararg p: Any): String {
        // The looked-up text is a MessageFormat pattern, so a single quote in it must be doubled.
        return MessageFormat.format(getString(key), *p)
    }
}
