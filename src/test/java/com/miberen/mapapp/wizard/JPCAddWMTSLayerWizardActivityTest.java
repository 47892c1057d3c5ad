/*
 * Tests for the WMTS layer wizard against StandInWmtsServer serving two layers, relief and roads,
 * with the same bounds. startAsBuyer makes the app a buyer, opens the layer list, shows its
 * AddMapFragment through menu item 2300, presses "Add WMTS Layer" and builds the wizard from the
 * intent that button starts. open types a URL into the wizard's first text field and taps Next.
 * The tests cover a refused URL, a preview map keeping its drag gesture, and the full path from
 * reading capabilities to a stored row that is listed, fetched and redrawn on the main map. @After
 * stops the server and resets the billing and licence statics.
 */
package com.miberen.mapapp.wizard;

import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.os.Looper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.preference.PreferenceManager;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;
import com.miberen.northamerica.free.R;

import stubs.wmts.StandInWmtsServer;
import unnamed.AddMapFragment;
import unnamed.LayerId;
import unnamed.ModifierUtils;
import unnamed.TiledMapLayer;
import unnamed.LayerDao;

/** The WMTS wizard reads the stand-in server's capabilities, lists its layers and stores the chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPCAddWMTSLayerWizardActivityTest {
    private StandInWmtsServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.stop();
        // Clears purchases and the cached product, licence and unlock statics, so the buyer state
        // set by startAsBuyer does not reach the next test.
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        unnamed.ModifierUtils.licensed = false;
        unnamed.AppEnvironment.fullVersionUnlocked = false;
        // BillingFactory's instance field is private, so reflection nulls it on the holder.
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    /**
     * Depth-first search through the view tree for the first Button whose text equals the label
     * exactly.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A buyer (the billing stand-in's own test call) picks "Add WMTS Layer" in the layer list's Add map: the wizard it starts. */
    private static JPCAddWMTSLayerWizardActivity startAsBuyer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.becomeBuyer(app);
        MapTestSupport.bindTaskService(app);
        ManageLayersListFragmentActivity layers = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        assertTrue(shadowOf(layers).clickMenuItem(2300));
        shadowOf(Looper.getMainLooper()).idle();
        // The add-map fragment is shown under the tag "dialog".
        AddMapFragment addMap = (AddMapFragment) layers.getSupportFragmentManager().findFragmentByTag("dialog");
        button(addMap.getView(), "Add WMTS Layer").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(layers).getNextStartedActivity();
        return Robolectric.buildActivity(JPCAddWMTSLayerWizardActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static SemanticsNode textField(SemanticsNode node) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = textField(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown node with the label: the pager keeps the focused URL page composed, 0 wide. */
    private static void tap(JPCAddWMTSLayerWizardActivity activity, String label) {
        assertTrue(label, clickShown(root(activity), label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Zero-width subtrees are skipped, so a page kept composed but hidden cannot take the click.
     * Otherwise the first clickable node in depth-first order whose texts include the label is
     * clicked.
     */
    private static boolean clickShown(SemanticsNode node, String label) {
        if (node.getBoundsInRoot().getWidth() == 0) return false;
        AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        if (onClick != null && texts(node).contains(label)) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickShown(child, label)) return true;
        }
        return false;
    }

    /** Opens the wizard as a buyer, on the stand-in (two layers), types the capabilities URL and taps Next. */
    private JPCAddWMTSLayerWizardActivity open(String url) throws Exception {
        LayerDao.HOLDER.instance = null;
        JPCAddWMTSLayerWizardActivity activity = startAsBuyer();
        shadowOf(Looper.getMainLooper()).idle();
        AccessibilityAction<?> setText = SemanticsConfigurationKt.getOrNull(textField(root(activity)).getConfig(), SemanticsActions.INSTANCE.getSetText());
        ((Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString(url, Collections.emptyList(), Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, "Next");
        return activity;
    }

    /** Draws the map until the stand-in was asked for the tile after its first `from` requests. */
    private boolean drawsTile(ScreenTileMapView2 map, String tile, int from) throws InterruptedException {
        // A 512×512 canvas gives the map a surface to draw on, which is what triggers its tile
        // requests.
        Canvas canvas = new Canvas(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        // Tries up to 200 rounds of 50 ms. Only requests after index from count, so tiles fetched
        // before the snapshot cannot satisfy the check.
        for (int i = 0; i < 200; i++) {
            List<String> asked = server.requests();
            if (asked.subList(from, asked.size()).contains(tile)) return true;
            shadowOf(Looper.getMainLooper()).idle();
            map.draw(canvas);
            Thread.sleep(50);
        }
        return false;
    }

    private void startServer() throws Exception {
        server = StandInWmtsServer.start(0, 5, Arrays.asList(
                new StandInWmtsServer.Layer("relief", "Relief", 0x808000, -125, 24, -66, 50),
                new StandInWmtsServer.Layer("roads", "Roads", 0x800000, -125, 24, -66, 50)));
    }

    /** A URL the server refuses shows its answer on the URL step; no layer step follows. */
    @Test
    public void refusedCapabilitiesUrlShowsError() throws Exception {
        startServer();
        // The base URL without the capabilities query is answered with 400.
        JPCAddWMTSLayerWizardActivity activity = open(server.baseUrl());
        await(() -> texts(activity).contains("HTTP 400 Bad Request"));
        // The wizard stays on page 0, the URL step.
        assertEquals(0, activity.getViewModel().pageCounter.getCurrentPage());
    }

    /** A drag started on the layer page's preview map stays with the map: the view holding it is told not to take it over. */
    @Test
    public void previewMapKeepsTheGestureItStarts() throws Exception {
        startServer();
        JPCAddWMTSLayerWizardActivity activity = open(server.baseUrl() + "?SERVICE=WMTS&REQUEST=GetCapabilities");
        await(() -> texts(activity).contains("2 layers"));
        tap(activity, "Next");
        await(() -> texts(activity).contains("Roads"));
        ScreenTileMapView2 preview = activity.mapView;
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture starts inside the preview; the parent's flags are read before the ACTION_UP,
        // while the drag is still in progress.
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        int hostFlags = org.robolectric.util.ReflectionHelpers.getField(preview.getParent(), "mGroupFlags");
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // ViewGroup.FLAG_DISALLOW_INTERCEPT
        assertTrue((hostFlags & 0x80000) != 0);
    }

    @Test
    public void listsServerLayersAndStoresChosenOne() throws Exception {
        startServer();
        String url = server.baseUrl() + "?SERVICE=WMTS&REQUEST=GetCapabilities";
        JPCAddWMTSLayerWizardActivity activity = open(url);
        await(() -> texts(activity).contains("2 layers"));
        assertTrue(texts(activity).contains("Stand-in WMTS"));
        tap(activity, "Next");
        await(() -> texts(activity).contains("Roads"));
        assertTrue(texts(activity).contains("Relief"));
        tap(activity, "Roads");
        // The map preview shows the chosen layer: it asks the server for its tiles.
        ScreenTileMapView2 preview = activity.mapView;
        // The preview is laid out at 512×512 so it has a size to draw tiles into.
        preview.layout(0, 0, 512, 512);
        // The roads tile at zoom 3, column 3, row 1 of the GoogleMapsCompatible set.
        String tile = "/wmts/roads/GoogleMapsCompatible/3/3/1.png";
        assertTrue(server.requests().toString(), drawsTile(preview, tile, 0));
        // Stops the preview's tile threads before the wizard moves on, so they make no further
        // requests.
        MapTestSupport.stopTileThreads(preview);
        // The tile config the preview used is kept to compare with the stored extra below.
        unnamed.TileConfig shown = ((CustomWMTSTiledMapLayer) preview.getTiledMapLayer()).getTileConfig();
        tap(activity, "Next");
        await(() -> texts(activity).contains("Save"));
        tap(activity, "Save");
        // The layer is stored off the main thread; the wizard closes when it is.
        await(activity::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        LayerDao store = (LayerDao) LayerDao.HOLDER.getInstance(app);
        // user_defined=1 selects only the rows the wizard added, of which exactly one is expected.
        Cursor c = store.database.rawQuery(
                "SELECT label, class, burl, lc_name, category, _id, uuid, extra FROM layers WHERE user_defined=1", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Roads", c.getString(0));
        assertEquals("com.miberen.mapapp.layers.CustomWMTSTiledMapLayer", c.getString(1));
        // The stored base URL is the full capabilities URL as typed.
        assertEquals(url, c.getString(2));
        assertEquals("roads", c.getString(3));
        assertEquals("WMTS", c.getString(4));
        long id = c.getLong(5);
        // The layer's extra (the chosen layer, set, style and format) with the uuid the wizard gave it.
        assertEquals(activity.getViewModel().getLayerSource().getSecond(), c.getString(6));
        org.json.JSONObject extra = new org.json.JSONObject(c.getString(7));
        assertEquals("roads GoogleMapsCompatible default image/png", extra.getString("layer") + " " + extra.getString("tileMatrixSet")
                + " " + extra.getString("style") + " " + extra.getString("format"));
        // The preview showed the layer as it is stored.
        assertEquals("roads GoogleMapsCompatible default image/png", shown.layer + " " + shown.tileMatrixSet + " " + shown.style + " " + shown.format);
        c.close();

        // The stored layer is listed, and a map showing it asks the server for its tiles.
        ListView list = Robolectric.buildActivity(ManageLayersListFragmentActivity.class).setup().get().findViewById(R.id.list);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed |= "Roads".equals(list.getAdapter().getItem(i).toString());
        }
        assertTrue(listed);
        // The network is reported as online with internet, so the map built below fetches its
        // tiles.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        TiledMapLayer layer = store.getLayer(app, new LayerId(id, null), null);
        assertTrue(layer instanceof CustomWMTSTiledMapLayer);
        ScreenTileMapView2 map = new ScreenTileMapView2(app);
        // The map is centred at 40, -100 at zoom 3, where the tiles checked below lie.
        map.initialize(app, ModifierUtils.getCacheRoot(app), layer, null, 40.0, -100.0, 3);
        map.layout(0, 0, 512, 512);
        // Snapshots the request count, so only requests this map makes are counted.
        int asked = server.requests().size();
        boolean drawn = drawsTile(map, tile, asked) && drawsTile(map, "/wmts/roads/GoogleMapsCompatible/3/3/2.png", asked);
        MapTestSupport.stopTileThreads(map);
        assertTrue(server.requests().toString(), drawn);
        // The stored bounds (the layer's -125..-66 W) keep the map from asking for the tile west of -135.
        assertFalse(server.requests().subList(asked, server.requests().size()).contains("/wmts/roads/GoogleMapsCompatible/3/3/0.png"));

        // Chosen on the map screen, the layer is drawn when its capabilities have been read, without a pan.
        MapTestSupport.bindTrackingService(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lic.accepted", true).commit();
        NorthAmericaFMActivity mapScreen = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        // Options item 1 is selected and the Roads row toggled, which puts the stored layer on the
        // main map.
        mapScreen.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        MapTestSupport.layerToggleRow(mapScreen, "Roads").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = mapScreen.findViewById(R.id.mapview);
        // Compared by identity: the map screen shows the very object store.getLayer returned
        // above.
        assertTrue(view.getTiledMapLayer() == layer);
        // The read is done again, as when the network comes back: its end alone redraws the map.
        shadowOf(view).clearWasInvalidated();
        // Attaching again starts the capabilities read again; the await passes only when its end
        // invalidates the map view.
        layer.onLayerAttached(app, store);
        await(() -> shadowOf(view).wasInvalidated());
    }
}
