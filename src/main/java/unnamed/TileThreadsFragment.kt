package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R

/**
 * Shows the map's tile provider, whether it is offline, and how many tile requests are running.
 * The whole fragment waits in src/pending (its thread list and bars need TileUpdateHandler and
 * MovingBarsView, which are not in the build); this holds the panel the map screen's menu opens.
 */
class TileThreadsFragment : Fragment() {

    private lateinit var tvMapTileProvider: TextView
    private lateinit var tvMapTileProviderOffline: TextView
    private lateinit var tvActiveThreadsCount: TextView

    private val updateHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.frag_maptilethreadslist, container, false)
        tvMapTileProvider = rootView.findViewById<TextView>(R.id.tv_provider)!!
        tvMapTileProviderOffline = rootView.findViewById<TextView>(R.id.tv_provider_offline)!!
        tvActiveThreadsCount = rootView.findViewById<TextView>(R.id.tv_active_threads)!!
        rootView.findViewById<Button>(R.id.bt_close)!!.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic refresh while the fragment is paused.
        updateHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        val host = activity as? MapViewHost ?: return
        val mapView = host.getMapView()
        val provider = mapView.getMapTileProvider()
        tvMapTileProvider.text = provider?.toString() ?: "No map tile provider !!"
        tvMapTileProviderOffline.setText(if (mapView.isOffline()) R.string.offline else R.string.online)
        // The count of running tile requests is refreshed once a second.
        val refresh = object : Runnable {
            override fun run() {
                tvActiveThreadsCount.text = mapView.getPendingRequestsCount().toString()
                updateHandler.postDelayed(this, 1000L)
            }
        }
        refresh.run()
    }
}
