/*
 * Converts between float vectors and packed value types, with kind picking the direction and type:
 * offsets, integer offsets, integer sizes and bounds to and from Vector2 or Vector4. The remaining
 * kinds unwrap a Vector1, pass a value through unchanged, or map any ConditionTarget to true.
 */
package unnamed;

public final class VectorConverter implements Function {

    public final byte kind;

    public VectorConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object obj) {
        switch (kind) {
            case 0: {
                Vector2 vector = (Vector2) obj;
                float f = vector.v1;
                float f2 = vector.v2;

                // pack the raw float bits of both components into one long
                long j = (long) Float.floatToRawIntBits(f) << 32;
                // The mask keeps the second float's bits from sign-extending into the upper half.
                return new PackedOffset(j | (Float.floatToRawIntBits(f2) & 4294967295L));
            }
            case 1: {
                PackedIntOffset offset = (PackedIntOffset) obj;
                long j4 = offset.packedValue;
                // The high 32 bits become the first component and the low 32 bits the second; for
                // example, packed 0x0000000300000005 gives (3, 5).
                return new Vector2((int) (j4 >> 32), (int) (j4 & 4294967295L));
            }
            case 2: {
                Vector2 vector2 = (Vector2) obj;
                float f3 = vector2.v1;
                float f4 = vector2.v2;

                // Each component is rounded to the nearest integer, so (1.6, -2.4) gives (2, -2),
                // and masked to 32 bits so a negative second value does not overwrite the first.
                long j5 = Math.round(f3);
                return new PackedIntOffset(((j5 & 4294967295L) << 32) | (Math.round(f4) & 4294967295L));
            }
            case 3: {
                PackedIntSize size = (PackedIntSize) obj;
                long j6 = size.packedValue;
                return new Vector2((int) (j6 >> 32), (int) (j6 & 4294967295L));
            }
            case 4: {
                Vector2 vector3 = (Vector2) obj;
                float f5 = vector3.v1;
                float f6 = vector3.v2;

                int round = Math.round(f5);
                // Each rounded component is clamped to at least 0; for example, (-3.2, 4.5) gives
                // (0, 5).
                if (round < 0) {
                    round = 0;
                }
                int round2 = Math.round(f6);

                if (round2 < 0) {
                    round2 = 0;
                }
                return new PackedIntSize((((long) round) << 32) | (((long) round2) & 4294967295L));
            }
            case 5: {
                Bounds bounds = (Bounds) obj;
                return new Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
            case 6: {
                Vector4 vector4 = (Vector4) obj;
                return new Bounds(vector4.v1, vector4.v2, vector4.v3, vector4.v4);
            }
            case 7: {
                // Returns the single wrapped value.
                return ((Vector1) obj).value;
            }
            case 8: {
                ((PassThroughValue) obj).getClass();
                return obj;
            }
            default: {
                ((ConditionTarget) obj).getClass();
                // Only a non-null check is made, and the result is true for any ConditionTarget.
                return Boolean.TRUE;
            }
        }
    }
}
