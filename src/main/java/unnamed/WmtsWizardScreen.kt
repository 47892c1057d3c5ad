@file:JvmName("WmtsWizardScreen")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.miberen.northamerica.free.R
import androidx.compose.ui.unit.dp

// Material and layout calls of JPCAddWMTSLayerWizardActivity (Dp, Color, scopes and defaults, for Java).

/** The back button's content of a step's footer. */
val wmtsBackContent: @Composable RowScope.() -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }

@Composable
fun wmtsLabeledValue(label: String, value: String) {
    Column(Modifier.fillMaxWidth()) {
        Text(label, style = MaterialTheme.typography.titleSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A selectable row (radio button and title), as ColorMatrices.selectableItem (missing) draws one. */
@Composable
fun wmtsSelectableItem(title: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(title)
    }
}

/** A button's content (a row scope's) showing [content], a text content of no scope such as TitleLambda kind 0. */
fun wmtsRowContent(content: Function2<Composer, Int, Any?>): Function3<RowScope, Composer, Int, Unit> = { _, c, f -> content.invoke(c, f) }

/** The name step's field label (ReleaseConstants.URL_LABEL). */
val wmtsUrlLabel: @Composable () -> Unit = { Text("layername") }

/** The URL step's field placeholder (ReleaseConstants.FORM_PLACEHOLDER); its label (FORM_LABEL) is none. */
val wmtsFormPlaceholder: @Composable () -> Unit = { Text("https://sgx.geodatenzentrum.de/wmts_basemapde/1.0.0/WMTSCapabilities.xml") }
