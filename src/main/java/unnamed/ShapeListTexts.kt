@file:JvmName("ShapeListTexts")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// The fixed slot contents of JPCShapeListActivity's dialogs (composable lambdas the first commit's
// calls name as MathUtils.DEFAULT_ALPHA and MathUtils.DEFAULT_BETA but don't hold).

/** The delete dialog's title (ScaffoldContent; its text is the view model's delete question). */
val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }

/** The text of the dialog the pin row's info icon opens (ErrorScaffold). */
val pinInfoText: @Composable () -> Unit = { Text(stringResource(R.string.shape_pin_info)) }
