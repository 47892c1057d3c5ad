package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.util.RecoveryStartActivity
import com.miberen.northamerica.free.R

/** The content of the recovery start screen (kind 2): the recovery notice, centred with 32dp padding. */
class RecoveryContent(val activity: RecoveryStartActivity, val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (recoveryNotice as Any as Function2<Any?, Any?, Any?>).invoke(composer, changed)
}

private val recoveryNotice: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.recovery_start))
    }
}
