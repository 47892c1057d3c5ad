/*
 * Builder subclass that only passes its BuilderParent to the MessageBuilder constructor.
 */
package unnamed;

public final class WrappedStream extends MessageBuilder {
    public WrappedStream(BuilderParent parent) {
        super(parent);
    }
}
