/*
 * Shows an Android Magnifier from packed float pairs: each long holds one float's bits in its high
 * 32 bits and another's in its low 32. A NaN zoom leaves the magnifier's zoom unchanged. The
 * second pair is passed as the magnifier-centre coordinates of the four-argument show, and when it
 * is unspecified the two-argument show is used instead.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierImpl extends MagnifierBase {

    public MagnifierImpl(Magnifier magnifier) {
        super(magnifier);
    }

    @Override
    public final void show(long sourceCenter, long magnifierSize, float zoom) {
        if (!Float.isNaN(zoom)) {
            this.magnifier.setZoom(zoom);
        }

        Magnifier magnifier = this.magnifier;
        // both halves NaN (sign ignored) means the size is unspecified
        if ((0x7fffffff7fffffffL & magnifierSize) != 9205357640488583168L) {
            // Example: a sourceCenter whose high half holds 10f and low half holds 20f puts the
            // source centre at (10, 20).
            magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 0xffffffffL)),
                    Float.intBitsToFloat((int) (magnifierSize >> 32)), Float.intBitsToFloat((int) (magnifierSize & 0xffffffffL)));
            return;
        }
        magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 0xffffffffL)));
    }
}
