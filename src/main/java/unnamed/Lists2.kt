@file:JvmName("Lists2")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// Slot contents the first commit's data sets screen (MapDataSetsComposable, MapDataSetsListActivity.Content)
// hands on and holds nowhere, written from their callers.

/** The bar title of the data sets screen. */
val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.map_data_sets)) }

/** The title of the screen's message dialog (a guess: the screen's name; the message is the dialog's text). */
val defaultContent: @Composable () -> Unit = { Text(stringResource(R.string.map_data_sets)) }

/** The text of the message dialog's confirm button. */
val buttonIconContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
