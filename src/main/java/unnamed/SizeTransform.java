/*
 * Immutable holder of a single clip flag; it overrides only toString, so equality is by identity.
 */
package unnamed;

public final class SizeTransform {
    public final boolean clip;

    public SizeTransform(final boolean clip) {
        this.clip = clip;
    }

    @Override
    public String toString() {
        return "SizeTransform(clip=" + this.clip + ')';
    }
}
