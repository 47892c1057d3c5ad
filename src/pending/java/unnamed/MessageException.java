/*
 * A CryptoException subtype that only carries a message string.
 */
package unnamed;

public final class MessageException extends CryptoException {
    public MessageException(String msg) {
        super(msg);
    }
}
