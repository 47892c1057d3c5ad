@file:JvmName("ImportShapeTexts")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// The fixed slot contents of JPCImportShapeActivity's buttons and name dialog (composable lambdas the
// first commit's calls name but don't hold).

/** The text of the Cancel button below the cards. */
val leftButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

/** The text of the Import button below the cards. */
val rightButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_import)) }

/** The text of the name dialog's confirm button. */
val importContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_import)) }

/** The text of the name dialog's dismiss button. */
val resetContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

/** The name dialog's icon. */
val shapeDialogIcon: @Composable () -> Unit = { Icon(Icons.Filled.Place, null) }

/** The name dialog's title. */
val shapeDialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.shape)) }

/** The label of the dialog's name field. */
val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.name)) }
