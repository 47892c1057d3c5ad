@file:JvmName("LiveDataStates")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The live data's value as composable state, observed while composed (runtime-livedata's
 * observeAsState, which no served package holds here; the routing test screen's calls).
 */
@Composable
fun <T> observeAsState(data: LiveData<T>): State<T?> {
    val owner = LocalLifecycleOwner.current
    val state = remember(data) { mutableStateOf(data.value) }
    DisposableEffect(data, owner) {
        val observer = Observer<T> { state.value = it }
        data.observe(owner, observer)
        onDispose { data.removeObserver(observer) }
    }
    return state
}
