/*
 * Packages one back-navigation step on a three-pane scaffold navigator as a suspend function of a
 * coroutine scope, so it can be passed wherever such a block is launched.
 */
package unnamed

import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.navigation.BackNavigationBehavior
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3AdaptiveApi::class)
internal class PopUntilValueContinuation(
    private val scaffoldState: ThreePaneScaffoldNavigator<*>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The string is the back behaviour: back until the shown panes change.
        scaffoldState.navigateBack(BackNavigationBehavior.PopUntilScaffoldValueChange)
    }
}
