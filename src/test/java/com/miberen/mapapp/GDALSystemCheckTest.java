package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Check;
import unnamed.CheckResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GDALSystemCheckTest {

    /** Without the native GDAL/PROJ libraries both checks fail and their details say why. */
    @Test
    public void missingNativeLibrariesFailTheChecksWithTheReason() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Check check : new Check[]{new GDALSystemCheck(activity), new ProjGDALSystemCheck(activity)}) {
            assertEquals(CheckResult.Error, check.runCheck(activity, activity.getFilesDir()));
            assertFalse(check.getPassed());
            String details = check.getDetails(activity);
            assertTrue(details, details.contains("UnsatisfiedLinkError"));
            assertTrue(check.getLabel(activity).endsWith(": Failed!"));
        }
    }
}
