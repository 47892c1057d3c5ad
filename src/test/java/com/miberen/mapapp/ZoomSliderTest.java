/*
 * Opens the map activity, taps the zoom label to show the slider fragment, moves the map to
 * another zoom through the slider's listener, and checks that undo restores the first zoom. The
 * undo button must be hidden before a slide, shown after one, and hidden again after it is used.
 * The test's arithmetic ties the seek bar's progress to the zoom level as level minus 3, both when
 * setting the slider and when checking it after undo.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.ZoomSliderFragment;

/** A tap on the zoom label opens the zoom slider; after a slide its undo button returns the map to the zoom it had. */
@RunWith(RobolectricTestRunner.class)
public class ZoomSliderTest {
    @Test
    public void undoReturnsTheMapToTheZoomBeforeTheSlide() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 3);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        ScreenTileMapView2 mapView = map.getMapView();
        // The zoom the map opened with; undo must bring it back exactly.
        int before = mapView.getZoomLevel();

        map.findViewById(R.id.tv_zoomscale).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The slider is found by its fragment tag once the looper has run the transaction the
        // label's click started.
        ZoomSliderFragment slider = (ZoomSliderFragment) map.getSupportFragmentManager().findFragmentByTag("zscl");
        assertNotNull(slider);
        View root = slider.requireView();
        SeekBar zoomBar = root.findViewById(R.id.sb_zoom);
        View undo = root.findViewById(R.id.bt_undo);
        assertEquals(View.GONE, undo.getVisibility());

        // the user drags the slider to level 12
        int target = before == 12 ? 10 : 12;
        // Progress is level minus 3, so level 12 is progress 9.
        zoomBar.setProgress(target - 3);
        // Calls the listener directly with fromUser true, as a drag by the user reports it, so the
        // slider treats the change as the user's own.
        Shadows.shadowOf(zoomBar).getOnSeekBarChangeListener().onProgressChanged(zoomBar, target - 3, true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target, mapView.getZoomLevel());
        assertEquals(View.VISIBLE, undo.getVisibility());

        undo.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, mapView.getZoomLevel());
        // With undo the bar moves back too, to the old level minus 3, and the label beside it
        // shows the old level.
        assertEquals(before - 3, zoomBar.getProgress());
        assertEquals(String.valueOf(before), ((android.widget.TextView) root.findViewById(R.id.zoomlevel_val)).getText().toString());
        assertNotEquals(View.VISIBLE, undo.getVisibility());
    }
}
