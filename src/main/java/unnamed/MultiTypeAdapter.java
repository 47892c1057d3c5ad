package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MultiTypeAdapter.java: only kind 0 (the daily
// rows of the weather forecast), until the whole file comes in and replaces it. The weather icon is
// WeatherIcons.getDrawable (iconFor in the whole file), the first weather entry ArraysKt.first
// (CollectionUtils.first). The forecast fragment (the whole file's WeatherFragment) is
// WeatherForecastFragment; a row's click opens the day's details (TypedClickListener kind 16).
// Kind 1 (the route instruction rows) is in as well: an instruction is a TrackItem (text, turnType,
// rtime, intervalStart/End for the whole file's name, turn, duration, startIndex/endIndex), its
// row listener a kotlin Function1 (ComposeLambda0), distances CompassFormat.formatDistance into a
// CompassAngleState (the whole file's DistanceFormatter.format into a DistanceValue).

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.weather.Daily;
import com.miberen.weather.Temp;
import com.miberen.weather.Weather;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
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
    List<TrackItem> items,
    kotlin.jvm.functions.Function1 listener) {
    // formatter is a DistanceValue reused for every formatted distance in the instruction rows.
    this.viewType = 1;
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.formatter =
      new CompassAngleState(null, null);
    this.inflater =
      LayoutInflater
        .from(this.context);
  }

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
    switch (this.viewType) {
      case 0:
        return ((Daily[]) items)
          .length;
      default:
        return ((List<?>) items)
          .size();
    }
  }

  @Override
  public void onBindViewHolder(
    RecyclerView.ViewHolder viewHolder,
    int i) {
    if (this.viewType == 1) {
        InstructionViewHolder holder =
          (InstructionViewHolder) viewHolder;
        holder.getClass();

        List<TrackItem> trackItems = (List<TrackItem>) items;
        TrackItem trackItem = trackItems.get(i);
        holder.index.setText(String.valueOf((i + 1)));
        String name = trackItem.text;

        if (name == null || StringUtils.isBlank(name)) {
          name = trackItem.turnType.describe(context);
          if (name == null) {
            name = "";
          }
        }
        holder.name.setText(name);

        DecimalFormat formatterDistances = CompassFormat.decimalFormat;
        // indexOf returns the first equal item, so with duplicate entries the sums stop at the
        // first copy. Each row adds up all earlier items, so binding the whole list costs
        // quadratic time.
        final int indexThisTi = trackItems.indexOf(trackItem);
        double totalDistanceBeforeThisTrackItem = 0.0;
        if (indexThisTi != 0) {
          for (int j = 0; j < indexThisTi; j++) {
            // The running total covers the items before this one. For example, with distances 100,
            // 250 and 50, the third row shows 350.
            totalDistanceBeforeThisTrackItem += trackItems.get(j).distance;
          }
        }
        CompassAngleState dv2 = CompassFormat
          .formatDistance(
            totalDistanceBeforeThisTrackItem,
            false,
            (CompassAngleState) formatter);

        holder.distance.setText(
          dv2.format(
            context,
            TextSize.SHORT));
        long totalDuration = 0L;
        formatterDistances = CompassFormat.decimalFormat;
        final int index1From0 = trackItems.indexOf(trackItem);
        if (index1From0 != 0) {
          for (int j = 0; j < index1From0; j++) {
            // Durations add up the same way, so each row shows the time elapsed before its own
            // step.
            totalDuration += trackItems.get(j).rtime;
          }
        }
        holder.duration.setText(
          DistanceFormatter
            .formatDuration(
              totalDuration));

        String description = trackItem.turnType.describe(context);
        holder.description.setText(
          description != null ? description : "");

        holder.range.setText(
          trackItem.intervalStart
            + "-"
            + trackItem.intervalEnd);

        holder.turnView.setTurnInstruction(trackItem);

        holder.itemView.setOnClickListener(new TypedClickListener(
          this, trackItem, (byte) 19));
        return;
    }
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
    Weather weather = kotlin.collections.ArraysKt.first(dayForecast.getWeather());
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
    WeatherForecastFragment weatherFrag =
      (WeatherForecastFragment) listener;
    // Only the daily constructor leaves listener null, and a cast to WeatherForecastFragment passes
    // then. A click handler is attached only when a fragment is set.
    if (weatherFrag != null) {
      viewHolderDays.itemView.setOnClickListener(new TypedClickListener(weatherFrag, dayForecast, (byte) 16));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
    ViewGroup parent,
    int viewType) {
    // The viewType argument is ignored, and every holder follows the adapter's fixed kind.
    if (this.viewType == 1) {
        parent.getClass();
        return new InstructionViewHolder(
          Objects.requireNonNull(
            this.inflater.inflate(
              R.layout.listitem_route_instruction,
              parent,
              false)));
    }
    parent.getClass();
    return new DailyViewHolder(
      Objects.requireNonNull(
        this.inflater.inflate(
          R.layout.item_daily,
          parent,
          false)));
  }
}
