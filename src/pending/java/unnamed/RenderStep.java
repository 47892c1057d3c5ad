/*
 * Captures the arguments of a MapUiUtils.AnimatedVisibilityScope call so that o can replay it. o
 * unboxes its second argument without using it, passes its first argument as ec2 with flags from
 * Bits.updateFlags and the stored mode, and returns t47.a.
 */
package unnamed;

public final class RenderStep extends ByteValue implements v92 {
    public final Timeline timeline;
    public final h92 provider;
    public final Modifier3 canvasState;
    public final Segment scheduler;
    public final PathNode2 painter;
    public final ComposableContent listener;
    public final byte mode;

    public RenderStep(Timeline timeline, h92 provider, Modifier3 canvasState, Segment segment, PathNode2 painter, ComposableContent content, int defaults, int mode) {
        super(2);
        // The int narrows to a byte, so values above 127 wrap; e.g. 200 becomes -56.
        this.mode = (byte) mode;
        this.timeline = timeline;
        this.provider = provider;
        this.canvasState = canvasState;
        this.scheduler = segment;
        this.painter = painter;
        this.listener = content;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        MapUiUtils.AnimatedVisibilityScope(this.timeline, this.provider, this.canvasState, this.scheduler, this.painter, this.listener, (ec2) obj, Bits.updateFlags(196609), this.mode);
        return t47.a;
    }
}
