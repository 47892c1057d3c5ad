@file:JvmName("MessagePanes")

package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The message list's members of the served Compose libraries whose names Java can't call (value
// class parameters mangle them), with the parameters the first commit's calls keep.

/** The list/detail navigator of the message list (rememberListDetailPaneScaffoldNavigator). */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun rememberNavigator(): ThreePaneScaffoldNavigator<*> = rememberListDetailPaneScaffoldNavigator()

/** True when the navigator can go back to a value that shows other panes (the detail pane closes). */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun canNavigateBack(navigator: ThreePaneScaffoldNavigator<*>): Boolean = navigator.canNavigateBack()

/** material3 HorizontalDivider; a set bit of [defaults] leaves thickness (1) or colour (2) at its default. */
@Suppress("UNUSED_PARAMETER")
fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = {
        if (defaults and 2 != 0) {
            HorizontalDivider(modifier = modifier ?: Modifier)
        } else {
            HorizontalDivider(modifier = modifier ?: Modifier, thickness = thickness.dp, color = Color(color.toULong()))
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** A packed sp TextUnit (type 1 in the high word, the value's float bits below), as Sender.text reads it. */
fun sp(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)

/** A text style of colour, font size and line height (packed Color and TextUnit values). */
fun textStyle(color: Long, fontSize: Long, lineHeight: Long): TextStyle =
    TextStyle(color = Color(color.toULong()), fontSize = unitOf(fontSize), lineHeight = unitOf(lineHeight))

private fun unitOf(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> Float.fromBits(packed.toInt()).sp
    else -> TextUnit.Unspecified
}

/** The pane value that shows a pane (PaneAdaptedValue.Expanded, a value class Java can't name), boxed. */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun paneExpanded(): Any = androidx.compose.material3.adaptive.layout.PaneAdaptedValue.Expanded

/** The pane value that hides a pane (PaneAdaptedValue.Hidden), boxed. */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun paneHidden(): Any = androidx.compose.material3.adaptive.layout.PaneAdaptedValue.Hidden

/** The primary pane's value of [value] (ThreePaneScaffoldValue.primary, a name Java can't call), boxed. */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun primaryPane(value: androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue): Any = value.primary

/** The secondary pane's value of [value] (ThreePaneScaffoldValue.secondary), boxed. */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun secondaryPane(value: androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue): Any = value.secondary
