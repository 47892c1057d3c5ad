package unnamed

/** A titled group of the add-map dialog's choices (raster or vector maps). */
class MapTypeGroup(val label: CharSequence) {
    val items = mutableListOf<ActionFilter>()
}
