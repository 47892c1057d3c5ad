package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R

/**
 * Advertising page of the licence screen: says how the free version shows ads.
 */
class AdvertisingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tv = TextView(inflater.context)
        val pad = (16 * resources.displayMetrics.density).toInt()
        tv.setPadding(pad, pad, pad, pad)
        tv.setText(R.string.advertising_terms)
        return ScrollView(inflater.context).apply { addView(tv) }
    }
}
