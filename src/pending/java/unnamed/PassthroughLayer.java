/*
 * w02 subclass whose c override ignores every argument except the draw scope, on which it only
 * calls m. A shared DEFAULT instance is provided.
 */
package unnamed;

public final class PassthroughLayer extends w02 {
    public static final PassthroughLayer DEFAULT = new PassthroughLayer(0, 0, 3);
    public PassthroughLayer(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void c(kq0 ev, ew canvasDrawScope, w16 buffer, lb achannel, dq4 area) {
        canvasDrawScope.m();
    }
}
