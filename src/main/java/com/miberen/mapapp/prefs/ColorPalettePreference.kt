/*
 * Dialog preference whose icon is a round swatch of the colour stored under its key; updateColor
 * loads that colour, red when absent, into the fill paint and redraws the icon on the main thread,
 * and the style fragments call it after saving a new colour.
 */
package com.miberen.mapapp.prefs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.preference.DialogPreference
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PaintFactory

/**
 * Preference implementation is a [DialogPreference] which shows a pallete of color options.
 */
class ColorPalettePreference(ctx: Context, attr: AttributeSet? = null) : DialogPreference(ctx, attr) {
    private val resources = ctx.resources
    private val swatchSize = resources.getDimensionPixelSize(R.dimen.dip36)
    /**
     * Half the swatch size, so a 36-pixel swatch gets a circle of radius 18 centred at (18, 18),
     * touching every edge.
     */
    private val radius: Float = swatchSize / 2f
    private val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)

    private val fillPaint = PaintFactory.createPaint(true).apply {
        style = Paint.Style.FILL
        color = Color.RED
    }

    private val strokePaint = PaintFactory.createPaint(true).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.dp1)
        color = ctx.getColor(R.color.jk_icon_fg_daynight)
    }

    init {
        updateColor()
    }

    /**
     * Update the color option displayed.
     */
    fun updateColor() {
        val key = this.key
        val color = prefs.getInt(key, Color.RED)
        fillPaint.color = color

        // The coroutine reads fillPaint only when it runs, so quick repeated calls all draw the
        // last colour set; the outline follows the fill so it sits on top.
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = createBitmap(swatchSize, swatchSize)
            val canvas = Canvas(bitmap)
            canvas.drawCircle(radius, radius, radius, fillPaint)
            canvas.drawCircle(radius, radius, radius, strokePaint)
            icon = bitmap.toDrawable(resources)
        }
    }
}
