/*
 * Holds two Bundle references together as a fixed pair, with no null checks on either.
 */
package unnamed;

import android.os.Bundle;

public final class BundlePair {
    public final Bundle first;
    public final Bundle second;

    public BundlePair(final Bundle first, final Bundle second) {
        this.first = first;
        this.second = second;
    }
}
