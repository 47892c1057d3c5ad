package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.Objects;

/**
 * Animation that moves the map center from a start point towards an end point.
 *
 * The map center is interpolated over time, using the provided interpolator
 * for easing.
 */
public final class MapCenterAnimation extends TimedAnimation {
    public final double totalDistance;
    public final double targetValue;
    public final DistanceCalculator distanceCalculator;
    public final GeoPoint4 tempCenter;
    public boolean endApplied;

    /**
     * Constructs an animation to move the map center from start to end.
     *
     * @param start The starting map center.
     * @param end   The ending map center.
     */
    public MapCenterAnimation(long durationMillis, long startDelay, GeoPoint4 start, GeoPoint4 end) {
        super(durationMillis, startDelay, Objects.requireNonNull(start), Objects.requireNonNull(end));
        this.distanceCalculator = new DistanceCalculator();
        this.tempCenter = new GeoPoint4();
        this.totalDistance = distanceCalculator.distance(start, end);
        this.targetValue = DistanceCalculator.midpoint(start, end).bearing;
    }

    /**
     * Applies the interpolated map center at the given playback time.
     *
     * @param playbackTime The current playback time.
     */
    @Override
    public void update(long playbackTime) {
        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.mapView;
        if (mapView == null) return;

        FrameState frame = frameAt(playbackTime);
        frame.toString();

        if (frame.state == PlaybackState.InProgress) {
            float t = (float) frame.elapsed / duration;
            float u = interpolator.getInterpolation(t);
            double distance = totalDistance * u;
            distanceCalculator.moveTo((GeoPoint2) start, distance, targetValue, tempCenter);
            mapView.setMapCenter(tempCenter);
        } else if (frame.state == PlaybackState.Ended && !endApplied) {
            distanceCalculator.moveTo((GeoPoint2) start, totalDistance, targetValue, tempCenter);
            mapView.setMapCenter(tempCenter);
            endApplied = true;
        }
    }
}
