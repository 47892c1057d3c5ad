@file:JvmName("ShapeListTexts")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

// The fixed slot contents of JPCShapeListActivity's dialogs and bar (composable lambdas the first
// commit's calls name as MathUtils constants but don't hold).

/** The delete dialog's title (ScaffoldContent; its text is the view model's delete question). */
val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }

/** The text of the dialog the pin row's info icon opens (ErrorScaffold). */
val pinInfoText: @Composable () -> Unit = { Text(stringResource(R.string.shape_pin_info)) }

/** The confirm button of the delete and pin info dialogs (MathUtils.navigationIconContent, actionIconContent). */
val okLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

/** The bar's button that shows the selection or the shown shape on the map (MathUtils.selectionFabContent, CONST_H). */
val showOnMapLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.show_on_map)) }

/** The bar's menu button (MathUtils.selectionMenuContent, shapeMenuContent, defaultMenuContent). */
val menuIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, stringResource(R.string.more)) }

/** The menu entries (ShapeListContent's MathUtils labels). */
val sortingLabel: @Composable () -> Unit = { Text(stringResource(R.string.sorting)) }
val importLabel: @Composable () -> Unit = { Text(stringResource(R.string.action_import)) }
val newFolderLabel: @Composable () -> Unit = { Text(stringResource(R.string.new_folder)) }
val renameLabel: @Composable () -> Unit = { Text(stringResource(R.string.rename)) }
val deleteLabel: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }
val shareLabel: @Composable () -> Unit = { Text(stringResource(R.string.share)) }
val moveLabel: @Composable () -> Unit = { Text(stringResource(R.string.move)) }
