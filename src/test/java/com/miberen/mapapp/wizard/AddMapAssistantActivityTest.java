/*
 * Robolectric tests of the add-map assistant's path from a picked document to the next screen or
 * to an error. A nested ContentProvider serves the one file held in its static field. Each test
 * writes that file first and then registers the provider under the authority "test.documents", so
 * any URI of that authority reads the same file. The assistant's work finishes after setup, so
 * idleUntil runs the main looper until a view or finishing state shows the outcome. One test
 * follows a GeoTIFF through the system picker, the copy step and the hand-off to the local map
 * screen; the other feeds text bytes and expects a format error.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.GeoTiffLayerTest;
import com.miberen.mapapp.GeoTiffRenderedMapLayer;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PermissionHelper;

/** The add-map assistant takes a picked local map file, finds its format and hands it to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMapAssistantActivityTest {

    /** A document provider serving one file, as the system picker's provider does. */
    public static class OneFileProvider extends ContentProvider {
        /**
         * Shared between the test and the provider instance Robolectric creates; it must be set
         * before the assistant queries or opens a URI.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the display-name and size columns of OpenableColumns and holds one
            // row for any URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_size"});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The mode is ignored and the file is always opened read-only.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write operations do nothing: insert gives null, and delete and update report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Each round idles the main looper for 100 ms of simulated time and then sleeps 20 ms of real
     * time so background threads can progress. It stops when the condition holds or 15000 ms of
     * wall time have passed; a timeout returns silently, and the assertion that follows then
     * fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void pickedGeoTiffIsCopiedAndOpenedInTheLocalMapScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The GeoTIFF is written under the cache's "picked" folder with the base name "rockies";
        // the later checks expect the file name rockies.tif.
        OneFileProvider.file = GeoTiffLayerTest.makeGeoTiff(new File(app.getCacheDir(), "picked"), "rockies", Color.RED, -110, 45, -90, 35);
        Robolectric.setupContentProvider(OneFileProvider.class, "test.documents");

        // the add-map dialog's GeoTIFF choice (request code 4718) opens the assistant
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host's launch intent is captured and used to build the assistant, so the assistant
        // runs on the intent the picker launcher really produces.
        PermissionHelper.launchMapPicker(host, 4718);
        Intent started = shadowOf(host).getNextStartedActivity();
        AddMapAssistantActivity activity = Robolectric.buildActivity(AddMapAssistantActivity.class, started).setup().get();

        // which opens the system picker for the GeoTIFF format and gets the picked document
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The URI's path is irrelevant to the provider; only its authority routes it there.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.documents/rockies.tif")));

        // the file is recognised as GeoTIFF and has to be copied into the app's folder first
        View actions = activity.findViewById(R.id.container_actions_required);
        // The actions container becomes visible only after the format is detected off the main
        // thread.
        idleUntil(() -> actions.getVisibility() == View.VISIBLE);
        assertEquals("GeoTIFF", ((TextView) activity.findViewById(R.id.tv_map_format)).getText().toString());
        RecyclerView steps = activity.findViewById(R.id.recyclerview);
        // A RecyclerView creates no child views until it is measured and laid out: 600 px wide, at
        // most 2000 px high here.
        steps.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        steps.layout(0, 0, 600, steps.getMeasuredHeight());
        // Exactly one step is required, the copy.
        assertEquals(1, steps.getChildCount());
        // the copy step names the file in bold, without markup shown as text
        CharSequence step = ((TextView) steps.getChildAt(0).findViewById(R.id.tv_description)).getText();
        assertEquals("The file rockies.tif needs to be copied to the app's folder mapfiles.", step.toString().trim());
        // Two StyleSpans must be in the text. Together with the plain toString check above, this
        // shows the bold markup became spans instead of literal tags.
        assertEquals(2, ((android.text.Spanned) step).getSpans(0, step.length(), android.text.style.StyleSpan.class).length);
        steps.getChildAt(0).findViewById(R.id.bt_next).performClick();

        // after the copy the local map screen gets the copy and the GeoTIFF layer class
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddLocalRenderedMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GeoTiffRenderedMapLayer.class.getName(), next.getStringExtra("tc_classname"));
        // The copy lands in the external files dir under "mapfiles" with the picked file's display
        // name. The byte comparison below proves a full copy, not just a created file.
        File copy = new File(new File(app.getExternalFilesDir(null), "mapfiles"), "rockies.tif");
        assertEquals(copy.getAbsolutePath(), next.getStringExtra("fpath"));
        assertArrayEquals(Files.readAllBytes(OneFileProvider.file.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(activity.isFinishing());
    }

    /** A picked file of no known map format is named as such and goes to no screen. */
    @Test
    public void pickedFileOfNoMapFormatIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ".tif" name with text content shows that the name alone does not make the file count
        // as GeoTIFF.
        OneFileProvider.file = new File(app.getCacheDir(), "notes.tif");
        Files.write(OneFileProvider.file.toPath(), "just some notes".getBytes());
        Robolectric.setupContentProvider(OneFileProvider.class, "test.documents");
        // The URI is put straight into the intent data, skipping the picker; the assistant reads
        // it at start.
        Intent intent = new Intent(app, AddMapAssistantActivity.class).setData(Uri.parse("content://test.documents/notes.tif"));
        AddMapAssistantActivity activity = Robolectric.buildActivity(AddMapAssistantActivity.class, intent).setup().get();

        TextView error = activity.findViewById(R.id.tv_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Unknown map format", error.getText().toString());
        // With the error shown, no action steps appear and no other activity is started.
        assertEquals(View.GONE, activity.findViewById(R.id.container_actions_required).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
