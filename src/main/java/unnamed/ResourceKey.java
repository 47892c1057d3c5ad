/*
 * Immutable key pairing a ResourceKey2 with a CancellableContinuation; two keys match only when
 * their rects match through Objects2.areEqual and both hold the very same continuation object.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class ResourceKey {

    public final ResourceKey2 rect;

    public final CancellableContinuation guidelinePolicy;

    public ResourceKey(ResourceKey2 rect, CancellableContinuation guidelinePolicy) {
        this.rect = rect;
        this.guidelinePolicy = guidelinePolicy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ResourceKey.class != obj.getClass()) {
            return false;
        }
        ResourceKey other = (ResourceKey) obj;
        if (!Objects2.areEqual(this.rect, other.rect) || this.guidelinePolicy != other.guidelinePolicy) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as rect.hashCode() * 31 plus the continuation's hash, calling both fields
        // directly, so neither may be null when the key is hashed.
        return (this.rect.hashCode() * 31) + this.guidelinePolicy.hashCode();
    }
}
