@file:JvmName("MbTilesConversionScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.northamerica.free.R

// Material and layout calls of JPCAddCustomMapAsMBTilesActivity (Dp, Color, scopes and defaults, for Java).

/** The frame: a top bar with a back icon, and the stop dialog while asked. */
@Composable
fun mbtScaffold(onBack: () -> Unit, askStop: Boolean, onStop: () -> Unit, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Surface {
        Scaffold(topBar = {
            TopAppBar(title = { Text("MBTiles") }, navigationIcon = {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back), Modifier.padding(start = 8.dp).clickable(onClick = onBack))
            })
        }) { Box(Modifier.padding(it)) { content() } }
        if (askStop) {
            AlertDialog(onDismissRequest = onDismiss, confirmButton = { TextButton(onStop) { Text(stringResource(R.string.stop)) } },
                dismissButton = { TextButton(onDismiss) { Text(stringResource(android.R.string.cancel)) } })
        }
    }
}

/** kind 0: the state column (min height 128, full width, centred); 1: a column spaced by 16; 2: the hint, spaced by 32;
 *  3: the portrait body, padded 24; 4: the landscape left column; 5: the landscape right column. */
@Composable
fun mbtColumn(kind: Int, content: @Composable ColumnScope.() -> Unit) {
    when (kind) {
        0 -> Column(Modifier.heightIn(128.dp).fillMaxWidth(), Arrangement.Center, Alignment.CenterHorizontally, content)
        1 -> Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally, content)
        2 -> Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(32.dp), Alignment.CenterHorizontally, content)
        3 -> Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally, content)
        else -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally, content)
    }
}

/** The landscape row: two equal columns 8 apart. */
@Composable
fun mbtRow(left: @Composable ColumnScope.() -> Unit, right: @Composable ColumnScope.() -> Unit) {
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Top) {
        Column(Modifier.weight(1f).fillMaxHeight(), Arrangement.Center, Alignment.CenterHorizontally, left)
        Column(Modifier.weight(1f).fillMaxHeight(), content = right)
    }
}

/** The portrait box above the state: full width, square, centred. */
@Composable
fun mbtBox(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().aspectRatio(1f, true), Alignment.Center) { content() }
}

/** kind 0: outlined "pick map file"; 1: "show on map"; 2: "Retry" in the primary container colour. */
@Composable
fun mbtButton(kind: Int, onClick: () -> Unit) {
    when (kind) {
        0 -> OutlinedButton(onClick) { Text(stringResource(R.string.pick_map_file)) }
        1 -> Button(onClick) { Text(stringResource(R.string.show_on_map)) }
        else -> Button(onClick, colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer)) { Text("Retry") }
    }
}

/** kind 0: body, 1: title, 2: small, 3: error colour then a 16 spacer. */
@Composable
fun mbtText(text: String, kind: Int) {
    when (kind) {
        0 -> Text(text, style = MaterialTheme.typography.bodyMedium)
        1 -> Text(text, style = MaterialTheme.typography.titleMedium)
        2 -> Text(text, style = MaterialTheme.typography.bodySmall)
        else -> {
            Text(text, color = MaterialTheme.colorScheme.error)
            Spacer(Modifier.padding(vertical = 16.dp))
        }
    }
}

@Composable
fun mbtProgress(progress: () -> Float) {
    LinearProgressIndicator(progress, Modifier.fillMaxWidth())
}

@Composable
fun mbtSpinner() {
    CircularProgressIndicator()
}
