package com.miberen.mapapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.util.Locale;

import unnamed.ClassIdMapper;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/TripMasterActivity.java: the grid of
// statistics tiles fed by location updates, and the preferences submenu. The tile configuration
// dialogs, the tracking service's statistics and the ads stay in the pending file.

/**
 * Trip master: statistics of the current trip in a grid of tiles, updated with each location
 * update (speed, max and average speed, distance, trip time, altitude, bearing, accuracy, time and
 * coordinates).
 */
public final class TripMasterActivity extends AppCompatActivity implements LocationListener {
    public static final int[] LABELS = {R.string.speed, R.string.max_speed, R.string.avg_speed, R.string.distance,
            R.string.trip_time, R.string.altitude, R.string.bearing, R.string.accuracy, R.string.time, R.string.coordinates};

    public GridLayout rootView;
    public final TextView[] values = new TextView[LABELS.length];
    public Location lastLocation;
    public long startTime = -1L;
    public float distance;
    public float maxSpeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tripmaster);
        rootView = findViewById(R.id.agridlayout);
        // Landscape gets 3 columns, portrait 2; the rows follow from the number of tiles.
        int columns = getResources().getBoolean(R.bool.landscape) ? 3 : 2;
        rootView.setColumnCount(columns);
        for (int i = 0; i < LABELS.length; i++) {
            View item = getLayoutInflater().inflate(R.layout.tripmaster_item, rootView, false);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(i / columns, 1f), GridLayout.spec(i % columns, 1f));
            ((TextView) item.findViewById(R.id.tv_label)).setText(LABELS[i]);
            values[i] = item.findViewById(R.id.tv_value);
            values[i].setText("-");
            rootView.addView(item, params);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu subMenu = menu.addSubMenu(R.string.preferences);
        subMenu.add(Menu.NONE, 7, Menu.NONE, R.string.prefs_cat_common);
        subMenu.add(Menu.NONE, 8, Menu.NONE, R.string.units_and_formats);
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 7:
                startActivity(new Intent(this, V11OptionsActivity.class));
                return true;
            case 8:
                startActivity(new Intent(this, V11UnitsAndFormatsPreferenceActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this);
        }
    }

    @Override
    public void onPause() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onPause();
    }

    /**
     * Adds the way from the previous location to the trip and shows the new statistics.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (startTime < 0) {
            startTime = location.getTime();
        }
        if (lastLocation != null) {
            distance += lastLocation.distanceTo(location);
        }
        lastLocation = location;
        float speed = location.hasSpeed() ? location.getSpeed() : 0f;
        maxSpeed = Math.max(maxSpeed, speed);
        long tripMillis = location.getTime() - startTime;
        float avgSpeed = tripMillis > 0 ? distance / (tripMillis / 1000f) : 0f;
        Locale l = Locale.getDefault();
        values[0].setText(String.format(l, "%.1f km/h", speed * 3.6f));
        values[1].setText(String.format(l, "%.1f km/h", maxSpeed * 3.6f));
        values[2].setText(String.format(l, "%.1f km/h", avgSpeed * 3.6f));
        values[3].setText(String.format(l, "%.2f km", distance / 1000f));
        long s = tripMillis / 1000L;
        values[4].setText(String.format(l, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        values[5].setText(location.hasAltitude() ? String.format(l, "%.0f m", location.getAltitude()) : "-");
        values[6].setText(location.hasBearing() ? String.format(l, "%.0f°", location.getBearing()) : "-");
        values[7].setText(location.hasAccuracy() ? String.format(l, "%.0f m", location.getAccuracy()) : "-");
        values[8].setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(location.getTime()));
        values[9].setText(ClassIdMapper.forContext(this).formatLatLon(location.getLatitude(), location.getLongitude(), " "));
    }
}
