package unnamed;

public abstract class SelectionHandleUtils {
	public static final PropertyKey2 SELECTION_HANDLE_INFO = new PropertyKey2("SelectionHandleInfo");

	// x stays, y is lowered by one; both packed as float bits
	public static final long packedOffsetMinusOne(long j) {
		float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
		float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
		// E.g. (4.0, 10.0) becomes (4.0, 9.0); the mask stops y's bits from spilling into the x
		// half.
		return (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32) | (((long) Float.floatToRawIntBits(intBitsToFloat2 - 1.0f)) & 4294967295L);
	}
}
