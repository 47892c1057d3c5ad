/*
 * Builds the wizard's form from the file path in the fragment arguments. The file is opened
 * through the layer class registered for MBTiles and then validated. A failed or missing archive
 * shows the error and disables both the label field and the save button. A valid archive fills in
 * its label and zoom range and wires save to the button. save later writes the local layer from
 * mapFile and mapInfo, which onCreateView set, together with the text in the label field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.UUID;

/**
 * The add MBTiles layer wizard, hosted by AddMBTilesLayerFragmentActivity, which hands it the
 * launching intent's extras (such as the file path) as its arguments.
 */
public final class AddMbtilesLayerFragment extends Fragment {
    public File mapFile;
    public MapArchiveInfo mapInfo;
    public EditText labelEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.add_mbtiles_layer, container, false);
        TextView tvError = root.findViewById(R.id.tv_error);
        this.labelEdit = root.findViewById(R.id.et_label);
        Button btSave = root.findViewById(R.id.bt_save);
        Bundle args = getArguments();
        // Missing arguments or a missing fPath leave info null, which leads to the "The file is
        // null" error below.
        String fpath = args == null ? null : args.getString("fPath");
        Context ctx = requireContext().getApplicationContext();
        MapArchiveInfo info = null;
        if (fpath != null) {
            this.mapFile = new File(fpath);
            ((TextView) root.findViewById(R.id.tv_path)).setText(fpath);
            // The archive is opened by the layer class the app names for MBTiles files.
            StorageProvider layer = (StorageProvider) LayerDatabaseHelper.instantiate(CoroutineScopes.getFeatures(ctx).findLayerClass("tc.mbtiles"));
            info = (MapArchiveInfo) layer.openDatabase(ctx, this.mapFile, CoroutineScopes.getHelper(ctx).getOverlayCache(ctx));
        }
        OptionalText status = info == null ? new OptionalText(false, "The file is null") : info.validate();
        // A status that is not present carries the message to show instead of the form.
        if (!status.present) {
            tvError.setText(status.text);
            tvError.setVisibility(View.VISIBLE);
            this.labelEdit.setEnabled(false);
            btSave.setEnabled(false);
            // Returning here leaves mapInfo null and save unwired, so save runs only for an
            // archive that passed validation.
            return root;
        }
        this.mapInfo = info;
        // With no label in the archive, the field stays empty for the user to fill in.
        if (info.getLabel() != null) {
            this.labelEdit.setText(info.getLabel());
        }
        ((EditText) root.findViewById(R.id.et_min_zoom)).setText(String.valueOf(info.getMinZoom()));
        ((EditText) root.findViewById(R.id.et_max_zoom)).setText(String.valueOf(info.getMaxZoom()));
        btSave.setOnClickListener(v -> save());
        return root;
    }

    /** Stores the archive as a local layer, tells the map to offer it and closes the wizard. */
    public void save() {
        Context ctx = requireContext().getApplicationContext();
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(ctx);
        TiledMapLayer layer = LayerDatabaseHelper.instantiate(CoroutineScopes.getFeatures(ctx).findLayerClass("tc.mbtiles"));
        // The layer is stored under the label as edited in the field, not the archive's own label.
        LayerOptions row = store.insertLocalLayer(layer, this.mapFile, UiUtils.textOf(this.labelEdit), this.mapInfo.getBounds(),
                this.mapInfo.getMinZoom(), this.mapInfo.getMaxZoom());
        // If no row comes back, the wizard stays open and nothing else changes.
        if (row != null) {
            // A row without a uuid gets a null UUID instead of a parse attempt.
            BaseMapActivity.appConfig = new LayerInfo(new LayerId(row.id, row.uuidString != null ? UUID.fromString(row.uuidString) : null), row.overlay);
            BaseMapActivity.appConfig.title = row.label;
            BaseMapActivity.appConfig.message = ctx.getString(R.string.layer_0_added_switch_to_it, row.label);
            requireActivity().finish();
        }
    }
}
