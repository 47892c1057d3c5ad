@file:JvmName("EmptyStates")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R

/** The message list without rows (written from MessageListContent2's call): a spinner while the stored messages load, else a text. */
@Composable
fun messagesEmpty(loading: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (loading) CircularProgressIndicator() else Text(stringResource(R.string.no_messages))
    }
}
