@file:JvmName("MaterialBridges")

package unnamed

import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Material 3 composables whose names Java can't call (value class parameters mangle them), with the
// parameters the first commit's calls keep, in their order. A null leaves that parameter at the
// composable's default.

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
