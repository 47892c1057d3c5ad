package unnamed;

/**
 * Positions and velocities are passed as floats.
 */
public interface MapGestureProcessor {
    boolean onDown();
    boolean onScroll(float x, float y, float distanceX, float distanceY, float velocity);
    void onShowPress(float x, float y);
    void onSingleTapUp(float x, float y);
    void onLongPress(float x, float y);
    boolean onDoubleTap(float x, float y, float velocity);
}
