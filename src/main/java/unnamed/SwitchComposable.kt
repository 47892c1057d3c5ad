@file:JvmName("SwitchComposable")

package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * material3's DropdownMenu (DropdownMenu-IlH_yew, a name Java can't call) as the shape list's bar
 * calls it (SwitchComposable.show, held nowhere): the menu shown while [expanded], closed through
 * [onDismiss], with [content]'s entries; the other parameters the calls leave at their defaults.
 */
fun show(
    expanded: Boolean, onDismiss: () -> Unit, modifier: Any?, offset: Any?, scrollState: Any?, properties: Any?,
    containerColor: Long, tonalElevation: Float, content: @Composable ColumnScope.() -> Unit, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = { DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, content = content) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
