package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.jpc.AltitudeSettingsActivity

/** Body of the altitude settings screen: a row of the altitude references, then the info text. */
fun altitudeBody(activity: AltitudeSettingsActivity): @Composable (PaddingValues) -> Unit = { padding ->
    val model = activity.getViewModel()
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(24.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            for (item in model.referenceSystems) {
                activity.ProfileSection(item as AltitudeReferenceItem, currentComposer, 0)
                Spacer(Modifier.width(24.dp))
            }
        }
        Spacer(Modifier.height(24.dp))
        Text(model.infoText.value as String, style = MaterialTheme.typography.bodyMedium)
    }
}
