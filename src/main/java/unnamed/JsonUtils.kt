@file:JvmName("JsonUtils")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// confirmDialog, a member the first commit's move screen calls (MoveItemContent kind 0) and that
// the whole JsonUtils (src/pending/java/unnamed/JsonUtils.java) doesn't hold, written from its
// caller: the new folder dialog.

/** Asks for a folder's name: OK hands the typed name to [onConfirm], Cancel or outside closes it ([onDismiss]). */
fun confirmDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        var name by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm(name) }) { Text(stringResource(R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.new_folder)) },
            text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
