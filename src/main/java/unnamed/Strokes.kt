@file:JvmName("Strokes")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A border of [width] dp in one packed colour (BorderStroke(Dp, Color), a name Java can't call). */
fun solidStroke(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
