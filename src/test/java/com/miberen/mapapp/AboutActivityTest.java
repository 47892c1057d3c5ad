package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ModifierUtils;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's one applies the stored night mode at start, which recreates
// activities other test classes left open.
@Config(application = android.app.Application.class)
public class AboutActivityTest {

    /** About shows the version, the build data of the build and the free tier; its menu opens the system check. */
    @Test
    public void showsVersionBuildDataAndTier() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version : " + ModifierUtils.getVersionName(activity) + " (" + ModifierUtils.getVersionCode(activity) + ")",
                text(activity, R.id.version));
        assertEquals("Revision: 0.1-SNAPSHOT", text(activity, R.id.revision));
        assertTrue(text(activity, R.id.build_time), text(activity, R.id.build_time).matches("Build   : \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d UTC"));
        assertEquals("Free version", text(activity, R.id.version_iab));

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(16);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SystemCheckActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String text(AboutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
