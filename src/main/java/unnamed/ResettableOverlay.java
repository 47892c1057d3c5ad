package unnamed;

/** An overlay that is reset instead of saved when the map screen saves its state. */
public abstract class ResettableOverlay extends MapOverlay2 {
    public abstract void reset();
}
