@file:JvmName("Colors")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.graphics.Color

// Colours for Java callers: Compose's Color is a value class whose members and constructors carry
// names Java can't call, so the first commit's packed colour longs are handed on here.

/** Color.Black, White, Transparent and Unspecified, packed. */
fun black(): Long = Color.Black.value.toLong()

fun white(): Long = Color.White.value.toLong()

fun transparent(): Long = Color.Transparent.value.toLong()

fun unspecified(): Long = Color.Unspecified.value.toLong()

/** [color] with the given alpha (Color.copy(alpha)). */
fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The packed value of a Color read from a composition local. */
fun packed(color: Any): Long = (color as Color).value.toLong()

/** IconButtonColors of four packed colours: container, content, disabled container, disabled content. */
fun iconButtonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long): IconButtonColors =
    IconButtonColors(Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()))

/** IconButtonColors.copy with four packed colours; Unspecified keeps the colour of [colors]. */
fun copy(colors: IconButtonColors, container: Long, content: Long, disabledContainer: Long, disabledContent: Long): IconButtonColors =
    colors.copy(Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()))

/**
 * TopAppBarColors of packed colours (container, scrolled container, navigation icon, title, action
 * icon); the first commit's sixth colour (a subtitle's) has no slot in the served material3.
 */
@Suppress("UNUSED_PARAMETER")
fun appBarColors(container: Long, scrolledContainer: Long, navigationIcon: Long, title: Long, actionIcon: Long, subtitle: Long): TopAppBarColors =
    TopAppBarColors(Color(container.toULong()), Color(scrolledContainer.toULong()), Color(navigationIcon.toULong()),
        Color(title.toULong()), Color(actionIcon.toULong()))

/** The scrolled container, navigation icon and action icon colours of [colors], packed. */
fun scrolledContainer(colors: TopAppBarColors): Long = colors.scrolledContainerColor.value.toLong()

fun navigationIcon(colors: TopAppBarColors): Long = colors.navigationIconContentColor.value.toLong()

fun actionIcon(colors: TopAppBarColors): Long = colors.actionIconContentColor.value.toLong()

/** The colours of a list row on the packed background [container] (ListItemDefaults.colors, a name Java can't call). */
@androidx.compose.runtime.Composable
fun listItemColors(container: Long): androidx.compose.material3.ListItemColors =
    androidx.compose.material3.ListItemDefaults.colors(containerColor = Color(container.toULong()))
