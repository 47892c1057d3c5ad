@file:JvmName("ProgressIndicators")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * material3's LinearProgressIndicator (LinearProgressIndicator-GJbTh5U, a name Java can't call) in
 * the first commit's form. A set bit of [defaults] leaves that parameter at its default (1 modifier,
 * 2 colour, 3 track colour, 4 stroke cap, 5 gap, 6 stop indicator).
 */
@OptIn(ExperimentalMaterial3Api::class)
fun linearProgress(
    progress: () -> Float, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
    drawStopIndicator: (DrawScope.() -> Unit)?, composer: Composer, changed: Int, defaults: Int,
) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    val body: @Composable () -> Unit = {
        val indicatorColor = if (given(2)) Color(color.toULong()) else ProgressIndicatorDefaults.linearColor
        val cap = if (given(4)) strokeCapOf(strokeCap) else ProgressIndicatorDefaults.LinearStrokeCap
        LinearProgressIndicator(
            progress = progress,
            modifier = if (given(1) && modifier != null) modifier else Modifier,
            color = indicatorColor,
            trackColor = if (given(3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.linearTrackColor,
            strokeCap = cap,
            gapSize = if (given(5)) gapSize.dp else ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
            drawStopIndicator = if (given(6) && drawStopIndicator != null) drawStopIndicator else {
                { ProgressIndicatorDefaults.drawStopIndicator(this, ProgressIndicatorDefaults.LinearTrackStopIndicatorSize, indicatorColor, cap) }
            },
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** A StrokeCap from its value (0 butt, 1 round, 2 square). */
private fun strokeCapOf(value: Int): StrokeCap = when (value) {
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

/**
 * material3's indeterminate CircularProgressIndicator (CircularProgressIndicator-LxG7B9w, a name Java can't call) in
 * the first commit's form. A set bit of [defaults] leaves that parameter at its default (0 modifier, 1 colour,
 * 2 stroke width, 3 track colour, 4 stroke cap); the gap (bit 5) has no slot in the indeterminate indicator.
 */
fun circularProgress(
    modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
    composer: Composer, changed: Int, defaults: Int,
) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    val body: @Composable () -> Unit = {
        androidx.compose.material3.CircularProgressIndicator(
            modifier = if (given(0) && modifier != null) modifier else Modifier,
            color = if (given(1)) Color(color.toULong()) else ProgressIndicatorDefaults.circularColor,
            strokeWidth = if (given(2)) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth,
            trackColor = if (given(3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
            strokeCap = if (given(4)) strokeCapOf(strokeCap) else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
