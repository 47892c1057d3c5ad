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

    /** Two fingers went down: a pinch starts. */
    void onScaleBegin();

    /** One finger moved the map by (dx, dy) pixels. */
    void pan(float dx, float dy);

    /** A pinch step: scale by factor about the focus point, and move by the focus shift. */
    void scale(float focusX, float focusY, float factor, float shiftX, float shiftY);

    /** A two-finger twist by delta degrees about the focus point; false if the map does not rotate. */
    boolean rotate(float focusX, float focusY, float delta);

    /** The last finger went up at (x, y). */
    void onGestureEnd(float x, float y);
}
