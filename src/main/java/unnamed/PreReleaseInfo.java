/*
 * Value object whose equals, hashCode and toString all cover both the flag and the feature list.
 */
package unnamed;

import java.util.List;

public final class PreReleaseInfo {
    public final List<String> poisoningFeatures;
    public final boolean isInvisible;

    public PreReleaseInfo(boolean isInvisible) {
        this.isInvisible = isInvisible;
        // No list is passed in, so every instance holds the empty list, and equality comes down to
        // isInvisible.
        this.poisoningFeatures = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreReleaseInfo)) {
            return false;
        }
        PreReleaseInfo preReleaseInfo = (PreReleaseInfo) obj;
        if (this.isInvisible != preReleaseInfo.isInvisible || !this.poisoningFeatures.equals(preReleaseInfo.poisoningFeatures)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean hashes 1231 or 1237 and the empty list hashes 1, so true gives 38162 and false
        // gives 38348.
        return (Boolean.hashCode(this.isInvisible) * 31) + this.poisoningFeatures.hashCode();
    }

    @Override
    public final String toString() {
        return "PreReleaseInfo(isInvisible=" + this.isInvisible + ", poisoningFeatures=" + this.poisoningFeatures + ')';
    }
}
