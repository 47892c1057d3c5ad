/*
 * Joins MessageReceiver and MessageHandler and redeclares onMessage with a String message.
 */
package unnamed;

public interface MessageListener extends MessageReceiver, MessageHandler {
    @Override
    void onMessage(String message);
}
