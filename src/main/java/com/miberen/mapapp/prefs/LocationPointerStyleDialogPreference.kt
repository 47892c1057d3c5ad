package com.miberen.mapapp.prefs

import android.content.Context
import android.util.AttributeSet
import java.util.Objects
import androidx.annotation.Keep
import unnamed.LocationOverlay
import unnamed.MapOverlay2

/**
 * Preference showing the style of the location pointer.
 */
@Keep
class LocationPointerStyleDialogPreference(context: Context, attrs: AttributeSet) :
    BaseStyleDialogPreference("pref_loc_overlay_style_color", context, attrs) {

    /**
     * Create the style for the preference.
     */
    override fun createStyle(): MapOverlay2 {
        return LocationOverlay(Objects.requireNonNull(context)).apply {
            // Marker size is set while holding the overlay's lock, and strokeWidth is used as the
            // marker size.
            synchronized(this) { this.setLineWidth(strokeWidth) }
            setColor(defaultColor)
        }
    }
}
