/*
 * Shows EditTextDialogFragment with a suggested name and an action code, types a new name and
 * presses OK. It then checks what reaches the fragment-result listener registered under that code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextDialogFragmentTest {

    /** OK hands the typed name to the listener of the dialog's action code, as the route screen's name dialog expects. */
    @Test
    public void okDeliversTheTypedNameUnderTheActionCode() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<String> names = new ArrayList<>();
        // The listener is keyed by the same string passed as actionCode and collects every "name"
        // it receives.
        a.getSupportFragmentManager().setFragmentResultListener("start", a, (key, result) -> names.add(result.getString("name")));
        EditTextDialogFragment dlg = new EditTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("name.sug", "Start");
        args.putString("actionCode", "start");
        dlg.setArguments(args);
        ViewAnimations.showDialog(a, dlg, "dialog");
        // The dialog and its editText exist only after the looper runs the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        dlg.editText.setText("Trailhead");
        ((AlertDialog) dlg.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one result, holding the typed text rather than the "Start" suggestion.
        assertEquals(java.util.List.of("Trailhead"), names);
    }
}
