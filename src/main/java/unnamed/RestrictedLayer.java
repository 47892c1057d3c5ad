package unnamed;

/** A layer that is not offered as overlay while the map is offline. */
public interface RestrictedLayer {
}
