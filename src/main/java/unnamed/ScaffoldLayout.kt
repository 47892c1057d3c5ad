@file:JvmName("ScaffoldLayout")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The top app bar of a screen: title, navigation icon, actions and colours; the other arguments are the bar's defaults here. */
@Composable
fun render(
    title: @Composable () -> Unit,
    modifier: Modifier? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    expandedHeight: Float = Float.NaN,
    windowInsets: WindowInsets? = null,
    colors: TopAppBarColors? = null,
) {
    TopAppBar(title = title, modifier = modifier ?: Modifier, navigationIcon = navigationIcon ?: {}, actions = actions ?: {},
        colors = colors ?: TopAppBarDefaults.topAppBarColors())
}
