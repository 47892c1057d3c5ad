package unnamed;

/** A load an overlay has running (SearchResultsOverlay.task); none of its members is called. */
public final class OverlayTask {
}
