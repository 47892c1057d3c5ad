package unnamed;

import java.util.List;

/**
 * Shows one segment of a stored track on the map (the "view track segment" launch of the map,
 * sent by the track details), centred on the segment unless the sender asked otherwise. Waits in
 * src/pending with BaseMapActivity, whose members it uses.
 */
public final class ShowTrackSegmentAction implements Runnable {
    public final BaseMapActivity activity;
    public final long trackId;
    public final int segmentIndex;
    public final boolean centerMap;

    public ShowTrackSegmentAction(BaseMapActivity activity, long trackId, int segmentIndex, boolean centerMap) {
        this.activity = activity;
        this.trackId = trackId;
        this.segmentIndex = segmentIndex;
        this.centerMap = centerMap;
    }

    @Override
    public final void run() {
        BaseMapActivity activity = this.activity;
        OverlayManager overlayManager = activity.overlayManager;
        TileSource2 bundle = ((TrackDatabase) TrackDatabase.holder.getInstance(activity)).loadBundle(trackId, segmentIndex);
        // An unknown track or segment leaves the map as it is.
        if (overlayManager == null || bundle == null || bundle.segments.isEmpty()) {
            return;
        }
        List points = ((CachedSegmentList) bundle.segments.get(0)).items;
        if (points == null || points.isEmpty()) {
            return;
        }
        TrackOverlay trackOverlay = (TrackOverlay) overlayManager.getOverlay(3);
        trackOverlay.addTrack(bundle.track, trackOverlay.trackPaint.getColor(), points);
        if (centerMap) {
            TiledMapLayer layer = activity.getMapView().getTiledMapLayer();
            activity.centerOnPoint(BoundsCodec.boundsOf(points), 0, layer != null ? layer.getMaxZoomLevel() : 16);
        } else {
            activity.getMapView().postInvalidate();
        }
    }
}
