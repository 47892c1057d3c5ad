/*
 * Builder for a MessageBase that passes the message straight to BuilderBase.
 */
package unnamed;

public final class ProtoHelper extends BuilderBase {
    public ProtoHelper(MessageBase message) {
        super(message);
    }
}
