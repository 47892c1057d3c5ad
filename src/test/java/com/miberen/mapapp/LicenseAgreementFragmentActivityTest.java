/*
 * Checks that the licence screen loads the bundled default licence page into its WebView, observed
 * through the shadow's last loaded URL.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseAgreementFragmentActivityTest {

    /** No licence page for the device language is bundled, so the default page shows. */
    @Test
    public void showsBundledLicensePage() {
        // setup runs the activity through create, start and resume, so the page has been requested
        // by the time the WebView is read.
        LicenseAgreementFragmentActivity activity = Robolectric.buildActivity(LicenseAgreementFragmentActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/license.html", shadowOf(webView).getLastLoadedUrl());
    }
}
