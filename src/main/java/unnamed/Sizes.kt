@file:JvmName("Sizes")

package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/** foundation's size (size-3ABfNKs, a name Java can't call): the modifier, [size] dp wide and high. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** foundation's width (width-3ABfNKs, a name Java can't call): the modifier, [width] dp wide. */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** foundation's heightIn (heightIn-VpY3zN4, a name Java can't call): [min] and [max] in dp, NaN for no bound. */
fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

/** foundation's RoundedCornerShape(size: Dp) (RoundedCornerShape-0680j_4, a name Java can't call): corners of [radius] dp. */
fun rounded(radius: Float): androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(radius.dp)

/** foundation's height (height-3ABfNKs, a name Java can't call): the modifier, [height] dp high. */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
