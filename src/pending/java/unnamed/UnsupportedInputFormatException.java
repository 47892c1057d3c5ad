/*
 * Checked exception whose message appends String.valueOf(format), so a null format prints as null.
 */
package unnamed;

public final class UnsupportedInputFormatException extends Exception {
    public UnsupportedInputFormatException(AudioFormatHolder format) {
        super("Unhandled input format: ".concat(String.valueOf(format)));
    }
}
