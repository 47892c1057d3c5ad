package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Binds the slots of the on-map datafield container to the fields of a configuration and shows
 * their values from the latest location fix (the tracking service's while bound, else the
 * location providers'): speed (1), average speed (2), distance since the values were reset (3),
 * accuracy (7), altitude (8) and bearing (9); a field without a value shows "--".
 */
public final class DatafieldViewManager extends FieldsPanel {
    public final OnMapDatafieldContainer container;
    public Location lastFix;
    public double distance;
    public long firstFixTime;

    public DatafieldViewManager(Context context, LayoutInflater inflater, DatafieldConfig config, OnMapDatafieldContainer container) {
        super(context, config);
        this.container = container;
        viewIds.addAll(getViewIds(config));
        ArrayList slots = container.views;
        for (int i = 0; i < slots.size() && i < viewIds.size(); i++) {
            int id = ((Integer) viewIds.get(i)).intValue();
            View slot = (View) slots.get(i);
            views.put(Integer.valueOf(id), slot);
            bindView(slot, id);
        }
    }

    public static String label(Context context, int fieldId) {
        switch (fieldId) {
            case 1:
                return context.getString(R.string.df_speed);
            case 2:
                return context.getString(R.string.df_avg_speed);
            case 3:
                return context.getString(R.string.distance);
            case 7:
                return context.getString(R.string.df_accuracy);
            case 8:
                return context.getString(R.string.altitude);
            case 9:
                return context.getString(R.string.bearing);
            default:
                return "#" + fieldId;
        }
    }

    /** Field ids the user can pick for a slot. */
    public static final int[] FIELD_IDS = {1, 2, 3, 7, 8, 9};

    @Override
    public final void bindView(View view, int fieldId) {
        view.setTag(Integer.valueOf(fieldId));
        ((TextView) view).setText(label(context, fieldId) + "\n" + value(fieldId));
    }

    @Override
    public final void replaceView(View oldView, View newView) {
        super.replaceView(oldView, newView);
        int i = container.views.indexOf(oldView);
        if (i != -1) {
            container.views.set(i, newView);
        }
    }

    /** Forgets the distance and the start time of the average speed. */
    public final void resetValues() {
        distance = 0.0;
        firstFixTime = 0L;
        lastFix = null;
        updateFromTracking();
    }

    /** Takes the newest fix of the location providers and shows every field's value. */
    @Override
    public final synchronized void updateFromTracking() {
        Location fix = latestFix();
        if (fix != null && (lastFix == null || fix.getTime() != lastFix.getTime())) {
            if (lastFix != null) {
                distance += lastFix.distanceTo(fix);
            } else {
                firstFixTime = fix.getTime();
            }
            lastFix = fix;
        }
        for (Object o : views.keySet()) {
            bindView((View) views.get(o), ((Integer) o).intValue());
        }
    }

    private Location latestFix() {
        NavigationBinder binder = trackingBinder;
        if (binder != null && binder.service.lastFixLocation != null) {
            return binder.service.lastFixLocation;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // without the location permission the fields show no values
        }
        return best;
    }

    public final String value(int fieldId) {
        Location fix = lastFix;
        switch (fieldId) {
            case 1:
                return fix != null && fix.hasSpeed() ? String.format(Locale.US, "%.1f km/h", fix.getSpeed() * 3.6F) : "--";
            case 2: {
                long seconds = fix != null ? (fix.getTime() - firstFixTime) / 1000L : 0L;
                return seconds > 0 ? String.format(Locale.US, "%.1f km/h", distance / seconds * 3.6) : "--";
            }
            case 3:
                return fix != null ? UnitOverride.formatLength(distance, null) : "--";
            case 7:
                return fix != null && fix.hasAccuracy() ? String.format(Locale.US, "%.0f m", fix.getAccuracy()) : "--";
            case 8:
                return fix != null && fix.hasAltitude() ? String.format(Locale.US, "%.0f m", fix.getAltitude()) : "--";
            case 9:
                return fix != null && fix.hasBearing() ? String.format(Locale.US, "%.0f°", fix.getBearing()) : "--";
            default:
                return "--";
        }
    }
}
