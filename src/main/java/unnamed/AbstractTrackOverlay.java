package unnamed;

/**
 * Base of the overlays that draw a track whose points are read in the background: until the
 * points are in ({@link #loaded}), the overlay draws nothing rather than a stale track.
 */
public abstract class AbstractTrackOverlay extends MapOverlay2 {
    /** Cleared before the points are read again, set once they are in. */
    public volatile boolean loaded = true;
}
