package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.mapsforge.StandInMapsforgeServer;
import unnamed.ContextHelper;
import unnamed.DownloadFragment;
import unnamed.HttpFetcher;

/** The Mapsforge browse screen asks the service where the maps are and shows that site's list of maps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseMapsforgeMapsFragmentActivityTest {
    private StandInMapsforgeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInMapsforgeServer.start(0);
        ContextHelper.attach(app, false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, server.host()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void browseShowsTheMapListTheServerOffers() throws Exception {
        BrowseMapsforgeMapsFragmentActivity activity = Robolectric.buildActivity(BrowseMapsforgeMapsFragmentActivity.class,
                new Intent(app, BrowseMapsforgeMapsFragmentActivity.class)).setup().get();
        DownloadFragment frg = null;
        for (long end = System.currentTimeMillis() + 10000; frg == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            frg = (DownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rootView);
        }
        assertTrue(server.requests().contains("/mf_idx"));
        WebView page = frg.requireView().findViewById(R.id.webview);
        assertEquals(server.host() + "/maps/", shadowOf(page).getLastLoadedUrl());
        assertEquals(".map", frg.getFileExt());
    }
}
