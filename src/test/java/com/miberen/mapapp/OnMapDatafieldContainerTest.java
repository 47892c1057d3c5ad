/*
 * Inflates the map datafield layout in a bare Activity, builds its view manager by hand, then
 * replaces one field through the controller and saves the layout. A second manager built from the
 * stored config shows that the saved choice is read back on the next start.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DatafieldViewManager;
import unnamed.LabelBase;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnMapDatafieldContainerTest {

    /** The recording's datafields are labelled, and a replaced field is kept for the next start. */
    @Test
    public void keepsReplacedField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnMapDatafieldContainer container = (OnMapDatafieldContainer) LayoutInflater.from(activity).inflate(R.layout.map_datafields, null);
        container.viewManager = new DatafieldViewManager(activity, LayoutInflater.from(activity), container.getConfig(null), container);
        assertEquals("Avg. speed", ((LabelBase) container.views.get(3)).getLabelView().getText().toString());

        // Example: replaceField(2, 9) shows up at position 3 of both fieldIds and views, so its
        // first argument is not that list index.
        container.getDatafieldController().replaceField(2, 9);
        // savePreferences writes the layout that getConfig reads for the next manager.
        container.getDatafieldController().savePreferences();
        DatafieldViewManager next = new DatafieldViewManager(activity, LayoutInflater.from(activity), container.getConfig(null), container);
        assertEquals(9, ((Integer) next.fieldIds.get(3)).intValue());
        // The first container's view at that position changed too, from Avg. speed to Bearing.
        assertEquals("Bearing", ((LabelBase) container.views.get(3)).getLabelView().getText().toString());
    }
}
