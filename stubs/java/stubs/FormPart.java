package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The first part of a multipart/form-data request body, as the conversion stand-ins read an upload. */
public final class FormPart {
    /** The boundary line and the part's headers, up to the blank line. */
    public final String headers;
    public final byte[] content;

    private FormPart(String headers, byte[] content) {
        this.headers = headers;
        this.content = content;
    }

    /** The body's first part; null when it holds none. */
    public static FormPart first(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int head = text.indexOf(boundary);
        int start = text.indexOf("\r\n\r\n", head) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (head < 0 || start < 4 || end < 0) {
            return null;
        }
        return new FormPart(text.substring(head, start), Arrays.copyOfRange(body, start, end));
    }
}
