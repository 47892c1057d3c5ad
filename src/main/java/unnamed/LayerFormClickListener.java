package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * The buttons of the add local tile folder screen: kind 0 (browse) lets the user pick the folder
 * (the activity scans the pick, request 1); kind 1 (test) sets a tile folder layer up from the
 * scanned folder and shows what went wrong, or else marks the screen changed so it can be saved.
 */
public final class LayerFormClickListener implements View.OnClickListener {
    public final AddLocalCacheLayerFragment fragment;
    public final byte kind;

    public LayerFormClickListener(AddLocalCacheLayerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            fragment.requireActivity().startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1);
            return;
        }
        LayerFormState holder = fragment.layerHolder;
        if (holder == null) {
            return;
        }
        MapCallback errors = new MapCallback();
        new FileCache().applyConfig(fragment.requireContext(), new BaseTileLayer("", fragment.etLayerName.getText().toString(),
                holder.file.getAbsolutePath(), holder.extension, holder.minZoom, holder.maxZoom, 256, true, false), errors);
        if (!errors.items.isEmpty()) {
            Toast.makeText(fragment.requireContext(), errors.buildText(), Toast.LENGTH_LONG).show();
            return;
        }
        ((BaseActivity) fragment.requireActivity()).setDirty(true);
    }
}
