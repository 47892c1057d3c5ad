package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.northamerica.free.R

/**
 * What an empty list shows (a name the first commit's shape list calls and holds nowhere, written
 * from its call): progress while [loading], the empty notice after.
 */
object EmptyListView {
    @JvmStatic
    @Composable
    fun show(loading: Boolean) {
        if (loading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else {
            Text(stringResource(R.string.no_items), Modifier.padding(16.dp))
        }
    }
}
