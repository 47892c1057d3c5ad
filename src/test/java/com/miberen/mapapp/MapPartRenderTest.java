package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeoPoint4;
import unnamed.MapPartRenderFragment;

/** The tile info item (43) shows the rendered map part around it; save writes it, share sends it. */
@RunWith(RobolectricTestRunner.class)
public class MapPartRenderTest {
    @Test
    public void tileInfoShowsMapPartThatSavesAndShares() throws Exception {
        // FileProvider keeps its roots from the first test's data folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        long layerId = MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);

        map.onOptionsItemSelected(new RoboMenuItem(43));
        ShadowLooper.idleMainLooper();

        Fragment shown = map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(shown instanceof MapPartRenderFragment);
        assertEquals(layerId, shown.requireArguments().getLong("tc_id"));
        assertEquals(view.getZoomLevel(), shown.requireArguments().getInt("zoom"));
        ImageView image = shown.requireView().findViewById(R.id.imgview);
        assertEquals(168, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        shown.requireView().findViewById(R.id.bt_save).performClick();
        File[] saved = map.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("map_part_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        shown.requireView().findViewById(R.id.bt_share).performClick();
        Intent chooser = Shadows.shadowOf(map).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
