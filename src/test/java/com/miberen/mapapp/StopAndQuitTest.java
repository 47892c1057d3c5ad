/*
 * Checks Back on the map screen while the bound tracking service has a state flag set. The confirm
 * dialog lists a tracked location as its first reason, and its positive button clears the
 * service's flags and finishes the map. The service is bound and a layer stored before the map is
 * built.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StopAndQuitTest {
    /** Back on the map while the location is tracked: the dialog names it, "Stop and quit" ends it and closes the map. */
    @Test
    public void backWhileTrackingStopsAndQuits() {
        Application app = RuntimeEnvironment.getApplication();
        TrackingService service = MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The flag is set after the map has started and idled, so it is present only when Back is
        // pressed. The last checks expect stateFlags to be back at 0.
        service.setFlag(4096);

        map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // The dialog is reached through the fragment tagged "dialog". Row 0 of its list is the
        // first reason shown.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ListView reasons = dialog.findViewById(R.id.listview);
        assertEquals("Your location is being tracked.",
                ((TextView) reasons.getAdapter().getView(0, null, reasons)).getText().toString());

        // The positive button is the "Stop and quit" choice; idling lets its work reach the
        // service and the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, service.stateFlags);
        assertTrue(map.isFinishing());
    }
}
