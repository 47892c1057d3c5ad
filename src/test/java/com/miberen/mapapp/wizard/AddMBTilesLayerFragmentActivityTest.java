package com.miberen.mapapp.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding an MBTiles layer needs the licensed feature 2048: a free user is stopped with the PRO notice. */
@RunWith(RobolectricTestRunner.class)
public class AddMBTilesLayerFragmentActivityTest {
    @Test
    public void freeUserIsStoppedAtTheFeatureGate() {
        Application app = RuntimeEnvironment.getApplication();
        AddMBTilesLayerFragmentActivity activity = Robolectric.buildActivity(AddMBTilesLayerFragmentActivity.class,
                new Intent(app, AddMBTilesLayerFragmentActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.dlg_pro_version_feature_title), ShadowToast.getTextOfLatestToast());
    }
}
