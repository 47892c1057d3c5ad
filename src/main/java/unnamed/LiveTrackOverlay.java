package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;

/**
 * Base of the overlays that draw the track being recorded: they take each fix as it comes, can
 * be switched off, draw a preview of their style, and take a colour and a line width.
 */
public abstract class LiveTrackOverlay extends MapOverlay2 {
    public final Context context;
    /** Fixes are taken only while enabled. */
    public boolean enabled = true;

    public LiveTrackOverlay(Context context) {
        this.context = context;
    }

    /** A new fix; recording tells whether it belongs to the recorded track. */
    public abstract void onLocationChanged(Location location, BearingInfo bearingInfo, boolean recording);

    /** Draws a sample of the style into the canvas (the style preference screens). */
    public abstract void drawPreview(Canvas canvas);

    public abstract void setColor(int color);

    public abstract void setStrokeWidth(float width);
}
