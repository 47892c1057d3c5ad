/*
 * Counts the tiles for a bounds or a coverage index over a zoom range, then shows the count and
 * the estimated storage on the activity and re-enables its controls. Counting runs on
 * Dispatchers.Default through withContext, so invoke resumes on the caller's dispatcher before it
 * touches any views. Free space decides whether download stays enabled.
 */
package unnamed

import com.miberen.mapapp.CacheMapSpecifyZoomActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates UI to show the tile count/size information for the given input and zoom-level range.
 */
class TileCountUpdateCoroutine(
    private val activity: CacheMapSpecifyZoomActivity,
    private val input: Any,
    private val minZoom: Int,
    private val maxZoom: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // GeoBounds is counted by the activity's calculator with the selected layer's tile size,
        // or 256 with no layer. Any other input is cast to TileCoverageIndex, and a different type
        // throws ClassCastException.
        val numTiles = when (input) {
            is GeoBounds ->
                withContext(Dispatchers.Default) { (activity.lazyValue.value as BoundsCalculator).countTiles(input, minZoom, maxZoom, activity.selectedLayer?.tileSize ?: 256) }

            else ->
                withContext(Dispatchers.Default) { (input as TileCoverageIndex).countTiles(minZoom, maxZoom, 1) }
        }

        // Views are updated only while the activity is alive; otherwise the count is dropped.
        if (activity.isFinishing || activity.isDestroyed) {
            if (input is GeoBounds) activity.lazyValue.value
        } else {
            val ctx = activity.applicationContext
            activity.seekBar.isEnabled = true
            activity.downloadButton.apply {
                background.colorFilter = null
                alpha = 1f
                isEnabled = true
            }
            // %,d adds the locale's grouping separator, so 1234567 shows as 1,234,567 in English.
            activity.lavTileCount.setValueText(
                String.format("%,d", numTiles)
            )

            // Each tile is costed at the base layer's tileSize, or 0 with no base layer.
            // Converting to Long first keeps the product from overflowing Int, e.g. 200000 tiles
            // times 20000 is 4,000,000,000.
            val tileSize = activity.baseLayer?.tileSize?.toLong() ?: 0L
            val spaceNeeded = numTiles.toLong() * tileSize
            activity.lavSpaceNeeded.setValueText(
                DistanceFormatter.formatBytes(ctx, spaceNeeded)
            )

            // An estimate equal to the free space still counts as fitting. The result is stored on
            // the activity so the warning and the button read the same value.
            val firstRun = spaceNeeded <= activity.freeSpaceBytes
            activity.firstRun = firstRun

            activity.lavSpaceNeeded.setWarning(!firstRun)
            activity.downloadButton.isEnabled = activity.firstRun

            activity.invalidateOptionsMenu()
        }
    }
}
