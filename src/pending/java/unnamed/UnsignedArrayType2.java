/*
 * Four Kotlin unsigned types, each holding its class id, its short name and the id of its matching
 * array class.
 */
package unnamed;

public enum UnsignedArrayType2 {
    UBYTE(ActivityEnhancer.fromPath("kotlin/UByte", false)),
    USHORT(ActivityEnhancer.fromPath("kotlin/UShort", false)),
    UINT(ActivityEnhancer.fromPath("kotlin/UInt", false)),
    ULONG(ActivityEnhancer.fromPath("kotlin/ULong", false));

    public final ClassIdentifier arrayClassId;
    public final SimpleName arrayTypeName;
    public final ClassIdentifier classId;

    /**
     * The array id keeps the package and appends Array to the short name, so UInt gives UIntArray.
     */
    UnsignedArrayType2(ClassIdentifier classId) {
        this.classId = classId;
        this.arrayTypeName = classId.getShortName();
        this.arrayClassId = new ClassIdentifier(
            classId.packageFqName,
            SimpleName.identifier(this.arrayTypeName.asString() + "Array")
        );
    }
}
