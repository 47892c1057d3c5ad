/*
 * A MessageBuilder with no behaviour of its own; it only passes the default instance it is given
 * up to MessageBuilder.
 */
package unnamed;

public final class SourceWrapper extends MessageBuilder {
    public SourceWrapper(ProtoLiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
