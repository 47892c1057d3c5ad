package unnamed;

/** A direction the map is panned in by the keyboard's arrow keys. */
public enum PanDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
