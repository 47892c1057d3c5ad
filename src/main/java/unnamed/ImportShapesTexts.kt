@file:JvmName("ImportShapesTexts")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// The fixed slot contents of JPCImportMultipleShapesActivity's Import button and folder dialog
// (composable lambdas the first commit's calls name but don't hold).

/** The text of the Import button below the shape list. */
val importButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_import)) }

/** The label of the folder dialog's name field. */
val fieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.new_folder)) }

/** The text of the folder dialog's dismiss button. */
val firstButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

/** The text of the folder dialog's confirm button. */
val secondButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
