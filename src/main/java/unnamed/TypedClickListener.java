package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TypedClickListener.java: only kind 15 (the
// alerts button of the weather forecast opens the alerts list) and kind 16 (a day of the forecast
// opens its details with the hourlies of that day), until the whole file comes in and
// replaces it. The forecast fragment that the whole file calls WeatherFragment is
// WeatherForecastFragment. Kind 19 (a route instruction row hands its instruction to the
// adapter's listener, a kotlin Function1 for the whole file's ComposeLambda0) is in as well; the
// whole file's ListenerOwner there is the MultiTypeAdapter. Kind 26 (a WMS layer row's info button
// opens the capabilities dialog for that layer) is in too. Kinds 2 and 3 are the map point's
// sheet's More menu and Route button: the whole file's RouteOptionsBottomSheet is LocationMarkerSheet
// and its MapPoint the sheet's GeoPoint4; a point has no feature, so its label is its coordinates.

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;
import com.miberen.weather.Alert;
import com.miberen.weather.Daily;
import com.miberen.weather.DailyDetailsFragmentActivity;
import com.miberen.weather.Hourly;
import com.miberen.weather.OWMOneCallApiWeatherData;
import com.miberen.weather.ViewAlertsActivity;

/**
 * One click listener serving many screens; kind selects the branch, and first and second must hold
 * the types that branch casts them to, or onClick throws ClassCastException.
 */
public final class TypedClickListener implements View.OnClickListener {

    public final byte kind;
    public final Object first;
    public final Object second;

    public TypedClickListener(final Object first, final Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 26) {
            // The WMS wizard's layer row (i) button; the whole file's FragmentHolder is the ItemAdapter
            // of the layer list: its activity the adapter's fragment manager, its viewModel the
            // wizard's view model (listener).
            final ItemAdapter self = (ItemAdapter) first;
            final LayerItem layerItem = (LayerItem) second;
            final String capsUrl = ((ShopListenerType) self.listener).getCapsUrl();
            final CapabilitiesDialog capsDialog = new CapabilitiesDialog();
            final android.os.Bundle args = new android.os.Bundle();
            args.putString("capsUrl", capsUrl);
            args.putString("layerId", layerItem.layer.name);
            args.putBoolean("hideServiceGroup", true);
            capsDialog.setArguments(args);
            // Passes false where kind 10 and kind 21 use the plain showDialog helper.
            FragmentUtils.showDialog((androidx.fragment.app.FragmentManager) self.context, capsDialog, false, "dialog");
            return;
        }
        if (kind == 2) {
            final Context context = (Context) first;
            final LocationMarkerSheet self = (LocationMarkerSheet) second;
            final android.widget.PopupMenu menu = new android.widget.PopupMenu(context, self.btMore);
            final android.view.Menu popupMenu = menu.getMenu();
            // Item ids 1 to 4 are what the MenuItemListener tells apart; the order added here sets
            // only the display order.
            popupMenu.add(0, 2, 0, self.getString(R.string.use_with_other_apps));
            popupMenu.add(0, 3, 0, "StreetView");
            popupMenu.add(0, 4, 0, self.getString(R.string.start_google_navigation));
            popupMenu.add(0, 1, 0, R.string.preferences);
            menu.setOnMenuItemClickListener(new MenuItemListener(self, context, (byte) 0));
            menu.show();
            return;
        }
        if (kind == 3) {
            final LocationMarkerSheet self = (LocationMarkerSheet) first;
            final GeoPoint4 point = (GeoPoint4) second;
            self.setLocationName(point, self.coordProvider.format(point.latitude, point.longitude, " "));
            return;
        }
        if (kind == 19) {
            final MultiTypeAdapter owner = (MultiTypeAdapter) first;
            final TrackItem trackItem = (TrackItem) second;
            final kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) owner.listener;
            listener.invoke(trackItem);
            return;
        }
        if (kind == 16) {
            final WeatherForecastFragment self = (WeatherForecastFragment) first;
            final Daily daily = (Daily) second;
            final Context context = self.getContext();
            final Intent detailsIntent = new Intent(context, DailyDetailsFragmentActivity.class);
            detailsIntent.putExtra("daily", daily);
            final OWMOneCallApiWeatherData weatherData = self.getWeatherData();
            // Without loaded weather data the details open with the daily entry only and no
            // hourlies extra.
            if (weatherData != null) {
                final Hourly[] hourlies = weatherData.getHourly();
                final long dt = daily.getDt();
                // Hourly entries from midnight of the day until 00:30 of the following day
                final Calendar calendar = Calendar.getInstance();
                // Daily and hourly dt values are in Unix seconds, so they are multiplied by
                // 1000 for Calendar and divided back after.
                calendar.setTimeInMillis(dt * 1000L);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                final long dayStart = calendar.getTime().getTime() / 1000L;
                // Hour 24 rolls over to midnight of the next day, so the window runs from
                // 00:00 to 00:30 of the next day, in the device time zone.
                calendar.set(Calendar.HOUR_OF_DAY, 24);
                calendar.set(Calendar.MINUTE, 30);
                final long dayEnd = calendar.getTime().getTime() / 1000L;
                final ArrayList hourliesForDay = new ArrayList<>();
                for (final Hourly hourly : hourlies) {
                    // Both ends are inclusive; for example a day starting at 1000000 s keeps
                    // hourlies from 1000000 to 1000000 + 88200.
                    if (hourly.getDt() >= dayStart && hourly.getDt() <= dayEnd) {
                        hourliesForDay.add(hourly);
                    }
                }
                detailsIntent.putExtra("hourlies", hourliesForDay);
            }
            final FragmentActivity activity = self.getActivity();
            // A detached fragment has no activity, and then nothing is launched.
            if (activity != null) {
                activity.startActivity(detailsIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            return;
        }
        if (kind != 15) {
            return;
        }
        final WeatherForecastFragment self = (WeatherForecastFragment) first;
        final Alert[] alerts = (Alert[]) second;
        final Context context = self.getContext();
        final Intent intent = new Intent(context, ViewAlertsActivity.class);
        intent.putExtra("alerts", (Parcelable[]) alerts);
        self.startActivity(intent);
    }
}
