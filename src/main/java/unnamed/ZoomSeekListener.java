package unnamed;

import android.widget.SeekBar;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * The zoom slider's seek bars: kind 0 sets the map's zoom level, kind 1 its base scale. A move by
 * the user shows the slider's undo button.
 */
public final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ZoomSliderFragment fragment;
    public final BaseMapActivity activity;
    public final byte kind;

    public ZoomSeekListener(ZoomSliderFragment fragment, ScreenTileMapView2 mapView, BaseMapActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = 0;
    }

    public ZoomSeekListener(ZoomSliderFragment fragment, BaseMapActivity activity, ScreenTileMapView2 mapView) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = 1;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (kind == 0) {
            int zoom = Math.round(fragment.zoomScale.min + progress / fragment.zoomScale.factor);
            fragment.zoomValTV.setText(String.valueOf(zoom));
            activity.setZoomLevel(zoom);
        } else {
            // one decimal, as the labels show it (1.0 to 4.0)
            float scale = Math.round((fragment.scaleScale.min + progress / fragment.scaleScale.factor) * 10f) / 10f;
            fragment.setBaseScale(scale);
            fragment.updateScaleLabel(scale);
            activity.applyBaseScale(scale);
        }
        fragment.showUndoButton();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
