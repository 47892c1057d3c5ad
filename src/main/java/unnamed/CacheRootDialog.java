package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.StatFs;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the folder that holds the map cache: the app's folder in internal storage
 * or on each external volume. The choice goes to the activity, a {@link FolderSelectionListener}.
 */
public final class CacheRootDialog extends DialogFragment {
    /** The folder chosen while a storage permission is being asked for. */
    public CacheFolder pendingItem;
    public String cacheRootPath;

    public List<CacheFolder> folders(Context context) {
        List<CacheFolder> list = new ArrayList<>();
        list.add(folder(context, context.getFilesDir(), false));
        File[] external = context.getExternalFilesDirs(null);
        if (external != null) {
            for (File dir : external) {
                if (dir != null) {
                    list.add(folder(context, dir, true));
                }
            }
        }
        return list;
    }

    private CacheFolder folder(Context context, File dir, boolean external) {
        dir.mkdirs();
        long free = dir.exists() ? new StatFs(dir.getAbsolutePath()).getAvailableBytes() : 0L;
        CacheFolder folder = new CacheFolder(dir, context.getString(external ? R.string.external : R.string.internal), free, external);
        folder.active = dir.getAbsolutePath().equals(cacheRootPath);
        return folder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        cacheRootPath = PreferenceManager.getDefaultSharedPreferences(context).getString("sdcard.cache.root", null);
        final List<CacheFolder> list = folders(context);
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            CacheFolder f = list.get(i);
            labels[i] = f.name + (f.active ? " (" + getString(R.string.active) + ")" : "") + "\n" + f.file.getAbsolutePath();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.select_cache_root)
                .setItems(labels, (dialog, which) -> selectFolder(list.get(which)));
        Bundle args = getArguments();
        if (args != null && args.getBoolean("cancel", false)) {
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            setCancelable(false);
        }
        return builder.create();
    }

    /** Hands the folder to the activity and closes the dialog. */
    public void selectFolder(CacheFolder folder) {
        pendingItem = null;
        if (getActivity() instanceof FolderSelectionListener) {
            ((FolderSelectionListener) getActivity()).folderSelected(folder.file);
        }
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
