/*
 * Shows the path of the URI passed under the "pUri" argument in the tv_path text view of the
 * inflated speed-test layout.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R

class SdCardPathFragment : Fragment() {

    @JvmField
    var pathUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            if (it.containsKey("pUri")) {
                // The URI is kept in pathUri. Without a "pUri" argument it keeps its earlier
                // value, and the text view is left untouched while it is null.
                pathUri = it.getParcelable("pUri")
            }
        }
        val view = inflater.inflate(R.layout.frag_sdcard_speedtest, container, false)
        view.findViewById<TextView>(R.id.tv_path)?.apply {
            pathUri?.let {
                text = it.path
            }
        }
        return view
    }
}
