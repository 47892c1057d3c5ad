/*
 * A plain function that shows material3's OutlinedTextField in the caller's composition. Every
 * parameter is passed positionally along with the Composer, and the field itself is built in a
 * composable lambda that is then run against that Composer.
 */
@file:JvmName("TextFields")

package unnamed

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * material3's OutlinedTextField in the form the first commit calls it (its parameters, in their
 * order; no default mask): a null text style, transformation or keyboard options and lines 0 are
 * the field's defaults.
 */
fun textField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
    label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?, maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?, composer: Composer, changed: Int,
) {
    // Arguments are mapped to the field's values here: maxLines 0 becomes Int.MAX_VALUE and
    // minLines 0 becomes 1, so maxLines 3 with minLines 0 gives a field of one to three lines.
    val body: @Composable () -> Unit = {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier ?: Modifier,
            readOnly = readOnly,
            textStyle = textStyle ?: LocalTextStyle.current,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            minLines = if (minLines > 0) minLines else 1,
        )
    }
    // At runtime a composable () -> Unit is a function of (Composer, Int), which the cast exposes
    // so it can run on the given composer.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
