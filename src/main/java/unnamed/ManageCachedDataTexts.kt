@file:JvmName("ManageCachedDataTexts")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// The fixed slot contents of ManageCachedDataActivity's dialog and rows (composable lambdas the
// first commit's calls name but don't hold).

/** The confirm dialog's icon. */
val dialogIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, null) }

/** The confirm dialog's title. */
val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }

/** The confirm dialog's question. */
val dialogText: @Composable () -> Unit = { Text(stringResource(R.string.dlg_delete_confirm_msg)) }

/** The text of the dialog's confirm button. */
val confirmText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }

/** The text of the dialog's dismiss button. */
val dismissText: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }

/** The leading icon of a layer's row. */
val itemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Place, null) }
