package unnamed

import androidx.compose.ui.graphics.Color

/** Text color of a list row drawn on the dialog's plain background, light or dark. */
object RowColors {
    @JvmStatic
    fun textColor(darkTheme: Boolean): Color = if (darkTheme) Color.White else Color.Black
}
