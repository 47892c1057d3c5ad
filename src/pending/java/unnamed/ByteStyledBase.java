/*
 * Abstract DateParser subclass that only forwards its byte kind to the parent constructor.
 */
package unnamed;

public abstract class ByteStyledBase extends DateParser {

    public ByteStyledBase(byte kind) {
        super(kind);
    }
}
