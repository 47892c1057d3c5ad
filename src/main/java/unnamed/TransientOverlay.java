package unnamed;

/** A map overlay that lives only while the screen is shown: the map screen does not save it. */
public abstract class TransientOverlay extends MapOverlay2 {
}
