/*
 * ContentHost wrapper that reports the width and height of a node's measured item, copied at
 * construction, and forwards every other call to the delegate host. Only the two ints are kept, so
 * later changes to the node's measurement are not seen.
 */
package unnamed;

import java.util.Map;

public final class SizedLayoutWrapper implements ContentHost {

    public final ContentHost delegate;

    public final int width;

    public final int height;

    public SizedLayoutWrapper(ContentHost contentHost, MeasuringNode node) {
        this.delegate = contentHost;
        MeasuredItem measured = node.measured;
        // The size comes from node.measured, not from the delegate.
        this.width = measured.width;
        MeasuredItem measured2 = node.measured;
        this.height = measured2.height;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map getAlignments() {
        return this.delegate.getAlignments();
    }

    @Override
    public final void place() {
        this.delegate.place();
    }

    @Override
    public final UnaryFunction getMeasuredContent() {
        return this.delegate.getMeasuredContent();
    }

    @Override
    public final BinaryFunction getBottomContent() {
        return this.delegate.getBottomContent();
    }

    @Override
    public final UnaryFunction getOverlayContent() {
        return this.delegate.getOverlayContent();
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
