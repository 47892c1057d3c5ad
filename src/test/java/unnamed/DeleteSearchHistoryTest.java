/*
 * Opens DeleteSearchHistoryEntriesActivity over a freshly reset search history and checks the
 * count it shows, the delete that empties it, and the close that follows. settle polls the entries
 * label until it shows the expected text. The label is not set at once when the activity starts or
 * when delete is clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miberen.mapapp.prefs.DeleteSearchHistoryEntriesActivity;
import com.miberen.northamerica.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteSearchHistoryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives ContextHelper the test application and drops the SearchManager singleton, so
        // SearchManager.instance(app) builds a new history for this test.
        ContextHelper.attach(app, false);
        SearchManager.instance = null;
    }

    private void settle(DeleteSearchHistoryEntriesActivity activity, String expected) throws InterruptedException {
        TextView entries = activity.findViewById(R.id.tv_entries);
        // Up to 100 rounds of a 20 ms sleep plus a looper idle, about 2 seconds in all; the final
        // assertEquals then reports the text actually shown.
        for (int i = 0; i < 100 && !expected.equals(entries.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, entries.getText().toString());
    }

    @Test
    public void storedSearchesAreCountedAndDeleted() throws Exception {
        SearchManager history = SearchManager.instance(app);
        history.saveSearchTerm("Moab");
        // "Moab" and "moab" differ only in case and are expected to count as one entry, which
        // gives 2 together with "Denver".
        history.saveSearchTerm("moab");
        history.saveSearchTerm("Denver");
        DeleteSearchHistoryEntriesActivity activity = Robolectric.buildActivity(DeleteSearchHistoryEntriesActivity.class).setup().get();
        settle(activity, "The search history contains 2 entries.");
        Button delete = activity.findViewById(R.id.bt_delete);
        assertEquals("Delete", delete.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_question).getVisibility());

        delete.performClick();
        settle(activity, "The search history contains 0 entries.");
        // After the delete, the same button is relabelled Close, and the next click on it finishes
        // the activity.
        assertEquals("Close", delete.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        delete.performClick();
        assertTrue(activity.isFinishing());
    }
}
