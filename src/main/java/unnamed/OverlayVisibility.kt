package unnamed

/** Whether the map shows its tiled overlay, and a change the user asked for on the overlay state panel. */
enum class OverlayVisibility {
    NOT_VISIBLE,
    VISIBLE,
    VISIBILITY_CHANGED_TO_VISIBLE,
    VISIBILITY_CHANGED_TO_NOT_VISIBLE
}
