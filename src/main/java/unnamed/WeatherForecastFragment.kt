/*
 * Shows a weather forecast for a latitude and longitude passed in the fragment arguments. onCreate
 * reads the coordinates and turns on options-menu callbacks. onCreateView inflates the layout,
 * keeps references to its views and points both swipe-to-refresh and chart taps at loadForecast.
 * It also starts the first load. loadForecast launches a ForecastTask on a main-dispatcher scope,
 * with a CallbackAction bound to this fragment. Options item 1 switches the app between forced day
 * and forced night mode.
 */
package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.miberen.northamerica.free.R
import com.miberen.weather.OWMOneCallApiWeatherData
import com.miberen.weather.WeatherDataChartView

class WeatherForecastFragment : androidx.fragment.app.Fragment() {

    var latitude = 0.0
    var longitude = 0.0
    var weatherData: OWMOneCallApiWeatherData? = null

    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var viewSwitcher: ViewSwitcher
    lateinit var alertsButton: Button
    lateinit var chartView: WeatherDataChartView
    lateinit var forecastList: RecyclerView


    var lastRefresh: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the coordinates stay 0.0. Bundle.getDouble also returns 0.0 for a
        // missing key, so a forecast is still requested, for 0,0.
        arguments?.let {
            latitude = it.getDouble("lat")
            longitude = it.getDouble("lon")
        }

        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.owm_forecast, container, false)

        refreshLayout = view.requireViewById(R.id.swipeRefreshLayout)
        refreshLayout.setOnRefreshListener { loadForecast() }
        viewSwitcher = view.requireViewById(R.id.viewswitcher)
        // The switcher starts on its second child (index 1) before any forecast has arrived.
        viewSwitcher.displayedChild = 1
        val tvName: TextView = view.requireViewById(R.id.tvName)
        alertsButton = view.requireViewById(R.id.btAlerts)
        chartView = view.requireViewById(R.id.weatherDataView)
        chartView.setOnClickListener {
            // A chart tap zeroes lastRefresh before reloading, whereas the swipe listener reloads
            // without touching it.
            lastRefresh = 0
            loadForecast()
        }
        forecastList = view.requireViewById(R.id.recyclerview)
        forecastList.layoutManager = LinearLayoutManager(context)

        // This runs on every view creation, so each recreated view starts another fetch.
        loadForecast()

        return view
    }

    fun loadForecast() {
        // The callback holds this fragment, so results come back to this instance.
        val callback = CallbackAction(this, 28)
        CoroutineLauncher.launch(
            CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
            ForecastTask(callback, latitude, longitude, null, 0), 3
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // no menu entries are added here
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1 -> {
                context?.let {
                    // toggle between night and day mode depending on the current ui mode
                    if ((it.resources.configuration.uiMode and 0x30) == 32) {
                        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so
                        // when night mode is active, mode 1 (MODE_NIGHT_NO) forces day.
                        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1)
                    } else {
                        // Mode 2 is MODE_NIGHT_YES. This branch also runs when the night bits are
                        // undefined (0x00), so that case switches to night.
                        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2)
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    }
}
