/*
 * An IOException that records whether the content was malformed plus a dataType flag, both
 * appended to its message. fromCause marks the content as malformed and keeps a runtime cause;
 * fromMessage marks it as not malformed with no cause; both pass dataType 1.
 */
package unnamed;

import java.io.IOException;

public class MalformedContentException extends IOException {

    public final boolean contentIsMalformed;

    /**
     * Stored as true for any nonzero int, so 1 and 5 become indistinguishable; getMessage prints
     * it back as 1 or 0.
     */
    public final boolean dataType;

    public MalformedContentException(String message, RuntimeException cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType != 0;
    }

    public static MalformedContentException fromCause(RuntimeException cause, String message) {
        return new MalformedContentException(message, cause, true, 1);
    }

    public static MalformedContentException fromMessage(String message) {
        return new MalformedContentException(message, null, false, 1);
    }

    /**
     * Appends both flags, for example "bad header {contentIsMalformed=false, dataType=1}"; a null
     * base message appears as "null".
     */
    @Override
    public final String getMessage() {
        String s = super.getMessage();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(s);
        stringbuilder.append(" {contentIsMalformed=");
        stringbuilder.append(this.contentIsMalformed);
        stringbuilder
                .append(", dataType=");
        stringbuilder
                .append(this.dataType ? 1 : 0);
        stringbuilder
                .append("}");
        return stringbuilder
                .toString();

    }
}
