/*
 * Checks that the image scale screen takes its action bar title and its image from the intent
 * extras "title" and "drawableResId".
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import com.miberen.mapapp.dlg.ImageScaleActivity;
import com.miberen.northamerica.free.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageScaleActivityTest {
    @Test
    public void showsTitleAndImageFromExtras() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageScaleActivity.class)
                .putExtra("title", "Legend").putExtra("drawableResId", R.drawable.ic_waypoint);
        ImageScaleActivity a = Robolectric.buildActivity(ImageScaleActivity.class, i).setup().get();
        assertEquals("Legend", a.getSupportActionBar().getTitle());
        // scaleView must hold a drawable once the screen has loaded the resource id passed in the
        // extras.
        assertNotNull(a.scaleView.getDrawable());
    }
}
