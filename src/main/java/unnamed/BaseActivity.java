/*
 * Base for edit screens that track unsaved changes in the dirty flag and guard every way out. The
 * back key and the up button both go through confirmExit. It finishes at once when the screen is
 * clean, or else shows a save or discard dialog tagged with action 1609. The dialog's positive
 * button calls the subclass's saveChanges and its negative button finishes. The same id 1609 names
 * a Save menu item whose visibility follows the dirty flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.miberen.northamerica.free.R;

public abstract class BaseActivity extends HostActivity2 implements ConfirmDialogListener {
    public boolean dirty;

    public BaseActivity() {
    }

    public abstract void saveChanges();

    public final void confirmExit() {
        if (dirty) {
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle args = new Bundle();
            args.putString("bt.pos.txt", this.getString(R.string.save));
            args.putString("bt.neg.txt", this.getString(R.string.discard));
            args.putString("title", this.getString(R.string.dlg_save_changes_title));
            args.putString("msg", this.getString(R.string.dlg_save_changes_msg));
            // 1609 ties the dialog's answer back to onPositiveButton and onNegativeButton, which
            // ignore any other action.
            args.putInt("action", 1609);
            dialog.setArguments(args);
            FragmentUtils.showDialog(this, dialog, "dialog");
        } else {
            this.finish();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    public final void setDirty(boolean value) {
        if (dirty != value) {
            dirty = value;
            // The menu is rebuilt only on a real change, so that onPrepareOptionsMenu can show or
            // hide Save.
            this.invalidateOptionsMenu();
        }

    }

    public void onBackPressed() {
        this.confirmExit();
    }

    public void onPositiveButton(int action, Intent data) {
        if (action == 1609) {
            this.saveChanges();
        }

    }

    public final void onNegativeButton(int action) {
        if (action == 1609) {
            this.finish();
        }

    }

    /**
     * Cancelling the dialog keeps the screen open with its changes intact.
     */
    public final void onDialogCancelled(int action) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Show-as-action always keeps Save in the action bar.
        menu.add(0, 1609, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem depends on onCreateOptionsMenu having added id 1609 first.
        menu.findItem(1609).setVisible(dirty);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.confirmExit();
                return true;
            case 1609:
                // This repeats the visibility rule, so a menu that has not been refreshed cannot
                // trigger a save on a clean screen.
                if (dirty) {
                    this.saveChanges();
                }

                return true;
            default:
                return false;
        }
    }
}
