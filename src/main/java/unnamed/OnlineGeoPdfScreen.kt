@file:JvmName("OnlineGeoPdfScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

/**
 * A scaffold bound to the view model's snackbar host state, in the form the first commit calls it
 * (MetadataParser.scaffold, held nowhere): the given modifier and content; the other slots, which
 * the call leaves null and false, at the scaffold's defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun hostScaffold(
    hostState: SnackbarHostState, modifier: Modifier, topBar: Any?, bottomBar: Any?, floatingActionButton: Any?, drawer: Any?,
    gesturesEnabled: Boolean, containerColor: Any?, contentColor: Any?, insets: Any?, content: @Composable () -> Unit,
    composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        Scaffold(modifier, snackbarHost = { SnackbarHost(hostState) }) { content() }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * The screen's content (ContentLambda kind 2): the layout for the orientation in the height that the
 * download button, status and message below it leave, 16 dp apart.
 */
@Composable
fun geoPdfContent(layout: @Composable () -> Unit, status: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize(), Arrangement.spacedBy(16.dp)) {
        Box(Modifier.weight(1f)) { layout() }
        status()
    }
}

/** The URL field's label and the download button's text. */
val geoPdfUrlLabel: @Composable () -> Unit = { Text(stringResource(R.string.geopdf_url)) }
val geoPdfButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.download)) }
val geoPdfTitle: @Composable () -> Unit = { Text(stringResource(R.string.add_geopdf_layer)) }
