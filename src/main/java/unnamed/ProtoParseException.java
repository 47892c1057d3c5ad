/*
 * IOException for malformed protocol input. The static factories build instances with fixed
 * messages for invalid UTF-8, a negative embedded size and truncated input.
 */
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {
    /**
     * The factories return the exception without throwing it, so the caller writes the throw.
     */
    public static ProtoParseException invalidUtf8() {
        return new ProtoParseException("Protocol message had invalid UTF-8.");
    }

    public static ProtoParseException negativeSize() {
        return new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static ProtoParseException truncatedMessage() {
        return new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    /**
     * Can also be built directly with any message.
     */
    public ProtoParseException(String str) {
        super(str);
    }
}
