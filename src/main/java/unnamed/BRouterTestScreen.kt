package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.miberen.brouter.BRouterTestActivity
import com.miberen.northamerica.free.R

/** The live data's value as composable state, observed while composed. */
@Composable
fun <T> LiveData<T>.observedState(): State<T?> {
    val owner = LocalLifecycleOwner.current
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/**
 * The routing engine test screen: whether the routing service is present, a button that sends the
 * test request (enabled while the service is present and no request runs), then the answer's
 * summary and text.
 */
@Composable
fun BRouterTestScreen(viewModel: BRouterViewModel) {
    @Suppress("UNCHECKED_CAST")
    val present = (viewModel.connected as LiveData<Boolean>).observedState().value ?: false
    @Suppress("UNCHECKED_CAST")
    val busy = (viewModel.busy as LiveData<Boolean>).observedState().value ?: false
    @Suppress("UNCHECKED_CAST")
    val result = (viewModel.result as LiveData<String>).observedState().value
    @Suppress("UNCHECKED_CAST")
    val answer = (viewModel.answer as LiveData<String>).observedState().value
    Column(Modifier.padding(16.dp)) {
        Row {
            Text("Service present:")
            Text(present.toString())
        }
        Button(onClick = { viewModel.requestRoute() }, enabled = present && !busy) {
            Text(stringResource(R.string.calculate_route))
        }
        Text(result ?: "")
        Text(answer ?: "", Modifier.verticalScroll(rememberScrollState()))
    }
}

fun brouterTestContent(activity: BRouterTestActivity): @Composable () -> Unit = { BRouterTestScreen(activity.viewModel) }
