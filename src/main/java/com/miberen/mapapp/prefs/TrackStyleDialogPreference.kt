/*
 * Track style preview: builds a selection overlay with the track start and end icons, drawn in the
 * stored colour and stroke width read by the base class.
 */
package com.miberen.mapapp.prefs

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import unnamed.MapIconEntry
import unnamed.MapOverlay2
import unnamed.SelectionOverlay

/**
 * Preference showing the style of tracks.
 */
@Keep
class TrackStyleDialogPreference(ctx: Context, attrs: AttributeSet) :
    BaseStyleDialogPreference("pref_track_style_color", ctx, attrs) {

    override fun createStyle(): MapOverlay2 = SelectionOverlay(
        context,
        MapIconEntry.TrackStart,
        MapIconEntry.TrackEnd,
        defaultColor,
        strokeWidth
    )
}
