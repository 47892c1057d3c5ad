/*
 * An IOException subtype constructed with only a message string.
 */
package unnamed;

import java.io.IOException;

public final class DataException extends IOException {
    public DataException(String message) {
        super(message);
    }
}
