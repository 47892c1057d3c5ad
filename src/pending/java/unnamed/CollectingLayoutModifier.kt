/*
 * Records the constraints each measure pass receives and lets a coroutine suspend until non-zero
 * constraints arrive, turning their maximum width and height into a size whose unbounded sides are
 * marked. Measuring places the single child unchanged at the origin.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class CollectingLayoutModifier : LayoutModifier, SuspendableLayout {
    /**
     * Replay keeps the latest constraints for a collector that starts after measuring; a newer
     * emission drops the oldest, so tryEmit never fails.
     */
    private val sharedFlow = MutableSharedFlow<Constraints>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override suspend fun collectFlow(): Size2 {
        // Zero constraints are skipped, so the call waits for a usable pass; a maximum width of
        // 300 with infinite height gives RangeValue(300) and Unbounded.
        val constraints = sharedFlow.first { !it.isZero }
        return Size2(
            if (constraints.maxWidth != Constraints.Infinity) RangeValue(constraints.maxWidth) else Dimension.Unbounded,
            if (constraints.maxHeight != Constraints.Infinity) RangeValue(constraints.maxHeight) else Dimension.Unbounded
        )
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        sharedFlow.tryEmit(constraints)
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
