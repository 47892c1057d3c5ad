/*
 * Immutable key that pairs a class with a flag. Two keys are equal only when both the class and
 * the flag match.
 */
package unnamed;

public final class CacheKey2 {

  public final Class keyClass;
  public final boolean keyFlag;

  public CacheKey2(Class keyClass, boolean keyFlag) {
    this.keyClass = keyClass;
    this.keyFlag = keyFlag;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof CacheKey2)) {
      return false;
    }
    CacheKey2 cacheKey = (CacheKey2) obj;
    return cacheKey.keyClass.equals(this.keyClass) && cacheKey.keyFlag == this.keyFlag;
  }

  @Override
  public final int hashCode() {
    // Mixes the class hash with the flag's hash (1231 for true, 1237 for false), so equal keys
    // always hash alike.
    return (this.keyClass.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(this.keyFlag).hashCode();
  }
}
