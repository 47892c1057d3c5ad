package unnamed;

/**
 * Abstract base class that wraps a byte value.
 */
public abstract class ByteBase {

    /** The byte value stored in this object. */
    public byte value;
}
