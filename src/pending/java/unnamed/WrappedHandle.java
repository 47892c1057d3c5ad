/*
 * Builder that passes the given message straight to its parent constructor.
 */
package unnamed;

public final class WrappedHandle extends ProtoBuilderBase {
    public WrappedHandle(ProtoMessage message) {
        super(message);
    }
}
