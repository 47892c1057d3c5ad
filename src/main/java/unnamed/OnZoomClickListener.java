package unnamed;

/**
 * Receives the clicks on the zoom controls.
 */
public interface OnZoomClickListener {
    void onZoomIn();

    void onZoomOut();

    void onZoomLevelClick();

    /**
     * A long press on zoom in (true) or zoom out (false); returns whether it was handled.
     */
    boolean onZoomLongClick(boolean zoomIn);
}
