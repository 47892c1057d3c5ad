package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

/**
 * Tile info of the map (menu item 43): the base layer (argument "tc_id", -1 for none), the zoom
 * level ("zoom") and the map centre ("cp").
 */
public final class TileInfoDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        long layerId = args.getLong("tc_id", -1L);
        TiledMapLayer layer = null;
        if (layerId != -1L) {
            layer = ((LayerStore) LayerStore.holder.get(requireContext())).getLayer(requireContext(), new LayerId(layerId, null), null);
        }
        String name = layer != null ? layer.getLocalizedName(requireContext()) : "-";
        Parcelable center = args.getParcelable("cp");
        String msg = getString(R.string.tile_info_msg, name, args.getInt("zoom"), String.valueOf(center));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.tile_info)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
