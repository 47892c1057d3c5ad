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

import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerStore;
import unnamed.ModifierUtils;
import unnamed.TiledMapLayer;

@RunWith(RobolectricTestRunner.class)
public class ManageCachedDataActivityTest {
    private static void waitFor(ManageCachedDataActivity activity, String text, boolean shown) throws InterruptedException {
        for (int i = 0; i < 2000 && ComposeTestSupport.texts(activity).contains(text) != shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            ComposeTestSupport.layOut(activity);
        }
    }

    @Test
    public void showsTheTileCacheSizeOfALayerAndClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long layerId = MapTestSupport.storeLastUsedLayer(app, "http://localhost:1/", 5);
        TiledMapLayer layer = ((LayerStore) LayerDatabaseHelper.getDatabaseHelper(app)).getLayer(app, new LayerId(layerId, null), null);
        File cacheRoot = ModifierUtils.getCacheRoot(app);
        File[] tiles = {new File(cacheRoot, layer.buildCacheKey(10, 1, 2)), new File(cacheRoot, layer.buildCacheKey(11, 3, 4))};
        for (File tile : tiles) {
            tile.getParentFile().mkdirs();
            Files.write(tile.toPath(), new byte[]{1, 2, 3});
        }
        long block = new StatFs(cacheRoot.getAbsolutePath()).getBlockSizeLong();

        // Opened from the layer screen's "Cached maps" menu item.
        MapTestSupport.bindTaskService(app);
        ManageLayersListFragmentActivity layers = Robolectric.buildActivity(ManageLayersListFragmentActivity.class).setup().get();
        assertTrue(shadowOf(layers).clickMenuItem(30));
        Intent started = shadowOf(layers).getNextStartedActivity();
        ManageCachedDataActivity activity = Robolectric.buildActivity(ManageCachedDataActivity.class, started).setup().get();
        String size = Formatter.formatFileSize(app, 2 * block);
        waitFor(activity, size, true);
        // The largest cache comes first: the layer's two tiles, each in a whole block.
        assertEquals(java.util.Arrays.asList("Topo", size, "Delete"), ComposeTestSupport.texts(activity).subList(0, 3));

        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(activity), "Delete"));
        waitFor(activity, size, false);
        for (File tile : tiles) {
            assertFalse(tile.exists());
        }
        assertTrue(layer.dirPrefix, new File(cacheRoot, "tilecache/" + layer.dirPrefix).exists());
        // The sizes are counted again; the cleared layer's comes to nothing.
        for (int i = 0; i < 300 && activity.getViewModel().getCacheItems().getValue().stream().anyMatch(it -> it.visible.getValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getViewModel().getCacheItems().getValue().stream().allMatch(it -> it.tileCacheSize.getSize() == 0));
        // The last layout pass may have written Compose state: let its apply run before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
