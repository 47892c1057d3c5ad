/*
 * Shows a dialog, drawn with Jetpack Compose, that lists stored waypoints whose autostop column
 * equals 1, each as a row with its name and a close button. Each onCreateView call queries
 * WaypointStore and replaces the contents of the view model's disposables list with the result. It
 * also sets the store as the view model's navigator, then builds a ComposeView that renders that
 * list. Row clicks go to ItemClickAction, which receives this fragment and the row's waypoint. The
 * subtitle argument is read in onCreate.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

class SubtitleDialogFragment : DialogFragment() {
    /**
     * Scoped to this fragment, so the list it keeps survives view recreation for as long as the
     * fragment lives.
     */
    private val viewModelHolder: PresenterHolder by viewModels()

    /**
     * Lays out one waypoint: the name takes all the width the icon button leaves free, and both
     * use the text color RowColors picks for the current theme.
     */
    @Composable
    fun ItemRow(item: Waypoint, darkTheme: Boolean) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val color = RowColors.textColor(darkTheme)
            Text(item.name, Modifier.weight(1f), color = color, fontSize = 14.sp)
            IconButton(onClick = ItemClickAction(this@SubtitleDialogFragment, item, 19.toByte())) {
                Icon(Icons.Default.Close, contentDescription = null, tint = color)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no subtitle key.
        subtitle = arguments?.getString("subtitle")
    }

    /**
     * The subtitle passed in the arguments.
     */
    var subtitle: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val ctx: Context = requireContext()

        val vm = viewModelHolder
        val context = ctx.applicationContext
        val wps = WaypointStore.holder.getInstance(context) as WaypointStore
        // The selection binds the single argument "1" to the placeholder. The result is cast to
        // ArrayList, so the store must return that type.
        val l = wps.readWaypoints("autostop ==?", null, null, arrayOf("1")) as ArrayList<Waypoint>
        // Replaces the existing list contents, so the items do not accumulate on each view
        // creation while the view model lives.
        vm.disposables.clear()
        vm.disposables.addAll(l)
        vm.navigator = wps

        // This is the same list object as vm.disposables, and it is read when the composition
        // runs.
        val entries = viewModelHolder.disposables
        return ComposeView(ctx).apply {
            setContent {
                Column {
                    // isSystemInDarkTheme is read inside the composition, so the rows follow the
                    // system theme.
                    entries.forEach { ItemRow(it, isSystemInDarkTheme()) }
                }
            }
        }
    }
}
