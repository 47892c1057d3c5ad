package unnamed;

/** The main map screen as its helpers see it; nothing is called through this type. */
public interface MapActivityCallback {
}
