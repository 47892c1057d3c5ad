/*
 * A fragment whose view is a ComposeView showing a title and a body text from string resources,
 * inside a Material theme and surface. The column scrolls vertically, so a long body stays
 * readable on small screens.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R

/**
 * Compose screen with the terms of use of the online POI search provider.
 */
class ComposeHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    Surface {
                        // verticalScroll comes before padding, so the 16 dp padding sits inside
                        // the scrolling area and scrolls with the text.
                        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                            Text(stringResource(R.string.ops_terms_title), style = MaterialTheme.typography.titleLarge)
                            Text(stringResource(R.string.ops_terms), Modifier.padding(top = 12.dp))
                        }
                    }
                }
            }
        }
}
