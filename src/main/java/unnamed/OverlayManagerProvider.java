package unnamed;

/** A screen whose map overlays an OverlayManager keeps. */
public interface OverlayManagerProvider {
    OverlayManager getOverlayManager();
}
