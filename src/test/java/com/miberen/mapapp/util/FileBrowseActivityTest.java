/*
 * Lays out a small folder tree under the app's files directory and opens the file browser with an
 * extension filter and a start path that does not exist. It then walks the browser: checks the
 * list, opens a subfolder, picks a file, confirms in a dialog and reads the activity result. The
 * shown list is read from the adapter's FileItem labels.
 */
package com.miberen.mapapp.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileItem;

@RunWith(RobolectricTestRunner.class)
public class FileBrowseActivityTest {

    /** Picking a file: only folders and files of the asked extension are listed; a folder opens; the chosen file goes back as the result. */
    @Test
    public void picksAFileOfTheAskedType() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "browse");
        // mkdirs creates both browse and sub.
        new File(dir, "sub").mkdirs();
        new File(dir, "sub/c.gpx").createNewFile();
        new File(dir, "b.gpx").createNewFile();
        new File(dir, "a.txt").createNewFile();
        // A hidden file with the asked extension, expected to be left out.
        new File(dir, ".hidden.gpx").createNewFile();
        // The extension extra is a comma-separated list ending in a comma, and the start path lies
        // two levels below a missing folder.
        Intent intent = new Intent("com.example.PICK_FILE", null, RuntimeEnvironment.getApplication(), FileBrowseActivity.class)
                .putExtra("de.miberen.tilemapview.util.FILEEXT", ".gpx,")
                .putExtra("start.dir", new File(dir, "missing/deeper").getAbsolutePath());
        FileBrowseActivity activity = Robolectric.buildActivity(FileBrowseActivity.class, intent).setup().get();

        // The browser starts in dir, the nearest existing folder above the missing start path.
        assertEquals(dir.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_path)).getText().toString());
        ListView list = activity.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((FileItem) list.getAdapter().getItem(i)).label);
        }
        // ".." comes first, then b.gpx and sub; a.txt and .hidden.gpx are not listed.
        assertEquals(List.of("..", "b.gpx", "sub"), shown);

        // Position 2 is sub in the list just checked.
        shadowOf(list).performItemClick(2);
        assertEquals(new File(dir, "sub").getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_path)).getText().toString());
        // Inside sub only ".." and c.gpx are listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("c.gpx", ((FileItem) list.getAdapter().getItem(1)).label);

        // Clicking a file opens a confirmation dialog; the result is set only after its positive
        // button.
        shadowOf(list).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the button before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(new File(dir, "sub/c.gpx")), shadowOf(activity).getResultIntent().getData());
    }
}
