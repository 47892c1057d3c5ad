@file:JvmName("SwitchWidget")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A selectable chip with a label and a leading icon; its 1 dp border has the packed Color borderColor. */
@Composable
fun render(selected: Boolean, onClick: () -> Unit, label: @Composable () -> Unit, leadingIcon: @Composable () -> Unit, borderColor: Long) {
    FilterChip(selected, onClick, label, leadingIcon = leadingIcon, border = BorderStroke(1.dp, Color(borderColor.toULong())))
}
