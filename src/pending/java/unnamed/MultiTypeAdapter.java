/*
 * A RecyclerView adapter that serves one of three row types, fixed by the constructor used: daily
 * weather rows from a Daily array (0), route instruction rows from a TrackItem list (1), or route
 * rows from a RouteItem list (2). getItemCount, onCreateViewHolder and onBindViewHolder all switch
 * on the viewType field rather than on RecyclerView's view type argument, so a given adapter
 * creates and binds a single holder type. The formatter field holds a SimpleDateFormat for daily
 * rows and a DistanceValue, reused by every DistanceFormatter call, for the other two types.
 */
package unnamed;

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

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
  /**
   * Fixed per instance: 0 daily, 1 instructions, 2 routes.
   */
  public final byte viewType;
  public final Object items;
  public final Object formatter;
  /**
   * Holds a function for instruction rows, a RouteListener for route rows, and a WeatherFragment
   * or null for daily rows.
   */
  public Object listener;
  public final Context context;
  public final LayoutInflater inflater;

  public MultiTypeAdapter(
    Context context,
    List<TrackItem> items,
    ComposeLambda0 listener) {
    this.viewType = 1;
    this.context = context;
    this.items = items;
    this.listener = listener;
    // A DistanceValue reused by every distance format call on this adapter.
    this.formatter =
      new DistanceValue(null, null);
    this.inflater =
      LayoutInflater
        .from(this.context);
  }

  public MultiTypeAdapter(
    Context context,
    LayoutInflater inflater,
    List<RouteItem> items,
    RouteListener listener) {
    this.viewType = 2;
    this.context = context;
    this.inflater = inflater;
    this.items = items;
    this.listener = listener;
    this.formatter =
      new DistanceValue(null, null);
  }

  public MultiTypeAdapter(
    Context context,
    LayoutInflater inflater,
    Daily[] items) {
    this.viewType = 0;
    // Throws NullPointerException on a null array before anything is stored; listener stays null
    // until it is assigned from outside.
    items.getClass();
    this.context = context;
    this.inflater = inflater;
    this.items = items;
    // The "EEEE" pattern gives the full day-of-week name in the default locale.
    this.formatter =
      new SimpleDateFormat("EEEE");
  }

  @Override
  public int getItemCount() {
    switch (this.viewType) {
      case 0:
        return ((Daily[]) items)
          .length;
      case 1:
        return ((List<?>) items)
          .size();
      default:
        return ((List<?>) items)
          .size();
    }
  }

  @Override
  public void onBindViewHolder(
    RecyclerView.ViewHolder viewHolder,
    int i) {
    switch (this.viewType) {
      case 0:
        DailyViewHolder viewHolderDays = (DailyViewHolder) viewHolder;
        viewHolderDays.getClass();

        Daily dayForecast = ((Daily[]) items)[i];

        // getDt is in seconds, and the formatter needs milliseconds: 86400 becomes 86400000.
        viewHolderDays.day.setText(
          ((SimpleDateFormat) formatter).format(
            Long.valueOf(
              dayForecast.getDt() * 1000L
            )));

        // Only the first weather entry picks the icon; when no drawable is found, a placeholder is
        // shown and the day text is replaced by the raw icon code.
        Weather weather = (Weather) CollectionUtils.first(dayForecast.getWeather());
        TimeZoneProvider weatherIcons = WeatherIcons.provider;
        Drawable icon =
          WeatherIcons.iconFor(context, weather.getIcon());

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
        WeatherFragment weatherFrag =
          (WeatherFragment) listener;
        // Daily rows get a click listener (kind 16) only when a fragment has been set as listener.
        if (weatherFrag != null) {
          viewHolderDays.itemView.setOnClickListener(new TypedClickListener(weatherFrag, dayForecast, (byte) 16));
        }
        return;
      case 1:
        InstructionViewHolder holder =
          (InstructionViewHolder) viewHolder;
        holder.getClass();

        List<TrackItem> trackItems = (List<TrackItem>) items;
        TrackItem trackItem = trackItems.get(i);
        // The visible index is 1-based: position 0 shows "1".
        holder.index.setText(String.valueOf((i + 1)));
        String name = trackItem.name;

        // A null or blank name falls back to the turn description, and then to an empty string.
        if (name == null || StringChecks.isBlank(name)) {
          name = trackItem.turn.describe(context);
          if (name == null) {
            name = "";
          }
        }
        holder.name.setText(name);

        DecimalFormat formatterDistances = DistanceFormatter.DECIMAL;
        // The cumulative distance sums every item before the first element equal to this one; for
        // example, distances 100 and 250 give 350 for the third row. Each bind walks the prefix,
        // so it costs time linear in the position.
        final int indexThisTi = trackItems.indexOf(trackItem);
        double totalDistanceBeforeThisTrackItem = 0.0;
        if (indexThisTi != 0) {
          for (int j = 0; j < indexThisTi; j++) {
            totalDistanceBeforeThisTrackItem += trackItems.get(j).distance;
          }
        }
        DistanceValue dv2 = DistanceFormatter
          .format(
            totalDistanceBeforeThisTrackItem,
            false,
            (DistanceValue) formatter);

        holder.distance.setText(
          dv2.toText(
            context,
            DistanceUnit.SHORT));
        long totalDuration = 0L;
        formatterDistances = DistanceFormatter.DECIMAL;
        // The duration is summed over the same prefix, from the duration of each earlier item.
        final int index1From0 = trackItems.indexOf(trackItem);
        if (index1From0 != 0) {
          for (int j = 0; j < index1From0; j++) {
            totalDuration += trackItems.get(j).duration;
          }
        }
        holder.duration.setText(
          DistanceFormatter
            .formatDuration(
              totalDuration));

        String description = trackItem.turn.describe(context);
        holder.description.setText(
          description != null ? description : "");

        // Shows the start and end indices separated by a hyphen, for example "12-30".
        holder.range.setText(
          trackItem.startIndex
            + "-"
            + trackItem.endIndex);

        holder.turnView.setTurnInstruction(trackItem);

        // Clicks go through a kind 19 listener that holds this adapter and the item.
        holder.itemView.setOnClickListener(new TypedClickListener(
          this, trackItem, (byte) 19));
        return;
      default:
        RouteViewHolder holderRoute = (RouteViewHolder) viewHolder;
        DistanceValue dv = (DistanceValue) formatter;
        holderRoute.getClass();

        RouteItem route = ((List<RouteItem>) items).get(i);

        DateFormat dateFormat = DateFormats.DEFAULT;
        holderRoute.date.setText(
          Util.formatDateTime(
            route.timestamp));
        holderRoute.name.setText(route.name);

        String desc = route.description;
        final TextView tvDescription =
          holderRoute.description;
        // 0x8 is View.GONE and 0 is View.VISIBLE, so a blank description takes no space in the
        // row.
        if (desc == null || StringChecks.isBlank(desc)) {
          tvDescription.setVisibility(0x8);
        } else {
          tvDescription.setText(desc);
          tvDescription.setVisibility(0);
        }

        // The away view's visibility depends only on the presence of the "dist" key; its text is
        // set only when the stored value is a Double in metres.
        if (route.hasExtra("dist")) {
          final HashMap<String, Object> extras = route.extras;
          Object distMeters = extras != null ? extras.get("dist") : null;
          if (distMeters != null
            && (distMeters instanceof Double)) {
            DecimalFormat f3 = DistanceFormatter.DECIMAL;
            DistanceValue awayValue = DistanceFormatter.format(
              ((Double) distMeters).doubleValue(), false, dv);

            holderRoute.away
              .setText(
                context
                  .getString(
                    R.string.x_away,
                    awayValue
                      .toText(
                        context, DistanceUnit.NORMAL)));
          }
          holderRoute.away.setVisibility(0);
        } else {
          holderRoute.away.setVisibility(0x8);
        }

        final DecimalFormat f = DistanceFormatter.DECIMAL;
        // The route length uses the NORMAL unit text, like the away distance.
        holderRoute.length.setText(
          DistanceFormatter
            .format(route.length, false, dv)
            .toText(context, DistanceUnit.NORMAL));

        // Clicks go through a kind 20 listener that holds this adapter and the route.
        holderRoute.itemView.setOnClickListener(
          new TypedClickListener(
            this,
            route,
            (byte) 20));
        return;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
    ViewGroup parent,
    int viewType) {
    switch (this.viewType) {
      case 0:
        parent.getClass();
        return new DailyViewHolder(
          Objects.requireNonNull(
            this.inflater.inflate(
              R.layout.item_daily,
              parent,
              false)));

      case 1:
        parent.getClass();
        return new InstructionViewHolder(
          Objects.requireNonNull(
            this.inflater.inflate(
              R.layout.listitem_route_instruction,
              parent,
              false)));

      default:
        parent.getClass();
        return new RouteViewHolder(
          Objects.requireNonNull(
            this.inflater.inflate(
              R.layout.listitem_route_select,
              parent,
              false)));
    }
  }
}
