/*
 * Builds zoom controls in a plain activity under the app theme, with a listener that records each
 * callback as a string in calls. It checks which callbacks taps and long presses produce, the
 * level text, and the button size set by the layout. JUnit makes a new test class instance for
 * each test, so each test starts with an empty calls list.
 */
package com.miberen.mapapp.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.OnZoomClickListener;

/** The map's zoom controls: what a tap or a long press on them hands to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SMZoomControlsTest {
    /**
     * Holds callbacks in the order they arrive; a long press adds "long " followed by whether it
     * was on zoom in.
     */
    private final List<String> calls = new ArrayList<>();

    private SMZoomControls controls(android.util.AttributeSet attrs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before construction so the controls are built under it.
        activity.setTheme(R.style.AppTheme);
        SMZoomControls c = new SMZoomControls(activity, attrs);
        c.setOnZoomClickListener(new OnZoomClickListener() {
            public void onZoomIn() { calls.add("in"); }
            public void onZoomOut() { calls.add("out"); }
            public void onZoomLevelClick() { calls.add("level"); }
            // Returning true reports the long press as handled.
            public boolean onZoomLongClick(boolean zoomIn) { calls.add("long " + zoomIn); return true; }
        });
        return c;
    }

    @Test
    public void tapsAndLongPressReachTheMapAndTheLevelIsShown() {
        SMZoomControls c = controls(null);
        c.findViewById(R.id.zoomIn).performClick();
        c.findViewById(R.id.zoomOut).performClick();
        c.findViewById(R.id.zoomLevel).performClick();
        // A long press on zoom out must give only "long false", with no extra "out", as the
        // expected list shows.
        c.findViewById(R.id.zoomOut).performLongClick();
        c.setZoomLevel(12);
        assertEquals(List.of("in", "out", "level", "long false"), calls);
        assertEquals("12", ((TextView) c.findViewById(R.id.zoomLevel)).getText().toString());
    }

    @Test
    public void largeSizeFromTheLayoutGivesOneSetOfLargeButtons() {
        SMZoomControls c = controls(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.zoomControlsSize, "large").build());
        int large = c.getResources().getDimensionPixelSize(R.dimen.zoom_button_size_large);
        // Three children means one set of buttons, not a second set added for the large size.
        assertEquals(3, c.getChildCount());
        assertEquals(large, c.findViewById(R.id.zoomIn).getLayoutParams().width);
        // A tap on a large button must still reach the listener.
        c.findViewById(R.id.zoomIn).performClick();
        assertEquals(List.of("in"), calls);
    }
}
