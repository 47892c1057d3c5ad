package com.miberen.mapapp;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity;
import com.miberen.mapapp.ui.AGridLayout;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.util.Locale;

import unnamed.ClassIdMapper;
import unnamed.CompassFormat;
import unnamed.CustomLayoutParams2;
import unnamed.FieldsPanel;
import unnamed.NavigationBinder;
import unnamed.TextSize;
import unnamed.TrackingCallback;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/TripMasterActivity.java: the grid of
// statistics tiles fed by the tracking service's fixes, and the preferences submenu. The tile configuration
// dialogs, the tracking service's statistics and the ads stay in the pending file.

/**
 * Trip master: statistics of the current trip in a grid of tiles, updated with each fix of the
 * tracking service (speed, max and average speed, distance, trip time, altitude, bearing, accuracy, time and
 * coordinates).
 */
public final class TripMasterActivity extends AppCompatActivity implements TrackingCallback {
    public static final int[] LABELS = {R.string.speed, R.string.max_speed, R.string.avg_speed, R.string.distance,
            R.string.trip_time, R.string.altitude, R.string.bearing, R.string.accuracy, R.string.time, R.string.coordinates};

    public AGridLayout rootView;
    public final TextView[] values = new TextView[LABELS.length];
    public Location lastLocation;
    public long startTime = -1L;
    public float distance;
    public float maxSpeed;
    public NavigationBinder navigationBinder;
    public boolean bound;
    public FieldsPanel tripMasterController;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            navigationBinder = (NavigationBinder) service;
            try {
                navigationBinder.registerListener(TripMasterActivity.this);
            } catch (RemoteException e) {
            }
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            navigationBinder = null;
            bound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tripmaster);
        rootView = findViewById(R.id.agridlayout);
        // Landscape gets 3 columns, portrait 2; the rows follow from the number of tiles, which
        // share the window evenly.
        int columns = getResources().getBoolean(R.bool.landscape) ? 3 : 2;
        rootView.setCols(columns);
        rootView.setRows((LABELS.length + columns - 1) / columns);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp1);
        for (int i = 0; i < LABELS.length; i++) {
            View item = getLayoutInflater().inflate(R.layout.tripmaster_item, rootView, false);
            CustomLayoutParams2 params = new CustomLayoutParams2(i % columns, i / columns);
            params.topMargin = margin;
            // a 1 dp gap between columns and none at the screen edge
            params.leftMargin = i % columns == 0 ? 0 : margin;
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
        if (!bound) {
            // Flag 0 binds without creating the service, so this only connects to a tracking
            // service that is already running.
            bindService(new Intent(this, TrackingService.class), serviceConnection, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bound) {
            try {
                if (navigationBinder != null) {
                    // The listener is removed before unbinding so no callbacks arrive for a paused
                    // activity.
                    navigationBinder.unregisterListener(this);
                }
            } catch (RemoteException ex) {
            }
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onStateChanged(int state, int oldState) {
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
        // speeds, lengths and the altitude in the units the user set (CompassFormat follows them)
        values[0].setText(CompassFormat.formatSpeed(speed, true, true, null).format(this, TextSize.NORMAL));
        values[1].setText(CompassFormat.formatSpeed(maxSpeed, true, true, null).format(this, TextSize.NORMAL));
        values[2].setText(CompassFormat.formatSpeed(avgSpeed, true, true, null).format(this, TextSize.NORMAL));
        values[3].setText(CompassFormat.formatDistance(distance, false, null).format(this, TextSize.NORMAL));
        long s = tripMillis / 1000L;
        values[4].setText(String.format(l, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        values[5].setText(location.hasAltitude() ? CompassFormat.formatAltitude((float) location.getAltitude(), null).format(this, TextSize.NORMAL) : "-");
        values[6].setText(location.hasBearing() ? CompassFormat.formatAngle(location.getBearing(), null) : "-");
        values[7].setText(location.hasAccuracy() ? CompassFormat.formatAltitude(location.getAccuracy(), null).format(this, TextSize.NORMAL) : "-");
        values[8].setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(location.getTime()));
        values[9].setText(ClassIdMapper.forContext(this).formatLatLon(location.getLatitude(), location.getLongitude(), " "));
    }
}
