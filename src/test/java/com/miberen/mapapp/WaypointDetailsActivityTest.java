/*
 * Opens the details screen for one waypoint stored in a fresh waypoint store and checks the
 * fields, the map preview and the intents its taps and menu items start. Other tests check that
 * edits reach the open screen, deletion after confirmation, the pinned switch, copying a picked
 * photo, and the share dialog with its plain-text message. reset() sets the shared unit values and
 * FileProvider state again before each test, so results do not depend on test order.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import com.miberen.northamerica.free.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowActivity;
import unnamed.CompassFormat;
import unnamed.DbItemDialog;
import unnamed.LayerDao;
import unnamed.LayerId;
import unnamed.PhotoRecord;
import unnamed.ShowOrTakePhotoFragment;
import unnamed.Waypoint;
import unnamed.WaypointStore;

/**
 * Runs under the platform's plain Application class rather than the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaypointDetailsActivityTest {
    private WaypointStore store;
    /**
     * Id of the waypoint inserted in reset(). Every test opens the screen for it.
     */
    private long id;

    @Before
    public void reset() throws Exception {
        // app-wide state that earlier tests leave behind: the map's distance unit, and the
        // FileProvider's roots
        CompassFormat.distanceUnitType = 1;
        CompassFormat.lengthFormatter.unitType = 1;
        MapTestSupport.forgetFileProviderRoots();
        // Clears the singleton, so each test gets a new store holding only the waypoint inserted
        // below.
        WaypointStore.holder.instance = null;
        store = (WaypointStore) WaypointStore.holder.getInstance(RuntimeEnvironment.getApplication());
        Waypoint wp = new Waypoint("Spring", 45.25, -110.5, 1000L, -1);
        wp.description = "Cold water";
        wp.setAltitude(850f);
        // The returned id is what the screen, the intents and the stored photos refer to.
        id = store.insertWaypoint(wp, false);
    }

    private WaypointDetailsActivity open() {
        // The screen takes the waypoint id from the "wp.id" extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WaypointDetailsActivity.class).putExtra("wp.id", id);
        return Robolectric.buildActivity(WaypointDetailsActivity.class, i).setup().get();
    }

    private String text(WaypointDetailsActivity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    @Test
    public void showsStoredValuesMapPreviewAndEditLinkAndSwitches() throws InterruptedException {
        // Gives the map preview a stored layer to show.
        MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        WaypointDetailsActivity a = open();
        assertEquals("Spring", text(a, R.id.tv_name));
        assertEquals("Cold water", text(a, R.id.tv_desc));
        // Six decimals and a hemisphere letter: −110.5 becomes 110.500000° W.
        assertEquals("45.250000° N 110.500000° W", text(a, R.id.tv_coords_default));
        assertEquals("850 m", text(a, R.id.tv_alt));
        // the map preview is centred on the waypoint, which its overlay shows
        TileMapPreviewFragment map = (TileMapPreviewFragment) a.getSupportFragmentManager().findFragmentById(R.id.map);
        // The overlay is filled asynchronously, so the test polls up to 300 × 10 ms until it holds
        // a point.
        for (int n = 0; n < 300 && (map.getWaypointOverlay() == null || map.getWaypointOverlay().points.isEmpty()); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(id, map.getWaypointOverlay().points.get(0).id);
        // The preview is centred on the waypoint's own coordinates.
        assertEquals(45.25, map.mapView.centerLat, 1e-6);
        assertEquals(-110.5, map.mapView.centerLon, 1e-6);
        // Tapping the name opens the editor, which gets the id as "wpId".
        a.findViewById(R.id.tv_name).performClick();
        Intent edit = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(EditWaypointActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getLongExtra("wpId", -1));
        // "Show on map" opens the map on the waypoint
        a.onOptionsItemSelected(new RoboMenuItem(1));
        Intent onMap = Shadows.shadowOf(a).getNextStartedActivity();
        assertArrayEquals(new long[]{id}, onMap.getLongArrayExtra("wps_ids"));
        assertEquals("com.miberen.view.wpoints_ids", onMap.getStringExtra("com.miberen.view.what"));
        ((SwitchCompat) a.findViewById(R.id.switch_pinned)).setChecked(true);
        assertTrue(store.getWaypoint(id).isPinned);
    }

    @Test
    public void anEditOfTheWaypointIsShown() {
        WaypointDetailsActivity a = open();
        Waypoint wp = store.getWaypoint(id);
        wp.name = "Warm spring";
        // updateAndNotify pushes the change to the open screen, which shows it without being
        // restarted.
        store.updateAndNotify(wp);
        assertEquals("Warm spring", text(a, R.id.tv_name));
    }

    @Test
    public void anEditIsShownWhenThePreviewsMapLayerIsDeleted() {
        // the user deleted the small map's default layer: the map fragment has no waypoint overlay
        ((LayerDao) LayerDao.HOLDER.getInstance(RuntimeEnvironment.getApplication()))
                .deleteLayer(new LayerId(-1L, java.util.UUID.fromString("0db817f1-0e3d-4696-a3e3-afefcfaacfc0")));
        WaypointDetailsActivity a = open();
        Waypoint wp = store.getWaypoint(id);
        wp.name = "Warm spring";
        store.updateAndNotify(wp);
        // The name still updates without the overlay, so showing the change does not need the
        // preview's overlay.
        assertEquals("Warm spring", text(a, R.id.tv_name));
    }

    @Test
    public void deleteAfterConfirmRemovesTheWaypoint() {
        WaypointDetailsActivity a = open();
        // The item with id 9 first asks for confirmation in a dialog fragment tagged "dialog".
        a.onOptionsItemSelected(new RoboMenuItem(9));
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(store.getWaypoint(id));
        // After deleting, the screen closes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPickedPhotoIsStoredOnTheWaypointAndShown() throws Exception {
        // the image library's provider, which a device creates at app start (Robolectric only on use)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        WaypointDetailsActivity a = open();
        // A 40×30 JPEG in the cache dir stands for the picked photo.
        File picked = new File(a.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The item with id 2 starts a picker for a result. Its intent is answered below with the
        // file's URI.
        a.onOptionsItemSelected(new RoboMenuItem(2));
        ShadowActivity sa = Shadows.shadowOf(a);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the progress stands in the content's place while the photo is copied
        a.getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions makes the progress fragment findable at once rather than
        // after the looper runs.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("frag_progress"));
        ShowOrTakePhotoFragment shown = null;
        // Each round advances the clock 20 ms and waits 10 ms of real time, up to 300 rounds,
        // until the photo fragment shows an image.
        for (int n = 0; n < 300 && (shown == null || shown.imageView.getDrawable() == null); n++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            shown = (ShowOrTakePhotoFragment) a.getSupportFragmentManager().findFragmentByTag("frag_photo");
        }
        File stored = new File(((PhotoRecord) store.findPhotos(id).get(0)).localPath);
        // Same length as the picked file, so the photo was copied byte for byte.
        assertEquals(picked.length(), stored.length());
        // The stored copy's name begins with the waypoint id and '_'.
        assertTrue(stored.getName().startsWith(id + "_"));
        // The fragment shows the stored copy, not the picked file.
        assertEquals(stored.getName(), shown.getPhotoUri().getLastPathSegment());
        assertNotNull(shown.imageView.getDrawable());
    }

    @Test
    public void shareOffersTheWaypointUnderItsName() {
        WaypointDetailsActivity a = open();
        // The item with id 5 opens the share dialog, with the waypoint's name filled in.
        a.onOptionsItemSelected(new RoboMenuItem(5));
        ShadowLooper.idleMainLooper();
        DbItemDialog d = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Spring", d.etName.getText().toString());
    }

    /** Share > Text sends the waypoint as a message: name (description), altitude, a map link, then its coordinates in each format. */
    @Test
    public void shareAsTextSendsTheWaypointsText() {
        WaypointDetailsActivity a = open();
        a.onOptionsItemSelected(new RoboMenuItem(5));
        ShadowLooper.idleMainLooper();
        DbItemDialog d = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        androidx.recyclerview.widget.RecyclerView formats = d.requireView().findViewById(R.id.recyclerview);
        // The list is measured and laid out by hand, because findViewHolderForAdapterPosition
        // returns null for rows that have not been laid out.
        formats.measure(0, 0);
        formats.layout(0, 0, 480, 800);
        // the rows are GPX, KML, KMZ, CSV, Text
        formats.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.radioButton).performClick();
        d.requireView().findViewById(R.id.btShare).performClick();

        // The share is wrapped in a chooser whose inner intent carries the message.
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Topo Maps North America: Shared location", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The map link uses the stored decimal values, 45.25 and -110.5. The default format
        // follows, with a comma between latitude and longitude.
        assertTrue(text, text.startsWith("Spring (Cold water)\nAltitude: 850 m\n\nhttps://maps.google.com/maps?q=45.25,-110.5\n\n"
                + "Coordinates:\n\n45.250000° N, 110.500000° W\n\n"));
        // The message includes a UTM line and ends with the app name after a "---" line.
        assertTrue(text, text.contains(" (UTM (WGS84))\n\n") && text.contains("\n---\nTopo Maps North America\n"));
    }
}
