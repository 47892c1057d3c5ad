/*
 * Tests the cached-map screen. It writes two tiny tile files into one layer's cache and reaches
 * the screen through the layer list's menu. It then checks the shown sizes, the Cancel path of the
 * delete dialog, clearing by a tap on the layer's row, and clearing by the confirmed summary
 * delete. Screen updates arrive asynchronously, so each step polls with short sleeps while
 * draining the main looper and laying out the Compose tree.
 */
package com.miberen.mapapp.jpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.ManageLayersListFragmentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerDao;
import unnamed.ModifierUtils;
import unnamed.TiledMapLayer;

@RunWith(RobolectricTestRunner.class)
public class ManageCachedDataActivityTest {
    private static void waitFor(ManageCachedDataActivity activity, String text, boolean shown) throws InterruptedException {
        // Polls up to 2000 rounds of 10 ms until the text's presence matches shown; it returns
        // silently on timeout, leaving the failure to the next assertion.
        for (int i = 0; i < 2000 && ComposeTestSupport.texts(activity).contains(text) != shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            ComposeTestSupport.layOut(activity);
        }
    }

    /**
     * Set by open and read by the test, which checks the same files and layer afterwards.
     */
    private File[] tiles;
    private TiledMapLayer layer;

    /** Stores a layer with two cached tiles and opens the screen from the layer screen's "Cached maps" menu item. */
    private ManageCachedDataActivity open(Application app) throws Exception {
        long layerId = MapTestSupport.storeLastUsedLayer(app, "http://localhost:1/", 5);
        layer = ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(app)).getLayer(app, new LayerId(layerId, null), null);
        File cacheRoot = ModifierUtils.getCacheRoot(app);
        // Two tiles at different zoom levels, each placed where the layer's cache key puts it
        // under the cache root.
        tiles = new File[]{new File(cacheRoot, layer.buildCacheKey(10, 1, 2)), new File(cacheRoot, layer.buildCacheKey(11, 3, 4))};
        for (File tile : tiles) {
            tile.getParentFile().mkdirs();
            Files.write(tile.toPath(), new byte[]{1, 2, 3});
        }
        // Opened from the layer screen's "Cached maps" menu item.
        MapTestSupport.bindTaskService(app);
        ManageLayersListFragmentActivity layers = Robolectric.buildActivity(ManageLayersListFragmentActivity.class).setup().get();
        assertTrue(shadowOf(layers).clickMenuItem(30));
        Intent started = shadowOf(layers).getNextStartedActivity();
        return Robolectric.buildActivity(ManageCachedDataActivity.class, started).setup().get();
    }

    /** Clicks the clickable node whose subtree holds the content description (an icon button). */
    private static boolean clickDescribed(SemanticsNode node, String description) {
        // Searches depth first and clicks the first node that has a click action and whose own
        // subtree carries the description, so an outer clickable container holding the icon wins
        // over inner nodes.
        AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        if (onClick != null && described(node, description)) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickDescribed(child, description)) {
                return true;
            }
        }
        return false;
    }

    private static boolean described(SemanticsNode node, String description) {
        java.util.List<String> d = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // && binds tighter than ||, so this is true when the node itself lists the description or
        // any descendant does.
        return d != null && d.contains(description) || node.getChildren().stream().anyMatch(c -> described(c, description));
    }

    @Test
    public void showsTheTileCacheSizesAndClearsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ManageCachedDataActivity activity = open(app);
        File cacheRoot = ModifierUtils.getCacheRoot(app);
        long block = new StatFs(cacheRoot.getAbsolutePath()).getBlockSizeLong();
        // Each 3-byte tile takes one whole block on disk, so the expected total is two blocks;
        // with 4096-byte blocks that is the formatted form of 8192 bytes.
        String size = Formatter.formatFileSize(app, 2 * block);
        waitFor(activity, size, true);
        // The summary row (all layers' caches: size and tile count) above the layer's row (its cache size, its name).
        java.util.List<String> texts = ComposeTestSupport.texts(activity);
        assertEquals(java.util.Arrays.asList(size, "(2 Tiles)"), texts.subList(0, 2));
        // The text just before the layer's name is taken as that layer's size.
        assertEquals(java.util.Arrays.asList(size, "Topo"), texts.subList(texts.indexOf("Topo") - 1, texts.indexOf("Topo") + 1));

        // The summary's delete button asks first; Cancel keeps the tiles.
        assertTrue(clickDescribed(ComposeTestSupport.root(activity), "Delete"));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog has its own window, so its Compose tree is reached from that window's decor
        // view, not the activity's.
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Cancel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tiles[0].exists() && tiles[1].exists());

        // A tap on the layer's row clears its tile cache.
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(activity), "Topo"));
        waitFor(activity, size, false);
        for (File tile : tiles) {
            assertFalse(tile.exists());
        }
        // The layer's cache folder itself is still there after its tiles go; its prefix is the
        // failure message.
        assertTrue(layer.dirPrefix, new File(cacheRoot, "tilecache/" + layer.dirPrefix).exists());
        // The sizes are counted again; the cleared layer's comes to nothing.
        for (int i = 0; i < 300 && activity.getViewModel().getCacheItems().getValue().stream().anyMatch(it -> it.visible.getValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getViewModel().getCacheItems().getValue().stream().allMatch(it -> it.tileCacheSize.getSize() == 0));
        // Tiles cached again go with the summary's delete, once the dialog's Delete confirms it.
        tiles[0].getParentFile().mkdirs();
        Files.write(tiles[0].toPath(), new byte[]{1, 2, 3});
        assertTrue(clickDescribed(ComposeTestSupport.root(activity), "Delete"));
        shadowOf(Looper.getMainLooper()).idle();
        // This Delete is the dialog's confirm button, distinct from the icon button clicked just
        // before.
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Delete"));
        // The deletion completes after the click returns, so the file is polled for before the
        // final check.
        for (int i = 0; i < 300 && tiles[0].exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(tiles[0].exists());
        // The last layout pass may have written Compose state: let its apply run before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
