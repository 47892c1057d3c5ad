package unnamed;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.northamerica.free.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaypointEditDialogTest {
    private WaypointStore store;

    @Before
    public void reset() {
        WaypointStore.holder.instance = null;
        store = (WaypointStore) WaypointStore.holder.getInstance(RuntimeEnvironment.getApplication());
    }

    private AlertDialog show(Bundle args) {
        FragmentActivity host = Robolectric.buildActivity(AddWaypointFromCoordinatesActivity.class).setup().get();
        WaypointEditDialog d = new WaypointEditDialog();
        d.setArguments(args);
        FragmentUtils.showDialog(host, d, "dialog");
        ShadowLooper.idleMainLooper();
        return (AlertDialog) d.getDialog();
    }

    @Test
    public void newWaypointIsStoredWithNameDescriptionIconAndFolder() {
        long folder = store.insertWaypoint(FolderHelper.createFolder(RuntimeEnvironment.getApplication(), "Camps"), false);
        Bundle args = new Bundle();
        args.putParcelable("wp_parc", new Waypoint(-1L, "001", 44.5, -109.5, false, 5000L, 14));
        args.putBoolean("show_folders", true);
        AlertDialog dlg = show(args);
        ((EditText) dlg.findViewById(R.id.wp_name)).setText("Lake camp");
        ((EditText) dlg.findViewById(R.id.wp_desc)).setText("Sandy beach");
        ((Spinner) dlg.findViewById(R.id.spinner_folder)).setSelection(1);
        dlg.findViewById(R.id.bt_icon).performClick();
        RecyclerView icons = dlg.findViewById(R.id.iconselect_recyclerview);
        icons.measure(0, 0);
        icons.layout(0, 0, 500, 1000);
        icons.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.iv_icon).performClick();
        ShadowLooper.idleMainLooper();
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Waypoint w = (Waypoint) store.readWaypoints("itemType=0", null, null, null).get(0);
        assertEquals("Lake camp", w.name);
        assertEquals("Sandy beach", w.description);
        assertEquals(6, w.sequence);
        assertEquals(folder, w.parentId);
        assertEquals(44.5, w.location.getLatitude(), 1e-9);
    }

    @Test
    public void storedWaypointCanBeSavedOnlyAfterAChange() {
        long id = store.insertWaypoint(new Waypoint("Spring", 45.0, -110.0, 1000L, -1), false);
        Bundle args = new Bundle();
        args.putLong("wpId", id);
        AlertDialog dlg = show(args);
        assertFalse(dlg.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dlg.findViewById(R.id.wp_name)).setText("Cold spring");
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Cold spring", store.getWaypoint(id).name);
        assertEquals(1, store.countWaypoints());
    }
}
