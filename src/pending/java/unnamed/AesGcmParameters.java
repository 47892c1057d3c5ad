/*
 * Immutable AES-GCM parameter value holding a key size in bytes and a variant. The 12-byte IV and
 * 16-byte tag are fixed, and appear only in hashCode and toString. a() is true for every variant
 * except he.q.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends mz9 {
    public final int keySize;
    public final he variant;

    public AesGcmParameters(int keySize, he variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public final boolean a() {
        return this.variant != he.q;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AesGcmParameters) {
            AesGcmParameters aesGcmParameters = (AesGcmParameters) obj;
            return aesGcmParameters.keySize == this.keySize && aesGcmParameters.variant == this.variant;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constants 12 and 16 are the same for all instances, so they never separate objects;
        // equals still rests on keySize and variant alone.
        return Objects.hash(AesGcmParameters.class, Integer.valueOf(this.keySize), 12, 16, this.variant);
    }

    @Override
    public final String toString() {
        return StringBuilding.finish(NodeInsertion.concat("AesGcm Parameters (variant: ", String.valueOf(this.variant), ", 12-byte IV, 16-byte tag, and "), this.keySize, "-byte key)");
    }
}
