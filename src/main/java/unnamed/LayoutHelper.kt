@file:JvmName("LayoutHelper")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

/** The import switch's button content (ComposeContentLambda case 1), a name the first commit calls and doesn't hold: OK. */
@JvmField
val BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

/** The routing test screen's button content (LambdaDispatcher kind 3), a name the first commit calls and doesn't hold: Calculate route. */
@JvmField
val ROUTE_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.calculate_route)) }
