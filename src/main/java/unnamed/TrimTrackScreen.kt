@file:JvmName("TrimTrackScreen")

package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Modifier.fillMaxSize / fillMaxWidth for Java callers. */
fun fillSize(): Modifier = Modifier.fillMaxSize()

fun fillWidth(): Modifier = Modifier.fillMaxWidth()

/** An Android view made by [factory], for Java callers; a null modifier is the plain Modifier. */
@Composable
fun androidView(factory: (Context) -> View, modifier: Modifier?) {
    AndroidView(factory = factory, modifier = modifier ?: Modifier)
}

/** A row with [title] at its start and [end] pushed to its far end by a weighted spacer. */
@Composable
fun headerRow(modifier: Modifier, title: String, end: @Composable () -> Unit) {
    Row(modifier) {
        Text(title)
        Spacer(Modifier.weight(1f))
        end()
    }
}
