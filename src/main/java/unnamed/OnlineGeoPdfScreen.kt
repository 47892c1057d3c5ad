@file:JvmName("OnlineGeoPdfScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.northamerica.free.R

// Material and layout calls of JPCAddCustomOnlineGeoPDFLayerActivity (Dp, Color, scopes and defaults, for Java).

/** The screen body inside the scaffold's padding, 16 dp in, less at the top and bottom in landscape. */
@Composable
fun geoPdfBody(padding: PaddingValues, landscape: Boolean, content: @Composable () -> Unit) {
    val v = if (landscape) 0.dp else 16.dp
    Column(Modifier.padding(padding).padding(16.dp, v, 16.dp, v).fillMaxSize()) { content() }
}

/** A scaffold bound to the view model's snackbar host state. */
@Composable
fun hostScaffold(hostState: SnackbarHostState, content: @Composable () -> Unit) {
    Scaffold(Modifier.fillMaxSize(), snackbarHost = { SnackbarHost(hostState) }) { content() }
}

@Composable
fun geoPdfColumn(spaced: Boolean, centered: Boolean, padded: Boolean, fill: Boolean, modifier: Modifier?, content: @Composable ColumnScope.() -> Unit) {
    var m = modifier ?: Modifier.fillMaxWidth()
    if (padded) m = m.padding(16.dp)
    if (fill) m = m.fillMaxSize()
    Column(m, if (spaced) Arrangement.spacedBy(16.dp) else Arrangement.Top, if (centered) Alignment.CenterHorizontally else Alignment.Start, content)
}

/** The URL field's label and the download button's text. */
val geoPdfUrlLabel: @Composable () -> Unit = { Text(stringResource(R.string.geopdf_url)) }
val geoPdfButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.download)) }
val geoPdfTitle: @Composable () -> Unit = { Text(stringResource(R.string.add_geopdf_layer)) }
