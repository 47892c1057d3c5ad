/*
 * Checks the legend page activity by building it through setup and reading its WebView's last
 * loaded URL from the shadow. The page finishing is simulated by calling the WebView client's
 * onPageFinished by hand. @Config runs these tests with a plain Application in place of the app's
 * own.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legend page: the bundled legend, or the pages the caller names, shown once loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLegendWebviewActivityTest {
    /**
     * setup runs the activity through its lifecycle, so the WebView has already been asked to load
     * a URL when it is returned.
     */
    private WebView open(Intent intent) {
        MapLegendWebviewActivity a = Robolectric.buildActivity(MapLegendWebviewActivity.class, intent).setup().get();
        return a.findViewById(R.id.webview);
    }

    @Test
    public void showsTheBundledLegendPageOnceLoaded() {
        // With no extras, the activity loads the bundled legend asset.
        WebView web = open(new Intent(RuntimeEnvironment.getApplication(), MapLegendWebviewActivity.class));
        assertEquals("file:///android_asset/legend.html", shadowOf(web).getLastLoadedUrl());
        // The view stays invisible until the client reports the page finished; the call below
        // stands in for a real load.
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/legend.html");
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void opensTheFirstPageTheCallerNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLegendWebviewActivity.class)
                .putExtra("local_asset_path", new String[] {"help/help.html", "x.png"});
        // The last loaded URL is the first path in the array, prefixed with the android_asset file
        // URL.
        assertEquals("file:///android_asset/help/help.html", shadowOf(open(intent)).getLastLoadedUrl());
    }
}
