@file:JvmName("ColorMatrices")

package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * The data sets screen's loading indicator (a name the first commit's MapDataSetsListComposable calls and holds nowhere,
 * written from its caller): a spinner while [loading].
 */
@Composable
fun show(loading: Boolean) {
    if (loading) CircularProgressIndicator()
}
