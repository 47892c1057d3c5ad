/*
 * Checks that the image grid lists only image files from the app's external pictures folder: one
 * empty JPEG and one empty text file are written there before the activity runs its full
 * lifecycle.
 */
package com.miberen.mapapp.exp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageGridViewFragmentActivityTest {

    /** The grid shows the pictures of the app's pictures folder and nothing else. */
    @Test
    public void showsThePicturesOfThePicturesFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        new FileOutputStream(new File(dir, "a.jpg")).close();
        // The text file beside the image makes a count of one mean non-images are left out, not
        // that the folder holds one file.
        new FileOutputStream(new File(dir, "notes.txt")).close();
        ImageGridViewFragmentActivity activity = Robolectric.buildActivity(ImageGridViewFragmentActivity.class).setup().get();
        assertEquals(1, activity.gridView.getAdapter().getCount());
    }
}
