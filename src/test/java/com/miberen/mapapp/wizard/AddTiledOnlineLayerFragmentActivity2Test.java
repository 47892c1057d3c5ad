/*
 * Checks that the tiled online layer wizard finishes during setup when no purchase exists; this
 * test never buys, so it needs no billing reset.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a tiled online layer needs the purchased feature (flag 1): a free user is stopped. */
@RunWith(RobolectricTestRunner.class)
public class AddTiledOnlineLayerFragmentActivity2Test {
    @Test
    public void freeUserIsStoppedAtTheFeatureGate() {
        Application app = RuntimeEnvironment.getApplication();
        AddTiledOnlineLayerFragmentActivity2 activity = Robolectric.buildActivity(AddTiledOnlineLayerFragmentActivity2.class,
                new Intent(app, AddTiledOnlineLayerFragmentActivity2.class)).setup().get();
        // isFinishing is already true right after setup, so the gate acts during the activity's
        // creation.
        assertTrue(activity.isFinishing());
    }
}
