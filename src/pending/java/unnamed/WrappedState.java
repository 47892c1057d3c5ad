/*
 * A ProtoBuilderBase that only forwards its MessageBase to the superclass constructor.
 */
package unnamed;

public final class WrappedState extends ProtoBuilderBase {
    public WrappedState(MessageBase message) {
        super(message);
    }
}
