package unnamed;

/**
 * Listener that ImageViewWRecycle accepts for its attachment to a window.
 */
public interface OnAttachedToWindowListener {
}
