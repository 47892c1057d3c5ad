package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miberen.northamerica.free.R;
import com.miberen.weather.Alert;
import com.miberen.weather.OWMOneCallApiWeatherData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Result callback of a screen's background load; kind picks the screen (28: the weather forecast
 * fragment, called with the forecast, or null when none could be loaded, and an error text).
 */
public final class CallbackAction implements Function2 {
    public final Object target;
    public final int kind;

    public CallbackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object forecast, Object errorText) {
        WeatherForecastFragment target = (WeatherForecastFragment) this.target;
        OWMOneCallApiWeatherData data = (OWMOneCallApiWeatherData) forecast;
        // The data is stored even when it is null or the view is gone; the views are updated only
        // when both are present, except that a failed load ends the spinner and shows the error text.
        target.setWeatherData(data);
        Context context = target.getContext();
        if (context != null && data != null) {
            target.setLastRefresh(System.currentTimeMillis());
            ViewAnimator viewSwitcher = target.viewSwitcher;
            viewSwitcher.setDisplayedChild(0);
            Alert[] alerts = data.getAlerts();
            // The alerts button is only made visible when there is at least one alert.
            if (alerts != null && alerts.length != 0) {
                target.alertsButton.setText(target.getResources().getQuantityString(R.plurals.alerts, alerts.length, alerts.length));
                target.alertsButton.setVisibility(View.VISIBLE);
                target.alertsButton.setOnClickListener(new TypedClickListener(target, alerts, (byte) 15));
            } else {
                target.alertsButton.setVisibility(View.GONE);
            }
            target.chartView.setHourlyData(data.getHourly());
            MultiTypeAdapter adapter = new MultiTypeAdapter(context, java.util.Objects.requireNonNull(target.getLayoutInflater()), data.getDaily());
            adapter.listener = target;
            target.forecastList.setAdapter(adapter);
            SwipeRefreshLayout refresh = target.refreshLayout;
            // Ends the pull-to-refresh spinner only after the chart holds the new data.
            refresh.setRefreshing(false);
        } else if (context != null) {
            target.refreshLayout.setRefreshing(false);
            if (errorText != null) {
                Toast.makeText(context, String.valueOf(errorText), Toast.LENGTH_LONG).show();
            }
        }
        return Unit.INSTANCE;
    }
}
