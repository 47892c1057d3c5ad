/*
 * Concrete MessageBase that wraps a given ProtoLiteMessage and adds nothing.
 */
package unnamed;

public final class MessageBuilder extends MessageBase {
    public MessageBuilder(ProtoLiteMessage message) {
        super(message);
    }
}
