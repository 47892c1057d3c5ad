@file:JvmName("IconComposables")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/** An icon; tint is a packed Color (Color.value), by default the current content color. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = LocalContentColor.current.value.toLong()) {
    Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
}

/**
 * material3's Icon with a painter (Icon-ww6aTOc, a name Java can't call) in the first commit's form. A set
 * bit of [defaults] leaves that parameter at its default (2 modifier, 3 tint: the current content colour).
 */
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    val body: @Composable () -> Unit = {
        Icon(painter, contentDescription, if (given(2) && modifier != null) modifier else Modifier,
            if (given(3)) Color(tint.toULong()) else LocalContentColor.current)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
