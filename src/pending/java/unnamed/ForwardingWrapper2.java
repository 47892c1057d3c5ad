/*
 * Adds no behavior to MessageBase; it only passes the message to super.
 */
package unnamed;

public final class ForwardingWrapper2 extends MessageBase {

  public ForwardingWrapper2(ProtoLiteMessage message) {
    super(message);
  }
}
