/*
 * Loads map bounds on the Default dispatcher through a ReloadMapLoader. Then, if the activity is
 * still alive, it pops the pager fragment, optionally moves the map and redraws it.
 */
package unnamed

class ReloadMapCoroutine(private val index: Int, private val timeoutMillis: Long, private val activity: BaseMapActivity, private val overlayManager: OverlayManager, private val reloadWithPreview: Boolean) {
    suspend fun run() {
        val bounds = loadBounds(this.overlayManager, this.timeoutMillis, this.reloadWithPreview)
        // Skips all UI work once the activity is finishing or destroyed.
        if (!this.activity.isFinishing && !this.activity.isDestroyed) {
            this.activity.popPagerFragment()
            // The map moves only when reloadWithPreview is set and the bounds are non-null.
            if (this.reloadWithPreview && bounds != null) {
                this.activity.moveMapTo(bounds, -1)
            }
            this.activity.getMapView().invalidate()
        }
    }

    private suspend fun loadBounds(manager: OverlayManager, timeoutMillis: Long, reloadWithPreview: Boolean): GeoBounds? {
        return CoroutineLauncher.runOn(CoroutineDispatchers.Default, ReloadMapLoader(index, timeoutMillis, null, manager, activity, reloadWithPreview)) as GeoBounds?
    }
}
