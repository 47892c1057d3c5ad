/*
 * Checks the help screen: the bundled help page it loads, the index that jumps to anchors in that
 * page, an anchor passed by the caller in the intent, and the print item that copies the bundled
 * PDF to the cache. The WebView's shadow reports the last URL loaded, and each navigation is
 * observed through it.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.BackgroundTask2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpActivityTest {

    @Test
    public void showsBundledHelpAndIndexEntryJumpsToItsAnchor() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("file:///android_asset/help/help.html", shadowOf(activity.webView).getLastLoadedUrl());

        ExpandableListView index = activity.findViewById(R.id.index_list);
        // The index has two groups; the click below relies on the first group being expanded.
        assertEquals(2, index.getExpandableListAdapter().getGroupCount());
        // flat position 1: first entry ("Map layers") of the expanded first group
        index.performItemClick(new View(activity), 1, 0);

        assertEquals("file:///android_asset/help/help.html#layers", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void callerCanOpenHelpAtASection() {
        // The helpAnchorId extra is appended to the page URL as its fragment.
        Intent intent = new Intent().putExtra("helpAnchorId", "tracks");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/help/help.html#tracks", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void printMenuCopiesTheHelpPdfAndSendsItToPrint() throws Exception {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // clickMenuItem reports whether an item with id 4 was handled.
        assertTrue(shadowOf(activity).clickMenuItem(4));
        // The copy runs on BackgroundTask2 threads, so each one still alive is joined for up to 5
        // seconds before the main looper runs the results they posted.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof BackgroundTask2) t.join(5000);
        }
        shadowOf(Looper.getMainLooper()).idle();

        byte[] bundled;
        try (InputStream in = activity.getAssets().open("help/help.pdf")) {
            bundled = in.readAllBytes();
        }
        // The cached copy must match the asset byte for byte.
        assertArrayEquals(bundled, Files.readAllBytes(new File(activity.getCacheDir(), "help.pdf").toPath()));
        // the file was there, so no "does not exist" or print error toast
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
