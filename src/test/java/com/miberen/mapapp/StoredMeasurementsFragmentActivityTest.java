package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.GeoPoint4;
import unnamed.MeasurementStore;
import unnamed.SampleSeries;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoredMeasurementsFragmentActivityTest {

    /** A stored path is listed with its length; a tap hands its id back to the map. */
    @Test
    public void listsStoredMeasurementAndReturnsPickedId() {
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(
                org.robolectric.RuntimeEnvironment.getApplication());
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(40.0, -105.0), new GeoPoint4(40.01, -105.0)));
        long id = store.database.insert("measurements", "_id",
                store.buildContentValues(new SampleSeries(-1L, "Trail", "", 0L, 0, 40.005, -105.0, 14, points)));

        StoredMeasurementsFragmentActivity activity = Robolectric.buildActivity(StoredMeasurementsFragmentActivity.class).setup().get();
        ListView list = activity.listView;
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Trail\n1.11 km", row.getText().toString());

        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getLongExtra("measurement_id", -2L));
    }

    /** An area keeps its points and its kind through the store and is listed with its size. */
    @Test
    public void storedAreaKeepsPointsAndShowsArea() {
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(
                org.robolectric.RuntimeEnvironment.getApplication());
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(0.0, 0.0), new GeoPoint4(0.0, 0.01), new GeoPoint4(0.01, 0.01)));
        long id = store.database.insert("measurements", "_id",
                store.buildContentValues(new SampleSeries(-1L, "Field", "d", 0L, 1, 0.005, 0.005, 15, points)));

        SampleSeries read = store.findMeasurementById(id);
        assertEquals(3, read.points.size());
        assertEquals(0.01, ((GeoPoint4) read.points.get(2)).latitude, 1e-9);
        assertEquals(1, read.count);

        StoredMeasurementsFragmentActivity activity = Robolectric.buildActivity(StoredMeasurementsFragmentActivity.class).setup().get();
        TextView row = (TextView) activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("Field\n619601 m²", row.getText().toString());
    }
}
