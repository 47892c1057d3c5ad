/*
 * The four unsigned array classes of Kotlin. Each constant keeps the short name taken from its
 * parsed class id string.
 */
package unnamed;

public enum UnsignedArrayType {
    UBYTEARRAY(ClassIdParser.parse("kotlin/UByteArray", false)),
    USHORTARRAY(ClassIdParser.parse("kotlin/UShortArray", false)),
    UINTARRAY(ClassIdParser.parse("kotlin/UIntArray", false)),
    ULONGARRAY(ClassIdParser.parse("kotlin/ULongArray", false));

    public final Name typeName;

    UnsignedArrayType(ClassId classId) {
        this.typeName = classId.getShortName();
    }
}
