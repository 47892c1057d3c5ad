@file:JvmName("MaterialBridges")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

// Material 3 composables whose names Java can't call (value class parameters mangle them), with the
// parameters the first commit's calls keep, in their order. A colour of 0 (and a null) leaves that
// parameter at the composable's default.

/** material3 AlertDialog: dismiss request, confirm and dismiss buttons, icon, title and text. */
@Suppress("UNUSED_PARAMETER")
fun alertDialog(
    onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier?,
    dismissButton: (@Composable () -> Unit)?, icon: (@Composable () -> Unit)?, title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?, shape: Shape?, containerColor: Long, iconContentColor: Long,
    titleContentColor: Long, textContentColor: Long, properties: DialogProperties?,
    composer: Composer, changed: Int, changed1: Int,
) {
    val body: @Composable () -> Unit = {
        AlertDialog(
            onDismissRequest = onDismissRequest, confirmButton = confirmButton, modifier = modifier ?: Modifier,
            dismissButton = dismissButton, icon = icon, title = title, text = text,
            properties = properties ?: DialogProperties(),
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** material3 ListItem: headline, leading and trailing content in a clickable row (modifier). */
@Suppress("UNUSED_PARAMETER")
fun listItem(
    headlineContent: @Composable () -> Unit, modifier: Modifier?, overlineContent: (@Composable () -> Unit)?,
    supportingContent: (@Composable () -> Unit)?, leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?, colors: ListItemColors?, composer: Composer, changed: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        ListItem(
            headlineContent = headlineContent, modifier = modifier ?: Modifier, overlineContent = overlineContent,
            supportingContent = supportingContent, leadingContent = leadingContent, trailingContent = trailingContent,
            colors = colors ?: ListItemDefaults.colors(),
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** material3 Surface around content; colours are packed Colors (Color.value). */
@Suppress("UNUSED_PARAMETER")
fun surface(
    modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
    content: @Composable () -> Unit, composer: Composer, changed: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        if (color != 0L) {
            Surface(modifier ?: Modifier, shape ?: RectangleShape, Color(color.toULong()), tonalElevation = tonalElevation.dp,
                shadowElevation = shadowElevation.dp, content = content)
        } else {
            Surface(modifier ?: Modifier, shape ?: RectangleShape, tonalElevation = tonalElevation.dp,
                shadowElevation = shadowElevation.dp, content = content)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** Modifier.background in a packed Color (Color.value) and a shape. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/** Arrangement.spacedBy(space dp). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
