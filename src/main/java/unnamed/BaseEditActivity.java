package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.miberen.northamerica.free.R;

/**
 * Base of edit screens: subclasses call setModified on each edit; a Save item then shows in the
 * action bar, and leaving with unsaved edits asks to save or discard first.
 */
public abstract class BaseEditActivity extends HostActivity2 implements ConfirmDialogListener {
    /** Menu item id of Save and action id of the save-or-discard dialog. */
    public static final int ACTION_SAVE = 1610;

    public boolean modified;

    /** Writes the edits back; implementations finish the screen when done. */
    public abstract void saveWaypoint();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setModified(boolean value) {
        if (modified != value) {
            modified = value;
            invalidateOptionsMenu();
        }
    }

    /**
     * Answer of a confirm dialog shown by this screen; the base handles its own save prompt.
     */
    public void onDialogResult(int action, Intent data) {
        if (action == ACTION_SAVE) {
            saveWaypoint();
        }
    }

    @Override
    public void onPositiveButton(int action, Intent data) {
        onDialogResult(action, data);
    }

    @Override
    public void onNegativeButton(int action) {
        if (action == ACTION_SAVE) {
            finish();
        }
    }

    @Override
    public void onDialogCancelled(int action) {
    }

    /** With unsaved edits asks to save or discard, otherwise closes. */
    public final void confirmExit() {
        if (!modified) {
            finish();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("bt.pos.txt", getString(R.string.save));
        args.putString("bt.neg.txt", getString(R.string.discard));
        args.putString("title", getString(R.string.dlg_save_changes_title));
        args.putString("msg", getString(R.string.dlg_save_changes_msg));
        args.putInt("action", ACTION_SAVE);
        dialog.setArguments(args);
        FragmentUtils.showDialog(this, dialog, "dialog");
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, ACTION_SAVE, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem save = menu.findItem(ACTION_SAVE);
        if (save != null) {
            save.setVisible(modified);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        if (item.getItemId() == ACTION_SAVE) {
            saveWaypoint();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
