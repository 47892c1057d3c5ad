/*
 * Round-trips several parcelable state types through an android.os.Parcel and checks that each
 * reads back the values it wrote. A separate test checks that LayerId reads back only what it
 * wrote.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A saved instance state goes through a Parcel when a screen is recreated; the types that
 * ParcelCreator kinds 5, 8 and 10 make come back from it with their values.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedStateParcelTest {
    @Test
    public void shapeExpandedStateAndTutorialStepComeBackFromASavedState() {
        Bundle saved = new Bundle();
        saved.putParcelable("shape", new ShapeToImport("Trail", "loop"));
        saved.putParcelable("expanded", new ExpandedSavedState(View.BaseSavedState.EMPTY_STATE, true));
        saved.putParcelable("step", new RegionState("Tap here", new RectF(1f, 2f, 30f, 40f), 3));
        saved.putParcelableArray("shapes", new ShapeToImport[]{new ShapeToImport("a", "b")});

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        // Writing leaves the data position at the end, so it is reset to 0 before anything is
        // read.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle find these app classes when it rebuilds them.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // The parcel is recycled only after the bundle has been read out of it.
        parcel.recycle();

        assertEquals(new ShapeToImport("Trail", "loop"), restored.getParcelable("shape"));
        assertTrue(((ExpandedSavedState) restored.getParcelable("expanded")).expanded);
        RegionState step = restored.getParcelable("step");
        assertEquals("Tap here", step.text);
        assertEquals(3, step.level);
        // RectF equality compares all four edges, so this checks that each coordinate survived.
        assertEquals(new RectF(1f, 2f, 30f, 40f), step.bounds);
        assertEquals(new ShapeToImport("a", "b"), restored.getParcelableArray("shapes")[0]);
    }

    /** A layer id without UUID leaves the value parcelled after it in place. */
    @Test
    public void layerIdWithoutUuidKeepsTheNextValue() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new LayerId(7L, null), 0);
        parcel.writeString("next");
        parcel.setDataPosition(0);
        assertEquals(new LayerId(7L, null), parcel.readParcelable(getClass().getClassLoader()));
        // If LayerId read more or fewer bytes than it wrote for its null UUID, this string would
        // come back wrong.
        assertEquals("next", parcel.readString());
        parcel.recycle();
    }
}
