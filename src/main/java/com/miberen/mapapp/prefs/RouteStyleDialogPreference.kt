/*
 * Route style preview: builds a route overlay from the stored colour and stroke width, and sets
 * the route colour on it again from the same stored colour.
 */
package com.miberen.mapapp.prefs

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import unnamed.MapOverlay2
import unnamed.RouteOverlay2

/**
 * Preference showing the style of routes.
 */
@Keep
class RouteStyleDialogPreference(context: Context, attrs: AttributeSet) :
    BaseStyleDialogPreference("pref_route_style_color", context, attrs) {

    override fun createStyle(): MapOverlay2 = RouteOverlay2(context, defaultColor, strokeWidth).apply {
        setRouteColor(defaultColor)
    }
}
