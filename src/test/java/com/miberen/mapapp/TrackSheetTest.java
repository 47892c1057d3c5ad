/*
 * Opens the map activity on a just-recorded two-point track, taps the track's start on screen and
 * checks the bottom sheet that opens. It checks the sheet's text, the live effect of track-style
 * preferences on the map's paint and on the legend, and the details, share and close buttons. A
 * frame must be drawn before the tap so the markers have screen positions. The sheet's name field
 * is polled because it is filled in after the sheet appears.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ui.MapLegendView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CursorPoint;
import unnamed.DbItemDialog;
import unnamed.TrackBottomSheetFragment;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;
import unnamed.TrackOverlay;

/**
 * A tap on a shown track's start marker opens its sheet: its data, details, share and close. The track
 * style's width and icons (Colors and styles) show on the map and in the sheet's legend.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackSheetTest {
    @Test
    public void tapOnTrackShowsItsSheetAndItsButtonsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the holder makes getInstance create a new database rather than reuse one left
        // by another test.
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        // Two fixes 0.01° of latitude and one second apart are recorded and then saved as one
        // recording.
        for (int i = 0; i < 2; i++) {
            Location l = new Location("gps");
            l.setLatitude(45.5 + i * 0.01);
            l.setLongitude(-73.6);
            l.setTime(1_700_000_000_000L + i * 1000);
            db.recordLocation(l, 0f, 0f, null);
        }
        long id = db.saveRecording(new TrackInfo(-1L, "Ridge", "hiking", "Up the ridge", -1.0, -1, -1, -1, 0L));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // Width 10 is stored before the map opens, so the overlay's paint starts at 10
        // density-scaled pixels.
        sp.edit().putInt("pref_track_style_line_width_int", 10).commit();
        MapTestSupport.bindTrackingService(app);
        // The service binding and the layer are set up before the activity is built, so both are
        // in place when the map starts.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // ACTION_VIEW with these extras asks the map to show this one track id.
        Intent start = new Intent(Intent.ACTION_VIEW).setClass(app, NorthAmericaFMActivity.class)
                .putExtra("com.miberen.view.what", "com.miberen.view.track")
                .putExtra("trackIds", new long[]{id});
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);

        // a frame of the map puts the track's markers on the screen
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Screen position of the first recorded fix, 45.5/-73.6, where the start marker is drawn.
        CursorPoint p = view.toScreen(45.5, -73.6, new CursorPoint(), true);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper();

        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        assertTrue(sheet instanceof TrackBottomSheetFragment);
        TextView name = sheet.requireView().findViewById(R.id.tv_name);
        // Waits up to 100 rounds of 20 ms, about 2 s, for the name field to be filled.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The sheet's distance below works out as about 1112 m ÷ 1609 m per mile = 0.69, shown as
        // 0.7 mi.
        assertEquals("Ridge", name.getText().toString());
        assertEquals("Up the ridge", ((TextView) sheet.requireView().findViewById(R.id.tv_desc)).getText().toString());
        // 1.1 km in the app's default (imperial) units
        assertEquals("0.7 mi", ((TextView) sheet.requireView().findViewById(R.id.tv_distance)).getText().toString());

        TrackOverlay tracks = map.getOverlayManager().trackOverlay;
        float density = app.getResources().getDisplayMetrics().density;
        // The stroke width is the preference value times the display density.
        assertEquals(10 * density, tracks.linePaint.getStrokeWidth(), 1e-3);
        // The preferences change while the map is open. The checks that follow read the paint and
        // the legend with no reload, so both must pick up the change by themselves.
        sp.edit().putInt("pref_track_style_line_width_int", 12).putBoolean("pref_track_style_show_end_icon", false).commit();
        assertEquals(12 * density, tracks.linePaint.getStrokeWidth(), 1e-3);
        assertEquals(12 * density, ((MapLegendView) sheet.requireView().findViewById(R.id.maplegendview)).getLineWidth(), 1e-3);
        // Turning off the end icon drops only the tail flag; the start icon stays shown.
        assertTrue(tracks.headVisible);
        assertFalse(tracks.tailVisible);

        sheet.requireView().findViewById(R.id.bt_details).performClick();
        // getNextStartedActivity returns the intent the shadow recorded when the details button
        // fired.
        Intent details = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(TrackDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getLongExtra("trackId", -1L));

        sheet.requireView().findViewById(R.id.bt_share).performClick();
        ShadowLooper.idleMainLooper();
        DbItemDialog share = (DbItemDialog) map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(2, share.requireArguments().getInt("dbItemType"));
        assertArrayEquals(new long[]{id}, share.requireArguments().getLongArray("dbItemIDs"));

        sheet.requireView().findViewById(R.id.bt_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing removes the sheet and also empties the overlay's track ids, so the track is no
        // longer drawn.
        assertNull(map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
        assertTrue(map.getOverlayManager().trackOverlay.trackIds.isEmpty());
    }
}
