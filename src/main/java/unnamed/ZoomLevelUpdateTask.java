package unnamed;

/**
 * Posted to the map screen's zoom controls when the map's zoom level changed: kind 2 shows the new
 * level in the zoom controls. Written for the map screen; it comes into the build with
 * BaseMapActivity, whose members it calls.
 */
public final class ZoomLevelUpdateTask implements Runnable {
    public final BaseMapActivity activity;
    public final int zoomLevel;
    public final byte kind;

    public ZoomLevelUpdateTask(BaseMapActivity activity, int zoomLevel, byte kind) {
        this.activity = activity;
        this.zoomLevel = zoomLevel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                activity.updateZoomControls(zoomLevel);
                return;
            default:
        }
    }
}
