package com.miberen.mapapp.wizard;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.GeoPDFRenderedMapLayer;
import com.miberen.mapapp.GeoTiffLayerTest;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.TileProvider;

/** The online GeoPDF screen downloads the GeoPDF at the typed URL and hands it to the GeoPDF layer, which stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JPCAddCustomOnlineGeoPDFLayerActivityTest {
    private HttpServer server;
    private ActivityController<JPCAddCustomOnlineGeoPDFLayerActivity> screen;
    private ActivityController<AddLocalRenderedMapActivity> add;

    @After
    public void stop() throws Exception {
        if (server != null) server.stop(0);
        // Either controller may be null when a test never built it; a view without a
        // tileLayerManager has no tile threads to stop.
        for (ScreenTileMapView2 map : new ScreenTileMapView2[]{screen == null ? null : screen.get().mapView,
                add == null ? null : add.get().mapPreviewFragment.getTileMapView()}) {
            if (map != null && map.tileLayerManager != null) MapTestSupport.stopTileThreads(map);
        }
    }

    /**
     * Idles the main looper every 20 ms for up to 15 s, then fails unless the condition holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for the first node that offers a SetText action, which is the URL field.
     */
    private static SemanticsNode textField(SemanticsNode node) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = textField(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the screen, types the URL of path on the test's server and taps Download. */
    private JPCAddCustomOnlineGeoPDFLayerActivity download(String path) {
        screen = Robolectric.buildActivity(JPCAddCustomOnlineGeoPDFLayerActivity.class).setup();
        JPCAddCustomOnlineGeoPDFLayerActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        AccessibilityAction<?> setText = SemanticsConfigurationKt.getOrNull(textField(root(activity)).getConfig(), SemanticsActions.INSTANCE.getSetText());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        ((Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString(url, Collections.emptyList(), Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(click(root(activity), activity.getString(R.string.download)));
        return activity;
    }

    /** A URL the server refuses shows the server's answer, and the screen stays open. */
    @Test
    public void refusedUrlShowsError() throws Exception {
        // No context is created, so every path gets a 404, which the screen should show as it
        // stands.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        JPCAddCustomOnlineGeoPDFLayerActivity activity = download("/maps/none.pdf");
        await(() -> texts(activity).contains("HTTP 404 Not Found"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadedGeoPdfIsStoredAsLayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.runStartInitializers(app);
        // Clears the cached layer store so the lookup below opens it after this test's save.
        LayerDao.HOLDER.instance = null;
        File dir = new File(app.getCacheDir(), "server");
        // makeGeoTiff writes rockies.png in dir; gdal_translate then gives it the EPSG:4326 bounds
        // -110..-90 and 45..35 and writes a PDF.
        GeoTiffLayerTest.makeGeoTiff(dir, "rockies", Color.RED, -110, 45, -90, 35);
        File pdf = new File(dir, "rockies.pdf");
        Process p = new ProcessBuilder("gdal_translate", "-q", "-of", "PDF", "-a_srs", "EPSG:4326", "-a_ullr", "-110", "45", "-90", "35",
                new File(dir, "rockies.png").getAbsolutePath(), pdf.getAbsolutePath()).redirectErrorStream(true).start();
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());
        // The bytes are kept both to serve and to compare with the downloaded copy.
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/maps/rockies.pdf", exchange -> {
            // The exact length is declared, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();

        JPCAddCustomOnlineGeoPDFLayerActivity activity = download("/maps/rockies.pdf");
        await(activity::isFinishing);

        // the downloaded file goes to the local map screen with the GeoPDF layer class, which stores the layer
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The fpath extra names the downloaded file, which must be byte for byte the served PDF.
        File file = new File(started.getStringExtra("fpath"));
        assertTrue(java.util.Arrays.equals(bytes, Files.readAllBytes(file.toPath())));
        add = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, started).setup();
        AddLocalRenderedMapActivity addActivity = add.get();
        // Waits until the screen allows saving.
        await(() -> addActivity.canSave);
        ThreadPoolExecutor tiles = ((TileProvider) addActivity.mapPreviewFragment.getTileMapView().tileLayerManager.tertiary).executor;
        // Waits until the preview's tile executor has no running and no queued work before the
        // menu is used.
        await(() -> tiles.getActiveCount() == 0 && tiles.getQueue().isEmpty());
        // Menu item 1 is clicked; the screen finishing and the row below are what show the layer
        // was stored.
        assertTrue(shadowOf(addActivity).clickMenuItem(1));
        await(addActivity::isFinishing);
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        // Looks the row up by the saved file's absolute path and expects exactly one.
        List<LayerOptions> rows = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{file.getAbsolutePath()}, null);
        assertEquals(1, rows.size());
        // The stored row loads back as a GeoPDFRenderedMapLayer.
        assertTrue(store.getLayer(app, new LayerId(rows.get(0).id, null), null) instanceof GeoPDFRenderedMapLayer);
    }
}
