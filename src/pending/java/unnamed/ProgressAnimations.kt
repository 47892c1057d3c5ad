/*
 * Animates progress to 1 when active and to 0 otherwise. When no animation is running, settleFling
 * animates to offset over maxOffset, so 30 of 120 gives 0.25.
 */
package unnamed

internal suspend fun ProgressNode.animateToEnd() {
    progress.animatable.animateTo(
        if (active) 1f else 0f
    )
}

internal suspend fun ProgressNode.settleFling() {
    if (!progress.animatable.isRunning()) {
        progress.animatable.animateTo(offset.current() / maxOffset())
    }
}
