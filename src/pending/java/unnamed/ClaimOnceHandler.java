/*
 * Acts as a single-slot claim: supports returns true and stores StreamUtils.MARKER only while
 * nothing is claimed. resolveLayers clears the claim and returns ActivityEnhancer.EMPTY, so a
 * second supports call returns false until resolveLayers runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ClaimOnceHandler extends Matcher2 {
    public final AtomicReference claimed;

    public ClaimOnceHandler() {
        AtomicReference reference = new AtomicReference((Object) null);
        this.claimed = reference;
    }

    @Override
    public final boolean supports(ObjectPool2 owner) {
        AtomicReference claimed = this.claimed;
        if (claimed.get() != null) {
            return false;
        }
        claimed.set(StreamUtils.MARKER);
        return true;
    }

    @Override
    public final Continuation[] resolveLayers(ObjectPool2 owner) {
        this.claimed.set((Object) null);
        return ActivityEnhancer.EMPTY;
    }
}
