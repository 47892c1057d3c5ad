package unnamed;

import android.app.Activity;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.northamerica.free.R;

/**
 * Value listener of the map screen's sliders; kind says which. Kind 19: the overlay opacity slider
 * of the map screen (target), whose value becomes the opacity of the map's tiled overlay. Kind 20:
 * the speed button of the track animation screen (target), whose factor becomes the playback speed.
 */
public final class CheckedListener implements SliderValueMapper.ValueListener, FactorChangedListener {
    public final Object target;
    public final byte kind;

    public CheckedListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFactorChanged(int factor) {
        if (kind == 20) {
            ((TrackAnimationFullscreenActivity) target).mapTrackAnim.playbackSpeed = factor;
        }
    }

    @Override
    public void onValueChanged(float value, boolean fromUser) {
        if (kind == 19) {
            ScreenTileMapView2 mapView = ((Activity) target).findViewById(R.id.mapview);
            TiledMapLayer overlay = mapView != null ? mapView.getTiledOverlay() : null;
            if (overlay != null) {
                overlay.overlayOpacity = value;
                mapView.postInvalidate();
            }
        }
    }
}
