/*
 * Message builder that checks for mutability first, then sets the given item as the session of the
 * wrapped ProtoConfigMessage.
 */
package unnamed;

public final class ItemAdder extends MessageBuilder {
    public final void addItem(Item2 item) {
        ensureMutable();
        ProtoConfigMessage protoConfigMessage = (ProtoConfigMessage) this.message;
        protoConfigMessage.setSession(item);
    }

    public ItemAdder(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }
}
