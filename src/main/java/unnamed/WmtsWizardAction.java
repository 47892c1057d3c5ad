package unnamed;

import android.widget.Toast;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class carries several wizard callbacks, picked by actionId; the activity is shared by all
 * branches.
 */
public final class WmtsWizardAction implements Function0<Unit> {
    public final byte actionId;
    public final JPCAddWMTSLayerWizardActivity activity;

    public WmtsWizardAction(JPCAddWMTSLayerWizardActivity jPCAddWMTSLayerWizardActivity, byte b) {
        this.actionId = b;
        this.activity = jPCAddWMTSLayerWizardActivity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        byte b = this.actionId;
        JPCAddWMTSLayerWizardActivity jPCAddWMTSLayerWizardActivity = this.activity;
        WmtsWizardViewModel viewModel = jPCAddWMTSLayerWizardActivity.getViewModel();
        int page = viewModel.step.getIntValue();
        // Unknown ids fall to the default branch, which acts as the page-dependent "next" handler.
        switch (b) {
            case 0:
                // Back from a later page steps the view model back; on the first page (page 0) it
                // closes the wizard instead.
                if (page > 0) {
                    viewModel.goTo(page - 1);
                } else {
                    jPCAddWMTSLayerWizardActivity.finish();
                }
                break;
            case 1:
                viewModel.goTo(page - 1);
                break;
            case 2:
                // Only the first layer choice is taken; an empty list leaves the result unset.
                LayerTileMatrixSetPair first = viewModel.layers.isEmpty() ? null : viewModel.layers.get(0);
                if (first != null) {
                    viewModel.select(first);
                    viewModel.goTo(2);
                }
                break;
            case 3:
                // The loading flag is raised before the load starts so the UI shows progress at once.
                viewModel.loadCapabilities();
                break;
            default:
                // Page 2 and page 3 have work to do; any other page makes the default branch a
                // no-op.
                if (page == 2) {
                    viewModel.goTo(3);
                } else if (page == 3) {
                    long id = viewModel.store();
                    ArrayList<LayerOptions> rows = id == -1L ? new ArrayList<>()
                            : ((LayerDao) LayerDao.HOLDER.getInstance(jPCAddWMTSLayerWizardActivity)).queryLayerRecords("_id=?", new String[]{String.valueOf(id)}, "_id ASC");
                    // Stores the new layer statically for the map screen to offer, then closes the
                    // wizard (WmtsWizardCallback kind 0). A missing row only shows an error toast.
                    if (!rows.isEmpty()) {
                        LayerOptions layerOptions = rows.get(0);
                        String uuidString = layerOptions.uuidString;
                        LayerInfo info = new LayerInfo(new LayerId(layerOptions.id, uuidString != null ? UUID.fromString(uuidString) : null), layerOptions.overlay);
                        info.title = layerOptions.label;
                        info.message = jPCAddWMTSLayerWizardActivity.getString(R.string.layer_0_added_switch_to_it, layerOptions.label);
                        LayerTileMatrixSetPair pair = viewModel.selectedLayer.getValue();
                        info.bounds = pair != null ? pair.layer.bounds : null;
                        BaseMapActivity.appConfig = info;
                        jPCAddWMTSLayerWizardActivity.finish();
                    } else {
                        Toast.makeText(jPCAddWMTSLayerWizardActivity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        return unit;
    }
}
