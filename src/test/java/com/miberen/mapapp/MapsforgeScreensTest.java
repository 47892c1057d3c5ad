package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.MapSuggestion;
import unnamed.SuggestViewModel;

/**
 * Mapsforge screens: browse asks the service where the maps are and shows that site's list of maps;
 * suggest with lat/lon lists the maps of the place, without them the map browser opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapsforgeScreensTest {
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

    @Test
    public void listsTheMapsOfThePlace() throws Exception {
        Intent intent = new Intent(app, SuggestMapsforgeMapsActivity.class).putExtra("lat", 39.74).putExtra("lon", -104.99);
        SuggestMapsforgeMapsActivity activity = Robolectric.buildActivity(SuggestMapsforgeMapsActivity.class, intent).setup().get();
        SuggestViewModel model = (SuggestViewModel) activity.viewModelLazy.getValue();
        for (long end = System.currentTimeMillis() + 10000; !model.loaded && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("colorado", ((MapSuggestion) model.suggestions.getValue().get(0)).getName());
    }

    @Test
    public void withoutPlaceOpensTheMapBrowser() {
        SuggestMapsforgeMapsActivity activity = Robolectric.buildActivity(SuggestMapsforgeMapsActivity.class,
                new Intent(app, SuggestMapsforgeMapsActivity.class)).setup().get();
        assertEquals(BrowseMapsforgeMapsFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
