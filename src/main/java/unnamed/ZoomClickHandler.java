package unnamed;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;

/**
 * Zoom controls listener of a map screen; kind 25: the track animation screen (target), whose
 * auto-hide timer restarts after each zoom step so the controls stay visible while in use.
 */
public final class ZoomClickHandler implements OnZoomClickListener {
    public final Object target;
    public final byte kind;

    public ZoomClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onZoomIn() {
        TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) this.target;
        activity.mapView.zoomIn(null);
        activity.resetHideTimer();
    }

    @Override
    public final void onZoomOut() {
        TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) this.target;
        activity.mapView.zoomOut();
        activity.resetHideTimer();
    }

    @Override
    public final void onZoomLevelClick() {
    }

    @Override
    public final boolean onZoomLongClick(boolean zoomIn) {
        return false;
    }
}
