package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MultiTypeAdapter.java: only kind 0 (the daily
// rows of the weather forecast), until the whole file comes in and replaces it. The weather icon is
// WeatherIcons.getDrawable (iconFor in the whole file), the first weather entry ArraysKt.first
// (CollectionUtils.first). The rows' click to the daily details screen (TypedClickListener kind 16)
// is left out with that screen, which no file defines (listener stays null).

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.weather.Daily;
import com.miberen.weather.Temp;
import com.miberen.weather.Weather;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

/**
 * One adapter for three lists, chosen by viewType: 0 for daily forecast entries, 1 for track
 * instructions, 2 for routes. items, formatter and listener are cast to match.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
  public final byte viewType;
  public final Object items;
  public final Object formatter;
  public Object listener;
  public final Context context;
  public final LayoutInflater inflater;

  public MultiTypeAdapter(
    Context context,
    LayoutInflater inflater,
    Daily[] items) {
    this.viewType = 0;
    items.getClass();
    this.context = context;
    this.inflater = inflater;
    this.items = items;
    // Formats the full weekday name in the default locale.
    this.formatter =
      new SimpleDateFormat("EEEE");
  }

  @Override
  public int getItemCount() {
    return ((Daily[]) items)
      .length;
  }

  @Override
  public void onBindViewHolder(
    RecyclerView.ViewHolder viewHolder,
    int i) {
    DailyViewHolder viewHolderDays = (DailyViewHolder) viewHolder;
    viewHolderDays.getClass();

    Daily dayForecast = ((Daily[]) items)[i];

    viewHolderDays.day.setText(
      ((SimpleDateFormat) formatter).format(
        Long.valueOf(
          dayForecast.getDt() * 1000L
        )));

    // Assumes at least one weather entry. When no icon is found, the day text shows the icon
    // code instead of the weekday.
    Weather weather = (Weather) kotlin.collections.ArraysKt.first(dayForecast.getWeather());
    Drawable icon =
      WeatherIcons.getDrawable(context, weather.getIcon());

    if (icon != null) {
      viewHolderDays.icon.setImageDrawable(icon);
    } else {
      viewHolderDays.icon.setImageResource(
        R.drawable.ic_no_weather_icon_24);
      viewHolderDays.day.setText(weather.getIcon());
    }

    Temp dayTempValues = dayForecast.getTemp();

    DecimalFormat formatterTemp = Formatters.DECIMAL;
    viewHolderDays.maxTemp.setText(Formatters.format(dayTempValues.getMax()));
    viewHolderDays.minTemp.setText(Formatters.format(dayTempValues.getMin()));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
    ViewGroup parent,
    int viewType) {
    parent.getClass();
    return new DailyViewHolder(
      Objects.requireNonNull(
        this.inflater.inflate(
          R.layout.item_daily,
          parent,
          false)));
  }
}
