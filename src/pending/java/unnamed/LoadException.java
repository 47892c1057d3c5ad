/*
 * Checked exception that carries a Format2 together with either a message or an
 * UnsupportedInputFormatException as its cause.
 */
package unnamed;

public final class LoadException extends Exception {
    public final Format2 cause;

    public LoadException(String str, Format2 format2) {
        super(str);
        this.cause = format2;
    }

    public LoadException(UnsupportedInputFormatException unsupportedInputFormatException, Format2 format2) {
        super(unsupportedInputFormatException);
        this.cause = format2;
    }
}
