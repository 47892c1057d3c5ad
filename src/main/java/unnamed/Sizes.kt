@file:JvmName("Sizes")

package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** foundation's size (size-3ABfNKs, a name Java can't call): the modifier, [size] dp wide and high. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** foundation's height (height-3ABfNKs, a name Java can't call): the modifier, [height] dp high. */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** foundation's width (width-3ABfNKs, a name Java can't call): the modifier, [width] dp wide. */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
