/*
 * Compose dialog that lists the stops held in the static stops list, each row with a checkbox.
 * Check state lives in the view model's selectedItems map, keyed by item id. On first creation,
 * every listed stop is preselected, showAroundTrackpointsOnly is cleared, and a StopsLoaderThread
 * is started on the view model. OK calls applySelection and then dismisses. Cancel only dismisses.
 * onDestroy flags the view model as cancelled unless the activity is just being recreated.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.miberen.northamerica.free.R
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog listing stopping places; the checked ones are where the track recording will be stopped.
 */
class StoppingPlacesFragment : DialogFragment() {

    /**
     * These are static fields shared by every instance. stops must be set before onCreateView
     * runs, because that method reads it both to preselect items and to build the rows.
     */
    companion object {
        @JvmField
        var stops: ArrayList<StopItem>? = null
        @JvmField
        var stopCache: TrackOrRoute? = null
    }

    /**
     * The delegate scopes the view model to this fragment, so selectedItems survives recreation.
     * The getter below creates it on first access.
     */
    private val viewModelLazy = viewModels<StoppingPlacesViewModel>()

    val viewModel: StoppingPlacesViewModel
        get() = viewModelLazy.value

    @Composable
    fun contentLayout() {
        // In landscape, the two buttons sit side by side and share the width. Otherwise they are
        // stacked at full width.
        val isLandscape = resources.getBoolean(R.bool.landscape)

        if (isLandscape) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 6.dp, 16.dp, 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both buttons get the same weight and are split by a 16dp spacer, so each takes
                // half of the remaining width.
                val buttonModifier = Modifier.weight(1f)
                actionButton(buttonModifier)
                Spacer(Modifier.width(16.dp))
                closeButton(buttonModifier)
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val buttonModifier = Modifier.fillMaxWidth()
                actionButton(buttonModifier)
                closeButton(buttonModifier)
            }
        }
    }

    @Composable
    fun actionButton(modifier: Modifier) {
        // applySelection runs before dismiss. The Cancel button never calls it.
        Button(
            onClick = {
                viewModel.applySelection()
                dismiss()
            },
            modifier = modifier
        ) {
            Text(stringResource(android.R.string.ok))
        }
    }

    @Composable
    fun closeButton(modifier: Modifier) {
        Button(
            onClick = { dismiss() },
            modifier = modifier
        ) {
            Text(getString(android.R.string.cancel))
        }
    }

    @Composable
    fun stopItem(ctx: Context, item: StopItem, isDark: Boolean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An id missing from the map counts as unchecked, because only an exact true is
            // checked.
            Checkbox(
                checked = viewModel.selectedItems[item.id] == true,
                onCheckedChange = { checked -> viewModel.selectedItems[item.id] = checked },
                modifier = Modifier.wrapContentWidth()
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(6.dp)
                    .clickable {
                        // Tapping the text toggles the item: an absent or false entry becomes
                        // true, and true becomes false.
                        viewModel.selectedItems[item.id] = viewModel.selectedItems[item.id] != true
                    }
            ) {
                Text(item.name, color = DayNightColors.text(isDark), fontSize = 14.sp)
                Text(
                    ScaleUtil.formatDistance(item.distance, false, null).getText(ctx, FormatStyle.NORMAL),
                    color = DayNightColors.text(isDark),
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }
    }

    @Composable
    fun stopsContent(ctx: Context, items: ArrayList<StopItem>) {
        // The theme is read once here and passed to every row, so all texts use the same day/night
        // color.
        val isDark = isSystemInDarkTheme()
        // The dialog body takes two thirds of the available height. Inside it, the list's
        // weight(1f) takes what is left after the header and buttons, so the buttons stay visible
        // below a long, scrolling list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.66f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        stringResource(R.string.stopping_places),
                        color = DayNightColors.text(isDark),
                        fontWeight = FontWeight.Bold
                    )
                }
                // the hint is left out in landscape on small screens
                if (!resources.getBoolean(R.bool.landscape) || resources.getBoolean(R.bool.is_sw600dp_device)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 6.dp, 16.dp, 6.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            stringResource(R.string.trackrecord_will_be_stopped_at_these),
                            color = colorResource(R.color.textColorSecondary_daynight),
                            fontSize = 12.sp
                        )
                    }
                }
            }
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 12.dp)
            ) {
                // No key is given, so rows are identified by their position in items.
                items(items) { item ->
                    stopItem(ctx, item, isDark)
                }
            }
            contentLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this comes first.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // This runs only on first creation. After recreation, the retained view model already
        // holds the selection, and the loader is not started again.
        if (savedInstanceState == null) {
            val vm = viewModel

            // Every stop passed in starts checked. A null stops leaves the map empty.
            stops?.forEach {
                vm.selectedItems[it.id] = true
            }

            vm.showAroundTrackpointsOnly = false

            StopsLoaderThread(vm).start()
        }

        val ctx = requireContext()
        val composeView = ComposeView(ctx)
        composeView.setContent {
            // A null stops gives an empty list, so the dialog shows only its header and buttons.
            stopsContent(ctx, stops ?: ArrayList())
        }
        // The coroutine is tied to the view's lifecycle, so the wait is cancelled when the view is
        // destroyed. The result of awaitLoaded is not used.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.awaitLoaded()
        }
        return composeView
    }

    override fun onDestroy() {
        // The flag tells the background loading to stop once the fragment is gone for good.
        if (activity?.isChangingConfigurations != true) {
            viewModel.isCancelled = true
        }
        super.onDestroy()
    }
}
