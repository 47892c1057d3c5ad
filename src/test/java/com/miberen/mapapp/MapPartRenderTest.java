/*
 * Starts the map screen at a fixed point and fills the tile cache around that point with plain red
 * tiles. It then opens the map-part dialog from the options menu, checks the image the dialog
 * shows, and clicks its save and share buttons in turn. Order matters here: the FileProvider roots
 * are reset, the tracking service is bound and the layer is stored, all before the activity is
 * built.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CacheKey4;
import unnamed.GeoPoint4;
import unnamed.LayerId;
import unnamed.LayerDao;
import unnamed.MapPartRenderFragment;
import unnamed.ModifierUtils;
import unnamed.TiledMapLayer;
import unnamed.WebMercatorProjection;

/** The tile info item (43) shows the rendered map part around it; save writes it, share sends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapPartRenderTest {
    @Test
    public void tileInfoShowsMapPartThatSavesAndShares() throws Exception {
        // Share builds its content URI through FileProvider, whose static root cache would
        // otherwise still hold an earlier test's folders.
        MapTestSupport.forgetFileProviderRoots();
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        // The layer's tiles point at port 1 on the loopback address, so the red checked below has
        // to come from the cache written here.
        long layerId = MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);

        // the cached tiles around the centre are red, so the map part drawn from the cache is red
        int z = view.getZoomLevel();
        TiledMapLayer layer = ((LayerDao) LayerDao.HOLDER.get(map)).getLayer(map, new LayerId(layerId, null), null);
        // This is the column of the tile holding the centre. At zoom 10, (-73.6 + 180) / 360 ×
        // 1024 = 302.6, which floors to 302.
        long tx = (long) Math.floor((-73.6 + 180) / 360 * (1L << z));
        // The projection's y for 256-pixel tiles, divided by the tile size and floored, gives that
        // tile's row.
        long ty = (long) Math.floor(new WebMercatorProjection().latToMercatorY(45.5, z, 256) / 256);
        Bitmap red = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Writes a 2 × 2 block of tiles starting at the centre's tile. The only pixel asserted is
        // the centre, which lies in tile (tx, ty).
        for (long x = tx; x <= tx + 1; x++) {
            for (long y = ty; y <= ty + 1; y++) {
                // The path comes from the same cache key the layer's tiles use (layer, column,
                // row, zoom), so the renderer reads these files as cached tiles.
                try (FileOutputStream out = new FileOutputStream(new CacheKey4(layer, x, y, z).resolveFile(ModifierUtils.getCacheRoot(map)))) {
                    red.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }

        map.onOptionsItemSelected(new RoboMenuItem(43));
        ShadowLooper.idleMainLooper();

        Fragment shown = map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(shown instanceof MapPartRenderFragment);
        assertEquals(layerId, shown.requireArguments().getLong("tc_id"));
        assertEquals(view.getZoomLevel(), shown.requireArguments().getInt("zoom"));
        ImageView image = shown.requireView().findViewById(R.id.imgview);
        Bitmap part = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The part is 168 pixels wide, so (84, 84) is its middle, where the map's centre is drawn.
        assertEquals(168, part.getWidth());
        assertEquals(Color.RED, part.getPixel(84, 84));

        shown.requireView().findViewById(R.id.bt_save).performClick();
        // Exactly one non-empty file with this prefix must appear in the app's external pictures
        // folder.
        File[] saved = map.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("map_part_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        shown.requireView().findViewById(R.id.bt_share).performClick();
        // Share starts a chooser, and the chooser wraps a send intent that carries the image as a
        // stream.
        Intent chooser = Shadows.shadowOf(map).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
