package unnamed;

import android.widget.CompoundButton;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;

/**
 * The layer choice of CacheMapSpecifyZoomActivity: kind 0 is the base layer's radio button, kind 1
 * the tiled overlay's. The checked one becomes the layer to cache; the zoom range follows its
 * range and the tile count is worked out again.
 */
public final class LayerRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final CacheMapSpecifyZoomActivity activity;
    public final TiledMapLayer overlayLayer;
    public final byte kind;

    public LayerRadioListener(CacheMapSpecifyZoomActivity activity, TiledMapLayer overlayLayer, byte kind) {
        this.activity = activity;
        this.overlayLayer = overlayLayer;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        TiledMapLayer layer = kind == 0 ? activity.baseLayer : overlayLayer;
        if (layer == null) {
            return;
        }
        activity.selectedLayer = layer;
        activity.applyLayerRange(layer);
        activity.startBBoxDownload(activity.seekBar.getValueLow(), activity.seekBar.getValueHigh());
    }
}
