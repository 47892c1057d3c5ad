package com.miberen.mapapp.prefs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.preference.Preference
import unnamed.MapOverlay2
import unnamed.RouteOverlay2

/**
 * Summary of a style preference: a swatch on the checkered preview background showing the
 * overlay built by [createStyle] (a route's legend icon), else a line in the preference's colour and stroke width.
 */
class MapOverlaySummaryProvider(private val createStyle: () -> MapOverlay2) :
    Preference.SummaryProvider<BaseStyleDialogPreference> {

    override fun provideSummary(preference: BaseStyleDialogPreference): CharSequence {
        val size = preference.swatchSize
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        StylePreviewView.drawGrid(canvas, size, size, size / 4)
        val overlay = createStyle()
        overlay.drawExtras(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = preference.defaultColor
            strokeWidth = preference.strokeWidth
        }
        // A route draws its own legend icon (RouteOverlay2.drawExtras); the line stands for the others.
        if (overlay !is RouteOverlay2) canvas.drawLine(0f, size.toFloat(), size.toFloat(), 0f, paint)
        return SpannableString(" ").apply {
            setSpan(ImageSpan(preference.context, bitmap), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
