@file:JvmName("TabRows")

package unnamed

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * material3's TabRow (TabRow-pAZo6Ak, a name Java can't call) in the form the first commit calls it:
 * a null modifier and the colours 0 leave those at TabRow's defaults; indicator and divider are
 * always left at theirs (the calls pass null).
 */
@Suppress("UNUSED_PARAMETER")
fun tabRow(
    selected: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, indicator: Any?, divider: Any?,
    tabs: @Composable () -> Unit, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        TabRow(
            selectedTabIndex = selected,
            modifier = modifier ?: Modifier,
            containerColor = if (containerColor != 0L) Color(containerColor.toULong()) else TabRowDefaults.primaryContainerColor,
            contentColor = if (contentColor != 0L) Color(contentColor.toULong()) else TabRowDefaults.primaryContentColor,
            tabs = tabs,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** material3's Tab (Tab-wqdebIU, a name Java can't call) with its label content; the other parameters at Tab's defaults. */
@Composable
fun tab(selected: Boolean, onClick: () -> Unit, text: @Composable () -> Unit) {
    Tab(selected = selected, onClick = onClick, text = text)
}
