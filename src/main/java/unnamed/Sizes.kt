@file:JvmName("Sizes")

package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** foundation's size (size-3ABfNKs, a name Java can't call): the modifier, [size] dp wide and high. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** foundation's RoundedCornerShape(size: Dp) (RoundedCornerShape-0680j_4, a name Java can't call): corners of [radius] dp. */
fun rounded(radius: Float): androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(radius.dp)
