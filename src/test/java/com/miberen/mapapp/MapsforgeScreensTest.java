/*
 * Drives the Mapsforge browse, suggest and add-map screens under Robolectric against a local
 * server whose host() is stored as the service host preference before each test. The browse tests
 * poll the main looper until the download fragment attaches and check that the server's index path
 * was requested and its maps page loaded. They then hand a tapped map link to the web view client
 * on a simulated unmetered wifi network, and run the started download service until the add-map
 * screen opens. The remaining tests check the suggest list for a place, the switch to the browser
 * without one, and the refusal of a file that is no map.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.mapsforge.StandInMapsforgeServer;

import unnamed.ContextHelper;
import unnamed.DownloadFragment;
import unnamed.DownloadRequest;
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
    /**
     * Started in setUp and stopped in tearDown, so each test sees only its own requests().
     */
    private StandInMapsforgeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Its host() is the base of every URL the tests build and compare.
        server = StandInMapsforgeServer.start(0);
        ContextHelper.attach(app, false);
        // commit() writes synchronously, unlike apply(), so the host preference is in place before
        // any screen is built and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, server.host()).commit();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp starts a new server.
        server.stop();
    }

    /** A tapped map of the list downloads, and once it is in, the add-map screen opens on it (the application's DispatchingReceiver kind 6). */
    @Test
    @Config(application = SplitCompatMapApplication.class)
    public void browseShowsTheMapListTheServerOffers() throws Exception {
        // The download fragment is not attached yet when setup() returns, so the loop below polls
        // for it.
        BrowseMapsforgeMapsFragmentActivity activity = Robolectric.buildActivity(BrowseMapsforgeMapsFragmentActivity.class,
                new Intent(app, BrowseMapsforgeMapsFragmentActivity.class)).setup().get();
        DownloadFragment frg = null;
        // Polls every 20 ms for up to 10 s of wall clock, idling the main looper each round so
        // posted work such as the fragment transaction can run; if the fragment never shows, frg
        // stays null and the test fails with a NullPointerException below.
        for (long end = System.currentTimeMillis() + 10000; frg == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            frg = (DownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rootView);
        }
        // The screen asks the server at /mf_idx before loading the server's /maps/ list page into
        // its web view.
        assertTrue(server.requests().contains("/mf_idx"));
        WebView page = frg.requireView().findViewById(R.id.webview);
        assertEquals(server.host() + "/maps/", shadowOf(page).getLastLoadedUrl());
        // getFileExt is the extension the fragment treats as a map file.
        assertEquals(".map", frg.getFileExt());

        // a tapped map link on a wifi network starts its download under the map's own file name
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Both the NetworkInfo and the NetworkCapabilities of the active network are set, so the
        // code under test sees wifi whichever API it queries; NOT_METERED marks the network as
        // unmetered.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Uri link = Uri.parse(server.host() + "/maps/utah.map");
        // Calls the client as the WebView would for a user's tap on a main-frame GET link; true
        // means the client handled the URL instead of letting the page load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        // The tap only queues a service start in the shadow application; nothing downloads until
        // the service is built below.
        Intent download = shadowOf(app).getNextStartedService();
        DownloadRequest request = download.getParcelableExtra("request");
        assertEquals(link.toString(), request.url);
        // Example: the link /maps/utah.map is saved as utah.map inside the fragment's download
        // directory, so the file name comes from the link's last path segment.
        assertEquals(new java.io.File(frg.getDownloadDir(), "utah.map").getAbsolutePath(), request.destUri.getPath());

        // Robolectric does not run started services on its own, so the service is created and
        // handed the queued intent with flags 0 and start id 1.
        Robolectric.buildService(com.miberen.mapapp.download.ADownloadService.class, download).create().startCommand(0, 1);
        Intent opened = null;
        // Same 20 ms poll as above, now waiting for the activity the finished download starts.
        for (long end = System.currentTimeMillis() + 10000; opened == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AddLocalRenderedMapActivity.class.getName(), opened.getComponent().getClassName());
        // The add-map screen receives the tile cache class to use and the downloaded file's path,
        // which must equal the request's destination.
        assertEquals("com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo", opened.getStringExtra("tc_classname"));
        assertEquals(request.destUri.getPath(), opened.getStringExtra("fpath"));
    }

    /** A download that ends while the user is away still closes its progress dialog and the browser. */
    @Test
    @Config(application = SplitCompatMapApplication.class)
    public void downloadEndingWhileAwayClosesTheBrowser() throws Exception {
        // The controller is kept so the activity can be paused and stopped later, as when the user
        // leaves the screen.
        org.robolectric.android.controller.ActivityController<BrowseMapsforgeMapsFragmentActivity> controller = Robolectric.buildActivity(
                BrowseMapsforgeMapsFragmentActivity.class, new Intent(app, BrowseMapsforgeMapsFragmentActivity.class)).setup();
        DownloadFragment frg = null;
        for (long end = System.currentTimeMillis() + 10000; frg == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            frg = (DownloadFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.rootView);
        }
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        WebView page = frg.requireView().findViewById(R.id.webview);
        Uri link = Uri.parse(server.host() + "/maps/utah.map");
        // The return value is not checked here; the first test already checks it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
        // Idled so the work posted by the tap runs while the activity is still resumed.
        shadowOf(Looper.getMainLooper()).idle();
        // pause() then stop() sends the browser to the background before the download service
        // runs.
        controller.pause().stop();

        // The next started service is the download the tap queued.
        Robolectric.buildService(com.miberen.mapapp.download.ADownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent opened = null;
        for (long end = System.currentTimeMillis() + 10000; opened == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AddLocalRenderedMapActivity.class.getName(), opened.getComponent().getClassName());
        // Although stopped, the browser is finishing once the add-map screen opens.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void listsTheMapsOfThePlace() throws Exception {
        // Example place 39.74, -104.99; the server's answer for it holds one map, colorado.
        Intent intent = new Intent(app, SuggestMapsforgeMapsActivity.class).putExtra("lat", 39.74).putExtra("lon", -104.99);
        SuggestMapsforgeMapsActivity activity = Robolectric.buildActivity(SuggestMapsforgeMapsActivity.class, intent).setup().get();
        // viewModelLazy gives the same SuggestViewModel the activity uses; its loaded flag ends
        // the poll below.
        SuggestViewModel model = (SuggestViewModel) activity.viewModelLazy.getValue();
        for (long end = System.currentTimeMillis() + 10000; !model.loaded && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter's single item and the model's first suggestion must agree.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("colorado", ((MapSuggestion) model.suggestions.getValue().get(0)).getName());
    }

    @Test
    public void withoutPlaceOpensTheMapBrowser() {
        // No lat or lon extras are given.
        SuggestMapsforgeMapsActivity activity = Robolectric.buildActivity(SuggestMapsforgeMapsActivity.class,
                new Intent(app, SuggestMapsforgeMapsActivity.class)).setup().get();
        assertEquals(BrowseMapsforgeMapsFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the suggest screen closed itself after starting the browser.
        assertTrue(activity.isFinishing());
    }

    /** A picked file that is no Mapsforge map is refused with the map file reader's message. */
    @Test
    public void pickedFileThatIsNoMapsforgeMapIsRefused() throws Exception {
        // The .map extension alone does not pass: the content is plain text, so the map file
        // reader refuses it on its first bytes.
        java.io.File file = new java.io.File(app.getFilesDir(), "notes.map");
        java.nio.file.Files.write(file.toPath(), "notamapfile-notamapfile-notamapfile-notamapfile".getBytes());
        // as the add-map assistant opens a picked Mapsforge map (AddMapAssistantActivity.openWithFormat)
        Class<?> layerClass = unnamed.CoroutineScopes.getFeatures(app).findLayerClass("tc.mpsfrg");
        // The layer class registered under tc.mpsfrg goes into the same extra that the download
        // flow fills.
        Intent intent = new Intent(app, AddLocalRenderedMapActivity.class)
                .putExtra("tc_classname", layerClass.getName())
                .putExtra("fpath", file.getAbsolutePath());
        // setup() runs onCreate, where the file is opened, so the error shows before any user
        // action.
        AddLocalRenderedMapActivity activity = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, intent).setup().get();
        android.widget.TextView error = activity.findViewById(R.id.tv_error);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().startsWith("invalid magic byte"));
        // A refused file leaves nothing to save and no provider.
        assertTrue(!activity.canSave && activity.provider == null);
    }
}
