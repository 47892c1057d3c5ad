/*
 * Shows one day's forecast. onCreate reads a Daily and an optional Hourly list from the fragment
 * arguments under "daily" and "hourlies", and onCreateView inflates the daily layout and fills it
 * from those fields. If there is no context or Daily, the inflated layout is returned unfilled.
 * The hourly chart is hidden when no hourly data was passed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.miberen.mapapp.view.InlineLabelAndValueView
import com.miberen.northamerica.free.R
import com.miberen.weather.Daily
import com.miberen.weather.Hourly
import com.miberen.weather.Weather
import com.miberen.weather.WeatherDataChartView

import java.text.NumberFormat
import java.text.SimpleDateFormat

class DailyForecastFragment : Fragment() {

    var daily: Daily? = null
    var hourlies: Array<Hourly>? = null

    /**
     * The pattern gives the weekday name followed by day.month.year in the default locale, and it
     * is used only for the activity title.
     */
    val dateFormat = SimpleDateFormat("EEEE, dd.MM.yyyy")
    val percentFormat = NumberFormat.getPercentInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        daily = args?.getParcelable("daily")
        // The list is turned into an array because setHourlyData takes Array<Hourly>; a missing
        // key leaves hourlies null.
        hourlies = args?.getParcelableArrayList<Hourly>("hourlies")?.toTypedArray()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.daily, container, false)
        val ctx = context
        // Copying the property to a local lets the null check below smart-cast it.
        val daily = daily
        if (ctx != null && daily != null) {
            // dt is treated as seconds and multiplied into milliseconds for the formatter; the
            // Long literal keeps the product in Long arithmetic, so 1000 becomes 1000000 ms.
            activity?.title = dateFormat.format(daily.dt * 1000L)
            val icon: ImageView = v.findViewById(R.id.icon)!!
            val tvMain: TextView = v.findViewById(R.id.tvMain)!!
            val tvDesc: TextView = v.findViewById(R.id.tvDesc)!!
            val weatherDataView: WeatherDataChartView = v.findViewById(R.id.weatherDataView)!!
            weatherDataView.setOnClickListener(ClickDispatcher(weatherDataView, 10.toByte()))
            // This is true only when hourlies is non-null and non-empty, because a null receiver
            // yields null, which is not equal to false.
            if (hourlies?.isNullOrEmpty() == false) {
                weatherDataView.setHourlyData(hourlies!!)
            } else {
                // Hiding the enclosing scroll view removes the whole chart area rather than
                // leaving an empty chart.
                v.findViewById<View>(R.id.weatherDataViewScrollView)!!.visibility = View.GONE
            }

            // Only the first weather entry drives the icon, the main text and the description.
            val wtd: Weather = CollectionUtils.first(daily.weather)

            icon.setImageDrawable(WeatherIcons.getDrawable(ctx, wtd.icon))
            tvMain.text = wtd.main
            tvDesc.text = wtd.description

            val lavTempDay = v.findViewById<InlineLabelAndValueView>(R.id.lavTempDay)!!
            val lavTempNight = v.findViewById<InlineLabelAndValueView>(R.id.lavTempNight)!!
            val lavTempMax = v.findViewById<InlineLabelAndValueView>(R.id.lavTempMax)!!
            val lavTempMin = v.findViewById<InlineLabelAndValueView>(R.id.lavTempMin)!!
            lavTempDay.valueText = Formatters.format(daily.temp.day)
            lavTempNight.valueText = Formatters.format(daily.temp.night)
            lavTempMax.valueText = Formatters.format(daily.temp.max)
            lavTempMin.valueText = Formatters.format(daily.temp.min)
            val lavPOP = v.findViewById<InlineLabelAndValueView>(R.id.lavPop)!!
            // The percent format scales by 100, so a pop of 0.3 shows as 30% in its locale's
            // style.
            lavPOP.valueText = percentFormat.format(daily.pop)
            val lavClouds = v.findViewById<InlineLabelAndValueView>(R.id.lavClouds)!!
            lavClouds.valueText = daily.clouds.toString()

            val lavSunrise = v.findViewById<InlineLabelAndValueView>(R.id.lavSunrise)!!
            val lavSunset = v.findViewById<InlineLabelAndValueView>(R.id.lavSunset)!!
            // Sunrise and sunset are converted from seconds to milliseconds in the same way as the
            // title date.
            lavSunrise.valueText = Formatters.timeFormat.format(daily.sunrise * 1000L)
            lavSunset.valueText = Formatters.timeFormat.format(daily.sunset * 1000L)
        }
        return v
    }
}
