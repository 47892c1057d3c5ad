@file:JvmName("EffectHandler")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A label and its value on one line (the restore screen's info rows), each in its own style. */
@Composable
fun show(label: String, value: String, labelStyle: TextStyle = LocalTextStyle.current, valueStyle: TextStyle = LocalTextStyle.current) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = labelStyle)
        Text(value, style = valueStyle)
    }
}
