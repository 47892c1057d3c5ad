package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;

import java.util.ArrayList;

/**
 * Base of the overlays that draw the track being recorded: they take each fix as it comes, can
 * be switched off, draw a preview of their style, and take a colour and a line width.
 */
public abstract class LiveTrackOverlay extends AbstractTrackOverlay implements Listener {
    public final Context context;
    /** Fixes are taken only while enabled. */
    public boolean enabled = true;
    /** The recorded points, newest first (TrackPoint). */
    public final ArrayList points = new ArrayList();
    /** The newest point taken. */
    public GeoPoint4 lastPoint;
    /** Where the last marker went on screen; null until a draw places one. */
    public CursorPoint lastScreenPoint;
    /** The paint of the track, in the track colour. */
    public final Paint trackPaint = new Paint();
    /**
     * Gives the layer that shows finished tracks; the paused track is handed to it. Set by whoever
     * puts this overlay on the map (the overlay manager).
     */
    public LazyValue trackLayer;
    /** Set when the paused track was handed over to be shown as a finished track. */
    public boolean pausedTrackShown;

    public LiveTrackOverlay(Context context) {
        this.context = context;
    }

    /** A new fix; recording tells whether it belongs to the recorded track. */
    public abstract void onLocationChanged(Location location, LocationInfo bearingInfo, boolean recording);

    /** Draws a sample of the style into the canvas (the style preference screens). */
    public abstract void drawPreview(Canvas canvas);

    public abstract void setColor(int color);

    public abstract void setStrokeWidth(float width);

    /**
     * The simplified levels of the points read when the map opened (BackgroundTask2 kind 0); the
     * arrow style draws its points as they are and takes none.
     */
    @Override
    public void onLoaded(TierBucket bucket) {
    }
}
