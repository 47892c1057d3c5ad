package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.PopupMenu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.views.CDirectionView;
import com.miberen.mapapp.views.CSpeedometerView;
import com.miberen.northamerica.free.R;

import unnamed.AbstractCompassView;
import unnamed.BearingArrowView;
import unnamed.BoundsCodec;
import unnamed.CursorPoint;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;
import unnamed.CompassFormat;
import unnamed.LabelBase;
import unnamed.Waypoint;
import unnamed.WaypointSelectFragment;
import unnamed.WaypointStore;

@RunWith(RobolectricTestRunner.class)
public class OnMapDatafieldMenuTest {
    @After
    public void metricUnitsAgain() {
        CompassFormat.lengthFormatter.unitType = 1;
        CompassFormat.distanceUnitType = 1;
    }

    /** Opens the map with the GPS on and the tracking service bound. */
    private static NorthAmericaFMActivity openMap(Application app) {
        Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return map;
    }

    /** The GPS reports a fix at 45 N 110 W of the given speed. */
    private static void fix(Application app, float speed) {
        fix(app, 45.0, speed);
    }

    private static void fix(Application app, double latitude, float speed) {
        // the tracking service starts what was asked for with the first fix
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(-110.0);
        fix.setAccuracy(5f);
        fix.setAltitude(1650.0);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the map, starts recording and hands the GPS a fix of the given speed; returns the datafields. */
    private static OnMapDatafieldContainer recordWithFix(Application app, float speed) {
        NorthAmericaFMActivity map = openMap(app);
        // R starts recording, as the map's record key does
        map.onKeyDown(KeyEvent.KEYCODE_R, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_R));
        fix(app, speed);
        return map.datafieldContainer;
    }

    private static String label(Object view) {
        return ((LabelBase) view).getLabelView().getText().toString();
    }

    private static String value(Object view) {
        LabelBase field = (LabelBase) view;
        return ((TextView) field.getValueView()).getText() + " " + field.getUnitView().getText();
    }

    /** With imperial units chosen, the recording's fields show the fix's speed in mph and the top speed; an altitude field picked from the menu shows feet above WGS84. */
    @Test
    public void fieldsShowTheFixInTheChosenUnits() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "2").commit();
        OnMapDatafieldContainer fields = recordWithFix(app, 10f);
        assertTrue(fields.isShown());
        assertEquals("Speed", label(fields.views.get(0)));
        assertEquals("22.4 mph", value(fields.views.get(0)));
        assertEquals("Top speed", label(fields.views.get(2)));
        assertEquals("22 mph", value(fields.views.get(2)));

        ((View) fields.views.get(2)).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(pick).clickOnItem(Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf("Altitude"));
        // the altitude is shown again once the position changes
        fix(app, 45.001, 10f);
        LabelBase altitude = (LabelBase) fields.views.get(2);
        assertEquals("Altitude", label(altitude));
        assertEquals("5413 ft", value(altitude));
        assertEquals("gps/WGS84", ((TextView) altitude.getBottomLeftIconView()).getText().toString());
    }

    /** With nautical units (nm, ft), the altitude and accuracy fields picked from the menu show feet. */
    @Test
    public void nauticalAltitudeAndAccuracyInFeet() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "3").commit();
        OnMapDatafieldContainer fields = recordWithFix(app, 0f);
        String[] picks = {"Altitude", "Accuracy"};
        for (int slot = 1; slot <= 2; slot++) {
            ((View) fields.views.get(slot)).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
            AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            Shadows.shadowOf(pick).clickOnItem(Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf(picks[slot - 1]));
        }
        fix(app, 45.001, 0f);
        assertEquals("5413 ft", value(fields.views.get(1)));
        assertEquals("16 ft", value(fields.views.get(2)));
    }

    /** "Reset values" in a field's menu offers the shown average speed and resets it in the tracking service. */
    @Test
    public void resetValuesClearsTheAverageSpeed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        OnMapDatafieldContainer fields = recordWithFix(app, 5f);
        // 111 m north a second later (the average counts whole seconds of the wall clock)
        Thread.sleep(1000);
        fix(app, 45.001, 5f);
        Object average = fields.views.get(3);
        assertEquals("Avg. speed", label(average));
        // 111 m in a second or two, in the app's default (imperial) units
        assertTrue(value(average).endsWith(" mph"));

        ((View) average).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(4));
        ShadowLooper.idleMainLooper();
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("[Avg. speed]", Arrays.asList(Shadows.shadowOf(pick).getItems()).toString());
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("--", ((TextView) ((LabelBase) average).getValueView()).getText().toString());
    }

    /**
     * A goto picked from the map's menu while recording shows the goto's fields: the direction to
     * the waypoint and its distance in the chosen units; the field picked for the recording is kept.
     */
    @Test
    public void gotoFieldsShowTheTarget() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "2").commit();
        WaypointStore.holder.instance = null;
        ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(new Waypoint("Spring", 45.25, -110.5, 1000L, -1), false);
        NorthAmericaFMActivity map = openMap(app);
        map.onKeyDown(KeyEvent.KEYCODE_R, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_R));
        fix(app, 0f);
        ((View) map.datafieldContainer.views.get(1)).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(pick).clickOnItem(Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf("Coordinates"));
        ShadowLooper.idleMainLooper();

        gotoFirstWaypoint(map);
        fix(app, 0f);

        OnMapDatafieldContainer fields = map.datafieldContainer;
        assertTrue(fields.isShown());
        assertTrue(fields.views.get(0) instanceof CDirectionView);
        AbstractCompassView arrow = (AbstractCompassView) ((CDirectionView) fields.views.get(0)).getValueView();
        assertTrue(arrow.hasActiveTarget);
        assertEquals("Distance to target", label(fields.views.get(1)));
        // 45 N 110 W to 45.25 N 110.5 W: 48.1 km
        assertEquals("29.9 mi", value(fields.views.get(1)));
        assertEquals("1;23;26;2", app.getSharedPreferences("omDfRc", 0).getString("tm_fields", null));
    }

    /** Goto on the map's menu, the first waypoint of its list picked. */
    static void gotoFirstWaypoint(NorthAmericaFMActivity map) throws InterruptedException {
        map.onOptionsItemSelected(new RoboMenuItem(160911));
        RecyclerView list = null;
        for (int n = 0; n < 2000 && (list == null || list.getAdapter() == null || list.getChildCount() == 0); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            WaypointSelectFragment dialog = (WaypointSelectFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
            list = dialog.requireView().findViewById(R.id.recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        list.getChildAt(0).performClick();
    }

    /**
     * A goto walked to its waypoint: the walking fixes turn the goto's compass by the GPS heading
     * (no crash), and once the target is within reach the goto ends and the GPS is released.
     */
    @Test
    public void gotoWalkedToItsEndReleasesTheGps() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WaypointStore.holder.instance = null;
        ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(new Waypoint("Spring", 45.001, -110.0, 1000L, -1), false);
        NorthAmericaFMActivity map = openMap(app);
        TrackingService service = map.navigationBinder.service;
        gotoFirstWaypoint(map);
        fix(app, 45.0, 1.4f);
        fix(app, 45.0005, 1.4f);
        assertEquals(512, service.stateFlags & 0x210);
        AbstractCompassView arrow = (AbstractCompassView) ((CDirectionView) map.datafieldContainer.views.get(0)).getValueView();
        assertTrue(arrow.hasActiveTarget);
        fix(app, 45.0009, 1.4f);
        assertEquals(0, service.stateFlags & 0x210);
        assertEquals("Goto target reached", ShadowToast.getTextOfLatestToast());
        assertFalse(Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(service));
    }

    /**
     * A goto at a standstill: the arrow turns by the compass, the accelerometer and magnetometer
     * of a phone lying flat with its top to the east, not as if it faced north. Stop goto on the
     * map's menu then releases the GPS and the compass.
     */
    @Test
    public void gotoArrowFollowsTheCompassWhileStandingStill() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WaypointStore.holder.instance = null;
        ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(new Waypoint("Spring", 45.25, -110.5, 1000L, -1), false);
        SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        Shadows.shadowOf(sensors).addSensor(magnetometer);
        NorthAmericaFMActivity map = openMap(app);
        gotoFirstWaypoint(map);
        fix(app, 0f);
        // gravity straight down through the screen; north (and the field's dip) toward the phone's left side
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).setAccuracy(3).build());
            Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-20f, 0f, -45f}).setAccuracy(3).build());
        }
        fix(app, 0f);
        BearingArrowView arrow = (BearingArrowView) ((CDirectionView) map.datafieldContainer.views.get(0)).getValueView();
        assertTrue(arrow.hasActiveTarget);
        assertEquals(-90f, arrow.heading, 1f);
        map.onOptionsItemSelected(new RoboMenuItem(160910));
        assertTrue(Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
        assertTrue(Shadows.shadowOf(sensors).getListeners().isEmpty());
    }

    /** The route time fields are offered in a field's menu; "Time left" picked shows in its slot with its unit, "--" while no time is estimated. */
    @Test
    public void timeLeftFieldPickedFromTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        OnMapDatafieldContainer fields = recordWithFix(app, 0f);
        ((View) fields.views.get(1)).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Arrays.asList(Shadows.shadowOf(pick).getItems()).toString().contains("Arrival time"));
        Shadows.shadowOf(pick).clickOnItem(Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf("Time left"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Time left", label(fields.views.get(1)));
        assertEquals("-- hh:mm:ss", value(fields.views.get(1)));
    }

    /** The speedometer picked from a field's menu takes the slot and is laid out on the map. */
    @Test
    public void speedometerPickedFromTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        OnMapDatafieldContainer fields = recordWithFix(app, 0f);
        ((View) fields.views.get(1)).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(pick).clickOnItem(Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf("Speedometer"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((CSpeedometerView) fields.views.get(1)).getValueView().getWidth() > 0);
    }

    /** Recording shows the datafields; a field replaced from its menu goes back to the default with "Reset layout". */
    @Test
    public void replacedFieldComesBackWithResetLayout() {
        Application app = RuntimeEnvironment.getApplication();
        OnMapDatafieldContainer fields = recordWithFix(app, 0f);
        assertTrue(fields.isShown());
        Object distance = fields.views.get(1);
        assertEquals("Distance", label(distance));

        ((View) distance).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // the fields not shown yet are offered, coordinates and UTM among them
        assertTrue(Arrays.asList(Shadows.shadowOf(pick).getItems()).toString().contains("Coordinates, UTM"));
        int coordinates = Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf("Coordinates");
        Shadows.shadowOf(pick).clickOnItem(coordinates);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // a coordinate field has its own view in the slot, showing the fix
        Object coords = fields.views.get(1);
        assertEquals("Coordinates", label(coords));
        assertTrue(((TextView) ((LabelBase) coords).getValueView()).getText().toString().startsWith("45.0"));
        // another coordinate format chosen in the settings shows at once
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_def_coord_format", "pref_def_coords_mgrs").commit();
        assertEquals("MGRS", ((LabelBase) coords).getUnitView().getText().toString());
        assertTrue(((TextView) ((LabelBase) coords).getValueView()).getText().toString().startsWith("12T"));

        ((View) coords).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Reset layout", menu.getMenu().findItem(3).getTitle().toString());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        ShadowLooper.idleMainLooper();
        assertEquals("Distance", label(fields.views.get(1)));
    }

    /**
     * The start button of a route's sheet starts navigation along it; once the fixes show progress
     * along the route, the navigation's arrival time field shows the time the distance left takes
     * at that speed, and its distance field the distance left.
     */
    @Test
    public void arrivalTimeWhileNavigatingARoute() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteDatabase.holder.instance = null;
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.01, -110.0),
                new GeoPoint4(45.02, -110.0), new GeoPoint4(45.03, -110.0)));
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(Intent.ACTION_VIEW)
                .setClass(app, NorthAmericaFMActivity.class).putExtra("com.miberen.view.what", "com.miberen.view.route")
                .putExtra("routeIds", new long[]{id})).setup().visible().get();
        for (int i = 0; i < 100 && (map.getOverlayManager().routeOverlay == null || map.getOverlayManager().routeOverlay.routes.isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // a tap on the route's start marker opens its sheet
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        CursorPoint p = view.toScreen(45.0, -110.0, new CursorPoint(), false);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper();
        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        RouteSheetTest.waitFor(sheet.requireView().findViewById(R.id.tv_name), "Ridge");
        sheet.requireView().findViewById(R.id.bt_start_route).performClick();

        long time = System.currentTimeMillis();
        navigationFix(app, 45.001, time);
        navigationFix(app, 45.005, time + 60000L);
        LabelBase arrival = (LabelBase) map.datafieldContainer.views.get(2);
        assertEquals("Arrival time", label(arrival));
        // 445 m of the route in a minute, 2780 m left: there in 375 s
        float[] before = new float[1];
        float[] left = new float[1];
        Location.distanceBetween(45.001, -110.0, 45.03, -110.0, before);
        Location.distanceBetween(45.005, -110.0, 45.03, -110.0, left);
        long expected = time + 60000L + (long) (left[0] / ((before[0] - left[0]) / 60.0) * 1000.0);
        assertEquals(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(expected)),
                ((TextView) arrival.getValueView()).getText().toString());
        // the distance field shows what is left of the route
        assertEquals(CompassFormat.formatDistance(left[0], false, null).value,
                ((TextView) ((LabelBase) map.datafieldContainer.views.get(1)).getValueView()).getText().toString());
    }

    private static void navigationFix(Application app, double latitude, long time) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(-110.0);
        fix.setAccuracy(5f);
        fix.setSpeed(7f);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
