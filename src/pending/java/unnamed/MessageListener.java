/*
 * Receives either a result object or a text message.
 */
package unnamed;

public interface MessageListener {
    void onResult(SignalInput results);
    void onMessage(String str);
}
