@file:JvmName("MapDataSetsScreen")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

/** Title of the data sets screen's app bar. */
val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.map_data_sets)) }

@Composable
fun alertDialog(onDismiss: () -> Unit, confirmButton: @Composable () -> Unit, title: @Composable () -> Unit) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = confirmButton, title = title)
}

@Composable
fun text(value: String) {
    Text(value)
}

@Composable
fun okButton(onClick: () -> Unit) {
    TextButton(onClick) { Text(stringResource(android.R.string.ok)) }
}
