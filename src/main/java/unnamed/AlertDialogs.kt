/*
 * Lets Java call material3's AlertDialog by passing every parameter positionally, with a bit mask
 * that says which ones to leave at their defaults. Inside the composable body, a parameter whose
 * bit is clear uses the given value, and one whose bit is set uses AlertDialogDefaults or a new
 * DialogProperties. The body is then invoked with the caller's composer, so the dialog becomes
 * part of the caller's composition.
 */
@file:JvmName("AlertDialogs")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties

/**
 * material3's AlertDialog (AlertDialog-Oix01E0, a name Java can't call) with the parameters the first
 * commit's calls keep, in their order. A set bit of [defaults] leaves that parameter at its default
 * (2 modifier, 7 shape, 8 to 11 the colours, 13 properties).
 */
fun alertDialog(
    onDismiss: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier?, dismissButton: (@Composable () -> Unit)?,
    icon: (@Composable () -> Unit)?, title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?, shape: Shape?,
    containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: DialogProperties?,
    composer: Composer, changed: Int, defaults: Int,
) {
    // True when the bit is clear. For example, defaults 4 sets only bit 2, so the modifier falls
    // back to the default while the shape, colours and properties passed in are used.
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    val body: @Composable () -> Unit = {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = confirmButton,
            modifier = if (given(2) && modifier != null) modifier else Modifier,
            dismissButton = dismissButton,
            icon = icon,
            title = title,
            text = text,
            shape = if (given(7) && shape != null) shape else AlertDialogDefaults.shape,
            containerColor = if (given(8)) Color(containerColor.toULong()) else AlertDialogDefaults.containerColor,
            iconContentColor = if (given(9)) Color(iconColor.toULong()) else AlertDialogDefaults.iconContentColor,
            titleContentColor = if (given(10)) Color(titleColor.toULong()) else AlertDialogDefaults.titleContentColor,
            textContentColor = if (given(11)) Color(textColor.toULong()) else AlertDialogDefaults.textContentColor,
            properties = if (given(13) && properties != null) properties else DialogProperties(),
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
