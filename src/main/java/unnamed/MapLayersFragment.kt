/*
 * Shows a dialog that lists map layers to compare, drawn with Compose inside a ComposeView.
 * onCreate pins the activity's orientation to the current one. When the host is a BaseMapActivity,
 * onCreate also gives the view model the map view and its tiled layer and starts loadLayers. The
 * composed screen shows a header, a layer count and a sort icon that calls toggleSortOrder,
 * reading items and sortOrder through their value. onDestroy sets the orientation back to
 * unspecified before the superclass runs.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.miberen.northamerica.free.R
import kotlinx.coroutines.launch

class MapLayersFragment : DialogFragment() {

    /**
     * viewModels() with no owner argument scopes the view model to this fragment.
     */
    val viewModel: MapCompareViewModel by viewModels()

    /**
     * The whole column is the click target, so a tap on the label or the description passes the
     * same layer to onClick. The second, smaller text is drawn only when desc is not null.
     */
    @Composable
    fun LayerItemContent(layer: LayerOptions, onClick: (LayerOptions) -> Unit) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
                .clickable { onClick(layer) }
        ) {
            Text(
                text = layer.label,
                style = MaterialTheme.typography.labelLarge
            )
            layer.desc?.let { desc ->
                Text(
                    text = desc,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }

    @Composable
    fun SortScreenContent() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.choose_map_to_compare),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example, 1 selects the singular form and fills in "1".
                val count = viewModel.items.value.size
                Text(
                    text = resources.getQuantityString(
                        R.plurals.layers,
                        count,
                        count,
                    ),
                    style = MaterialTheme.typography.labelSmall,
                )
                // The icon reflects the current order: Natural shows micons3_ext_sort, any other
                // value shows the alphabetical icon. A tap flips the order through the view model.
                Icon(
                    painter = painterResource(
                        if (viewModel.sortOrder.value == LayerSortOrder.Natural) R.drawable.micons3_ext_sort
                        else R.drawable.micons3_ext_sort_by_alpha
                    ),
                    contentDescription = stringResource(R.string.sorting),
                    modifier = Modifier.clickable { viewModel.toggleSortOrder() },
                )
            }
            // One row (LayerItemContent) per map, put in by ActionHandler2's kind 27.
            @Suppress("UNCHECKED_CAST")
            LazyColumn(state = viewModel.scrollState,
                content = ActionHandler2(viewModel.items.value, this@MapLayersFragment, 27.toByte()) as LazyListScope.() -> Unit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the screen is
            // released when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SortScreenContent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { act ->
            // Lock orientation
            if (act.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                && act.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND
                && act.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER
            ) {
                act.requestedOrientation = act.requestedOrientation
            } else {
                // Reached only when the request is unspecified, behind or user, which let the
                // screen turn. The current configuration is then pinned; a device held in
                // landscape, for example, gets SCREEN_ORIENTATION_LANDSCAPE. A square
                // configuration maps back to unspecified, and any other value leaves the request
                // unchanged.
                when (act.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    Configuration.ORIENTATION_LANDSCAPE -> {
                        act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    Configuration.ORIENTATION_SQUARE -> {
                        act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
            }

            // With any other host, the view model gets no map view and loadLayers is never
            // started.
            if (act is BaseMapActivity) {
                viewModel.apply {
                    mapView = act.mapView
                    // Reads the tiled layer from the map view assigned on the line above, so these
                    // two assignments must stay in this order.
                    mapLayer = mapView.tiledMapLayer
                    // Loading runs in the view model's scope, not the fragment's, and ends when
                    // the view model is cleared.
                    viewModelScope.launch {
                        loadLayers()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Written as unspecified whatever the activity requested before onCreate changed it.
        activity?.let { act ->
            // Unlock orientation
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        super.onDestroy()
    }
}
