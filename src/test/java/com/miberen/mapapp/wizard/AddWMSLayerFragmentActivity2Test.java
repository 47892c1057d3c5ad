package com.miberen.mapapp.wizard;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a WMS layer needs the purchased feature (flag 8): a free user is stopped. */
@RunWith(RobolectricTestRunner.class)
public class AddWMSLayerFragmentActivity2Test {
    @Test
    public void freeUserIsStoppedAtTheFeatureGate() {
        Application app = RuntimeEnvironment.getApplication();
        AddWMSLayerFragmentActivity2 activity = Robolectric.buildActivity(AddWMSLayerFragmentActivity2.class,
                new Intent(app, AddWMSLayerFragmentActivity2.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
