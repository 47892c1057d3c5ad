/*
 * Two static instances, each built from the byte 6 when the class is initialized.
 */
package unnamed;

public final class SharedConstants {
    public static final NetworkTimeUtils firstShared = new NetworkTimeUtils((byte)6);
    public static final ByteConstant secondShared = new ByteConstant((byte)6);
}
