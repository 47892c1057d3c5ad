/*
 * Hosts the app's main settings and lets the user pick a new SD card cache root, reset settings,
 * clear cached thumbnails, request storage permission, and open the system check or the app
 * details screen. Choosing a cache root is a chain of steps. Menu item 4 starts the folder browser
 * with request 22. onActivityResult turns the returned URI into selectedFolder and probes whether
 * a file can be created there. It then shows either the confirm dialog (action 23) or the warning
 * dialog (action 124). applySdCacheRoot stores the path and shows the restart dialog (action 24).
 * folderSelected enters the same chain at the confirm dialog.
 */
package com.miberen.mapapp.prefs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.util.FileBrowseActivity;
import com.miberen.mapapp.util.ProcessPhoenix;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import unnamed.DownloadListener;
import unnamed.FolderSelectionListener;
import unnamed.BaseActionDialogFragment;
import unnamed.PreferenceHostActivity;
import unnamed.ResourceHelperBase;
import unnamed.SdCardWarningDialogFragment;
import unnamed.SettingsFragment;
import unnamed.StorageDirs;

public final class V11OptionsActivity extends PreferenceHostActivity implements FolderSelectionListener, DownloadListener {
    /**
     * Holds the most recently chosen folder, set by folderSelected and onActivityResult before any
     * dialog opens; applySdCacheRoot and showSdRootDialog read it later, so it must still hold the
     * choice when the user confirms.
     */
    public File selectedFolder;

    public V11OptionsActivity() {
        // applySdCacheRoot and menu item 1 look this fragment up again by the tag "pref_frag" and
        // cast it back to SettingsFragment.
        super(new SettingsFragment());
    }

    /**
     * Needs selectedFolder to be non-null and the fragment tagged "pref_frag" to be an
     * SettingsFragment, or the cast or getAbsolutePath throws. The toast and the restart
     * dialog appear even when no preferences were written.
     */
    public final void applySdCacheRoot() {
        Fragment prefFrag = this.getSupportFragmentManager().findFragmentByTag("pref_frag");
        SharedPreferences prefs = ((SettingsFragment) prefFrag).getSharedPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                // Stored as an absolute path string, e.g. /storage/sdcard1/maps; apply updates the
                // in-memory preferences at once and writes to disk in the background.
                editor.putString("sdcard.cache.root", this.selectedFolder.getAbsolutePath());
                editor.apply();
            }
        }

        Toast.makeText(this, this.selectedFolder.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        // Ends at the restart prompt, whose positive button (action 24) restarts the process
        // through ProcessPhoenix.
        this.showRestartDialog();
    }

    @Override
    public final void folderSelected(File file) {
        // Only remembers the folder and asks for confirmation; nothing is written until the
        // confirm dialog's positive button comes back as action 23.
        this.selectedFolder = file;
        this.showSdRootDialog();
    }

    // 23: apply the chosen SD cache root, 24: restart now, 124: unwritable folder confirmed
    @Override
    public final void onPositiveButtonClicked(int action, Intent data) {
        switch (action) {
            case 23:
                this.applySdCacheRoot();
                break;
            case 24:
                ProcessPhoenix.triggerRebirth(this);
                break;
            case 124:
                // Confirming the warning goes straight to the restart prompt; applySdCacheRoot is
                // not called on this path.
                this.showRestartDialog();
        }

    }

    @Override
    public final void onNegativeButtonClicked(int action) {
    }

    @Override
    public final void onDialogCancelled(int action) {
    }

    public final void showRestartDialog() {
        BaseActionDialogFragment f = new BaseActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", this.getString(R.string.dlg_restart_msg));
        args.putString("bt.pos.txt", this.getString(R.string.restart_now));
        args.putString("bt.neg.txt", this.getString(R.string.later));
        // Action 24 matches the restart case in both onPositiveButtonClicked and onActivityResult.
        args.putInt("action", 24);
        f.setArguments(args);
        FragmentManager fragMan = this.getSupportFragmentManager();
        FragmentTransaction ft = fragMan.beginTransaction();
        Fragment prevFrag = fragMan.findFragmentByTag("dlg");
        // Any earlier dialog tagged "dlg" is removed in its own committed transaction before the
        // new one is shown under the same tag; that transaction is committed only when there is
        // something to remove.
        if (prevFrag != null) {
            ft.remove(prevFrag);
            ft.commit();
        }

        f.show(fragMan, "dlg");
    }

    public final void showSdRootDialog() {
        BaseActionDialogFragment f = new BaseActionDialogFragment();
        Bundle args = new Bundle();
        // Without a selected folder, the msg key is left out of the arguments; unlike the restart
        // dialog, no negative label is set.
        if (this.selectedFolder != null) {
            String path = this.selectedFolder.getAbsolutePath();
            args.putString("msg", this.getString(R.string.dlg_sd_root_msg, new Object[]{path}));
        }

        args.putString("bt.pos.txt", this.getString(R.string.set));
        // Action 23 sends the positive button to applySdCacheRoot.
        args.putInt("action", 23);
        f.setArguments(args);
        FragmentManager fragMan = this.getSupportFragmentManager();
        FragmentTransaction ft = fragMan.beginTransaction();
        Fragment prevFrag = fragMan.findFragmentByTag("dlg");
        if (prevFrag != null) {
            ft.remove(prevFrag);
            ft.commit();
        }

        f.show(fragMan, "dlg");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            Uri path;
            switch (requestCode) {
                // Request 22 is the folder browser started by menu item 4; the picked folder
                // arrives as the result intent's data URI.
                case 22:
                    if (data != null) {
                        path = data.getData();
                        break;
                    } else {
                        path = null;
                        break;
                    }
                // Requests 23 and 24 reuse the dialog action numbers: 23 stores the selected
                // folder, and 24 restarts the process and then reaches the default return.
                case 23:
                    this.applySdCacheRoot();
                    return;
                case 24:
                    ProcessPhoenix.triggerRebirth(this);
                default:
                    return;
            }

            // A missing data URI ends here, leaving selectedFolder unchanged.
            if (path == null) {
                return;
            }

            String uriString = path.toString();

            try {
                URI uri = new URI(uriString);
                File folder = new File(uri);
                // The folder is stored before the checks, so both the confirm path and the warning
                // path act on it.
                this.selectedFolder = folder;
                boolean writable = folder.canWrite();
                if (writable) {
                    // probe that a file can really be created in the folder
                    try {
                        // With a null suffix the probe is named .writetest plus digits plus .tmp;
                        // it is deleted at once and only proves that creation works where canWrite
                        // said yes.
                        File testFile = File.createTempFile(".writetest", (String) null, folder);
                        if (testFile.exists()) {
                            testFile.delete();
                        }

                        this.showSdRootDialog();
                        return;
                    } catch (IOException ignored) {
                        ;
                    }
                }

                SdCardWarningDialogFragment warningDlg = new SdCardWarningDialogFragment();
                Bundle args = new Bundle();
                args.putString("path", folder.getAbsolutePath());
                // Action 124 brings a confirmed warning back to onPositiveButtonClicked.
                args.putInt("action", 124);
                warningDlg.setArguments(args);
                FragmentManager fragMan = this.getSupportFragmentManager();
                FragmentTransaction ft = fragMan.beginTransaction();
                // This dialog uses the tag "dialog", not "dlg", and its removal goes into the same
                // transaction that show commits.
                Fragment prevFrag = fragMan.findFragmentByTag("dialog");
                if (prevFrag != null) {
                    ft.remove(prevFrag);
                }

                warningDlg.show(ft, "dialog");
            } catch (URISyntaxException ignored) {
                ;
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getApplicationContext();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Item 5 gets its pass or fail icon later, in onPrepareOptionsMenu.
        MenuItem item = menu.add(0, 5, 0, R.string.system_check);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item = menu.add(0, 6, 0, R.string.application_details_setting);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Item 7 is added only while the storage permission is missing, so it disappears once the
        // menu is rebuilt after a grant.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            menu.add(0, 7, 0, "Request write external storage permission").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Item 1 clears every key in the fragment's preferences; setDefaultValues with
            // readAgain true then writes the defaults from R.xml.preferences even though they were
            // applied before.
            case 1:
                Fragment prefFrag = this.getSupportFragmentManager().findFragmentByTag("pref_frag");
                SharedPreferences prefs = ((SettingsFragment) prefFrag).getSharedPreferences();
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.clear();
                        editor.apply();
                    }
                }

                PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
                return true;
            case 4:
                // Item 4 opens the folder browser at the SD card root; its result returns to
                // onActivityResult as request 22.
                String rootPath = StorageDirs.getSdCardRootFolder(this).getAbsolutePath();
                Intent intent = new Intent(this, FileBrowseActivity.class);
                intent.setAction("de.miberen.tilemapview.util.PICK_FOLDER");
                intent.putExtra("start.dir", rootPath);
                intent.putExtra("com.miberen.filebrowser.FILE_PICK_ATTR", 2);
                intent.putExtra("com.miberen.filebrowser.TITLETEXT", this.getString(R.string.prefs_key_sd_cache_root));
                intent.putExtra("de.miberen.tilemapview.util.HINTTEXT", this.getString(R.string.hint_long_press_entry_to_select));
                this.startActivityForResult(intent, 22);
                return true;
            case 5:
                this.startActivity(new Intent(this, SystemCheckActivity.class));
                return true;
            case 6:
                ResourceHelperBase.openAppDetailsSettings(this);
                return true;
            case 7:
                // Request code 7 is the one onRequestPermissionsResult checks before showing its
                // toast.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
                return true;
            case 8:
                // Item 8 empties the thumbs folder in the app cache directory; e.g. 12 files there
                // give the toast "12 thumbs deleted".
                File thumbsDir = new File(this.getCacheDir(), "thumbs");
                // listFiles returns null when the thumbs folder is missing, and then it is treated
                // as empty. The count reports files found, not files actually deleted.
                File[] files = thumbsDir.listFiles();
                if (files == null) {
                    files = new File[0];
                }
                int n = files.length;

                for (int i = 0; i < n; ++i) {
                    File file = files[i];
                    file.delete();
                }

                StringBuilder sb = new StringBuilder();
                sb.append(files.length);
                sb.append(" thumbs deleted");
                String txt = sb.toString();
                Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
                return true;
            case android.R.id.home:
                this.finish();
                return true;
            default:
                // Other ids return false without reaching the superclass handler.
                handled = false;
        }

        return handled;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // A missing "all_syschecks_passed" value counts as false and shows the failed icon.
        boolean allPassed = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("all_syschecks_passed", false);
        MenuItem item = menu.findItem(5);
        if (item != null) {
            item.setIcon(allPassed ? R.drawable.ic_menu_syschecks_allpassed_24dp : R.drawable.ic_menu_syschecks_failed_24dp);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 7) {
            Toast.makeText(this, "Write external permission granted.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Invalidating on each resume reruns onCreateOptionsMenu and onPrepareOptionsMenu, so the
        // permission item and the system check icon reflect the current state, e.g. after
        // returning from SystemCheckActivity.
        this.invalidateOptionsMenu();
    }
}
