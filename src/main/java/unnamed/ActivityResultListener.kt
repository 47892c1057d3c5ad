package unnamed

import android.content.Context
import android.view.View

/** The height lookup's answer for the map point's sheet (kind 2): shows the height of the point. */
class ActivityResultListener(val sheet: LocationMarkerSheet, val context: Context, kind: Int) : (Float) -> Unit {
    override fun invoke(height: Float) {
        sheet.tvElevation.text = CompassFormat.formatAltitude(height, null).format(context, TextSize.NORMAL)
        sheet.tvElevation.visibility = View.VISIBLE
    }
}
