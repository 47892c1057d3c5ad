package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the folder that holds the map cache: the app's folder in internal storage
 * or on each external volume. Shown as a dialog or inside a screen; the choice goes to the
 * activity, a {@link FolderSelectionListener}.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        cacheRootPath = PreferenceManager.getDefaultSharedPreferences(context).getString("sdcard.cache.root", null);
        final List<CacheFolder> list = folders(context);
        List<String> labels = new ArrayList<>();
        for (CacheFolder f : list) {
            labels.add(f.name + (f.active ? " (" + getString(R.string.active) + ")" : "") + "\n" + f.file.getAbsolutePath());
        }
        Bundle args = getArguments();
        // The settings' list (allow_select_current false) doesn't offer the folder in use again.
        final boolean allowSelectCurrent = args == null || args.getBoolean("allow_select_current", true);
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public boolean isEnabled(int position) {
                return allowSelectCurrent || !list.get(position).active;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row that can't be chosen is shown greyed, as a list shows a disabled item.
                View row = super.getView(position, convertView, parent);
                row.setEnabled(isEnabled(position));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> selectFolder(list.get(position)));
        if (getDialog() != null) {
            getDialog().setTitle(R.string.select_cache_root);
        }
        setCancelable(args != null && args.getBoolean("cancel", false));
        return listView;
    }

    /** Hands the folder to the activity and closes the dialog. */
    public void selectFolder(CacheFolder folder) {
        pendingItem = null;
        if (getActivity() instanceof FolderSelectionListener) {
            ((FolderSelectionListener) getActivity()).folderSelected(folder.file);
        }
        if (getShowsDialog() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
