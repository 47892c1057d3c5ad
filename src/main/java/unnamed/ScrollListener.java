/*
 * Callbacks that report when scrolling reaches a bound and how far scrolling has progressed.
 */
package unnamed;

public interface ScrollListener {
    void onScrollLimit(final int offset, final int lowerBound, final int upperBound, final boolean atLimit);
    void onScrollProgress(final int currentPosition, final int viewportSize, final int totalItems, final int delta);
}
