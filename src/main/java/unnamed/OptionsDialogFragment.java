package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.mapapp.util.FileBrowseActivity;
import com.miberen.northamerica.free.R;

/**
 * "Add map": explains that a map file is added from the device and opens the file browser at the
 * cache root to pick it.
 */
public final class OptionsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_map)
                .setMessage(R.string.add_map_msg)
                .setPositiveButton(R.string.choose_file, (d, which) -> {
                    Intent intent = new Intent(requireContext(), FileBrowseActivity.class);
                    intent.putExtra("start.dir", ModifierUtils.getCacheRoot(requireContext()).getAbsolutePath());
                    requireActivity().startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
