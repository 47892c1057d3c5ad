/*
 * Mutable value type for one text edit, holding a start and end range before and after, named pre
 * and original, plus a hardware-source flag. equals and hashCode use all five fields, so two
 * changes match only when every field does. The fields are public and mutable, so changing one
 * after storing the object in a hash-based collection leaves it under a stale hash.
 */
package unnamed;

public final class TextChange {
    public int preStart;
    public int preEnd;
    public int originalStart;
    public int originalEnd;
    public boolean isFromHardwareSource;

    public TextChange(boolean isFromHardwareSource, int preStart, int preEnd, int originalStart, int originalEnd) {
        this.preStart = preStart;
        this.preEnd = preEnd;
        this.originalStart = originalStart;
        this.originalEnd = originalEnd;
        this.isFromHardwareSource = isFromHardwareSource;
    }

    /**
     * Checks identity first, then compares the fields one at a time and stops at the first
     * difference; a null or non-TextChange argument gives false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextChange) {
                TextChange textChange = (TextChange) obj;
                if (this.preStart != textChange.preStart) {
                    return false;
                }
                if (this.preEnd != textChange.preEnd) {
                    return false;
                }
                if (this.originalStart != textChange.originalStart) {
                    return false;
                }
                if (this.originalEnd != textChange.originalEnd) {
                    return false;
                }
                if (this.isFromHardwareSource != textChange.isFromHardwareSource) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from preStart times 31 and folds in preEnd, originalStart and originalEnd through
     * HashUtils.mix with factor 31, then adds the flag's hash; it reads exactly the fields equals
     * compares, so equal changes hash alike.
     */
    public final int hashCode() {
        int hash = Integer.hashCode(this.preStart) * 31;
        int hash1 = HashUtils.mix(this.preEnd, hash, 31);
        int hash2 = HashUtils.mix(this.originalStart, hash1, 31);
        int hash3 = HashUtils.mix(this.originalEnd, hash2, 31);
        return Boolean.hashCode(this.isFromHardwareSource) + hash3;
    }

    public final String toString() {
        // Builds a readable form listing all five fields in declaration order.
        return StringBuilderUtils.builderIntsStrings(this.preStart, this.preEnd, "Change(preStart=", "", ", originalStart=").append(this.originalStart).append(", originalEnd=").append(this.originalEnd).append(", isFromHardwareSource=").append(this.isFromHardwareSource).append(")").toString();
    }
}
