package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R

/**
 * The route sheet's legend line: routes are drawn on the map in the route style colour
 * ("pref_route_style_color") at the style's line width.
 */
class RouteSheetHelper(val context: Context) {

    class LineStyleParams(val lineColor: Int, val lineAlpha: Int, val lineWidth: Float)

    fun getLineStyleParams(route: RouteItem): LineStyleParams {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return LineStyleParams(
            prefs.getInt("pref_route_style_color", context.getColor(R.color.route_green)),
            255,
            StylePrefsProvider.holder.getInstance(context).routeLineWidth(context, prefs)
        )
    }
}
