/*
 * Drives the track details screen and the screens it leads to, using tracks inserted into a
 * freshly opened TrackDatabase. segment() builds three-point segments with known spacing, times
 * and climb, so the expected distances, durations, speeds and elevations can be worked out by
 * hand. page() waits until a segment's details fragment has loaded its figures. tapPreview() opens
 * the details, taps a page's map preview and returns the intent that starts. Tests that read
 * lengths and speeds set the static unitType themselves or open the map to apply the units
 * setting. tapPreview and several tests call stopTileThreads on the map views they used.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CachedSegmentList;
import unnamed.TileSource2;
import unnamed.TrackDatabase;
import unnamed.TrackDetailsFragment;
import unnamed.TrackInfo;
import unnamed.TrackPoint;

/**
 * The screens run under a plain Application, so nothing the app's own Application does at start is
 * involved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackDetailsFragmentActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Three points north of (45, -73.6), step degrees of latitude and seconds apart, climbing 10 m each. */
    static CachedSegmentList segment(double lat, double step, long t0, long seconds) {
        ArrayList points = new ArrayList();
        for (int i = 0; i < 3; i++) {
            points.add(new TrackPoint(lat + i * step, -73.6, 100f + 10f * i, 0f, 0f, 5f, t0 + i * seconds * 1000L));
        }
        CachedSegmentList seg = new CachedSegmentList();
        seg.setItems(points);
        return seg;
    }

    /**
     * Polls up to 100 rounds of 50 ms, about 5 s, for the fragment whose segment index matches and
     * whose elevation statistics are set; those statistics mark it as loaded. These tests look up
     * one-segment tracks with -1. Every fragment is cast to TrackDetailsFragment, so the manager
     * must hold nothing else.
     */
    static TrackDetailsFragment page(TrackDetailsFragmentActivity a, int segment) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                TrackDetailsFragment d = (TrackDetailsFragment) f;
                if (d.getSegmentIndex() == segment && d.getElevStats() != null) {
                    return d;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("segment " + segment + " not loaded");
    }

    /** A stored two-segment track opened as the track list opens it: each page shows its segment's figures and profile. */
    @Test
    public void pagesThroughSegments() throws InterruptedException {
        // metric, whatever units an earlier test's map set in this process
        unnamed.CompassFormat.lengthFormatter.unitType = 1;
        // The singleton is cleared so getInstance opens the database of this test's application.
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TrackInfo info = new TrackInfo(-1L, "Two parts", "hiking", "", -1.0, -1, -1, -1, 0L);
        // timed and hasElevation are set so the page shows a duration, a speed and an elevation
        // profile.
        info.timed = true;
        info.hasElevation = true;
        TileSource2 bundle = new TileSource2(info);
        long t0 = 1_700_000_000_000L;
        bundle.segments.add(segment(45.0, 0.001, t0, 60));
        // The second segment starts an hour later, with 0.002° steps 30 s apart.
        bundle.segments.add(segment(45.01, 0.002, t0 + 3_600_000L, 30));
        long trackId = db.insertTrack(bundle, "two.gpx", "");

        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
        TrackDetailsFragment first = page(a, 0);
        TextView header = a.findViewById(R.id.tv_segment_header);
        // The header counts segments from 1, while page() takes the index from 0.
        assertEquals("Segment 1 / 2", header.getText().toString());
        // The first segment is 2 × 111 m = 222 m over 2 × 60 s = 02:00. 222 / 120 = 1.85 m/s,
        // which is 6.7 km/h, shown as 7 km/h.
        assertEquals("222 m", first.getTvDistance().getText().toString());
        assertEquals("02:00", first.getTvDuration().getText().toString());
        assertEquals("7 km/h", first.getTvAvgSpeed().getText().toString());
        // Elevations 100, 110 and 120 give the 20 m ascent, and the profile has one point per
        // track point.
        assertEquals(20.0, first.getAxisViewElevation().elevationDataSet.totalAscent, 0.01);
        assertEquals(3, first.getAxisViewElevation().points.size());

        // Switching pages updates the shared header and makes page() wait for the second fragment.
        a.viewPager.setCurrentItem(1);
        TrackDetailsFragment second = page(a, 1);
        assertEquals("Segment 2 / 2", header.getText().toString());
        // 2 × 222 m = 445 m in 60 s gives 7.4 m/s, which is 26.7 km/h, shown as 27. totalDistance
        // is allowed 2 m either way.
        assertEquals("445 m", second.getTvDistance().getText().toString());
        assertEquals("01:00", second.getTvDuration().getText().toString());
        assertEquals("27 km/h", second.getTvAvgSpeed().getText().toString());
        assertEquals(445.0, second.getAxisViewElevation().elevationDataSet.totalDistance, 2.0);
    }

    /** Leaving the details screen while its track still loads does not crash the app. */
    @Test
    public void leavingWhileTheTrackLoadsDoesNotCrash() throws InterruptedException {
        TrackDatabase.holder.instance = null;
        TileSource2 bundle = new TileSource2(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
        bundle.segments.add(segment(45.0, 0.001, 1_700_000_000_000L, 60));
        long trackId = ((TrackDatabase) TrackDatabase.holder.getInstance(app)).insertTrack(bundle, "walk.gpx", "");
        ArrayList<Throwable> crashes = new ArrayList<>();
        // Errors that reach this thread's uncaught handler are collected, so the test can assert
        // on them after the screen is gone.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().pause().stop().destroy();
        // About 1 s of idling lets any late result arrive after the screen is destroyed.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The handler is reset before asserting so later tests are not affected. The list prints
        // as "[]" only when it is empty, and otherwise the failure shows the errors.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
    }

    /** The fullscreen button of a details page opens the track animation screen on that segment and the shown map. */
    @Test
    public void fullscreenButtonOpensAnimation() throws InterruptedException {
        // A stored layer gives layerId, which the started intent must pass on unchanged.
        long layerId = MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TileSource2 bundle = new TileSource2(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
        bundle.segments.add(segment(45.0, 0.001, 1_700_000_000_000L, 60));
        long trackId = db.insertTrack(bundle, "walk.gpx", "");
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
        // The track has one segment, so its page has index -1.
        TrackDetailsFragment page = page(a, -1);
        page.getView().findViewById(R.id.bt_fullscreen).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TrackAnimationFullscreenActivity.class.getName(), started.getComponent().getClassName());
        // This is the stored track's id, so the animation loads the same track.
        assertEquals(trackId, started.getLongExtra("item_id", -1));
        assertEquals(1, started.getIntExtra("item_type", -1)); // a track of one segment is shown whole
        assertEquals(layerId, started.getLongExtra("layer_id", -1));
        // The preview map came up with the details screen, and its tile threads are stopped before
        // the test ends.
        MapTestSupport.stopTileThreads(page.getMapFrag().mapView);
    }

    /** Opens the details of a stored track as the track list does, taps the map preview of the given segment's page and returns the started intent. */
    Intent tapPreview(long trackId, int segment) throws InterruptedException {
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
        // A segment of -1 stands for the one page of a one-segment track, which is page 0.
        a.viewPager.setCurrentItem(Math.max(segment, 0));
        ScreenTileMapView2 map = page(a, segment).getMapFrag().mapView;
        // The map is laid out at 480×320 so the tap at 240,160 lands on its centre.
        map.layout(0, 0, 480, 320);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a plain tap. The second of idling
        // that follows gives the tap time to be handled and the next screen to be started.
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 240, 160, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 240, 160, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        MapTestSupport.stopTileThreads(map);
        // This returns the intent the tap started.
        return org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** A tap on a details page's map preview opens the map on the track: the whole track of one segment, or the page's segment. */
    @Test
    public void previewTapOpensTheTrackOnTheMap() throws InterruptedException {
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TileSource2 walk = new TileSource2(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
        walk.segments.add(segment(45.0, 0.001, 1_700_000_000_000L, 60));
        long walkId = db.insertTrack(walk, "walk.gpx", "");
        TileSource2 twoParts = new TileSource2(new TrackInfo(-1L, "Two parts", "hiking", "", -1.0, -1, -1, -1, 0L));
        twoParts.segments.add(segment(45.0, 0.001, 1_700_000_000_000L, 60));
        twoParts.segments.add(segment(45.01, 0.002, 1_700_003_600_000L, 30));
        long twoPartsId = db.insertTrack(twoParts, "two.gpx", "");

        // A one-segment track opens the map with its id in trackIds.
        Intent whole = tapPreview(walkId, -1);
        assertEquals(NorthAmericaFMActivity.class.getName(), whole.getComponent().getClassName());
        assertEquals("com.miberen.view.tracks", whole.getStringExtra("com.miberen.view.what"));
        assertArrayEquals(new long[]{walkId}, whole.getLongArrayExtra("trackIds"));

        // A page of a two-segment track passes the track id and that page's segment index instead.
        Intent second = tapPreview(twoPartsId, 1);
        assertEquals(NorthAmericaFMActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("com.miberen.view.track_segment", second.getStringExtra("com.miberen.view.what"));
        assertEquals(twoPartsId, second.getLongExtra("trackId", -1));
        assertEquals(1, second.getIntExtra("track.segment", -1));
    }

    /** A tap on the map preview opens the map with all of the track on screen, though the map was last far south of it (29.76 N). */
    @Test
    public void previewTapShowsAllOfTheTrackOnTheMap() throws InterruptedException {
        // The tracking service is bound before the map is built from the intent the tap started.
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        // 6.2 km north to south: taller than the map at 29.76 N's zoom 13 fit, 460-480 px at these latitudes
        for (double lat : new double[]{47.0, 44.9}) {
            // Each pass first puts the stored map position back at 29.76 N, so the map opens far
            // from the track.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putInt("map.lat", 29_760_000).putInt("map.lon", -95_370_000).commit();
            TileSource2 walk = new TileSource2(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
            // Steps of 0.028° make two legs and 0.056° of latitude, about 6.2 km north to south.
            walk.segments.add(segment(lat, 0.028, 1_700_000_000_000L, 60));
            long id = db.insertTrack(walk, "walk.gpx", "");
            // The intent the preview tap started opens the map. visible() attaches it, so the view
            // has a size to fit the track into.
            NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, tapPreview(id, -1)).setup().visible().get();
            ShadowLooper.idleMainLooper();
            ScreenTileMapView2 view = map.findViewById(R.id.mapview);
            // Every stored point, projected to the screen, must fall within the view's width and
            // height. The message gives the zoom and the point that fell outside.
            for (Object p : db.pointsOfTrack(id)) {
                unnamed.CursorPoint s = view.toScreen(((TrackPoint) p).lat, ((TrackPoint) p).lon, new unnamed.CursorPoint(), true);
                assertTrue("zoom " + view.getZoomLevel() + ": " + ((TrackPoint) p).lat + " N at " + s.x + "," + s.y, s.x >= 0 && s.x <= view.getWidth() && s.y >= 0 && s.y <= view.getHeight());
            }
            MapTestSupport.stopTileThreads(view);
        }
    }

    /** The units setting as the map applies it (imperial on a fresh install) gives the track list's lengths and the details' speeds. */
    @Test
    public void listAndDetailsFollowTheUnitsSetting() throws InterruptedException {
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TrackInfo info = new TrackInfo(-1L, "Ridge", "hiking", "", -1.0, -1, -1, -1, 0L);
        info.timed = true;
        TileSource2 bundle = new TileSource2(info);
        // Steps of 0.005° (about 556 m), 300 s apart, make 1112 m in 600 s.
        bundle.segments.add(segment(45.0, 0.005, 1_700_000_000_000L, 300));
        db.insertTrack(bundle, "ridge.gpx", "");
        // Opening the map once applies the units setting before the list is built.
        Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)).setup();
        ShadowLooper.idleMainLooper();

        com.miberen.mapapp.lists.TrackListActivity list = Robolectric.buildActivity(com.miberen.mapapp.lists.TrackListActivity.class,
                new Intent(app, com.miberen.mapapp.lists.TrackListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView rows = list.getRecyclerView();
        // The list is measured with zero specs, which are UNSPECIFIED, and laid out at 480×800 so
        // the first row gets a view holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // 1112 m is 0.69 mi, shown as 0.7 mi.
        assertEquals("0.7 mi", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        row.performClick();
        // The row's click starts the details screen, and that intent is used to build it.
        Intent details = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class, details).setup().get();
        // 1112 m / 600 s = 1.85 m/s, which is 4.1 mph, shown as 4 mph.
        assertEquals("4 mph", page(a, -1).getTvAvgSpeed().getText().toString());
    }

    /** A track recorded at 1.9 and then 5.2 m/s, opened from the track list: the details show 5.2 m/s as its max speed. */
    @Test
    public void detailsShowTheRecordedMaxSpeed() throws InterruptedException {
        // Metric again, as in pagesThroughSegments, so the speed reads in km/h.
        unnamed.CompassFormat.lengthFormatter.unitType = 1;
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TrackInfo info = new TrackInfo(-1L, "Run", "running", "", -1.0, -1, -1, -1, 0L);
        info.timed = true;
        info.hasSpeed = true;
        TileSource2 bundle = new TileSource2(info);
        CachedSegmentList seg = segment(45.0, 0.001, 1_700_000_000_000L, 60);
        // The middle point's 5.2 m/s is the highest. 5.2 × 3.6 = 18.7, shown as 19 km/h.
        float[] speeds = {1.9f, 5.2f, 1.9f};
        for (int i = 0; i < 3; i++) {
            ((TrackPoint) seg.items.get(i)).speed = speeds[i];
        }
        bundle.segments.add(seg);
        db.insertTrack(bundle, "run.gpx", "");

        com.miberen.mapapp.lists.TrackListActivity list = Robolectric.buildActivity(com.miberen.mapapp.lists.TrackListActivity.class,
                new Intent(app, com.miberen.mapapp.lists.TrackListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView rows = list.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // This opens the details the way the track list does, through its first row.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class, details).setup().get();
        assertEquals("19 km/h", page(a, -1).getTvMaxSpeed().getText().toString());
    }

    /** The details show the track on the map preview, zoomed to it; the menu exports the track, and deletes it after the question. */
    @Test
    public void previewShowsTheTrackAndMenuExportsAndDeletes() throws InterruptedException {
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TileSource2 bundle = new TileSource2(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
        // Steps of 0.01° make the track run from 45.00 to 45.02, so a map fitted to it centres
        // near 45.01, within 0.005.
        bundle.segments.add(segment(45.0, 0.01, 1_700_000_000_000L, 60));
        long trackId = db.insertTrack(bundle, "walk.gpx", "");
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
        TrackDetailsFragment page = page(a, -1);
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 map = page.getMapFrag().mapView;
        // The map is laid out at 480×320 so it has a size to fit the track to before the zoom and
        // centre are read.
        map.layout(0, 0, 480, 320);
        ShadowLooper.idleMainLooper();
        // The overlay the manager holds under key 3 is read as a TrackOverlay and must include
        // this track's id.
        assertTrue(((unnamed.TrackOverlay) page.getMapFrag().overlayManager.getOrCreateOverlay(3)).trackIds.contains(trackId));
        assertTrue("zoom " + map.zoomLevel, map.zoomLevel >= 10);
        assertEquals(45.01, map.getMapCenter(new unnamed.GeoPoint4()).latitude, 0.005);

        // Menu item 5 opens a DbItemDialog under the tag "dialog".
        assertTrue(org.robolectric.Shadows.shadowOf(a).clickMenuItem(5));
        ShadowLooper.idleMainLooper();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof unnamed.DbItemDialog);

        // Menu item 4 only asks a question. Its positive answer deletes the stored track and
        // finishes the screen.
        assertTrue(org.robolectric.Shadows.shadowOf(a).clickMenuItem(4));
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog question = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(db.loadTrack(trackId));
        assertTrue(a.isFinishing());
        MapTestSupport.stopTileThreads(map);
    }

    /** A track's details show its name and activity; a tap on the name row opens the edit dialog, whose Save renames the track there and in the store. */
    @Test
    public void nameRowOpensTheEditDialogThatRenamesTheTrack() throws InterruptedException {
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TileSource2 bundle = new TileSource2(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
        bundle.segments.add(segment(45.0, 0.001, 1_700_000_000_000L, 60));
        // The track is stored with "Walk" as the file name argument as well.
        long trackId = db.insertTrack(bundle, "Walk", "");
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
        TrackDetailsFragment page = page(a, -1);
        TextView name = page.getView().findViewById(R.id.title);
        assertEquals("Walk", name.getText().toString());
        assertEquals("hiking", ((TextView) page.getView().findViewById(R.id.activity)).getText().toString());

        ((android.view.View) name.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the row that holds the title opens the edit dialog under the tag "dialog",
        // filled with the current name.
        unnamed.TrackEditDialogFragment edit = (unnamed.TrackEditDialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Walk", edit.etName.getText().toString());
        edit.etName.setText("Lake walk");
        ((android.app.AlertDialog) edit.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Save updates both the shown title and the stored name.
        assertEquals("Lake walk", name.getText().toString());
        assertEquals("Lake walk", db.loadTrack(trackId).name);
    }

    /** A recorded track's details draw its speed and acceleration graphs; play walks along the track (pause and play go on from the same place, play at the end starts over) marking the walked point on the graphs; a tap on the speed graph walks there. */
    @Test
    public void walkControlsMoveAlongTheTrackBesideSpeedGraphs() throws InterruptedException {
        // Metric, so the speed labels read in km/h.
        unnamed.CompassFormat.lengthFormatter.unitType = 1;
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TrackInfo info = new TrackInfo(-1L, "Run", "running", "", -1.0, -1, -1, -1, 0L);
        info.timed = true;
        info.hasSpeed = true;
        info.hasElevation = true;
        TileSource2 bundle = new TileSource2(info);
        CachedSegmentList seg = segment(45.0, 0.001, 1_700_000_000_000L, 60);
        float[] speeds = {1.9f, 5.2f, 1.9f};
        for (int i = 0; i < 3; i++) {
            ((TrackPoint) seg.items.get(i)).speed = speeds[i];
        }
        bundle.segments.add(seg);
        long trackId = db.insertTrack(bundle, "run.gpx", "");
        TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
        TrackDetailsFragment page = page(a, -1);
        android.view.View expand = page.getView().findViewById(R.id.bt_expand_collapse_walk);
        // The walk controls' expand button shows only once the page has loaded, so this waits up
        // to 100 rounds of 50 ms for it.
        for (int i = 0; i < 100 && expand.getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(android.view.View.VISIBLE, page.getAxisViewSpeed().getVisibility());
        // The speed graph's top is the 5.2 m/s point, labelled 19 km/h. The acceleration graph has
        // a value for each of the three points.
        assertEquals(5.2, page.getAxisViewSpeed().maxY, 0.01);
        assertEquals("19 km/h", page.getAxisViewSpeed().getYLabelProvider().format(page.getAxisViewSpeed().maxY));
        assertEquals(3, page.getAxisViewAcc().points.size());
        assertTrue(page.getAxisViewAcc().getYLabelProvider().format(0.5f).endsWith("m/s\u00b2"));
        page.getAxisViewSpeed().layout(0, 0, 400, 200);
        // The graph is laid out and drawn once into a bitmap, so its drawing code runs with real
        // data.
        page.getAxisViewSpeed().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888)));

        // Expanding shows the container that holds the play button and the seek bar.
        expand.performClick();
        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.container_expand_collapse_walk).getVisibility());
        android.view.View play = page.getView().findViewById(R.id.bt_play_walk);
        TextView walked = page.getView().findViewById(R.id.tv_distance_walk);
        play.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // ticks of 200 ms every 20 ms at speed factor 4
        // The screen is kept on while the walk plays and released once it reaches the end.
        assertTrue(page.getRoot().getKeepScreenOn());
        // One second of ticks reaches 10 s of track time. 10/60 of the first 111 m leg is 18.5 m,
        // shown as 19 m. Speed is 1.9 + 3.3 × 10/60 = 2.45 m/s, which is 8.8 km/h. Acceleration is
        // 3.3 / 60 = 0.055 m/s², shown as 0.1. Elevation is 100 + 10 × 10/60 = 101.7, shown as 102
        // m.
        assertEquals(10, page.getSeekbarWalk().getProgress());
        assertEquals("19 m", walked.getText().toString());
        assertEquals("9 km/h", page.getSpeedGraph().label.text); // 10 s of the 60 s from 1.9 to 5.2 m/s
        assertEquals("0.1 m/s\u00b2", page.getAccGraph().label.text);
        assertEquals("102 m", page.getElevGraph().label.text);
        for (int i = 0; i < 4; i++) {
            play.performClick(); // pause, play, pause, play: one walk goes on from 10 s
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The four clicks leave the walk playing from 10 s, so one more second reaches 20.
        assertEquals(20, page.getSeekbarWalk().getProgress());
        // Eleven more seconds would reach 130 s, but the track ends at 120 s. Progress stops at
        // the last point, 222 m along, with the map centred on 45.002.
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(120, page.getSeekbarWalk().getProgress());
        assertEquals("222 m", walked.getText().toString());
        assertEquals(45.002, page.getMapFrag().mapView.getMapCenter(new unnamed.GeoPoint4()).latitude, 0.0001);
        assertTrue(play.isSelected());
        assertFalse(page.getRoot().getKeepScreenOn());
        play.performClick(); // at the end: starts over
        ShadowLooper.idleMainLooper();
        assertEquals("0 m", walked.getText().toString());
        play.performClick(); // pause, then a tap on the speed graph at the second point walks there
        com.miberen.mapapp.ui.AxisView speed = page.getAxisViewSpeed();
        // This is the second point's x in screen pixels, at 60 s and 5.2 m/s. Touching there moves
        // the walk to 60 s and the speed label to 19 km/h.
        float x = speed.toScreenX(((android.graphics.PointF) speed.points.get(1)).x);
        speed.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 100, 0));
        assertEquals(60, page.getSeekbarWalk().getProgress());
        assertEquals("19 km/h", page.getSpeedGraph().label.text);
        // The page's map tile threads are stopped before the test ends.
        MapTestSupport.stopTileThreads(page.getMapFrag().mapView);
    }
}
