package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

/**
 * Small panel over the map naming the tiled overlay shown and the zoom levels it has tiles for.
 * (The fuller TiledOverlayStateFragment.kt waits in src/pending.)
 */
public final class OverlayStateFragment extends Fragment {
    public TextView tvTitle;
    public TextView tvZoomLevels;
    public TiledMapLayer layer;

    /** The layer's zoom range, e.g. "(3 - 16)". */
    public static String formatZoomLevels(TiledMapLayer layer) {
        return "(" + layer.getMinZoomLevel() + " - " + layer.getMaxZoomLevel() + ")";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_overlay_state, container, false);
        tvTitle = root.findViewById(R.id.tv_title);
        tvZoomLevels = root.findViewById(R.id.tv_zoomlevels);
        // The title survives re-creation; the layer is handed in again by the map screen.
        if (savedInstanceState != null) {
            tvTitle.setText(savedInstanceState.getString("title"));
            tvZoomLevels.setText(savedInstanceState.getString("zoomlevels"));
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tvTitle != null) {
            outState.putString("title", tvTitle.getText().toString());
            outState.putString("zoomlevels", tvZoomLevels.getText().toString());
        }
    }
}
