@file:JvmName("Pagers")

package unnamed

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * foundation's HorizontalPager (HorizontalPager-oI3XNZo, a name Java can't call) with the parameters the first
 * commit's call gives (state, modifier, userScrollEnabled, page content); the others keep their defaults.
 */
fun horizontalPager(state: PagerState, modifier: Modifier, userScrollEnabled: Boolean, content: Any, composer: Composer, changed: Int) {
    val pageContent = content as ComposableLambda
    val body: @Composable () -> Unit = {
        HorizontalPager(state = state, modifier = modifier, userScrollEnabled = userScrollEnabled) { page ->
            pageContent.invoke(this, page, currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
