/*
 * Pairs a string with a presence flag. The no-argument and byte-array constructors produce a
 * present value with null text, and the single-string constructor marks the value absent. The byte
 * array is only checked for null; its contents are not kept.
 */
package unnamed;

import java.util.Objects;

public final class OptionalText {
    public final String text;
    public final boolean present;

    public OptionalText() {
        this(true, null);
    }

    public OptionalText(boolean z, String str) {
        this.present = z;
        this.text = str;
    }

    public OptionalText(String str) {
        this.present = false;
        this.text = str;
    }

    public OptionalText(String str, boolean z) {
        this.present = z;
        this.text = str;
    }

    public OptionalText(byte[] bArr) {
        Objects.requireNonNull(bArr);
        this.present = true;
        this.text = null;
    }
}
