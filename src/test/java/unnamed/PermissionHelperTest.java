/*
 * Checks PermissionHelper.handleActivityResult for a file-pick result with request code 4700 and
 * an InsertAllOp on the same code. An OK result opens ImportGeoDataActivity with the picked Uri,
 * and a cancelled one starts nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own set-up
     * activity and an empty queue of started intents.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final Uri picked = Uri.parse("content://docs/route.gpx");

    @Test
    public void pickedFileGoesToTheGeoDataImport() {
        PermissionHelper.instance.handleActivityResult(activity, 4700, Activity.RESULT_OK,
                new Intent().setData(picked), new InsertAllOp(activity, 4700));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportGeoDataActivity.class.getName(), started.getComponent().getClassName());
        // The picked Uri is passed on unchanged as the intent data.
        assertEquals(picked, started.getData());
    }

    @Test
    public void cancelledPickStartsNothing() {
        PermissionHelper.instance.handleActivityResult(activity, 4700, Activity.RESULT_CANCELED,
                new Intent().setData(picked), new InsertAllOp(activity, 4700));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
