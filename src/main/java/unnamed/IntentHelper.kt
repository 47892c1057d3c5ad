package unnamed

import android.content.Context

/** Texts that the app hands to other apps. */
object IntentHelper {

    /** A place to share: its name, its description and its position in the chosen coordinate format, one a line. */
    fun getShareString(ctx: Context, sr: SearchItem?): String {
        if (sr == null) return ""
        val lines = ArrayList<String>()
        sr.name?.let { lines.add(it) }
        if (!sr.description.isNullOrBlank()) lines.add(sr.description)
        lines.add(ClassIdMapper.resolveCoordinates(ctx).format(sr.lat, sr.lon, " "))
        return lines.joinToString("\n")
    }
}
