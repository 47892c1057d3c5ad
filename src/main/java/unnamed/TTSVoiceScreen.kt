package unnamed

import android.speech.tts.Voice
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity

/**
 * The voice selection screen: a progress indicator while the voices load, then one row per voice
 * (name and locale), the stored one checked; a click chooses the voice.
 */
@Composable
fun TTSVoiceScreen(viewModel: TTSVoiceViewModel) {
    if (viewModel.loading.value as Boolean || viewModel.voices.isEmpty()) {
        if (viewModel.loading.value as Boolean) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
        return
    }
    LazyColumn(Modifier.padding(16.dp)) {
        items(viewModel.voices.toList()) { item ->
            val voice = item as Voice
            Row(Modifier.fillMaxWidth().clickable { viewModel.select(voice) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = voice.name == viewModel.selected.value, onClick = null)
                Column(Modifier.padding(start = 8.dp)) {
                    Text(voice.name)
                    Text(voice.locale.displayName)
                }
            }
        }
    }
}

fun ttsVoiceContent(activity: TTSVoiceSelectionActivity): @Composable () -> Unit = { TTSVoiceScreen(activity.getViewModel()) }
