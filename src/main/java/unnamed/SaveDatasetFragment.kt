/*
 * Collects the map view state and the selected object ids from the arguments into a MapDataSet2
 * and shows a Compose dialog to name and save it. onCreate decodes the bundle once, and
 * SaveContent reads mapParams both to describe the set and to enable the save button. Pressing
 * save hands mapParams, the title text and the description to MapDataSetRepository and then
 * dismisses the dialog. Without arguments mapParams stays null, so the dialog shows a no-data text
 * and the save button is disabled.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.miberen.northamerica.free.R
import java.util.ArrayList
import java.util.UUID

/**
 * Shows the UI needed to name and save a map data set.
 * Requires the following argument [Bundle] values:
 * "mapBBox" with the serialized bounds as String,
 * "zoom" as Int,
 * "scale" as Float,
 * "baseMapID" as String (an UUID)
 *
 * "wpIDs" as LongArray
 * "trackIDs" as LongArray
 * "routeIDs" as LongArray
 * "shapeIDs" as LongArray
 * "overlayIDs" as ArrayList<String> (UUIDs)
 */
class SaveDatasetFragment : androidx.fragment.app.DialogFragment() {

    /**
     * This stays null when the fragment has no arguments; otherwise onCreate sets it once.
     */
    var mapParams: MapDataSet2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val mapBBoxArr = it.getString("mapBBox")
            // getInt and getFloat return 0 and 0.0 for missing keys, so absent zoom or scale
            // values are not detected here.
            val z = it.getInt("zoom")
            val s = it.getFloat("scale")
            // This string goes to UUID.fromString below, which throws for a malformed id.
            val baseMapIdString = it.getString("baseMapID")

            val tmpOverlayIDs = it.getStringArrayList("overlayIDs")

            // Null entries are skipped, but a malformed id string makes UUID.fromString throw. A
            // missing list leaves overlayIDs null rather than empty.
            val overlayIDs = if (tmpOverlayIDs != null) ArrayList<UUID>().apply {
                tmpOverlayIDs.forEach { idString ->
                    idString?.let { str -> UUID.fromString(str) }?.let { uuid ->
                        add(uuid)
                    }
                }
            } else null

            // Each id list is null when its key is missing and empty when an empty array was
            // passed.
            val wpIDs = it.getLongArray("wpIDs")?.toList()
            val trackIDs = it.getLongArray("trackIDs")?.toList()
            val routeIDs = it.getLongArray("routeIDs")?.toList()
            val shapeIDs = it.getLongArray("shapeIDs")?.toList()

            val bounds = BoundsCodec.parse(mapBBoxArr)

            mapParams = MapDataSet2(bounds, z, s, UUID.fromString(baseMapIdString), overlayIDs, wpIDs, trackIDs, routeIDs, shapeIDs)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
        composeView.setContent {
            // SaveContent calls this dismiss lambda after the save button stores the data set.
            SaveContent { dismiss() }
        }

        return composeView
    }

    @Composable
    fun SaveContent(onDismiss: () -> Unit) {
        // The title is held as a TextFieldValue rather than a String so that its selection can be
        // set. It starts with the localized default name.
        val title = remember {
            mutableStateOf(TextFieldValue(getString(R.string.map_data_sets)))
        }

        // The description starts empty and is kept as a plain String.
        val name = remember {
            mutableStateOf("")
        }

        val focusRequester = remember {
            FocusRequester()
        }

        // focus the title field with its whole text selected
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            title.value = title.value.copy(selection = TextRange(0, title.value.text.length))
        }

        // The lambda is remembered so the same instance is reused across recompositions instead of
        // being rebuilt each time.
        val onNameChange = remember {
            { value: String ->
                name.value = value
            }
        }

        Column {
            Text(
                "Save Dataset",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(8.dp))
            // This field receives focus from the LaunchedEffect above. Its placeholder shows the
            // default name once the user clears the text.
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                label = { Text(stringResource(R.string.name)) },
                placeholder = { Text(stringResource(R.string.map_data_sets)) },
                singleLine = true
            )
            OutlinedTextField(
                value = name.value,
                onValueChange = onNameChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.description)) },
                singleLine = true
            )
            Column(
                modifier = Modifier.padding(6.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When mapParams is null, a no-data text replaces the description of the collected
                // parameters.
                if (mapParams == null) {
                    Text(
                        stringResource(R.string.no_data),
                        color = MaterialTheme.colorScheme.onSurface
                    )
                } else {
                    Text(
                        mapParams?.describe(requireContext()) ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // The button is disabled while mapParams is null. onClick still dismisses even when
            // the let body is skipped.
            Button(
                onClick = {
                    mapParams?.let {
                        // The save is called directly from the click handler. The title comes from
                        // the TextFieldValue's text and the description from the plain string
                        // state.
                        MapDataSetRepository(requireContext()).save(it, title.value.text, name.value)
                    }
                    onDismiss()
                },
                modifier = Modifier.align(Alignment.End),
                enabled = mapParams != null
            ) {
                Text(stringResource(R.string.save))
            }
        }
    }

}
