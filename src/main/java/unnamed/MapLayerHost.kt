@file:JvmName("MapLayerHost")

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// Slot contents the first commit's move screen (MoveItemContent kind 2, MoveScreenContent kind 0)
// hands on and holds nowhere, written from their callers.

/** The move screen's bar icon (its IconButton closes the opened folder, then the screen): Back. */
@JvmField
val iconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }

/** The headline of the move screen's row that opens the new folder dialog. */
@JvmField
val headlineContent: @Composable () -> Unit = { Text(stringResource(R.string.new_folder)) }
