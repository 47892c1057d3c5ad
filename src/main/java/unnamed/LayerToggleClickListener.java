package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.ManageLayersListFragmentActivity;

/**
 * The buttons of the layer toggle panel, by kind: 0 closes the panel, 1 opens the layer manager
 * (and closes the panel), 2 clears the map of its tiled overlay and unchecks the overlays tab.
 */
public final class LayerToggleClickListener implements View.OnClickListener {
    public final LayerToggleTabsFragment fragment;
    public final int kind;

    public LayerToggleClickListener(LayerToggleTabsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        switch (kind) {
            case 0:
                fragment.removeLayerToggle();
                return;
            case 1:
                if (activity != null) {
                    activity.startActivity(new Intent(activity, ManageLayersListFragmentActivity.class));
                }
                fragment.removeLayerToggle();
                return;
            default:
                if (activity instanceof BaseMapActivity) {
                    ((BaseMapActivity) activity).setTiledOverlay2(null);
                }
                // no overlay is left on the map, so the overlays tab checks none of its rows
                for (androidx.fragment.app.Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                    LayerMenu rows = tab instanceof TileOverlaysFragment ? ((TileOverlaysFragment) tab).adapter : null;
                    if (rows != null) {
                        for (Object group : rows.groups) {
                            for (NodeChain row : ((LayerGroup) group).items) {
                                row.selected = false;
                            }
                        }
                        rows.notifyDataSetChanged();
                    }
                }
                fragment.updateClearMapButton();
        }
    }
}
