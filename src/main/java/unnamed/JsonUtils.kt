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

// confirmDialog, a member the first commit's move screen calls (MoveItemContent kind 0), written from
// its callers: the new folder dialog, which the shape list's New folder shows too. The whole JsonUtils
// (src/pending/java/unnamed/JsonUtils.java) holds it as NewFolderDialog, whose body (LambdaAdapter7
// kind 1) the first commit lacks.

/** Asks for a folder's name: OK (offered once a name is typed) hands it to [onConfirm], Cancel or outside closes it ([onDismiss]). */
fun confirmDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        var name by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm(name) }, enabled = name.isNotBlank()) { Text(stringResource(R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.new_folder)) },
            text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
