/*
 * Robolectric tests of the tiled online layer wizard for a buyer. @Before resets billing, becomes
 * a buyer and starts a local tile server on a free port whose request log the tests read. open
 * builds the wizard; parse and proceed press its proceed button and wait until it is enabled again
 * or the activity finishes. The tests cover a layer being stored, listed and drawn from its
 * template; the refusal of an empty URL, a template that yields no tile, and an empty name;
 * filling the URL page from a fetched suggestion list; and a bounding box coming back from the
 * base-map dialog. @After tears down the activity, tile threads and server and clears static
 * billing state.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.tiles.StandInTileServer;
import stubs.tilesources.StandInTileSourceServer;
import unnamed.HttpFetcher;
import unnamed.AddLayerNameFragment;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.ListSelectDialogFragment;
import unnamed.ModifierUtils;
import unnamed.SpecifyBboxDialogFragment;
import unnamed.SuggestionsFragment;
import unnamed.TileSource;
import unnamed.TiledMapLayer;
import unnamed.TiledOnlineLayerUrlFragment;

/** A buyer adds a tiled online layer from a URL template: parse, zoom range, name; the wizard refuses what its pages refuse. */
@RunWith(RobolectricTestRunner.class)
public class AddTiledOnlineLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Request log of the tile server; tests compare its size or its entries before and after an
     * action to prove a fetch happened.
     */
    private StandInTileServer server;
    private ActivityController<AddTiledOnlineLayerFragmentActivity2> controller;
    private ScreenTileMapView2 map;

    /**
     * Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 s in all. The final
     * idle runs callbacks posted just as the condition turned true. A timeout returns silently, so
     * the caller's assertion fails instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void buyer() throws Exception {
        // JUnit creates a new instance for each test, so controller, map and server are still null
        // here and only the static billing state is reset.
        forgetPurchases();
        LayerDao.HOLDER.instance = null;
        MapTestSupport.becomeBuyer(app);
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        server = StandInTileServer.start(0);
    }

    @After
    public void forgetPurchases() throws Exception {
        if (controller != null) {
            // Driving the activity through pause, stop and destroy ends its lifecycle before the
            // next test.
            controller.pause().stop().destroy();
        }
        if (map != null) {
            // The map views start tile loading threads that would otherwise keep running after the
            // test.
            MapTestSupport.stopTileThreads(map);
        }
        if (server != null) {
            server.stop();
        }
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        ModifierUtils.licensed = false;
        unnamed.AppEnvironment.fullVersionUnlocked = false;
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    private SuggestionsFragment open() {
        // setup runs create, start and resume. The assertFalse shows the buyer got past the
        // feature gate, because a free user's wizard would already be finishing.
        controller = Robolectric.buildActivity(AddTiledOnlineLayerFragmentActivity2.class,
                new Intent(app, AddTiledOnlineLayerFragmentActivity2.class)).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        return controller.get().fragment;
    }

    private String template(String path) {
        // Replaces "/tile/" in the server's base URL with the given path, keeping the scheme, host
        // and port. template("/tile/{z}/{x}/{y}.png") therefore points at the tile path with
        // placeholders, and "/other/..." points elsewhere on the same server.
        return server.baseUrl().replace("/tile/", path);
    }

    /** Types the URL and presses "Parse"; returns once the test tile came back. */
    private TiledOnlineLayerUrlFragment parse(SuggestionsFragment wizard, String url) throws InterruptedException {
        TiledOnlineLayerUrlFragment page = (TiledOnlineLayerUrlFragment) wizard.getPageItem(0);
        page.etBaseUrl.setText(url);
        // The request count before the click lets the later check prove that parsing fetched a
        // test tile from this server.
        int asked = server.requests().size();
        wizard.btProceed.performClick();
        // The proceed button is disabled while the test tile is fetched; its re-enabling marks the
        // end of parsing.
        await(() -> wizard.btProceed.isEnabled());
        assertTrue(server.requests().size() > asked);
        return page;
    }

    private void proceed(SuggestionsFragment wizard) throws InterruptedException {
        wizard.btProceed.performClick();
        await(() -> wizard.btProceed.isEnabled() || controller.get().isFinishing());
    }

    @Test
    public void templateNameAndZoomRangeGiveAStoredLayerInTheLayerListThatDrawsFromTheTemplate() throws Exception {
        SuggestionsFragment wizard = open();
        TiledOnlineLayerUrlFragment urlPage = parse(wizard, template("/tile/{z}/{x}/{y}.png"));
        assertEquals("Next", wizard.btProceed.getText().toString());
        // The range-bar callbacks are called directly instead of dragging; the stored row must
        // then hold min zoom 2 and max zoom 15.
        urlPage.onLowValueChanged(2);
        urlPage.onHighValueChanged(15);
        proceed(wizard);
        // Page index 1 is the name page.
        assertEquals(1, wizard.getViewpager().getCurrentItem());
        ((EditText) wizard.getPageItem(1).requireView().findViewById(R.id.et_layer_name)).setText("Stand-in topo");
        ((EditText) wizard.getPageItem(1).requireView().findViewById(R.id.et_local_cache)).setText("standintopo");
        // On the last page the proceed button reads "Add map" instead of "Next".
        assertEquals("Add map", wizard.btProceed.getText().toString());
        proceed(wizard);
        assertTrue(controller.get().isFinishing());

        LayerDao store = (LayerDao) LayerDao.HOLDER.get(app);
        // Only rows with user_defined=1 are counted, ordered by _id.
        ArrayList<LayerOptions> user = store.queryLayerRecords("user_defined=1", null, "_id ASC");
        assertEquals(1, user.size());
        assertEquals(template("/tile/{z}/{x}/{y}.png"), user.get(0).baseUrl);
        assertEquals(2, user.get(0).minZoom);
        assertEquals(15, user.get(0).maxZoom);

        // The task service is bound before the layer list activity is built.
        MapTestSupport.bindTaskService(app);
        ManageLayersListFragmentActivity list = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        ListView listView = list.findViewById(R.id.list);
        boolean listed = false;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            listed |= "Stand-in topo".equals(listView.getAdapter().getItem(i).toString());
        }
        assertTrue(listed);

        TiledMapLayer layer = store.getLayer(app, new LayerId(user.get(0).id, null), null);
        map = new ScreenTileMapView2(app);
        // The layer is drawn starting at zoom 3. With the {z}/{x}/{y}.png template, a request for
        // "/tile/3/1/3.png" is the tile at x 1, y 3 of zoom 3, so seeing it proves the stored
        // layer fills its template.
        map.initialize(app, ModifierUtils.getCacheRoot(app), layer, null, 40.0, -100.0, 3);
        map.layout(0, 0, 512, 512);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(512, 512,
                android.graphics.Bitmap.Config.ARGB_8888));
        // Tiles load in the background, so the canvas is redrawn every 50 ms, up to 200 times,
        // until the expected request shows up.
        for (int i = 0; i < 200 && !server.requests().contains("/tile/3/1/3.png"); i++) {
            map.draw(canvas);
            Thread.sleep(50);
        }
        assertTrue(server.requests().contains("/tile/3/1/3.png"));
    }

    @Test
    public void emptyUrlATemplateGivingNoTileAndAnEmptyNameAreRefused() throws Exception {
        SuggestionsFragment wizard = open();
        TiledOnlineLayerUrlFragment urlPage = (TiledOnlineLayerUrlFragment) wizard.getPageItem(0);
        // Before any URL is parsed, the proceed button reads "Parse".
        assertEquals("Parse", wizard.btProceed.getText().toString());
        // proceed, not parse, is used here because an empty URL sends no tile request; the refusal
        // shows only as the field error.
        proceed(wizard);
        assertEquals(app.getString(R.string.err_field_must_not_be_empty), urlPage.etBaseUrl.getError().toString());

        // The URL has no placeholders; parsing still fetches, and parse asserts that, but the
        // result is refused with the tile test error naming the URL.
        String noPlaceholders = template("/tile/topo.png");
        parse(wizard, noPlaceholders);
        assertEquals(app.getString(R.string.tile_test_failed, noPlaceholders), urlPage.etBaseUrl.getError().toString());
        assertEquals("Parse", wizard.btProceed.getText().toString());
        // After the refusal the wizard stays on page 0 and the button keeps its "Parse" label.
        assertEquals(0, wizard.getViewpager().getCurrentItem());

        // A template without an image extension passes the test and lets the wizard move on to the
        // name page.
        parse(wizard, template("/tile/{z}/{x}/{y}"));
        proceed(wizard);
        EditText name = wizard.getPageItem(1).requireView().findViewById(R.id.et_layer_name);
        // Clearing the name makes the final proceed fail with the empty-field error; the activity
        // keeps running and no user-defined row is stored.
        name.setText("");
        proceed(wizard);
        assertEquals(app.getString(R.string.err_field_must_not_be_empty), name.getError().toString());
        assertFalse(controller.get().isFinishing());
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(app);
        assertTrue(store.queryLayerRecords("user_defined=1", null, null).isEmpty());
    }

    /** Toolbar "Suggestions" fetches the predefined sources (stand-in through "service.host"; a server error shows its status); the one picked fills the URL page and is tested. */
    @Test
    public void aPickedSuggestionFillsTheUrlPageAndIsTested() throws Exception {
        // A second local server serves the suggestion list, and its request log is checked below.
        StandInTileSourceServer sources = StandInTileSourceServer.start(0);
        try {
            sources.add("Other", template("/other/{z}/{x}/{y}"), ".png", "other", 0, 18, ".png", "osm");
            // The second entry, at list index 1, is the one picked below; the checks expect zoom 3
            // to 12 and extension index 1 from it.
            sources.add("Stand-in topo", template("/tile/{z}/{x}/{y}"), ".png", "standintopo", 3, 12, ".jpg", "osm");
            // The service host preference points suggestion fetches at the local server; the
            // finally block removes it for later tests.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, sources.host()).commit();
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            // The active network is given Wi-Fi transport, so the wizard sees a connected network
            // when it fetches.
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
            SuggestionsFragment wizard = open();
            TiledOnlineLayerUrlFragment urlPage = (TiledOnlineLayerUrlFragment) wizard.getPageItem(0);
            // With failures switched on, the fetch shows the HTTP status line as a toast and
            // leaves no "pgrFrag" progress fragment behind.
            sources.fail(true);
            Shadows.shadowOf(controller.get()).clickMenuItem(1);
            await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            assertEquals("HTTP/1.1 500 Internal Server Error", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, wizard.getChildFragmentManager().findFragmentByTag("pgrFrag"));
            sources.fail(false);
            Shadows.shadowOf(controller.get()).clickMenuItem(1);
            await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);
            // Two requests reached the sources server, so the failed fetch was not cached and the
            // second click fetched again.
            assertEquals(2, sources.requests().size());
            ListSelectDialogFragment list = (ListSelectDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog");
            ListView rows = list.getDialog().findViewById(R.id.listview);
            assertEquals("Stand-in topo", rows.getAdapter().getItem(1).toString());
            // The view model's cached list is in the same order as the dialog rows, so index 1 is
            // the entry that gets picked.
            TileSource topo = urlPage.getViewModel().cachedLayers.get(1);
            int asked = server.requests().size();
            rows.performItemClick(null, 1, 1);
            // Picking fills the URL page and starts a tile test; the wait ends when the button is
            // enabled again and the tile server got a new request.
            await(() -> wizard.btProceed.isEnabled() && server.requests().size() > asked);

            assertEquals(topo.baseUrl, urlPage.etBaseUrl.getText().toString());
            assertEquals("Stand-in topo", urlPage.getViewModel().name);
            assertEquals(1, urlPage.getViewModel().imgExtensionIndex);
            assertEquals(3, urlPage.sbZoomLevel.getValueLow());
            assertEquals(12, urlPage.sbZoomLevel.getValueHigh());
            // The zoom range controls are shown once the picked source has been tested.
            assertEquals(android.view.View.VISIBLE, urlPage.zoomContainer.getVisibility());
            assertTrue(server.requests().size() > asked);
        } finally {
            sources.stop();
            PreferenceManager.getDefaultSharedPreferences(app).edit().remove(HttpFetcher.PREF_SERVICE_HOST).commit();
        }
    }

    /** The name page's box view (ClickDispatcher 26) opens the box dialog on the base map; its set button hands the box back. */
    @Test
    public void theBoxSetOnTheBaseMapComesBackToTheNamePage() throws Exception {
        // The last used base layer is stored with this tile server's URL, so the box dialog's map
        // also loads its tiles from this server.
        MapTestSupport.storeLastUsedLayer(app, server.baseUrl(), 1);
        SuggestionsFragment wizard = open();
        parse(wizard, template("/tile/{z}/{x}/{y}.png"));
        proceed(wizard);
        AddLayerNameFragment page = (AddLayerNameFragment) wizard.getPageItem(1);
        page.bboxView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The box dialog is added to the name page's parent fragment manager under the tag
        // "dialog".
        SpecifyBboxDialogFragment dialog = (SpecifyBboxDialogFragment) page.getParentFragmentManager().findFragmentByTag("dialog");
        // Keeping the dialog's map in the field lets @After stop its tile threads.
        map = dialog.mapView;
        map.layout(0, 0, 512, 512);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(512, 512,
                android.graphics.Bitmap.Config.ARGB_8888));
        int asked = server.requests().size();
        // Only requests made after the dialog opened count, so the sublist starts at the count
        // taken before drawing.
        for (int i = 0; i < 200 && !server.requests().subList(asked, server.requests().size()).contains("/tile/2/1/1"); i++) {
            map.draw(canvas);
            Thread.sleep(50);
        }
        assertTrue(server.requests().subList(asked, server.requests().size()).contains("/tile/2/1/1"));
        // The box is read from the overlay before "set" is pressed, so the text the page shows can
        // be compared with it.
        String box = dialog.mapBboxOverlay.getCropRect().toDelimitedString();

        dialog.requireView().findViewById(R.id.bt_set).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(box, page.bboxView.getText().toString());
        // Dismissal may still be pending or already finished, so either state is accepted.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
