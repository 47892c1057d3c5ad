/*
 * Abstract dialog preference that previews a map overlay style: the constructor loads a colour,
 * stored under the subclass's key or taken from the style defaults, and a stroke width, and
 * subclasses turn both into an overlay in createStyle, which the summary provider gets as a
 * lambda.
 */
package com.miberen.mapapp.prefs

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import androidx.preference.DialogPreference
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MapOverlay2
import unnamed.StylePrefsProvider

/**
 * Base for preferences with a dialog to set the style selection with.
 */
abstract class BaseStyleDialogPreference(prefKey: String, context: Context, attrs: AttributeSet) :
    DialogPreference(context, attrs) {

    val resources: Resources = context.resources
    val swatchSize: Int = resources.getDimensionPixelSize(R.dimen.dip42)
    var strokeWidth = resources.getDimension(R.dimen.dip2)
    var defaultColor = Color.BLACK

    init {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val stylePrefs = StylePrefsProvider.holder.getInstance(context)
        val defs = stylePrefs.defaults
        // The defaults map must hold an Int under prefKey, or the cast throws before the
        // preference is built.
        defaultColor = prefs.getInt(prefKey, defs[prefKey] as Int)

        strokeWidth = prefs.getFloat("", defs[""] as Float)

        CoroutineScope(Dispatchers.Main).launch {
            summaryProvider = MapOverlaySummaryProvider {
                createStyle()
            }
        }
    }

    abstract fun createStyle(): MapOverlay2
}
