/*
 * A cache key whose equals and hashCode depend only on the class identifier, so keys with the same
 * identifier but different data are equal and land in the same bucket. The constructor throws
 * NullPointerException on a null identifier through getClass, so hashCode never meets a null
 * identifier.
 */
package unnamed;

public final class CacheKey3 {

    public final ClassIdentifier classId;

    public final ClassData data;

    public CacheKey3(ClassIdentifier classId, ClassData data) {
        classId.getClass();
        this.classId = classId;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CacheKey3)) {
            return false;
        }
        return Util.areEqual(this.classId, ((CacheKey3) obj).classId);
    }

    @Override
    public int hashCode() {
        return this.classId.hashCode();
    }
}
