package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.Check;
import unnamed.CheckResult;
import unnamed.ModifierUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// The JVM lets one class loader load a native library (GDAL, PROJ): every test that loads them runs in the
// same Robolectric sandbox, the one of native graphics (GeoTiffLayerTest draws the map).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GDALSystemCheckTest {

    /** After the app start's initializers copied the GDAL/PROJ files, both checks pass with the native libraries. */
    @Test
    public void gdalAndProjChecksPassWithTheNativeLibraries() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Application app = activity.getApplication();
        File cacheRoot = ModifierUtils.getCacheRoot(app);
        MapTestSupport.runStartInitializers(app);
        assertTrue(new File(cacheRoot, "defs/proj.db").isFile());
        Check proj = new ProjGDALSystemCheck(activity);
        for (Check check : new Check[]{new GDALSystemCheck(activity), proj}) {
            assertEquals(check.getDetails(activity), CheckResult.Ok, check.runCheck(activity, cacheRoot));
            assertTrue(check.getPassed());
        }
        // the PROJ check shows the library's version
        assertTrue(proj.getDetails(activity), proj.getDetails(activity).matches("\\d+\\.\\d+\\.\\d+"));
    }
}
