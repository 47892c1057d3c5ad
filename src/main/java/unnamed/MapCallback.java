package unnamed;

/** Collects what went wrong while a layer was set up from its configuration. */
public class MapCallback {
}
